package com.ralnoro.ibiomatics.pacman.server;

import javax.swing.tree.DefaultMutableTreeNode;

/** The log of a job run: a labelled tree whose children are the {@link LogItem}s of its tasks. */
public class JobLog extends DefaultMutableTreeNode {
  private String label;

  public String getLabel() { return label; }
  public void setLabel(String label) { this.label = label; }
}
