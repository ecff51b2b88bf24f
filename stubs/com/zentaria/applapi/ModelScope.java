// Stand-in for the host's API: the scope of the model being built.
package com.zentaria.applapi;

public class ModelScope {
    public ModelScope(Appl2Model model) {
    }
}
