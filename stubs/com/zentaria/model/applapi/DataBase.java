// Stand-in for the host's API: the database that the *DB enums register their entries into.
package com.zentaria.model.applapi;

import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.param.ParamSpec;

import java.util.HashMap;
import java.util.Map;

/**
 * Entries keyed by the enum constant itself. Arguments are told apart by type: the first String is
 * the label, a second String the symbol (short name of a resource), an IPhysicalQuantity the
 * quantity, an int[] the size.
 */
public abstract class DataBase {
    private static final Map<Object, Entry> ENTRIES = new HashMap<>();
    private static final Table TABLE = new Table();

    private static class Entry {
        String name;
        String descr;
        String symbol;
        IPhysicalQuantity quantity;
        int[] size = VariableDataBase.SCALAR;
    }

    public static class Table {
        public void add(Object constant, Object... args) {
            Entry e = new Entry();
            e.name = ((Enum<?>) constant).name();
            for (Object arg : args) {
                if (arg instanceof String && e.descr == null) {
                    e.descr = (String) arg;
                } else if (arg instanceof String) {
                    e.symbol = (String) arg;
                } else if (arg instanceof IPhysicalQuantity) {
                    e.quantity = (IPhysicalQuantity) arg;
                } else if (arg instanceof int[]) {
                    e.size = (int[]) arg;
                }
            }
            ENTRIES.put(constant, e);
        }
    }

    public static Table getDataBase(Object constant) {
        return TABLE;
    }

    public static String getDescr(Object c) {
        return ENTRIES.get(c).descr;
    }

    public static String getSymbol(Object c) {
        Entry e = ENTRIES.get(c);
        return e.symbol != null ? e.symbol : e.name;
    }

    public static String getShortName(Object c) {
        return getSymbol(c);
    }

    public static String getMatName(Object c) {
        return ENTRIES.get(c).name;
    }

    public static IPhysicalQuantity getID(Object c) {
        return ENTRIES.get(c).quantity;
    }

    public static int[] getSize(Object c) {
        return ENTRIES.get(c).size;
    }

    public static int[] getDimension(Object c) {
        IPhysicalQuantity q = getID(c);
        return q != null ? q.dimension() : null;
    }

    public static String getUnit(Object c) {
        IPhysicalQuantity q = getID(c);
        return q != null ? q.unit() : null;
    }

    public static ParamSpec getSpec(Object c) {
        return new ParamSpec(getDescr(c), getSymbol(c), getID(c), getSize(c));
    }

    protected abstract void initResources();

    protected abstract void initVariables();
}
