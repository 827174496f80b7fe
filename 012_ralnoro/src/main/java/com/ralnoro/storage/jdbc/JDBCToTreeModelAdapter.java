package com.ralnoro.storage.jdbc;

import com.ralnoro.beans.ExtendedBeanInfo;
import com.ralnoro.sasserver.tree.LevelDataInterface;
import com.ralnoro.swing.models.IndexedMutableTreeNode;
import com.ralnoro.util.Util;
import com.ralnoro.util.transforms.TransformException;
import com.ralnoro.util.transforms.TransformInterface;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.EventListener;
import java.util.EventObject;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * This class implements a TreeModel that is populated from a JDBC result set.
 <br>
 * Each row of the result set describes one node.  The column named by <code>levelColumnName</code> holds the level of
 * the node, the column named by <code>indexColumnName</code> holds its index, and the column named by
 * <code>textColumnName</code> holds its text.  If the result set is filled prior to assigning it to the
 * JDBCToTreeModelAdapter, the adapter does not read child nodes lazily.
 <br>
 * Setting the property <code>forwardOnly</code> to true causes the JDBCToTreeModelAdapter to call the <code>next()</code>
 * method of the result set object to reach the first row; otherwise <code>first()</code> is called.
 <br>
 * JDBCToTreeModelAdapter supports lazy instantiation of child nodes.  The property <code>initialLevelsRead</code>
 * specifies how many levels are instantiated at initialization time.  The children of deeper nodes are queried
 * when the nodes are first asked for their children.
 */
public class JDBCToTreeModelAdapter extends JDBCColumnValuesAdapter implements TreeModel, LevelDataInterface {

    /** The resource bundle prefix for this class. */
    public static final String RB_KEY = "JDBCToTreeModelAdapter.";

    /** A list of listeners for this class. */
    protected EventListenerList listenerList = new EventListenerList();

    /** The number of levels to read in initially.  A value of 0 indicates to read all levels. */
    protected int initialLevelsRead;

    /** The name of the column that has the level information, represented as an integer. */
    protected String levelColumnName;

    /** The name of the column that has the index information, represented as an integer. */
    protected String indexColumnName;

    /** The name of the column that has the text information, represented as a String. */
    protected String textColumnName;

    /** The DefaultTreeModel used by the JDBCToTreeModelAdapter. */
    protected DefaultTreeModel treeModel;

    /** A flag that guards against reentrant initialization. */
    protected boolean inInit;

    /** The TransformInterface that creates the TreeNodes. */
    protected TransformInterface nodeTransform;

    /** A version of the queryStatement without a where clause. */
    private String originalQueryStatment;

    /** A where clause for the query statement. */
    protected String whereClause;

    /** Initializes a JDBCToTreeModelAdapter. */
    public JDBCToTreeModelAdapter() {
        // Null connection and query, so this takes the three-level default of the query
        // constructor.
        this(null, null);
    }

    /**
     * Initializes a JDBCToTreeModelAdapter with a JDBC result set.
     * @param result A java.sql.ResultSet object.
     */
    public JDBCToTreeModelAdapter(ResultSet result) {
        super(result);
        // A supplied result set is read in full; 0 means every level.
        initialLevelsRead = 0;
    }

    /**
     * Initializes a JDBCToTreeModelAdapter with a JDBC connection and a query statement.
     * @param conn The JDBC connection.
     * @param query The query statement.
     */
    public JDBCToTreeModelAdapter( Connection conn, String query ) {
        super(conn, query);
        // A query-backed adapter reads three levels at first and queries deeper ones on demand.
        initialLevelsRead = 3;
    }

    /**
     * The addTreeModelListener method registers the specified tree model listener to receive tree model events when nodes are added,
     * changed, removed, or the tree's structure changes.
     *
     * @param listener The tree model listener to be notified when the TreeModelEvent occurs. A null listener is ignored.
     */
    public void addTreeModelListener( TreeModelListener listener ) {
        listenerList.add(TreeModelListener.class, listener);
    }

