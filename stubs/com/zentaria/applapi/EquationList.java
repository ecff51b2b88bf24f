// Stand-in for the host's API: an equation display.
package com.zentaria.applapi;

public class EquationList extends EquationDisplay {
}
