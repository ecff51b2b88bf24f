// Stand-in for the host's API: defines a variable of the feature on its selection, named by the scope and the feature's tag.
package com.zentaria.applapi.stdfeatures;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class DomainVariableContributor implements ModelContributor {
    public static String getVariableName(Appl2Model model, PhysicsFeature feature) {
        return model.scopePrefix() + feature.tag();
    }

    @Override
    public void createVariables(Appl2Model model, ApplMode mode, PhysicsFeature feature) {
        model.variables().addScalarVariable(getVariableName(model, feature), null, feature.selection(), model.variableInfo());
    }
}
