/*
 * Supplies a resource set with two hidden on/off resources, advanced material and forced linear
 * strain, plus one variable registered under the first. Each hook works on the same resource
 * names, and only setDefaults depends on the constructor flag.
 */
package com.zentaria.physics.makers;

import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.ResourceMaker;
import com.zentaria.applapi.ResourceSet;
import com.zentaria.physics.util.SolidDomainDB;
import com.zentaria.util.license.LicenseType;

public class AdvMatMaker implements ResourceMaker {

	/**
	 * Set once by the constructor and read only for the AdvMatRes default.
	 */
	private boolean advancedMaterial = false;
	
	public AdvMatMaker(boolean force) {
		advancedMaterial = force;
	}
	
	@Override
	public void addVariables(ResourceSet res, PhysicsApp app) {
		res.addVariable
        (SolidDomainDB.Var.advMatVar.name(),
         SolidDomainDB.Res.AdvMatRes.name(),
         new String[]{"1"},false);

	}

	@Override
	public void setDefaults(ResourceSet res, PhysicsApp app) {
		// force=true makes the advanced material default "1", otherwise "0"; forced linear strain
		// always defaults to "0".
		res.setDefault(SolidDomainDB.Res.AdvMatRes.name(),this.advancedMaterial ? "1" : "0");
		res.setDefault(SolidDomainDB.Res.ForceLinearStrainRes.name(),"0");
	}

	@Override
	public void configure(ResourceSet res, PhysicsApp app) {
	}

	@Override
	public void describe(ResourceSet res, PhysicsApp app) {
        // All three entries are described with their own descriptions and then marked hidden.
        res.describe
            (SolidDomainDB.Res.AdvMatRes.name(),SolidDomainDB.Res.AdvMatRes.descr()).
            annotate().hide();
        res.describe
            (SolidDomainDB.Var.advMatVar.name(),SolidDomainDB.Var.advMatVar.descr()).
            annotate().hide();

        res.describe
            (SolidDomainDB.Res.ForceLinearStrainRes.name(),SolidDomainDB.Res.ForceLinearStrainRes.descr()).
            annotate().hide();
        
	}

	@Override
	public void setAllowedValues(ResourceSet res, PhysicsApp app) {
		// Both resources allow "0" or "1" with an empty second row, and the value "1" of either is
		// tied to the same three license types.
		res.setAllowedValues(SolidDomainDB.Res.AdvMatRes.name(),new String[][]{{"0","1"},{"",""}});
		 res.requireLicense
         (SolidDomainDB.Res.AdvMatRes.name(),"1", new LicenseType[]{LicenseType.ADVANCED_MATERIALS, LicenseType.ADVANCED_SOLIDS, LicenseType.ADVANCED_STRUCTURES});

		res.setAllowedValues(SolidDomainDB.Res.ForceLinearStrainRes.name(),new String[][]{{"0","1"},{"",""}});
		 res.requireLicense
         (SolidDomainDB.Res.ForceLinearStrainRes.name(),"1", new LicenseType[]{LicenseType.ADVANCED_MATERIALS, LicenseType.ADVANCED_SOLIDS, LicenseType.ADVANCED_STRUCTURES});		
	}

}
