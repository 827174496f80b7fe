package com.ralnoro.storage.olap.sasmdx;

import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;
import com.ralnoro.iom.SASMDX.ISession;
import com.ralnoro.iom.SASMDX.PropType;
import com.ralnoro.storage.olap.CubeInterface;
import com.ralnoro.storage.olap.Filter;
import com.ralnoro.storage.olap.HierarchyInterface;
import com.ralnoro.storage.olap.LevelInterface;
import com.ralnoro.storage.olap.MemberInterface;
import com.ralnoro.storage.olap.MetadataInterface;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.PropertyInterface;

import java.util.ArrayList;
import java.util.Date;

/**
 * A Level.
 */
public class Level implements LevelInterface
{

	/**
	 * Prefix joined to the message key when getHierarchy looks up its IllegalStateException texts.
	 */
	public final static String RB_KEY = "Level.";
	/** ISession */
	protected ISession _session;

	/**  metadata object for this level, may be null */
	protected MetadataInterface metadata;
	/** metadata catalog name */
	protected String catalogName;
	/** metadata schema name */
	protected String schemaName;
	/** metadata cube name */
	protected String cubeName;
	/** metadata unique dimension name */
	protected String uniqueDimensionName;
	/** metadata unique hierarchy name */
	protected String uniqueHierarchyName;
	/** metadata level name */
	protected String name;
	/** metadata level unique name */
	protected String uniqueName;
	/** metadata level label */
	protected String label;
	/** metadata level description */
	protected String description;
	/** metadata level type */
	protected int type;
	/** metadata level member count */
	protected int memberCount;
	/** metadata level depth */
	protected int depth;
	/** metadata level properties */
	protected PropertyInterface[] properties;

	/** Level filter used when retrieving members */
	protected Filter filter;

	// allMemberRetrieved indicates that all members of this level have been
	// retrieved.
	/** allMemberRetrieved indicates that all members of this level have been
	 * retrieved. */
	protected boolean allMembersRetrieved;
	// memberRanges contains an entry for each contiguous location of members
	// that have been retrieved.
	/** memberRanges contains an entry for each contiguous location of members * that have been retrieved. */
	protected ArrayList memberRanges;

	/**
	 * Constructor.
	 * @param metadata metadata object for this level
	 * @param session SASMDX Session Object
	 * @param catalogName metadata catalog name
	 * @param schemaName metadata schema name
	 * @param cubeName metadata cube name
	 * @param uniqueDimensionName metadata unique dimension name
	 * @param uniqueHierarchyName metadata unique hierarchy name
	 * @param name metadata level name
	 * @param uniqueName metadata level unique name
	 * @param label metadata level label
	 * @param type metadata level type
	 * @param memberCount metadata level member count
	 * @param depth metadata level depth
	 * @param description metadata level description
	 * @exception OLAPException
	 */
	public Level(MetadataInterface metadata, ISession session, String catalogName, String schemaName, String cubeName,
	String uniqueDimensionName, String uniqueHierarchyName, String name, String uniqueName, String label, int type,
	int memberCount, int depth, String description) throws OLAPException{
		// Arguments are stored as given. Properties and filter start null and are built on first
		// request, then cached.
		this.metadata = metadata;
		this._session = session;
		this.catalogName = catalogName;
		this.schemaName = schemaName;
		this.cubeName = cubeName;
		this.uniqueDimensionName = uniqueDimensionName;
		this.uniqueHierarchyName = uniqueHierarchyName;
		this.name = name;
		this.uniqueName = uniqueName;
		this.label = label;
		this.description = description;
		this.type = type;
		this.memberCount = memberCount;
		this.depth = depth;
		properties = null;
		filter = null;
	}

	/**
	 * Returns a String representing the name of this level.
	 * @return a String representing the name of this level.
	 * @exception OLAPException the OLAPException that needs to be handled.
	 */
	public String getName() throws OLAPException{
		return name;
	}

	/**
	 * Returns a String representing a label associated with this level.
	 * @return a String representing a label associated with this level.
	 * @exception OLAPException the OLAPException that needs to be handled.
	 */
	public String getLabel() throws OLAPException{
		return label;
	}

	/**
	 * Returns a String representing the unique name for this level.
	 * @return a String representing the unique name for this level.
	 * @exception OLAPException the OLAPException that needs to be handled.
	 */
	public String getUniqueName() throws OLAPException{
		return uniqueName;
	}

	/**
	 * Returns a String which contains a textual description of the level.
	 * @return a String which contains a textual description of the level.
	 * @exception OLAPException
	 */
	public String getDescription() throws OLAPException{
		return description;
	}

