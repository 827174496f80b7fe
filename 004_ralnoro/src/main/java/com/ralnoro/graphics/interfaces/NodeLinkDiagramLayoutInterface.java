/*
 * Supplies nodes and links as raw Vectors, a flow direction, and dummy-node creation.
 */
package com.ralnoro.graphics.interfaces;

import java.util.Vector;

public interface NodeLinkDiagramLayoutInterface {
	
	Vector getAllLinks();
	Vector getAllNodes();
	
	NodeLayoutInterface createDummyNode( int hostNodeID, int linkID);
	
	String getFlowDirection();
	void setFlowDirection( String theFlowDirection );
}
