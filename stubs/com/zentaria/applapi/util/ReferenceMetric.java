// Stand-in for the host's API: a physics that gives a reference metric.
package com.zentaria.applapi.util;

import com.zentaria.applapi.variables.Expression;

public interface ReferenceMetric {
    Expression getMetric();
}
