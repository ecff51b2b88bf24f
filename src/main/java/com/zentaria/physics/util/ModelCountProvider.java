/*
 * Supplies as its integer value the count reported by appl.getCount(), ignoring the application
 * mode.
 */
package com.zentaria.physics.util;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplicationMode;
import com.zentaria.physics.providers.IntProvider;

public class ModelCountProvider extends IntProvider {
	@Override
	public int getValue(Appl2Model appl, ApplicationMode applmode) {
		return appl.getCount();
	}
}
