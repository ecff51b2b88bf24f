// Stand-in for the host's API: a feature of a physics interface, as a feature in the model refers to it.
package com.zentaria.model.applapi;

public interface IApplFeature {
    enum Type {
        EXCLUSIVE, CONTRIBUTING
    }

    String[] getOverwrites(IApplMode mode, int dim);

    /** The fields the feature defines, by which other features find it. */
    default String[] getFieldTags() {
        return new String[0];
    }

    /** The interface the feature comes from when it is not its own (in a multiphysics interface). */
    default ApplModeID getApplModeID() {
        return null;
    }
}
