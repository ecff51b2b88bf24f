// Stand-in for the host's API: a node that a feature adds under itself.
package com.zentaria.applapi.util;

public class ChildNode {
}
