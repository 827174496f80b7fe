package examples;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import com.ralnoro.expressions.visuals.DataSourceNodeInterface;
import com.ralnoro.expressions.visuals.DefaultFunctionTree;
import com.ralnoro.expressions.visuals.DefaultOperationList;
import com.ralnoro.expressions.visuals.DistinctValuesInterface;
import com.ralnoro.expressions.visuals.ExpressionBuilderFrame;

/**
 * 005_visuals: builds an SQL expression in the expression builder window (needs a display, e.g.
 * Xvfb). The window shows a data-source tree of the table ORDERS and its columns (REGION offers
 * its distinct values), the SQL function tree and the SQL operations. The example picks items as
 * a user would, through the window's own trees, lists and buttons, presses OK and prints the
 * expression text and the status.
 */
public class Visuals005Example {

    /** The rows of ORDERS: ORDER_ID, REGION, AMOUNT. */
    static final String[][] ORDERS = {
        { "1001", "East", "250.00" }, { "1002", "West", "75.50" }, { "1003", "East", "12.00" },
        { "1004", "North", "310.25" }, { "1005", "West", "99.99" } };

    /** A table or column of the data-source tree. */
    static class Item implements DataSourceNodeInterface {
        final String name, description;
        final DistinctValuesInterface values;

        Item(String name, String description, DistinctValuesInterface values) {
            this.name = name; this.description = description; this.values = values;
        }
        public String getName() { return name; }
        public String getDisplayName() { return name.substring(name.lastIndexOf('.') + 1); }
        public String getDescription() { return description; }
        public String getToolTip() { return name; }
        public String getInsertName() { return name; }
        public DistinctValuesInterface getDistinctValuesInterface() { return values; }
        public String toString() { return getDisplayName(); }
    }

    /** The distinct values of a column of ORDERS, handed out in sets. */
    static class ColumnValues implements DistinctValuesInterface {
        final List<String> values = new ArrayList<String>();
        int next = 0;

        ColumnValues(int column) {
            TreeSet<String> distinct = new TreeSet<String>();
            for (String[] row : ORDERS)
                distinct.add(row[column]);
            values.addAll(distinct);
        }
        public boolean supportsDistinctValues() { return true; }
        public List getDistinctValueSet(int max) { next = 0; return getNextDistinctValueSet(max); }
        public List getNextDistinctValueSet(int max) {
            List set = new ArrayList(values.subList(next, Math.min(values.size(), next + max)));
            next += set.size();
            return set;
        }
        public boolean isThereAnotherDistinctValue() { return next < values.size(); }
        /** Character values are inserted as SQL literals. */
        public String getInsertValue(Object value) { return "'" + value.toString().replace("'", "''") + "'"; }
    }

    static ExpressionBuilderFrame frame;

    public static void main(String[] args) throws Exception {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("Tables");
        DefaultMutableTreeNode table = new DefaultMutableTreeNode(new Item("ORDERS", "Orders by region", null));
        final DefaultMutableTreeNode region = new DefaultMutableTreeNode(new Item("ORDERS.REGION", "Sales region", new ColumnValues(1)));
        root.add(table);
        table.add(new DefaultMutableTreeNode(new Item("ORDERS.ORDER_ID", "Order number", null)));
        table.add(region);
        table.add(new DefaultMutableTreeNode(new Item("ORDERS.AMOUNT", "Order amount", null)));

        SwingUtilities.invokeAndWait(() -> {
            frame = new ExpressionBuilderFrame("Expression Builder");
            frame.setDataSourceTreeModel(new DefaultTreeModel(root));
            frame.setFunctionListTreeModel(new DefaultFunctionTree(DefaultFunctionTree.LANGUAGE_SQL));
            frame.setOperationList(new DefaultOperationList(DefaultOperationList.LIST_SQL));
            frame.setVisible(true);
        });
        while (!onEdt(() -> frame.isEnabled()))   // the frame wires its buttons after showing
            Thread.sleep(50);

        // 1. the column REGION from the data sources
        onEdt(() -> {
            tabs().setSelectedComponent(find(frame, "JPanel_DataSourcesTab"));
            JTree tree = (JTree) find(frame, "JTree_Sources");
            tree.setSelectionPath(new TreePath(region.getPath()));
            click("JButton_Insert_OnDataSources");
            return null;
        });
        show("column");

        // 2. the function TRIM of the category Character, wrapped around the whole text
        onEdt(() -> {
            tabs().setSelectedComponent(find(frame, "JPanel_FunctionsTab"));
            ((JTextComponent) find(frame, "ExpressionTextPane")).selectAll();
            JTree tree = (JTree) find(frame, "JTree_Categories");
            for (int row = 0; row < tree.getRowCount(); row++)
                if ("Character".equals(tree.getPathForRow(row).getLastPathComponent().toString()))
                    tree.setSelectionRow(row);
            JList list = (JList) find(frame, "JList_Functions");
            for (int i = 0; i < list.getModel().getSize(); i++)
                if ("TRIM".equals(list.getModel().getElementAt(i).toString()))
                    list.setSelectedIndex(i);
            click("JButton_Insert_OnFunctions");
            return null;
        });
        show("function");

        // 3. the operator "=" (its button is named after the operation)
        onEdt(() -> { click("Equal"); return null; });
        show("operator");

        // 4. a distinct value of REGION replaces the selected <value> placeholder
        onEdt(() -> {
            tabs().setSelectedComponent(find(frame, "JPanel_DataSourcesTab"));
            click("JButton_LoadValues");
            return null;
        });
        final JList values = (JList) onEdt(() -> find(frame, "JList_Values"));
        while (onEdt(() -> values.getModel().getSize()) == 0)
            Thread.sleep(50);
        onEdt(() -> {
            values.setSelectedValue("East", true);
            click("JButton_Insert_OnDataSources");
            return null;
        });
        show("value");

        Thread.sleep(1500);   // leave the built expression on screen for a moment
        onEdt(() -> { click("JButton_OK"); return null; });
        System.out.println("getExpressionText(): " + onEdt(() -> frame.getExpressionText()));
        System.out.println("getStatus(): " + onEdt(() -> frame.getStatus()));
    }

    static void show(String step) throws Exception {
        System.out.println("after " + step + ": " + onEdt(() -> frame.getExpressionText()));
    }

    static JTabbedPane tabs() {
        return (JTabbedPane) find(frame, "JTabbedPane_Chooser");
    }

    static void click(String name) {
        ((AbstractButton) find(frame, name)).doClick();
    }

    /** The component with the given name inside c, or null. */
    static Component find(Container c, String name) {
        for (Component child : c.getComponents()) {
            if (name.equals(child.getName()))
                return child;
            if (child instanceof Container) {
                Component found = find((Container) child, name);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    interface Step<T> { T run() throws Exception; }

    /** Runs a step on the event thread and returns its result. */
    static <T> T onEdt(Step<T> step) throws Exception {
        Object[] result = new Object[1];
        SwingUtilities.invokeAndWait(() -> {
            try { result[0] = step.run(); } catch (Exception e) { throw new RuntimeException(e); }
        });
        return (T) result[0];
    }
}
