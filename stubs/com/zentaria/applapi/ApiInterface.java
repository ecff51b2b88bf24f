// Stand-in for the host's API: the context under another name (see ApplContext).
package com.zentaria.applapi;

public class ApiInterface extends ApplApi {
    /** The feature type of the ID, made with the interface's context. */
    public static ApiFeature createApplFeature(ApplContext context, String id) {
        return context.createFeature(id);
    }
}
