// Stand-in for the host's API: the feature base under another name (see ApplFeature).
package com.zentaria.applapi;

import com.zentaria.model.applapi.ResourceDataBase;

public abstract class ai extends ApplFeature {
    public ai(ResourceDataBase res, e mode) {
        super(res, mode);
    }
}
