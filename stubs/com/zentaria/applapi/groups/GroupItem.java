// Stand-in for the host's API: an item of a property's group on the settings page.
package com.zentaria.applapi.groups;

public interface GroupItem {
}
