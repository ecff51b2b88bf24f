// Stand-in for the host's API: marks on a parameter or group of the settings page; the stand-in shows no page.
package com.zentaria.nativeutil.properties;

public interface IAnnotation {
    enum AdvancedType {
        ADVANCED
    }

    default IAnnotation identifier() {
        return this;
    }

    default IAnnotation advanced() {
        return this;
    }

    default IAnnotation type(AdvancedType type) {
        return this;
    }

    default IAnnotation value() {
        return this;
    }

    default IAnnotation required() {
        return this;
    }
}
