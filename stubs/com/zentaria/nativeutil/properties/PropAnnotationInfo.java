// Stand-in for the host's API: how a parameter or section shows in the settings window; it holds the values given.
package com.zentaria.nativeutil.properties;

import java.util.ArrayList;
import java.util.List;

public class PropAnnotationInfo {
    private final List<Object> values = new ArrayList<>();
    private final List<String> flags = new ArrayList<>();

    public PropAnnotationInfo vector() {
        return this;
    }

    public PropAnnotationInfo components() {
        return this;
    }

    public PropAnnotationInfo components(int[] indices) {
        return this;
    }

    public PropAnnotationInfo allComponents() {
        return this;
    }

    public PropAnnotationInfo coordinateNames() {
        return this;
    }

    public PropAnnotationInfo setIndices(int[] indices) {
        return this;
    }

    public void done() {
    }

    public PropAnnotationInfo hide() {
        flags.add("hidden");
        return this;
    }

    public PropAnnotationInfo compact() {
        flags.add("compact");
        return this;
    }

    /** The flags are in force as they are set. */
    public void apply() {
    }

    /** The flags set, in order. */
    @Override
    public String toString() {
        return String.join(" ", flags);
    }

    public PropAnnotationInfo Z() {
        return this;
    }

    public PropAnnotationInfo ad() {
        return this;
    }

    public PropAnnotationInfo aa() {
        return this;
    }

    public PropAnnotationInfo variables() {
        return this;
    }

    public PropAnnotationInfo a(d table) {
        values.add(table);
        return this;
    }

    public void a() {
    }

    public void a(boolean value) {
        values.add(value);
    }

    public void setStrict(boolean strict) {
        values.add(strict);
    }

    public void d(String value) {
        values.add(value);
    }

    /** The values given, in order. */
    public List<Object> getValues() {
        return values;
    }

    public EditFieldInfo editField() {
        return new EditFieldInfo();
    }

    public static class EditFieldInfo {
        public enum ExtraBindingType {
            FRAME
        }

        public void addExtraBinding(ExtraBindingType type, String parameter) {
        }
    }

    /** A table's layout: its column labels and numbers. */
    public static class d {
        private final String[] labels;

        public d(String[] labels) {
            this.labels = labels;
        }

        public d a(int value) {
            return this;
        }

        public d a(int[] values) {
            return this;
        }

        public d b(int value) {
            return this;
        }

        public d b(int[] values) {
            return this;
        }

        public d c(int[] values) {
            return this;
        }

        public d e(int[] values) {
            return this;
        }

        public d f() {
            return this;
        }

        public d j() {
            return this;
        }
    }
}
