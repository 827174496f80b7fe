/*
 * Holds one hierarchy's descriptive values as read from the server and navigates from it to
 * related metadata. Getters return constructor values unchanged. getDimension, getDefaultMember,
 * getTopMember, getCube and getMembers each build a new Filter and query the metadata navigator,
 * which must be non-null. getLevels goes to the server through RemoteMetadata with the session
 * instead. Only getFilter keeps state: it builds its Filter on the first call and returns that
 * same object afterwards. Creation and update dates are not supported and throw OLAPException.
 */
package com.ralnoro.storage.olap.sasmdx;

import com.ralnoro.iom.SASMDX.ISession;
import com.ralnoro.storage.olap.CubeInterface;
import com.ralnoro.storage.olap.DimensionInterface;
import com.ralnoro.storage.olap.Filter;
import com.ralnoro.storage.olap.HierarchyInterface;
import com.ralnoro.storage.olap.LevelInterface;
import com.ralnoro.storage.olap.MemberInterface;
import com.ralnoro.storage.olap.MetadataInterface;
import com.ralnoro.storage.olap.OLAPException;

import java.util.Date;

/**
 * Implementation of the HierarchyInterface backed by a server session.
 */
public class Hierarchy implements HierarchyInterface {

    //The base resource bundle key to use with Hierarchy
    public static final String RB_KEY = "Hierarchy.";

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

	/** Cube name from server. */
	protected String cubeName;

	/** Description from server. */
	protected String description;

	/** Unique name of owner dimension. */
	protected String uniqueDimensionName;

	/** Number of members. */
	protected int memberCount;

	/** Name of default member. */
	protected String defaultMemberName;

	/** Unique name of top (All) member. */
	protected String allMemberName;

	/** Metadata navigation object, if associated. */
	protected MetadataInterface metadata;

	/** Metadata filter to apply to the hierarchy. */
	protected Filter filter;

	/** Hierarchy structure. */
	protected int structure;