    /**
     * The removeTreeModelListener method unregisters the specified tree model listener so that it no longer receives tree model events when
     * nodes are added, changed, or removed.
     *
     * @param listener The TreeModelListener to remove.
     */
    public void removeTreeModelListener( TreeModelListener listener ) {
        listenerList.remove(TreeModelListener.class, listener);
    }

    /**
     * Returns the initial levels read property.
     * @return The initial levels read property.
     */
    public int getInitialLevelsRead() {
        return initialLevelsRead;
    }

    /**
     * Sets the initial levels read property, which specifies how many levels are read at init time.
     * Setting this property to 0, indicates read all tree structure, but this can be inefficient if many levels.
     * @param i The initial levels read.
     */
    public void setInitialLevelsRead( int i ) {
        int oldValue = initialLevelsRead;

        // Unlike the column setters, this neither clears initialized nor fires a model event; the
        // new value applies the next time init runs.
        if (oldValue != i) {
            initialLevelsRead = i;

            spcs.firePropertyChange("initialLevelsRead", oldValue, i);
        }
    }

    /**
     * Returns the level column name property, which is the name of the column used to determine the level of
     * a node within the tree.
     * @return The level column name.
     */
    public String getLevelColumnName() {
        return levelColumnName;
    }

    /**
     * Sets the level column name property, which is the name of the column used to determine the level of a node within the tree.
     * @param lcn The passed lcn.
     */
    public void setLevelColumnName( String lcn ) {
        String oldValue = levelColumnName;

        if (Util.unequal(oldValue, lcn)) {
            levelColumnName = lcn;
            // initialized is cleared before the event because fireModelEvent calls getRoot, which
            // reruns init, so listeners receive the rebuilt root.
            initialized     = false;

            fireModelEvent();
            spcs.firePropertyChange("levelColumnName", oldValue, lcn);
        }
    }

    /**
     * Returns the index column name property, which is the name of the column used to index within the tree.
     * @return The index column name.
     */
    public String getIndexColumnName() {
        return indexColumnName;
    }

    /**
     * Sets the index column name property, which is the name of the column used to index within the tree.
     * @param icn The passed icn.
     */
    public void setIndexColumnName( String icn ) {
        String oldValue = indexColumnName;

        if (Util.unequal(oldValue, icn)) {
            indexColumnName = icn;
            initialized     = false;

            fireModelEvent();
            spcs.firePropertyChange("indexColumnName", oldValue, icn);
        }
    }

    /**
     * Returns the text column name property.  The column with this name will have the text for the node.
     * @return The text column name.
     */
    public String getTextColumnName() {
        return textColumnName;
    }

    /**
     * Sets the text column name property.  The column with this name will have the text for the node.
     * @param tcn The passed tcn.
     */
    public void setTextColumnName( String tcn ) {
        String oldValue = textColumnName;

        if (Util.unequal(oldValue, tcn)) {
            textColumnName = tcn;
            initialized    = false;

            fireModelEvent();
            spcs.firePropertyChange("textColumnName", oldValue, tcn);
        }
    }

