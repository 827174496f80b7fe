/*
 * Builds an in-memory OLAP metadata model for one cube from tuple elements that callers pass in
 * one at a time. Each element goes through addToDimension or addToMeasure. The first element seen
 * for a dimension name creates a dimension with one hierarchy and one level, while all measures
 * share a single Measures dimension, hierarchy and level created on the first measure. Each new
 * dimension name, hierarchy name and unique level name is also recorded in the supplied
 * AxisInformation, and each element name yields a member only on its first call. getMetadata is
 * called after the elements are added and attaches the collected dimensions and the cube to the
 * metadata.
 */
package com.ralnoro.iquery.strategies.sas.oma.summaryrolap;

import com.ralnoro.iquery.strategies.sas.oma.summaryrolap.ROLAPBuilderInformation.AxisInformation;
import com.ralnoro.iquery.strategies.sas.oma.summaryrolap.dbmetadata.Cube;
import com.ralnoro.iquery.strategies.sas.oma.summaryrolap.dbmetadata.Dimension;
import com.ralnoro.iquery.strategies.sas.oma.summaryrolap.dbmetadata.Hierarchy;
import com.ralnoro.iquery.strategies.sas.oma.summaryrolap.dbmetadata.Level;
import com.ralnoro.iquery.strategies.sas.oma.summaryrolap.dbmetadata.Member;
import com.ralnoro.iquery.strategies.sas.oma.summaryrolap.dbmetadata.Metadata;
import com.ralnoro.storage.olap.CubeInterface;
import com.ralnoro.storage.olap.DimensionInterface;
import com.ralnoro.storage.olap.HierarchyInterface;
import com.ralnoro.storage.olap.LevelInterface;
import com.ralnoro.storage.olap.MetadataInterface;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.embedded.TupleElement;

import java.util.HashMap;
import java.util.Map;

public class TupleToMetadata {
    /**
     * Shared level that holds every measure member; null until the first addToMeasure call, then
     * reused.
     */
    private Level _measureLevel;
    /**
     * Measure element names already turned into members; key and value are the same name.
     */
    private Map  _measureNameElementMap = new HashMap();
    private Metadata _metadata;
    /**
     * Maps each tuple element name to the dimension name from its first addToDimension call, so
     * the same name seen again adds no second member, even under another dimension name.
     */
    private Map _tupleElementMap =  new HashMap();
    /**
     * Keyed by the raw dimension name, not the D_ prefixed one; the measures dimension is stored
     * under the key Measures.
     */
    private Map _dimensionMap = new HashMap(); //keep track of dimension instances
    /**
     * Single cube that every dimension, hierarchy, level and member built here points to.
     */
    private Cube _cube =  new Cube();
    private ROLAPBuilderInformation _rolapInfo;
    private static final String HIERARCHY_PREFIX = "H_";
    private static final String DIMENSION_PREFIX = "D_";
    
    public TupleToMetadata(ROLAPBuilderInformation rolapInfo){
        _metadata = new Metadata();
        _rolapInfo = rolapInfo;   
    }
    

    /**
     * Rebuilds the dimension array from the map on each call, so elements added later appear on
     * the next call; the array follows HashMap iteration order, so dimension order is not fixed.
     */
    public MetadataInterface getMetadata() throws OLAPException {
        _metadata.setDimensions((DimensionInterface[]) _dimensionMap.values().toArray(new DimensionInterface[] {}));
        _metadata.setCubes(new CubeInterface[] {_cube});
        _cube.setMetadata(_metadata);
        return _metadata;
    }


    public void addToDimension(String dimensionName, TupleElement tupleElement, AxisInformation axisInfo)
        throws OLAPException {
        // Called for every element so the dimension exists; buildDimension's lookup returns the
        // first instance for a name already seen.
        Dimension dimension = buildDimension(dimensionName, tupleElement, axisInfo);
        String elementDimensionName = (String) _tupleElementMap.get(tupleElement.getName());
        if (elementDimensionName == null) {
            _tupleElementMap.put(tupleElement.getName(), dimensionName);
            // Dimensions built here always have exactly one hierarchy with one level, so index 0
            // reaches the level that takes the member.
            Level level = (Level) dimension.getHierarchies()[0].getLevels()[0];
            level.addMembers(buildMember(tupleElement, axisInfo));
        }
    }

    private Dimension buildDimension(String dimensionName, TupleElement tupleElement, AxisInformation axisInfo)
        throws OLAPException {
        // Only the first element for a dimension name shapes it: its unique level name becomes the
        // level's unique name, and the axis names are recorded just this once.
        Dimension result = (Dimension) _dimensionMap.get(dimensionName);
        if (result == null) {
            //create new dimension
            result = new Dimension();
            Hierarchy hierarchy = buildHierarchy(dimensionName, tupleElement, axisInfo);
            hierarchy.setDimension(result);
            
            //the cube this dimension belongs to
            Cube cube = _cube;
            
            //set the hierarchies of this dimension
            HierarchyInterface[] hierarchies = new HierarchyInterface[] {hierarchy};
            result.setHierarchies(hierarchies);
            
            result.setCube(cube);
            result.setMetadata(_metadata);
            // Example: dimension name Region gives D_Region as label, name and unique name.
            result.setLabel(getDimensionName(dimensionName));
            result.setName(getDimensionName(dimensionName));
            result.setUniqueName(getDimensionName(dimensionName));
            _dimensionMap.put(dimensionName, result);
            axisInfo.addDimensionName(getDimensionName(dimensionName));
        }
        return result;
    }

