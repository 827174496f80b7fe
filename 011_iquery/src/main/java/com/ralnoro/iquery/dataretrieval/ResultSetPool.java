package com.ralnoro.iquery.dataretrieval;

import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.iquery.metadata.business.BusinessQuery;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;

/**
 * ResultSetPool is a pool of ResultSetContainer objects, keyed by BusinessQuery, used to access the same result
 * without regenerating it.
 */
public class ResultSetPool implements PropertyChangeListener {

    /**
     * Map containing the BusinessQuery as the Key, and a ResultSetContainer as its value.
     */
    Map _resultMap;

    /**
     * Creates new ResultSetPool.
     */
    public ResultSetPool() {
        super();
        _resultMap = new HashMap();
    }

    /**
     * Adds a result to the pool.
     *
     * @param ds - BusinessQuery to be added
     * @param rsi - ResultSetInterface for the BusinessQuery and its ByGroup values
     */
    public void add(BusinessQuery ds, ResultSetInterface rsi) throws DataRetrievalException {
        // The pool listens to the query, so later edits to it drop its pooled entry through
        // propertyChange.
        ds.addListener(this);

        ResultSetContainer rsc = null;
        // An existing container is reused so results cached for other by-group values of the same
        // query are kept.
        if (_resultMap.containsKey(ds)) {
            rsc = (ResultSetContainer) _resultMap.get(ds);
        } else {
            rsc = new ResultSetContainer();
        }
        rsc.add(ds, rsi);
        _resultMap.put(ds, rsc);
    }

    /**
     * Removes the pooled results of the BusinessQuery that fired the event when the change affects its results.
     *
     * @param evt the property change fired by a BusinessQuery
     */
    public void propertyChange(PropertyChangeEvent evt) {
        // Only the property names listed below drop the entry. Any other event leaves the pooled
        // results in place.
        boolean needToRemove = false;

        if (evt.getPropertyName().equals("The list of result items has changed") ) {
            needToRemove = true;
        }

        else if (evt.getPropertyName().equals("The list of filters has changed") ) {
            needToRemove = true;
        }

        else if (evt.getPropertyName().equals("The role of a result item has changed") ) {
            needToRemove = true;
        }

        else if (evt.getPropertyName().equals("The sort order list has changed") ) {
            needToRemove = true;
        }

        else if (evt.getPropertyName().equals("The step list has changed") ) {
            needToRemove = true;
        }

        else if (evt.getPropertyName().equals("The empty data format has changed") ) {
            needToRemove = true;
        }

        else if (evt.getPropertyName().equals("Olap sort direction has changed") ) {
            needToRemove = true;
        }

        else if (evt.getPropertyName().equals("Olap sort criteria has changed") ) {
            needToRemove = true;
        }

        else if (evt.getPropertyName().equals("The solve order has changed") ) {
            needToRemove = true;
        }

        else if (evt.getPropertyName().equals("A query property has changed") ) {
            needToRemove = true;
        }

        else if (evt.getPropertyName().equals("The list of supported actions has changed") ) {
            needToRemove = true;
        }

        else if (evt.getPropertyName().equals("An object referenced by the BusinessQuery has changed") ) {
            needToRemove = true;
        }

        else if (evt.getPropertyName().equals("The totaling of result items has changed") ) {
            needToRemove = true;
        }

        else if (evt.getPropertyName().equals("The total label of result items has changed") ) {
            needToRemove = true;
        }

        // The whole container is dropped from the pool, and its ResultSets are not closed here. An
        // event from a query that is not pooled does nothing.
        if (needToRemove && _resultMap.containsKey(evt.getSource())) {
            _resultMap.remove(evt.getSource());
        }
    }

    /**
     * Get the corresponding result set of the same BusinessQuery and byvalues.
     *
     * @param ds - BusinessQuery to retrieve result.
     * @return - ResultSetInterface if the result was previously added, null otherwise.
     */
    public ResultSetInterface get(BusinessQuery ds) throws DataRetrievalException {
        ResultSetInterface resultSet = null;
        ResultSetContainer rsc = null;
        // Returns null both when the query is not pooled and when no result exists for its current
        // by-group values.
        if (_resultMap.containsKey(ds)) {
            rsc = (ResultSetContainer) _resultMap.get(ds);
            resultSet = rsc.get(ds);
        }
        return resultSet;
    }
}
