package com.ralnoro.expressions.visuals;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * Tree model of function categories (FunctionNodeInterface nodes).
 */
public class FunctionTree extends DefaultTreeModel {

	public FunctionTree(TreeNode root) {
		super(root);
	}

	/** The text of the root node, or null without a root. */
	public String getFunctionTreeLabel() {
		Object root = getRoot();
		return (root == null) ? null : root.toString();
	}
}
