package com.ralnoro.iquery.dataretrieval.convenience.olap;

import com.ralnoro.iom.SASMDX.IMDXServer;
import com.ralnoro.iom.SASMDX.ISession;
import com.ralnoro.iquery.intelligentquery.BusinessQueryProviderInterface;
import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.util.BusinessQueryOLAPUtil;
import com.ralnoro.iquery.util.Logger;
import com.ralnoro.storage.flattened.sasmdx.FlattenResultSet;
import com.ralnoro.storage.olap.OLAPDataSetInterface;
import com.ralnoro.storage.olap.sasmdx.OLAPDataSet;

import java.sql.ResultSet;
import java.util.List;

/**
 * Builds and runs MDX drill-through queries on an OLAP data set.
 */
public class ShowDetail {
	
  /**
   * Initiates a drill through to the Relational and returns the result set obtained
   * as a result of that operation.
   * The user has to create the where clauses prior to calling this method
   * The fully qualified names need to be used when needed (before calling this method to construct the array)
   * Example: getDetailData(olapDataSet, new String[] {"Time.Values.[1994]","Sales.[20]"})
   * Perform the drill action on the cell with the corresponding where clause set (ordering not needed)
   *
   * @param	olapdsi	The data set on which the drill is performed
   * @param	whereClauses	A String array containing all the elements which are needed to construct the where clause
   * @return	the result set returned by the drill, or null if it could not be obtained
   */
	public static ResultSet getDetailData(OLAPDataSetInterface olapdsi, String[] whereClauses) {
	ResultSet toReturn = null;
	try {
         // Builds, for example, "DRILLTHROUGH SELECT FROM Sales WHERE (Time.Values.[1994],
         // Sales.[20])". Each clause is appended exactly as given.
         StringBuffer MDXQuery = new StringBuffer();
         MDXQuery.append("DRILLTHROUGH SELECT FROM ");
				if (olapdsi instanceof BusinessQueryProviderInterface) {
					BusinessQuery businessQuery = ((BusinessQueryProviderInterface)olapdsi).getBusinessQuery();
					List resultItems = businessQuery.getResultItems();
					// The cube name comes from the first result item. An empty result list throws,
					// which ends in the catch and returns null.
					DataItem d = (DataItem) resultItems.get(0);
					String cubeName = BusinessQueryOLAPUtil.getCubeName(businessQuery.getBusinessModel(), d);
					MDXQuery.append(cubeName);
				} else if (olapdsi instanceof OLAPDataSet){
         	MDXQuery.append(((OLAPDataSet)olapdsi).getCubeNameHint());
				} else {
					// Unsupported data set type
					return null;
				}
         // An empty array gives a query with no WHERE part. A null array throws, and the catch
         // returns null.
         if (whereClauses.length > 0) {
           MDXQuery.append(" WHERE (");
           for (int i=0; i<whereClauses.length; i++) {
             MDXQuery.append(whereClauses[i]);
             if (i<whereClauses.length-1) MDXQuery.append(", ");
           }
           MDXQuery.append(")");
         }
      	Object conn = olapdsi.getConnection();
      	FlattenResultSet s = null;
      	// A connection of any other type leaves s null, so null is returned.
      	if ( conn instanceof IMDXServer) {
      		s = new FlattenResultSet(((IMDXServer)conn), MDXQuery.toString(), 1);
      	}
      	else if ( conn instanceof ISession) {
      		s = new FlattenResultSet(((ISession)conn), MDXQuery.toString(), 1);
      	}
			toReturn = s;
		} catch (Exception ioe) {
			// Every failure is logged and swallowed.
			Logger.error(ioe.getLocalizedMessage(), ShowDetail.class, ioe);
			toReturn = null;
		}
		return toReturn;
	}


}
