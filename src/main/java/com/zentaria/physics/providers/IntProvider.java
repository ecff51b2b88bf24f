package com.zentaria.physics.providers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplicationMode;

/**
 * Gives an integer value for the model being built.
 */
public abstract class IntProvider {
	/**
	 * The result may differ per application mode, so callers pass the mode in use.
	 */
	public abstract int getValue(Appl2Model appl, ApplicationMode applmode);
}
