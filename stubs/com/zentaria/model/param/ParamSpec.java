// Stand-in for the host's API: the shape, label, symbol and unit of a feature parameter.
package com.zentaria.model.param;

import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.nativeutil.properties.PropAnnotationInfo;

import java.util.Arrays;

public class ParamSpec implements Cloneable {
    /** Gives the unit of a parameter. */
    public interface UnitProvider {
        String getUnit();
    }

    private String descr;
    private String[] symbol;
    private IPhysicalQuantity quantity;
    private int[] dims;
    private String unit;
    private UnitProvider unitProvider;
    private boolean showFull;
    private String[][] defaultValue;
    private String[] validValues;
    private String shownWhen;
    private PropAnnotationInfo annotation;
    private com.zentaria.applapi.util.SymbolProviderBase symbolProvider;

    public ParamSpec(String descr, String symbol, IPhysicalQuantity quantity, int[] dims) {
        this.descr = descr;
        this.symbol = new String[] {symbol};
        this.quantity = quantity;
        this.dims = dims;
        this.unit = quantity != null ? quantity.unit() : null;
    }

    protected ParamSpec(String descr, int... dims) {
        this(descr, null, null, dims);
    }

    public ParamSpec setShowFull(boolean showFull) {
        this.showFull = showFull;
        return this;
    }

    public ParamSpec setSymbol(String symbol) {
        this.symbol = new String[] {symbol};
        return this;
    }

    public ParamSpec setSymbol(String[] symbol) {
        this.symbol = symbol.clone();
        return this;
    }

    /** One label per entry. */
    public ParamSpec setDescr(String[] descr) {
        this.descr = String.join(",", descr);
        return this;
    }

    public ParamSpec setDescr(String descr) {
        this.descr = descr;
        return this;
    }

    public ParamSpec setUnit(String unit) {
        this.unit = unit;
        this.unitProvider = null;
        return this;
    }

    public ParamSpec setUnitProvider(UnitProvider provider) {
        this.unitProvider = provider;
        return this;
    }

    public ParamSpec setPhysicalIdentifier(IPhysicalQuantity quantity) {
        this.quantity = quantity;
        this.unit = quantity.unit();
        return this;
    }

    /** Gives the symbol of each component when the spec is added to a feature. */
    public ParamSpec setSymbolProvider(com.zentaria.applapi.util.SymbolProviderBase provider) {
        this.symbolProvider = provider;
        return this;
    }

    /** The symbols the provider gives for the container's components. */
    public void resolveSymbols(com.zentaria.model.internal.ParameterContainer container) {
        if (symbolProvider != null) {
            symbol = new String[dims[0]];
            for (int i = 0; i < symbol.length; i++) {
                symbol[i] = symbolProvider.getSymbol(container, i).toString();
            }
        }
    }

    public String getDescr() {
        return descr;
    }

    public String getSymbol() {
        return symbol[0];
    }

    public IPhysicalQuantity getPhysicalIdentifier() {
        return quantity;
    }

    public String getUnit() {
        return unitProvider != null ? unitProvider.getUnit() : unit;
    }

    public String getUnit(ParameterContainer container) {
        return getUnit();
    }

    public void setValidValues(String[] values) {
        this.validValues = values;
    }

    /** Row one holds the allowed values, row two their labels. */
    public ParamSpec setValidValues(String[][] values) {
        this.validValues = values[0];
        return this;
    }

    public boolean definesValidValues() {
        return validValues != null;
    }

    public String[] getValidValues() {
        return validValues;
    }

    public void setShownWhen(String condition) {
        this.shownWhen = condition;
    }

    /** Shown as one field in the settings. */
    public ParamSpec singleCard() {
        return this;
    }

    /** The default value the feature got for this parameter. */
    public String[][] getDefault() {
        return defaultValue;
    }

    public ParamSpec setDefault(String[][] value) {
        this.defaultValue = value;
        return this;
    }

    /** The size of the value, the same in every space dimension here. */
    public int[] getDims(int sdim) {
        return dims.clone();
    }

    /** How the parameter shows in the settings window. */
    public PropAnnotationInfo annotate() {
        if (annotation == null) {
            annotation = new PropAnnotationInfo();
        }
        return annotation;
    }

    @Override
    public ParamSpec clone() {
        try {
            return (ParamSpec) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder(getClass().getSimpleName());
        for (int i = 0; i < dims.length; i++) {
            s.append(i == 0 ? " " : "x").append(dims[i]);
        }
        s.append(" ").append(descr);
        if (symbol[0] != null) {
            s.append(" symbol=").append(String.join(",", Arrays.asList(symbol)));
        }
        if (annotation != null && !annotation.toString().isEmpty()) {
            s.append(" ").append(annotation);
        }
        String u = getUnit();
        if (u != null && !u.isEmpty()) {
            s.append(" unit=").append(u);
        }
        if (validValues != null) {
            s.append(" values=").append(String.join("|", validValues));
        }
        return shownWhen == null ? s.toString() : s.append(" shown when ").append(shownWhen).toString();
    }
}
