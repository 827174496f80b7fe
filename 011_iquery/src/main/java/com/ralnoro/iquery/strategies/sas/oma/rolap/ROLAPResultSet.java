package com.ralnoro.iquery.strategies.sas.oma.rolap;

import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.execution2.MultiDimResultSet;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.storage.olap.OLAPDataSetInterface;

public class ROLAPResultSet extends MultiDimResultSet {

  // Holds pointer back to the ROLAPCleanupListener.
  private ROLAPCleanupListener _listener;

  /**
   * This constructor attaches no listener, so attachROLAPCleanupListener must be called before
   * close, which dereferences the listener.
   */
  public ROLAPResultSet() {
  }

  public ROLAPResultSet(OLAPDataSetInterface multiDimDataSet, DataSelection selection) throws ExecutionException {
    super(multiDimDataSet);
    // Each result set built from a selection adds one reference to that selection's cleanup
    // listener.
    attachROLAPCleanupListener(com.ralnoro.iquery.dataretrieval.convenience.olap.OlapUtility.extractROLAPCleanupListenerFromDataSelection(selection));
  }

  // Registers this result set with the cleanup listener by incrementing its reference count.
  public void attachROLAPCleanupListener(ROLAPCleanupListener listener) {
    this._listener = listener;
    this._listener.incrementReferenceCount();
  }

  /**
   * The base close runs first. If it throws, the reference count is not decremented.
   */
  public void close() throws ExecutionException {
    super.close();
    //
    // Decrement the reference count maintained in the cleanup listener.
    //
    this._listener.decrementReferenceCount();
  }
}
