// Stand-in for the host's API: a model node that has a selection.
package com.zentaria.model.internal;

public interface SelectionEntity {
    Selection selection();
}
