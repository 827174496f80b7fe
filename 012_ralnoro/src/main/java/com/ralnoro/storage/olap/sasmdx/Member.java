package com.ralnoro.storage.olap.sasmdx;

import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;
import com.ralnoro.iom.SASMDX.IMDXServer;
import com.ralnoro.iom.SASMDX.ISession;
import com.ralnoro.iom.SASMDX.PropType;
import com.ralnoro.storage.olap.CubeInterface;
import com.ralnoro.storage.olap.Filter;
import com.ralnoro.storage.olap.LevelInterface;
import com.ralnoro.storage.olap.MemberInterface;
import com.ralnoro.storage.olap.MetadataInterface;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.PropertyInterface;

import java.util.Date;

/** Defines a metadata member. */
public class Member implements MemberInterface
{
	/**
	 * Prefix joined to message keys in getLevel and getParentMember.
	 */
	public final static String RB_KEY = "Member.";
	/** ISession */
	protected ISession _session;

	/** metadata catalog name. */
	protected String catalogName;
	/** metadata schema name. */
	protected String schemaName;
	/** metadata cube name. */
	protected String cubeName;
	/** metadata unique dimension name. */
	protected String uniqueDimensionName;
	/** metadata unique hierarchy name. */
	protected String uniqueHierarchyName;
	/** metadata unique level name. */
	protected String uniqueLevelName;
	/** metadata level depth. */
	protected int levelDepth;
	/** metadata member label. */
	protected String label;
	/** metadata member name. */
	protected String name;
	/** metadata member unique name. */
	protected String uniqueName;
	/** metadata member type. */
	protected int type;
	/** metadata member child count. */
	protected int childCount;
	/** metadata names of properties on this member. */
	protected String[] propertyNames;
	/** metadata data types of properties on this member. */
	protected int propertyDataTypes;
	/** Unique name of this member's parent member. */
	protected String parentMemberName;
	/** metadata properties of this member. */
	protected PropertyInterface[] properties;

	/** metadata object for this member, may be null */
	protected MetadataInterface metadata;

	/**  connection to SASMDX server */
	protected IMDXServer _connection;

	/**  Member filter, created on first request */
	protected Filter filter;

	/**
	 * Constructor.
	 * @param metadata metadata object for this member
	 * @param session SASMDX Session
	 * @param catalogName metadata catalog name
	 * @param schemaName metadata schema name
	 * @param cubeName metadata cube name
	 * @param uniqueDimensionName metadata unique dimension name
	 * @param uniqueHierarchyName metadata unique hierarchy name
	 * @param uniqueLevelName  metadata unique level name
	 * @param levelDepth metadata level depth
	 * @param name metadata member name
	 * @param uniqueName metadata member unique name
	 * @param label  metadata member label
	 * @param type  metadata member type
	 * @param childCount metadata member child count
	 * @param parentMemberName UniqueName of the member's parent
	 * @param propertyDataTypes metadata data types of properties on this member
	 * @param propertyNames metadata names of properties on this member
	 * @exception OLAPException
	 */
	public Member(MetadataInterface metadata,
	              ISession session,
	              String catalogName,
	              String schemaName,
	              String cubeName,
	              String uniqueDimensionName,
	              String uniqueHierarchyName,
	              String uniqueLevelName,
	              int levelDepth,
	              String name,
	              String uniqueName,
	              String label,
	              int type,
	              int childCount,
	              String parentMemberName,
	              int propertyDataTypes,
	              String[] propertyNames) throws OLAPException {

		this.metadata = metadata;
		this._session = session;
		// With metadata supplied, its connection is kept only if it is an IMDXServer. Otherwise
		// _connection stays null.
		if(this.metadata != null){
			Object o = metadata.getConnection();
			if (o instanceof IMDXServer)
		 	  _connection = (IMDXServer) o; 
		} else if (_connection != null) {
			this.metadata = new Metadata(_connection);
		} else if (session != null) {
			// With no metadata, one is built from the session so the lookup methods can still
			// work. If both metadata and session are null, metadata stays null and those methods
			// throw IllegalStateException.
			this.metadata = new Metadata(session);
		}
		this.catalogName = catalogName;
		this.schemaName = schemaName;
		this.cubeName = cubeName;
		this.uniqueDimensionName = uniqueDimensionName;
		this.uniqueHierarchyName = uniqueHierarchyName;
		this.uniqueLevelName = uniqueLevelName;
		this.levelDepth = levelDepth;
		this.name = name;
		this.uniqueName = uniqueName;
		this.label = label;
		this.type = type;
		this.childCount = childCount;
		this.parentMemberName = parentMemberName;
		this.propertyDataTypes = propertyDataTypes;
		this.propertyNames = propertyNames;
		properties = null;
		filter = null;
	}//constructor

