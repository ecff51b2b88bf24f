package host;

import com.zentaria.applapi.ApplModeInfo;
import com.zentaria.physics.features.ThicknessFeature;

/** A caller's change of thickness, 1 cm unless set. */
public class Thickness extends ThicknessFeature {
    public Thickness(ApplModeInfo app) {
        // The thickness variable defaults to 1 cm.
        super(CallerDB.Var.d, app, "1[cm]");
    }
}
