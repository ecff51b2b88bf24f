// Stand-in for the host's API: the space dimension of an expression's entries (see SDimInfo).
package com.zentaria.applapi.util;

public class SpaceDimension {
}
