package com.ralnoro.storage.olap;

/**
 * Interface that all hierarchy objects should implement
 */
public interface HierarchyInterface extends MetadataEntityInterface
{
    /**
     * Constants for the various hierarchy structure
     */
   public static final int UNSPECIFIED_STRUCTURE = 0;  
   /**
    * Structure codes run from 0, which is UNSPECIFIED_STRUCTURE, to 4. They are plain codes
    * compared with ==, not bit flags: UNBALANCED_STRUCTURE is 3, which a mask could not tell apart
    * from FULLY_BALANCED_STRUCTURE and RAGGED_BALANCED_STRUCTURE combined.
    */
   public static final int FULLY_BALANCED_STRUCTURE = 1;  
   public static final int RAGGED_BALANCED_STRUCTURE = 2;  
   public static final int UNBALANCED_STRUCTURE = 3;  
   public static final int NETWORK_STRUCTURE = 4;  
   
   /**
    * Gets the type of structured enumerated in HierarchyInterface
    * @return 
    * @throws OLAPException
    */
   public int getStructure() throws OLAPException; 
   
   /**
    * Gets an array of member objects that are in this hierarchy.  This method will only get the
    * members defined to be part of this hierarchy, NOT those in all the levels within.
    * @return
    * @throws OLAPException
    */
   public MemberInterface[] getMembers() throws OLAPException;
   
   /**
    * Gets a cube object which contains this hierarchy
    * @return
    * @throws OLAPException
    */
   public CubeInterface getCube() throws OLAPException;
       
   /**
    * Gets the default member for this hierarchy
    * @return
    * @throws OLAPException
    */
   public MemberInterface getDefaultMember() throws OLAPException;
   
   /**
    * Gets the top member for this hierarchy
    * @return
    * @throws OLAPException
    */
   public MemberInterface getTopMember() throws OLAPException;
   
   /**
    * Gets the number of members inside this hierarchy (defined to be part of this hierarchy, not
    * the total number of members inside all its levels).
    * @return
    * @throws OLAPException
    */
   public int getMemberCount() throws OLAPException;
   
   /**
    * Gets a dimension object that contains this hierarchy
    * @return
    * @throws OLAPException
    */
   public DimensionInterface getDimension() throws OLAPException;
   
   /**
    * Gets an array of level objects of the levels in this hierarchy
    * @return
    * @throws OLAPException
    */
   public LevelInterface[] getLevels() throws OLAPException;   
   
   /**
    * Gets a filter object that can be used to refine searches this
    * @return
    * @throws OLAPException
    */
   public Filter getFilter() throws OLAPException;

   /**
    * Gets a metadata object which contains this hierarchy
    * @return
    * @throws OLAPException
    */
   public MetadataInterface getMetadata() throws OLAPException;
}
