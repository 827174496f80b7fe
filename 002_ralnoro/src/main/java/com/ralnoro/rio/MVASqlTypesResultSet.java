/*
 * Serves a fixed table of eight SQL type descriptions (CHAR, INTEGER, FLOAT, DOUBLE PRECISION,
 * VARCHAR, DATE, TIME, TIMESTAMP) in the 18-column layout of JDBC type-info results, built
 * entirely in memory. The constructor sizes an MVARowCache to 18 columns. createVars then writes
 * each column's name, SQL type, length and label, and createValues loads all rows with one
 * replaceData call. After construction the object only reads from that cache: next advances
 * through it and close leaves it untouched.
 */
package com.ralnoro.rio;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.Hashtable;

public class MVASqlTypesResultSet extends MVAResultSet {
   private int currentRowNumber = 0;
   private int rowsFetched = 0;
   private boolean maxReached = false;
   private boolean eof = false;
   private boolean bof = false;
   private int maxRows = 0;
   private String cursorName;
   private Hashtable namesToColumns;
   
   /** Creates a new instance of MVASqlTypesResultSet */
   public MVASqlTypesResultSet() throws SQLException {
      // The count must be set first, because the cache is sized from it and the loop at the end of
      // createVars runs up to it. Adding a column means raising this number, extending every block
      // in createVars and widening the array in createValues.
      m_columnCount = 18;
      m_rowCache = new MVARowCache(m_columnCount);   
      createVars();
      createValues();
      
   }
   
   /**
    * Cursor position lives in the row cache, not in this class. The method is synchronized so that
    * callers sharing this object don't interleave their advances.
    */
   public synchronized boolean next() throws SQLException
   {
      return m_rowCache.next();
   }
   
   /**
    * Releases nothing, so the cached rows stay in place; because next reads that same cache, calls
    * made after close still reach the rows.
    */
   public synchronized void close() throws SQLException {
   }
   
