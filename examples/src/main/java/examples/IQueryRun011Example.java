/*
 * Sets up sales tables on an object server, then runs a series of queries over them and prints the
 * first two columns of each result. main first submits PROC SQL through an AppServerConnection to
 * create the tables. It then builds DataSelections with selection, item and coastSales and runs
 * them through one QueryConnector under different RetrievalPolicy settings. selection() replaces
 * the static map and tables on every call, and item() reads them, so an item belongs to whichever
 * selection was built last. settings() supplies a proxy ConnectionInterface that both the server
 * connection and the JDBC DataSource use.
 */
package examples;

import com.ralnoro.iquery.dataretrieval.QueryConnector;
import com.ralnoro.iquery.dataretrieval.OfflineResultSetConfiguration;
import com.ralnoro.iquery.dataretrieval.RetrievalPolicy;
import com.ralnoro.iquery.dataretrieval.convenience.ByGroupCreator;
import com.ralnoro.iquery.dataretrieval.convenience.ByGroupDataExtractor;
import com.ralnoro.iquery.dataretrieval.convenience.ByGroupRowData;
import com.ralnoro.iquery.dataservices.FileBasedInformationMapFactory;
import com.ralnoro.iquery.execution2.AppServerConnection;
import com.ralnoro.iquery.execution2.ConnectionInterface;
import com.ralnoro.iquery.execution2.DataSource;
import com.ralnoro.iquery.execution2.TabularResultSet;
import com.ralnoro.iquery.metadata.IntelligentQueryMetadataServiceFactory;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.business.DataSelectionFactory;
import com.ralnoro.iquery.metadata.business.DataSourceTable;
import com.ralnoro.iquery.metadata.business.InformationMap;
import com.ralnoro.iquery.metadata.business.JoinType;
import com.ralnoro.iquery.metadata.business.QualifiedColumn;
import com.ralnoro.iquery.metadata.business.Role;
import com.ralnoro.iquery.metadata.business.impl.InMemoryInformationMapImpl;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemoryConnection;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemorySASLibrary;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemorySoftwareServer;
import com.ralnoro.iquery.metadata.serverprop.FunctionNameID;
import com.ralnoro.services.session.SessionContext;

import java.lang.reflect.Proxy;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 011_iquery running queries on the object server stand-in (start stubs.iom.ObjectServer first;
 * the settings iom.host, iom.port, iom.user and iom.password point at it, default 127.0.0.1:5307,
 * alice/alicepw). The example submits
 * PROC SQL code that makes SALESLIB.SHOES and SALESLIB.REGIONS on the server, then runs a joined,
 * filtered and sorted selection, again with the FASTEST policy (answered from the result cache),
 * paged offline, with a grand total (the server runs its PROC SUMMARY and DATA steps), builds an
 * information map from the library, runs a selection once per by-group value of Area (each group
 * kept apart in the result cache), and queries a plain JDBC (H2) source.
 */
public class IQueryRun011Example {

    /**
     * These are read once when the class initializes, so setting the properties later in the run
     * has no effect.
     */
    static final String HOST = System.getProperty("iom.host", "127.0.0.1");
    static final String PORT = System.getProperty("iom.port", "5307");
    static final String USER = System.getProperty("iom.user", "alice");
    static final String PASSWORD = System.getProperty("iom.password", "alicepw");

