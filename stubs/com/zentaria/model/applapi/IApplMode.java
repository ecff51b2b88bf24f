// Stand-in for the host's API: a physics interface as the overwrite rules see it.
package com.zentaria.model.applapi;

public interface IApplMode {
}