   private void createVars() {
      // Column numbers here are 1-based, whereas createValues fills a 0-based array, so slot k of
      // a row lands in column k+1. For example, values[i][2] is precision, which is column 3.
      m_rowCache.setColumnName( 1, "type_name" );
      m_rowCache.setColumnName( 2, "data_type" );
      m_rowCache.setColumnName( 3, "precision" );
      m_rowCache.setColumnName( 4, "literal_prefix");
      m_rowCache.setColumnName( 5, "literal_suffix");
      m_rowCache.setColumnName( 6, "create_params" );
      m_rowCache.setColumnName( 7, "nullable" );
      m_rowCache.setColumnName( 8, "case_sensitive" );
      m_rowCache.setColumnName( 9, "searchable" );
      m_rowCache.setColumnName( 10, "unsigned_attribute" );
      m_rowCache.setColumnName( 11, "fixed_prec_scale" );
      m_rowCache.setColumnName( 12, "auto_increment" );
      m_rowCache.setColumnName( 13, "local_type_name" );
      m_rowCache.setColumnName( 14, "minimum_scale" );
      m_rowCache.setColumnName( 15, "maximum_scale" );
      m_rowCache.setColumnName( 16, "sql_data_type" );
      m_rowCache.setColumnName( 17, "sql_datetime_sub" );
      m_rowCache.setColumnName( 18, "num_prec_radix" );
      
      // The values loaded later match these codes: Short for the SMALLINT columns 2, 7, 9, 14 and
      // 15, and Integer for the INTEGER columns 3, 16, 17 and 18.
      m_rowCache.setColumnType( 1, java.sql.Types.VARCHAR );
      m_rowCache.setColumnType( 2, java.sql.Types.SMALLINT );
      m_rowCache.setColumnType( 3, java.sql.Types.INTEGER );
      m_rowCache.setColumnType( 4, java.sql.Types.VARCHAR );
      m_rowCache.setColumnType( 5, java.sql.Types.VARCHAR );
      m_rowCache.setColumnType( 6, java.sql.Types.VARCHAR );
      m_rowCache.setColumnType( 7, java.sql.Types.SMALLINT );
      m_rowCache.setColumnType( 8, java.sql.Types.BIT );
      m_rowCache.setColumnType( 9, java.sql.Types.SMALLINT );
      m_rowCache.setColumnType( 10, java.sql.Types.BIT );
      m_rowCache.setColumnType( 11, java.sql.Types.BIT );
      m_rowCache.setColumnType( 12, java.sql.Types.BIT );
      m_rowCache.setColumnType( 13, java.sql.Types.VARCHAR );
      m_rowCache.setColumnType( 14, java.sql.Types.SMALLINT );
      m_rowCache.setColumnType( 15, java.sql.Types.SMALLINT );
      m_rowCache.setColumnType( 16, java.sql.Types.INTEGER );
      m_rowCache.setColumnType( 17, java.sql.Types.INTEGER );
      m_rowCache.setColumnType( 18, java.sql.Types.INTEGER );
      
      m_rowCache.setColumnLength( 1, 10 );
      m_rowCache.setColumnLength( 2, 8 );
      m_rowCache.setColumnLength( 3, 8 );
      m_rowCache.setColumnLength( 4, 1 );
      m_rowCache.setColumnLength( 5, 1 );
      m_rowCache.setColumnLength( 6, 1 );
      m_rowCache.setColumnLength( 7, 8 );
      m_rowCache.setColumnLength( 8, 8 );
      m_rowCache.setColumnLength( 9, 8 );
      m_rowCache.setColumnLength( 10, 8 );
      m_rowCache.setColumnLength( 11, 8 );
      m_rowCache.setColumnLength( 12, 8 );
      m_rowCache.setColumnLength( 13, 5 );
      m_rowCache.setColumnLength( 14, 8 );
      m_rowCache.setColumnLength( 15, 8 );
      m_rowCache.setColumnLength( 16, 8 );
      m_rowCache.setColumnLength( 17, 8 );
      m_rowCache.setColumnLength( 18, 8 );
      
      m_rowCache.setColumnLabel( 1, "SQL Type Name" );
      m_rowCache.setColumnLabel( 2, "SQL Type" );
      m_rowCache.setColumnLabel( 3, "Precision" );
      m_rowCache.setColumnLabel( 4, "Prefix" );
      m_rowCache.setColumnLabel( 5, "Suffix" );
      m_rowCache.setColumnLabel( 6, "Parameters" );
      m_rowCache.setColumnLabel( 7, "Nullable" );
      m_rowCache.setColumnLabel( 8, "Case Sensitive" );
      m_rowCache.setColumnLabel( 9, "Where" );
      m_rowCache.setColumnLabel( 10, "Unsigned" );
      m_rowCache.setColumnLabel( 11, "Money" );
      m_rowCache.setColumnLabel( 12, "Auto-increment" );
      m_rowCache.setColumnLabel( 13, "Local Version Name" );
      m_rowCache.setColumnLabel( 14, "Minimum Scale" );
      m_rowCache.setColumnLabel( 15, "Maximum Scale" );
      m_rowCache.setColumnLabel( 16, "Data Type" );
      m_rowCache.setColumnLabel( 17, "DateTime" );
      m_rowCache.setColumnLabel( 18, "Radix" );
      
      
      // Runs from 1 through m_columnCount inclusive to match the 1-based setters. It gives all 18
      // columns zero format and informat widths, lengths and decimals, and empty format names.
      for (int i = 1; i <= m_columnCount; ++i) {
         m_rowCache.setFormatLength(i, (short) 0);
         m_rowCache.setFormatName(i, "");
         m_rowCache.setFormatWidth(i, (short) 0);
         m_rowCache.setFormatDecimal(i, (short) 0);
         m_rowCache.setInformatName(i, "");
         m_rowCache.setInformatWidth(i, (short) 0);
         m_rowCache.setInformatDecimal(i, (short) 0);
      }
   }
   