    /**
     * The initializer of JDBCToTreeModelAdapter.
     * This method is the heart of the JDBCToTreeModelAdapter.
     */
    protected void init() {
        if (initialized) {
            return;
        }

        // A call into init while a build is running returns at once, and its caller sees the
        // previous treeModel, which is null before the first build.
        if (inInit) {
            return;
        }

        inInit = true;

        DefaultMutableTreeNode root = null;

        try {
            int      i            = 1;
            Object   nextLevel;
            int      levelVal;
            int      il;
            int      li;
            int      ni;

            originalQueryStatment = queryStatement;

            // The filter is added only to a query the adapter runs itself; a supplied result set
            // is read in full. The clause is appended as it stands, so the query must not already
            // contain a where clause.
            if ((initialLevelsRead > 0) && !resultSetUsed) {
                queryStatement = originalQueryStatment + " where " + this.levelColumnName +
                            " <= " + initialLevelsRead;
            }

            super.init();

            // Restored right after the query runs, so getters and readChildren see the unfiltered
            // statement; readChildren appends its own where clause to originalQueryStatment.
            queryStatement = originalQueryStatment;

            // A forward-only result set rejects first(), so next() is used instead, and the cursor
            // must not have been moved past the first row.
            if (!forwardOnly) {
                result.first();
            } else {
                result.next();
            }

            il      = retrieveColumnIndex(levelColumnName);
            li      = retrieveColumnIndex(indexColumnName);

            // The root takes index 1 from the counter, not from its index column.
            root    = getTreeNode(i, result);

            // getLevel counts depth from the root as 0, while the level column is taken as depth +
            // 1. With initialLevelsRead 3 the query keeps level values 1 to 3, that is depths 0 to
            // 2. Only depths 0 and 1 are marked as read, because the children of depth 2 nodes
            // were filtered out. A value below 1 marks every node as read.
            if ((initialLevelsRead < 1) || (root.getLevel() < (initialLevelsRead - 1))) {
                ((IndexedMutableTreeNode) root).setChildrenRead(true);
            }

            levelVal          = convertToInt(retrieveColumnValueAt(il, result));

            DefaultMutableTreeNode nextParent = root;
            DefaultMutableTreeNode nextNode;
            IndexedMutableTreeNode previousNode = null;

            while (result.next()) {
                i++;

                ni = convertToInt(retrieveColumnValueAt(li, result));

                // Each node records the index of the row that follows it in this read.
                // readChildren treats the indices strictly between the two as the node's subtree,
                // so rows must come in depth-first order with increasing indices.
                if (previousNode != null) {
                    previousNode.setNextRelativeIndex(ni);
                }

                nextNode          = getTreeNode(ni, result);

                nextLevel         = retrieveColumnValueAt(il, result);

                int nextLevelVal = convertToInt(nextLevel);

                // Each row's level is compared with the previous row's, not with its parent's. One
                // level deeper makes the row a child of the previous row. A shallower row first
                // walks up levelVal + 1 - nextLevelVal parents. Example: previous row at level 4,
                // this row at level 2: three steps up reach the level 1 node, and the new node
                // lands at level 2. A jump of more than one level deeper runs the loop zero times,
                // so the row still attaches under the previous row.
                if (nextLevelVal != (levelVal + 1)) {
                    // Every row after the first must be deeper than the first row; a row at the
                    // root's level or above walks past the root to a null parent.
                    for (int j = nextLevelVal; j < (levelVal + 1); j++) {
                        nextParent = (DefaultMutableTreeNode) nextParent.getParent();
                    }

                    nextParent.add(nextNode);
                } else {
                    nextParent.add(nextNode);
                }

                nextParent = nextNode;
                levelVal   = nextLevelVal;

                // Same rule as for the root, applied to every row.
                if ((initialLevelsRead < 1) || (nextNode.getLevel() < (initialLevelsRead - 1))) {
                    ((IndexedMutableTreeNode) nextNode).setChildrenRead(true);
                }

                previousNode = ((IndexedMutableTreeNode) nextNode);
            }
        } catch (SQLException sqle) {
            inInit = false;

            sqle.printStackTrace();
            throw new IllegalStateException(sqle.getMessage());
        } finally {
            // Runs even when an exception is thrown, so treeModel is never null after init; an
            // empty node stands in when no root was built.
            if (root == null) {
                root = new DefaultMutableTreeNode();
            }

            treeModel = new DefaultTreeModel(root);
            inInit = false;
        }
    }

    /**
     * Converts an object to an int, as long as it can be converted.
     * @param o The passed object
     * @return The integer value.
     */
    private int convertToInt( Object o ) {
        int i;

        // Numbers are truncated by intValue, and strings are trimmed first (" 3 " gives 3); null
        // and any other type throw.
        if (o instanceof Number) {
            i = ((Number) o).intValue();
        } else if (o instanceof String) {
            try {
                i = Integer.parseInt(((String) o).trim());
            } catch (NumberFormatException nfe) {
                throw new IllegalStateException(RB.getStringResource(
                                                JDBCToTreeModelAdapter.RB_KEY, "convertInt1.ex.txt"));
            }
        } else {
            throw new IllegalStateException(RB.getStringResource(
                                            JDBCToTreeModelAdapter.RB_KEY, "convertInt2.ex.txt"));
        }

        return i;
    }