	/**
	 * Construction.
	 * @param meta Metadata navigator encompassing this hierarchy.
	 * @param s Active server session.
	 * @throws OLAPException Basic error conditions.
	 */
	public Hierarchy(MetadataInterface meta, ISession s, String catalogName,
			String schemaName, String cubeName, String dimName, String name,
			String uName, String label, int memberCount, String defmem, String topmem,
			String desc, int structure) throws OLAPException {

		metadata = meta;
		_session = s;
		this.catalogName = catalogName;
		this.schemaName = schemaName;
		this.cubeName = cubeName;
		// dimName is stored as the owning dimension's unique name, which every navigation filter
		// here matches on.
		uniqueDimensionName = dimName;
		this.name = name;
		uniqueName = uName;
		this.label = label; 
		description = desc;
		this.memberCount = memberCount;
		defaultMemberName = defmem;
		allMemberName = topmem;
		this.structure = structure;
		// Left null so that getFilter can build it on first use.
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
	
	public int getStructure() {
	    return structure;
	}

	public DimensionInterface getDimension() throws OLAPException {

		if (metadata == null)
			throw new IllegalStateException( RB.getStringResource( RB_KEY, "noDimension.ex.txt" )) ;

		// This local Filter shadows the field, so the cached getFilter result is not touched. Only
		// the cube and unique dimension name narrow the query.
		Filter filter = new Filter();
		filter.setCubeName(cubeName);
		filter.setUniqueDimensionName(uniqueDimensionName);

		DimensionInterface[] dims = metadata.getDimensions(filter);

		// Zero matches and several matches both throw IllegalStateException.
		if (dims.length != 1)
			throw new IllegalStateException( RB.getStringResource( RB_KEY, "multipleDimension.ex.txt" ));

		return dims[0];

	}

	public int getMemberCount() throws OLAPException {
		return memberCount;
	}

	public MemberInterface getDefaultMember() throws OLAPException {

		if (metadata == null)
			throw new IllegalStateException( RB.getStringResource( RB_KEY, "noDimension.ex.txt" ) );

		Filter filter = new Filter();
		filter.setCubeName(cubeName);
		filter.setUniqueDimensionName(uniqueDimensionName);
		filter.setUniqueHierarchyName(uniqueName);
		filter.setUniqueMemberName(defaultMemberName);
		// The query narrows to one unique member name with member type 0, and exactly one match is
		// required.
		filter.setMemberType( 0 );

		MemberInterface[] members = metadata.getMembers(filter, 0, -1);

		if (members.length != 1)
			throw new IllegalStateException( RB.getStringResource( RB_KEY, "multipleMember.ex.txt" ));

		return members[0];
	}

	public MemberInterface getTopMember() throws OLAPException {

		if (metadata == null)
			throw new IllegalStateException( RB.getStringResource( RB_KEY, "noDimension.ex.txt" ) );

		Filter filter = new Filter();
		filter.setCubeName(cubeName);
		filter.setUniqueDimensionName(uniqueDimensionName);
		filter.setUniqueHierarchyName(uniqueName);
		filter.setUniqueMemberName(allMemberName);
		filter.setMemberType( 0 );

		MemberInterface[] members = metadata.getMembers(filter, 0, -1);

		// Unlike getDefaultMember, a missing or ambiguous top member yields null instead of an
		// exception, so callers must check for null.
		if (members.length != 1) 
			return null;

		return members[0];
	}

	/**
	 * Obtain the levels of this hierarchy from the server.
	 * @return Set of levels.
	 */
	public LevelInterface[] getLevels() throws OLAPException {

		// Catalog, schema and level names are set to empty strings rather than to this hierarchy's
		// catalog and schema.
		Filter filter = new Filter();
		filter.setCatalogName("");
		filter.setSchemaName("");
		filter.setCubeName(cubeName);
		filter.setUniqueDimensionName(uniqueDimensionName);
		filter.setUniqueHierarchyName(uniqueName);
		filter.setLevelName("");
		filter.setUniqueLevelName("");

		// This query uses the session directly, so it has no null check on metadata, unlike the
		// other navigation methods.
		return RemoteMetadata.LvlMetadata(metadata, _session, filter);
	}

	/**
	 * Unlike the per-call query filters, this one carries catalog, schema and hierarchy name. The
	 * same instance is returned on every call, so any change a caller makes to it persists.
	 */
	public Filter getFilter() throws OLAPException {
		if (filter == null) {
			filter = new Filter();
			filter.setCatalogName(catalogName);
			filter.setSchemaName(schemaName);
			filter.setCubeName(cubeName);
			filter.setUniqueDimensionName(uniqueDimensionName);
			filter.setHierarchyName(name);
			filter.setUniqueHierarchyName(uniqueName);
		}
		return filter;
	}

	public MetadataInterface getMetadata() throws OLAPException {
		return metadata;
	}
	
	public CubeInterface getCube() throws OLAPException {

		if (metadata == null)
			throw new IllegalStateException( RB.getStringResource( "noCube.ex.txt" ));

		Filter filter = new Filter();

		filter.setCatalogName(catalogName);
		filter.setSchemaName(schemaName);
		filter.setCubeName(cubeName);

		// The first cube is taken without checking the count, so an empty result throws
		// ArrayIndexOutOfBoundsException.
		CubeInterface[] cs = metadata.getCubes(filter);

		return cs[0];
	}

	public MemberInterface[] getMembers() throws OLAPException {
		
		if (metadata == null)
			throw new IllegalStateException( RB.getStringResource( "noCube.ex.txt") );
			
		// The filter omits the hierarchy name and all member fields, so every member under this
		// unique hierarchy name matches, starting at row 0 with a row count of -1.
		Filter f = new Filter();
		
		f.setCatalogName(catalogName);
		f.setSchemaName(schemaName);
		f.setCubeName(cubeName);
		f.setUniqueDimensionName(uniqueDimensionName);
		f.setUniqueHierarchyName(uniqueName);
		
		return metadata.getMembers(f, 0, -1);
	}

    public Date getCreationDateTime() throws OLAPException {
        throw new OLAPException(RB.getStringResource("methodNotSupported.ex.txt"));
    }
    
    public Date getUpdateDateTime() throws OLAPException {
        throw new OLAPException(RB.getStringResource("methodNotSupported.ex.txt"));
    }

}
