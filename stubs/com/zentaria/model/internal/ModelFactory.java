// Stand-in for the host's API: makes model objects.
package com.zentaria.model.internal;

public class ModelFactory {
    public static final ModelFactory eINSTANCE = new ModelFactory();

    public Selection createSelection() {
        return new Selection(0);
    }
}
