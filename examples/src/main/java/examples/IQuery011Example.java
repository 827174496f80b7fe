/*
 * Builds an information map entirely from in-memory objects, with two tables joined on Region, and
 * asks QueryConnector for the code of two data selections. Helpers create the table columns, look
 * a column up by name, register data items and wrap one equality filter in a list. The first
 * selection aggregates, filters, sorts and totals. The second refers, through an expression, to a
 * column SHOES lacks, and the exception's cause chain is printed.
 */
package examples;

import com.ralnoro.iquery.dataretrieval.QueryConnector;
import com.ralnoro.iquery.intelligentquery.IntelligentQueryException;
import com.ralnoro.iquery.metadata.IntelligentQueryMetadataServiceFactory;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.business.DataSelectionFactory;
import com.ralnoro.iquery.metadata.business.DataSourceTable;
import com.ralnoro.iquery.metadata.business.FilterItem;
import com.ralnoro.iquery.metadata.business.InformationMap;
import com.ralnoro.iquery.metadata.business.JoinType;
import com.ralnoro.iquery.metadata.business.QualifiedColumn;
import com.ralnoro.iquery.metadata.business.Role;
import com.ralnoro.iquery.metadata.business.impl.InMemoryInformationMapImpl;
import com.ralnoro.iquery.metadata.expr.ComparisonOperator;
import com.ralnoro.iquery.metadata.expr.ConstantExpression;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;
import com.ralnoro.iquery.metadata.expr.ResourceAwareStringExpression;
import com.ralnoro.iquery.metadata.expr.ResourceScope;
import com.ralnoro.iquery.metadata.expr.relational.SimpleConditionalExpression_Comparison;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemoryColumn;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemoryConnection;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemorySASLibrary;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemorySoftwareServer;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemoryTable;
import com.ralnoro.iquery.metadata.serverprop.FunctionNameID;
import com.ralnoro.services.session.SessionContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 011_iquery on an information map held in memory (no metadata server): two tables of a library,
 * SHOES (Region, Product, Sales) and REGIONS (Region, Area), joined on Region. A data selection
 * of Region and the sum of Sales, filtered on Area, sorted by Region and totalled, is turned into
 * the code that would retrieve it. A second selection names a column that SHOES does not have
 * and gets the query engine's own error.
 */
public class IQuery011Example {

