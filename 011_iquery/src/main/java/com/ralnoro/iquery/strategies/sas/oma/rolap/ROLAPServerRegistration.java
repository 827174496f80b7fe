/*
 * Command-line tool that applies a given IOM server name, OLAP server name and OLAP data path to a
 * named repository through ROLAPMetadata. main passes nine positional arguments to
 * createRegistration. createRegistration validates them in verifyArguments, starts and deploys the
 * platform services from the given configuration file, and logs in. It then prints each current
 * setting, applies the new one and prints the value read back. Service references live in static
 * fields shared by every instance, so startupPlatformServices does its work only while the session
 * or user service is still missing. The tool's own messages come from IQDataServicesResourceBundle
 * keys, and any Exception thrown along the way reaches main, which exits with status 1.
 */
package com.ralnoro.iquery.strategies.sas.oma.rolap;

import com.ralnoro.iquery.dataretrieval.convenience.ConnectionObjectInterface;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.util.PFSUtilities;
import com.ralnoro.services.deployment.ServiceLoader;
import com.ralnoro.services.deployment.URLMetadataSource;
import com.ralnoro.services.discovery.DiscoveryService;
import com.ralnoro.services.discovery.DiscoveryServiceInterface;
import com.ralnoro.services.discovery.LocalDiscoveryServiceInterface;
import com.ralnoro.services.discovery.ServiceTemplate;
import com.ralnoro.services.logging.LoggingServiceInterface;
import com.ralnoro.services.security.CredentialLoginServiceException;
import com.ralnoro.services.security.LoginServiceException;
import com.ralnoro.services.session.SessionContextInterface;
import com.ralnoro.services.session.SessionServiceInterface;
import com.ralnoro.services.user.UserServiceInterface;

import java.io.File;
import java.net.URL;
import java.util.HashSet;

/**
 * Instances have no fields of their own, and all shared state is in the static service fields, so
 * several instances in one JVM see the same started services.
 */
public class ROLAPServerRegistration {

    /* The default names of service deployment and the software component in the platform service support file (PFS).
     */
    public static final String PFS_SOFTWARECOMPONENTNAME = "Query and Reporting";
    /**
     * Only the deployPlatformServices call in createRegistration uses this name, while the
     * component name above is also passed to URLMetadataSource in startupPlatformServices.
     */
    public static final String PFS_SERVICEDEPLOYMENTNAME = "BIP Core Services";

    private static SessionContextInterface _sessionContext = null;
    /**
     * Set only by startupPlatformServices; while either is null, that method treats the platform
     * as not started and runs its full startup again.
     */
    private static UserServiceInterface _userService = null;
    private static SessionServiceInterface _sessionService = null;

    /**
     * The entry point for this application.
     *
     *
     * @param args the command line arguments
     *
     */
    public static void main( String[] args ) {
        // Needs at least nine arguments, mapped by position to the createRegistration parameters,
        // and any beyond the ninth are ignored. With fewer, the usage text is printed and the JVM
        // still exits with status 0.
        if (args.length > 8) {
            ROLAPServerRegistration registration = new ROLAPServerRegistration();
            // Run the registration.
            try {
                // The order is configDirectory, configFileName, repositoryName, userID, password,
                // domain, olapFileDirectory, olapServerName, iomServerName; for example, args[6]
                // is the OLAP data path and args[8] is the IOM server name.
                registration.createRegistration(args[0],args[1],args[2],args[3],args[4],args[5],args[6],args[7],args[8]);
            } catch (Exception e) {
                // Any Exception ends the JVM with status 1. An Error is not caught here.
                System.out.println(e.getMessage());
                System.exit(1);
            }

        } else {
        	printUsage();
        }

        // Reached only when registration returned normally or usage was printed, because the
        // failure branch has already ended the JVM with status 1.
        System.exit(0);
    }

    public static void printUsage() {
    	// Prints 43 localized lines, keys Line01 through Line43, in that order; adding a line to
    	// the usage text needs both a new resource key and a new call here.
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line01.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line02.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line03.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line04.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line05.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line06.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line07.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line08.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line09.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line10.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line11.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line12.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line13.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line14.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line15.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line16.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line17.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line18.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line19.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line20.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line21.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line22.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line23.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line24.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line25.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line26.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line27.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line28.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line29.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line30.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line31.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line32.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line33.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line34.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line35.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line36.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line37.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line38.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line39.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line40.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line41.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line42.txt"));
    	System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printUsage.Line43.txt"));


    }