	/**
	 * Returns the {@link HierarchyInterface} which contains this level.
	 * @return the {@link HierarchyInterface} which contains this level.
	 * @exception OLAPException the OLAPException that needs to be handled.
	 */
	public HierarchyInterface getHierarchy() throws OLAPException{
		// Hierarchy lookup needs a metadata object. Without one this throws IllegalStateException
		// rather than OLAPException.
		if(metadata == null){
			throw new IllegalStateException(RB.getStringResource(RB_KEY, "noHierarchy.ex.txt"));
		}
		// The filter names only the catalog, schema, cube, dimension and hierarchy, so the match
		// is the hierarchy that holds this level, not the level itself.
		Filter f = new Filter();
		f.setCatalogName(catalogName);
		f.setSchemaName(schemaName);
		f.setCubeName(cubeName);
		f.setUniqueDimensionName(uniqueDimensionName);
		f.setUniqueHierarchyName(uniqueHierarchyName);
		HierarchyInterface[] hierarchy = metadata.getHierarchies(f);
		// Exactly one hierarchy must match. Both zero and several matches throw
		// IllegalStateException.
		if(hierarchy.length != 1){
			throw new IllegalStateException(RB.getStringResource(RB_KEY, "multipleHierarchy.ex.txt"));
		}
		return hierarchy[0];
	}

	/**
	 * Returns an int containing the number of {@link MemberInterface}s in the
	 * level. If the number of members is not counted when the level is
	 * retrieved, the number returned may be > the actual number of members, or
	 * may be MemberCount.estimate. Typically a back end database does not count
	 * members, in order to improve getLevels performance. For example, a level
	 * may have MemberCount.estimate for its member count, until the members of
	 * the level are actually accessed, at which point, a count of members is
	 * done.
	 * @return an int containing the number of members in the level.
	 * @exception OLAPException the OLAPException that needs to be handled.
	 */
	public int getMemberCount() throws OLAPException{
		return memberCount;
	}

	/**
	 * Returns one of the following levelType(s): Time, Geography, Organization,
	 * Bill of Materials, Quantitative, Account, Channel, Promotion, Scenario,
	 * Utility, Currency, Rates, Source, or Unknown. For more information on
	 * these level types, see {@link Level}.
	 * @return one of the following levelType(s): Time, Geography, Organization,
	 * Bill of Materials, Quantitative, Account, Channel, Promotion, Scenario,
	 * Utility, Currency, Rates, Source, or Unknown.
	 * @exception OLAPException the OLAPException that needs to be handled.
	 */
	public int getType() throws OLAPException{
		return type;
	}

	/**
	 * Returns the depth of the level with respect to the root member of the
	 * {@link HierarchyInterface}. The top most level of the
	 * {@link HierarchyInterface} is always 0. Any level which is immediately
	 * beneath a level with depth n, has depth n + 1.
	 * @return the depth of the level with respect to the root member of the
	 * {@link HierarchyInterface}.
	 * @exception OLAPException
	 * @see {@link HierarchyInterface}
	 */
	public int getDepth() throws OLAPException{
		return depth;
	}

	/**
	 * Returns an array of {@link Member}s which are in the level. Note: this
	 * may retrieve all the members of the level from the source for a large
	 * level. To receive a slice of the entire array of members, use {@link
	 * Level#getMembers(int startPos, int count)}
	 * @return an array of {@link Member}s which are in the level.
	 * @exception OLAPException
	 */
	public MemberInterface[] getMembers() throws OLAPException{
		// A count of -1 requests every member from position 0, which can be costly on a large
		// level.
		return getMembers(0, -1);
	}

	/**
	 * Returns an array of {@link MemberInterface}s which are in the level. The
	 * range of members in that array is specified by the rangeOffset and range
	 * size parameters. If the specified range is bigger than the number of
	 * available members in the level, only the available members are returned. * For example, for months in the year 2002, you would use a filter to
	 * narrow the available members. You could also specify a range size of 12
	 * to make sure that only 12 members are returned. Note: this method is
	 * generally more efficient than {@link LevelInterface#getMembers()} for a
	 * large set of members, only because it returns only a small slice of the
	 * total number of members.
	 * @param startPos offset from the beginning of range of members to start
	 * @param count number of members to retrieve
	 * @return an array of {@link MemberInterface}s which are in the level.
	 * @exception OLAPException
	 */
	public MemberInterface[] getMembers(int startPos, int count) throws OLAPException{
		// The filter is cached, so any change a caller makes to the object returned by getFilter
		// also changes later member retrievals.
		if(filter == null){
			// create default filter to get all members in the level
			filter = getFilter();
		}
		// startPos and count are passed through unchecked. Range handling is left to
		// RemoteMetadata.MemMetadata.
		MemberInterface[] membersUsed = RemoteMetadata.MemMetadata(metadata, _session, filter, startPos, count);

		return membersUsed;
	}

