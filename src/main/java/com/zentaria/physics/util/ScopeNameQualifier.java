package com.zentaria.physics.util;

import com.zentaria.model.internal.physics.Physics;
import com.zentaria.nativeutil.UnitUtil;
import com.zentaria.nativeutil.parser.ParseUtil;
import com.zentaria.util.methods.StringUtil;

import java.util.HashMap;
import java.util.HashSet;

public class ScopeNameQualifier {
	
	/**
	 * Rewrite an expression in terms of fully qualified names. Unqualified names
	 * get the scope of the 'physics' interface, qualified names not
	 * starting with "root." are prefixed with "root.", and reserved names are
	 * left unchanged.
	 */
	public static String qualifyNames(String exp, Physics physics, HashSet<String> referencedScopes) {
		// Units are stripped before name parsing, then names are completed relative to the
		// interface's short scope.
		String expNoUnits = UnitUtil.stripUnits(exp, physics.getConverter(), new boolean[]{true});
		String scope = physics.shortScopeDot();
		exp = physics.getModel().physics().getVarData().replaceWithCompleteNames(expNoUnits, scope);
		String[] vars = ParseUtil.parseNames(exp)[0];
		HashMap<String, String> remap = new HashMap<String, String>(vars.length);
		// Example, with scope "comp1.ht.": "T" becomes "comp1.ht.T", "comp1.x" becomes
		// "root.comp1.x", and "root.a" is left as is.
		for (int i = 0; i < vars.length; i++) {
			if (StringUtil.RESERVED_NAMES.contains(vars[i])) {
				continue;
			}
			if (!vars[i].contains(".")) {
				remap.put(vars[i], scope+vars[i]);
			} else if (!vars[i].startsWith("root.")) {
				remap.put(vars[i], "root."+vars[i]);
			}
		}
		exp = ParseUtil.replaceNames(exp, new String[]{}, new String[]{}, remap.keySet().toArray(new String[0]), remap.values().toArray(new String[0]));
		return exp;
	}

}
