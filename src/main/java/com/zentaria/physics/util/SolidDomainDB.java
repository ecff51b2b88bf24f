/*
 * Declares solid-domain variables and resources as enum constants that register themselves in a
 * DataBase when each enum is initialised. Each constant's constructor forwards its arguments to
 * the database from getDataBase, and the accessors read the stored description, symbol, quantity,
 * size and similar data back through static getters keyed by the constant. The init methods stay
 * empty because the constructors already do all the registration.
 */
package com.zentaria.physics.util;

import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.applapi.DataBase;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.param.ParamSpec;

public class SolidDomainDB extends DataBase {

    /**
     * Arguments vary per constant: two strings, a label with a size and a quantity, or a label
     * alone.
     */
    public enum Var implements VariableDataBase {
 
    	/**
    	 * Registered with two plain strings, "Advanced" and "advVar".
    	 */
    	advMatVar            ("Advanced", "advVar"),
    	Fd                   ("Deformation_gradient",Expression.MATRIX_SIZE,PhysicalQuantityID.DIMENSIONLESS),
    	Fd_inv               ("Deformation_gradient_inverse", Expression.MATRIX_SIZE, PhysicalQuantityID.DIMENSIONLESS),    
    	/**
    	 * Registered with only a description label.
    	 */
    	J                    ("Volume_ratio");
    	
        /**
         * Adds the constant's arguments to the database during enum initialisation.
         */
        private Var(Object ... args) {
            SolidDomainDB.getDataBase(this).add(this, args);
        }
        
        /**
         * Each accessor delegates to a static getter keyed by this constant and keeps no state of
         * its own.
         */
        public String descr() {
            return SolidDomainDB.getDescr(this);
        }

        public String symbol() {
            return SolidDomainDB.getSymbol(this);
        }

        public IPhysicalQuantity id() {
            return SolidDomainDB.getID(this);
        }

        public ParamSpec spec() {
            return SolidDomainDB.getSpec(this);
        }
        
        public String matName() {
            return SolidDomainDB.getMatName(this);
        }

        public int[] size() {
            return SolidDomainDB.getSize(this);
        }
        
        public int[] dimension() {
            return SolidDomainDB.getDimension(this);
        }

		@Override
		public String unit() {
            return SolidDomainDB.getUnit(this);
		}
	}

    /**
     * Resource constants hold a label, and optionally a second string passed as varName that
     * shortName later returns.
     */
    public enum Res implements ResourceDataBase {
    	/**
    	 * The only resource here registered with a second string, "advRes".
    	 */
    	AdvMatRes ("Include_geometric_nonlinearity", "advRes"),
    	ForceLinearStrainRes ("Force_linear_strains"),
    	GeometricalNonLinearity("Geometric_nonlinearity"),
    	SolidDomainWithGeometricNonlinearity("Include_geometric_nonlinearity_in_solid_domains");
    	
    	private Res(String cstLabel) {
    		SolidDomainDB.getDataBase(this).add(this, cstLabel);
    	}

    	private Res(String cstLabel, String varName) {
    		SolidDomainDB.getDataBase(this).add(this, cstLabel, varName);
    	}

    	public String descr() {
    		return SolidDomainDB.getDescr(this);
    	}

    	public String shortName() {
    		return SolidDomainDB.getShortName(this);
    	}
    }
    
	/**
	 * Empty because the Res constructors register every resource.
	 */
	@Override
	protected void initResources() {

	}

	/**
	 * Empty because the Var constructors register every variable.
	 */
	@Override
	protected void initVariables() {
		
	}
}
