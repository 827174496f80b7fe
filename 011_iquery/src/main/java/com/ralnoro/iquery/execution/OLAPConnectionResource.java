package com.ralnoro.iquery.execution;

import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASMDX.ISession;
import com.ralnoro.iquery.util.Logger;
import com.ralnoro.services.connection.ConnectionFactoryException;
import com.ralnoro.services.connection.ConnectionInterface;

import org.omg.CORBA.StringHolder;

/**
 * This class wraps an OLAP connection and its associated OLAP Session so they can be
 * treated as a single unit.
 * 
 */
public class OLAPConnectionResource implements ConnectionInterface {

    /**
     * A reference to the wrapped session
     */
    private ISession _session;

    /**
     * A reference to the wrapped connection. Serves as a pass-thru for most methods.
     */
    private ConnectionInterface _connection;

    /**
     * Store the specified parameters.
     * 
     * @param con the connection to wrap
     * @param iSession the session to wrap
     */
    public OLAPConnectionResource(ConnectionInterface con, ISession iSession) {
        _connection = con;
        _session = iSession;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ralnoro.services.connection.ConnectionInterface#getObject()
     */
    public org.omg.CORBA.Object getObject() {
        // Passing the object through keeps the resource recognisable as OLAP to code that narrows
        // it.
        return _connection.getObject();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ralnoro.services.connection.ConnectionInterface#generatePassword(java.lang.String,
     * org.omg.CORBA.StringHolder, org.omg.CORBA.StringHolder)
     */
    public void generatePassword(String text, StringHolder holder, StringHolder otherHolder) throws ConnectionFactoryException {
        _connection.generatePassword(text, holder, otherHolder);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ralnoro.services.connection.ConnectionInterface#close()
     */
    public void close() {
        try {
            // The session is closed before its connection. A failure here is only logged, so the
            // connection is still closed.
            _session.Close();
        } catch (GenericError e) {
            Logger.error("Something went wrong while closing an OLAP ISession", this, e);
        }
        _connection.close();
    }

    /**
     * Returns the {@link ConnectionInterface} that is wrapped in this class.
     * 
     * @return the wrapped {@link ConnectionInterface}
     */
    public ConnectionInterface getConnection() {
        return _connection;
    }

    public ISession getSession() {
        return _session;
    }
}
