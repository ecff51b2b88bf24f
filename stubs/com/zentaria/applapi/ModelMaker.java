// Stand-in for the host's API: a maker under another name (see Maker).
package com.zentaria.applapi;

public interface ModelMaker extends Maker {
}
