// Stand-in for the host's API: a feature of a physics interface: its parameters and selection.
package com.zentaria.model.internal.physics;

import com.zentaria.applapi.ApiFeature;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.ModelEntity;
import com.zentaria.model.internal.PrimitiveModelEntity;
import com.zentaria.model.internal.Pair;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.SelectionEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhysicsFeature extends ModelEntity implements SelectionEntity {
    private final Selection selection;
    private final Map<String, String> flags = new HashMap<>();
    private final List<Pair> pairs = new ArrayList<>();
    private String featureId;

    public PhysicsFeature(String tag, PrimitiveModelEntity container, Selection selection) {
        super(tag, container);
        this.selection = selection;
        if (container instanceof Physics) {
            ((Physics) container).feature().add(this);
        }
    }

    /** The feature is switched on. */
    public boolean isActive() {
        return true;
    }

    /** Entry k of the parameter is switched on by its flag vector, or has none. */
    public boolean isActive(String name, int k) {
        String flag = flags.get(name);
        return flag == null || getParamValue(flag).getStringArray(null)[k].equals("1");
    }

    /** Ties the entries of a parameter to a vector of "1"/"0" flags. */
    public void setActiveFlags(String name, String flagName) {
        flags.put(name, flagName);
    }

    public boolean isDefault() {
        return false;
    }

    public String getApplfeatureID() {
        return featureId;
    }

    public void setApplfeatureID(String featureId) {
        this.featureId = featureId;
    }

    public List<Pair> getPairs() {
        return pairs;
    }

    public Selection getSelection() {
        return selection;
    }

    public Selection selection() {
        return selection;
    }

    private final FeatureList children = new FeatureList(this);
    private ApiFeature applfeature;

    /** The feature type the host made this feature of. */
    public ApiFeature getApplfeature() {
        return applfeature;
    }

    public void setApplfeature(ApiFeature applfeature) {
        this.applfeature = applfeature;
    }

    /** The interface the feature is in, however deep. */
    public Physics getApplmode() {
        PrimitiveModelEntity c = getContainer();
        while (!(c instanceof Physics)) {
            c = c.getContainer();
        }
        return (Physics) c;
    }

    public Model getModel() {
        return getApplmode().getModel();
    }

    /** The features under this one. */
    public FeatureList feature() {
        return children;
    }

    public int getEdim() {
        return selection.dimension();
    }
}
