// Stand-in for the host's API: an expression of the model's language, held as text, entry by entry.
package com.zentaria.applapi.variables;

import com.zentaria.applapi.VariableScope;
import com.zentaria.applapi.util.FrameHandle;
import com.zentaria.applapi.util.SDimInfo;
import com.zentaria.model.internal.Frame;

import java.util.function.BinaryOperator;
import java.util.function.UnaryOperator;

/**
 * The entries are held row by row: one entry for a scalar, one column for a vector. Arithmetic
 * builds the text of each entry; a "0" entry drops out of sums and products.
 */
public class Expression {
    public static final int[] VECTOR_SIZE = {3, 1};
    public static final int[] MATRIX_SIZE = {3, 3};
    public static final int[] VECTOR = VECTOR_SIZE;

    protected final String[][] entries;

    public Expression(String text) {
        this(new String[][] {{text}});
    }

    public Expression(String[][] entries) {
        this.entries = new String[entries.length][];
        for (int i = 0; i < entries.length; i++) {
            this.entries[i] = entries[i].clone();
        }
    }

    /** A column vector in the given frame or coordinate system. */
    public Expression(Object frame, Object scope, String[] entries) {
        this(column(entries));
    }

    /** A vector of the entries of a column, row by row. */
    public Expression(SDimInfo sdim, String name, String[][] value) {
        this(column(java.util.Arrays.stream(value).flatMap(java.util.Arrays::stream).toArray(String[]::new)));
    }

    /** A matrix, row by row, in the given frame or coordinate system. */
    public Expression(Object frame, Object scope, String[][] rows) {
        this(rows);
    }

    /** A name in a scope: "scope.name". */
    public Expression(VariableScope scope, String name) {
        this(scope.getName() + "." + name);
    }

    /** The vector name_c for each coordinate c of the frame, 0 out of the frame's plane. */
    public Expression(FrameHandle frame, Object scope, String name, int[] size) {
        this(column(coordinates(frame.getFrame(), name + "_")));
    }

    static String[][] column(String[] entries) {
        return com.zentaria.model.param.ParamValue.column(entries);
    }

    /** prefix + each coordinate name of the frame, "0" for the coordinates out of its plane. */
    static String[] coordinates(Frame frame, String prefix) {
        String[] all = frame.coord();
        int n = frame.inPlaneCoord().length;
        for (int i = 0; i < all.length; i++) {
            all[i] = i < n ? prefix + all[i] : "0";
        }
        return all;
    }

    static boolean isSimple(String s) {
        if (s.matches("[\\w.]+")) {
            return true;
        }
        int open = s.indexOf('(');
        if (open <= 0 || !s.substring(0, open).matches("[\\w.]+") || !s.endsWith(")")) {
            return false;
        }
        int depth = 0;
        for (int i = open; i < s.length(); i++) {
            depth += s.charAt(i) == '(' ? 1 : s.charAt(i) == ')' ? -1 : 0;
            if (depth == 0 && i < s.length() - 1) {
                return false;
            }
        }
        return true;
    }

    static String p(String s) {
        return isSimple(s) ? s : "(" + s + ")";
    }

    static String sum(String a, String b) {
        if (a.equals("0")) {
            return b;
        }
        if (b.equals("0")) {
            return a;
        }
        return b.startsWith("-") ? a + b : a + "+" + b;
    }

    static String neg(String a) {
        return a.equals("0") ? "0" : a.startsWith("-") && isSimple(a.substring(1)) ? a.substring(1) : "-" + p(a);
    }

    static String prod(String a, String b) {
        if (a.equals("0") || b.equals("0")) {
            return "0";
        }
        return a.equals("1") ? b : b.equals("1") ? a : p(a) + "*" + p(b);
    }

    int rows() {
        return entries.length;
    }

    int cols() {
        return entries[0].length;
    }

    boolean isScalar() {
        return rows() == 1 && cols() == 1;
    }

    Expression map(UnaryOperator<String> f) {
        String[][] r = new String[rows()][cols()];
        for (int i = 0; i < rows(); i++) {
            for (int j = 0; j < cols(); j++) {
                r[i][j] = f.apply(entries[i][j]);
            }
        }
        return new Expression(r);
    }

