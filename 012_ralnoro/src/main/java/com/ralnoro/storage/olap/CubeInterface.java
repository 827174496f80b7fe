package com.ralnoro.storage.olap;

/**
 * Interface that all cube objects should implement
 */
public interface CubeInterface extends MetadataEntityInterface
{
    /**
     * Gets the type of this cube
     * @return
     * @throws OLAPException
     */
    public String getType() throws OLAPException;
    
    /** 
     * Determines if drill-through is enabled for this cube
     * @return
     * @throws OLAPException
     */
    public boolean isDrillThroughEnabled() throws OLAPException;

    /**
     * Gets a schema object which contains this cube
     * @return
     * @throws OLAPException
     */
    public SchemaInterface getSchema() throws OLAPException;

    /**
     * Gets an array of dimension objects of the dimensions in this cube
     * @return
     * @throws OLAPException
     */
    public DimensionInterface[] getDimensions() throws OLAPException;
 
    /**
     * Gets an array of measure objects of the measures in this cube
     * @return
     * @throws OLAPException
     */
    public MeasureInterface[] getMeasures() throws OLAPException;

    /**
     * Gets a filter object which can be used to refine searches of the cube
     * @return
     * @throws OLAPException
     */
    public Filter getFilter() throws OLAPException;  
    
    /**
     * Gets a metadata object which contains this cube
     * @return
     * @throws OLAPException
     */
    public MetadataInterface getMetadata() throws OLAPException;    
}