   private void createValues() {
      // Eight rows, one per type name below. The fill loops further down stop at the literal 8
      // rather than at this variable, so changing the row count means updating both.
      int allocation_count = 8;
      Object[][] values = new Object[allocation_count][18];
      
      // Row index i names the same type in every block below; for example, values[4][*] always
      // describes VARCHAR.
      values[0][0] = "CHAR";
      values[1][0] = "INTEGER";
      values[2][0] = "FLOAT";
      values[3][0] = "DOUBLE PRECISION";
      values[4][0] = "VARCHAR";
      values[5][0] = "DATE";
      values[6][0] = "TIME";
      values[7][0] = "TIMESTAMP";
      
      
      // Holds the java.sql.Types code narrowed to short to suit the SMALLINT column, and DOUBLE
      // PRECISION reports Types.DOUBLE. All eight codes fit in a short, so the narrowing keeps
      // their values.
      values[0][1] = new Short((short) java.sql.Types.CHAR); // data_type
      values[1][1] = new Short((short) java.sql.Types.INTEGER);
      values[2][1] = new Short((short) java.sql.Types.FLOAT);
      values[3][1] = new Short((short) java.sql.Types.DOUBLE);
      values[4][1] = new Short((short) java.sql.Types.VARCHAR);
      values[5][1] = new Short((short) java.sql.Types.DATE);
      values[6][1] = new Short((short) java.sql.Types.TIME);
      values[7][1] = new Short((short) java.sql.Types.TIMESTAMP);
      
      // Both character types get 32767, the two floating types 15, and the date and time types 10,
      // 8 and 21.
      values[0][2] = new Integer(32767); // precision
      values[1][2] = new Integer(10);
      values[2][2] = new Integer(15);
      values[3][2] = new Integer(15);
      values[4][2] = new Integer(32767);
      values[5][2] = new Integer(10);
      values[6][2] = new Integer(8);
      values[7][2] = new Integer(21);
      
      for (int i = 0; i < 8; i ++) {
         values[i][3] = ""; // prefix
      }
      
      for (int i = 0; i < 8; i ++) {
         values[i][4] = ""; // suffix
      }
      
      for (int i = 0; i < 8; i ++) {
         values[i][5] = ""; // params
      }
      
      // Only the two character types, rows 0 and 4, are typeNoNulls.
      values[0][6] = new Short((short) DatabaseMetaData.typeNoNulls); // nullable
      values[1][6] = new Short((short) DatabaseMetaData.typeNullable);
      values[2][6] = new Short((short) DatabaseMetaData.typeNullable);
      values[3][6] = new Short((short) DatabaseMetaData.typeNullable);
      values[4][6] = new Short((short) DatabaseMetaData.typeNoNulls);
      values[5][6] = new Short((short) DatabaseMetaData.typeNullable);
      values[6][6] = new Short((short) DatabaseMetaData.typeNullable);
      values[7][6] = new Short((short) DatabaseMetaData.typeNullable);
      
      // This flag column stores Double values: 1.0 for CHAR and VARCHAR, 0.0 for the rest.
      values[0][7] = new Double(1.0); // case_sensitive
      values[1][7] = new Double(0.0);
      values[2][7] = new Double(0.0);
      values[3][7] = new Double(0.0);
      values[4][7] = new Double(1.0);
      values[5][7] = new Double(0.0);
      values[6][7] = new Double(0.0);
      values[7][7] = new Double(0.0);
      
      for (int i = 0; i < 8; i ++) {
         // Every type reports typeSearchable, the DatabaseMetaData level that allows any WHERE
         // clause.
         values[i][8] = new Short((short) DatabaseMetaData.typeSearchable); // searchable
      }
      
      // unsigned_attribute, column 10, follows the same pattern: 1.0 only for rows 0 and 4.
      values[0][9] =  new Double(1.0);
      values[1][9] =  new Double(0.0);
      values[2][9] =  new Double(0.0);
      values[3][9] =  new Double(0.0);
      values[4][9] =  new Double(1.0);
      values[5][9] =  new Double(0.0);
      values[6][9] =  new Double(0.0);
      values[7][9] =  new Double(0.0);
      
      for (int i = 0; i < 8; i ++) {
         // fixed_prec_scale and auto_increment are 0.0 for every type.
         values[i][10] = new Double(0.0);
      }
      
      for (int i = 0; i < 8; i ++) {
         values[i][11] = new Double(0.0);
      }
      
      for (int i = 0; i < 8; i ++) {
         values[i][12] = "";
      }
      
      for (int i = 0; i < 8; i ++) {
         // Minimum and maximum scale are both zero for all types.
         values[i][13] = new Short((short) 0);
      }
      
      for (int i = 0; i < 8; i ++) {
         values[i][14] = new Short((short) 0);
      }
      
      for (int i = 0; i < 8; i ++) {
         values[i][15] = new Integer(0);
      }
      
      for (int i = 0; i < 8; i ++) {
         values[i][16] = new Integer(0);
      }
      
      for (int i = 0; i < 8; i ++) {
         // num_prec_radix is 10 for every row.
         values[i][17] = new Integer(10);
      }
      
      // This single call is the only place rows enter the cache.
      m_rowCache.replaceData(values);
   }
}