    /**
     * Reads the children of the passed node from the passed result set.
     * @param pn the parent node casted to an object.
     * @param children The result set that is used to read.
     */
    public void addChildren( Object pn, ResultSet children ) {
        if ((children == null) || !(pn instanceof IndexedMutableTreeNode)) {
            return;
        }

        try {
            int rbi = ((IndexedMutableTreeNode) pn).getNextRelativeIndex();
            children.getMetaData();
            int i;
            int j;
            int pi;
            int pl;

            i = children.findColumn(indexColumnName);
            j = children.findColumn(levelColumnName);

            // Rewinds a scrollable result set that was already read; a forward-only one must be
            // unread.
            if (!forwardOnly && !children.isBeforeFirst()) {
                children.beforeFirst();
            }

            IndexedMutableTreeNode c = null;

            pi = ((IndexedMutableTreeNode) pn).getIndex();
            pl = ((IndexedMutableTreeNode) pn).getLevel();
            pl++;

            int ni;

            while (children.next()) {
                ni = convertToInt(retrieveColumnValueAt(i, children));

                // Keeps only direct children inside the parent's range: a level value of parent
                // depth + 2, an index above the parent's and, unless rbi is 0, an index below rbi.
                if (((convertToInt(retrieveColumnValueAt(j, children)) == (pl + 1)) && (ni > pi)) &&
                            ((rbi == 0) || (ni < rbi))) {
                    // Chains siblings, so each child's range ends at the next sibling's index.
                    if (c != null) {
                        c.setNextRelativeIndex(ni);
                    }

                    DefaultMutableTreeNode nextNode =
                        getTreeNode(ni, children);

                    ((IndexedMutableTreeNode) pn).add(nextNode);
                    c = (IndexedMutableTreeNode) nextNode;
                }
            }

            // The last child inherits the parent's upper bound. Children are not marked as read,
            // so each one is expanded on demand later.
            if (c != null) {
                c.setNextRelativeIndex(rbi);
            }

            ((IndexedMutableTreeNode) pn).setChildrenRead(true);
        } catch (SQLException sqle) {
            throw new IllegalStateException(sqle.getMessage());
        }
    }

    /**
     * Sets the TransformInterface to create the TreeNodes.  If set, the TreeNodes are not automatically set up.
     * @param t The passed TransformInterface
     */
    public void setNodeTransform( TransformInterface t ) {
        TransformInterface ot = getNodeTransform();

        if (ot != t) {
            nodeTransform = t;
            initialized   = false;

            fireModelEvent();
            spcs.firePropertyChange("nodeTransform", ot, t);
        }
    }

    /**
     * Returns the TransformInterface, which should construct the TreeNodes.
     * @return The passed TransformInterface
     */
    public TransformInterface getNodeTransform() {
        return nodeTransform;
    }

    /**
     * Returns the value for a node.  If nodeTransform is set, this is irrelevant.  If retrieveAllColumnValues is true or
     * textColumnName is null or equals the empty string, this gets the first column
     * of the result set passed. Otherwise, this gets the value of the column indicated in the textColumnName property.
     * @param rs The passed result set object.
     * @return The expected tree object.
     */
    private Object getTreeNodeValue( ResultSet rs ) {
        Object o = null;

        try {
            // Column 1 is used when all column values are retrieved or no text column is named.
            if (isRetrieveAllColumnValues() || (textColumnName == null) || textColumnName.equals("")) {
                return retrieveValueAt(1, rs);
            } else {
                return retrieveValueAt(rs.findColumn(textColumnName), rs);
            }
        } catch (SQLException sqle) {
            sqle.printStackTrace();
            throw new IllegalStateException(sqle.getMessage());
        }
    }

