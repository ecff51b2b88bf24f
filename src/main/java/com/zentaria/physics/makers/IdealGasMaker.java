/*
 * Supplies an ideal-gas material model for a physics feature. It declares the material properties
 * the model reads, then builds and links a settings panel that picks between a specific gas
 * constant and a molar mass and, unless gasConstantOnly is set, between a heat capacity ratio and
 * a heat capacity. makeVariables then defines density from pressure, temperature and the gas
 * constant. The settings methods all key on the same PhysicsDB.Res and PhysicsDB.Var names, so the
 * selections and groups created in configureUi and buildPanel are what linkInputs shows or hides.
 * gasConstantOnly drops the heat-capacity items in every method.
 */
package com.zentaria.physics.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.MaterialPropertyUser;
import com.zentaria.applapi.SettingsDefiner;
import com.zentaria.applapi.SettingsLinker;
import com.zentaria.applapi.SettingsUi;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.VariableScope;
import com.zentaria.applapi.util.ChildNode;
import com.zentaria.applapi.util.FeatureUtil;
import com.zentaria.applapi.util.MaterialProperty;
import com.zentaria.applapi.util.NamedMaterialProperty;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.QuantityVariable;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.methods.ArrayUtil;

import java.util.Vector;

public class IdealGasMaker implements MaterialPropertyUser, SettingsDefiner, SettingsLinker, VariableMaker {
    private String modelTag;
    private String panelName;
    /**
     * When true, only the gas constant and molar mass are offered and used; Cp, gamma and their
     * option selection are left out of every method.
     */
    private boolean gasConstantOnly;
    /**
     * Receives the ideal-gas density in makeVariables; both three-argument constructors set it to
     * PhysicsDB.Var.rho.
     */
    private VariableDataBase densityVariable;
    /**
     * Optional resource attached to every property returned by getResources; null leaves the
     * properties without one.
     */
    private ResourceDataBase resourceDb = null;

    /**
     * Delegates with the default density variable, then stores the resource database that the
     * delegated constructor leaves null.
     */
    public IdealGasMaker(final String modelTag, final String panelName, final boolean gasConstantOnly, final ResourceDataBase resourceDb) {
        this(modelTag, panelName, gasConstantOnly, PhysicsDB.Var.rho);
        this.resourceDb = resourceDb;
    }

    public IdealGasMaker(final String modelTag, final String panelName, final boolean gasConstantOnly) {
        this(modelTag, panelName, gasConstantOnly, PhysicsDB.Var.rho);
    }

    public IdealGasMaker(final String modelTag, final String panelName, final boolean gasConstantOnly, final VariableDataBase densityVariable) {
        this.modelTag = modelTag;
        this.panelName = panelName;
        this.gasConstantOnly = gasConstantOnly;
        this.densityVariable = densityVariable;
    }

    /**
     * Returns the properties in a fixed order: gas constant, molar mass, then heat capacity and
     * heat capacity ratio unless gasConstantOnly is set. The ratio is built with the single-value
     * table {{"1"}}.
     */
    public MaterialProperty[] getResources() {
        final Vector list = new Vector();
        final boolean hasResourceDb = this.resourceDb != null;
        final MaterialProperty gasConstant = new NamedMaterialProperty(PhysicsDB.Var.Rs, PhysicsDB.Res.idealGas, new String[0][0]);
        gasConstant.setPropertyGroup("specific_gas_constant");
        final MaterialProperty molarMass = new MaterialProperty(PhysicalQuantityID.MOLARMASS, new ResourceDataBase[0]);
        MaterialProperty heatCapacity = null;
        MaterialProperty heatCapacityRatio = null;
        // The heat-capacity objects stay null when gasConstantOnly is set; the later blocks repeat
        // the same check, so a null is never dereferenced or added to the list.
        if (!this.gasConstantOnly) {
            heatCapacity = new MaterialProperty(PhysicalQuantityID.HEATCAPACITY, new ResourceDataBase[0]);
            heatCapacityRatio = new MaterialProperty(PhysicalQuantityID.RATIOOFSPECIFICHEAT, new String[][]{{"1"}}, new ResourceDataBase[0]);
        }
        // Resources are attached only when a database was passed to the constructor.
        if (hasResourceDb) {
            gasConstant.setResource(this.resourceDb);
            molarMass.setResource(this.resourceDb);
            if (!this.gasConstantOnly) {
                heatCapacity.setResource(this.resourceDb);
                heatCapacityRatio.setResource(this.resourceDb);
            }
        }
        list.add(gasConstant);
        list.add(molarMass);
        if (!this.gasConstantOnly) {
            list.add(heatCapacity);
            list.add(heatCapacityRatio);
        }
        return (MaterialProperty[])list.toArray(new MaterialProperty[0]);
    }

