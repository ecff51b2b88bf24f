/*
 * Passes the caller's SectorSymmetry resource and the application to the library's sector
 * symmetry.
 */
package host;

import com.zentaria.applapi.ApplApi;
import com.zentaria.physics.features.SectorSymmetry;

/** A caller's sector symmetry. */
public class Sectors extends SectorSymmetry {
    public Sectors(ApplApi app) {
        super(CallerDB.Res.SectorSymmetry, app);
    }
}
