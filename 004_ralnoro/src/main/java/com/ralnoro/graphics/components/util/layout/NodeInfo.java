package com.ralnoro.graphics.components.util.layout;

import com.ralnoro.graphics.interfaces.NodeLayoutInterface;

import java.util.Vector;

class NodeInfo
{
	NodeLayoutInterface node;	//Vertex
	int id;	 	// index of the node
	/**
	 * A value of -1 means not yet assigned.
	 */
	int col = -1;	//its column; number of layer
	int depth = -1; // for DFS
	int layer = -1; // depth in tree
	int label = -1; // center of subtree
	int layersize = 1;  // size of group if the node is a group node
	int colsize = 1;    // size of col if group node is vertical
	int diagramId = -1;  // id of diagram that node is in
	Vector    inEdges = null;  // vector of NodeInfo instances
	Vector    outEdges = null; // vector of NodeInfo instances
	boolean  ignore = false;  // cycle edge, should be ignored during layout
	boolean  dummy = false;   // dummy node
	boolean  revDummy = false; // reversed dummy node
	boolean  shuffled = false; // for shuffle algorithm

	/**
	 * Leaves id at 0 and the edge vectors null, for subclasses that supply their own edge vectors.
	 */
	protected NodeInfo(NodeLayoutInterface n) 
	{
		node = n;
	}

	public NodeInfo(NodeLayoutInterface n, int idIndex) 
	{
		node = n;
		id = idIndex;
		inEdges = new Vector();
		outEdges = new Vector();
	}
}
