package com.ralnoro.storage.olap;

import java.util.Date;

/**
 * Interface that all metadata objects should implement
 */
public interface MetadataEntityInterface
{
   /**
    * Method which gets the name of the metadata object
    * @return
    * @throws OLAPException
    */
   public String getName() throws OLAPException;

   /**
    * Method which gets the unique name of the metadata object
    * @return
    * @throws OLAPException
    */
   public String getUniqueName() throws OLAPException;

   /**
    * Method which gets the label of the metadata object
    * @return
    * @throws OLAPException
    */
   public String getLabel() throws OLAPException;

   /**
    * Method which gets the description of the metadata object
    * @return
    * @throws OLAPException
    */
   public String getDescription() throws OLAPException;


   /**
    *  Method which gets the date the metadata object was created
    * @return
    * @throws OLAPException
    */
   public Date getCreationDateTime() throws OLAPException;


   /**
    * Method which gets the date the metadata object was last updated
    * @return
    * @throws OLAPException
    */
   public Date getUpdateDateTime() throws OLAPException;
}
