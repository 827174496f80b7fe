package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.common.CodedMessage;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

/** One task of a job log, with its messages. */
public class LogItem extends DefaultMutableTreeNode {
  private String label;
  private final List<CodedMessage> messages = new ArrayList<CodedMessage>();

  public String getLabel() { return label; }
  public void setLabel(String label) { this.label = label; }

  public void addMessage(CodedMessage message) { messages.add(message); }

  /** The task's messages, with those of its sub-items when deep. */
  public CodedMessage[] getMessages(boolean deep) {
    List<CodedMessage> out = new ArrayList<CodedMessage>(messages);
    for (int i = 0; deep && i < getChildCount(); i++)
      if (getChildAt(i) instanceof LogItem) out.addAll(java.util.Arrays.asList(((LogItem) getChildAt(i)).getMessages(true)));
    return out.toArray(new CodedMessage[0]);
  }
}
