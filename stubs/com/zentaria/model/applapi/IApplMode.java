// Stand-in for the host's API: a physics interface as the model sees it (the context implements it).
package com.zentaria.model.applapi;

public interface IApplMode {
}
