/*
 * Builds study registrations and expression terms for a physics interface. The two register
 * methods each add one analysis to the operation controller and record a two-step study in which
 * the eigenfrequency step is listed before that analysis. The expression methods build names such
 * as emetric followed by the frame's variable-name suffix. They either subtract a reference metric
 * component by component, sum emetric over unit argument patterns, or choose a constant
 * local-basis count from a table keyed by space dimension and shape order. No state is shared
 * between the methods, and each call builds new Expression objects.
 */
package com.zentaria.physics.util;

import com.zentaria.applapi.Appl2Extension;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.OperationController;
import com.zentaria.applapi.util.ExpressionUtil;
import com.zentaria.applapi.util.ReferenceMetric;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.ExpressionVariable;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.analysis.SpecialAnalysisID;
import com.zentaria.model.internal.Frame;

import java.util.Hashtable;

public class AnalysisHelper {
	
	public static void registerFrequencyModal(OperationController operationController) {
		operationController.registerAnalysis(SpecialAnalysisID.Frequencymodal.id(), SpecialAnalysisID.Frequencymodal.descr(), SpecialAnalysisID.Frequencymodal.shortName(), SpecialAnalysisID.Frequencymodal.getIcon());
		// The step array puts the eigenfrequency step first and the frequency-domain modal
		// analysis second.
		operationController.registerStudySteps(SpecialAnalysisID.Frequencymodal.id(), new AnalysisID[]{ComAnalysisID.Eigenfrequency, SpecialAnalysisID.Frequencymodal});
	}
	
	public static void registerTransientModal(OperationController operationController) {		
		operationController.registerAnalysis(SpecialAnalysisID.Transientmodal.id(), SpecialAnalysisID.Transientmodal.descr(), SpecialAnalysisID.Transientmodal.shortName(), SpecialAnalysisID.Transientmodal.getIcon());
		// Same two-step pattern as the frequency variant, ending in the transient modal analysis.
		operationController.registerStudySteps(SpecialAnalysisID.Transientmodal.id(), new AnalysisID[]{ComAnalysisID.Eigenfrequency, SpecialAnalysisID.Transientmodal});
	}

	/**
	 * Computes the metric differential
	 * @param referenceMetric source of the reference metric
	 * @param frame frame whose variable suffix is used
	 * @param metric metric to subtract the reference metric from
	 * @return
	 */
	public static Expression emetricDifference(ReferenceMetric referenceMetric, Frame frame, Expression metric) {

		// The loop below runs over the metric's component count, so the reference metric must have
		// at least as many components, or indexing past its end throws.
		Expression eMetricRef = referenceMetric.getMetric();

		// The reference components are subtracted from these element by element.
		Expression [] eMetric_vec = ExpressionUtil.components(metric.toVariable());
		
		Expression [] eMetricRef_vec = ExpressionUtil.components(eMetricRef.toVariable());
		
		// Each metric component is replaced in place. For example, components (a, b) with
		// reference (r1, r2) become (a-r1, b-r2).
		for(int i = 0 ; i < eMetric_vec.length ; i++) {
			eMetric_vec[i] = eMetric_vec[i].minus(eMetricRef_vec[i]);
		}
		
		// The differences become the arguments of emetric plus the frame suffix, giving
		// emetric<suffix>(a-r1, b-r2) in the example above.
		return ExpressionUtil.function("emetric"+frame.varNameSuffix() , eMetric_vec);
	}