    public ChildNode[] getChildNodes() {
        return new ChildNode[0];
    }

    public void configureUi(final SettingsUi ui, final ApplContext context) {
        // findInput is called only after a non-null check, so an Rs or Mn input that the ui lacks
        // is skipped rather than annotated.
        if (ui.findInput(PhysicsDB.Var.Rs.matName()) != null) {
            ui.findInput(PhysicsDB.Var.Rs.matName()).annotate().compact().apply();
        }
        if (ui.findInput(PhysicsDB.Var.Mn.matName()) != null) {
            ui.findInput(PhysicsDB.Var.Mn.matName()).annotate().compact().apply();
        }
        // The gas-constant-type selection is always registered; the Cp-or-gamma selection is
        // registered only when heat capacity is in use.
        ui.addSelection(PhysicsDB.Res.gasConstantType.name(), PhysicsDB.Res.gasConstantType.descr());
        if (!this.gasConstantOnly) {
            ui.addSelection(PhysicsDB.Res.CpOrGammaOption.name(), PhysicsDB.Res.CpOrGammaOption.descr());
        }
    }

    public void defineChoices(final SettingsUi ui, final ApplContext context) {
        // The choice table has one row of names and one row of descriptions in matching order,
        // here specificGC then numberAve.
        ui.setChoices(PhysicsDB.Res.gasConstantType.name(), new String[][] { { PhysicsDB.Res.specificGC.name(), PhysicsDB.Res.numberAve.name() }, { PhysicsDB.Res.specificGC.descr(), PhysicsDB.Res.numberAve.descr() } });
        if (!this.gasConstantOnly) {
            ui.setChoices(PhysicsDB.Res.CpOrGammaOption.name(), new String[][] { { PhysicsDB.Res.gamma.name(), PhysicsDB.Res.Cp.name() }, { PhysicsDB.Res.gamma.descr(), PhysicsDB.Res.Cp.descr() } });
        }
    }

    public void setDefaults(final SettingsUi ui, final ApplContext context) {
        // Defaults to entering the specific gas constant directly; when heat capacity is in use,
        // Cp is the default option.
        ui.setDefault(PhysicsDB.Res.gasConstantType.name(), PhysicsDB.Res.specificGC.name());
        if (!this.gasConstantOnly) {
            ui.setDefault(PhysicsDB.Res.CpOrGammaOption.name(), PhysicsDB.Res.Cp.name());
        }
    }

