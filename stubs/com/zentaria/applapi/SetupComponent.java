// Stand-in for the host's API: the settings of one feature or property: its parameters, their defaults and valid values, and the groups of its settings page.
package com.zentaria.applapi;

import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.ModelEntity;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.nativeutil.properties.IAnnotation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SetupComponent extends SettingsResolver {
    private final ModelEntity entity;

    public SetupComponent(ModelEntity entity) {
        super(entity);
        this.entity = entity;
    }

    /** A group of the settings page. */
    public class Group {
        private final String name;

        Group(String name) {
            this.name = name;
        }

        public Group asStack() {
            return this;
        }

        public Group asSection() {
            return this;
        }

        public void commit() {
        }

        public IAnnotation annotate() {
            return new IAnnotation() {
            };
        }

        void add(String member) {
            entity.setGroup(name, new String[] {member});
        }
    }

    /** A parameter just declared. */
    public static class Property {
        public IAnnotation annotate() {
            return new IAnnotation() {
            };
        }
    }

    public Group group(String name) {
        return new Group(name);
    }

    public Group createGroup(String name, String[] members) {
        Group g = group(name);
        for (String m : members) {
            g.add(m);
        }
        return g;
    }

    public void addToGroup(String name, String member) {
        group(name).add(member);
    }

    /** The group is shown only while the other parameter has one of the values, or none of them when negated. */
    public void createConditionalGroup(String name, String on, String[] values, boolean negate) {
        entity.setShownWhen(name, on, values, negate);
    }

    public boolean hasProperty(String name) {
        return entity.getSpec(name) != null;
    }

    public Property addProperty(String name, String descr) {
        addParameter(name, descr);
        return new Property();
    }

    public Property addQuantity(String name, String descr, IPhysicalQuantity quantity) {
        addParameterSpec(name, new ParamSpec(descr, null, quantity, new int[] {1, 1}));
        return new Property();
    }

    /** A parameter of a variable's size, zero until a default is given. */
    public ParamSpec addVariable(VariableDataBase variable) {
        ParamSpec spec = variable.spec();
        addParameterSpec(variable.name(), spec);
        int[] dims = spec.getDims(1);
        String[][] zero = new String[dims[0]][dims[1]];
        for (String[] row : zero) {
            Arrays.fill(row, "0");
        }
        setDefaultMatrix(variable.name(), zero);
        return spec;
    }

    public void addAllowedValues(String name, ResourceDataBase[] values) {
        ParamSpec spec = entity.getSpec(name);
        List<String> all = new ArrayList<>(spec.getValidValues() == null ? List.of() : Arrays.asList(spec.getValidValues()));
        for (ResourceDataBase v : values) {
            all.add(v.name());
        }
        spec.setValidValues(all.toArray(new String[0]));
    }

    /** A column vector. */
    public void setDefaultArray(String name, String[] values) {
        setDefaults(name, values);
    }
}
