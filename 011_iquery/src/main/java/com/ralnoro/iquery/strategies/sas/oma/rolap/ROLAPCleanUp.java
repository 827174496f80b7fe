package com.ralnoro.iquery.strategies.sas.oma.rolap;

import com.ralnoro.iquery.dataretrieval.convenience.MetadataConnectionInterface;
import com.ralnoro.iquery.dataretrieval.convenience.olap.OlapUtility;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution.instructions.ExecutionInstructionInterface;
import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.services.session.RemoteSessionContextStateChangedListener;
import com.ralnoro.services.session.SessionContextInterface;
import com.ralnoro.services.session.SessionContextStateChangedEvent;

import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * One instance per session, kept under the ROLAP_CLEANUP attribute; it holds one
 * ROLAPCleanupListener per registration and deletes their cubes when notified.
 */
public class ROLAPCleanUp implements RemoteSessionContextStateChangedListener {
	private static final String ROLAP_CLEANUP_ATTRIBUTE = "ROLAP_CLEANUP";
	/**
	 * Entries are listeners, which compare by identity, so registering the same cube twice adds
	 * two entries.
	 */
	private Set _cubeSet = new HashSet();

	// ROLAPCleanUp should only be invoked through the registerCube() factory method
	private ROLAPCleanUp() {
	}

public void contextStateChanged( SessionContextStateChangedEvent event ) throws RemoteException {
	// state change 2: the session is going away, so delete every registered cube
	if( event.getStateChange() == 2 ) {
		String currentCubeName = null;
		try {
			// The first failing delete ends the loop: later cubes are not deleted, the set is not
			// cleared, and the message names the failing cube.
			Iterator iter = _cubeSet.iterator();
			while( iter.hasNext() ) {
				ROLAPCleanupListener listener = (ROLAPCleanupListener) iter.next();
				currentCubeName = listener.getCubeName();
				listener.deleteCube();
			}
		} catch( ExecutionException ex ) {
			String[] args = { currentCubeName };
			throw new RemoteException( IQDataServicesResourceBundle.getMessageString( "ROLAPCleanUp.contextStateChanged.RemoteException.fmt.txt", args ), ex );
		}
		_cubeSet.clear();
	}
}

/**
 * If the listener cannot attach to the data selection, its constructor throws and nothing is
 * added.
 */
private void addCube( String cubeName, DataSelection dataSelection, MetadataConnectionInterface metadataConnectionInterface ) throws GenerationException {
	// Append this cube and its referenced DataSelection to this ROLAPCleanUp
	ExecutionInstructionInterface cubeDeleteInstruction = OlapUtility.generateCubeDeleteInstruction( cubeName, dataSelection, metadataConnectionInterface );
	ROLAPCleanupListener listener = new ROLAPCleanupListener( cubeName, dataSelection, cubeDeleteInstruction );
	_cubeSet.add( listener );
}

/**
 * The data selection must have a session. A RemoteException while reading or setting the attribute
 * becomes a GenerationException, and the cube is then not registered.
 */
public static void registerCube( String cubeName, DataSelection dataSelection, MetadataConnectionInterface metadataConnectionInterface ) throws GenerationException {
	// The following code creates a "singleton" ROLAPCleanUp object that is stored
	// as an attribute on the SessionContext object.
	ROLAPCleanUp rolapCleanUp = null;
	try {
		SessionContextInterface sessionContext = dataSelection.getSession();
		rolapCleanUp = (ROLAPCleanUp) sessionContext.getAttribute( ROLAP_CLEANUP_ATTRIBUTE );
		// if sessionContext has not already been initialized with a
		// ROLAPCleanUp object, then create and initialize one
		if( rolapCleanUp == null ) {
			rolapCleanUp = new ROLAPCleanUp();
			sessionContext.setAttribute( ROLAP_CLEANUP_ATTRIBUTE, rolapCleanUp );
		}
	} catch( RemoteException ex ) {
		throw new GenerationException( ex, IQDataServicesResourceBundle.getStringResource( "ROLAPCleanUp.registerCube.GenerationException.txt" ) );
	}
	// now append the cubeName and dataSelection to this ROLAPCleanUp object
	rolapCleanUp.addCube( cubeName, dataSelection, metadataConnectionInterface );
}

}