    public static void main(String[] args) throws Exception {
        // Turning the root logger off silences log output from the libraries, so only the printed
        // results appear.
        java.util.logging.Logger.getLogger("").setLevel(java.util.logging.Level.OFF);
        // Default-locale formatting of numbers and text follows US conventions whatever the
        // machine's locale is.
        Locale.setDefault(Locale.US);
        // The property is set before any retrieval runs, so the later paged policy can use offline
        // result sets.
        System.setProperty(OfflineResultSetConfiguration.ENABLE_OFFLINERESULTS_PROPERTY_KEY, "true");

        // The JDBC url is used only if something calls getConnection on the proxy; host, port,
        // user and password come from the system properties.
        AppServerConnection server = new AppServerConnection(settings("jdbc:h2:mem:example"));
        server.connect();
        // All statements go in one submission, separated by semicolons and closed by quit.
        server.submitSASCode("proc sql; create schema if not exists SALESLIB;"
                + " create table SALESLIB.SHOES(REGION varchar(10), PRODUCT varchar(10), SALES double);"
                + " insert into SALESLIB.SHOES values ('East', 'Boots', 120), ('East', 'Sandals', 80), ('West', 'Boots', 95), ('South', 'Boots', 30), ('North', 'Clogs', 7);"
                + " create table SALESLIB.REGIONS(REGION varchar(10), AREA varchar(10));"
                + " insert into SALESLIB.REGIONS values ('East', 'Coast'), ('West', 'Coast'), ('South', 'Inland'), ('North', 'Coast'); quit;");
        System.out.println("Log of the code that made the tables:");
        // The log is read after the submission and before close, while the connection is still
        // open.
        for (String line : server.getLogLines())
            System.out.println("  " + line);
        // Later selections reach the server through the InMemoryConnection that selection()
        // builds, not through this connection.
        server.close();

        QueryConnector connector = new QueryConnector();
        DataSelection coast = coastSales("CoastSales");
        // The result map is keyed by selection ID, which is why the ID given to coastSales is used
        // to pick the result.
        print("Sales by region in the Coast area:", connector.retrieveQueryResultMap(List.of(coast)).get("CoastSales"));
        RetrievalPolicy fastest = new RetrievalPolicy();
        fastest.setPolicyValue(RetrievalPolicy.FASTEST);
        // The first FASTEST run fills the cache.
        Object first = connector.retrieveQueryResultMap(List.of(coast), fastest).get("CoastSales");
        // The identity comparison, not equals, shows whether the second run returned the very
        // object of the first.
        System.out.println("FASTEST run answered from the result cache: "
                + (first == connector.retrieveQueryResultMap(List.of(coast), fastest).get("CoastSales")));

        RetrievalPolicy paged = new RetrievalPolicy();
        // Offline results are enabled on this policy only, so the other runs are not paged.
        paged.getOfflineResultSetConfiguration().setOfflineResultSetsEnabled(true);
        paged.getOfflineResultSetConfiguration().setBlockSizes(2, 1);
        DataSelection products = selection("Products");
        // Product is column 1 of SHOES and is added before Region, so it is the first column print
        // shows.
        products.addResultItem(item(products, "Product", 0, 1, DataItemActionType.SORT_ASCENDING), Role.COLUMN);
        products.addResultItem(item(products, "Region", 0, 0, DataItemActionType.SORT_ASCENDING), Role.COLUMN);
        print("Products and regions, paged in blocks of 2 rows:", connector.retrieveQueryResultMap(List.of(products), paged).get("Products"));

        DataSelection total = coastSales("CoastTotal");
        // The total is attached to the COLUMN role, the same role the result items use.
        total.setTotalType("GRANDTOTAL", Role.COLUMN);
        total.setTotalLabel("All", Role.COLUMN, "GRANDTOTAL");
        print("With a grand total (its summary row labelled All):", connector.retrieveQueryResultMap(List.of(total)).get("CoastTotal"));

        FileBasedInformationMapFactory factory = new FileBasedInformationMapFactory(new SessionContext("example"));
        // The factory connects with the same host, port and credentials as the selections.
        factory.setConnectionInformation(HOST, PORT, USER, PASSWORD);
        factory.setLibnameInformation("SALESLIB", "", "");
        System.out.println("Tables of SALESLIB: " + factory.getTables());
        InformationMap shoes = factory.newInformationMap("SHOES");
        // Passing DataItem.class limits the listing to data items, and each one is cast back to
        // DataItem to print its label and usage.
        for (Object o : shoes.getObjects(true, DataItem.class))
            System.out.println("  data item " + ((DataItem) o).getLabel() + " (" + ((DataItem) o).getUsage() + ")");
        // The factory is disposed once the map has been read, before any further queries.
        factory.dispose();

        DataSelection areas = selection("Areas");
        // The Area item is made right after selection("Areas"), so it is built on that selection's
        // map.
        areas.addResultItem(item(areas, "Area", 1, 1, null), Role.COLUMN);
        DataSelection byArea = coastSales("SalesByArea");
        // Clearing the Coast filter that coastSales added lets every area through, and the
        // by-group value then picks the area instead.
        byArea.setFilters(new ArrayList());
        // This item is built on byArea's map because coastSales("SalesByArea") was the last
        // selection() call.
        DataItem area = item(byArea, "Area", 1, 1, null);
        ByGroupCreator.addByGroupToBusinessQuery(byArea, List.of(area));
        Object coastResult = null;
        // The extractor runs the areas selection through the same connector and yields one row per
        // area value, with the value at index 0.
        for (Iterator i = new ByGroupDataExtractor(areas, connector).iterator(); i.hasNext();) {
            String value = ((ByGroupRowData) i.next()).getValue(0);
            // The same byArea object is re-pointed at each value before it is retrieved, so each
            // retrieval runs for one area.
            ByGroupCreator.setByGroupValues(byArea, Map.of(area, value));
            Object result = connector.retrieveQueryResultMap(List.of(byArea), fastest).get("SalesByArea");
            // Only the Coast group's result is kept, for the identity check below.
            coastResult = value.equals("Coast") ? result : coastResult;
            print("Sales by region for the by-group value Area = " + value + ":", result);
        }
        // Setting Coast again makes the next FASTEST run ask for the group that was retrieved
        // above.
        ByGroupCreator.setByGroupValues(byArea, Map.of(area, "Coast"));
        System.out.println("Area = Coast again (FASTEST), its own group's result from the result cache: "
                + (coastResult == connector.retrieveQueryResultMap(List.of(byArea), fastest).get("SalesByArea")));

        // The in-memory H2 database named example lives while a connection to it is open, so the
        // DataSource's own connection to the same url sees PRICES inside this block.
        try (java.sql.Connection h2 = DriverManager.getConnection("jdbc:h2:mem:example"); Statement st = h2.createStatement()) {
            st.execute("CREATE TABLE PRICES(ITEM VARCHAR(10), PRICE DOUBLE); INSERT INTO PRICES VALUES ('Boots', 60), ('Clogs', 25), ('Sandals', 30)");
            DataSource source = new DataSource();
            source.setConnection(settings("jdbc:h2:mem:example"));
            print("All prices (plain JDBC source):", source.executeQuery("SELECT ITEM, PRICE FROM PRICES ORDER BY ITEM"));
            // The ? is left unbound here and is bound later through getResultSet.
            TabularResultSet cheap = (TabularResultSet) source.executeQuery("SELECT ITEM, PRICE FROM PRICES WHERE PRICE < ? ORDER BY PRICE");
            // With 50 bound, Clogs (25) and Sandals (30) qualify and come out in that order, while
            // Boots (60) is excluded.
            print("Prices below 50 (a parameter):", cheap.getResultSet(new Object[] { Double.valueOf(50) }));
        }
    }

