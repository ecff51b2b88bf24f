package com.zentaria.physics.util;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplicationMode;
import com.zentaria.applapi.StudyUtil;
import com.zentaria.applapi.util.CartesianBasis;
import com.zentaria.applapi.util.CoordSystemBasis;
import com.zentaria.applapi.util.FrameBasis;
import com.zentaria.applapi.util.IndexBasis;
import com.zentaria.applapi.util.ParsedValue;
import com.zentaria.applapi.util.TensorMath;
import com.zentaria.applapi.variables.Tensor;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.methods.StringUtil;

/**
 * Static helpers for coordinate systems and for moving tensors between local, material and global
 * bases.
 */
public class CoordSystemUtil {
	/**
	 * Does frequency analysis make any sense in this model.
	 */
	public static boolean supportsFrequencyAnalysis(Appl2Model appl) {
		return appl.supportsAnalysis(new AnalysisID[] { ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency });
	}

	/**
	 * @return true if FrequencyDomain mode and stress-strain analysis issues.
	 */
	public static boolean isMaterialFrameActive(PhysicsFeature curPhys, StudyFeature stud) {
		if ( stud != null ) {
			// Outside the frequency domain the material frame is never active, whatever the
			// physics feature says.
			boolean isFrequencyDomain = StudyUtil.isFrequencyDomain(stud);
			if ( !isFrequencyDomain ) 
			    return false;
			if (curPhys == null) 
			    return true;
			// A forced-linear-strain value of "0" means the material frame is used; any other
			// value turns it off.
			if ( curPhys.hasParam(SolidDomainDB.Res.ForceLinearStrainRes.name()) ) {
				String linStr = curPhys.getString(SolidDomainDB.Res.ForceLinearStrainRes.name());
				return linStr.equals("0");
			} else 
			    return true;
		} else 
			return isAdvMatActive(curPhys);
	}

	/**
	 * Checks the feature itself first and, if it lacks the parameter, the feature two container
	 * levels up.
	 */
	private static boolean isAdvMatActive(PhysicsFeature curPhys) {
		PhysicsFeature feat = curPhys; 
		boolean has = feat.hasParam(SolidDomainDB.Res.AdvMatRes.name());
		if ( !has ) {
			if ( curPhys.getContainer().getContainer() instanceof PhysicsFeature )
				feat = (PhysicsFeature) curPhys.getContainer().getContainer();
		}
		has = feat.hasParam(SolidDomainDB.Res.AdvMatRes.name());
		if ( has && feat.isActive(SolidDomainDB.Var.advMatVar.name()) ) 
			return true;
		else 
			return false;
	}

	/**
	 * @return the name of the specified (local) coordinate system.  If the 
	 * default coordinate system is specified return the default system's name.
	 */
	public static String getCoordSystemName(PhysicsFeature curPhys) {
		PhysicsFeature feat = curPhys;
		// The parent feature two container levels up takes precedence over curPhys when it has a
		// valid coordinate system setting.
		if ( curPhys.getContainer().getContainer() instanceof PhysicsFeature )
			feat = (PhysicsFeature) curPhys.getContainer().getContainer();
		
		if ( feat.isActive( VariableDB.ApiRes.ay.name() ) &&
				feat.getSpec( VariableDB.ApiRes.ay.name() ).definesValidValues() )
			return feat.getParamValue( VariableDB.ApiRes.ay.name() ).getString();
		else if ( curPhys.isActive( VariableDB.ApiRes.ay.name() ) &&
				curPhys.getSpec( VariableDB.ApiRes.ay.name() ).definesValidValues() )
			return curPhys.getParamValue( VariableDB.ApiRes.ay.name() ).getString();
		else 
			return VariableDB.ApiRes.aD.name();
	}

	/**
	 * 
	 * @param coordSysName the name of the coordinate system
	 * @return the basis of the named coordinate system, or null for the default system
	 */
	public static IndexBasis getCoordSystemFrame( String coordSysName, PhysicsFeature curPhys ) {
		{
			// A name not among the model's coordinate system tags throws rather than falling back
			// to the default.
			if ( !coordSysName.equals(VariableDB.ApiRes.aD.name()) ) {
				if ( StringUtil.contains(
						curPhys.getModel().coordSystem().tags(), coordSysName) ) {
					return new CoordSystemBasis(curPhys.getModel().coordSystem(coordSysName), 
							((ApplicationMode)curPhys.getApplmode().getApp()).getSelectedFrameType());
				} else {
					throw new RuntimeException("Coordinate_system_"+coordSysName+"_does_not_exist.");
				}
			} else {
				return null;
			}
		}
	}

