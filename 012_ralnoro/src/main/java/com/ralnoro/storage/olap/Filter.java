/*
 * Holds the criteria a metadata lookup can filter on: catalog, schema, cube, dimension, hierarchy,
 * level, measure, member and property names, plus the level number, member type, tree operator and
 * property type. Each criterion is a protected field with a plain getter and setter, and no setter
 * validates its input. isMatch compares two filters field by field for exact equality. toString
 * renders most of the fields on four lines.
 */
package com.ralnoro.storage.olap;

/**
 * Class containing objects that may be used to filter the metadata that are
 * returned when a metadata object's method is called
 */
public class Filter implements Cloneable
{
   /**
    * Default values for the Filter class
    */
   protected String catalogName = "";
   /**
    * String criteria start as the empty string rather than null, and isMatch depends on this
    * because it calls equals on this filter's own fields.
    */
   protected String schemaName = "";
   protected String cubeName = "";
   protected String dimensionName = "";
   protected String uniqueDimensionName = "";
   protected String hierarchyName = "";
   protected String uniqueHierarchyName = "";
   protected String levelName = "";
   protected String uniqueLevelName = "";
   /**
    * The level number starts at -1 unless it is set.
    */
   protected int levelNumber = -1;
   protected String measureName = "";
   protected String uniqueMeasureName = "";        
   protected String memberName = "";
   protected String uniqueMemberName = "";
   protected String memberLabel = "";
   /**
    * The member type starts at MemberInterface.TYPE_UNSPECIFIED, which is 0.
    */
   protected int memberType = MemberInterface.TYPE_UNSPECIFIED;
   /**
    * A tree operator of zero has none of the flag bits below set.
    */
   protected int treeOperator = 0;
   protected String propertyName = "";
   protected int propertyType = 0;

   /**
    * Constants dealing with the tree-operator in the member filter
    */
   static public int ANCESTORS_TREE_OPERATOR = 0x20;
   /**
    * Each tree-operator constant is a distinct bit (1, 2, 4, 8, 16 and 32), so the constants can
    * be combined with bitwise OR. For example, CHILDREN_TREE_OPERATOR | SELF_TREE_OPERATOR gives
    * 0x9.
    */
   static public int CHILDREN_TREE_OPERATOR = 0x1;
   static public int SIBLINGS_TREE_OPERATOR = 0x2;
   static public int PARENT_TREE_OPERATOR = 0x4;
   static public int SELF_TREE_OPERATOR = 0x8;
   static public int DESCENDENTS_TREE_OPERATOR = 0x10;

   /**
    * The setters accept null. However, a null string field makes isMatch throw
    * NullPointerException when this filter is the one whose isMatch is called.
    */
   public void setCatalogName(String nameIn)
   {
      catalogName = nameIn;
      return;
   }

   public String getCatalogName ()
   {
      return catalogName;
   }

   public void setSchemaName(String nameIn)
   {
      schemaName = nameIn;
      return;
   }

   public String getSchemaName ()
   {
      return schemaName;
   }

   public void setCubeName(String nameIn)
   {
      cubeName = nameIn;
      return;
   }

   public String getCubeName ()
   {
      return cubeName;
   }

   public void setDimensionName(String nameIn)
   {
      dimensionName = nameIn;
      return;
   }

   public String getDimensionName ()
   {
      return dimensionName;
   }

   public void setUniqueDimensionName(String nameIn)
   {
      uniqueDimensionName = nameIn;
      return;
   }

   public String getUniqueDimensionName ()
   {
      return uniqueDimensionName;
   }

   public void setHierarchyName(String nameIn)
   {
      hierarchyName = nameIn;
      return;
   }

   public String getHierarchyName ()
   {
      return hierarchyName;
   }

   public void setUniqueHierarchyName(String nameIn)
   {
      uniqueHierarchyName = nameIn;
      return;
   }

   public String getUniqueHierarchyName ()
   {
      return uniqueHierarchyName;
   }

   public void setLevelName(String nameIn)
   {
      levelName = nameIn;
      return;
   }

   public String getLevelName ()
   {
      return levelName;
   }

   public void setUniqueLevelName(String nameIn)
   {
      uniqueLevelName = nameIn;
      return;
   }

   public String getUniqueLevelName ()
   {
      return uniqueLevelName;
   }

   /**
    * Stores the number as given, with no range check, so passing -1 restores the default.
    */
   public void setLevelNumber(int numberIn)
   {
      levelNumber = numberIn;
      return;
   }

   public int getLevelNumber()
   {
      return levelNumber;
   }

   public void setMeasureName(String nameIn)
   {
      measureName = nameIn;
      return;
   }

   public String getMeasureName ()
   {
      return measureName;
   }

   public void setUniqueMeasureName(String nameIn)
   {
      uniqueMeasureName = nameIn;
      return;
   }

