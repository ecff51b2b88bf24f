// Stand-in for the host's API: a variable contributor under another name (see VariableContributor).
package com.zentaria.applapi;

public interface l extends VariableContributor {
}
