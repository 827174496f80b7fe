/*
 * Wraps a NodeInfo, sharing its node and edge vectors and keeping a reference.
 */
package com.ralnoro.graphics.components.util.layout;

class PlaceHolder extends NodeInfo
{
	NodeInfo ni;

	PlaceHolder(NodeInfo ninfo) 
	{
		super(ninfo.node);
		inEdges = ninfo.inEdges;
		outEdges = ninfo.outEdges;
		ni = ninfo;
	}
}
