/*
 * Holds the units property of the PDE interface: four parameters choosing physical quantities for
 * the dependent variable and the source term, each with a custom unit string tied by a dependency
 * to its quantity having the value none. The same object acts as the property and as its only
 * setting, and it adds no model contributors or apply listeners. One PQValueProvider instance,
 * created in setValidValues, supplies the choices for both quantity parameters and caches them
 * after first use. Unit handling rests on a single default unit rule.
 */
package com.zentaria.physics.pde;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplyListener;
import com.zentaria.applapi.FeatureSetting;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.PhysicsPropertyBase;
import com.zentaria.applapi.SettingsResolver;
import com.zentaria.applapi.units.QuantityUnitRule;
import com.zentaria.applapi.units.UnitRule;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.IValidValueProvider;
import com.zentaria.model.internal.ModelEntity;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicalQuantityManager;
import com.zentaria.model.internal.physics.PhysicsProp;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.physics.util.UnitUtil;
import com.zentaria.util.methods.FlLocale;

import java.util.List;

public class UnitsSettings extends PhysicsPropertyBase implements FeatureSetting {
    @Override
    protected UnitRule[] getUnitSettings(ApplContext aContext, PhysicsProp prop) {
        // Delegates, so callers get a new one-element rule array on each call.
        return createUnitSettings(aContext, prop);
    }

    @Override
    protected QuantityUnitRule[] createUnitSettings(ApplContext aContext, PhysicsProp prop) {
        return new QuantityUnitRule[]{new UnitUtil.DefaultUnitRule()};
    }

    public UnitsSettings(IApplMode am) {
        super(PhysicsDB.Res.Units.name(), PhysicsDB.Res.Units.descr(), am);
    }

    /** Offers "none" followed by the sorted physical quantity names. */
    private class PQValueProvider implements IValidValueProvider {
        /**
         * Both caches start null and are filled on first request, then returned as the same arrays
         * on later calls.
         */
        private String[] validValues = null;
        private String[] validDescrs = null;

        PQValueProvider() {
        }

        @Override
        public String[] getValidValues(ParameterContainer pc) {
            if (this.validValues == null) {
                List<String> names = PhysicalQuantityManager.getSortedPQFieldNames();
                String[] simpleValues = names.toArray(new String[names.size()]);
                // One extra slot at the front holds none, so names a and b give none, a, b.
                this.validValues = new String[(names.size() + 1)];
                this.validValues[0] = "none";
                System.arraycopy(simpleValues, 0, this.validValues, 1, simpleValues.length);
            }
            return this.validValues;
        }

        @Override
        public String[] getValidValueDescrs(ParameterContainer pc) {
            // Descriptions are built only for a ModelEntity container, since its converter formats
            // the field name; for any other container before that, null is returned, and once
            // built the result stays cached, so later containers get the first one's formatting.
            if (this.validDescrs == null && (pc instanceof ModelEntity)) {
                String[] values = getValidValues(pc);
                this.validDescrs = new String[values.length];
                for (int i = 0; i < values.length; i++) {
                    if (values[i].equals("none")) {
                        this.validDescrs[i] = "None";
                    } else if (PhysicalQuantityManager.isID(values[i])) {
                        IPhysicalQuantity quantity = PhysicalQuantityManager.getID(values[i]);
                        String field = ((ModelEntity) pc).getConverter().toString(quantity.fieldName());
                        // The text is # plus the localized description and the converted field
                        // name in parentheses.
                        this.validDescrs[i] = "#" + FlLocale.getString(quantity.descr()) + " (" + field + ")";
                    } else {
                        throw new RuntimeException("Illegal property value in quantity prop");
                    }
                }
            }
            return this.validDescrs;
        }

        @Override
        public PQValueProvider clone() {
            try {
                PQValueProvider pq = (PQValueProvider) super.clone();
                // Copies each cached array so the clone and the original don't share array
                // contents.
                if (this.validDescrs != null) {
                    pq.validDescrs = this.validDescrs.clone();
                }
                if (this.validValues != null) {
                    pq.validValues = this.validValues.clone();
                }
                return pq;
            } catch (CloneNotSupportedException e) {
                return null;
            }
        }
    }

    @Override
    public ModelContributor[] getFeatures(PhysicsProp prop, ApplContext applCtx) {
        return new ModelContributor[0];
    }

    @Override
    public ApplyListener[] getOutputFeatures(PhysicsProp prop, ApplContext applCtx) {
        return new ApplyListener[0];
    }

    @Override
    protected FeatureSetting[] createSettingsList() {
        // The property object is its own single setting, so the resolver callbacks below come to
        // this class.
        return new FeatureSetting[]{this};
    }

    @Override
    public void defineParameters(SettingsResolver resolver, ApplContext aContext) {
        resolver.addParameter(PhysicsDB.Res.DependentVariableQuantity.name(), PhysicsDB.Res.DependentVariableQuantity.descr());
        resolver.addParameter(PhysicsDB.Res.CustomDependentVariableUnit.name(), PhysicsDB.Res.CustomDependentVariableUnit.descr()).singleCard();
        resolver.addParameter(PhysicsDB.Res.SourceTermQuantity.name(), PhysicsDB.Res.SourceTermQuantity.descr());
        resolver.addParameter(PhysicsDB.Res.CustomSourceTermUnit.name(), PhysicsDB.Res.CustomSourceTermUnit.descr()).singleCard();
    }

    @Override
    public void updateParameters(SettingsResolver resolver, ApplContext aContext) {
    }

    @Override
    public void setValidValues(SettingsResolver resolver, ApplContext aContext) {
        PQValueProvider pqvp = new PQValueProvider();
        // Sharing one provider lets both quantity parameters reuse the same cached lists.
        resolver.setValidValueProviders(PhysicsDB.Res.DependentVariableQuantity.name(), new IValidValueProvider[]{pqvp});
        resolver.setValidValueProviders(PhysicsDB.Res.SourceTermQuantity.name(), new IValidValueProvider[]{pqvp});
    }

    @Override
    public void setDefaults(SettingsResolver resolver, ApplContext aContext) {
        // The dependent variable starts dimensionless and the source term at none, with custom
        // unit defaults m and m^-2 behind those quantity choices.
        resolver.setDefault(PhysicsDB.Res.DependentVariableQuantity.name(), PhysicalQuantityID.DIMENSIONLESS.fieldName());
        resolver.setDefault(PhysicsDB.Res.SourceTermQuantity.name(), "none");
        resolver.setDefault(PhysicsDB.Res.CustomDependentVariableUnit.name(), "m");
        resolver.setDefault(PhysicsDB.Res.CustomSourceTermUnit.name(), "m^-2");
    }

    @Override
    public void setDependencies(SettingsResolver resolver, ApplContext aContext) {
        resolver.setDependency(PhysicsDB.Res.CustomDependentVariableUnit.name(), PhysicsDB.Res.DependentVariableQuantity.name(), new String[]{"none"}, false);
        resolver.setDependency(PhysicsDB.Res.CustomSourceTermUnit.name(), PhysicsDB.Res.SourceTermQuantity.name(), new String[]{"none"}, false);
    }
}
