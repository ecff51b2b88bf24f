// Stand-in for the host's API: a space dimension a feature is defined on.
package com.zentaria.model.applapi;

public interface ISDim {
}
