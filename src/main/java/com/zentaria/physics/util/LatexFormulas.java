/*
 * Builds LaTeX expressions for a substitution that maps a variable onto itself scaled by a grouped
 * factor, and reports which analysis types a study holds for the model's application mode. The
 * formula builders chain appends onto a LatexExpression. The analysis checks query
 * StudyAnalysis.hasAnalysis once for each analysis ID.
 */
package com.zentaria.physics.util;

import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class LatexFormulas {
    public static String space()
    {
        return " ";
    }

    // Builds "x^{n} \rightarrow (1 <op> j<suffix>^{n}) x^{n}"
    public static com.zentaria.applapi.LatexExpression arrowWithSuffix(String startVariable, String suffixVariable, String operator, String exponent)
    {
        // One exponent block is shared by the left variable, the j-suffix term and the trailing
        // variable, so all three carry the same exponent.
        String exponentBlock = "^{ " + exponent + " }";
        com.zentaria.applapi.LatexExpression tex = new com.zentaria.applapi.LatexExpression(startVariable).append(exponentBlock).append("\\rightarrow");

        // The opening "(1 " and the operator are plain text, so the operator is inserted
        // verbatim and must already be valid LaTeX, such as "+" or "-".
        com.zentaria.applapi.LatexExpression end = new com.zentaria.applapi.LatexExpression(
                "(1 " + operator + " ")
                .append("j" + suffixVariable)
                .append(exponentBlock)
                .append(")").group();

        // Assembly order is left side plus arrow, then the grouped factor, then a separately built
        // copy of the start variable with its exponent.
        return tex.appendExpression(end).appendExpression(new com.zentaria.applapi.LatexExpression(startVariable).append(exponentBlock));
    }

    // Builds "x \rightarrow (1 <op> j<suffix>) x"
    public static com.zentaria.applapi.LatexExpression arrowSimple(String startVariable, String suffixVariable, String operator)
    {
        com.zentaria.applapi.LatexExpression tex = new com.zentaria.applapi.LatexExpression(startVariable).append("\\rightarrow");
        // Same grouped factor as in arrowWithSuffix but with no exponent, and the operator is
        // again inserted verbatim.
        com.zentaria.applapi.LatexExpression end = new com.zentaria.applapi.LatexExpression("(1 " + operator + " ")
                .append("j" + suffixVariable).append(")").group();

        return tex.appendExpression(end).appendExpression(new com.zentaria.applapi.LatexExpression(startVariable));
    }

    /**
     * Gives true when the study has at least one of Frequency, Eigenfrequency or Eigenvalue. For a
     * study with only Eigenvalue, the first two checks are false and the third is true, so the
     * condition fails and the method returns true.
     */
    public static boolean isFrequencyDomainAnalysis(StudyFeature study, PhysicsFeature feature, com.zentaria.applapi.ApplModel model)
    {
        Physics applMode=model.getModelApplMode();
        if ( com.zentaria.applapi.StudyAnalysis.hasAnalysis(model,study,applMode,new AnalysisID[]{ComAnalysisID.Frequency}) == false
                && com.zentaria.applapi.StudyAnalysis.hasAnalysis(model,study,applMode,new AnalysisID[]{ComAnalysisID.Eigenfrequency}) == false
                && com.zentaria.applapi.StudyAnalysis.hasAnalysis(model,study,applMode,new AnalysisID[]{ComAnalysisID.Eigenvalue}) == false) {

            return false;
        }

        return true;
    }

    /**
     * Unlike the frequency check, this one needs a single hasAnalysis call for the Transient ID.
     */
    public static boolean isTransientAnalysis(StudyFeature study, PhysicsFeature feature, com.zentaria.applapi.ApplModel model)
    {
        Physics applMode=model.getModelApplMode();
        return com.zentaria.applapi.StudyAnalysis.hasAnalysis(model,study,applMode,new AnalysisID[]{ComAnalysisID.Transient});
    }
}
