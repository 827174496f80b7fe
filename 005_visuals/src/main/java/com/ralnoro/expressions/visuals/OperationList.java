/*
 * Holds the operations of a toolbar in whatever list it was last given.
 */
package com.ralnoro.expressions.visuals;

import java.util.ArrayList;
import java.util.List;

/**
 * An operation list holding the list it is given.
 */
public class OperationList implements OperationListInterface {

    List _operations = new ArrayList();

    public OperationList() {
    }

    public OperationList(List operations) {
        setOperations(operations);
    }

    public List getOperations() {
        return _operations;
    }

    public void setOperations(List operations) {
        // Keeps the given list itself, not a copy; after null, getOperations returns null.
        _operations = operations;
    }
}
