/*
 * Declares an optional lower and an optional upper bound for a feature's settings, each made of a
 * boolean switch plus a value entry. The callbacks share the same parameter holder: one creates
 * the four entries, one defaults both switches to "1", one groups all four entries under the
 * bounds section, and the last passes each value name with its switch name and "1".
 * GlobalInequality and IntegralInequality later read a value only when feature.isActive reports it
 * active.
 */
package com.zentaria.physics.opt;

import com.zentaria.applapi.bf;
import com.zentaria.applapi.e;
import com.zentaria.applapi.v;
import com.zentaria.model.param.BooleanSpec;
import com.zentaria.model.param.ParamSpec;

public class BoundsSettings implements bf {

    @Override
    public void d(v params, e env) {

        BooleanSpec useLowerBoundSpec = new BooleanSpec(OptDB.Res.useLowerBound.descr());
        params.a(OptDB.Res.useLowerBound.name(), useLowerBoundSpec);
        // parSpec is reused for the upper bound below; each value entry's annotation carries the
        // description of its switch rather than its own.
        ParamSpec parSpec = params.a(OptDB.Res.lowerBound.name(), OptDB.Res.lowerBound.descr());
        parSpec.annotate().Z().a();
        parSpec.annotate().ad().d(OptDB.Res.useLowerBound.descr());

        BooleanSpec useUpperBoundSpec = new BooleanSpec(OptDB.Res.useUpperBound.descr());
        params.a(OptDB.Res.useUpperBound.name(), useUpperBoundSpec);
        parSpec = params.a(OptDB.Res.upperBound.name(), OptDB.Res.upperBound.descr());
        parSpec.annotate().Z().a();
        parSpec.annotate().ad().d(OptDB.Res.useUpperBound.descr());
    }

    @Override
    public void e(v params, e env) {

    }

    @Override
    public void b(v params, e env) {
        // "1" here matches the value the last callback pairs with each bound, so the switches and
        // that pairing use the same setting.
        params.c(OptDB.Res.useLowerBound.name(), "1");
        params.c(OptDB.Res.useUpperBound.name(), "1");
    }

    @Override
    public void c(v params, e env) {
        params.a(OptDB.Res.Bounds.descr(),
                new String[]{OptDB.Res.useLowerBound.name(), OptDB.Res.lowerBound.name(), OptDB.Res.useUpperBound.name(),
                        OptDB.Res.upperBound.name()}).d();
    }

    @Override
    public void a(v params, e env) {

        // The value entry comes first and its switch second; the upper bound follows the same
        // order.
        params.a(OptDB.Res.lowerBound.name(), OptDB.Res.useLowerBound.name(), new String[]{"1"}, true);
        params.a(OptDB.Res.upperBound.name(), OptDB.Res.useUpperBound.name(), new String[]{"1"}, true);
    }

}
