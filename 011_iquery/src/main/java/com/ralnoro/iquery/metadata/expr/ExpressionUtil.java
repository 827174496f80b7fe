package com.ralnoro.iquery.metadata.expr;

import com.ralnoro.iquery.metadata.expr.relational.SimpleConditionalExpression_Comparison;
import com.ralnoro.iquery.metadata.physical.Column;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Helpers over expressions.
 */
public final class ExpressionUtil {

	private ExpressionUtil() {
	}

	/**
	 * The resources of the given type among the parts of an expression: each part that is of the
	 * type, then (unless foreignKeyType is 0, which asks for direct parts only) what the parts use.
	 */
	public static List getResources(Class resourceType, int foreignKeyType, Object[] parts) {
		List result = new ArrayList();
		for (int i = 0; i < parts.length; i++) {
			Object part = parts[i];
			if (part instanceof List) {
				result.addAll(getResources(resourceType, foreignKeyType, ((List) part).toArray()));
				continue;
			}
			if (part == null)
				continue;
			if (resourceType.isInstance(part) && !result.contains(part))
				result.add(part);
			if (foreignKeyType != 0 && part instanceof ExpressionInterface) {
				List sub = ((ExpressionInterface) part).getResources(resourceType, foreignKeyType);
				for (int j = 0; j < sub.size(); j++)
					if (sub.get(j) != part && !result.contains(sub.get(j)))
						result.add(sub.get(j));
			}
		}
		return result;
	}

	/**
	 * The atomic comparisons of a join condition: an AND chain of column-to-column comparisons gives
	 * each comparison in order. Other parts are left out.
	 */
	public static List getJoinTriplets(ConditionalExpression condition) {
		List result = new ArrayList();
		if (condition instanceof CompoundConditionalExpression) {
			CompoundConditionalExpression compound = (CompoundConditionalExpression) condition;
			if (compound.getRelationType() == ConditionalRelationType.AND) {
				if (compound.getLeftExpression() instanceof ConditionalExpression)
					result.addAll(getJoinTriplets((ConditionalExpression) compound.getLeftExpression()));
				if (compound.getRightExpression() instanceof ConditionalExpression)
					result.addAll(getJoinTriplets((ConditionalExpression) compound.getRightExpression()));
			}
		} else if (condition instanceof SimpleConditionalExpression_Comparison) {
			SimpleConditionalExpression_Comparison c = (SimpleConditionalExpression_Comparison) condition;
			if (c.getLeftExpression() instanceof Column && c.getRightExpression() instanceof Column && !c.isNegated())
				result.add(c);
		}
		return result;
	}

	/**
	 * The JDBC types that hold values of an expression type (2 numeric, 3 character, 4 date); the
	 * last one is the type used to bind such a value.
	 */
	public static Vector getJdbcTypes(int expressionType) {
		int[] types;
		if (expressionType == 3)
			types = new int[] { Types.CHAR, Types.VARCHAR };
		else if (expressionType == 4)
			types = new int[] { Types.TIMESTAMP, Types.DATE };
		else
			types = new int[] { Types.INTEGER, Types.NUMERIC, Types.DOUBLE };
		Vector result = new Vector();
		for (int i = 0; i < types.length; i++)
			result.add(Integer.valueOf(types[i]));
		return result;
	}
}
