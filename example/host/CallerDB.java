/*
 * Declares a caller's own variable and resource entries as enum constants whose constructors
 * register each constant, with its arguments, in the database that CallerDB.getDataBase returns.
 * Every accessor reads the stored value back for its constant. The two init hooks stay empty
 * because the entries are added as the enum constants are created, not by those hooks.
 */
package host;

import com.zentaria.model.applapi.DataBase;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.param.ParamSpec;

/** A caller's own resources and variables, registered as the project's databases register theirs. */
public class CallerDB extends DataBase {

    public enum Var implements VariableDataBase {
        d("Thickness", "d", PhysicalQuantityID.LENGTH);

        /**
         * Each constant adds itself on creation. Here d passes a label, a symbol and a length
         * quantity, so its data exists once the enum class is loaded.
         */
        private Var(Object... args) {
            CallerDB.getDataBase(this).add(this, args);
        }

        public String matName() {
            return CallerDB.getMatName(this);
        }

        public String descr() {
            return CallerDB.getDescr(this);
        }

        public String symbol() {
            return CallerDB.getSymbol(this);
        }

        public IPhysicalQuantity id() {
            return CallerDB.getID(this);
        }

        public ParamSpec spec() {
            return CallerDB.getSpec(this);
        }

        public int[] size() {
            return CallerDB.getSize(this);
        }

        public int[] dimension() {
            return CallerDB.getDimension(this);
        }

        public String unit() {
            return CallerDB.getUnit(this);
        }
    }

    public enum Res implements ResourceDataBase {
        Resistor("Resistor"),
        SectorSymmetry("Sector_symmetry"),
        Slit("Slit");

        /**
         * A resource stores only its one label string, for example Sector_symmetry for
         * SectorSymmetry.
         */
        private Res(String label) {
            CallerDB.getDataBase(this).add(this, label);
        }

        public String descr() {
            return CallerDB.getDescr(this);
        }
    }

    protected void initResources() {
    }

    protected void initVariables() {
    }
}
