// Stand-in for the host's API: the shape, label, symbol and unit of a feature parameter.
package com.zentaria.model.param;

import com.zentaria.model.internal.physics.IPhysicalQuantity;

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
    private com.zentaria.applapi.util.SymbolProviderBase symbolProvider;
    private String[][] validValues;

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

    /** The values the parameter can take (first row) and their labels (second row). */
    public void setValidValues(String[][] values) {
        this.validValues = values;
    }

    /** Hints on how the parameter is shown. */
    public Annotation annotate() {
        return new Annotation();
    }

    public static class Annotation {
        public Annotation vector() {
            return this;
        }

        public Annotation components() {
            return this;
        }

        public Annotation components(int[] indices) {
            return this;
        }

        public Annotation allComponents() {
            return this;
        }

        public Annotation coordinateNames() {
            return this;
        }

        public Annotation setIndices(int[] indices) {
            return this;
        }

        public void done() {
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

    /** The size of the value, the same in every space dimension here. */
    public int[] getDims(int sdim) {
        return dims.clone();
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
        s.append(" ").append(descr).append(" symbol=").append(String.join(",", Arrays.asList(symbol)));
        if (validValues != null) {
            s.append(" values=").append(String.join(",", validValues[0]));
        }
        String u = getUnit();
        return u == null || u.isEmpty() ? s.toString() : s.append(" unit=").append(u).toString();
    }
}
