package com.ralnoro.storage.olap;

/**
 * A Property object refers to and extracts data a property of a member or a cell.
 * Member properties are defined by the mapping of property names and property data values. 
 * The member properties, unique to each member, have meaning to the data 
 * store. Examples of member properties include Member Key, Member Name, 
 * Generation Number, Level Number, and Member Unique Name.
 */
public interface PropertyInterface  {
	
	/** indicates a member property */
	public static final int TYPE_MEMBER     = 0;
    /** indicates a cell property */
	public static final int TYPE_CELL       = 1;

	/**
	 * Returns the name of this property.
	 * 
	 * @return String			simple name of this property
	 */
	public String getName() throws OLAPException;

	/**
	 * Returns the formatted label of this property.
	 *			
	 * @return String 			formatted (displayable) label of this property
	 */
	public String getLabel() throws OLAPException;

	/**
	 * Returns an integer that specifies the type of this property.  The type of this property can be used to 
	 * distinguish between cell properties and specific dimension member properties.
	 * 
	 * @return int               property type.
	 */
	public int getType() throws OLAPException;

	/**
	 * Returns a string that describes this property.
	 */
	public String getDescription() throws OLAPException;

	/**
	 * Returns the data type of this property as a Java class.
	 * 
	 * @return Class          data type of this property
	 */
	public Class getDataType() throws OLAPException;

	/**
	 * If this is a member property, this method returns the level that owns this 
	 * property.
	 * 
	 * @return LevelInterface 		the level that owns this property.
	 */
	public LevelInterface getLevel() throws OLAPException;

	/**
	 * If this is a cell property, this method returns the member by which this property 
	 * is qualified.
	 * 
	 * @return MemberInterface	member by which this property is qualified
	 */
	public MemberInterface getMember() throws OLAPException;

	/**
	 * Returns the filter that is applied to this property.
	 * 
	 * @return Filter		the filter that is applied to this property. 
	 */
	public Filter getFilter() throws OLAPException;

	/**
	 * Returns the metadata with which this property was created.
	 * 
	 * @return MetadataInterface		metadata with which this property was created
	 */
	public MetadataInterface getMetadata() throws OLAPException;
}
