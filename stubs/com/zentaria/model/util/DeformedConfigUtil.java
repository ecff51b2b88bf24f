// Stand-in for the host's API: the deformed configurations of a geometry.
package com.zentaria.model.util;

import com.zentaria.model.internal.GeomSequence;

import java.util.List;

public class DeformedConfigUtil {
    public static List<String> getDeformedConfigs(GeomSequence geom) {
        return geom.getDeformedConfigs();
    }
}
