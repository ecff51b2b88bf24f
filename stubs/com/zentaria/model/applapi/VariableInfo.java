// Stand-in for the host's API: the description, unit and name of a contribution.
package com.zentaria.model.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public class VariableInfo {
    private String name;
    private String description;
    private String unit;
    private int order;
    private boolean plotDerivatives;
    private String frameTag;
    private boolean slit;

    public VariableInfo(int order) {
        this.order = order;
    }

    public VariableInfo description(String description) {
        this.description = description;
        return this;
    }

    public VariableInfo doPlotDerivatives(boolean plot) {
        this.plotDerivatives = plot;
        return this;
    }

    public VariableInfo unit(String unit) {
        this.unit = unit;
        return this;
    }

    public VariableInfo name(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    /** A dependent variable of the given shape order. */
    public static VariableInfo shape(int order, PhysicsFeature feature) {
        return new VariableInfo(order);
    }

    /** A constraint of the given name. */
    public static VariableInfo constraint(String name, PhysicsFeature feature) {
        return new VariableInfo(0).name(name);
    }

    public VariableInfo order(int order) {
        this.order = order;
        return this;
    }

    public VariableInfo doPlot(boolean plot) {
        return this;
    }

    public VariableInfo doMultigrid(boolean multigrid) {
        return this;
    }

    public VariableInfo addPublicTimeDerivatives(boolean add) {
        return this;
    }

    /** One description a component. */
    public VariableInfo descriptions(String[] descriptions) {
        return this;
    }

    public VariableInfo frameTag(String frameTag) {
        this.frameTag = frameTag;
        return this;
    }

    /** The variable may jump across the selection's interior boundaries. */
    public VariableInfo useSlit(boolean slit) {
        this.slit = slit;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        if (order > 0) {
            s.append(" order=").append(order);
        }
        if (description != null) {
            s.append(" descr=").append(description);
        }
        if (unit != null && !unit.isEmpty()) {
            s.append(" unit=").append(unit);
        }
        if (plotDerivatives) {
            s.append(" plot-derivatives");
        }
        if (frameTag != null) {
            s.append(" frame=").append(frameTag);
        }
        if (slit) {
            s.append(" slit");
        }
        return s.toString().trim();
    }
}
