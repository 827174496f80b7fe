package com.ralnoro.iquery.strategies.sas.oma.summaryrolap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NamedNode
  {
     private String _name;
     private boolean _hasLastAffinity = false;
     private NamedNode _parent = null;
     private List _children = null;
     private Map _childrenByName = null;

    public NamedNode(String name)
    {
      _name = name;
    }

    public String getName()
    {
      return _name;
    }

    public void setName(String name)
    {
      _name = name;
    }

    private void setParent(NamedNode parent)
    {
      this._parent = parent;
    }

    public NamedNode getParent()
    {
      return this._parent;
    }

    public void setLastAffinity(boolean hasLastAffinity)
    {
      this._hasLastAffinity = hasLastAffinity;
    }

    public boolean hasLastAffinity()
    {
      return _hasLastAffinity;
    }

    public NamedNode addChild(NamedNode childNode)
    {
      if (_children == null)
      {
        _children = new ArrayList();
        _childrenByName = new HashMap();
      }

      // a child with last affinity stays at the end of the list;
      // new children are inserted in front of it.
      if (!_children.isEmpty()
          && ((NamedNode) _children.get(_children.size() - 1))
              .hasLastAffinity())
      {
        // Only the current last child is checked. So with children A, L<last>, adding B gives A,
        // B, L. A second last-affinity child is also inserted before L.
        _children.add(_children.size() - 1, childNode);
      }
      else
      {
        _children.add(childNode);
      }

      // With duplicate names the list keeps both children, but the map and getChild return only
      // the most recent one.
      _childrenByName.put(childNode.getName(), childNode);

      // The child is not removed from any earlier parent's list, so reusing a node leaves it
      // listed under both parents.
      childNode.setParent(this);

      return childNode;
    }

    public NamedNode getChild(String childName)
    {
      if (_childrenByName == null)
      {
        return null;
      }
      return (NamedNode) _childrenByName.get(childName);
    }

    public List getChildren()
    {
      if (this._children == null)
      {
        // A node without children returns a fresh empty list, so adding to it does not change the
        // node. Otherwise the live internal list is returned.
        return new ArrayList(0);
      }
      else
      {
        return _children;
      }
    }

    public boolean hasChildren()
    {
      return getChildren().size() > 0;
    }

    /**
     * Creates a detached copy of this node and all of its descendants.
     */
    public NamedNode cloneDeep()
    {
      // Only the name and the last affinity are copied, and the copy has no parent.
      NamedNode t = (NamedNode) this.clone();

      List children = this.getChildren();

      for (Iterator it = children.iterator(); it.hasNext();)
      {
        NamedNode n = (NamedNode) it.next();

        // Re-adding through addChild applies the last-affinity ordering again in the copy.
        t.addChild(n.cloneDeep());
      }
      return t;
    }

    public Object clone()
    {
      NamedNode n = new NamedNode(this._name);
      n.setLastAffinity(this._hasLastAffinity);

      return n;
    }

    public String toString()
    {
      StringBuffer buf = new StringBuffer();
      printTree(this, 0, buf);

      return buf.toString();
    }

    /**
     * Helper method that prints the underlying tree structure of a given
     * <code>Node</code>.
     * 
     * @param node
     *           the <code>Node</code> that will serve as the root node of the
     *           tree to print.
     * @param indentLevel
     *           the level of indentation to use for concise tree reading.
     * @param buf
     *           the buffer the tree is printed into.
     */
    private void printTree(NamedNode node, int indentLevel, StringBuffer buf)
    {
      // Each level indents by four spaces, and nodes with last affinity are marked "<last>".
      for (int i = 0; i < indentLevel; i++)
      {
        buf.append("    ");
      }
      buf.append(node.getName());
      if (node.hasLastAffinity())
      {
        buf.append("<last>");
      }
      buf.append("\n");

      indentLevel++;
      for (Iterator itr = node.getChildren().iterator(); itr.hasNext();)
      {
        printTree((NamedNode) itr.next(), indentLevel, buf);
      }
    }
  }
