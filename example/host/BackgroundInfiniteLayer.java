package host;

import com.zentaria.applapi.ApplApi;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.physics.features.AbstractBackgroundFeature;
import com.zentaria.physics.features.AbstractLayeredFeature;
import com.zentaria.physics.pde.LaplaceEquation;

/** What an interface would write: an infinite element domain that takes the background field of the rest. */
public class BackgroundInfiniteLayer extends AbstractBackgroundFeature {
    public BackgroundInfiniteLayer(ApplApi app) {
        super(app, new ApplFeatureBase[] {new LaplaceEquation(app)});
    }

    @Override
    protected AbstractLayeredFeature.SelectionSplitter createBackgroundItem() {
        // Uses the PML layer's splitter, so both layers define the same up and down background
        // variables.
        return new BackgroundPmlLayer.BackgroundSides();
    }
}
