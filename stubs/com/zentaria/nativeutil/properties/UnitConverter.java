// Stand-in for the host's API: converts the units of a study step's expressions.
package com.zentaria.nativeutil.properties;

import com.zentaria.model.internal.ModelEntity;

public class UnitConverter extends ModelEntity.Converter {
}
