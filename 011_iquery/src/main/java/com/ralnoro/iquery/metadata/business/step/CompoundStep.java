package com.ralnoro.iquery.metadata.business.step;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps joined by conditions ("AND", "OR"): one condition between each two steps.
 */
public class CompoundStep implements StepInterface {

	private final List _steps = new ArrayList();
	private final List _conditions = new ArrayList();

	public void addStep(StepInterface step) {
		_steps.add(step);
	}

	public List getSteps() {
		return _steps;
	}

	public void setConditionType(String condition) {
		_conditions.add(condition);
	}

	public List getStepsConditions() {
		return _conditions;
	}

	public boolean isNegated() {
		return false;
	}
}
