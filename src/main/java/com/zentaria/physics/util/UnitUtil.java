package com.zentaria.physics.util;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.units.QuantityUnitRule;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicalQuantityManager;
import com.zentaria.model.internal.physics.PhysicsProp;
import com.zentaria.model.param.ParamSpec;

/**
 * Units of the dependent variable and the source term, read from the interface's Units property:
 * the unit of the chosen quantity, or the custom unit when the quantity is "none".
 */
public class UnitUtil {

	/**
	 * Reads the dependent-variable quantity and custom unit from the Units property.
	 */
	public static String getDependentVariableUnit(ApplContext context) {
		return getUnit(context, PhysicsDB.Res.DependentVariableQuantity.name(),
				PhysicsDB.Res.CustomDependentVariableUnit.name());
	}

	public static String getSourceTermUnit(ApplContext context) {
		return getUnit(context, PhysicsDB.Res.SourceTermQuantity.name(),
				PhysicsDB.Res.CustomSourceTermUnit.name());
	}

	/**
	 * The unit is worked out once, at this call; the FixedUnitProvider keeps that string even if
	 * the Units property changes later.
	 */
	public static void applyQuantityUnit(ApplContext context, ParamSpec spec, String quantityParam,
			String customUnitParam) {
		spec.setUnitProvider(new FixedUnitProvider(getUnit(context, quantityParam, customUnitParam)));
	}

	/**
	 * Writes the unit into info once, at this call.
	 */
	public static void setDependentVariableUnit(ApplContext context, VariableInfo info,
			String quantityParam, String customUnitParam) {
		info.unit(getUnit(context, quantityParam, customUnitParam));
	}

	/** The unit, "" when dimensionless or when the interface has no Units property. */
	private static String getUnit(ApplContext context, String quantityParam, String customUnitParam) {
		// Interfaces without a Units property get "" rather than an error.
		PhysicsProp units = context.getModelApplMode().prop(PhysicsDB.Res.Units.name());
		String quantity = units == null ? null : units.getString(quantityParam);
		if (quantity == null) {
			return "";
		}
		// "none" means the custom-unit setting is used as it stands.
		if (quantity.equals("none")) {
			return units.getString(customUnitParam);
		}
		String unit = PhysicalQuantityManager.getID(quantity).unit();
		// A quantity unit of "1" comes back as "", so callers such as ScaledVariableFeature never
		// build "1*m".
		return unit.equals("1") ? "" : unit;
	}

	/** Takes the units of an interface from the quantities chosen in its Units property. */
	public static class DefaultUnitRule extends QuantityUnitRule {
	}

	/** Always gives the unit it was made with. */
	public static class FixedUnitProvider implements ParamSpec.UnitProvider {
		private final String unit;

		public FixedUnitProvider(String unit) {
			this.unit = unit;
		}

		public String getUnit() {
			return unit;
		}
	}
}
