// Stand-in for the host's API: a filter on a feature's selection.
package com.zentaria.model.selections;

public interface ISelectionFilter {
}
