package com.zentaria.physics.pde;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.model.applapi.ResourceDataBase;

/**
 * Base of the PDE features: a host feature with the boundary condition types that the overwrite
 * rules of the features name.
 */
public abstract class AbstractPDEFeature extends ApplFeatureBase {

	/** Kinds of boundary condition; a feature overwrites and is overwritten by these names. */
	public enum BCType {
		/**
		 * The overwrite rules match these names, so renaming a constant changes which features
		 * overwrite each other.
		 */
		CONSTRAINT_TYPE, NOFLUX_TYPE, FLUX_TYPE
	}

	protected AbstractPDEFeature(ResourceDataBase resource, ApplContext context) {
		super(resource, context);
	}
}
