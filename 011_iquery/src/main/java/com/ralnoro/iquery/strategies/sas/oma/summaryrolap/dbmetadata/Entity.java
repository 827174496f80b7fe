package com.ralnoro.iquery.strategies.sas.oma.summaryrolap.dbmetadata;

import com.ralnoro.storage.olap.CubeInterface;
import com.ralnoro.storage.olap.Filter;
import com.ralnoro.storage.olap.MetadataEntityInterface;
import com.ralnoro.storage.olap.MetadataInterface;

import java.util.Date;

/**
 * What the in-memory metadata objects of a summary cube share: names, label, the cube and the
 * metadata they belong to.
 */
abstract class Entity implements MetadataEntityInterface {

	private String _name;
	private String _uniqueName;
	private String _label;
	private Cube _cube;
	private Metadata _metadata;
	private final Date _created = new Date();

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
	}

	public String getUniqueName() {
		return _uniqueName;
	}

	public void setUniqueName(String uniqueName) {
		_uniqueName = uniqueName;
	}

	public String getLabel() {
		return _label;
	}

	public void setLabel(String label) {
		_label = label;
	}

	public String getDescription() {
		return _label;
	}

	public Date getCreationDateTime() {
		return _created;
	}

	public Date getUpdateDateTime() {
		return _created;
	}

	public CubeInterface getCube() {
		return _cube;
	}

	public void setCube(Cube cube) {
		_cube = cube;
	}

	public MetadataInterface getMetadata() {
		return _metadata;
	}

	public void setMetadata(Metadata metadata) {
		_metadata = metadata;
	}

	/** The filter that selects this object: its cube and its name. */
	public Filter getFilter() {
		Filter f = new Filter();
		if (_cube != null)
			f.setCubeName(_cube.getName());
		return f;
	}
}
