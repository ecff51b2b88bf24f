/*
 * Defines a matrix-valued coefficient with one row per field name and one column per space
 * dimension, and fills its default entries. defineParameters registers the shape and the unit, and
 * setDefaults fills the entries. Both size the rows from getFieldNamesFor(cb) and the columns from
 * cb.getNSDims(), so the defaults always match the registered shape. Entries are either all "0" or
 * negative coupling expressions built from the variable, the symbol and the coordinate.
 */
package com.zentaria.physics.pde;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.SettingsResolver;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.model.param.VectorVectorSpec;
import com.zentaria.physics.util.UnitUtil;

public class CouplingCoefficient extends FieldNames {
    /**
     * Text placed between the dependent variable name and the coordinate name in each non-zero
     * default entry.
     */
    private String coupling;    
    
    public CouplingCoefficient(VariableDataBase vardesc, String initValue, String symbol) {
        super(vardesc, initValue);
        this.coupling = symbol;
    }
    
    public void defineParameters(SettingsResolver paramlist, ApplContext cb) {
        int nrows = getFieldNamesFor(cb).length;
        int ncols = cb.getNSDims();
        ParamSpec vspec = new VectorVectorSpec(nrows, ncols, varInfo.descr());
        vspec.setSymbol(varInfo.symbol()).setShowFull(true);
        vspec.setUnitProvider(new UnitUtil.FixedUnitProvider(getUnit(cb)));
        paramlist.addParam(varInfo.name(), vspec);
    }
    
    @Override
    protected String getUnit(ApplContext cb) {
        // The unit is the dependent variable unit times metres, so "K" becomes "K*m". An empty
        // unit stays empty rather than becoming "*m".
        String unit = UnitUtil.getDependentVariableUnit(cb);
        if (unit.length() == 0) return "";
        return unit + "*m";
    }
    
    public void setDefaults(SettingsResolver paramlist, ApplContext cb){
        int nrows = getFieldNamesFor(cb).length;
        int ncols = cb.getNSDims();
        String[][] defaults = new String[nrows][ncols];
        // An initValue of exactly "0" gives a zero matrix, and any other value gives coupling
        // expressions.
        if ("0".equals(initValue)) {
            for (int j = 0; j < nrows; j++)
                for (int i = 0; i < ncols; i++)
                    defaults[j][i] = "0";
        }
        else {
            String[] depvars = getFieldNamesFor(cb);
            // The coordinates are indexed by column, so the selected frame must give at least
            // ncols in-plane names. For example, depvars {u}, coupling "_" and coords {x, y} give
            // the row {"-u_x", "-u_y"}.
            String[] coords = cb.getFrame(
                    cb.getSelectedFrameType()).inPlaneCoord();
            for (int j = 0; j < nrows; j++) {
                for (int i = 0; i < ncols; i++) {
                    defaults[j][i] = "-" + depvars[j]+coupling+coords[i];
                }
            }
        }
        paramlist.setDefault(varInfo.name(), defaults);
    }


}
