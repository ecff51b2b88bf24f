// Stand-in for the host's API: a licence that a feature uses.
package com.zentaria.util.license;

public class LicenseUsage {
}