    /** Entry by entry; a scalar on either side goes with every entry of the other. */
    Expression zip(Expression o, BinaryOperator<String> f) {
        if (isScalar() && !o.isScalar()) {
            return o.map(b -> f.apply(entries[0][0], b));
        }
        if (o.isScalar()) {
            return map(a -> f.apply(a, o.entries[0][0]));
        }
        String[][] r = new String[Math.min(rows(), o.rows())][cols()];
        for (int i = 0; i < r.length; i++) {
            for (int j = 0; j < cols(); j++) {
                r[i][j] = f.apply(entries[i][j], o.entries[i][j]);
            }
        }
        return new Expression(r);
    }

    public Expression plus(Expression o) {
        return zip(o, Expression::sum);
    }

    public Expression plus(String o) {
        return plus(new Expression(o));
    }

    public Expression offset(String o) {
        return plus(o);
    }

    public Expression minus(Expression o) {
        return zip(o, (a, b) -> sum(a, neg(b)));
    }

    public Expression minus(String o) {
        return minus(new Expression(o));
    }

    public Expression minusConstant(String c) {
        return minus(c);
    }

    public Expression subtract(Expression o) {
        return minus(o);
    }

    public Expression negate() {
        return map(Expression::neg);
    }

    /** A scalar scales; otherwise the matrix product. */
    public Expression times(Expression o) {
        if (isScalar() || o.isScalar()) {
            return zip(o, Expression::prod);
        }
        String[][] r = new String[rows()][o.cols()];
        for (int i = 0; i < rows(); i++) {
            for (int j = 0; j < o.cols(); j++) {
                r[i][j] = "0";
                for (int k = 0; k < Math.min(cols(), o.rows()); k++) {
                    r[i][j] = sum(r[i][j], prod(entries[i][k], o.entries[k][j]));
                }
            }
        }
        return new Expression(r);
    }

    public Expression times(String o) {
        return times(new Expression(o));
    }

    public Expression multiply(String o) {
        return times(o);
    }

    public Expression multiply(Expression o) {
        return times(o);
    }

    public Expression reciprocal() {
        return map(a -> "1/" + p(a));
    }

    /** max(this, lower). */
    public Expression atLeast(String lower) {
        return map(a -> "max(" + a + "," + lower + ")");
    }

    public Expression binaryOp(String op, Expression o) {
        return compare(op, o);
    }

    public Expression divide(Expression o) {
        return zip(o, (a, b) -> a.equals("0") ? "0" : p(a) + "/" + p(b));
    }

    public Expression divide(String o) {
        return divide(new Expression(o));
    }

    /** Entry by entry. */
    public Expression elementwise(String op, Expression o) {
        return zip(o, (a, b) -> op.equals("*") ? prod(a, b) : p(a) + op + p(b));
    }

    /** The text followed by the operator. */
    public Expression appendOperator(String op) {
        return map(a -> a + op);
    }

    /** The text followed by the other's. */
    public Expression append(Expression o) {
        return zip(o, (a, b) -> a + b);
    }

    /** The length of a vector. */
    public Expression norm() {
        return new Expression("sqrt(" + dot(this) + ")");
    }

    /** The cross product of two three-entry vectors. */
    public Expression cross(Expression o) {
        String[] a = names();
        String[] b = o.names();
        return new Expression(column(new String[] {
            sum(prod(a[1], b[2]), neg(prod(a[2], b[1]))),
            sum(prod(a[2], b[0]), neg(prod(a[0], b[2]))),
            sum(prod(a[0], b[1]), neg(prod(a[1], b[0])))}));
    }

    /** The same entries; the stand-in's vectors are columns in every shape. */
    public Expression reshape(int[] shape) {
        return this;
    }

    /** The space dimensions of the entries; the stand-in keeps none. */
    public void setSDims(com.zentaria.applapi.util.SpaceDimension[] sdims) {
    }

    public Expression pow(String o) {
        return map(a -> p(a) + "^" + p(o));
    }

    public Expression compare(String op, Expression o) {
        return zip(o, (a, b) -> p(a) + op + p(b));
    }

    /** The inner product of two vectors; a matrix times a vector gives a vector. */
    public Expression dot(Expression o) {
        if (cols() > 1) {
            return times(o);
        }
        String s = "0";
        for (int i = 0; i < Math.min(rows(), o.rows()); i++) {
            s = sum(s, prod(entries[i][0], o.entries[i][0]));
        }
        return new Expression(s);
    }