    public static void main(String[] args) throws Exception {
        // The engine logs its steps at INFO through commons-logging; only warnings are shown here.
        java.util.logging.Logger.getLogger("").setLevel(java.util.logging.Level.WARNING);
        // Fixing the default locale keeps locale-dependent text the same on any machine.
        Locale.setDefault(Locale.US);
        // The map is built from a metadata service and a session context.
        InformationMap map = InMemoryInformationMapImpl.newInformationMap(
                IntelligentQueryMetadataServiceFactory.newService(), new SessionContext("demo"));
        InMemoryConnection connection = new InMemoryConnection("demo", "demo");
        connection.setHostname("127.0.0.1");
        connection.setPort("8591");
        InMemorySoftwareServer server = new InMemorySoftwareServer(connection);
        InMemorySASLibrary library = new InMemorySASLibrary("Sales data", "SALESLIB", "/data/sales", null);

        // The type codes are given per column, in order. Each table is then added with
        // addDataSource, and the join is made only after both are added.
        DataSourceTable shoes = map.newDataSourceTable(server, library,
                table("SHOES", library, new String[] { "Region", "Product", "Sales" }, new int[] { 3, 3, 2 }));
        DataSourceTable regions = map.newDataSourceTable(server, library,
                table("REGIONS", library, new String[] { "Region", "Area" }, new int[] { 3, 3 }));
        map.addDataSource(shoes);
        map.addDataSource(regions);
        // The join names the Region column on each side.
        map.newJoin(shoes, regions, JoinType.INNER, "Region", "Region");

        DataItem region = item(map, "Region", column(shoes, "Region"));
        DataItem sales = item(map, "Total Sales", column(shoes, "Sales"));
        // This is set after item(), which makes every item a category; if it were set before, it
        // would be overwritten.
        sales.setUsage(DataItemActionType.USAGE_AGGREGATE);
        // SUM is taken from the map's server properties rather than built here.
        sales.setAggregationType(map.getServerProperties().getFunctionByNameID(FunctionNameID.SUM));
        sales.setFormat("DOLLAR12.");
        DataItem area = item(map, "Area", column(regions, "Area"));

        DataSelection query = DataSelectionFactory.newDataSelection(map);
        query.setID("SalesByRegion");
        query.addResultItem(region, Role.COLUMN);
        query.addResultItem(sales, Role.COLUMN);
        // Sorting is set on the data item itself, after the item is added as a result.
        region.setSortDirection(DataItemActionType.SORT_ASCENDING);
        // Area is used only in the filter, not as a result item.
        query.setFilters(filter(query, area, "Africa"));
        query.setTotalType("GRANDTOTAL", Role.COLUMN);
        // The label goes to the GRANDTOTAL total set just before, for the same role.
        query.setTotalLabel("All regions", Role.COLUMN, "GRANDTOTAL");

        QueryConnector connector = new QueryConnector();
        System.out.println("Code for " + query.getID() + ":");
        // getPhysicalQuery returns the generated text, which is printed as is.
        System.out.println(connector.getPhysicalQuery(query));

        // <<SHOES.Returns>> names a column that table() never added, so generating code for this
        // selection is expected to fail.
        DataItem returns = item(map, "Returns",
                new ResourceAwareStringExpression(map, "<<SHOES.Returns>> * 2", 2, ResourceScope.BUSINESS_AND_PHYSICAL_SCOPE));
        DataSelection bad = DataSelectionFactory.newDataSelection(map);
        bad.setID("ReturnsByRegion");
        bad.addResultItem(region, Role.COLUMN);
        bad.addResultItem(returns, Role.COLUMN);
        try {
            System.out.println(connector.getPhysicalQuery(bad));
        } catch (IntelligentQueryException e) {
            System.out.println("Code for " + bad.getID() + " fails:");
            // Walks getCause() from the outer exception down, printing one line per level with the
            // class and the message.
            for (Throwable t = e; t != null; t = t.getCause())
                System.out.println("  " + t.getClass().getSimpleName() + ": " + t.getMessage());
        }
    }

    /**
     * columns and types are parallel, so column i gets type i. Each column is tied to its table
     * and labelled with its own name.
     */
    static InMemoryTable table(String name, InMemorySASLibrary library, String[] columns, int[] types) {
        InMemoryTable table = new InMemoryTable(name, library);
        List list = new ArrayList();
        for (int i = 0; i < columns.length; i++) {
            InMemoryColumn c = new InMemoryColumn();
            c.setOwningTable(table);
            c.setSasName(columns[i]);
            c.setLabel(columns[i]);
            c.setExpressionType(types[i]);
            list.add(c);
        }
        table.setColumns(list);
        return table;
    }

    /**
     * A linear search by exact, case-sensitive SAS name; a missing name ends in an
     * IllegalArgumentException carrying that name.
     */
    static QualifiedColumn column(DataSourceTable table, String name) throws Exception {
        for (Iterator i = table.getColumns().iterator(); i.hasNext();) {
            QualifiedColumn c = (QualifiedColumn) i.next();
            if (c.getSasName().equals(name))
                return c;
        }
        throw new IllegalArgumentException(name);
    }

    /**
     * Every item starts as a category and is registered with the map before it is returned, so
     * callers change its usage afterwards.
     */
    static DataItem item(InformationMap map, String label, ExpressionInterface expression) throws Exception {
        DataItem item = map.newDataItem();
        item.setLabel(label);
        item.setExpression(expression);
        item.setUsage(DataItemActionType.USAGE_CATEGORY);
        map.addBusinessItem(item);
        return item;
    }

    static List filter(DataSelection query, DataItem item, String value) throws Exception {
        FilterItem filter = query.newFilterItem();
        // The constant uses the same type code, 3, that table() gave the Area column.
        filter.setExpression(new SimpleConditionalExpression_Comparison(item, ComparisonOperator.COMPARE_EQ,
                new ConstantExpression(value, 3)));
        // setFilters gets a one-element list that cannot be changed.
        return Collections.singletonList(filter);
    }
}