    /**
     * Constructs a tree node for the current row.
     * @param index The index of the node.
     * @param rs The passed result set
     * @return The expected tree node.
     */
    private DefaultMutableTreeNode getTreeNode( int index, ResultSet rs ) {
        DefaultMutableTreeNode root = null;

        Object o = null;

        if (nodeTransform != null) {
            try {
                // init and addChildren cast created nodes to IndexedMutableTreeNode, so a
                // transform must return that type; index is not passed to it.
                root = (DefaultMutableTreeNode) nodeTransform.transform(getColumnValuesMap(rs));
            } catch (TransformException te) {
                throw new IllegalStateException(te.getMessage());
            } catch (SQLException se) {
                throw new IllegalStateException(se.getMessage());
            }
        } else {
            root = new IndexedMutableTreeNode(index, getTreeNodeValue(rs));
        }

        return root;
    }

    /**
     * If necessary, reads the children of the passed in node object.
     * @param o The passed object, which must be IndexedMutableTreeNode.
     * @return True if the passed node is now a leaf.
     */
    protected boolean readChildren( Object o ) {
        // A caller-supplied result set was read in full by init, so nothing is queried here. The
        // method reports leaf status only after a read; in every other case it returns false.
        if (!resultSetUsed && (o instanceof IndexedMutableTreeNode)) {
            if (!((IndexedMutableTreeNode) o).isChildrenRead()) {
                try {
                    // If the next row of the initial read has the very next index, no rows lie
                    // between them, so the node has no descendants and no query is needed.
                    // Example: index 7, next 8.
                    if (((IndexedMutableTreeNode) o).getNextRelativeIndex() == (((IndexedMutableTreeNode) o).getIndex() + 1)) {
                        ((IndexedMutableTreeNode) o).setChildrenRead(true);

                        return true;
                    } else {
                        int pl = ((IndexedMutableTreeNode) o).getLevel();

                        pl++;

                        int pi = ((IndexedMutableTreeNode) o).getIndex();
                        // Children sit at depth + 1, which is level value depth + 2. Example: a
                        // node at depth 1 with index 10 and next index 25 yields " where level = 3
                        // and index > 10 and index < 25".
                        String whereClause = " where " + levelColumnName + " = " +
                                    (pl + 1) + " and " + indexColumnName + " > " + pi;

                        int nri = ((IndexedMutableTreeNode) o).getNextRelativeIndex();

                        // 0 means no following row is known, so the range stays open at the top.
                        if (nri != 0) {
                            whereClause = whereClause + " and " + indexColumnName + " < " + nri;
                        }

                        String newQueryStatment = originalQueryStatment + whereClause;

                        ResultSet children = null;

                        // stmt must remain from an earlier query run.
                        if (stmt != null) {
                            children = stmt.executeQuery(newQueryStatment);
                        } else {
                            throw new IllegalStateException(RB.getStringResource(
                                                            "JDBCAdapter.", "statementNotExecute.ex.txt"));
                        }

                        // addChildren applies the same filter again, so it also copes with a
                        // result set holding extra rows.
                        addChildren(o, children);

                        return treeModel.isLeaf(o);
                    }
                } catch (SQLException sqle) {
                    throw new IllegalStateException(sqle.getMessage());
                }
            }
        }

        return false;
    }

    /**
     * The getChild method returns the child node of the parent node at the specified index in the parent node's child array.
     * This method is only messaged with indices of node's that are not leaves according to the isLeaf method.
     *
     * @param parent The parent node.
     * @param index The index into the parent node's children array.
     * @return The child node
     */
    public Object getChild( Object parent, int index ) {
        // At design time placeholders are returned and nothing is queried.
        if (designTime) {
            return null;
        } else {
            // Builds the tree and reads the parent's children before delegating.
            init();
            readChildren(parent);

            return treeModel.getChild(parent, index);
        }
    }

