package com.ralnoro.storage.olap;

/**
 * Interface that all level objects should implement
 */
public interface LevelInterface extends MetadataEntityInterface
{
    
    /**
     * Constants for the various types a level could be
     */    
    public final static int TYPE_REGULAR = 0x0001;
    /**
     * With TYPE_REGULAR above, each level type is a distinct power of two from 0x0001 to 0x8000,
     * so a type can be tested with a mask. TYPE_ALL (0x0002) lies between TYPE_REGULAR and
     * TYPE_CALCULATED in value, though it is listed after them.
     */
    public final static int TYPE_CALCULATED = 0x0004;
    public final static int TYPE_ALL = 0x0002;
    public final static int TYPE_TIME = 0x0010;
    /**
     * The time granularities 0x0020 to 0x4000 are bits separate from TYPE_TIME (0x0010). A test
     * for TYPE_TIME alone does not match a level typed only as TYPE_TIME_YEARS.
     */
    public final static int TYPE_TIME_YEARS = 0x0020;
    public final static int TYPE_TIME_HALF_YEAR = 0x0040;
    public final static int TYPE_TIME_QUARTERS = 0x0080;
    public final static int TYPE_TIME_MONTHS = 0x0100;
    public final static int TYPE_TIME_WEEKS = 0x0200;
    public final static int TYPE_TIME_DAYS = 0x0400;
    public final static int TYPE_TIME_HOURS = 0x0800;
    public final static int TYPE_TIME_MINUTES = 0x1000;
    public final static int TYPE_TIME_SECONDS = 0x2000;
    public final static int TYPE_TIME_UNDEFINED = 0x4000;
    public final static int TYPE_UNKNOWN = 0x8000;
   
    /**
     * Gets the cube that contains this level
     * @return
     * @throws OLAPException
     */
    public CubeInterface getCube() throws OLAPException;
    
    /**
     * Gets the hierarchy that contains this level
     * @return
     * @throws OLAPException
     */
    public HierarchyInterface getHierarchy() throws OLAPException;
    
    /**
     * Gets the type of this level
     * @return
     * @throws OLAPException
     */
    public int getType() throws OLAPException;
   
    /**
     * Gets the depth within the hierarchy of this level
     * @return
     * @throws OLAPException
     */
    public int getDepth() throws OLAPException;
    
    /**
     * Gets the number of members that are inside this level
     * @return
     * @throws OLAPException
     */
    public int getMemberCount() throws OLAPException;
   
    /**
     * Gets an array of member objects of the members that are defined by the arguments 
     * passed in
     * @param startIndex
     * @param endIndex
     * @return
     * @throws OLAPException
     */
    public MemberInterface[] getMembers(int startIndex, int endIndex) throws OLAPException;    
 
    /**
     * Gets an array of member objects (all members regardless if defined to be part
     * of this hierarchy)
     * @return
     * @throws OLAPException
     */
    public MemberInterface[] getMembers() throws OLAPException;
    
    /**
     * Gets an array of properties of this level
     * @return
     * @throws OLAPException
     */
    public PropertyInterface[] getProperties() throws OLAPException;
    
    /**
     * Gets a filter object which can be used to refine searches of this 
     * level
     * @return
     * @throws OLAPException
     */
    public Filter getFilter() throws OLAPException;

    /**
     * Gets a metadata object which contains this level
     * @return
     * @throws OLAPException
     */
    public MetadataInterface getMetadata() throws OLAPException;    
}
