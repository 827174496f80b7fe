package com.ralnoro.iom;

import java.io.PrintWriter;
import java.util.Hashtable;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/** The WorkspacePoolDriver is a highly simplified facade for the WorkspaceFactory.
  * This class should suffice to obtain a pooled workspace, close a pool, or
  * generate a log.
  */
public class WorkspacePoolDriver {

    private static PrintWriter logWriter = null;

    private WorkspacePoolDriver () {
        super();
    }

    /** This method returns a client workspace from a pool and automatically
      * starts a pool if one for the desired configuration does not already exist.
      * This method can monopolize resources because it always attempts to start
      * pools that do not exist.  If this behavior is undesirable, then the
      * client should instead use the simple pool startup and connection methods.
      */
    public static WorkspaceConnector getPooledWorkspace (
        Hashtable connFactoryEnvironment,
        String connFactoryBaseDN,
        String connFactoryLogicalName,
        String userDN,
        long connTimeoutMS)
        throws WorkspacePoolException
    {
        // look up the user's password through JNDI when a user DN is given
        String userPassword = findPassword(connFactoryEnvironment, userDN);

        /*
         * Look up an existing WorkspaceFactory first; a new one is only
         * constructed (with the current log writer) when none matches.
         */
        WorkspaceFactory factory = null;
        try {
            factory = WorkspaceFactory.getFactory(userDN, userPassword,
                             connFactoryEnvironment, connFactoryBaseDN,
                             connFactoryLogicalName);
            if (factory == null) {
                factory = new WorkspaceFactory(
                                   connFactoryEnvironment, connFactoryBaseDN,
                                   connFactoryLogicalName, userDN != null,
                                   false, logWriter);
            }
            return factory.getWorkspaceConnector(
                                     userDN, userPassword, connTimeoutMS);
        }
        catch (WorkspaceFactoryException e) {
            throw new WorkspacePoolException(e);
        }
    }

    /** This method closes the pool specified by the given pool configuration.
      */
    public static void closePool (
        Hashtable connFactoryEnvironment,
        String connFactoryBaseDN,
        String connFactoryLogicalName,
        String userDN)
        throws WorkspacePoolException
    {
        // look up the user's password through JNDI when a user DN is given
        String userPassword = findPassword(connFactoryEnvironment, userDN);

        WorkspaceFactory factory = null;
        try {
            factory = WorkspaceFactory.getFactory(userDN, userPassword,
                             connFactoryEnvironment, connFactoryBaseDN,
                             connFactoryLogicalName);
            if(factory!=null)
                factory.shutdown();
        }
        catch (WorkspaceFactoryException e) {
            throw new WorkspacePoolException(e);
        }
    }


    /** Sets the PrintWriter used by classes in this package to record progress messages */
    public static void setLog (PrintWriter logWriter) {
        WorkspacePoolDriver.logWriter = logWriter;
    }

    /** Gets the PrintWriter used by classes in this package to record progress messages */
    public static PrintWriter getLog () {
        return WorkspacePoolDriver.logWriter;
    }

    private static String findPassword (Hashtable connFactoryEnvironment, String userDN)
        throws WorkspacePoolException
    {
        if (userDN == null) {
            return null;
        }
        DirContext ldapIOMSub = null;
        try {
            ldapIOMSub = new InitialDirContext(connFactoryEnvironment);
            Attributes sasUser = ldapIOMSub.getAttributes(userDN);
            Attribute attribute = sasUser.get("Password");
            String userPassword = (String) attribute.get();
            ldapIOMSub.close();
            return userPassword;
        }
        catch (NamingException e) {
            if (ldapIOMSub != null) {
                try {
                    ldapIOMSub.close();
                }
                catch (NamingException ignore) {
                }
            }
            throw new WorkspacePoolException(e);
        }
    }

}
