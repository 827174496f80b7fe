package com.ralnoro.expressions.visuals;

import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

/**
 * A function tree model that names itself and renders its own nodes.
 */
public interface FunctionTreeInterface {
	public String getFunctionTreeLabel();

	/** The renderer for the tree showing this model, or null to keep the tree's own. */
	public TreeCellRenderer getJTreeCellRenderer(JTree tree);
}