    /**
     * This is shared state: selection() sets it, and item() and coastSales read it, so their calls
     * must follow the selection they belong to.
     */
    private static InformationMap map;
    private static DataSourceTable[] tables;

    /** A selection over SHOES joined to REGIONS on REGION, in a map whose server is the stand-in. */
    static DataSelection selection(String id) throws Exception {
        // Each call builds a fresh map, so earlier selections keep their own map while the static
        // field moves on.
        map = InMemoryInformationMapImpl.newInformationMap(IntelligentQueryMetadataServiceFactory.newService(), new SessionContext("example"));
        InMemoryConnection connection = new InMemoryConnection(USER, PASSWORD);
        connection.setHostname(HOST);
        connection.setPort(PORT);
        InMemorySoftwareServer server = new InMemorySoftwareServer(connection);
        InMemorySASLibrary library = new InMemorySASLibrary("Sales", "SALESLIB", "", null);
        // The column names are listed in the order the index arguments of item assume, for example
        // table 0 column 2 for SALES and table 1 column 1 for AREA.
        DataSourceTable shoes = map.newDataSourceTable(server, library, IQuery011Example.table("SHOES", library, new String[] { "REGION", "PRODUCT", "SALES" }, new int[] { 3, 3, 2 }));
        DataSourceTable regions = map.newDataSourceTable(server, library, IQuery011Example.table("REGIONS", library, new String[] { "REGION", "AREA" }, new int[] { 3, 3 }));
        map.addDataSource(shoes);
        map.addDataSource(regions);
        // Every REGION in SHOES also appears in REGIONS, so the inner join drops no shoe rows.
        map.newJoin(shoes, regions, JoinType.INNER, "REGION", "REGION");
        // The array order makes index 0 refer to SHOES and index 1 to REGIONS in item().
        tables = new DataSourceTable[] { shoes, regions };
        DataSelection q = DataSelectionFactory.newDataSelection(map);
        q.setID(id);
        return q;
    }

