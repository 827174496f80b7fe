/*
 * Builds keys from an entity's attribute values for grouped query results. computeByGroupHash
 * joins each attribute name with its value into one string and returns that string's hash. When
 * the query has no entity, it hashes the query ID instead. extractNonBygroupValuePairsAsText
 * renders the remaining attributes as tab-separated text. Both methods turn a RemoteException from
 * the entity into a DataRetrievalException.
 */
package com.ralnoro.iquery.dataretrieval.convenience;

import com.ralnoro.MissingValues;
import com.ralnoro.entities.AttributeDescriptorInterface;
import com.ralnoro.entities.EntityInterface;
import com.ralnoro.iquery.dataretrieval.DataRetrievalException;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.metadata.business.BusinessQuery;

import java.rmi.RemoteException;

public class ByGroupHashUtil {
  private static final String UNIQUE_KEY_ELEMENT_SEPARATOR = "\t";

	/**
	 * Names and values are joined with no separator, so Region=East and Qty=3 give
	 * "RegionEastQty3" before hashing, and different pairs that join to the same text give the
	 * same hash.
	 */
	public static Integer computeByGroupHash(BusinessQuery businessQuery)  throws DataRetrievalException {
		StringBuffer uniqueKeyValuePairs = new StringBuffer();

		EntityInterface entityInterface = businessQuery.getEntity();

		try {
			if (entityInterface != null) {
				AttributeDescriptorInterface[] attributeDescriptors =
					entityInterface.getAttributeGroup().getAttributeDescriptors(true);

				for (int i=0; i < attributeDescriptors.length; i++) {
					String attributeName = attributeDescriptors[i].getName();
					Object attributeValue = entityInterface.getAttribute(attributeName);

					// A missing value becomes the text "null", but a real null stops the whole
					// hash with an exception.
					if (attributeValue == MissingValues.Dot) {
						attributeValue = "null";
					}

					if (attributeValue == null) {
						throw new DataRetrievalException(
							IQDataServicesResourceBundle.getStringResource
							("ByGroupHashUtil.computeByGroupHash.Exception.txt"));
					}

					uniqueKeyValuePairs.append(attributeName + attributeValue.toString());
				}
			}
			else {
				uniqueKeyValuePairs.append(businessQuery.getID());
			}
		}
		catch (java.rmi.RemoteException re) {
			throw new DataRetrievalException(re, IQDataServicesResourceBundle.getStringResource
				("ByGroupHashUtil.computeByGroupHash.Exception.txt"));
		}

		return new Integer(uniqueKeyValuePairs.toString().hashCode());
	}

  /**
   * Skips names that start with ByGroupDataItem (case-sensitive) and entityKey in any case.
   * Name=Ann, Age=5 gives "Name\tAnn\tAge\t5\t", trailing tab included, in the order
   * listAttributeNames returns.
   */
  public static String extractNonBygroupValuePairsAsText(EntityInterface entity) throws DataRetrievalException {
    StringBuffer values = new StringBuffer();

    try {
      String[] attrNames = entity.listAttributeNames();
      for (int i=0;i<attrNames.length;i++) {
        String attrName = attrNames[i];
        if (attrName.startsWith("ByGroupDataItem") || attrName.equalsIgnoreCase("entityKey")) {
          continue;
        } else {
          Object value = entity.getAttribute(attrName, null);
          values.append(attrName);
          values.append(UNIQUE_KEY_ELEMENT_SEPARATOR);
          values.append(value);
          values.append(UNIQUE_KEY_ELEMENT_SEPARATOR);
        }
      }

    } catch (RemoteException e) {
      throw new DataRetrievalException(e, IQDataServicesResourceBundle.getStringResource
        ("ByGroupHashUtil.extractNonBygroupValuePairsAsText.RemoteException.txt"));
    }

    return values.toString();
  }

}