	/**
	 * Returns the "emetric2" variable of the given frame
	 * @param frame
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static Expression emetric2Variable(Frame frame) {
		// Only the name is built here, with no arguments or components.
		return new Expression("emetric2"+frame.varNameSuffix());
	}

	/**
	 * Selects the number of local bases for the current shape order,
	 * looked up by space dimension and shape order.
	 */
	@SuppressWarnings("deprecation")
	public static Expression shapeOrder(Appl2Extension appl2Extension, Appl2Model appl2Model, ExpressionVariable shapeorderR) {

		Expression shapeorder;
		
		// For a variable with components, only the first component is passed to shapeorder.
		if(shapeorderR.hasComponents()) {
			Expression [] shape = ExpressionUtil.components(shapeorderR);
			shapeorder  = ExpressionUtil.function("shapeorder", new Expression[] {shape[0]});
		} else
			shapeorder  = ExpressionUtil.function("shapeorder", new Expression[]{shapeorderR});

		// The keys are "sdim_order", and the counts are stored as strings so they can be turned
		// straight into Expression objects. Only space dimensions 1 to 3 and orders 1 to 5 have
		// entries.
		Hashtable<String, String> shapeToLocalBases = new Hashtable<String, String>();
				
		shapeToLocalBases.put("1_1",""+3);
		shapeToLocalBases.put("1_2",""+6);
		shapeToLocalBases.put("1_3",""+30);
		shapeToLocalBases.put("1_4",""+85);
		shapeToLocalBases.put("1_5",""+170);
		shapeToLocalBases.put("2_1",""+3);
		shapeToLocalBases.put("2_2",""+12);
		shapeToLocalBases.put("2_3",""+56);
		shapeToLocalBases.put("2_4",""+112);
		shapeToLocalBases.put("2_5",""+168);		
		shapeToLocalBases.put("3_1",""+3);
		shapeToLocalBases.put("3_2",""+24);
		shapeToLocalBases.put("3_3",""+74);
		shapeToLocalBases.put("3_4",""+148);
		shapeToLocalBases.put("3_5",""+222);

		int sdim = appl2Extension.getSDimMax();
		int maxOrder = appl2Model.getMaxShapeOrder();
		String sdimStr = Integer.toString(sdim);
		// Five slots limit maxOrder to 5. A larger value would index past the array end, and there
		// is no table key for it anyway.
		Expression [] localBases = new Expression[5];
		// Each index holds its own value as a literal, so shapeFunctions[k] is the constant k that
		// shapeorder is compared with.
		Expression [] shapeFunctions = new Expression [] {
				new Expression("0"),
				new Expression("1"),
				new Expression("2"),
				new Expression("3"),
				new Expression("4"),
				new Expression("5")
		};
		
		// Slots are filled from the highest order down, so localBases[0] holds the count for
		// maxOrder. For example, with sdim 2 and maxOrder 3 the slots are [56, 12, 3].
		for(int i = maxOrder ; i > 0 ; i--) {
			localBases[maxOrder-i] = new Expression(shapeToLocalBases.get(sdimStr+"_"+Integer.toString(i)));
			localBases[maxOrder-i] = localBases[maxOrder-i].asConstant();
		}

		Expression result = null;
		
		// For maxOrder 0 or below, the loop does nothing and no case matches, so null is returned.
		switch(maxOrder){
		case 1:
			result = localBases[0];
			break;
		case 2:
			// Gives the order-2 count when shapeorder is 2, and otherwise the order-1 count.
			result = ExpressionUtil.function("if", new Expression [] { shapeorder.binaryOp("==", shapeFunctions[2]) , localBases[0], localBases[1]});
			break;
		case 3:
			// nif tests shapeorder from the highest order down and falls back to the order-1
			// count. With sdim 2: shapeorder 3 gives 56, shapeorder 2 gives 12, and anything else
			// gives 3.
			result = ExpressionUtil.function("nif", new Expression [] { 
					shapeorder.binaryOp("==", shapeFunctions[3]) , localBases[0],
					shapeorder.binaryOp("==", shapeFunctions[2]) , localBases[1],
					localBases[2]
			});
			break;
		case 4:
			result = ExpressionUtil.function("nif", new Expression [] { 
					shapeorder.binaryOp("==", shapeFunctions[4]) , localBases[0],
					shapeorder.binaryOp("==", shapeFunctions[3]) , localBases[1],
					shapeorder.binaryOp("==", shapeFunctions[2]) , localBases[2],
					localBases[3]
			});
			break;		
		case 5:
			result = ExpressionUtil.function("nif", new Expression [] { 
					shapeorder.binaryOp("==", shapeFunctions[5]) , localBases[0],
					shapeorder.binaryOp("==", shapeFunctions[4]) , localBases[1],
					shapeorder.binaryOp("==", shapeFunctions[3]) , localBases[2],
					shapeorder.binaryOp("==", shapeFunctions[2]) , localBases[3],
					localBases[4]
			});
			break;				
		}
		
		return result;
	}

	/**
	 * Sums emetric<suffix> over argument patterns that set one argument to 1[1] and the rest to
	 * 0[1]. There are three arguments when andArgyris is true, giving
	 * emetric(1,0,0)+emetric(0,1,0)+emetric(0,0,1), and otherwise two, giving
	 * emetric(1,0)+emetric(0,1).
	 */
	public static Expression emetricVariable(Frame frame, boolean andArgyris) {
		
		String varSuffix = frame.varNameSuffix();
		
		Expression result;
		
		if(andArgyris) {
			result = ExpressionUtil.function("emetric"+varSuffix, new Expression[] {new Expression("1[1]"),new Expression("0[1]"),new Expression("0[1]")});
			result = result.plus(ExpressionUtil.function("emetric"+varSuffix, new Expression[] {new Expression("0[1]"),new Expression("1[1]"),new Expression("0[1]")}));
			result = result.plus(ExpressionUtil.function("emetric"+varSuffix, new Expression[] {new Expression("0[1]"),new Expression("0[1]"),new Expression("1[1]")}));
		} else {
			result = ExpressionUtil.function("emetric"+varSuffix, new Expression[] {new Expression("1[1]"),new Expression("0[1]")});
			result = result.plus(ExpressionUtil.function("emetric"+varSuffix, new Expression[] {new Expression("0[1]"),new Expression("1[1]")}));
		}
		
		return result;
	}
}
