package com.zentaria.physics.opt;

import com.zentaria.applapi.PropertyDef;

/**
 * The group of a pointwise constraint's settings that the host shows as a composite; the
 * constraint expression and the bounds beside it define the parameters, so it adds none.
 */
public class ConstraintSettings implements PropertyDef
{
}
