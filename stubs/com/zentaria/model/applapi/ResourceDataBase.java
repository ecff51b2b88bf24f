// Stand-in for the host's API: a resource entry: a label and a short name.
package com.zentaria.model.applapi;

public interface ResourceDataBase {
    String name();

    String descr();
}
