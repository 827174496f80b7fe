package com.ralnoro.storage.olap.sasmdx;

import com.ralnoro.iom.SASMDX.ISession;
import com.ralnoro.storage.olap.CubeInterface;
import com.ralnoro.storage.olap.DimensionInterface;
import com.ralnoro.storage.olap.Filter;
import com.ralnoro.storage.olap.MeasureInterface;
import com.ralnoro.storage.olap.MetadataInterface;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.SchemaInterface;

import java.util.Date;

/**
 * Implementation of the CubeInterface backed by a server session.
 */
public class Cube implements CubeInterface {

    protected ISession _session;

	protected String label;
	
	protected String name;
	
	protected String type;
	
	protected String description;
	
	protected String schemaName;
	
	protected String catalogName;
	
	protected Date creationDateTime;
	
	protected Date updateDateTime;
		
	protected MetadataInterface metadata;
	
	protected Filter filter;

	protected SchemaInterface schema;
	
	protected boolean isDrillthroughEnabled;
	
	/**
	 * Construction.
	 * @param metadata Metadata navigator encompassing this cube.
	 * @param session Active server session.
	 * @throws OLAPException Basic error conditions.
	 */	
	public Cube( MetadataInterface metadata, ISession session, String _catalogName, String _schemaName,
			       String _cubeName, String _cubeType, Date _createdDateTime, Date _updatedDateTime, 
			       String _description, boolean _drillthroughEnabled ) throws OLAPException
    {
		this.metadata		= metadata;
		this._session 			= session;
		
		this.catalogName 	= _catalogName;
		// No separate label reaches the constructor, so the label is the cube name.
		this.label 			= _cubeName;
		this.name 			= _cubeName;
		this.type 			= _cubeType;
		this.schemaName 	= _schemaName;
		this.creationDateTime	= _createdDateTime;
		this.updateDateTime	= _updatedDateTime;

		// Left null so getFilter builds it on first use.
		this.filter 		= null;
		this.description 	= _description;
		this.isDrillthroughEnabled = _drillthroughEnabled;
    }

	/* Name and unique name are one and the same.
	 */	
	public String getName() throws OLAPException {
		return name;
	}

	/* Name and unique name are one and the same.
	 */	
	public String getUniqueName() throws OLAPException {
		return name;
	}

	public String getLabel() throws OLAPException {
		return label;
	}

	public String getType() {
		return type;
	}

	public Date getCreationDateTime() throws OLAPException {
		return creationDateTime;
	}

	public Date getUpdateDateTime() throws OLAPException {
		return updateDateTime;
	}

	public String getDescription() throws OLAPException {
		return description;
	}
	
	public boolean isDrillThroughEnabled() {
		return isDrillthroughEnabled;
	}
	
	/**
	 * Built on the first call and reused after that, so the schema object is never refreshed.
	 */
	public SchemaInterface getSchema( ) throws OLAPException {
	    if (schema == null)
	        schema = new Schema( metadata, _session, schemaName );
	        
	    return schema;
	}

	/**
	 * Obtain the dimensions of this cube from the server.
	 * @return Set of dimensions.
	 */
	public DimensionInterface[] getDimensions() throws OLAPException {

		// This cube's catalog, schema and name narrow this query, as in getMeasures. Dimension
		// names are set to empty strings.
		Filter dimfilter = new Filter();

		dimfilter.setCatalogName( catalogName );
		dimfilter.setSchemaName( schemaName );
		dimfilter.setCubeName(name);
		dimfilter.setDimensionName("");
		dimfilter.setUniqueDimensionName("");
		return RemoteMetadata.DimMetadata(metadata, _session, dimfilter);

	}

	/**
	 * Obtain the measures of this cube from the server.
	 * @return Set of Measure objects.
	 */
	public MeasureInterface[] getMeasures() throws OLAPException {
		
		Filter mfilter = new Filter();

		mfilter.setCatalogName( catalogName );
		mfilter.setSchemaName( schemaName );
		mfilter.setCubeName( name );

		return RemoteMetadata.MeasureMetadata(metadata, _session, mfilter);
	}

	/**
	 * Built once, and the same instance is returned afterward, so a caller's changes to it persist
	 * across calls.
	 */
	public Filter getFilter() {
		if (filter == null) {
			filter = new Filter();
			filter.setCatalogName(catalogName);
			filter.setSchemaName(schemaName);
			filter.setCubeName(name);
		}
		return filter;
	}

	public MetadataInterface getMetadata() throws OLAPException {
		return metadata;
	}

	/**
	 * Obtain string repesentation of the cube.
	 * @return Cube name.
	 */
	public String toString() { return name; }

}
