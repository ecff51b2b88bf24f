// Stand-in for the host's API: names in the model.
package com.zentaria.applapi;

public class NameUtil {
    public static String uniqueName(ApplContext app, String name, boolean variable) {
        return ApplUtil.uniqueName(app, name, variable);
    }
}
