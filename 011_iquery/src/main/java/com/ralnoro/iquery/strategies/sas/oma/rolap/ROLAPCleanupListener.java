package com.ralnoro.iquery.strategies.sas.oma.rolap;

import com.ralnoro.iquery.dataretrieval.DataRetrievalException;
import com.ralnoro.iquery.dataretrieval.RetrievalPolicy;
import com.ralnoro.iquery.dataretrieval.convenience.olap.OlapUtility;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution.instructions.ExecutionInstructionInterface;
import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.util.Logger;
import com.ralnoro.util.ChainedException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Owns the delete instruction for one generated cube and runs it when the reference count returns
 * to zero, at session cleanup, or at finalization.
 */
public class ROLAPCleanupListener implements PropertyChangeListener {
	private ExecutionInstructionInterface _cubeDeleteInstruction;
	private String _cubeName;
	private DataSelection _dataSelection;
	/**
	 * Only decrementReferenceCount triggers a delete from here, so a count that is never raised
	 * leaves deletion to the other paths.
	 */
	private int _referenceCount = 0;
	private RetrievalPolicy _retrievalPolicy = new RetrievalPolicy();
	private boolean _isCubeDeleted = false;

public ROLAPCleanupListener( String cubeName, DataSelection dataSelection, ExecutionInstructionInterface cubeDeleteInstruction ) throws GenerationException {
	_cubeName = cubeName;
	_dataSelection = dataSelection;
	_cubeDeleteInstruction = cubeDeleteInstruction;

	try {
		// This runs before addListener, so if attaching fails the object is never added as a
		// listener.
		OlapUtility.attachROLAPCleanupListenerToDataSelection( dataSelection, this );
	} catch( ExecutionException ex ) {
		throw new GenerationException( ex, IQDataServicesResourceBundle.getStringResource( "ROLAPCleanupListener.constructor.ExecutionException.txt" ) );
	}

	// add this object as a listener on the data selection that we are listening to
	_dataSelection.addListener( this );

	// Limit the connection lifetime used when the delete statement is executed.
	_retrievalPolicy.getConnectionConfiguration().setConnectionLifetime( 1 );
}

public String getCubeName() {
	return _cubeName;
}

protected DataSelection getDataSelection() {
	return _dataSelection;
}

/**
 * propertyChange
 * When the result items, the filters or the role of a result item change, this
 * listener is detached from the data selection. The other listed properties are ignored.
 */
public void propertyChange( PropertyChangeEvent evt ) {
	// Names not tested below are ignored as well; the listed ones change nothing.
	boolean changeableProperty = false;
	if( evt.getPropertyName().equals( "The list of result items has changed" ) ) {
		changeableProperty = true;
	} else if( evt.getPropertyName().equals( "The list of filters has changed" ) ) {
		changeableProperty = true;
	} else if( evt.getPropertyName().equals( "The role of a result item has changed" ) ) {
		changeableProperty = true;
	} else if( evt.getPropertyName().equals( "The sort order list has changed" ) ||
			   evt.getPropertyName().equals( "The step list has changed" ) ||
			   evt.getPropertyName().equals( "The empty data format has changed" ) ||
			   evt.getPropertyName().equals( "Olap sort direction has changed" ) ||
			   evt.getPropertyName().equals( "Olap sort criteria has changed" ) ||
			   evt.getPropertyName().equals( "The solve order has changed" ) ||
			   evt.getPropertyName().equals( "A query property has changed" ) ||
			   evt.getPropertyName().equals( "The list of supported actions has changed" ) ||
			   evt.getPropertyName().equals( "An object referenced by the BusinessQuery has changed" ) ||
			   evt.getPropertyName().equals( "The totaling of result items has changed" ) ||
			   evt.getPropertyName().equals( "The total label of result items has changed" ) ) {

		// Do nothing.
	}

	if( Logger.isDebugEnabled( this ) ) {
		Logger.debug( "Entering propertyChange: " + evt.getPropertyName(), this );
		Logger.debug( "changeableProperty: " + changeableProperty, this );
	}

	// Only the detach happens: the cube is not deleted and the addListener registration stays. A
	// failure is logged because propertyChange cannot throw a checked exception.
	if( changeableProperty ) {
		try {
			// detach this object as a listener of the data selection that we were listening to
			OlapUtility.detachROLAPCleanupListenerFromDataSelection( _dataSelection );
		} catch( ExecutionException ex ) {
			Logger.error( ex.getLocalizedMessage(), this, ex );
		}
	}
}

public ExecutionInstructionInterface getCubeDeleteInstruction() {
	return _cubeDeleteInstruction;
}

public int getReferenceCount() {
	return _referenceCount;
}

public void incrementReferenceCount() {
	++_referenceCount;
}

/**
 * Reaching exactly zero deletes the cube; e.g. two increments, then two decrements, delete on the
 * second. Going below zero throws without deleting and leaves the count negative.
 */
public void decrementReferenceCount() throws ExecutionException {
	--_referenceCount;
	if( _referenceCount < 0 ) {
		throw new ExecutionException( IQDataServicesResourceBundle.getStringResource( "ROLAPCleanupListener.decrementReferenceCount.ExecutionException.txt" ) );
	} else if( _referenceCount == 0 ) {
		deleteCube();
	}
}

public void deleteCube() throws ExecutionException {
	if( ! _isCubeDeleted ) {
		// try to delete the ROLAP cube; if the failure is caused by an
		// UnableToDeleteRolapCubeException it is only logged.
		try {
			// detach this object as a listener of the data selection that we were listening to
			OlapUtility.detachROLAPCleanupListenerFromDataSelection( _dataSelection );

			// execute the delete ROLAP cube instruction
			OlapUtility.executeInstruction( getCubeDeleteInstruction(), _retrievalPolicy );
			_isCubeDeleted = true;
		} catch( DataRetrievalException ex ) {
			// Logging instead of throwing lets callers such as ROLAPCleanUp go on to the next
			// cube; any other retrieval failure is rethrown with the cube name.
			if( ChainedException.chainContains( ex, UnableToDeleteRolapCubeException.class ) ) {
				Logger.error( IQDataServicesResourceBundle.getMessageString( "ROLAPCleanupListener.deleteCube.UnableToDeleteRolapCubeException.fmt.txt", new String[] { getCubeName() } ), this );
			} else {
				String[] args = { getCubeName() };
				throw new ExecutionException( ex, IQDataServicesResourceBundle.getMessageString( "ROLAPCleanupListener.deleteCube.ExecutionException.fmt.txt", args ) );
			}
		}
	}
}

/**
 * Timing depends on garbage collection. An exception thrown here is ignored by the JVM and skips
 * super.finalize().
 */
protected void finalize() throws Throwable {
	deleteCube();
	super.finalize();
}

}
