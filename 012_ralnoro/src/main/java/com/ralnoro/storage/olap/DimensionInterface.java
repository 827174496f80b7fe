package com.ralnoro.storage.olap;

/**
 * Interface that all dimension objects should implement
 */
 public interface DimensionInterface extends MetadataEntityInterface
{
   /**
    * Constants for the various types a dimension could be
    */
   public static final int TYPE_TIME = 1;
   /**
    * With TYPE_TIME above, dimension type codes run from 1 to 4 with no 0, so 0 matches none of
    * them. They are plain codes compared with ==.
    */
   public static final int TYPE_MEASURE = 2;
   public static final int TYPE_OTHER = 3;
   public static final int TYPE_UNKNOWN = 4;

   /**
    * Gets an array of member objects (children of these members are a part
    * of the hierarchy regardless of its level)
    * @return
    * @throws OLAPException
    */
   public MemberInterface[] getMembers() throws OLAPException;

   /**
    * Gets the cube that contains this dimension
    * @return
    * @throws OLAPException
    */
   public CubeInterface getCube() throws OLAPException;

   /**
    * Gets the type of this dimension
    * @return
    * @throws OLAPException
    */
   public int getType() throws OLAPException;

   /**
    * Gets the number of members in this dimension
    * @return
    * @throws OLAPException
    */
   public int getMemberCount() throws OLAPException;

   /**
    * Gets the default hierarchy for this dimension
    * @return
    * @throws OLAPException
    */
   public HierarchyInterface getDefaultHierarchy() throws OLAPException;

   /**
    * Gets an array of hierarchy objects which are part of this dimension
    * @return
    * @throws OLAPException
    */
   public HierarchyInterface[] getHierarchies() throws OLAPException;

   /**
    * Gets a filter object that can be used to refine searches of this
    * @return
    * @throws OLAPException
    */
   public Filter getFilter() throws OLAPException;

   /**
    * Gets a metadata object which contains this dimension
    * @return
    * @throws OLAPException
    */
   public MetadataInterface getMetadata() throws OLAPException;
}
