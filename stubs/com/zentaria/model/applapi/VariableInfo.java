// Stand-in for the host's API: the description, unit and name of a contribution.
package com.zentaria.model.applapi;

import com.zentaria.model.internal.ModelEntity;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class VariableInfo {
    private String name;
    private String description;
    private String unit;
    private int order;
    private boolean plotDerivatives;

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

    public static VariableInfo constraint(String name, PhysicsFeature feature) {
        return new VariableInfo(0).name(name);
    }

    /** The constraint applies on the destination of a pair. */
    public VariableInfo src2dst(boolean src2dst) {
        return src2dst ? description("source to destination") : this;
    }

    /** The definition adds to earlier ones of the same variable. */
    public VariableInfo add(boolean add) {
        return add ? description("adds") : this;
    }

    public VariableInfo name(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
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
        return s.toString().trim();
    }

    private IPhysicalQuantity id;
    private boolean plot = true;

    public String description() {
        return description;
    }

    public IPhysicalQuantity id() {
        return id;
    }

    public VariableInfo id(IPhysicalQuantity id) {
        this.id = id;
        return this;
    }

    public VariableInfo doPlot(boolean plot) {
        this.plot = plot;
        return this;
    }

    public VariableInfo copy() {
        VariableInfo c = new VariableInfo(order).description(description).unit(unit).name(name).id(id).doPlot(plot);
        c.plotDerivatives = plotDerivatives;
        return c;
    }

    private String announce;

    /** The info of an expression variable of the entity. */
    public static VariableInfo expression(ModelEntity entity) {
        return new VariableInfo(0);
    }

    public VariableInfo announce(boolean announce) {
        this.announce = announce ? "" : null;
        return this;
    }
}
