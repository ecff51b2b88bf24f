/*
 * Defines the item behind a background field property for the variable k. The settings hooks add a
 * SolveFor choice that defaults to full, a Background group conditional on SolveFor being
 * scattered, and a parameter for the item's variable. makeVariables then turns the string the user
 * entered for that variable on the BackgroundField property into a variable with suffix _b over
 * the interface's selection.
 */
package host;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplApi;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.FeatureSettings;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.features.AbstractBackgroundField;
import com.zentaria.physics.util.PhysicsDB;

/** What an interface would write: solve for the full field, or for the scattered one with a background field k_b. */
public class BackgroundFieldProp extends AbstractBackgroundField {
    public BackgroundFieldProp(ApplApi app) {
        // The base class receives k; inside the item, the field variables names that variable in
        // both the settings page and makeVariables.
        super(PhysicsDB.Var.k, app);
    }

    @Override
    protected BackgroundFieldItem createItem() {
        return new BackgroundFieldItem() {
            public void onCreate(FeatureSettings settings, ApplApi app) {
                settings.createConditionalGroup("Background", "SolveFor", new String[] {"scattered"}, false);
            }

            public void setDefaults(FeatureSettings settings, ApplApi app) {
                settings.setDefault("SolveFor", "full");
            }

            public void createSettingsPage(FeatureSettings settings, ApplApi app) {
                settings.createGroup("Background", new String[] {variables.name()});
            }

            public void defineParameters(FeatureSettings settings, ApplApi app) {
                settings.addNamedParameter("SolveFor", "Solve_for");
                settings.addParameter(variables);
            }

            public void defineOptions(FeatureSettings settings, ApplApi app) {
            }

            public void makeVariables(Appl2Model model, ApplContext context, PhysicsFeature feature) {
                // The stored text is read back by the variable's name, so whatever the user typed
                // becomes the expression for the _b variable unchanged.
                String value = context.getModelApplProp(PhysicsDB.Res.BackgroundField.name()).getString(variables.name());
                model.defineVariable(variables, "_b", new Expression(value), context.getModelApplMode().selection(), new VariableInfo[0]);
            }
        };
    }
}
