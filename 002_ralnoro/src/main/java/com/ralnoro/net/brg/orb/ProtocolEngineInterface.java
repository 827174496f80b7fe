/*
 * Contract for a protocol engine: it exposes its properties and logger, creates remote object
 * references from a connection string, fills two password holders for a user id, and closes.
 */
package com.ralnoro.net.brg.orb;

import java.util.Properties;
import java.util.logging.Logger;

import org.omg.CORBA.StringHolder;

public interface ProtocolEngineInterface {

    Properties getProperties();

    void setLogger(Logger logger);

    Logger getLogger();

    org.omg.CORBA.Object newRemoteObject(String connectionString);

    void generatePassword(String userId,
                          StringHolder passwordA,
                          StringHolder passwordB);

    void close(boolean completeProcessing);
    
}
