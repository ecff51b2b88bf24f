// Stand-in for the host's API: the context under another name (see ApplContext).
package com.zentaria.applapi;

import com.zentaria.model.applapi.IApplMode;

public class ApplMode extends ApplContext implements IApplMode {
}
