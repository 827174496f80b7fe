/*
 * Checks the JDBC-backed Swing list, combo-box and tree models and a data accessor against one
 * in-memory H2 table. The table is created and filled once at the start of the test, and every
 * model reads from it through the same JDBCConnection. A second test checks that a connection
 * opens with only a URL set.
 */
package com.ralnoro.storage.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.tree.TreeNode;

import org.junit.Test;

/** The Swing models and the accessor read the rows of an H2 database through JDBCConnection. */
public class JDBCModelsTest {

	@Test
	public void modelsHoldTheRows() throws Exception {
		JDBCConnection conn = new JDBCConnection();
		conn.setDriverName("org.h2.Driver");
		// DB_CLOSE_DELAY=-1 keeps the in-memory database open between the statements that share
		// it.
		conn.setDatabaseURL("jdbc:h2:mem:models012;DB_CLOSE_DELAY=-1");
		conn.createStatement().execute("create table T(IDX int primary key, LVL int, NAME varchar(10), QTY int)");
		PreparedStatement ps = conn.prepareStatement("insert into T values (?, ?, ?, ?)");
		// The columns are IDX, LVL, NAME and QTY. LVL shapes the tree: "all" is at level 1, "b"
		// and "c" at level 2, and "b1" at level 3 under "b".
		Object[][] rows = { { 1, 1, "all", 6 }, { 2, 2, "b", 2 }, { 3, 3, "b1", 1 }, { 4, 2, "c", 4 } };
		for (Object[] row : rows) {
			for (int i = 0; i < row.length; i++)
				ps.setObject(i + 1, row[i]);
			ps.executeUpdate();
		}

		JDBCToListModelAdapter list = new JDBCToListModelAdapter(conn, "select NAME from T order by NAME desc");
		assertEquals(4, list.getSize());
		// Descending name order gives c, b1, b, all, so index 0 is "c" and index 3 is "all".
		assertEquals("c", list.getElementAt(0));
		assertEquals("all", list.getElementAt(3));

		// This adapter wraps an open scrollable result set instead of a query. Element 0 is read
		// both before and after getSize, so counting the rows must not change what index 0
		// returns.
		JDBCToListModelAdapter scrolled = new JDBCToListModelAdapter(conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
				ResultSet.CONCUR_READ_ONLY).executeQuery("select NAME from T order by NAME"));
		assertEquals("all", scrolled.getElementAt(0));
		assertEquals(4, scrolled.getSize());
		assertEquals("all", scrolled.getElementAt(0));

		JDBCToComboBoxModelAdapter combo = new JDBCToComboBoxModelAdapter(conn, "select NAME from T where LVL = 2");
		// The level-2 rows are b (IDX 2) and c (IDX 4). Selecting index 1 is expected to give "c".
		combo.setSelectedItem(combo.getElementAt(1));
		assertEquals("c", combo.getSelectedItem());

		JDBCToTreeModelAdapter tree = new JDBCToTreeModelAdapter(conn, "select IDX, LVL, NAME from T");
		tree.setIndexColumnName("IDX");
		tree.setLevelColumnName("LVL");
		tree.setTextColumnName("NAME");
		TreeNode root = (TreeNode) tree.getRoot();
		assertEquals("all", root.toString());
		// The root "all" has the children b and c, and b's only child is b1.
		assertEquals(2, tree.getChildCount(root));
		assertEquals("b1", tree.getChild(tree.getChild(root, 0), 0).toString());

		JDBCDataAccessor accessor = new JDBCDataAccessor(conn, "select NAME, QTY from T where IDX = 4");
		accessor.init();
		// Each pair maps a property name to a column. getRowValues returns the values in the order
		// the names are asked for, so qty comes first.
		accessor.setPropertyMap(new Object[][] { { "name", "NAME" }, { "qty", "QTY" } });
		// The result set is moved onto its row before any values are read.
		accessor.getResults().next();
		Object[] values = accessor.getRowValues(new String[] { "qty", "name" });
		assertEquals(4, ((Number) values[0]).intValue());
		assertEquals("c", values[1]);
		JDBCDataAccessor second = new JDBCDataAccessor(conn, "select NAME, QTY from T where IDX = 2");
		second.init();
		second.setPropertyMap(accessor.getPropertyMap());
		second.getResults().next();
		assertEquals("b", second.getRowValues(new String[] { "name" })[0]);
		// The null second argument leaves only an update statement. Exactly one row has IDX 3, so
		// the count is 1.
		assertEquals(1, new JDBCDataAccessor(conn, null, "update T set QTY = 5 where IDX = 3").executeUpdate());
		conn.close();
	}

	@Test
	public void opensWithoutDriverName() throws Exception {
		JDBCConnection conn = new JDBCConnection();
		conn.setDatabaseURL("jdbc:h2:mem:nodriver012");
		// No driver name is set here; execute returns true because a select yields a result set.
		assertTrue(conn.createStatement().execute("select 1"));
		conn.close();
	}
}