	/** Convert tensor values to the material coordinate system.
	 */
	public static Tensor toMaterialSystem(Tensor value, PhysicsFeature curPhys) {
		IndexBasis transformedBasis = null;
		String coordSysName = getCoordSystemName(curPhys);
		// All transformed, non-identity indices must share one basis; a later differing basis
		// after one was found throws.
		for ( IndexBasis basis: value.getIndices() ) {
		    if (basis.isTransformed() && !basis.isIdentity() && (transformedBasis == null || transformedBasis.equals(basis)))
			    transformedBasis = basis;
		    else if (transformedBasis != null && !transformedBasis.equals(basis))
			    throw new RuntimeException(
			        "Internal_error:_multiple_transformed_indices_must_use_the_same_basis.");
		}
		Tensor res;
		if ( coordSysName.equals( VariableDB.ApiRes.aD.name() ) ) {
			if (transformedBasis != null)
		        res = TensorMath.multiply(value, transformedBasis.getTransformMatrix());
			else 
				res = value.copy();
		} else {
			IndexBasis coordSystemBasis = getCoordSystemFrame(coordSysName, curPhys);

			// A tensor already in a transformed basis is first multiplied by that basis's
			// transform matrix, then by the named system's Cartesian matrix.
			if (transformedBasis != null) {
		        Tensor mat = transformedBasis.getTransformMatrix();
		        Tensor cartesianMatrix = coordSystemBasis.getCartesianMatrix();
				res = TensorMath.multiply(value, mat);
				res = TensorMath.multiply(res, cartesianMatrix);
			} else {
				res = TensorMath.multiply(value, coordSystemBasis.getCartesianMatrix());
			}
		}
		// The result is always relabelled with 3D Cartesian indices; only rank 1 and rank 2 are
		// supported, checked after the multiplication.
		int len = value.getIndices().length;
		switch (len) {
		  case 1:
			res.setIndices(new IndexBasis[] { new CartesianBasis(3) }); break;
		  case 2: 
			res.setIndices(new IndexBasis[] { new CartesianBasis(3), new CartesianBasis(3) }); break;
		  default: throw new RuntimeException("Only vectors and 2-tensors can be converted to material system");
		}
		return res;
	}

    /** Multiply a tensor by the global coordinate system frame and add the global 
     * coordinate system frame to the tensor object.
     * 
     * @param value A tensor object, which may or may not have a local frame.
     * @return the same tensor rotated to the global frame, and with the global frame added.
     */
    public static Tensor toGlobalSystem(Tensor value, PhysicsFeature curPhys) {
		IndexBasis globalBasis = null;
		IndexBasis rotationBasis = null;
		for (IndexBasis basis : value.getIndices()) {
    		globalBasis = basis.getGlobalBasis();
    		// An ND index is taken to mean the material frame, and a non-default coordinate system
    		// becomes the rotation basis.
    		if ( basis.getType().equals(SDimType.ND) ) {
				globalBasis = new FrameBasis(FrameType.material.getFrame(curPhys.getApplmode().getGeom()));
				String coordSysName = getCoordSystemName(curPhys);
				if ( !coordSysName.equals(VariableDB.ApiRes.aD.name()) ) {
					rotationBasis = getCoordSystemFrame(coordSysName, curPhys);
				}
    		} 
    	    else if (basis.isTransformed() && !basis.isIdentity() && (rotationBasis == null || rotationBasis.equals(basis)))
    	    	rotationBasis = basis;
    		else if (rotationBasis != null && !rotationBasis.equals(basis))
    			throw new RuntimeException("Internal_error:_multiple_transformed_indices_must_use_the_same_basis.");
		}
		// With a rotation basis the multiplied tensor is returned as is; only the unrotated path
		// relabels indices with the global basis.
		if ( rotationBasis != null )
			return TensorMath.multiply(value, rotationBasis.getTransformMatrix());
		else {
			int len = value.getIndices().length;
			switch (len) {
			case 1: return value.copy().setIndices(new IndexBasis[] { globalBasis });
			case 2: return value.copy().setIndices(new IndexBasis[] { globalBasis, globalBasis });
			default: 
			  throw new RuntimeException("Only vectors and 2-tensors can be converted to the global system");
			}
		}
	}

   /** Multiply a tensor by the global coordinate system frame and add the global 
    * coordinate system frame to the tensor object.
    * 
    * @param value A tensor object, which may or may not have a local frame.
    * @return the same tensor rotated to the global frame, and with the global frame added.
    */
   public static Tensor toGlobal(Tensor value, PhysicsFeature curPhys) {
	   return toGlobalSystem(value, curPhys);
   }

   /**
    * Evaluates a parsed value in the material basis.
    */
   public static Tensor evaluateMaterialField(Appl2Model appl, 
		   ParsedValue parsedValue, 
		   PhysicsFeature curPhysics,
		   VariableInfo varInfo) {
	   return appl.evaluateField(parsedValue, curPhysics, newMaterialBasis(appl), varInfo);
   }

   public static IndexBasis newMaterialBasis( Appl2Model appl ) {
	   // The material basis is always 3D Cartesian, whatever the model.
	   return new CartesianBasis(3);
   }
}
