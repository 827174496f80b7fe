package com.ralnoro.expressions.visuals;

import java.awt.event.ActionEvent;

/**
 * Told when a button of an OperationToolbar is pressed.
 */
public interface OperationToolbarListener {
    public void operationPerformed(ActionEvent event, OperationInterface operation);
}
