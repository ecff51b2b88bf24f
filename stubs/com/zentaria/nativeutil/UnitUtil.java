// Stand-in for the host's API: units in expressions.
package com.zentaria.nativeutil;

import com.zentaria.nativeutil.properties.UnitConverter;

public class UnitUtil {
    /** The expression with its units in brackets taken out, e.g. "2[m]*a" gives "2*a". */
    public static String stripUnits(String expression, UnitConverter converter, boolean[] flags) {
        return expression.replaceAll("\\[[^\\]]*\\]", "");
    }
}
