/*
 * Acts as a feature handler: on apply it writes the string value of each named feature parameter
 * into the model's Init, then gives the Init the feature's selection. The parameter names are
 * fixed at construction and used in the order given.
 */
package com.zentaria.physics.pde;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplUtil;
import com.zentaria.applapi.FeatureHandler;
import com.zentaria.model.internal.Init;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.nativeutil.parser.ParseUtil;

/**
 * Copies the listed feature parameters into the model's initial values.
 */
public class ParamSetter implements FeatureHandler {
    private String[] paramNames;

    public ParamSetter(String[] pnames) {
        this.paramNames = pnames;
    }

    public void apply(Appl2Model appl2model, ApplContext cb,
            PhysicsFeature pft) {
        Init init = appl2model.getInit();
        for(String s : paramNames){
            // The key is qualified with the model scope through ParseUtil.scopedName, while the
            // value is read from the feature under the unqualified name.
            init.set(ParseUtil.scopedName(s, appl2model.getScope()), pft.getString(s));
        }  
        ApplUtil.copySelection(pft, init);
    }

}
