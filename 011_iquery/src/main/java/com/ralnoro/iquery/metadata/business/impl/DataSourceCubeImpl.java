/*
 * Binds a cube and its server to a model, both fixed at construction, and labels the source with
 * the cube's name.
 */
package com.ralnoro.iquery.metadata.business.impl;

import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.BusinessModel;
import com.ralnoro.iquery.metadata.business.DataSourceCube;
import com.ralnoro.iquery.metadata.physical.Cube;
import com.ralnoro.iquery.metadata.physical.SoftwareServer;

/**
 * A data source over a cube of an OLAP schema on an OLAP server.
 */
public class DataSourceCubeImpl extends BusinessModelResourceImpl implements DataSourceCube {

	private final SoftwareServer _server;
	private final Cube _cube;

	public DataSourceCubeImpl(BusinessModel model, SoftwareServer server, Cube cube) throws MetadataException {
		super(model);
		_server = server;
		_cube = cube;
		// The label is copied once and does not follow later changes. A MetadataException from
		// getCubeName passes out of the constructor.
		setLabel(cube.getCubeName());
	}

	public SoftwareServer getServer() {
		return _server;
	}

	public Cube getCube() {
		return _cube;
	}
}
