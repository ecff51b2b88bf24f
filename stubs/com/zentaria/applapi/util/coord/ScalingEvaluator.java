// Stand-in for the host's API: what the host asks a scaling feature when it defines the scaling of the feature's layer.
package com.zentaria.applapi.util.coord;

import com.zentaria.applapi.util.SDimInfo;
import com.zentaria.applapi.variables.Expr;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.SelectionEntity;
import com.zentaria.model.internal.StudyFeature;

public interface ScalingEvaluator {
    SDimInfo getSDim(SelectionEntity feature);

    /** The point the scaling is measured from. */
    Expr getBaseValue(SelectionEntity feature);

    /** The feature's direction. */
    Expr getDefaultValues(SelectionEntity feature);

    Selection getEffectiveSelection(SelectionEntity feature, StudyFeature study);

    void defineVariable(VariableDataBase nameId, Expr definition, Selection sel, SelectionEntity feature, VariableInfo info);

    /** The scale factor along a direction over a width from an inner position; da is the unscaled factor. */
    Expr evaluate(SelectionEntity feature, StudyFeature study, Expr da, Expr dae, Expr Rb, Expr I0, Selection sel);
}
