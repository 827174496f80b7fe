package com.ralnoro.storage.olap;

import java.util.Locale;

/**
 * Interface for retrieving OLAP metadata objects
 */
 public interface MetadataInterface
{

   /**
    * Method which returns a connection used to retrieve metadata
    * @return
    * @throws OLAPException
    */
   public Object getConnection() throws OLAPException;

   /**
    * Method which sets the connection used to retrieve metadata
    * @throws OLAPException
    */
   public void setConnection(Object connection) throws OLAPException;
 
   /**
    * Method which gets the locale used to retrieve metadata
    * @return
    * @throws OLAPException
    */
   public Locale getLocale() throws OLAPException;

   /**
    * Method which sets the locale used to retrieve metadata
    * @throws OLAPException
    */
   public void setLocale(Locale localeIn) throws OLAPException;
   
   /**
   * Method which returns an array containing all the schema objects of the server
   * @return
   * @throws OLAPException
   */
   public SchemaInterface[] getSchemas() throws OLAPException;

   /**
    * Method which returns an array containing all the schema objects of the server (Optimized)
    * @return
    * @throws OLAPException
    */
   public SchemaInterface[] getSchemas(Filter filterIn) throws OLAPException;

   /**
    * Method which returns an array containing all the cubes of the server
    * @return
    * @throws OLAPException
    */
   public CubeInterface[] getCubes(Filter filterIn) throws OLAPException;

   /**
    * Method which returns an array containing all the dimensions of the server
    * @return
    * @throws OLAPException
    */
   public DimensionInterface[] getDimensions(Filter filterIn) throws OLAPException;

   /**
    * Method which returns an array containing all the hierarchies of the server
    * @return
    * @throws OLAPException
    */
   public HierarchyInterface[] getHierarchies(Filter filterIn) throws OLAPException;

   /**
    * Method which returns an array containing all the levels of the server
    * @return
    * @throws OLAPException
    */
   public LevelInterface[] getLevels(Filter filterIn) throws OLAPException;

   /**
    * Method which returns an array containing all the measures of the server
    * @return
    * @throws OLAPException
    */
   public MeasureInterface[] getMeasures(Filter filterIn) throws OLAPException;

   /**
    * Method which returns an array containing all the properties of the server
    * @return
    * @throws OLAPException
    */
   public PropertyInterface[] getProperties(Filter filterIn) throws OLAPException;

   /**
    * Method which returns an array containing all the members of the server
    * @return
    * @throws OLAPException
    */
   public MemberInterface[] getMembers(Filter filterIn, int startIndex, int endIndex) throws OLAPException;    
}
