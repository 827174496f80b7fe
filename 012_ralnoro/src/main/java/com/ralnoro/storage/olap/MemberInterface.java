package com.ralnoro.storage.olap;

/**
 * Interface that all member objects should implement
 */
public interface MemberInterface extends MetadataEntityInterface
{
    /**
     * Constants for the different member type
     */
    public static final int TYPE_UNSPECIFIED = 0;
    /**
     * TYPE_UNSPECIFIED (0) is the memberType a Filter starts with. The other member types run from
     * 1 to 4 and are plain codes compared with ==. TYPE_MEASURE here is 4 while
     * DimensionInterface.TYPE_MEASURE is 2, so the two sets of codes cannot be mixed.
     */
    public static final int TYPE_REGULAR = 1;
    public static final int TYPE_ALL = 2;
    public static final int TYPE_FORMULA = 3;
    public static final int TYPE_MEASURE = 4;

    /**
     * Gets a cube object which contains this member
     * @return
     * @throws OLAPException
     */
    public CubeInterface getCube() throws OLAPException;
 
    /**
     * Gets the type of this member
     * @return
     * @throws OLAPException
     */
    public int getType() throws OLAPException;

    /**
     * <p>Gets the level that this member is in.</p>
     * @return
     * @throws OLAPException
     */
    public LevelInterface getLevel() throws OLAPException;

    /**
     * Gets an array of property objects for this member
     * @return
     * @throws OLAPException
     */
    public PropertyInterface[] getProperties() throws OLAPException;
    
    /**
     * Gets the number of children that this member contains (children that reside directly under it)
     * @return
     * @throws OLAPException
     */
    public int getChildCount() throws OLAPException;

    /**
     * Gets an array of member objects that are children of this member
     * @return
     * @throws OLAPException
     */
    public MemberInterface[] getChildren() throws OLAPException;

    /**
     * Gets the parent member of this member
     * @return
     * @throws OLAPException
     */
    public MemberInterface getParentMember() throws OLAPException;

    /**
     * Gets a filter object which can be used to refine member searches
     * @return
     * @throws OLAPException
     */
    public Filter getFilter() throws OLAPException;

    /**
     * Gets a metadata object which contains this member
     * @return
     * @throws OLAPException
     */
    public MetadataInterface getMetadata() throws OLAPException;    
}
