/*
 * Declares a data selection that adds nothing to DataSelectionImpl. It is built either over a
 * parent selection or from a session and a metadata service, and each constructor passes straight
 * to the matching superclass one.
 */
package com.ralnoro.iquery.metadata.business.impl;

import com.ralnoro.iquery.metadata.IntelligentQueryMetadataServiceInterface;
import com.ralnoro.iquery.metadata.business.LookThroughDataSelection;
import com.ralnoro.services.session.SessionContextInterface;

/**
 * A data selection derived from another data selection, seeing its objects.
 */
public class LookThroughDataSelectionImpl extends DataSelectionImpl implements LookThroughDataSelection {

	public LookThroughDataSelectionImpl(DataSelectionImpl parent) {
		super(parent);
	}

	public LookThroughDataSelectionImpl(SessionContextInterface session, IntelligentQueryMetadataServiceInterface service) {
		super(session, service);
	}
}