    /** d(entry, c) for each coordinate c of the frame: a vector for a scalar, a matrix for a vector. */
    public Expression grad(FrameHandle frame) {
        String[] c = coordinates(frame.getFrame(), "");
        String[][] r = new String[isScalar() ? c.length : rows()][isScalar() ? 1 : c.length];
        for (int i = 0; i < r.length; i++) {
            for (int j = 0; j < r[i].length; j++) {
                String e = entries[isScalar() ? 0 : i][0];
                String x = c[isScalar() ? i : j];
                r[i][j] = e.equals("0") || x.equals("0") ? "0" : "d(" + e + "," + x + ")";
            }
        }
        return new Expression(r);
    }

    public Expression gradient(FrameHandle frame) {
        return grad(frame);
    }

    public Expression timeDerivative(FrameHandle frame) {
        return map(a -> a.equals("0") ? "0" : "d(" + a + ",t)");
    }

    public Expression differentiate(FrameHandle frame) {
        return apply("diff");
    }

    public Expression test() {
        return apply("test");
    }

    /** The function applied to each entry. */
    public Expression apply(String function) {
        return map(a -> a.equals("0") ? "0" : function + "(" + a + ")");
    }

    public Expression applyOperator(String operator) {
        return map(a -> operator + "(" + a + ")");
    }

    public Expression applyFunction(String function) {
        return applyOperator(function);
    }

    public Expression unaryOp(String op) {
        return applyOperator(op);
    }

    /** The same expression, taken as a constant. */
    public Expression asConstant() {
        return new Expression(entries);
    }

    public ExpressionVariable toVariable() {
        return new ExpressionVariable(names());
    }

    public String getText() {
        return toString();
    }

    /** The part at the index; an empty index is the whole expression. */
    public Expression slice(int[] index) {
        return index.length == 0 ? this : new Expression(entries[index[0]][0]);
    }

    public Expression transpose() {
        String[][] r = new String[cols()][rows()];
        for (int i = 0; i < rows(); i++) {
            for (int j = 0; j < cols(); j++) {
                r[j][i] = entries[i][j];
            }
        }
        return new Expression(r);
    }

    public Expression trace() {
        String s = "0";
        for (int i = 0; i < Math.min(rows(), cols()); i++) {
            s = sum(s, entries[i][i]);
        }
        return new Expression(s);
    }

    public Expression det() {
        return new Expression("det(" + this + ")");
    }

    /** The same entries, given in another frame. */
    public Expression toFrame(FrameHandle frame, int index) {
        return new Expression(entries);
    }

    public Expression transform(FrameHandle frame, int index) {
        return toFrame(frame, index);
    }

    public void setFrames(FrameHandle[] frames) {
    }

    /** One entry, which can be set in this expression; the one component of a matrix is the matrix. */
    public Component component(int[] index) {
        return cols() > 1 && index.length == 1 ? new Component(this) : new Component(this, index[0], index.length > 1 ? index[1] : 0);
    }

    public static class Component extends Expression {
        private final Expression parent;
        private final int row;
        private final int col;

        Component(Expression parent, int row, int col) {
            super(parent.entries[row][col]);
            this.parent = parent;
            this.row = row;
            this.col = col;
        }

        Component(Expression parent) {
            super(parent.entries);
            this.parent = parent;
            this.row = -1;
            this.col = -1;
        }

        public Component getEntry() {
            return this;
        }

        public Component value() {
            return this;
        }

        public void setValue(String value) {
            parent.entries[row][col] = value;
            entries[0][0] = value;
        }

        public void set(String value) {
            setValue(value);
        }
    }

    /** All entries row by row. */
    public String[] names() {
        return java.util.Arrays.stream(entries).flatMap(java.util.Arrays::stream).toArray(String[]::new);
    }

    public String[] names(int[] index) {
        return names();
    }

    public String[] getEntries(int[] index) {
        return names();
    }

    /** Replaces the entries of a column in place. */
    public void setEntries(String[] e) {
        for (int i = 0; i < rows(); i++) {
            entries[i][0] = e[i];
        }
    }

    public String[] componentNames(int[] index) {
        return names();
    }

    @Override
    public String toString() {
        if (isScalar()) {
            return entries[0][0];
        }
        StringBuilder s = new StringBuilder("{");
        for (int i = 0; i < rows(); i++) {
            s.append(i > 0 ? "," : "").append(cols() > 1 ? "{" + String.join(",", entries[i]) + "}" : entries[i][0]);
        }
        return s.append("}").toString();
    }
}