    private Hierarchy buildHierarchy(String hierarchyName, TupleElement tupleElement, AxisInformation axisInfo)
        throws OLAPException {
        Hierarchy result = new Hierarchy();
        Level level = buildLevel(hierarchyName, tupleElement, axisInfo);
        level.setHierarchy(result);
        LevelInterface[] levels = new LevelInterface[] {level};
        result.setLevels(levels);
        result.setCube(_cube);
        result.setMetadata(_metadata);
        // Example: Region gives H_Region as label, name and unique name, and H_Region is added to
        // the axis hierarchy names.
        result.setLabel(getHierarchyName(hierarchyName));
        result.setName(getHierarchyName(hierarchyName));
        result.setUniqueName(getHierarchyName(hierarchyName));
        axisInfo.addHierarchyName(getHierarchyName(hierarchyName));
        return result;
    }

    private Level buildLevel(String levelName, TupleElement tupleElement, AxisInformation axisInfo)
        throws OLAPException {
        Level result = new Level();
        result.setCube(_cube);
        result.setMetadata(_metadata);
        // The label is looked up from the data item in the builder information, while the name
        // stays the raw data item name.
        result.setLabel(_rolapInfo.getDataItemLabel(levelName));
        result.setName(levelName);
        result.setUniqueName(tupleElement.getUniqueLevelName());
        
        axisInfo.addUniqueLevelName(tupleElement.getUniqueLevelName());
        return result;
    }

    private Member buildMember(TupleElement tupleElement, AxisInformation axisInfo) throws OLAPException {
        Member result = new Member();
        result.setCube(_cube);
        result.setMetadata(_metadata);
        // The element name serves as both name and unique name; the label is kept separately for
        // display.
        result.setUniqueName(tupleElement.getName());
        result.setName(tupleElement.getName());
        result.setLabel(tupleElement.getLabel());
        return result;
        
    }


    public String getDimensionName(String dataItemName) {
        return new StringBuffer(DIMENSION_PREFIX).append(dataItemName).toString();
    }


    public String getHierarchyName(String dataItemName) {
        return new StringBuffer(HIERARCHY_PREFIX).append(dataItemName).toString();
    }


    /**
     * Example: data item Region with label East gives [H_Region].[All H_Region].[East].
     */
    public String getUniqueName(String dataItemName, String label) {
        return new StringBuffer(getUniqueLevelName(dataItemName)).append(".[").append(
            label).append("]").toString();
    }


    /**
     * Example: Region gives [H_Region].[All H_Region].
     */
    public String getUniqueLevelName(String dataItemName) {
        return new StringBuffer("[").append(getHierarchyName(dataItemName)).append("].[All ").append(
            getHierarchyName(dataItemName)).append("]").toString();
    }
    
    
    /**
     * Example: Sales gives [Measures].[Sales].
     */
    public String getMeasureUniqueName(String measureName) {
        return new StringBuffer("[Measures].[").append(measureName).append("]").toString();
    }


    public String getMeasureUniqueLevelName() {
        return "Measures";
    }

    
    public void addToMeasure(TupleElement tupleElement, AxisInformation axisInfo) throws OLAPException {
        String measureName = (String) _measureNameElementMap.get(tupleElement.getName());
        
        if (measureName == null) {
            _measureNameElementMap.put(tupleElement.getName(), tupleElement.getName());
            // buildMeasureLevel returns the existing level after the first call, so every measure
            // member lands in the same level.
            _measureLevel = buildMeasureLevel(tupleElement, axisInfo);
            _measureLevel.addMembers(buildMember(tupleElement, axisInfo));
        }
    }
    
    
    private Level buildMeasureLevel(TupleElement tupleElement, AxisInformation axisInfo) throws OLAPException{
        // On the first pass only, the measures dimension, hierarchy and level are built, linked to
        // each other, named Measures (level MeasuresLevel) and recorded in the axis information.
        if (_measureLevel == null) {
            Dimension dimension = new Dimension();
            Hierarchy hierarchy = new Hierarchy();
            _measureLevel = new Level();
            _measureLevel.setCube(_cube);
            _measureLevel.setMetadata(_metadata);
            _measureLevel.setLabel("MeasuresLevel");
            _measureLevel.setName("MeasuresLevel");
            _measureLevel.setUniqueName(getMeasureUniqueLevelName());
            axisInfo.addUniqueLevelName(getMeasureUniqueLevelName());
            _measureLevel.setHierarchy(hierarchy);
            LevelInterface[] levels = new LevelInterface[] {_measureLevel};
            hierarchy.setLevels(levels);
            hierarchy.setCube(_cube);
            hierarchy.setMetadata(_metadata);
            hierarchy.setLabel("Measures");
            hierarchy.setName("Measures");
            hierarchy.setUniqueName("Measures");
            axisInfo.addHierarchyName("Measures");
            
            hierarchy.setDimension(dimension);
            HierarchyInterface[] hierarchies = new HierarchyInterface[] {hierarchy};
            dimension.setHierarchies(hierarchies);
            dimension.setCube(_cube);
            dimension.setMetadata(_metadata);
            dimension.setLabel("Measures");
            dimension.setName("Measures");
            dimension.setUniqueName("Measures");
            axisInfo.addDimensionName("Measures");

            // Storing the dimension in the shared map lets getMetadata include it alongside the
            // data item dimensions.
            _dimensionMap.put("Measures", dimension);
        }
        return _measureLevel;
        
    }
}
