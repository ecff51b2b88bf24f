// Stand-in for the host's API: a child step that a study step evaluates.
package com.zentaria.model.internal;

public class EVAL {
}
