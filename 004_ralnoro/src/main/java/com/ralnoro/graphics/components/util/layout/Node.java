package com.ralnoro.graphics.components.util.layout;

/**
 * Element of a List: a node index in val, linked through next.
 */
class Node
{
	int val;
	Node next = null;

	Node(int v)
	{
		val = v;
	}
}