    /**
     * The isLeaf method returns true if node is a leaf and false if node is not a leaf. Any implementation that caches the children
     * of a non-leaf node needs to implement this method so that it efficiently determines if node has children and reports
     * accordingly. Implementations should not simply return (getChildCount(node) == 0) because that could introduce unacceptable
     * delay into the display of the tree.
     *
     * @param node The node to check.
     * @return True if the passed node is a leaf node.
     */
    public boolean isLeaf( Object node ) {
        if (designTime) {
            return true;
        } else {
            init();
            readChildren(node);

            return treeModel.isLeaf(node);
        }
    }

    /**
     * The getChildCount method returns the number of nodes under node.
     *
     * @param parent The parent node.
     * @return The child count.
     */
    public int getChildCount( Object parent ) {
        if (designTime) {
            return 0;
        } else {
            init();
            readChildren(parent);

            return treeModel.getChildCount(parent);
        }
    }

    /**
     * The valueForPathChanged method passes the new value of the node at the path to the internal tree model.
     *
     * @param path The path node of the value.
     * @param newValue The new tree model value.
     */
    public void valueForPathChanged( TreePath path, Object newValue ) {
        init();

        treeModel.valueForPathChanged(path, newValue);
    }

    /**
     * The getIndexOfChild method returns the index of the child node of node.
     *
     * @param parent The parent node.
     * @param child The child node.
     * @return The index of the child node of node.
     */
    public int getIndexOfChild( Object parent, Object child ) {
          init();
          readChildren(parent);

        return treeModel.getIndexOfChild(parent, child);
    }

    /**
     * The getRoot method returns the root of the tree.
     *
     * @return The root node of the tree.
     */
    public Object getRoot() {
        if (designTime) {
            return new DefaultMutableTreeNode(null, false);
        } else {
            init();

            return treeModel.getRoot();
        }
    }

    /**
     * Creates extended property information for the bean.
     * @return the extended property information for the bean.
     */
    public static ExtendedBeanInfo getExtendedBeanInfo() {
        // Each entry pairs a property name with one extra attribute.
        String[][][] pds = { { { "Name", "connection" }, { "Hidden", "true" } }, { { "Name", "model" }, { "Property editor class", "com.ralnoro.beans.editors._InstanceEditor" } }, { { "Name", "resultSetRequeryUsed" }, { "Expert", "true" } }, { { "Name", "root" }, { "Expert", "true" } } };

        ExtendedBeanInfo ebi = new ExtendedBeanInfo();
        ebi.shortDescription = RB.getStringResource(JDBCToTreeModelAdapter.RB_KEY, "shortDescription.txt");

        ebi.propertyMetadata = pds;

        return ebi;
    }

    /**
     * Fires a treeModelEvent.
     * @param row Ignored.
     * @param column Ignored.
     */
    public void fireCellEvent( int row, int column ) {
        // Any cell change is reported as a change to the whole tree.
        fireModelEvent(new TreeModelEvent(this, new Object[] { getRoot() }));
    }

    /**
     * Fires the passed event object.
     * @param e The passed event object.
     */
    public void fireModelEvent( EventObject e ) {
        // Events are dropped unless all three column names are set, plus either a connection and
        // a query, or a supplied result set.
        // Listeners only get treeStructureChanged, with the root as the path.
        if ( ( ( (conn == null) || (queryStatement == null)) && (!resultSetUsed || (result == null))) || (textColumnName == null) ||
                    (indexColumnName == null) || (levelColumnName == null) || !(e instanceof TreeModelEvent)) {
            return;
        }

        EventListener[] tms = listenerList.getListeners(TreeModelListener.class);

        for (EventListener tm : tms)
            ((TreeModelListener)tm).treeStructureChanged((TreeModelEvent) e);
    }

    /**
     * Fires a model event when the references change.
     */
    public void fireModelEvent() {
        // Needs all three column names plus either a connection and a query, or a supplied result
        // set. getRoot runs init, so firing builds the tree.
        if ( ( (conn == null) || (queryStatement == null)) && (!resultSetUsed || (result == null)) ||
                    (textColumnName == null) || (indexColumnName == null) || (levelColumnName == null)) {
            return;
        }

        fireModelEvent(new TreeModelEvent(this, new Object[] { getRoot() }));
    }
}