    /** A category item on a column of SHOES (table 0) or REGIONS (table 1), sorted in that direction. */
    static DataItem item(DataSelection q, String label, int table, int column, DataItemActionType sort) throws Exception {
        // The column comes from the static tables, so the item belongs to the map of the latest
        // selection() call whatever selection is passed.
        DataItem item = IQuery011Example.item(map, label, (QualifiedColumn) tables[table].getColumns().get(column));
        // When sort is null, this method sets no sort direction.
        if (sort != null)
            item.setSortDirection(sort);
        return item;
    }

    /** Regions (descending) and their sum of sales, in the Coast area. */
    static DataSelection coastSales(String id) throws Exception {
        // With the Coast filter, East sums to 200 (120 + 80), West to 95 and North to 7. Sorted
        // descending by region, the rows come out as West, North, East, and South (Inland) is left
        // out.
        DataSelection q = selection(id);
        q.addResultItem(item(q, "Region", 0, 0, DataItemActionType.SORT_DESCENDING), Role.COLUMN);
        DataItem sales = item(q, "Sales", 0, 2, null);
        sales.setUsage(DataItemActionType.USAGE_AGGREGATE);
        // map is this selection's map here, because selection(id) ran on the first line.
        sales.setAggregationType(map.getServerProperties().getFunctionByNameID(FunctionNameID.SUM));
        q.addResultItem(sales, Role.COLUMN);
        // The Area item is used only in the filter and is not added as a result column.
        q.setFilters(IQuery011Example.filter(q, item(q, "Area", 1, 1, null), "Coast"));
        return q;
    }

    static void print(String title, Object result) throws Exception {
        System.out.println(title);
        // A TabularResultSet is unwrapped with getResultSet() and anything else is cast directly.
        // Only columns 1 and 2 of each row are printed.
        ResultSet rows = (ResultSet) (result instanceof TabularResultSet ? ((TabularResultSet) result).getResultSet() : result);
        while (rows.next())
            System.out.println("  " + rows.getString(1) + "  " + rows.getString(2));
    }

    /** execution2 connection settings: the stand-in's host and port, and a plain JDBC connection to url. */
    static ConnectionInterface settings(String url) {
        // The keys are the names of the interface methods whose return values the proxy serves.
        Map values = Map.of("getHost", HOST, "getPort", PORT, "getUserid", USER, "getPassword", PASSWORD);
        // Each getConnection call opens a new JDBC connection to url. Any other method returns the
        // map value for its name, or null when the name is not in the map.
        return (ConnectionInterface) Proxy.newProxyInstance(ConnectionInterface.class.getClassLoader(), new Class[] { ConnectionInterface.class },
                (proxy, method, a) -> method.getName().equals("getConnection") ? DriverManager.getConnection(url) : values.get(method.getName()));
    }
}
