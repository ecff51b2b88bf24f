package host;

import com.zentaria.applapi.ApplApi;
import com.zentaria.physics.features.AbstractPmlFeature;
import com.zentaria.physics.pde.LaplaceEquation;

/** What an interface would write: its perfectly matched layer, over its Laplace equation. */
public class PmlLayer extends AbstractPmlFeature {
    /**
     * The layer is built over a new Laplace equation on the same app.
     */
    public PmlLayer(ApplApi app) {
        super(app, new LaplaceEquation(app));
    }
}
