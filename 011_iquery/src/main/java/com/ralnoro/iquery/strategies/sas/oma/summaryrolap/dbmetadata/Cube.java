/*
 * Presents a summary cube through the OLAP cube interface, with a fixed type and no schema,
 * drill-through or measures; its dimensions come from the attached metadata.
 */
package com.ralnoro.iquery.strategies.sas.oma.summaryrolap.dbmetadata;

import com.ralnoro.storage.olap.CubeInterface;
import com.ralnoro.storage.olap.DimensionInterface;
import com.ralnoro.storage.olap.MeasureInterface;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.SchemaInterface;

/**
 * The cube of a summary built in memory; its dimensions are those of its metadata.
 */
public class Cube extends Entity implements CubeInterface {

	public String getType() {
		return "CUBE";
	}

	public boolean isDrillThroughEnabled() {
		return false;
	}

	public SchemaInterface getSchema() {
		return null;
	}

	/**
	 * Empty without metadata; the null filter is harmless because Metadata ignores filters and
	 * returns all its dimensions.
	 */
	public DimensionInterface[] getDimensions() throws OLAPException {
		return getMetadata() == null ? new DimensionInterface[0] : getMetadata().getDimensions(null);
	}

	public MeasureInterface[] getMeasures() {
		return new MeasureInterface[0];
	}
}
