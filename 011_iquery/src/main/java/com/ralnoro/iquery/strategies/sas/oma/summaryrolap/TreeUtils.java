package com.ralnoro.iquery.strategies.sas.oma.summaryrolap;

import java.util.Iterator;

/**
 * Utility for building trees of NamedNodes.
 *
 */
public class TreeUtils {

	/**
	 * 
	 * @param top the top node
	 * @param nodeNames string array in which every element contains the name of
	 * 		a node that needs to be added to the tree.
	 * @param index the index of the string element for which the parent node has
	 * 		to be added.
	 * @return NamedNode the node that contains the node name on element at index
	 * 		position in the nodeNames array. 
	 */
	public static NamedNode addNameNodes(NamedNode top, String[]nodeNames, int index) {
		return addNameNodes(top, nodeNames, index, false);
	}

	/**
	 * Walks nodeNames from index to the end, reusing a child with the same name or adding one, and
	 * returns the node for the last name. Only new nodes get lastAffinity; existing ones keep
	 * theirs. Example: {a,b,c} with index 1 adds b then c under top and returns c.
	 */
	public static NamedNode addNameNodes(NamedNode top, String[]nodeNames, int index, boolean lastAffinity) {
		String nodeName = nodeNames[index];
		NamedNode child = top.getChild(nodeName);

		if(child==null) {
			child = new NamedNode(nodeName);
			child.setLastAffinity(lastAffinity);
			top.addChild(child);
		} 

		index++;

		if(index!=nodeNames.length)
			return addNameNodes(child, nodeNames, index, lastAffinity);
		else
			return child;
	}

	/**
	 * Merge 2 trees with children from source into target. Both target and source
	 * are presumed to be non-null.
	 * 
	 * @param target
	 * @param source
	 */
	public static void mergeTrees(NamedNode target, NamedNode source) {

		for (Iterator iter = source.getChildren().iterator(); iter.hasNext();) {
			NamedNode child = (NamedNode) iter.next();
			NamedNode targetChild = target.getChild(child.getName());
			if(targetChild==null) {
				// adding the instance of the child not in target tree
				targetChild = target.addChild((NamedNode)child.clone());
			}
			// find the match for this parent/child in the target tree
			mergeTrees(targetChild, child);
		}	
		
	}

	public static int getFirstChildDepth(NamedNode parent) {

		// Follows only the first child at each level; a node with no children gives 0.
		if(!parent.hasChildren())
			return 0;
		
		parent = (NamedNode)parent.getChildren().get(0);
		return 1 + getFirstChildDepth(parent);
	}
}
