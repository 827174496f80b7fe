/*
 * Retrieves data for a combined data selection, which carries both a base definition and an
 * embedded XML intelligent query. Each public method checks or casts the query to
 * DataSelectionWithEmbeddedInterface and saves its current strategy class name. It then
 * temporarily switches that name to the freshest or fastest strategy and hands the chosen query to
 * a new QueryConnector. Each method restores the saved name in a finally block, so the data
 * selection keeps its original strategy even when retrieval throws.
 */
package com.ralnoro.iquery.strategies.combined;

import com.ralnoro.iquery.dataretrieval.QueryConnector;
import com.ralnoro.iquery.dataretrieval.RetrievalPolicy;
import com.ralnoro.iquery.dataretrieval.StrategyInterface;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.iquery.intelligentquery.IntelligentQueryException;
import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.iquery.metadata.business.Reason;
import com.ralnoro.iquery.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Strategy that retrieves data for a combined data selection, using either
 * its embedded portion or its base portion depending on the retrieval policy.
 */
public class DataSelectionEmbeddedStrategy implements StrategyInterface 
{

  /* (non-Javadoc)
   * @see com.ralnoro.iquery.dataretrieval.StrategyInterface#retrieveResultSet(com.ralnoro.iquery.metadata.business.BusinessQuery, com.ralnoro.iquery.dataretrieval.RetrievalPolicy)
   */
  public ResultSetInterface retrieveResultSet(BusinessQuery working, RetrievalPolicy rp) throws IntelligentQueryException 
  {
    checkValid(working);
    DataSelectionWithEmbeddedInterface dswei = (DataSelectionWithEmbeddedInterface)working;
    BusinessQuery working2 = null;
    // Saved because selectBusinessQueryToUse overwrites the strategy class name on dswei, and the
    // finally block puts it back.
    String s = dswei.retrieveStrategyClassName();
    ResultSetInterface rsi = null;
    try
    {
      working2 = selectBusinessQueryToUse(rp, dswei, working2);      
      // The policy is copied and set to 0, so the caller's rp is never changed by the nested
      // retrieval.
      RetrievalPolicy rp2 = new RetrievalPolicy(rp);
      rp2.setPolicyValue(0);
      QueryConnector qc = new QueryConnector();
      List list = new ArrayList();
      list.add(working2);
      Map m = qc.retrieveQueryResultMap(list, rp2);
      // The result map is keyed by ID. setID on the data selection also gives the embedded query
      // the same ID, so this lookup finds the result whichever of the two queries was sent.
      rsi = (ResultSetInterface)m.get(dswei.getID());
    }
    finally
    {
      dswei.setStrategyClassName(s);
    }
    return rsi;
  }

  /**
   * Chooses the embedded query for policy 1 when available, otherwise the
   * data selection itself, and sets the matching strategy class name.
   */
  private BusinessQuery selectBusinessQueryToUse(
    RetrievalPolicy rp, 
    DataSelectionWithEmbeddedInterface dswei, 
    BusinessQuery working2) 
  {
    // Example: with policy 1 and a valid embedded portion, the embedded query is returned with the
    // fastest strategy name. With policy 1 and an invalid embedded portion, getFastestStrategy
    // gives null, so working2 stays null and the second branch picks the data selection with its
    // freshest strategy. Any other policy value also reaches the second branch, because both
    // callers pass working2 as null.
    if (rp.getPolicyValue() == 1)
    {
      String fastestStrategy = dswei.getFastestStrategy();
      if (fastestStrategy != null) 
      {
        dswei.setStrategyClassName(fastestStrategy);
        working2 = dswei.getXMLIntelligentQuery();
      }
    }
    if (rp.getPolicyValue() == 0 || working2 == null)
    {
      dswei.setStrategyClassName(dswei.getFreshestStrategy());
      working2 = dswei;
    }
    return working2;
  }

  /**
   * @param working
   * @throws IntelligentQueryException if the query is of the wrong type or is not valid
   */
  private void checkValid(BusinessQuery working) throws IntelligentQueryException 
  {
    // Each problem reason is logged before the exception is thrown, so the log shows why the query
    // was rejected even though the exception message is generic.
    if (!(working instanceof DataSelectionWithEmbeddedInterface))
    {
      throw new IntelligentQueryException(IQDataServicesResourceBundle.getStringResource("DataSelectionEmbeddedStrategy.checkValid.wrongquerytype.txt"));
    }
    
    if (!working.isValid()) 
    {
      List problems = working.getReasonsNotValid();
      Iterator i = problems.iterator();
      while (i.hasNext()) 
      {
        Reason r = (Reason)i.next();
        Logger.error(r.getReasonString(), this);
      }
      throw new IntelligentQueryException(IQDataServicesResourceBundle.getStringResource("DataSelectionEmbeddedStrategy.checkValid.invalidquery.txt"));
    }
  }

  /* (non-Javadoc)
   * @see com.ralnoro.iquery.dataretrieval.StrategyInterface#getPhysicalQuery(com.ralnoro.iquery.metadata.business.BusinessQuery)
   */
  public String getPhysicalQuery(BusinessQuery working) throws IntelligentQueryException 
  {
    checkValid(working);
    DataSelectionWithEmbeddedInterface dswei = (DataSelectionWithEmbeddedInterface)working;
    String s = dswei.retrieveStrategyClassName();
    // The physical query is always taken from the base definition, whatever the policy, and the
    // saved name is restored afterwards.
    dswei.setStrategyClassName(dswei.getFreshestStrategy());
    try
    {
      return new QueryConnector().getPhysicalQuery(dswei);
    }
    finally
    {
      dswei.setStrategyClassName(s);

    }
  }

  /* (non-Javadoc)
   * @see com.ralnoro.iquery.dataretrieval.StrategyInterface#getResultSetStructure(com.ralnoro.iquery.metadata.business.BusinessQuery, com.ralnoro.iquery.dataretrieval.RetrievalPolicy)
   */
  public String getResultSetStructure(BusinessQuery query, RetrievalPolicy policy) throws IntelligentQueryException 
  {
    BusinessQuery working2 = null;
    QueryConnector qc = new QueryConnector();
    DataSelectionWithEmbeddedInterface dswei = (DataSelectionWithEmbeddedInterface)query;
    String s = dswei.retrieveStrategyClassName();
    try
    {
      working2 = selectBusinessQueryToUse(policy, dswei, working2);
      return qc.getResultSetStructure(working2);
    }
    finally
    {
      dswei.setStrategyClassName(s);

    }
  }
}
