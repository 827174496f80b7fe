package com.ralnoro.iquery.execution2;

import com.ralnoro.iom.SAS.ILanguageService;
import com.ralnoro.iom.SAS.ILanguageServicePackage.CarriageControlSeqHolder;
import com.ralnoro.iom.SAS.ILanguageServicePackage.LineTypeSeqHolder;
import com.ralnoro.iom.SAS.IWorkspace;
import com.ralnoro.iom.SAS.IWorkspaceHelper;
import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.util.Logger;
import com.ralnoro.services.connection.BridgeServer;
import com.ralnoro.services.connection.ConnectionFactoryAdminInterface;
import com.ralnoro.services.connection.ConnectionFactoryConfiguration;
import com.ralnoro.services.connection.ConnectionFactoryInterface;
import com.ralnoro.services.connection.ConnectionFactoryManager;
import com.ralnoro.services.connection.ManualConnectionFactoryConfiguration;
import com.ralnoro.services.connection.Server;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;

/** Connects to a SAS application server workspace and submits SAS code to it
 * 
 */
public class AppServerConnection
{
  /**
   * The settings are copied in the constructor, so later changes to the ConnectionInterface are
   * not seen by this object.
   */
  private String _host;
  private String _port;
  private String _userid;
  private String _password;

  
  Server server;
  ConnectionFactoryConfiguration cxfConfig;
  ConnectionFactoryInterface cxf;
  ConnectionFactoryAdminInterface admin;
  PrintWriter logWriter;
  com.ralnoro.services.connection.ConnectionInterface cx;
  com.ralnoro.iom.SAS.IWorkspace iWorkspace;
  StringSeqHolder logLines=new StringSeqHolder();
  StringSeqHolder listLines=new StringSeqHolder();
  private HashMap _libnameMap = null;
  

	/** Constructs an AppServerConnection object using the specified ConnectionInterface argument
	 * The ConnectionInterface argument should already be initialized before being passed to 
	 * this constructor.
	 * @param connection
	 */
  public AppServerConnection(ConnectionInterface connection) throws ExecutionException
	{
		_host = connection.getHost(); 
		_port = connection.getPort();
		_userid = connection.getUserid();
		_password = connection.getPassword();
		_libnameMap = connection.getLibnameMap();
		
		// Loading the driver here makes a missing driver class fail at construction rather than at
		// first use.
		loadJDBCDriver();
	}
	
	private void loadJDBCDriver() throws ExecutionException
	{
		//load JDBC driver
		String driverClassName = "com.ralnoro.rio.MVADriver";
	 	try
		{
			// Class.forName initializes the class, which is when a JDBC driver registers itself
			// with DriverManager.
			Class.forName(driverClassName);
		}
		catch (ClassNotFoundException e)
		{
			throw new ExecutionException(e, IQDataServicesResourceBundle.getStringResource(
							"AppServerConnection.loadJDBCDriver.ClassNotFoundException.txt")); //$NON-NLS-1$
		}
	}
	
  
  public String getUserid() throws ExecutionException 
  {
    return _userid;
  }

  public String getHost() throws ExecutionException 
  {
    return _host;
  }
  
  public String getPort() throws ExecutionException 
  {
    return _port;
  }

  public String getPassword() throws ExecutionException 
  {
    return _password;
  }


  /** sets up appserver connection based on 
	 * userid, host, port, password passed to constructor
   * @throws ExecutionException if connection fails
   */
  public void connect() throws ExecutionException
  {
	  
	  try
		{
	  	// The port is held as a string. A non-numeric value throws NumberFormatException, which is
	  	// wrapped below like any other connection failure.
	  	int portnum = Integer.parseInt(_port);
      server = new BridgeServer("440196d4-90f0-11d0-9f41-00a024bb830c", _host, portnum ); //$NON-NLS-1$
      cxfConfig = new ManualConnectionFactoryConfiguration( server );
      cxf = ConnectionFactoryManager.getConnectionFactory( cxfConfig );
      cx = cxf.getConnection( _userid, _password);

      // to get a handle to the IWorkspace object attached to the connection:
      iWorkspace = IWorkspaceHelper.narrow(cx.getObject());
      
      //assign libnames
      assignLibnames();
		}
		catch(Exception e)
		{
			// Any failure in this block, including one from assignLibnames, is reported with the
			// host name.
			throw new ExecutionException(e, IQDataServicesResourceBundle.getMessageString(
								"AppServerConnection.connect.Exception.fmt.txt", //$NON-NLS-1$
								new Object[]{_host}));
		}
  }
  
