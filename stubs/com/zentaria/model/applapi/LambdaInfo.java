// Stand-in for the host's API: the eigenvalue transforms a physics interface offers for a kind of study step.
package com.zentaria.model.applapi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LambdaInfo {
    private final Map<String, List<LambdaData>> data = new HashMap<>();

    public static class LambdaData {
        public final String description;

        public LambdaData(String description) {
            this.description = description;
        }
    }

    public void add(String id, String description) {
        data.computeIfAbsent(id, k -> new ArrayList<>()).add(new LambdaData(description));
    }

    /** By the id of the kind; null when the interface offers none for it. */
    public List<LambdaData> getLambdaData(String id) {
        return data.get(id);
    }
}
