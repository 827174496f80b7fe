/*
 * Declares the session calls. There are two query calls that return data sets, eight metadata
 * lookups that each return a row set of their own kind, and Close. Each lookup narrows its rows by
 * catalog, schema and further name filters, and also takes a boolean array named fieldInclusion.
 */
package com.ralnoro.iom.SASMDX;

import com.ralnoro.iom.SASIOMDefs.GenericError;

public interface ISessionOperations
{
    /**
     * Runs an MDX statement and returns a multidimensional data set; actualLength is a holder the
     * call can fill.
     */
    IMDDataSet MDXQuery(String queryStatement, org.omg.CORBA.IntHolder actualLength) throws GenericError;
    /**
     * memberType must be one of MemType's five static instances, since that class has no public
     * constructor.
     */
    IMemSet MemMetadata(String catalogName, String schemaName, String cubeName, String uniqueDimensionName, String uniqueHierarchyName, String uniqueLevelName, int levelNumber, String memberName, String uniqueMemberName, String memberLabel, MemType memberType, int treeOperator, boolean[] fieldInclusion) throws GenericError;
    ISchemaSet SchemaMetadata(String catalogName, String schemaName, String field2, boolean[] fieldInclusion) throws GenericError;
    /**
     * propertyType can only be PropType.PropTypeMember, the sole value that type defines.
     */
    IPropSet PropMetadata(String catalogName, String schemaName, String cubeName, String dimensionUniqueName, String hierarchyUniqueName, String levelUniqueName, String memberUniqueName, String propertyName, PropType propertyType, boolean[] fieldInclusion) throws GenericError;
    ICubeSet CubeMetadata(String catalogName, String schemaName, String cubeName, boolean[] fieldInclusion) throws GenericError;
    IDimSet DimMetadata(String catalogName, String schemaName, String cubeName, String dimensionName, String uniqueDimensionName, boolean[] fieldInclusion) throws GenericError;
    IMeasureSet MeasureMetadata(String catalogName, String schemaName, String cubeName, String measureName, String uniqueMeasureName, boolean[] fieldInclusion) throws GenericError;
    IHierSet HierMetadata(String catalogName, String schemaName, String cubeName, String uniqueDimensionName, String hierarchyName, String uniqueHierarchyName, boolean[] fieldInclusion) throws GenericError;
    ILvlSet LvlMetadata(String catalogName, String schemaName, String cubeName, String uniqueDimensionName, String uniqueHierarchyName, String levelName, String uniqueLevelName, boolean[] fieldInclusion) throws GenericError;
    /**
     * Runs a statement and returns a flat data set, whose rows are read with ReadRows and whose
     * column details come from GetColumnInfo.
     */
    IFlatDataSet MDXQueryFlat(String queryStatement, org.omg.CORBA.IntHolder ret) throws GenericError;
    void Close() throws GenericError;

}
