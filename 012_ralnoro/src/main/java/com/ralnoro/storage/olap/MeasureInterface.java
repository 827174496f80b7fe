package com.ralnoro.storage.olap;

/**
 * Interface that all measure objects should implement
 */
public interface MeasureInterface extends MetadataEntityInterface
{
   /**
    * Constants for the different aggregation types
    */
   public final static int AGGREGATOR_SUM  = 0x01;
   /**
    * Aggregator codes are plain numbers compared with ==, not bit flags. AGGREGATOR_MIN is 3, the
    * same as SUM and COUNT combined, and MAX is 4, so the values do not follow the listed order.
    */
   public final static int AGGREGATOR_COUNT  = 0x02;
   public final static int AGGREGATOR_MAX  = 0x04;
   public final static int AGGREGATOR_MIN  = 0x03;
   public final static int AGGREGATOR_AVG  = 0x05;
   public final static int AGGREGATOR_VAR  = 0x06;
   public final static int AGGREGATOR_STD  = 0x07;
   public final static int AGGREGATOR_CALCULATED  = 0x08;
   public final static int AGGREGATOR_UNKNOWN  = 0x09;

   /**
    * Gets the cube that contains this measure
    * @return
    * @throws OLAPException
    */
   public CubeInterface getCube() throws OLAPException;   

   /**
    * Gets the native data type of this measure
    * @return
    * @throws OLAPException
    */
   public Class getDataType() throws OLAPException;

   /**
    * Gets the aggregator of this measure
    * @return
    * @throws OLAPException
    */
   public int getAggregator() throws OLAPException ;
 
   /**
    * Gets the unit of this measure
    * @return
    * @throws OLAPException
    */
   public String getUnit() throws OLAPException ;

   /**
    * Gets a filter object which can be used to refine measure searches
    * @return
    * @throws OLAPException
    */
   public Filter getFilter() throws OLAPException ;

   /**
    * Gets a metadata object which contains this measure
    * @return
    * @throws OLAPException
    */
   public MetadataInterface getMetadata() throws OLAPException;
}