	// get the metadata for the properties on this level
	/**
	 * Returns an array of {@link PropertyInterface}s for this level.
	 * @return an array of {@link PropertyInterface}s for this level.
	 * @exception OLAPException
	 */
	public PropertyInterface[] getProperties() throws OLAPException{
		// Properties are fetched from the server once. Later calls return the same array.
		if(properties == null){
			// These holders are out-parameters that PropMetadata fills as parallel sequences,
			// indexed alike.
			StringSeqHolder retMemberNames = new StringSeqHolder();
			StringSeqHolder retMemberUniqueNames = new StringSeqHolder();
			StringSeqHolder retLevelUniqueNames = new StringSeqHolder();
			StringSeqHolder retPropertyNames = new StringSeqHolder();
			StringSeqHolder retPropertyCaptions = new StringSeqHolder();
			LongSeqHolder retPropertyDataTypes = new LongSeqHolder();
			LongSeqHolder retPropertyFlags = new LongSeqHolder();
			StringSeqHolder retPropertyDescriptions = new StringSeqHolder();
			/** PropMetadata is in RemoteMetadata and is used by
			 *  Level and also by Member
			 */
			int rc =
				RemoteMetadata.PropMetadata(_session, "", "", cubeName, "", "", uniqueName, "",
				"",
				PropType.PropTypeMember, retMemberNames, retMemberUniqueNames, retLevelUniqueNames,
				retPropertyNames, retPropertyCaptions, retPropertyDataTypes, retPropertyFlags,
				retPropertyDescriptions);

			// rc is the number of properties returned, and entry i is built from index i of each
			// holder. When rc is 0 the result is an empty array, which is still cached, so the
			// server is not asked again.
			properties = new PropertyInterface[rc];
			for(int i = 0; i < rc; i++){
				// A level property has no member, so null and an empty member unique name are
				// passed.
				properties[i] =
				    new Property(metadata, this._session, cubeName, this, uniqueName, null, "", retPropertyNames.value[i], retPropertyCaptions.value[i],
				        retPropertyDataTypes.value[i],
				        retPropertyFlags.value[i], retPropertyDescriptions.value[i]);
			}
		}
		return properties;
	}

	/**
	 * Returns a {@link Filter} containing the filter criteria that was passed into the
	 * search for this level.
	 * @return a {@link Filter} containing the filter criteria that was passed into the
	 * search for this level.
	 * @exception OLAPException
	 */
	public Filter getFilter() throws OLAPException{
		// Built once and then reused. The filter adds the level name, unique level name and depth
		// to the cube path.
		if(filter == null){
			filter = new Filter();
			filter.setCatalogName(catalogName);
			filter.setSchemaName(schemaName);
			filter.setCubeName(cubeName);
			filter.setUniqueDimensionName(uniqueDimensionName);
			filter.setUniqueHierarchyName(uniqueHierarchyName);
			filter.setLevelName(name);
			filter.setUniqueLevelName(uniqueName);
			// The level number is the depth: 0 for the top level, n + 1 for a level directly below
			// depth n.
			filter.setLevelNumber(depth);
		}
		return filter;
	}

	/**
	 * Returns the {@link CubeInterface} which contains this level
	 * @return the {@link CubeInterface} which contains this level
	 * @exception OLAPException
	 */
	public CubeInterface getCube() throws OLAPException{
		// Cube lookup needs a metadata object. Without one this throws IllegalStateException.
		if(metadata == null){
			throw new IllegalStateException(RB.getStringResource("noCube.ex.txt"));
		}
		Filter f = new Filter();
		f.setCatalogName(catalogName);
		f.setSchemaName(schemaName);
		f.setCubeName(cubeName);
		// The first matching cube is returned without checking the count. If nothing matches,
		// indexing [0] throws ArrayIndexOutOfBoundsException.
		return metadata.getCubes(f)[0];
	}

	/**
	 * Returns the {@link Metadata} associated with this level.
	 * @return the {@link Metadata} associated with this level.
	 * @exception OLAPException
	 */
	public MetadataInterface getMetadata() throws OLAPException{
		return metadata;
	}

	/**
	 * returns the creation time
	 * @return creation time
	 */
	public Date getCreationDateTime() throws OLAPException{
		// Always throws. Creation time is not available for a level.
		throw new OLAPException(RB.getStringResource(
				"methodNotSupported.ex.txt"));
	}

	/**
	 * returns the last update time
	 * @return update time
	 */
	public Date getUpdateDateTime() throws OLAPException{
		// Always throws. Update time is not available for a level.
		throw new OLAPException(RB.getStringResource(
				"methodNotSupported.ex.txt"));
	}
}
