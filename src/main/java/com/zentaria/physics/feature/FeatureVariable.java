package com.zentaria.physics.feature;

import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.ModelEntity;
import com.zentaria.model.internal.PrimitiveModelEntity;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ParamSpec;

import java.util.Stack;

/**
 * Exposes a physics variable under a name prefixed by the tag path of its feature, so the same
 * variable from different features gets distinct names.
 */
public class FeatureVariable implements VariableDataBase {

    private String containerTag;
    private String variableName;
    private ParamSpec paramSpec;

    /**
     * Creates a variable named after the tag path of {@code app}. Every {@code "@"} in the
     * description of {@code varDB} is replaced by {@code "x#"} followed by that tag path.
     */
    public FeatureVariable(ModelEntity app, VariableDataBase varDB) {
        this(app, varDB, "");
    }

    /**
     * Creates a variable named after the tag path of {@code app}, with {@code suffix} appended
     * to the name of {@code varDB}. Every {@code "@"} in the description of {@code varDB} is
     * replaced by {@code "x#"} followed by that tag path.
     */
    public FeatureVariable(ModelEntity app, VariableDataBase varDB, String suffix) {
        this.containerTag = tagPath(app);
        this.variableName = varDB.name() + suffix;
        if(varDB.descr().contains("@")) {
            // The description is rewritten only when it holds "@"; otherwise the spec of varDB is
            // kept as given.
            this.paramSpec = varDB.spec().setDescr(varDB.descr().replace("@", "x#"+containerTag));
        } else{
            this.paramSpec = varDB.spec();
        }

    }

    public String descr() {
        return paramSpec.getDescr();
    }

    public int[] dimension() {
        // Dimension follows the physical identifier; with no identifier there is no dimension and
        // null is returned.
        return (id() != null) ? id().dimension() : null;
    }

    public String unit() {
        return null;
    }

    public IPhysicalQuantity id() {
        return paramSpec.getPhysicalIdentifier();
    }

    public String matName() {
        return name();
    }

    public String name() {
        // For tag path "a_b" and variable "u", this gives "a_b_u"; with an empty tag path it gives
        // "_u".
        return containerTag + "_" + variableName;
    }

    public int[] size() {
        return new int[]{1,1};
    }

    public ParamSpec spec() {
        // A clone is returned so callers cannot change the spec held here.
        return paramSpec.clone();
    }

    public String symbol() {
        return paramSpec.getSymbol();
    }

    /**
     * Joins the tags of {@code app} and its enclosing physics features with {@code "_"},
     * outermost first.
     */
    public static String tagPath(ModelEntity app) {
        // Tags are collected innermost first while walking out, so a stack yields them outermost
        // first when popped.
        Stack<String> tags = new Stack<String>();
        PrimitiveModelEntity entity = app;
        while (entity instanceof PhysicsFeature) {
            tags.push(entity.getTag());
            // Steps two container levels up to reach the enclosing feature; the walk stops at the
            // first ancestor that is not a PhysicsFeature.
            entity = entity.getContainer().getContainer();
        }
        StringBuilder builder = new StringBuilder();
        while (!tags.isEmpty()) {
            if (builder.length() > 0) {
                builder.append("_");
            }
            builder.append(tags.pop());
        }
        return builder.toString();
    }

}
