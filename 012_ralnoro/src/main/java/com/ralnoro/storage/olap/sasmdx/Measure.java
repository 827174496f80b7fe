package com.ralnoro.storage.olap.sasmdx;

import com.ralnoro.iom.SASMDX.ISession;
import com.ralnoro.storage.olap.CubeInterface;
import com.ralnoro.storage.olap.Filter;
import com.ralnoro.storage.olap.MeasureInterface;
import com.ralnoro.storage.olap.MetadataInterface;
import com.ralnoro.storage.olap.OLAPException;

import java.util.Date;

/** Defines a metadata measure. */
public class Measure implements MeasureInterface
{
	public final static String RB_KEY = "Measure.";
	/** metadata catalog name. */
	protected String catalogName;
	/** metadata schema name. */
	protected String schemaName;
	/** metadata cube name. */
	protected String cubeName;
	/** metadata measure name. */
	protected String name;
	/** metadata measure unique name. */
	protected String uniqueName;
	/** metadata measure label. */
	protected String label;
	/** metadata measure description. */
	protected String description;
	/** metadata measure data type. */
	protected int dataType;
	/** metadata measure aggregator. */
	protected int aggregator;
	/** metadata measure unit. */
	protected String unit;
	/** metadata object for this measure, may be null */
	protected MetadataInterface metadata;
	/** SASMDX Session */
	protected ISession _session;

	/** Measure filter, created on first request */
	protected Filter filter;

	/**
	 * Constructor.
	 * @param metadata metadata oject for this measure
	 * @param session SASMDX Session
	 * @param catalogName metadata catalog name
	 * @param schemaName metadata schema name
	 * @param cubeName metadata cube name
	 * @param name metadata measure name
	 * @param uniqueName metadata measure unique name
	 * @param label metadata measure label
	 * @param dataType metadata measure data type
	 * @param aggregator metadata measure aggregator
	 * @param unit metadata measure unit
	 * @param description metadata measure description
	 * @exception OLAPException
	 */
	public Measure(MetadataInterface metadata,
	               ISession session,
	               String catalogName,
	               String schemaName,
	               String cubeName,
	               String name,
	               String uniqueName,
	               String label,
	               int dataType,
	               int aggregator,
	               String unit,
	               String description) throws OLAPException {

		// Arguments are stored as given. The filter is left null and built on first call to
		// getFilter.
		this.catalogName = catalogName;
		this.schemaName = schemaName;
		this.cubeName = cubeName;
		this.name = name;
		this.uniqueName = uniqueName;
		this.label = label;
		this.description = description;
		this.dataType = dataType;
		this.aggregator = aggregator;
		this.unit = unit;
		this.metadata = metadata;
		_session = session;
		filter = null;
	}//constructor

	/**
	 * Returns a String representing the name of this measure.
	 * @return a String representing the name of this measure.
	 * @exception OLAPException the OLAPException that needs to be handled.
	 */
	public String getName() throws OLAPException{
		return name;
	}//getName

	/**
	 * Returns a String representing a label associated with this measure.
	 * @return a String representing a label associated with this measure.
	 * @exception OLAPException the OLAPException that needs to be handled.
	 */
	public String getLabel() throws OLAPException{
		return label;
	}//getLabel

	/**
	 * Returns a String representing the unique name for this measure.
	 * @return a String representing the unique name for this measure.
	 * @exception OLAPException the OLAPException that needs to be handled.
	 */
	public String getUniqueName() throws OLAPException{
		return uniqueName;
	}//getUniqueName

	/**
	 * Returns a String which contains a textual description of the measure.
	 * @return a String which contains a textual description of the measure.
	 * @exception OLAPException the OLAPException that needs to be handled.
	 */
	public String getDescription() throws OLAPException{
		return description;
	}//getDescription

	/**
	 * Returns the {@link CubeInterface} which contains this measure.
	 * @return the {@link CubeInterface} which contains this measure.
	 * @exception OLAPException
	 */
	public CubeInterface getCube() throws OLAPException{
		// Cube lookup needs a metadata object. Without one this throws IllegalStateException
		// rather than OLAPException.
		if(metadata == null){
			throw new IllegalStateException(RB.getStringResource("noCube.ex.txt"));
		}
		// Only catalog, schema and cube name are set, so the lookup selects the cube that contains
		// this measure.
		Filter f = new Filter();
		f.setCatalogName(catalogName);
		f.setSchemaName(schemaName);
		f.setCubeName(cubeName);
		CubeInterface[] cube = metadata.getCubes(f);
		// Exactly one cube must match. Both zero and several matches throw IllegalStateException.
		if(cube.length != 1){
			throw new IllegalStateException(RB.getStringResource(
					"multipleCube.ex.txt"));
		}
		return cube[0];
	}//getCube

	/**
	 * Returns the java.lang data type of the measure; always null here.
	 * @return null.
	 * @exception OLAPException
	 */
	public Class getDataType() throws OLAPException{
		// Always returns null, so callers must handle a null Class.
		return null;
	}//getDataType

	/**
	 * Returns one of the following measureAggregator(s): SUM, MIN, MAX, COUNT,
	 * UNKNOWN. For more information on these aggregators, see {@link
	 * Aggregator}.
	 * @return one of the following measureAggregator(s): SUM, MIN, MAX, COUNT,
	 UNKNOWN.
	 * @exception OLAPException the OLAPException that needs to be handled.
	 */
	public int getAggregator() throws OLAPException{
		return aggregator;
	}//getAggregator

	/**
	 * Returns a unit associated with the measure.
	 * @return a unit associated with the measure.
	 * @exception OLAPException the OLAPException that needs to be handled.
	 */
	public String getUnit() throws OLAPException{
		return unit;
	}//getUnit

	/**
	 * Returns a {@link Filter} containing the filter critieria that was passed into the
	 * search for this measure.
	 * @return a {@link Filter} containing the filter critieria that was passed into the
	 * search for this measure.
	 * @exception OLAPException the OLAPException that needs to be handled.
	 */
	public Filter getFilter() throws OLAPException{
		// Built once and then reused. Every call returns the same Filter object, so changes made
		// by a caller persist.
		if(filter == null){
			filter = new Filter();
			filter.setCatalogName(catalogName);
			filter.setSchemaName(schemaName);
			filter.setCubeName(cubeName);
			filter.setMeasureName(name);
			filter.setUniqueMeasureName(uniqueName);
		}
		return filter;
	}//getFilter

	/**
	 * Returns the {@link Metadata} associated with this measure.
	 * @return the {@link Metadata} associated with this measure.
	 * @exception OLAPException
	 */
	public MetadataInterface getMetadata() throws OLAPException{
		return metadata;
	}//getMetadata

	/**
	 * returns the creation time.
	 * @return creation time.
	 */

	public Date getCreationDateTime() throws OLAPException {
		// Always throws. Creation time is not available for a measure.
		throw new OLAPException(RB.getStringResource(
				"methodNotSupported.ex.txt"));
	}

	/**
	 * returns the last update time.
	 * @return update time.
	 */
	public Date getUpdateDateTime() throws OLAPException {
		// Always throws. Update time is not available for a measure.
		throw new OLAPException(RB.getStringResource(
				"methodNotSupported.ex.txt"));
	}
}
