// Stand-in for the host's API: integration settings under another name (see IntegrationPropertyDef).
package com.zentaria.applapi.stdfeatures;

public class m extends IntegrationPropertyDef {
}
