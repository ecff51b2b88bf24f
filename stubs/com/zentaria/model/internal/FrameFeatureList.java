// Stand-in for the host's API: the features of a frame.
package com.zentaria.model.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FrameFeatureList implements Iterable<FrameFeature> {
    private final List<FrameFeature> features = new ArrayList<>();

    public String uniquetag(String prefix) {
        List<String> tags = new ArrayList<>();
        features.forEach(f -> tags.add(f.tag()));
        return FrameList.uniquetag(prefix, tags);
    }

    public FrameFeature create(String tag, String type) {
        FrameFeature f = new FrameFeature(tag, type);
        features.add(f);
        return f;
    }

    public void clear() {
        features.clear();
    }

    public Iterator<FrameFeature> iterator() {
        return features.iterator();
    }
}
