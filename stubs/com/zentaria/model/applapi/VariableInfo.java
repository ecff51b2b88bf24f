// Stand-in for the host's API: the description, unit and name of a contribution.
package com.zentaria.model.applapi;

import com.zentaria.applapi.ShapeFunction;
import com.zentaria.model.internal.ModelEntity;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class VariableInfo {
    private String name;
    private String description;
    private String unit;
    private int order;
    private boolean plotDerivatives;
    private boolean fullScope;
    private boolean slit;
    private boolean noPlot;
    private String announce;

    /** The info of an expression variable of the entity. */
    public static VariableInfo expression(ModelEntity entity) {
        return new VariableInfo(0);
    }
    private String frameTag;

    public VariableInfo(int order) {
        this.order = order;
    }

    /** Information for a variable of the given feature. */
    public static VariableInfo xmesh(PhysicsFeature feature) {
        return new VariableInfo(0);
    }

    public VariableInfo useFullScope(boolean fullScope) {
        this.fullScope = fullScope;
        return this;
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

    /** A shape variable of the shape function. */
    public static VariableInfo shape(ShapeFunction shape, PhysicsFeature feature) {
        return new VariableInfo(0);
    }

    /** The variable may take different values on the two sides of a boundary. */
    public VariableInfo useSlit(boolean slit) {
        this.slit = slit;
        return this;
    }

    public VariableInfo name(String name) {
        this.name = name;
        return this;
    }

    public VariableInfo doPlot(boolean plot) {
        this.plot = plot;
        this.noPlot = !plot;
        return this;
    }

    /** The quantity, whose unit the variable takes. */
    public VariableInfo id(IPhysicalQuantity quantity) {
        this.id = quantity;
        return unit(quantity != null ? quantity.unit() : null);
    }

    public VariableInfo announce(boolean announce) {
        this.announce = announce ? "" : null;
        return this;
    }

    /** Announced as the given kind. */
    public VariableInfo announce(String kind) {
        this.announce = kind;
        return this;
    }

    public String getName() {
        return name;
    }

    /** A dependent variable of the given shape order. */
    public static VariableInfo shape(int order, PhysicsFeature feature) {
        return new VariableInfo(order);
    }

    public VariableInfo order(int order) {
        this.order = order;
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
        if (slit) {
            s.append(" slit");
        }
        if (frameTag != null) {
            s.append(" frame=").append(frameTag);
        }
        if (noPlot) {
            s.append(" no-plot");
        }
        if (announce != null) {
            s.append(announce.isEmpty() ? " announced" : " announced=" + announce);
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


    public VariableInfo copy() {
        VariableInfo c = new VariableInfo(order).description(description).unit(unit).name(name).id(id).doPlot(plot);
        c.plotDerivatives = plotDerivatives;
        return c;
    }
}
