/*
 * Fills an in-memory H2 database with two tables: SALES holds five region, product and amount
 * rows, and OUTLINE holds indexed, levelled text. List, combo box and tree model adapters read the
 * tables, and a data accessor copies SALES into a DefaultTableModel. That table model is the one
 * source for every later step: comma- and semicolon-delimited export, XML export, and an embedded
 * OLAP data set. The connection is created once in main and handed to every adapter. fill must run
 * before any adapter, since they query the tables it creates.
 */
package examples;

import com.ralnoro.storage.jdbc.JDBCConnection;
import com.ralnoro.storage.jdbc.JDBCDataAccessor;
import com.ralnoro.storage.jdbc.JDBCToComboBoxModelAdapter;
import com.ralnoro.storage.jdbc.JDBCToListModelAdapter;
import com.ralnoro.storage.jdbc.JDBCToTreeModelAdapter;
import com.ralnoro.storage.jdbc.export.RelationalDelimitedValuesExporter;
import com.ralnoro.storage.jdbc.export.RelationalExcelXMLExporter;
import com.ralnoro.storage.jdbc.export.RelationalTableModelExporter;
import com.ralnoro.storage.olap.AxisInterface;
import com.ralnoro.storage.olap.TupleElementInterface;
import com.ralnoro.storage.olap.TupleInterface;
import com.ralnoro.storage.olap.embedded.Axis;
import com.ralnoro.storage.olap.embedded.OLAPDataSet;
import com.ralnoro.storage.olap.embedded.ResultSet;
import com.ralnoro.storage.olap.embedded.ResultSetMetadata;
import com.ralnoro.storage.olap.embedded.Tuple;
import com.ralnoro.storage.olap.embedded.TupleElement;

import java.io.StringWriter;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.table.DefaultTableModel;

/**
 * 012_ralnoro on an H2 database in memory that the example fills: the JDBC Swing models (list,
 * combo box, tree) and the data accessor read its rows; a table of them is exported as delimited
 * values and as Excel XML, whole and from a start row; and an embedded OLAP data set is built from
 * the rows (products across, regions down, sales in the cells; North has no sandals, so that cell
 * stays missing).
 */
public class Storage012Example {

    /**
     * Each row gives region, product and amount; North has Boots but no Sandals.
     */
    static final Object[][] SALES = { { "East", "Boots", 120.0 }, { "East", "Sandals", 80.0 },
            { "North", "Boots", 200.0 }, { "West", "Boots", 95.0 },
            { "West", "Sandals", 140.25 } };

    /**
     * Each row gives index, level and text, the three columns the tree adapter is told about
     * below.
     */
    static final Object[][] OUTLINE = { { 1, 1, "Shoes" }, { 2, 2, "Boots" }, { 3, 3, "Hiking" },
            { 4, 3, "Riding" }, { 5, 2, "Sandals" } };

    public static void main(String[] args) throws Exception {
        JDBCConnection conn = new JDBCConnection();
        conn.setDriverName("org.h2.Driver");
        // A first argument replaces the database URL. With DB_CLOSE_DELAY=-1, H2 keeps the
        // in-memory database alive after its connections close.
        conn.setDatabaseURL(args.length > 0 ? args[0] : "jdbc:h2:mem:storage012;DB_CLOSE_DELAY=-1");
        fill(conn);

        // With distinct and order by, the list holds East, North and West, so its size is 3.
        JDBCToListModelAdapter list = new JDBCToListModelAdapter(conn, "select distinct REGION from SALES order by REGION");
        System.out.print("list model, " + list.getSize() + " rows:");
        for (int i = 0; i < list.getSize(); i++)
            System.out.print(" " + list.getElementAt(i));
        System.out.println();

        JDBCToComboBoxModelAdapter combo = new JDBCToComboBoxModelAdapter(conn, "select distinct PRODUCT from SALES order by PRODUCT");
        // Products sort to Boots and Sandals, so the element at size minus one, Sandals, becomes
        // the selection.
        combo.setSelectedItem(combo.getElementAt(combo.getSize() - 1));
        System.out.println("combo box model, " + combo.getSize() + " rows, selected: " + combo.getSelectedItem());

        JDBCToTreeModelAdapter tree = new JDBCToTreeModelAdapter(conn, "select IDX, LVL, TXT from OUTLINE");
        // The adapter is told which columns hold the index, the level and the text before the tree
        // is walked.
        tree.setIndexColumnName("IDX");
        tree.setLevelColumnName("LVL");
        tree.setTextColumnName("TXT");
        System.out.println("tree model:");
        printTree(tree, tree.getRoot(), "  ");

        JDBCDataAccessor accessor = new JDBCDataAccessor(conn, "select REGION, PRODUCT, SALES from SALES order by REGION, PRODUCT");
        accessor.init();
        accessor.setPropertyMap(new Object[][] { { "region", "REGION" }, { "product", "PRODUCT" }, { "sales", "SALES" } });
        DefaultTableModel table = new DefaultTableModel(new Object[] { "Region", "Product", "Sales" }, 0);
        // Each call to next() moves the accessor's result set forward. getRowValues returns the
        // current row's values in the order of the names given, which the property map ties to
        // columns. The result is five rows sorted by region, then product.
        while (accessor.getResults().next())
            table.addRow(accessor.getRowValues(new String[] { "region", "product", "sales" }));
        accessor.close();
        System.out.println("data accessor read " + table.getRowCount() + " rows into a table model");

        StringWriter csv = new StringWriter();
        // The whole table is written with a comma between values into a StringWriter, so the
        // output stays in memory.
        RelationalTableModelExporter.writeToStream(table, csv, new RelationalDelimitedValuesExporter(","));
        System.out.print("delimited values:\n" + csv);
        StringWriter part = new StringWriter();
        RelationalTableModelExporter.writeToStream(table, part, new RelationalDelimitedValuesExporter(";"), 3, 2, true);
        System.out.print("delimited values from row 3, 2 rows:\n" + part);
        StringWriter xml = new StringWriter();
        RelationalTableModelExporter.writeToStream(table, xml, new RelationalExcelXMLExporter());
        // Splitting on <Row> with limit -1 keeps trailing empty pieces, so the piece count minus
        // one equals the number of occurrences. For example, "a<Row>b<Row>" gives three pieces and
        // a count of 2. The last part printed runs from the final '<' of the trimmed text.
        System.out.println("Excel XML: " + xml.toString().length() + " characters, "
                + (xml.toString().split("<Row>", -1).length - 1) + " rows, ends with "
                + xml.toString().trim().substring(xml.toString().trim().lastIndexOf('<')));

        OLAPDataSet cube = buildCube(table);
        AxisInterface[] axes = cube.getResultSetMetadata().getAxes(0, -1);
        for (int a = 0; a < axes.length; a++) {
            System.out.print("axis " + axes[a].getAxisNumber() + " " + Arrays.toString(axes[a].getAxisHeaders()) + ":");
            // Each tuple holds one element here, so element 0's label is the product or region
            // name.
            TupleInterface[] tuples = axes[a].getTuples(0, -1);
            for (int t = 0; t < tuples.length; t++)
                System.out.print(" " + tuples[t].getElement(0).getLabel());
            System.out.println();
        }
        System.out.println("cells (" + cube.getCellCount() + "): " + Arrays.toString(cube.getCells(0, -1)));
    }