   public String getUniqueMeasureName ()
   {
      return uniqueMeasureName;
   }

   public void setMemberName(String nameIn)
   {
      memberName = nameIn;
      return;
   }

   public String getMemberName ()
   {
      return memberName;
   }

   public void setUniqueMemberName(String nameIn)
   {
      uniqueMemberName = nameIn;
      return;
   }

   public String getUniqueMemberName ()
   {
      return uniqueMemberName;
   }

   public void setMemberLabel(String nameIn)
   {
      memberLabel = nameIn;
      return;
   }

   public String getMemberLabel ()
   {
      return memberLabel;
   }

   /**
    * Stores any int, although the value is compared with MemberInterface's TYPE_ constants
    * elsewhere.
    */
   public void setMemberType(int numberIn)
   {
      memberType = numberIn;
      return;
   }

   public int getMemberType()
   {
      return memberType;
   }

   /**
    * Takes the combined flag value as a plain int and does not check it against the constants.
    */
   public void setTreeOperator(int treeOperatorIn)
   {
      treeOperator = treeOperatorIn;
      return;
   }

   public int getTreeOperator()
   {
      return treeOperator;
   }

   public void setPropertyName(String nameIn)
   {
      propertyName = nameIn;
      return;
   }

   public String getPropertyName ()
   {
      return propertyName;
   }

   public void setPropertyType(int typeIn)
   {
      propertyType = typeIn;
      return;
   }

   public int getPropertyType()
   {
      return propertyType;
   }

   /**
    * Returns true if a filter object exactly matches this filter object
    * @param matchingFilter
    * @return
    */
   public boolean isMatch(Filter matchingFilter)
   {
      // Every criterion must be equal, with strings compared by equals and ints by ==. For
      // example, two newly constructed filters match, but after setLevelNumber(2) on one of them
      // the level numbers differ and the result is false. A null argument throws
      // NullPointerException at the first getter call.
      if(
         catalogName.equals(matchingFilter.getCatalogName()) &&
         schemaName.equals(matchingFilter.getSchemaName()) &&
         cubeName.equals(matchingFilter.getCubeName()) &&
         dimensionName.equals(matchingFilter.getDimensionName()) &&
         uniqueDimensionName.equals(matchingFilter.getUniqueDimensionName()) &&
         hierarchyName.equals(matchingFilter.getHierarchyName()) &&
         uniqueHierarchyName.equals(matchingFilter.getUniqueHierarchyName()) &&
         levelName.equals(matchingFilter.getLevelName()) &&
         uniqueLevelName.equals(matchingFilter.getUniqueLevelName()) &&
         levelNumber == matchingFilter.getLevelNumber() &&
         measureName.equals(matchingFilter.getMeasureName()) &&
         uniqueMeasureName.equals(matchingFilter.getUniqueMeasureName()) &&
         memberName.equals(matchingFilter.getMemberName()) &&
         uniqueMemberName.equals(matchingFilter.getUniqueMemberName()) &&
         memberLabel.equals(matchingFilter.getMemberLabel()) && 
         memberType == matchingFilter.getMemberType() &&
         treeOperator == matchingFilter.getTreeOperator() &&
         propertyName.equals(matchingFilter.getPropertyName()) &&
         propertyType == matchingFilter.getPropertyType()
      )
         return true;
      else
         return false;
   }
   
   /**
    * Formats this object as a string
    */
   public String toString()
   {
      // Prints catalog, schema and cube on the first line, then starts a new line for each of the
      // dimension, level, measure and member groups. The suffix UN marks the unique names.
      // hierarchyName, propertyName and propertyType are not printed.
      StringBuffer sb = new StringBuffer();

      sb.append("Catalog= ").append(catalogName);
      sb.append("  Schema= ").append(schemaName);
      sb.append("  Cube= ").append(cubeName);
      sb.append("\nDimension= ").append(dimensionName);
      sb.append("  DimensionUN= ").append(uniqueDimensionName);            
      sb.append("  HierarchyUN= ").append(uniqueHierarchyName);            
      sb.append("\nLevel= ").append(levelName);
      sb.append("  LevelUN= ").append(uniqueLevelName);            
      sb.append("  LevelDepth= ").append(levelNumber);
      sb.append("\nMeasure= ").append(measureName);
      sb.append("  MeasureUN= ").append(uniqueMeasureName);            
      sb.append("\nMember= ").append(memberName);
      sb.append("  MemberUN= ").append(uniqueMemberName);
      sb.append("  MemberL= ").append(memberLabel);            
      sb.append("  MemberType= ").append(memberType);               
      // The output ends with a newline after the tree operator.
      sb.append("  TreeOp= ").append(treeOperator).append("\n");
      
      
      return sb.toString();
   }
}
