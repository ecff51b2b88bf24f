// Stand-in for the host's API: the context of a physics interface as the model sees it (see ApplContext).
package com.zentaria.model.applapi;

public interface IApplMode {
}
