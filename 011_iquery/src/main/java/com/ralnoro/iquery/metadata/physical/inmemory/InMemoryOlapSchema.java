package com.ralnoro.iquery.metadata.physical.inmemory;

import com.ralnoro.iquery.metadata.physical.OlapSchema;

import java.util.ArrayList;
import java.util.List;

/**
 * An OLAP schema held in memory; it joins its server's schemas.
 */
public class InMemoryOlapSchema implements OlapSchema {

	private final String _label;
	private final List _cubes = new ArrayList();

	public InMemoryOlapSchema(InMemoryOlapServer server, String label) {
		_label = label;
		server.getOlapSchemas().add(this);
	}

	public String getLabel() {
		return _label;
	}

	public List getCubes() {
		return _cubes;
	}
}
