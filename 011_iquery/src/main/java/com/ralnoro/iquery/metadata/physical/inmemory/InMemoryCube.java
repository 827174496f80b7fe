/*
 * Names a cube and links it to its schema in both directions: the constructor records the schema
 * and appends the cube to that schema's cube list.
 */
package com.ralnoro.iquery.metadata.physical.inmemory;

import com.ralnoro.iquery.metadata.physical.Cube;
import com.ralnoro.iquery.metadata.physical.OlapSchema;

/**
 * A cube held in memory; it joins its schema's cubes.
 */
public class InMemoryCube implements Cube {

	private final OlapSchema _schema;
	private final String _name;

	public InMemoryCube(InMemoryOlapSchema schema, String name) {
		_schema = schema;
		_name = name;
		// Each construction appends, so two cubes of the same name give two entries.
		schema.getCubes().add(this);
	}

	public String getCubeName() {
		return _name;
	}

	public OlapSchema getOwningOlapSchema() {
		return _schema;
	}
}
