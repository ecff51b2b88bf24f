// Stand-in for the host's API: a name scope given by a prefix such as "c.".
package com.zentaria.applapi;

public class PrefixScope implements Scope {
    private final String prefix;

    public PrefixScope(String prefix) {
        this.prefix = prefix;
    }

    public String qualify(String name) {
        return prefix + name;
    }
}
