package com.ralnoro.storage.olap.sasmdx;

import com.ralnoro.iom.SASMDX.ISession;
import com.ralnoro.storage.olap.CubeInterface;
import com.ralnoro.storage.olap.DimensionInterface;
import com.ralnoro.storage.olap.Filter;
import com.ralnoro.storage.olap.HierarchyInterface;
import com.ralnoro.storage.olap.MemberInterface;
import com.ralnoro.storage.olap.MetadataInterface;
import com.ralnoro.storage.olap.OLAPException;

import java.util.Date;

/**
 * Implementation of the DimensionInterface backed by a server session.
 */
public class Dimension implements DimensionInterface {

    //The base resource bundle key to use with Dimension
    public static final String RB_KEY = "Dimension.";

	/** Server session. */
	protected ISession _session;

	/** Catalog name. */
	protected String catalogName;

	/** Schema name. */
	protected String schemaName;
	
	/** Label from server. */
	protected String label;

	/** Name from server. */
	protected String name;

	/** Unique name from server. */
	protected String uniqueName;

	/** Cached cube name */
	protected String cubeName;
	
	/** Description from server. */
	protected String description;

	/** Dimension type. */
	protected int type;

	/** Number of members according to server. */
	protected int nMems;

	/**
	 * Unique name of the default hierarchy; getDefaultHierarchy looks it up by this value.
	 */
	protected String defaultHierName;
	
	/** Metadata navigation object, if associated. */
	protected MetadataInterface metadata;
	
	protected Filter filter;
	
	/**
	 * Construction.
	 * @param meta Metadata navigator encompassing this dimension.
	 * @param s Active server session.
	 * @throws OLAPException Basic error conditions.
	 */
	public Dimension(MetadataInterface meta, ISession s, String catName, String schName, String cubName, 
			         String name, String uName, String label, int type, int mems, 
			         String dhName, String desc) throws OLAPException {
	    
	    catalogName = catName;
	    schemaName = schName;
	    cubeName = cubName;
		this.name = name;
		uniqueName = uName;
		this.label = label;
		this.type = type;
		this.description = desc;
		nMems = mems;
		this.defaultHierName = dhName;
		metadata = meta;
		_session = s;

		this.description = desc;

		filter = null;
	}

	public String getName() throws OLAPException {
		return name;
	}
	
	public String getLabel() throws OLAPException {
		return label;
	}

	public String getUniqueName() throws OLAPException {
		return uniqueName;
	}

	public String getDescription() throws OLAPException {
		return description;
	}

	/**
	 * Asks the server on each call. Anything other than exactly one cube throws
	 * IllegalStateException, with a message key looked up without RB_KEY.
	 */
	public CubeInterface getCube() throws OLAPException {
		
		Filter flt = new Filter();
		flt.setCatalogName( catalogName );
		flt.setSchemaName( schemaName );
		flt.setCubeName( cubeName );
		
		CubeInterface[] a = RemoteMetadata.CubeMetadata( metadata, _session, flt );
		
		// Exactly one cube is expected.
		if ( a.length != 1 )
			throw new IllegalStateException( RB.getStringResource( "multipleCube.ex.txt" ) );

		return a[0];
	}

	/**
	 * Needs a metadata navigator. Start row 0 with count -1 is the request CacheableInfo treats as
	 * reading to the end.
	 */
	public MemberInterface[] getMembers() throws OLAPException {
		
		if (metadata == null)
			throw new IllegalStateException( RB.getStringResource( "noCube.ex.txt" ) );
			
		Filter f = new Filter();
		
		f.setCatalogName(catalogName);
		f.setSchemaName(schemaName);
		f.setCubeName(cubeName);
		f.setUniqueDimensionName(uniqueName);
		
		return metadata.getMembers(f,0,-1);
	}

	public int getType() throws OLAPException {
		return type;
	}

	/**
	 * The count supplied at construction; the server is not asked again.
	 */
	public int getMemberCount() throws OLAPException {
		return nMems;
	}

	/**
	 * Anything other than exactly one match, whether none or several, throws
	 * IllegalStateException.
	 */
	public HierarchyInterface getDefaultHierarchy() throws OLAPException {
	    
	    Filter f = new Filter();
	    
	    f.setCatalogName(catalogName);
	    f.setSchemaName(schemaName);
	    f.setCubeName(cubeName);
	    f.setDimensionName(name);
	    f.setUniqueDimensionName(uniqueName);
	    f.setUniqueHierarchyName(defaultHierName);
	    
	    HierarchyInterface[] his = RemoteMetadata.HierMetadata(metadata, _session, f);
	    
	    if (his.length != 1)
	        throw new IllegalStateException(RB.getStringResource(RB_KEY, "multipleHierarchy.ex.txt"));
	    
	    return his[0];
	}

	/**
	 * Obtain the hierarchies associated with this dimension from the server.
	 * @return Set of hierarchies.
	 */
	public HierarchyInterface[] getHierarchies() throws OLAPException {

		// Uses the shared filter from getFilter, so changes a caller made to that object also
		// narrow this query.
		if (filter == null)
			filter = getFilter();
		
		return RemoteMetadata.HierMetadata(metadata, _session, filter);
	}

	/**
	 * Created once and then shared. Both the plain and the unique dimension name are set.
	 */
	public Filter getFilter() throws OLAPException {
		if (filter == null) {
			filter = new Filter();
			filter.setCatalogName(catalogName);
			filter.setSchemaName(schemaName);
			filter.setCubeName(cubeName);
			filter.setDimensionName(name);
			filter.setUniqueDimensionName(uniqueName);
		}
		return filter;
	}

	public MetadataInterface getMetadata() throws OLAPException {
		return metadata;
	}
	
	/**
	 * Creation and update times are not supported here; both getters always throw OLAPException.
	 */
	public Date getCreationDateTime() throws OLAPException {
	    throw new OLAPException(RB.getStringResource("methodNotSupported.ex.txt"));
	}
	
	public Date getUpdateDateTime() throws OLAPException {
	    throw new OLAPException(RB.getStringResource("methodNotSupported.ex.txt"));
	}

}
