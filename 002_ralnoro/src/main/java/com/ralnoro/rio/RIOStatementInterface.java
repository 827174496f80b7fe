package com.ralnoro.rio;

import java.sql.ResultSet;

/** Proprietary interface that includes table scoped methods for the statement object. */
public interface RIOStatementInterface extends java.sql.Statement {
   /** Builds a table and adds the table to the schema. */
   public void createTable(String libref_name, String table_name, Column[] cols, String extra_info) throws RIOException;
   
   /** Gets a table and all data.*/
   public ResultSet getTable(String libref_name, String table_name) throws RIOException;
   
   /** Gets a table and all data matching the where_expression.
   * @param extra_info any trailing info such as options or an 'order by' group.*/
   public ResultSet getTable(String table_name, String extra_info, String where_expression, String [] cols, String order_by) throws RIOException;
   
   /** Deletes a table from a libref.*/
   public void deleteTable(String libref_name, String table_name) throws RIOException;
   
   /** deletes a table from a libref with optional where expression. */
   public void deleteTable(String libref_name, String table_name, String where, String extra_info) throws RIOException;
}
