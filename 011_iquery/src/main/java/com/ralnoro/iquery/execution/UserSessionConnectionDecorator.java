package com.ralnoro.iquery.execution;

import com.ralnoro.iquery.execution.instructions.AllocationInstruction;
import com.ralnoro.services.connection.ConnectionFactoryException;
import com.ralnoro.services.connection.ConnectionInterface;

import java.util.HashMap;
import java.util.Map;

import org.omg.CORBA.StringHolder;

/**
 * Decorates a shared {@link ConnectionInterface}.<br>
 *
 * close() does nothing, so the wrapped connection stays usable after a holder of this decorator closes it.
 * The decorator also remembers which allocation instructions and stored processes have already been handled
 * on this connection.
 */
public class UserSessionConnectionDecorator implements ConnectionInterface {

    /**
     * Maps a stored process key to the input parameters of its last completed run. It is created
     * lazily on first registration, so it may be null.
     */
    private Map _storedProcessesRun;
    private ConnectionInterface _decoratedPFSConn;
    /**
     * Used as a set: only the keys matter and values are always null. Lookups rely on
     * AllocationInstruction's equals and hashCode.
     */
    private Map _submittedAllocationInstructions = new HashMap();  //<AllocationInstruction, null>

    /**
     * Package private, so only classes in this package can create instances.
     *
     * @param ci ConnectionInterface
     */
    UserSessionConnectionDecorator(ConnectionInterface ci) {
        _decoratedPFSConn = ci;
    }

    public org.omg.CORBA.Object getObject() {
        return _decoratedPFSConn.getObject();
    }

    public void generatePassword(String metadataUserName,
                                 StringHolder metadataPassword, StringHolder metadataHost)
        throws ConnectionFactoryException {
        _decoratedPFSConn.generatePassword(metadataUserName,
                                           metadataPassword, metadataHost);
    }

    /**
     * Does nothing.
     */
    public void close() {
        //doesnt actually close anything
    }

    /**
     *
     * @return ConnectionInterface the wrapped connection
     */
    public ConnectionInterface getComponent() {

        // close on this decorator does nothing, so a caller that needs the shared connection
        // really closed must close the object returned here.
        return _decoratedPFSConn;

    }

    /**
     * Whether the given allocation instruction has already been submitted on this connection.
     *
     * @param ai AllocationInstruction
     * @return boolean
     */
    public boolean hasAllocationInstructionBeenSubmitted(AllocationInstruction ai) {

        return _submittedAllocationInstructions.containsKey(ai);

    }

    public void addSubmittedAllocationInstruction(AllocationInstruction ai) {

        _submittedAllocationInstructions.put(ai, null);

    }

    /**
     * Whether the stored process keyed by params[0] has been registered as completed with the input
     * parameters params[1].
     *
     * @param params [0] the stored process key, [1] its input parameters
     * @return boolean
     */
    public boolean hasStoredProcessBeenCompleted(String params[]) {

        // Nothing has been registered yet, so nothing counts as completed.
        if (_storedProcessesRun == null) return false;

        String programNameAndApp = params[0];

        boolean containsMasterKey = _storedProcessesRun.keySet().contains(programNameAndApp);

        boolean containsValueForKey = false;

        if (containsMasterKey) {

            String associatedRun = params[1];

            String associatedRunsStored = (String) _storedProcessesRun.get(programNameAndApp);

            // A key match alone is not enough. The run counts only if the parameters equal the
            // ones last recorded, so a rerun with new parameters is not treated as done.
            if (associatedRunsStored.equals(associatedRun)) {

                containsValueForKey = true;

            }

        }

        return containsMasterKey && containsValueForKey;

    }


    /**
     * Records that the stored process keyed by programKeys[0] has completed with the input parameters
     * programKeys[1], replacing any earlier entry for that key.
     *
     * @param programKeys [0] the stored process key, [1] its input parameters
     */
    public void registerStoredProcessAsCompleted(String[] programKeys) {

        if (_storedProcessesRun == null) {

            _storedProcessesRun = new HashMap();

        }

        // programKeys must hold at least two entries, or this throws
        // ArrayIndexOutOfBoundsException.
        String programNameAndApp = programKeys[0];

        String inputParameters = programKeys[1];

        // Replaces any earlier parameters for this key, so only the latest run per key is
        // remembered.
        _storedProcessesRun.put(programNameAndApp, inputParameters);


    }

}// end UserSessionConnectionDecorator