    /**
     * Checks each argument in turn and throws a plain Exception carrying a localized message at
     * the first failure, so only one problem is reported per run. The config directory must exist
     * and be readable before the file name is even checked.
     */
    public void verifyArguments(String configDirectory, String configFileName, String repositoryName, String userID, String password, String domain, String olapFileDirectory, String olapServerName, String iomServerName) throws Exception {
        File configDir = null;
        File configFile = null;
        String pathName = null;
        // null and the empty string are both rejected, while a blank string such as " " passes
        // this test, since only the length is checked.
        if (configDirectory == null || configDirectory.length() == 0) {
        	throw new Exception(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.CONFIGURATION_DIRECTORY_MISSING.txt"));
        }
        configDir = new File(configDirectory);
        if (!configDir.exists()) {
        	throw new Exception(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.CONFIGURATION_DIRECTORY_NOTFOUND.txt"));
        }
        if (!configDir.canRead()) {
        	throw new Exception(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.CONFIGURATION_DIRECTORY_CANNOTREAD.txt"));
        }
        if (configFileName == null || configFileName.length() == 0) {
        	throw new Exception(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.CONFIGURATION_FILENAME_MISSING.txt"));
        }
        // The file is looked up under the directory by joining with "/": configDirectory "conf"
        // and configFileName "app.xml" give "conf/app.xml". The same joining is repeated in
        // createRegistration and startupPlatformServices, so all three must agree if it changes.
        pathName = configDirectory + "/" + configFileName;
        configFile = new File(pathName);
        if (!configFile.exists()) {
        	throw new Exception(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.CONFIGURATION_FILENAME_NOTFOUND.txt"));
        }
        if (!configFile.canRead()) {
        	throw new Exception(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.CONFIGURATION_FILENAME_CANNOTREAD.txt"));
        }

        // Only presence is checked for the repository name and credentials; whether the values are
        // right is not tested by this method.
        if (repositoryName == null || repositoryName.length() == 0) {
        	throw new Exception(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.REPOSITORY_NAME_MISSING.txt"));
        }

        if (userID == null || userID.length() == 0) {
        	throw new Exception(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.USERID_MISSING.txt"));
        }

        if (password == null || password.length() == 0) {
        	throw new Exception(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.PASSWORD_MISSING.txt"));
        }

        if (domain == null || domain.length() == 0) {
        	throw new Exception(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.DOMAIN_NAME_MISSING.txt"));
        }
        // The last three checks run in the order data directory, IOM server name, OLAP server
        // name, which differs from the parameter order; when both server names are missing, only
        // the IOM message is reported.
        if(olapFileDirectory==null||olapFileDirectory.length()==0){
            
                throw new Exception(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.OLAP_FILE_DIRECTORY_MISSING.txt"));
        }
        if(iomServerName==null||iomServerName.length()==0){
            
                throw new Exception(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.IOM_SERVERNAME_MISSING.txt"));
        }
        if(olapServerName==null||olapServerName.length()==0){
            
                throw new Exception(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.OLAP_SERVERNAME_MISSING.txt"));
        }
    }

    /**
     * Method that runs the ROLAPServerRegistration process.
     *
     *
     * @param configDirectory Directory where the Platform Service Support files (PFS) files are stored.
     * @param configFileName The PFS file to use for accessing the platform service.
     * @param repositoryName Name or description of repository to update in Metadata Server
     * @param userID Username of Metadata and IOM servers for registering OLAP server information.
     * @param password Password of Metadata and IOM servers for registering OLAP server information.
     * @param domain Domain of Metadata and IOM servers for registering OLAP server information.
     * @param olapFileDirectory location of caches (used by OLAP engine)
     * @param olapServerName name of OLAP server
     * @param iomServerName name of IOM server
     */
    public void createRegistration(String configDirectory, String configFileName, String repositoryName, String userID, String password, String domain,String olapFileDirectory,String olapServerName,String iomServerName) throws Exception {
        SessionContextInterface sessionContext = null;

        // Validation runs before anything is printed or started, so bad input fails without
        // touching the platform services or the metadata server.
        verifyArguments(configDirectory, configFileName, repositoryName, userID, password, domain,olapFileDirectory,olapServerName,iomServerName);

        ROLAPMetadata metadata = null;

        System.out.println();
        // Echoes six of the inputs, each passed as argument 0 of its format key; user ID, password
        // and domain are left out of the output.
        System.out.println(IQDataServicesResourceBundle.getMessageString("ROLAPServerRegistration.createRegistration.ConfigDirectory.fmt.txt", new Object[] {configDirectory}));
        System.out.println(IQDataServicesResourceBundle.getMessageString("ROLAPServerRegistration.createRegistration.ConfigFile.fmt.txt", new Object[] {configFileName}));
        System.out.println(IQDataServicesResourceBundle.getMessageString("ROLAPServerRegistration.createRegistration.Repository.fmt.txt", new Object[] {repositoryName}));
        System.out.println(IQDataServicesResourceBundle.getMessageString("ROLAPServerRegistration.createRegistration.OLAPDataPath.fmt.txt", new Object[] {olapFileDirectory}));
        System.out.println(IQDataServicesResourceBundle.getMessageString("ROLAPServerRegistration.createRegistration.OlapServerName.fmt.txt", new Object[] {olapServerName}));
        System.out.println(IQDataServicesResourceBundle.getMessageString("ROLAPServerRegistration.createRegistration.IomServerName.fmt.txt", new Object[] {iomServerName}));
        System.out.println();

        // Start the platform services and get a reference to the logging service
        startupPlatformServices(configDirectory, configFileName, repositoryName, userID, password, domain);

        System.out.println();
        // Printed just before login is attempted, once startup has returned without an exception.
        System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.createRegistration.LoggingOn.txt"));

        // Deploy the platform Services
        PFSUtilities.deployPlatformServices(new File(configDirectory + "/" + configFileName).toURI().toString(), PFS_SOFTWARECOMPONENTNAME, PFS_SERVICEDEPLOYMENTNAME);

        // Now login to the specific platform service

        String username = userID;
        // The credentials are copied to locals unchanged and passed to PFSUtilities.loginUser,
        // whose returned session context is what ROLAPMetadata works with below.
        String pass = password;
        String dom = domain;
        sessionContext = null;

        // Each login failure type prints its own localized message and then rethrows the same
        // exception, so main prints its message and exits with status 1. If
        // CredentialLoginServiceException extends LoginServiceException, its catch has to stay
        // first for Java to compile it.
        try {
            sessionContext = PFSUtilities.loginUser(username, pass, dom);
        } catch (CredentialLoginServiceException creLoginException) {
            System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.createRegistration.CredentialLoginServiceException.txt"));
            throw creLoginException;
        } catch(LoginServiceException loginException) {
            System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.createRegistration.LoginServiceException.txt"));
            throw loginException;
        }

        System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.createRegistration.LoggedOn.txt"));

        System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.createRegistration.Registering.txt"));

        // ROLAPMetadata is bound to the session from login and the repository name given on the
        // command line, and initializeService is called before any getter or setter on it.
        metadata = new ROLAPMetadata(sessionContext, repositoryName);
        try {
            metadata.initializeService();
            metadata.getOMRConnectionInformation();
            // Each server is handled the same way: print the current host and port, apply the new
            // server name, then fetch the connection information again and print it, so the output
            // shows the before and after values one after the other.
            ConnectionObjectInterface connectionInformation = metadata.getIOMConnectionInformation();
            System.out.println();
            System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.createRegistration.IOM.txt"));
            printconnection("ROLAPServerRegistration.createRegistration.CurrentIOM.fmt.txt", connectionInformation);
            metadata.setIOMServer(iomServerName);
            printconnection("ROLAPServerRegistration.createRegistration.NewIOM.fmt.txt", metadata.getIOMConnectionInformation());
            // connectionInformation is reused for the OLAP server; it is read before setOLAPServer
            // so that the current line reflects the value prior to the change.
            connectionInformation = metadata.getOLAPConnectionInformation();
            System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.createRegistration.OLAP.txt"));
            printconnection("ROLAPServerRegistration.createRegistration.CurrentOLAP.fmt.txt", connectionInformation);
            metadata.setOLAPServer(olapServerName);
            printconnection("ROLAPServerRegistration.createRegistration.NewOLAP.fmt.txt", metadata.getOLAPConnectionInformation());
            System.out.println();
            // The scheme name, server name and data path are printed as they read now, and only
            // the data path is changed afterwards. olapServerName2 keeps the value read back apart
            // from the olapServerName argument.
            String olapSchemeName = metadata.getOlapSchemeName();
            String olapServerName2 = metadata.getOlapServerName();
            String olapDataPath = metadata.getOlapDataPath();
            System.out.println(IQDataServicesResourceBundle.getMessageString("ROLAPServerRegistration.createRegistration.OLAPSchemaName.fmt.txt" ,new Object[] {olapSchemeName}));
            System.out.println(IQDataServicesResourceBundle.getMessageString("ROLAPServerRegistration.createRegistration.OLAPServerName.fmt.txt" ,new Object[] {olapServerName2}));
            System.out.println(IQDataServicesResourceBundle.getMessageString("ROLAPServerRegistration.createRegistration.OLAPDataPath.fmt.txt" ,new Object[] {olapDataPath}));
            // The data path is read again after setting it, so the printed new path is what
            // ROLAPMetadata returns rather than the raw argument.
            metadata.setOLAPDataPath(olapFileDirectory);
            olapDataPath = metadata.getOlapDataPath();
            System.out.println(IQDataServicesResourceBundle.getMessageString("ROLAPServerRegistration.createRegistration.NewOLAPDataPath.fmt.txt" ,new Object[] {olapDataPath}));
            System.out.println();
            // Register
            System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.createRegistration.Registered.txt"));
            System.out.println();
        } catch(ConnectionInformationException e) {
            throw e;
        }
    }

	/**
	 * This method starts up the platform service.
	 * @throws Exception
	 */
	public void startupPlatformServices(String configDirectory, String configFileName, String repositoryName, String userID, String password, String domain) throws Exception {

		LoggingServiceInterface loggingService = null;

		// Joined with configFileName below into the same path verifyArguments checked, then turned
		// into a file URL for the metadata source.
		String configFilePath = configDirectory + "/";

		URL url = null;

		// only start if its not already started.
		if (_userService == null || _sessionService == null) {
			// The startup message is printed only when the guard passes; on a repeat call with
			// both services already found, the method prints nothing and returns.
			System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.startupPlatformServices.PFSStart.txt") );

			// uses the default JVM discovery service
			LocalDiscoveryServiceInterface ls = DiscoveryService.defaultInstance();

			// location of the configuration file
			url = new File(configFilePath + configFileName).toURI().toURL();

			// deploy the services
			ServiceLoader.deployServices(new URLMetadataSource(url, PFS_SOFTWARECOMPONENTNAME, new HashSet()), ls);

			// get a reference from the discovery service
			DiscoveryServiceInterface discoveryservice = null;
			ServiceTemplate loggingServiceTemplate = null;
			ServiceTemplate sessionServiceTemplate = null;
			ServiceTemplate userServiceTemplate = null;

			// Lookups go through the reference from DiscoveryService.defaultInstance(), the same
			// call that supplied ls for deployment, so deployment must finish before the
			// findService calls below.
			discoveryservice = DiscoveryService.defaultInstance();

			// Sets the service templates
			Class classArray[] = new Class[1];
			// Each ServiceTemplate is built from a one-element array naming the interface wanted,
			// and a fresh array is created for each template, so no two templates share one.
			classArray[0] = SessionServiceInterface.class;
			sessionServiceTemplate = new ServiceTemplate(classArray);

			classArray = new Class[1];
			classArray[0] = UserServiceInterface.class;
			userServiceTemplate = new ServiceTemplate(classArray);

			classArray = new Class[1];
			classArray[0] = LoggingServiceInterface.class;
			loggingServiceTemplate = new ServiceTemplate(classArray);
			loggingService = (LoggingServiceInterface) discoveryservice.findService(loggingServiceTemplate);
			// If findService gives null for the session or user service, the guard above stays
			// open and the next call repeats deployment and lookup.
			_sessionService = (SessionServiceInterface) discoveryservice.findService(sessionServiceTemplate);
			_userService = (UserServiceInterface) discoveryservice.findService(userServiceTemplate);
			System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.startupPlatformServices.PFSStarted.txt"));
		}
	}


    /*
     * Prints the host and port of the given connection information.
     *
     */

     public static void printconnection(String properties, ConnectionObjectInterface info) {

        String host = null;
        String port = null;

        // A null info prints the no-connection message followed by a blank line instead of host
        // and port; this is what shows when a connection getter in createRegistration returns
        // null.
        if (info != null) {
            host = info.getHostName();
            // Both values are passed on as returned, including null if the info object has no host
            // or port.
            port = info.getPortNumber();

            // The message is indented with a tab, and receives the host as argument 0 and the
            // port as argument 1.
            System.out.println("\t"+IQDataServicesResourceBundle.getMessageString(properties, new Object[] {host,port}));
        }
        else {
            System.out.println(IQDataServicesResourceBundle.getStringResource("ROLAPServerRegistration.printConnection.NoConnection.txt"));
            System.out.println();
        }
    }
}