    /** Creates the tables and inserts the rows, values passed as parameters. */
    static void fill(JDBCConnection conn) throws Exception {
        // The table-creating Statement is closed before the prepared inserts start.
        Statement st = conn.createStatement();
        st.execute("create table SALES(REGION varchar(20), PRODUCT varchar(20), SALES double)");
        st.execute("create table OUTLINE(IDX int primary key, LVL int, TXT varchar(20))");
        st.close();
        PreparedStatement ps = conn.prepareStatement("insert into SALES values (?, ?, ?)");
        // setObject takes i + 1 because JDBC parameters are numbered from 1; each row is executed
        // on its own.
        for (Object[] row : SALES) {
            for (int i = 0; i < row.length; i++)
                ps.setObject(i + 1, row[i]);
            ps.executeUpdate();
        }
        ps.close();
        ps = conn.prepareStatement("insert into OUTLINE values (?, ?, ?)");
        for (Object[] row : OUTLINE) {
            for (int i = 0; i < row.length; i++)
                ps.setObject(i + 1, row[i]);
            ps.executeUpdate();
        }
        ps.close();
    }

    /**
     * Walks the tree depth first, printing each node before its children and adding two spaces of
     * indent per level. Recursion stops at nodes with no children.
     */
    static void printTree(JDBCToTreeModelAdapter tree, Object node, String indent) {
        System.out.println(indent + node);
        for (int i = 0; i < tree.getChildCount(node); i++)
            printTree(tree, tree.getChild(node, i), indent + "  ");
    }

    /**
     * Builds the embedded data set from the (region, product, sales) rows: products on axis 0,
     * regions on axis 1, and the sales of each pair in its cell.
     */
    static OLAPDataSet buildCube(DefaultTableModel rows) throws Exception {
        // Members are kept in first-seen order using contains. With the table sorted by region and
        // product, regions become East, North, West and products become Boots, Sandals.
        List regions = new ArrayList(), products = new ArrayList();
        for (int r = 0; r < rows.getRowCount(); r++) {
            if (!regions.contains(rows.getValueAt(r, 0))) regions.add(rows.getValueAt(r, 0));
            if (!products.contains(rows.getValueAt(r, 1))) products.add(rows.getValueAt(r, 1));
        }
        // Axis 0 carries products and axis 1 carries regions, each with a single header naming its
        // level.
        Axis columns = new Axis(0, new String[] { "Product" }, tuples(products, "Product"));
        Axis down = new Axis(1, new String[] { "Region" }, tuples(regions, "Region"));
        OLAPDataSet cube = new OLAPDataSet(new ResultSet(new ResultSetMetadata(new AxisInterface[] { columns, down })));
        for (int r = 0; r < rows.getRowCount(); r++) {
            // The ordinal is product index plus product count times region index, so products vary
            // fastest. The long cast makes the multiplication long. For example, West Sandals
            // gives 1 + 2 × 2 = 5, while North Sandals, ordinal 3, is never set.
            long ordinal = products.indexOf(rows.getValueAt(r, 1)) + (long) products.size() * regions.indexOf(rows.getValueAt(r, 0));
            // The start and end ordinal are equal, so each call writes exactly one cell.
            cube.setCells(ordinal, ordinal, new Object[] { rows.getValueAt(r, 2) });
        }
        return cube;
    }

    static TupleInterface[] tuples(List members, String level) {
        TupleInterface[] tuples = new TupleInterface[members.size()];
        // Each member becomes a one-element tuple named like "[Product].[Boots]", at level
        // "[Product].[Product]" with depth 1, labelled by its plain string value.
        for (int i = 0; i < tuples.length; i++) {
            TupleElement element = new TupleElement();
            element.setName("[" + level + "].[" + members.get(i) + "]");
            element.setLabel(String.valueOf(members.get(i)));
            element.setUniqueLevelName("[" + level + "].[" + level + "]");
            element.setLevelDepth(1);
            tuples[i] = new Tuple(new TupleElementInterface[] { element });
        }
        return tuples;
    }
}
