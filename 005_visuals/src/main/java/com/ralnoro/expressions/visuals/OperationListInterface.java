package com.ralnoro.expressions.visuals;

import java.util.List;

/**
 * The items of an operation toolbar: OperationInterface entries, anything else is a separator.
 */
public interface OperationListInterface {
    public List getOperations();
}
