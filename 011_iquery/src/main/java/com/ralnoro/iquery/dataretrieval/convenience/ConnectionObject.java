/*
 * Holds the host, port, user name and password strings given at construction and returns them
 * unchanged through the ConnectionObjectInterface getters.
 */
package com.ralnoro.iquery.dataretrieval.convenience;

public class ConnectionObject implements ConnectionObjectInterface {

	String host, port, userid, passwd;
	
	public ConnectionObject( String host, String port, String userid, String passwd) { 
		this.host = host;
		this.port = port;
		this.userid = userid;
		this.passwd = passwd;
	}
	
	public String getHostName() { return host; }
	
	public String getPortNumber() { return port; }
	
	public String getUserName() { return userid; }
	
	public String getPassword() { return passwd; }

}
