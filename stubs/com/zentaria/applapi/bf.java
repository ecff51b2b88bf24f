// Stand-in for the host's API: settings of a feature under another name (see PropertyDef).
package com.zentaria.applapi;

public interface bf extends PropertyDef {
}
