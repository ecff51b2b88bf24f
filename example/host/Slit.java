/*
 * Binds the library's up-down feature to the caller's Slit resource and the temperature quantity.
 */
package host;

import com.zentaria.applapi.ApplApi;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.physics.features.UpDownFeature;

/** A caller's slit for the temperature. */
public class Slit extends UpDownFeature {
    public Slit(ApplApi app) {
        super(CallerDB.Res.Slit, app, PhysicalQuantityID.TEMPERATURE);
    }
}