    /**
     * Temperature is listed as an input only when the context's field IDs lack the temperature
     * field; pressure is always listed. If both the Rs and Mn inputs exist, each goes into its own
     * group, and the two groups form a card panel behind the gas-constant-type selection. The
     * section then holds each selection followed by its card panel, and the temperature and
     * pressure inputs go into a separate "modelInputs" group. Otherwise a single flat group holds
     * the inputs and the selections.
     */
    public void buildPanel(final SettingsUi ui, final ApplContext context) {
        final Vector inputs = new Vector();
        if (!ArrayUtil.contains(context.getFieldIDs(), PhysicalQuantityID.TEMPERATURE.fieldName())) {
            inputs.add(new QuantityVariable(PhysicalQuantityID.TEMPERATURE).matName());
        }
        inputs.add(new QuantityVariable(PhysicalQuantityID.PRESSURE).matName());
        // The "_group" and "cardpanel" names built in this branch are the targets that linkInputs
        // shows or hides.
        if (ui.hasInput(PhysicsDB.Var.Rs.matName()) && ui.findInput(PhysicsDB.Var.Mn.matName()) != null) {
            ui.addGroup(PhysicsDB.Var.Rs.name() + "_group", new String[] { PhysicsDB.Var.Rs.name() });
            ui.addGroup(PhysicsDB.Var.Mn.name() + "_group", new String[] { PhysicsDB.Var.Mn.name() });
            ui.addGroup(PhysicsDB.Res.gasConstantType.name() + "cardpanel", new String[] { PhysicsDB.Var.Rs.name() + "_group", PhysicsDB.Var.Mn.name() + "_group" }).asCardPanel();
            if (this.gasConstantOnly) {
                ui.addGroup(this.panelName, new String[] { PhysicsDB.Res.gasConstantType.name(), PhysicsDB.Res.gasConstantType.name() + "cardpanel" }).asSection();
            }
            else {
                ui.addGroup(PhysicsDB.Res.CpOrGammaOption.name() + "cardpanel", new String[] { PhysicsDB.Var.gamma.matName(), PhysicsDB.Var.Cp.matName() }).asCardPanel();
                ui.addGroup(this.panelName, new String[] { PhysicsDB.Res.CpOrGammaOption.name(), PhysicsDB.Res.CpOrGammaOption.name() + "cardpanel", PhysicsDB.Res.gasConstantType.name(), PhysicsDB.Res.gasConstantType.name() + "cardpanel" }).asSection();
            }
            // "modelInputs" exists only in the card layout; linkInputs shows it only when both the
            // Rs and Mn inputs are found.
            ui.addGroup("modelInputs", (String[])inputs.toArray(new String[0]));
        }
        else {
            // In the flat layout the order is temperature (if it is not a field), pressure, the
            // Cp-or-gamma option, then the gas constant type.
            if (!this.gasConstantOnly) {
                inputs.add(PhysicsDB.Res.CpOrGammaOption.name());
            }
            inputs.add(PhysicsDB.Res.gasConstantType.name());
            ui.addGroup(this.panelName, (String[])inputs.toArray(new String[0]));
        }
    }

    /**
     * The whole section is shown only while modelTag is active. Each card group, and each of the
     * gamma and Cp inputs, is shown only while its selection holds the matching choice name.
     */
    public void linkInputs(final SettingsUi ui, final ApplContext context) {
        ui.showWhenActive(context, this.panelName, this.modelTag, new String[] { this.panelName }, false);
        // Mirrors the card-layout branch of buildPanel, which is the only branch that creates the
        // Rs and Mn groups.
        if (ui.findInput(PhysicsDB.Var.Rs.matName()) != null && ui.findInput(PhysicsDB.Var.Mn.matName()) != null) {
            ui.showWhenActive(context, "modelInputs", this.modelTag, new String[] { this.panelName }, false);
            ui.showWhen(PhysicsDB.Var.Rs.name() + "_group", PhysicsDB.Res.gasConstantType.name(), new String[] { PhysicsDB.Res.specificGC.name() }, false);
            ui.showWhen(PhysicsDB.Var.Mn.name() + "_group", PhysicsDB.Res.gasConstantType.name(), new String[] { PhysicsDB.Res.numberAve.name() }, false);
        }
        if (!this.gasConstantOnly) {
            ui.showWhen(PhysicsDB.Var.gamma.matName(), PhysicsDB.Res.CpOrGammaOption.name(), new String[] { PhysicsDB.Res.gamma.name() }, false);
            ui.showWhen(PhysicsDB.Var.Cp.matName(), PhysicsDB.Res.CpOrGammaOption.name(), new String[] { PhysicsDB.Res.Cp.name() }, false);
        }
    }

