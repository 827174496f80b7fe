package com.ralnoro.iquery.metadata.business;

import java.util.ArrayList;

/**
 * The resources that a model's written form refers to: those of the model and of its parents.
 */
public class BusinessModelResourceList extends ArrayList {

	public BusinessModelResourceList(BusinessModel model) {
		super(model.getObjects(true, BusinessModelResource.class));
	}
}
