// Stand-in for the host's API: the host's contributor of a feature's label; it adds nothing here.
package com.zentaria.applapi.stdfeatures;

import com.zentaria.applapi.ModelContributor;

public class StdLabelFeature implements ModelContributor {
    public StdLabelFeature(boolean flag) {
    }

    protected String formatLabel(String text) {
        return text;
    }
}
