package com.zentaria.physics.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.util.coord.CoordSystemUtil;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.features.FeatureWrapper;

public class CoordSystemMaker extends ScalingMakerBase {

    public CoordSystemMaker(FeatureWrapper scaler) {
        super(scaler);
    }

    @Override
    public void makeVariables(Appl2Model api,PhysicsApp app, PhysicsFeature physFeat) {
        // Coordinate system definition is left to CoordSystemUtil with the scaling wrapper of this
        // maker.
        CoordSystemUtil.define
            (physFeat,scaler,api.coordSystems());
    }



}
