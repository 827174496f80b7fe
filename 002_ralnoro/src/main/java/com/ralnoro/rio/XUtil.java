/*
 * Declares the operations a remote server exposes through Java RMI, so every method can fail with
 * RemoteException: running SQL, creating and deleting tables, opening a data set, and reading,
 * inserting, updating or deleting its rows. Row operations, getColumnInfo and close identify their
 * target by an int instance number, and rows are located by byte-array bookmarks.
 */
package com.ralnoro.rio;

import java.sql.SQLWarning;

public interface XUtil extends java.rmi.Remote {

   public String getDBMSVersion() throws java.rmi.RemoteException;
   public int executeUpdate(String sql) throws java.rmi.RemoteException, java.sql.SQLException;
   public int executeQuery(String sql, boolean as_mva) throws java.rmi.RemoteException, java.sql.SQLException;
   public void deleteTable(String libref, String table_name, String where_clause, String extra_info)
      throws java.rmi.RemoteException, java.sql.SQLException;
   public boolean createTable(String libref, String table_name, Column[] cols, String extra_info)
      throws java.rmi.RemoteException, java.sql.SQLException;
   /**
    * Under RMI, array arguments such as colcount and bookmark reach the server as serialized
    * copies. Anything the server writes into them never reaches the caller; only the returned
    * DataHolder comes back.
    */
   public DataHolder readRecords(int instanceID, int startRow, int fetchSize, int maxRows, int ascending, byte[] bookmark, int[] colcount)
      throws java.rmi.RemoteException, java.sql.SQLException;
   public boolean insertRow(int instanceID, Object[] data, int colcount, int[] lengths) throws java.rmi.RemoteException, java.sql.SQLException;
   public boolean updateRow(int instanceID, Object[] data, byte[] bookmark, int maxrow, int[] colcount)
      throws java.rmi.RemoteException, java.sql.SQLException;
   public boolean deleteRow(int instanceID, byte[] bookmark) throws java.rmi.RemoteException, java.sql.SQLException;
   public Object[][] getColumnInfo(int instance)throws java.rmi.RemoteException, java.sql.SQLException ;
   public int openDataSet(String name, String table_name, String[] cols, String options, int ascending, int as_mapped)
      throws java.rmi.RemoteException, java.sql.SQLException;
   public boolean isConnected() throws java.rmi.RemoteException ;
   public int getStatus() throws java.rmi.RemoteException ;
   public SQLWarning getWarning() throws java.rmi.RemoteException ;
   public void close(int instance) throws java.rmi.RemoteException;
   public void disconnect() throws java.rmi.RemoteException, java.sql.SQLException ;
   public int countRecords(int lines) throws java.rmi.RemoteException, java.sql.SQLException;
   public void releaseLibref() throws java.rmi.RemoteException;
   public byte[] getBookmarkArray() throws java.rmi.RemoteException;

}