	/**
	 * Returns a String representing the name of this member.
	 * @return a String representing the name of this member.
	 * @exception OLAPException the OLAPException that needs to be handled.
	 */
	public String getName() throws OLAPException{
		return name;
	}//getName

	/**
	 * Returns a String representing a label associated with this member.
	 * @return a String representing a label associated with this member.
	 * @exception OLAPException the OLAPException that needs to be handled.
	 */
	public String getLabel() throws OLAPException{
		return label;
	}//getLabel

	/**
	 * Returns a String representing the unique name for this member.
	 * @return a String representing the unique name for this member.
	 * @exception OLAPException the OLAPException that needs to be handled.
	 */
	public String getUniqueName() throws OLAPException{
		return uniqueName;
	}//getUniqueName

	/**
	 * Returns a String which contains a textual description of the member.
	 * @return a String which contains a textual description of the member.
	 * @exception OLAPException the OLAPException that needs to be handled.
	 */
	public String getDescription() throws OLAPException{
		// No separate description is stored. The label serves as the description.
		return getLabel();
	}//getDescription

	/**
	 * Returns the {@link LevelInterface} which contains this member.
	 * @return the {@link LevelInterface} which contains this member.
	 * @exception OLAPException
	 */
	public LevelInterface getLevel() throws OLAPException{
		// Level lookup needs a metadata object. Without one this throws IllegalStateException.
		if(metadata == null){
			throw new IllegalStateException(RB.getStringResource(
			                                    RB_KEY, "noLevel.ex.txt"));
		}
		// The level is found by catalog, schema, cube and unique level name. Dimension and
		// hierarchy are not set.
		Filter f = new Filter();
		f.setCatalogName(catalogName);
			f.setSchemaName(schemaName);
		f.setCubeName(cubeName);
		f.setUniqueLevelName(uniqueLevelName);
		LevelInterface[] level = metadata.getLevels(f);
		// Exactly one level must match. Both zero and several matches throw IllegalStateException.
		if(level.length != 1){
			throw new IllegalStateException(RB.getStringResource(
			                                    RB_KEY, "multipleLevel.ex.txt"));
		}
		return level[0];
	}//getLevel

	/**
	 * Indicates the number of children of this member, or -1 if the number is
	 * not available.
	 * @return the number of children of this member, or -1 if the number is not
	 * available.
	 * @exception OLAPException the OLAPException that needs to be handled.
	 */
	public int getChildCount() throws OLAPException{
		return childCount;
	}//getChildCount

	/**
	 * Returns one of MemberTypes(s): Regular, Measure, Formula, All, Unknown or
	 * Total. For more information on these member types, see {@link
	 * com.ralnoro.storage.olap.sasmdx.MemberType}.
	 * @return one of MemberTypes(s): Regular, Measure, Formula, All, Unknown or
	 * Total.
	 * @exception OLAPException the OLAPException that needs to be handled.
	 */
	public int getType() throws OLAPException{
		return type;
	}//getType

	/**
	 * Returns an array of {@link PropertyInterface}s for this member.
	 * @return an array of {@link PropertyInterface}s for this member.
	 * @exception OLAPException
	 */
	public PropertyInterface[] getProperties() throws OLAPException{
		// Properties are fetched from the server once. Later calls return the same array.
		if(properties == null){
			StringSeqHolder retMemberNames = new StringSeqHolder();
			StringSeqHolder retMemberUniqueNames = new StringSeqHolder();
			StringSeqHolder retLevelUniqueNames = new StringSeqHolder();
			StringSeqHolder retPropertyNames = new StringSeqHolder();
			StringSeqHolder retPropertyCaptions = new StringSeqHolder();
			LongSeqHolder retPropertyDataTypes = new LongSeqHolder();
			LongSeqHolder retPropertyFlags = new LongSeqHolder();
			StringSeqHolder retPropertyDescriptions = new StringSeqHolder();
			// Unlike the level query, this passes the member unique name, so only properties of
			// this member are returned.
			int rc = RemoteMetadata.PropMetadata(_session, "", "", cubeName, "", "", uniqueLevelName,
			                                     uniqueName, "",
			                                     PropType.PropTypeMember, retMemberNames, retMemberUniqueNames, retLevelUniqueNames,
			                                     retPropertyNames, retPropertyCaptions, retPropertyDataTypes, retPropertyFlags,
			                                     retPropertyDescriptions);
			// rc is the number of properties returned. Entry i is built from index i of each
			// parallel holder.
			properties = new PropertyInterface[rc];
			for(int i = 0; i < rc; i++){
				// getLevel runs a metadata lookup on every pass and can throw
				// IllegalStateException. It is only reached when rc is greater than 0.
				LevelInterface level = getLevel();
				properties[i] =
				    new Property(metadata, this._session, cubeName, level, level.getUniqueName(), this, uniqueName,
					 retPropertyNames.value[i], retPropertyCaptions.value[i],
					 retPropertyDataTypes.value[i],
					 retPropertyFlags.value[i], retPropertyDescriptions.value[i]);
			}
		}
		return properties;
	}//getProperties

