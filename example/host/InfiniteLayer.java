package host;

import com.zentaria.applapi.ApplApi;
import com.zentaria.physics.features.InfiniteElement;
import com.zentaria.physics.util.PhysicsDB;

/** What an interface would write: its infinite element domain, over its Laplace equation given by ID. */
public class InfiniteLayer extends InfiniteElement {
    public InfiniteLayer(ApplApi app) {
        // Refers to its Laplace equation by resource name rather than by an instance.
        super(app, PhysicsDB.Res.LaplaceEquation.name());
    }
}