    /**
     * Defines local pressure and temperature in the feature's scope from the model inputs and
     * picks the gas constant. It then defines density as p/(Rs·max(T, eps)), so a zero temperature
     * does not divide by zero. For example, p = 101325, Rs = 287 and T = 293.15 give 101325/84134
     * ≈ 1.204. Last, it derives whichever heat quantity the user did not enter.
     */
    public void makeVariables(final Appl2Model model, final ApplContext context, final PhysicsFeature feature) {
        if (feature.isActive(this.modelTag)) {
            final String scopeName = FeatureUtil.featureScope(feature);
            final VariableDataBase pressure = new QuantityVariable(PhysicalQuantityID.PRESSURE);
            final VariableDataBase temperature = new QuantityVariable(PhysicalQuantityID.TEMPERATURE);
            final Expression temperatureInput = model.inputVariable(FeatureUtil.modelInput(feature, PhysicalQuantityID.TEMPERATURE), feature);
            final Expression pressureInput = model.inputVariable(FeatureUtil.findModelInput(feature, PhysicalQuantityID.PRESSURE, new String[0]), feature);
            final VariableScope scope = new VariableScope(scopeName);
            final Expression localPressure = new Expression(scope, pressure.name());
            final VariableInfo pressureInfo = VariableInfo.expression(feature).doPlot(false).id(pressure.id()).description(pressure.descr());
            // Both local inputs are defined on the feature's selection with plotting turned off.
            model.localVariables().define(localPressure, pressureInput, feature.selection(), pressureInfo);
            final Expression localTemperature = new Expression(scope, temperature.name());
            final VariableInfo temperatureInfo = VariableInfo.expression(feature).doPlot(false).id(temperature.id()).description(temperature.descr());
            model.localVariables().define(localTemperature, temperatureInput, feature.selection(), temperatureInfo);
            Expression gasConstant;
            // An active Rs input is used as entered; otherwise Rs is derived from the molar mass.
            if (feature.isActive(PhysicsDB.Var.Rs.matName())) {
                gasConstant = model.featureVariable(PhysicsDB.Var.Rs, feature, new Appl2Model.VarAssign[0]);
            }
            else {
                Expression molarMass;
                // The feature's Mn is used when a molar-mass model input exists; otherwise the
                // globally named Mn variable is read.
                if (FeatureUtil.findModelInput(feature, PhysicalQuantityID.MOLARMASS, new String[0]) != null) {
                    molarMass = model.featureVariable(PhysicsDB.Var.Mn, feature, new Appl2Model.VarAssign[0]);
                }
                else {
                    molarMass = model.variable(PhysicsDB.Var.Mn);
                }
                // specific gas constant from the universal gas constant and the molar mass
                gasConstant = model.constant(PhysicalConstantID.UNIVERSAL_GAS_CONSTANT).divide(molarMass);
                // Rs = R/Mn, so R ≈ 8.314 and Mn = 0.02897 give about 287. It is defined as
                // computed and internal under the same name that SpeedOfSoundMaker reads through
                // model.variable.
                model.defineVariable(PhysicsDB.Var.Rs, gasConstant, feature.selection(), new Appl2Model.VarAssign[] { Appl2Model.VarAssign.COMPUTED, Appl2Model.VarAssign.INTERNAL });
            }
            // ideal gas law for the density
            model.defineVariableWithInfo(this.densityVariable, localPressure.divide(gasConstant).divide(localTemperature.atLeast("eps")), feature.selection(), model.defaultVariableInfo().announce(true));
            // With gamma entered, Cp = γ·Rs/(γ−1), so γ = 1.4 and Rs = 287 give 1004.5. With Cp
            // entered, γ = Cp/(Cp−Rs) = 1004.5/717.5 = 1.4. If neither is active, neither is
            // defined.
            if (!this.gasConstantOnly) {
                if (feature.isActive(PhysicsDB.Var.gamma.matName())) {
                    final Expression heatCapacityRatio = model.featureVariable(PhysicsDB.Var.gamma, feature, new Appl2Model.VarAssign[0]);
                    model.defineVariable(PhysicsDB.Var.Cp, heatCapacityRatio.times(gasConstant).times(heatCapacityRatio.minusConstant("1").reciprocal()), feature.selection(), new Appl2Model.VarAssign[0]);
                }
                else if (feature.isActive(PhysicsDB.Var.Cp.matName())) {
                    final Expression heatCapacity = model.featureVariable(PhysicsDB.Var.Cp, feature, new Appl2Model.VarAssign[0]);
                    model.defineVariable(PhysicsDB.Var.gamma, heatCapacity.times(heatCapacity.minus(gasConstant).reciprocal()), feature.selection(), new Appl2Model.VarAssign[0]);
                }
            }
        }
    }
}
