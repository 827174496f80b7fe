package com.ralnoro.iquery.execution2;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Properties;

/**
 * Connection settings for a data source. AppServerConnection reads host, port, userid, password
 * and the libname map, and it accepts a null map.
 */
public interface ConnectionInterface 
{
  void setUserid(String userid) throws ExecutionException ;
  String getUserid() throws ExecutionException ;
  void setHost(String host) throws ExecutionException ;
  String getHost() throws ExecutionException ;
  void setPort(String port) throws ExecutionException ;
  String getPort() throws ExecutionException ;
  void setPassword(String password) throws ExecutionException ;
  String getPassword() throws ExecutionException ;
  void setDriverClassName(String driver);
  String getDriverClassName();
  void setDatabaseUrl(String url);
  String getDatabaseUrl();
  void setConnectionProperties(Properties props);
  Properties getConnectionProperties();
  
  /**
   * getLibnameMap is read as a map from libref name to LibnameInterface whose statement is
   * submitted on connect.
   */
  void setLibref(String name, LibnameInterface libref);
  String getLibref();
  HashMap getLibnameMap();
  Connection getConnection() throws ExecutionException ;
  Connection getConnection(FormatApplyType format) throws ExecutionException ;
}
