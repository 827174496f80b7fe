/*
 * Builds IQDataServices instances, either bare or with a given metadata service passed to
 * setService before the instance is returned.
 */
package com.ralnoro.iquery.dataservices;

import com.ralnoro.iquery.metadata.IntelligentQueryMetadataServiceInterface;

/**
 * Factory for making IntelligentQueryDataService objects.
 */
public class IQDataServicesFactory
{
  public static IQDataServices newService()
      throws DataServicesException
  {
    return new IQDataServices();
  }
  
  public static IQDataServices newService(IntelligentQueryMetadataServiceInterface metadataService)
    throws DataServicesException
  {
    IQDataServices driver = new IQDataServices();
    // The service is attached before the return, so callers never see the driver without it.
    driver.setService(metadataService);
    return driver;
  }
  
  
}