	/**
	 * Submits each library statement one at a time in HashMap order, which is unspecified. The
	 * first failure stops the loop, and earlier assignments stay in place. A null map assigns
	 * nothing.
	 */
	private void assignLibnames() throws ExecutionException
	{
    if(_libnameMap == null)
      return;

    Iterator iter = _libnameMap.keySet().iterator();
    
    while(iter.hasNext())
    {
      String libref = (String)iter.next();
      LibnameInterface libname = (LibnameInterface)_libnameMap.get(libref);
      String statement = libname.getStatement();
      
      ILanguageService iLanguageService = iWorkspace.LanguageService();
      try
      {
        // Async(false) makes Submit wait for the code to finish, so the log lines flushed
        // afterwards belong to this submission.
        iLanguageService.Async(false);
        iLanguageService.Submit(statement);
        Logger.debug("=====> " + statement + " <===== is assigned.", this); //$NON-NLS-1$ //$NON-NLS-2$
      }
      catch (Exception e)
      {
        throw new ExecutionException(e, IQDataServicesResourceBundle.getStringResource(
                "AppServerConnection.assignLibnames.Exception.txt")); //$NON-NLS-1$
      }
    }
	}
	
	/**closes connection*/
	public void close()
	{
		// Does nothing if connect never set a workspace. Errors from closing the workspace are
		// ignored so the connection is still closed.
		if (iWorkspace != null)
    {
      try
      {
        iWorkspace.Close();
      }
      catch (GenericError e)
      {
      }
      iWorkspace = null;
      if (cx != null)
      {
        cx.close();
        cx = null;
      }
    }
	}
	
	public void submitSASCode(String sasCode) throws ExecutionException
	{
		if(iWorkspace == null)
			throw new ExecutionException(IQDataServicesResourceBundle.getMessageString(
									"AppServerConnection.submitSASCode.NoWorkspace.fmt.txt", //$NON-NLS-1$
									new Object[]{_host}));
		
    ILanguageService iLanguageService = iWorkspace.LanguageService();
    try
    {
      iLanguageService.Async(false);
      iLanguageService.Submit(sasCode);

      CarriageControlSeqHolder cc = new CarriageControlSeqHolder();
      LineTypeSeqHolder lt = new LineTypeSeqHolder();
      StringSeqHolder outbuf = new StringSeqHolder();;
      // Integer.MAX_VALUE requests every pending line. The holders are reused, so getLogLines and
      // getListLines return only the latest submission's output.
      iLanguageService.FlushLogLines( Integer.MAX_VALUE, cc, lt, this.logLines );
      iLanguageService.FlushListLines( Integer.MAX_VALUE, cc, lt, this.listLines );
    }
    catch (GenericError e)
    {
      throw new ExecutionException(e, IQDataServicesResourceBundle.getStringResource(
                "AppServerConnection.submitSASCode.GenericError.txt")); //$NON-NLS-1$
    }
    
    // Every log and listing line is written at error level, whatever its content.
    int count = logLines.value.length;
    
    for(int i=0; i<count; i++)
    {
    	Logger.error(logLines.value[i], this);
    }
    
    count = listLines.value.length;
    for(int i=0; i<count; i++)
    {
    	Logger.error(listLines.value[i], this);
    }
	}
	
	public String[] getLogLines()
	{
		return logLines.value;
	}
	
	public String[] getListLines()
	{
		return listLines.value;
	}
  
  public IWorkspace getWorkspace()
  {
    return iWorkspace;
  }
  
  public void setWorkspace(IWorkspace _iWorkspace)
  {
    iWorkspace = _iWorkspace;
  }
}
