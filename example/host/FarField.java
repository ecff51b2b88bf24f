/*
 * Adds a far-field kernel element for u, with its output named by the FarName parameter, which
 * defaults to pfar. addToModel builds one symmetry flag per coordinate from the feature's
 * parameters. It passes these flags, the kernel expression u*exp(-i*k*r) and k0 to the base's
 * addKernelElement. configureKernel sets the element's var to u.
 */
package host;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeInfo;
import com.zentaria.applapi.PropertyRegistry;
import com.zentaria.model.internal.ElemFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.features.AbstractCoordinateFeature;
import com.zentaria.physics.util.PhysicsDB;

/** A caller's far-field feature: the far field of u under a kernel, with a symmetry flag per coordinate. */
public class FarField extends AbstractCoordinateFeature {
    public FarField(ApplModeInfo app) {
        super(app);
    }

    public void defineDefaults(PropertyRegistry registry, ApplModeInfo app) {
        registry.setDefault(PhysicsDB.Var.FarName.name(), "pfar");
    }

    public void addToModel(Appl2Model api, ApplModeInfo app, PhysicsFeature feature) {
        String[] symflags = new String[coordNames.length];
        for (int i = 0; i < symflags.length; i++) {
            String on = feature.getString(PhysicsDB.Res.SymmetryInPlane.name() + i);
            // A coordinate counts as symmetric only when its SymmetryInPlane parameter is exactly
            // "1", and its flag is then its SymmetryType value. Otherwise the flag is "0": with
            // SymmetryInPlane1 set to 0, the second flag is "0" whatever SymmetryType1 holds.
            symflags[i] = "1".equals(on) ? feature.getString(PhysicsDB.Res.SymmetryType.name() + i) : "0";
        }
        addKernelElement(app, api, feature, symflags, "u*exp(-i*k*r)", new String[] {feature.getString(PhysicsDB.Var.FarName.name())}, "k0");
    }

    protected void configureKernel(ElemFeature elem, Appl2Model api, PhysicsFeature feature, String kernel) {
        elem.set("var", "u");
    }
}
