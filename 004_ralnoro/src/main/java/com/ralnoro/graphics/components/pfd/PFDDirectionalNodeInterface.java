/*
 * Gets and sets a node's flow direction, held as a String.
 */
package com.ralnoro.graphics.components.pfd;

public interface PFDDirectionalNodeInterface {
    String getFlowDirection();

    void setFlowDirection(String flowDirection);
}
