package com.ralnoro.iquery.strategies.sas.oma.summaryrolap;

import com.ralnoro.iquery.execution.instructions.ExecutionContext;
import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.storage.olap.OLAPDataSetInterface;

/**
 * Interface for building ROLAP enabled, summary OLAP Data Sets.  Implementors
 * will construct an OLAPDataSetInterface object based on a database table
 * stored in a library that is accessible by the connection
 * contained within the supplied ExecutionContext.
 */
public interface ROLAPDataSetBuilderInterface
{
   /**
    * Build a new OLAP Data Set object from the supplied table.
    * @param executionContext registry of data sets, metadata information etc.
    * @param sourceTable name of the table to read
    * @return olapdataset summary version of the source table
    * @throws ExecutionException if the data set cannot be built
    */
   OLAPDataSetInterface buildOLAPDataSet(ExecutionContext executionContext, String sourceTable)
      throws ExecutionException;
}
