package com.ralnoro.expressions.visuals;

import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

/**
 * A data-source tree model that renders its own nodes.
 */
public interface DataSourceTreeInterface {
	/** The renderer for the tree showing this model, or null to keep the tree's own. */
	public TreeCellRenderer getJTreeCellRenderer(JTree tree);
}
