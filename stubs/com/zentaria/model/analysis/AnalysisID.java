// Stand-in for the host's API: the kind of a study step.
package com.zentaria.model.analysis;

import java.util.Locale;

/** By default a kind is known by its name and is a special case only of itself. */
public interface AnalysisID {
    default String id() {
        return toString();
    }

    default String descr() {
        return id();
    }

    default String shortName() {
        return id();
    }

    default String getIcon() {
        return id().toLowerCase(Locale.ENGLISH) + ".png";
    }

    default boolean isEquationForm() {
        return false;
    }

    default AnalysisID getStudyStep() {
        return this;
    }

    default boolean isSpecialCaseOf(String id) {
        return id().equals(id);
    }
}
