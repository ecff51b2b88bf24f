// Stand-in for the host's API: a dependent variable with its shape functions.
package com.zentaria.applapi.variables;

import com.zentaria.applapi.ShapeFunction;
import com.zentaria.applapi.util.SDimInfo;
import com.zentaria.applapi.util.VectorShape;
import com.zentaria.model.internal.Frame;

import java.util.ArrayList;
import java.util.List;

public class FieldVariable {
    private final String[] components;
    private final Frame frame;
    private String name;
    private final List<String> shapes = new ArrayList<>();

    public FieldVariable(SDimInfo sdim, Frame frame, String[] components) {
        this.frame = frame;
        this.components = components.clone();
    }

    public FieldVariable(Frame frame, String component) {
        this(null, frame, new String[] {component});
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void addShapeFunction(ShapeFunction shape, int[] index) {
        shapes.add(shape.getName() + java.util.Arrays.toString(index));
    }

    /** The name of the first shape function. */
    public String getShapeName() {
        return shapes.get(0).substring(0, shapes.get(0).indexOf('['));
    }

    public Expression getExpression() {
        return components.length == 1 ? new Expression(components[0]) : new Expression(new VectorShape(components.length), null, components);
    }

    @Override
    public String toString() {
        return "components=" + String.join(",", components) + " frame=" + frame.tag() + " shape=" + String.join(",", shapes);
    }
}
