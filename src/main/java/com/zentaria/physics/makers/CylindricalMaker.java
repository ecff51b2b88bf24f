/*
 * Defines a coordinate system for a feature by handing the feature, the inherited scaler and the
 * model's coordinate systems to CoordSystemUtil.
 */
package com.zentaria.physics.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.util.coord.CoordSystemUtil;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.features.FeatureWrapper;

public class CylindricalMaker extends ScalingMakerBase {

    public CylindricalMaker(FeatureWrapper scaler) {
        super(scaler);
    }

    @Override
    public void makeVariables(Appl2Model api,ApplContext app, PhysicsFeature physFeat) {
        CoordSystemUtil.define
            (physFeat,scaler,api.coordSystems());
    }



}