	/**
	 * Returns the parent member of this member, if it exists; otherwise
	 * returns null
	 * @return the parent member of this member, if it exists; otherwise returns
	 * null.
	 * @exception OLAPException
	 */
	public MemberInterface getParentMember() throws OLAPException{
		// Parent lookup needs a metadata object, even for a member that has no parent.
		if(metadata == null){
			throw new IllegalStateException(RB.getStringResource(
			                                    RB_KEY, "noParentMember.ex.txt"));
		}
		Filter f = new Filter();
		f.setCubeName(cubeName);
		// A null or empty parent name means there is no parent, so null is returned without any
		// lookup.
		if(parentMemberName != null && parentMemberName.length() > 0){
			f.setUniqueMemberName(parentMemberName);
			// A count of -1 retrieves every match. Only the cube and unique member name narrow the
			// search.
			MemberInterface[] parent = metadata.getMembers(f, 0, -1);
			// Exactly one parent must match. Both zero and several matches throw
			// IllegalStateException.
			if(parent.length != 1){
				throw new IllegalStateException(
				    RB.getStringResource(RB_KEY, "multipleMember.ex.txt"));
			}
			return parent[0];
		}
		return null;
	}//getParentMember

	/**
	 * Returns a {@link Filter} containing the filter critieria that was passed into the
	 * search for this member.
	 * @return a {@link Filter} containing the filter critieria that was passed into the
	 * search for this member.
	 * @exception OLAPException the OLAPException that needs to be handled.
	 */
	public Filter getFilter() throws OLAPException{
		// Built once and then reused. The filter carries the full path down to this member, plus
		// its label, type and level depth.
		if(filter == null){
			filter = new Filter();
			filter.setCatalogName(catalogName);
			filter.setSchemaName(schemaName);
			filter.setCubeName(cubeName);
			filter.setUniqueDimensionName(uniqueDimensionName);
			filter.setUniqueHierarchyName(uniqueHierarchyName);
			filter.setUniqueLevelName(uniqueLevelName);
			filter.setLevelNumber(levelDepth);
			filter.setMemberName(name);
			filter.setMemberLabel(label);
			filter.setUniqueMemberName(uniqueName);
			filter.setMemberType(type);
		}
		return filter;
	}//getFilter

	/**
	 * Returns the {@link Metadata} associated with this member.
	 * @return the {@link Metadata} associated with this member.
	 * @exception OLAPException
	 */
	public MetadataInterface getMetadata() throws OLAPException{
		return metadata;
	}//getMetadata

	/**
	 * returns the creation time.
	 * @return creation time.
	 */
	public Date getCreationDateTime() throws OLAPException{
		// Always throws. Creation time is not available for a member.
		throw new OLAPException(RB.getStringResource(
		                            "methodNotSupported.ex.txt"));
	}

	/**
	 * returns the last update time.
	 * @return update time.
	 */
	public Date getUpdateDateTime() throws OLAPException{
		// Always throws. Update time is not available for a member.
		throw new OLAPException(RB.getStringResource(
		                            "methodNotSupported.ex.txt"));
	}

	/**
	 * Returns the {@link CubeInterface} which contains this member
	 * @return the {@link CubeInterface} which contains this member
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
	}//getCube

	/**
	 * getChildren for a member.
	 * @return an array of MemberInterfaces: the children
	 */
	public MemberInterface[] getChildren() throws OLAPException{
		MemberInterface[] member = new MemberInterface[0];
		// Child lookup needs a metadata object. Without one this throws IllegalStateException.
		if(metadata == null){
			throw new IllegalStateException(RB.getStringResource("noCube.ex.txt"));
		}
		Filter f = new Filter();
		f.setCatalogName(catalogName);
		f.setSchemaName(schemaName);
		f.setCubeName(cubeName);
		f.setUniqueMemberName(uniqueName);
		// With the children tree operator, the query returns the members below this unique name
		// rather than the member itself.
		f.setTreeOperator(Filter.CHILDREN_TREE_OPERATOR);
		// A count of -1 retrieves all children. childCount is not consulted, so a member with no
		// children gets whatever the server returns.
		return metadata.getMembers(f, 0, -1);
	}//getChildren
}
