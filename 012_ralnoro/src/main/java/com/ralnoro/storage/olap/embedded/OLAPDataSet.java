/*
 * Gives callers of OLAPDataSetInterface access to one result set: cell reads, writes and counts,
 * and the result set metadata, are passed to the held ResultSetInterface, which is a new embedded
 * ResultSet when none is supplied. Cube name, context type, connection, locale, query text and the
 * read-only flag are plain stored values. executeQuery records the statement as the query
 * statement without evaluating it, and getDatabaseMetadata and getPerformanceTuning return null.
 */
package com.ralnoro.storage.olap.embedded;

import com.ralnoro.storage.olap.MetadataInterface;
import com.ralnoro.storage.olap.OLAPDataSetInterface;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.PerformanceTuning;
import com.ralnoro.storage.olap.ResultSetInterface;
import com.ralnoro.storage.olap.ResultSetMetadataInterface;

import java.util.Locale;

/**
 * Implementation of OLAPDataSetInterface.
 */
public class OLAPDataSet implements OLAPDataSetInterface {

  /**
   * Set only by the constructor and never null afterwards; each cell method goes through it.
   */
  private ResultSetInterface resultSet;

  private String cubeName;

  /**
   * Only stored and reported back by isReadOnly.
   */
  private boolean readOnly;

  private int contextType;

  private Object connection;

  private Locale locale;

  private String queryStatement;

  /**
   * Constructor for OLAPDataSet.
   * 
   * @throws OLAPException
   */
  public OLAPDataSet() throws OLAPException {
    // A null result set makes the other constructor create an empty embedded ResultSet.
    this(null);
  }

  /**
   * Constructor for OLAPDataSet.
   * 
   * @param resultSet
   * @throws OLAPException
   */
  public OLAPDataSet(ResultSetInterface resultSet) throws OLAPException {
    this.resultSet = resultSet != null ? resultSet : new ResultSet();
  }

  public int getContextType() throws OLAPException {
    return contextType;
  }

  public void setContextType(int contextType) throws OLAPException {
    this.contextType = contextType;
  }

  public Object getConnection() throws OLAPException {
    return connection;
  }

  public void setConnection(Object connection) throws OLAPException {
    this.connection = connection;
  }

  public Locale getLocale() throws OLAPException {
    return locale;
  }

  public void setLocale(Locale locale) throws OLAPException {
    this.locale = locale;
  }

  public void executeQuery(String statement) throws OLAPException {
    // Stores the statement only; nothing is parsed or run, and the cells and metadata stay as they
    // were.
    this.setQueryStatement(statement);
  }

  public void executeQuery() throws OLAPException {
    // Passes the stored statement back in, which again just stores it.
    this.executeQuery(queryStatement);
  }

  public void setQueryStatement(String queryStatement) throws OLAPException {
    this.queryStatement = queryStatement;
  }

  public void setReadOnly(boolean readOnly) throws OLAPException {
    this.readOnly = readOnly;
  }

  public MetadataInterface getDatabaseMetadata() throws OLAPException {
    return null;
  }

  public ResultSetMetadataInterface getResultSetMetadata() throws OLAPException {
    return resultSet.getResultSetMetadata();
  }

  public String getQueryStatement() throws OLAPException {
    return queryStatement;
  }

  public boolean isReadOnly() throws OLAPException {
    return readOnly;
  }

  public Object[] getCells(long ordinalStart, long ordinalEnd) throws OLAPException {
    // Ordinal handling, including -1 for the last cell, is done by the result set.
    return resultSet.getCells(ordinalStart, ordinalEnd);
  }

  public String[] getFormattedCells(long ordinalStart, long ordinalEnd) throws OLAPException {
    return resultSet.getFormattedCells(ordinalStart, ordinalEnd);
  }

  public long getCellCount() throws OLAPException {
    return resultSet.getCellCount();
  }

  public void setCells(long ordinalStart, long ordinalEnd, Object[] cellSet) throws OLAPException {
    resultSet.setCells(ordinalStart, ordinalEnd, cellSet);
  }

  public void setFormattedCells(long ordinalStart, long ordinalEnd, String[] cellSet) throws OLAPException {
    resultSet.setFormattedCells(ordinalStart, ordinalEnd, cellSet);
  }

  /**
   * Nothing is released, and the result set's own close is not called.
   */
  public void close() throws OLAPException {
    // no-op
  }
  
  public String getCubeName() throws OLAPException {
    return cubeName;
  }

  public void setCubeName(String cubeName) throws OLAPException {
    this.cubeName = cubeName;
  }

  public PerformanceTuning getPerformanceTuning() throws OLAPException {
    return null;
  }

  /**
   * The argument is discarded, so getPerformanceTuning keeps returning null.
   */
  public void setPerformanceTuning(PerformanceTuning performanceTuning) {
  }
}
