/*
 * Turns a bounds node under a control variable field into a bound entry in the model's
 * optimization list. createOptFeatures reads the field name from the grandparent feature. It then
 * reads the optional lower and upper bound strings, creates a uniquely tagged bound node and
 * copies the field and both bounds onto it.
 */
package com.zentaria.physics.opt;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.PropertyDef;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.OptFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.opt.OptDB.Res;
import com.zentaria.util.license.LicenseType;

public class ControlVariableBoundsFeature extends ApplFeature implements ModelContributor {

	public ControlVariableBoundsFeature(ApplMode env) {
		super(Res.ControlVariableBounds.name(),
				  Res.ControlVariableBounds.descr(),
				  Res.ControlVariableBounds.shortName(),
				  env);
	}
	
	public int[] getSpatialDims(ApplMode env, int dim) {
		return new int[] { dim };
	}

	public ModelContributor[] getGuiFeatures(PhysicsFeature feature, ApplMode env) {
		return new ModelContributor[] { this };
	}

	public IApplFeature.Type getType() {
		return IApplFeature.Type.CONTRIBUTING;
	}

	public String[] getOverwrites(IApplMode mode, int dim) {
		return new String[0];
	}

	public String[] getOverwrittenBy(IApplMode mode, int dim) {
		return new String[0];
	}

	public VariableContributor[] getRequiredFeatures(PhysicsFeature feature, ApplMode env) {
		return new VariableContributor[0];
	}

	protected PropertyDef[] getPropertyDefs() {
		return new PropertyDef[] { new BoundsSettings() };
	}

	public void createOptFeatures(Appl2Model model, ApplMode env, PhysicsFeature feature) {
	    // The bounds feature sits two container levels below the control variable field, so the
	    // cast assumes that nesting; the field name is the string value of the parameter keyed by
	    // VariableDB.ApiRes.aa.
	    PhysicsFeature field = (PhysicsFeature) feature.getContainer().getContainer();
		String fieldName = field.getParamValue(VariableDB.ApiRes.aa.name()).getString();
		// An inactive bound becomes the string form of -Double.MAX_VALUE (or +Double.MAX_VALUE for
		// the upper bound), so the bound node always receives two numeric strings, never an empty
		// value.
		String lb = feature.isActive(Res.lowerBound.name()) ? 
                    feature.getParamValue(Res.lowerBound.name()).getString() : 
		            String.valueOf(-Double.MAX_VALUE);
		String ub = feature.isActive(Res.upperBound.name()) ? 
                    feature.getParamValue(Res.upperBound.name()).getString() : 
                    String.valueOf(Double.MAX_VALUE);
		
		Model pmodel = model.getModel();
		// The tag is requested from the bound list before creation, so each bounds feature gets
		// its own node instead of reusing a fixed "bound" tag.
		String fullPath = pmodel.opt().bound().uniquetag("bound");
		OptFeature boundfeat = pmodel.opt().bound().create(fullPath);
 
		// Linking the node back to the physics feature ties the generated bound to the feature it
		// came from.
		boundfeat.setDerivedFrom(feature);
		boundfeat.field(fieldName);
		boundfeat.lbound(lb);
		boundfeat.ubound(ub);
	}
	
	public void postProcess(Appl2Model model, ApplMode env, PhysicsFeature feature) {
	}
  
    public LicenseType[] licenseRequirements() {
        return new LicenseType[0];
    }

}
