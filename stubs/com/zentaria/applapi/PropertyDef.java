// Stand-in for the host's API: settings of a feature; the host calls every hook, each under the name the files give it.
// One type under two names, PropertyDef <- bf, with every hook here, so a bf can go where a PropertyDef is expected.
package com.zentaria.applapi;

public interface PropertyDef {
    default void d(v params, e mode) {
    }

    default void e(v params, e mode) {
    }

    default void b(v params, e mode) {
    }

    default void c(v params, e mode) {
    }

    default void a(v params, e mode) {
    }

    default void addProperties(PropertyBuilder props, ApplMode mode) {
    }

    default void setValidValues(PropertyBuilder props, ApplMode mode) {
    }

    default void setDefaults(PropertyBuilder props, ApplMode mode) {
    }

    default void updateProperties(PropertyBuilder props, ApplMode mode) {
    }

    default void checkProperties(PropertyBuilder props, ApplMode mode) {
    }

    default void onValidateStart(Validator settings, ApplMode mode) {
    }

    default void onValidateBeforeSettings(Validator settings, ApplMode mode) {
    }

    default void validateSettings(Validator settings, ApplMode mode) {
    }

    default void onValidateEnd(Validator settings, ApplMode mode) {
    }

    default void onValidateFinal(Validator settings, ApplMode mode) {
    }
}
