// Stand-in for the host's API: gives the symbol of each component of a vector parameter.
package com.zentaria.applapi.util;

import com.zentaria.applapi.PhysicsApp;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.param.ApplSymbol;

public abstract class SymbolProviderBase {
    public abstract ApplSymbol getSymbol(ParameterContainer feature, int index);

    /** The coordinate names of the interface's frame. */
    protected String[] getCoordNames(ParameterContainer feature, PhysicsApp app) {
        return app.getFrame(app.getSelectedFrameType()).coord();
    }
}
