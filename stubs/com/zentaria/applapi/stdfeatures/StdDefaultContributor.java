// Stand-in for the host's API: the host's default contributor of a feature; it adds nothing here.
package com.zentaria.applapi.stdfeatures;

import com.zentaria.applapi.ModelContributor;

public class StdDefaultContributor implements ModelContributor {
}
