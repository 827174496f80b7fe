package com.ralnoro.services.connection;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 *
 * A type of
 * {@link java.util.logging.LogRecord java.util.logging.LogRecord} that is
 * used for reporting server status and pool broker activity to a monitor.
 * The {@link #getContents() getContents()} method returns a map with entries
 * for some or all of the keys documented below. Values for all keys are
 * formatted as strings.
 * 
 */
public class MonitorRecord extends LogRecord {


    /**
     * These are keys of the contents map. Integer values are stored as text through
     * Integer.toString.
     */
    public static final String KEY_TYPE= "TYPE";

    public static final String KEY_FACTORY_NAME= "FACTORY_NAME";

    public static final String KEY_PUDDLE_INDEX= "PUDDLE_INDEX";

    public static final String KEY_CLUSTER_INDEX= "CLUSTER_INDEX";

    public static final String KEY_SERVER_INDEX= "SERVER_INDEX";

    public static final String KEY_SERVER_NAME= "SERVER_NAME";

    public static final String KEY_PORT= "PORT";

    /**
     * The number of connections for the event.
     */
    public static final String KEY_CONNECTIONS= "CONNECTIONS";

    /**
     * The number of idle connections for the event.
     */
    public static final String KEY_IDLE= "IDLE";

    /**
     * The number of active connections for the event.
     */
    public static final String KEY_ACTIVE= "ACTIVE";

    /**
     * The cause of the event. The values for the key are:
     * <ul>
     *
     * <li>{@link #CAUSE_REQUEST CAUSE_REQUEST}</li>
     * <li>{@link #CAUSE_RETURN CAUSE_RETURN}</li>
     * <li>{@link #CAUSE_GC CAUSE_GC}</li>
     * <li>{@link #CAUSE_TIMEOUT CAUSE_TIMEOUT}</li>
     * <li>{@link #CAUSE_MIN_AVAIL CAUSE_MIN_AVAIL}</li>
     * <li>{@link #CAUSE_MIN_SIZE CAUSE_MIN_SIZE}</li>
     * <li>{@link #CAUSE_SHUTDOWN CAUSE_SHUTDOWN}</li>
     * <li>{@link #CAUSE_DESTROY CAUSE_DESTROY}</li>
     * <li>{@link #CAUSE_REFRESH CAUSE_REFRESH}</li>
     *
     * </ul>
     */
    public static final String KEY_CAUSE= "CAUSE";


    /**
     * Indicates a message about the status of a server. 
     */
    public static final String TYPE_SERVER_STATUS= "server_status";


    /**
     * A connection was requested.
     */
    public static final String CAUSE_REQUEST= "request";

    /**
     * A connection was returned.
     */
    public static final String CAUSE_RETURN= "return";

    /**
     * A connection was garbage collected.
     */
    public static final String CAUSE_GC= "garbage_collection";

    /**
     * A connection timed out.
     */
    public static final String CAUSE_TIMEOUT= "timeout";

    /**
     * A connection was created to maintain the minimum number of available
     * connections of the puddle.
     */
    public static final String CAUSE_MIN_AVAIL= "min_avail";

    /**
     * A connection was created to maintain the minimum size of the puddle.
     */
    public static final String CAUSE_MIN_SIZE= "min_size";

    /**
     * A connection was closed on factory shutdown.
     */
    public static final String CAUSE_SHUTDOWN= "shutdown";

    /**
     * A connection was closed on factory destruction.
     */
    public static final String CAUSE_DESTROY= "destroy";
    
    /**
     * A connection was refreshed.
     */
    public static final String CAUSE_REFRESH= "refresh";
    

    /**
     * This maps each key to its String value. Setting a key again replaces the earlier value.
     */
    private Map contents= new HashMap();

    
    /**
     * Constructs a monitor record.
     * 
     */
    public MonitorRecord() {

        // The level is FINEST and there is no message text, because the payload travels in
        // contents. Handlers that filter above FINEST drop these records.
        super(Level.FINEST, null);
        setType(TYPE_SERVER_STATUS);
        // -1 means no puddle, since real indexes are 0-based. Type, puddle index and idle are
        // present from construction; other keys appear only after their setter is called.
        setPuddleIndex(-1);
        setIdle(0);
        
    }

    
    /**
     * Sets the type for the monitor record. The default type is
     * {@link #TYPE_SERVER_STATUS TYPE_SERVER_STATUS}.
     *
     * @param type - The message type for the monitor record.
     *
     */
    public void setType(String type) {

        // A null type is stored as given. The integer setters always store text.
        contents.put(KEY_TYPE, type);
        
    }

    /**
     * Sets the name for the factory to this record.
     *
     * @param factoryName - The factory name for the monitor record.
     *
     */
    public void setFactoryName(String factoryName) {

        contents.put(KEY_FACTORY_NAME, factoryName);
        
    }

    /**
     * Sets the index used for identifying the puddle. The index is 0-based.
     * The default is -1.
     *
     * @param puddleIndex - The puddle index.
     *
     */
    public void setPuddleIndex(int puddleIndex) {

        // The index is stored as text, so index 3 becomes "3" and a monitor must parse it back.
        contents.put(KEY_PUDDLE_INDEX, Integer.toString(puddleIndex));
        
    }

    /**
     * Sets the cluster index to this record. The index is 0-based.
     *
     * @param clusterIndex - The cluster index.
     *
     */
    public void setClusterIndex(int clusterIndex) {

        contents.put(KEY_CLUSTER_INDEX, Integer.toString(clusterIndex));
        
    }

    /**
     * Sets the server index to this record. The index is 0-based.
     *
     * @param serverIndex - The server index.
     *
     */
    public void setServerIndex(int serverIndex) {

        contents.put(KEY_SERVER_INDEX, Integer.toString(serverIndex));
        
    }

    /**
     * Sets the server name to this record.
     *
     * @param serverName - The server name.
     *
     */
    public void setServerName(String serverName) {

        contents.put(KEY_SERVER_NAME, serverName);
        
    }

    /**
     * Sets the number of connections to this record.
     *
     * @param connections - The number of connections.
     *
     */
    public void setConnections(int connections) {

        contents.put(KEY_CONNECTIONS, Integer.toString(connections));
        
    }

    /**
     * Sets the number of idle connections to this record. The default is 0.
     *
     * @param idle - The number of idle connections.
     *
     */
    public void setIdle(int idle) {

        contents.put(KEY_IDLE, Integer.toString(idle));
        
    }

    /**
     * Sets the number of active connections to this record.
     *
     * @param active - The number of active connections.
     *
     */
    public void setActive(int active) {

        contents.put(KEY_ACTIVE, Integer.toString(active));
        
    }

    /**
     * Sets the cause for the message to this record.
     *
     * @param cause - The cause of the message.
     *
     */
    public void setCause(String cause) {

        contents.put(KEY_CAUSE, cause);
        
    }

    /**
     * Returns the contents of the monitor record as a map from name to string
     * value.
     *
     * @return The monitor record contents.
     * 
     */
    public Map getContents() {

        // This returns the map itself rather than a copy. Changes made by the caller alter this
        // record.
        return(contents);
        
    }

}
