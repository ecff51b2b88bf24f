package host;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApiInterface;
import com.zentaria.applapi.ApplApi;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.features.AbstractLayeredFeature;
import com.zentaria.physics.pde.LaplaceEquation;
import com.zentaria.physics.util.PhysicsDB;

/** What an interface would write: a perfectly matched layer that takes the background field k of the rest. */
public class BackgroundPmlLayer extends AbstractLayeredFeature {
    public BackgroundPmlLayer(ApplApi app) {
        // k is the background field variable, and the Laplace equation is the layer's one
        // sub-feature.
        super(PhysicsDB.Var.k, app, new ApplFeatureBase[] {new LaplaceEquation(app)});
    }

    @Override
    protected SelectionSplitter createBackgroundItem() {
        return new BackgroundSides();
    }

    /** The background field on each side of the boundaries between the layer and the rest. */
    public static class BackgroundSides extends SelectionSplitter {
        /**
         * Empty: this splitter needs no preparation and creates no coordinate system, because it
         * only defines variables.
         */
        public void prepare(Appl2Model model, ApiInterface api, PhysicsFeature feature) {
        }

        public void createCoordsys(Appl2Model model, ApiInterface api, PhysicsFeature feature) {
        }

        @Override
        public void makeVariables(Appl2Model model, ApplContext context, PhysicsFeature feature) {
            // Only the first two selections are used: index 0 is the up side and index 1 the down
            // side.
            Selection[] sides = splitSelections((ApplApi) context, feature);
            // On each side, k takes k_b as evaluated from that side of the boundary.
            model.defineVariable(PhysicsDB.Var.k, "_up", new Expression("up(k_b)"), sides[0], new VariableInfo[0]);
            model.defineVariable(PhysicsDB.Var.k, "_down", new Expression("down(k_b)"), sides[1], new VariableInfo[0]);
        }
    }
}
