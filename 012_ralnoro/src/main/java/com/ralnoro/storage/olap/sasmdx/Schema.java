package com.ralnoro.storage.olap.sasmdx;

import com.ralnoro.iom.SASMDX.ISession;
import com.ralnoro.storage.olap.CubeInterface;
import com.ralnoro.storage.olap.Filter;
import com.ralnoro.storage.olap.MetadataInterface;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.SchemaInterface;

/**
 *
 *
 * A <code>com.ralnoro.storage.olap.Schema</code> metadata object provides access to the cubes in a
 * schema.
 *
 *
*/

// Concrete Class
public class Schema implements SchemaInterface {


   	/**
  	 * The label for this object
  	 */
    protected String label;

    /**
  	 * The name of this object
  	 */
    protected String name;

    /**
     * The metadata this object belongs to
     */
    protected MetadataInterface metadata;

    /**
  	 * The SASMDX session for this object
  	 */
    protected ISession _session;

   	/**
  	 * The filter for this object
  	 */
      protected Filter filter;


    ///////////////
    // constructors
    // ///////////

   	/**
  	 * Create an object for the schema specified.
     *
     * @param metadata the metadata to which this object belongs
     * @param _session session
  	 * @param schema the name of the schema
  	 */
    public  Schema(MetadataInterface metadata, com.ralnoro.iom.SASMDX.ISession _session, String schema) throws OLAPException {

    	this.metadata = metadata;
    	this._session = _session;
    	// The label is always the same as the schema name.
    	this.label = schema;
    	this.name = schema;

   	}

   	/**
  	 * Return the name of the schema.
  	 *
  	 * @return the schema name
  	 */
    public String getName() throws OLAPException {
    	return this.name;
    }


    /**
  	 * Return the label of the schema.
  	 *
  	 * @return the schema label
  	 */
    public String getLabel() throws OLAPException
    {
        return this.label;
    }

    /**
     * Returns the cube metadata objects contained within this schema.
     *
     * @return an array of the cube metadata objects
     * @throws OLAPException if an error occurs in the OLAP server provider
     */
    public CubeInterface[] getCubes()
            throws OLAPException
    {
    	Filter filter = new Filter();
    	filter.setCatalogName("");
    	filter.setSchemaName("");
    	filter.setCubeName("");
        // Cube lookup is delegated to RemoteMetadata with this schema's metadata and session.
        return RemoteMetadata.CubeMetadata(metadata, _session, filter );

    }

    /**
   	 * Returns the filter for this schema.
   	 * @return filter object for this schema
     * @throws OLAPException if an error occurs in the OLAP server provider
   	 */
   	public Filter getFilter() throws OLAPException {

   		// Built once, with only the schema name set. The same instance is returned on every call.
   		if ( this.filter == null ) {

   			this.filter = new Filter();
   			this.filter.setSchemaName( this.name );

   		}

   		return this.filter;

   	}

        /**
   	 * Returns the metadata containing this object.
   	 * @return metadata containing this object
   	 */
   	public MetadataInterface getMetadata() throws OLAPException {

   		return metadata;

   	}


}
