/*
 * Runs data selections through QueryConnector against a local ObjectServer backed by an in-memory
 * H2 database, and compares the returned rows with expected text. The database is created and
 * seeded once for the class. Each test first calls selection(), which rebuilds the information map
 * and stores it, with the tables, server and library, in instance fields; item() and the later
 * steps read those fields, so selection() must come first. coastSales() builds the shared joined,
 * filtered, summed query, and rows() turns a result into "label=value" text. The last tests call
 * execution2 classes directly, using a proxy for the connection settings.
 */
package com.ralnoro.iquery.dataretrieval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ralnoro.iquery.execution.relational.offline.CachedTabularResultSet;
import com.ralnoro.iquery.dataretrieval.convenience.ByGroupCreator;
import com.ralnoro.iquery.dataretrieval.convenience.ByGroupDataExtractor;
import com.ralnoro.iquery.dataretrieval.convenience.ByGroupRowData;
import com.ralnoro.iquery.dataservices.FileBasedInformationMapFactory;
import com.ralnoro.iquery.execution2.AppServerConnection;
import com.ralnoro.iquery.execution2.ConnectionInterface;
import com.ralnoro.iquery.execution2.DataSource;
import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.iquery.execution2.TabularResultSet;
import com.ralnoro.iquery.metadata.IntelligentQueryMetadataServiceFactory;
import com.ralnoro.iquery.metadata.business.BusinessQueryProperty;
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
import com.ralnoro.iquery.metadata.business.impl.DataItemImpl;
import com.ralnoro.iquery.metadata.business.impl.InMemoryInformationMapImpl;
import com.ralnoro.iquery.metadata.business.step.relational.DataItemRankFilter;
import com.ralnoro.iquery.metadata.expr.AbstractTimeValueExpression;
import com.ralnoro.iquery.metadata.expr.ComparisonOperator;
import com.ralnoro.iquery.metadata.expr.ConstantExpression;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;
import com.ralnoro.iquery.metadata.expr.relational.SimpleConditionalExpression_Between;
import com.ralnoro.iquery.metadata.expr.relational.SimpleConditionalExpression_Comparison;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemoryColumn;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemoryConnection;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemorySASLibrary;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemorySoftwareServer;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemoryTable;
import com.ralnoro.iquery.metadata.serverprop.FunctionNameID;
import com.ralnoro.iquery.strategies.sas.report.xml.EmbeddedData;
import com.ralnoro.iquery.strategies.sas.report.xml.XMLResultSet;
import com.ralnoro.services.session.SessionContext;

import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.sql.RowSet;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;

import stubs.iom.ObjectServer;

/**
 * Relational jobs of the query engine against the object server stand-in (stubs.iom), whose H2
 * database holds SALESLIB.SHOES (REGION, PRODUCT, SALES) and SALESLIB.REGIONS (REGION, AREA).
 */
public class RelationalJobsTest {

	/**
	 * Set once in start() and read by every connection the tests build, including the proxy
	 * returned by settings().
	 */
	private static int port;
	private static ObjectServer server;
	private static Connection db;

	@BeforeClass
	public static void start() throws Exception {
		Locale.setDefault(Locale.US);
		// Binding port 0 lets the system pick a free port; try-with-resources closes the socket so
		// the ObjectServer can bind that port next.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		Properties users = new Properties();
		users.put("alice", "alicepw");
		// The server and the db connection open the same named in-memory H2 database. H2 keeps
		// such a database only while a connection to it is open, so db keeps the seeded tables
		// alive for the whole class.
		server = new ObjectServer(port, "jdbc:h2:mem:iqrun", users);
		db = DriverManager.getConnection("jdbc:h2:mem:iqrun");
		// Sums of SALES per region are East 120+80=200, West 95, South 30 and North 7. East, West
		// and North are Coast and South is Inland. The ORDERS dates sit on both sides of January
		// 2020's first and last days for the range test.
		db.createStatement().execute("CREATE SCHEMA SALESLIB;"
				+ "CREATE TABLE SALESLIB.SHOES(REGION VARCHAR(10), PRODUCT VARCHAR(10), SALES DOUBLE);"
				+ "INSERT INTO SALESLIB.SHOES VALUES ('East', 'Boots', 120), ('East', 'Sandals', 80), ('West', 'Boots', 95), ('South', 'Boots', 30), ('North', 'Clogs', 7);"
				+ "CREATE TABLE SALESLIB.REGIONS(REGION VARCHAR(10), AREA VARCHAR(10));"
				+ "INSERT INTO SALESLIB.REGIONS VALUES ('East', 'Coast'), ('West', 'Coast'), ('South', 'Inland'), ('North', 'Coast');"
				+ "CREATE TABLE SALESLIB.ORDERS(REGION VARCHAR(10), SOLD DATE, SALES DOUBLE);"
				+ "INSERT INTO SALESLIB.ORDERS VALUES ('East', '2019-12-31', 5), ('East', '2020-01-01', 40), ('West', '2020-01-31', 12), ('West', '2020-02-01', 9)");
	}

	@AfterClass
	public static void stop() throws Exception {
		// The shared connection is closed before the server is shut down.
		db.close();
		server.shutdown();
	}

	/**
	 * JUnit makes a new instance for each test method, so these fields never carry state from one
	 * test to another; selection() assigns them.
	 */
	private InformationMap map;
	private DataSourceTable shoes, regions;
	private InMemorySoftwareServer srv;
	private InMemorySASLibrary lib;

	/**
	 * Builds a map for user alice that reaches the server on the chosen port, holds SHOES and
	 * REGIONS from library SALESLIB, and joins them inner on REGION. The returned selection is
	 * empty. Its id is the key under which retrieveQueryResultMap returns its result.
	 */
	private DataSelection selection(String id) throws Exception {
		map = InMemoryInformationMapImpl.newInformationMap(IntelligentQueryMetadataServiceFactory.newService(), new SessionContext("alice"));
		InMemoryConnection c = new InMemoryConnection("alice", "alicepw");
		c.setHostname("127.0.0.1");
		c.setPort(Integer.toString(port));
		srv = new InMemorySoftwareServer(c);
		lib = new InMemorySASLibrary("Sales", "SALESLIB", "/data/sales", null);
		shoes = map.newDataSourceTable(srv, lib, table("SHOES", lib, "REGION", "PRODUCT", "SALES"));
		regions = map.newDataSourceTable(srv, lib, table("REGIONS", lib, "REGION", "AREA"));
		map.addDataSource(shoes);
		map.addDataSource(regions);
		map.newJoin(shoes, regions, JoinType.INNER, "REGION", "REGION");
		DataSelection q = DataSelectionFactory.newDataSelection(map);
		q.setID(id);
		return q;
	}

	/**
	 * Builds a table with one column per name, in the given order, so a column's index in item()
	 * is its position here. The same type codes appear in the constant and date expressions used
	 * in the tests.
	 */
	private static InMemoryTable table(String name, InMemorySASLibrary lib, String... names) {
		InMemoryTable t = new InMemoryTable(name, lib);
		List columns = new ArrayList();
		for (String n : names) {
			InMemoryColumn c = new InMemoryColumn();
			c.setOwningTable(t);
			c.setSasName(n);
			c.setLabel(n);
			// SALES gets code 2, SOLD gets code 4 and every other column gets code 3.
			c.setExpressionType(n.equals("SALES") ? 2 : n.equals("SOLD") ? 4 : 3);
			columns.add(c);
		}
		t.setColumns(columns);
		return t;
	}

	/**
	 * Wraps column number column of t, for example shoes with 2 gives SALES, as a category item
	 * and registers it on the current map. Callers that need an aggregate change the usage
	 * afterwards.
	 */
	private DataItem item(String label, DataSourceTable t, int column) throws Exception {
		DataItem item = map.newDataItem();
		item.setLabel(label);
		item.setExpression((ExpressionInterface) t.getColumns().get(column));
		item.setUsage(DataItemActionType.USAGE_CATEGORY);
		map.addBusinessItem(item);
		return item;
	}

	/** Sales by region in the Coast area, regions in descending order. */
	private DataSelection coastSales(String id) throws Exception {
		DataSelection q = selection(id);
		DataItem region = item("Region", shoes, 0);
		region.setSortDirection(DataItemActionType.SORT_DESCENDING);
		DataItem sales = item("Sales", shoes, 2);
		sales.setUsage(DataItemActionType.USAGE_AGGREGATE);
		// The Area filter keeps East, West and North. Summing gives East 200, West 95 and North 7,
		// and the descending region sort orders them West, North, East.
		sales.setAggregationType(map.getServerProperties().getFunctionByNameID(FunctionNameID.SUM));
		q.addResultItem(region, Role.COLUMN);
		q.addResultItem(sales, Role.COLUMN);
		FilterItem f = q.newFilterItem();
		f.setExpression(new SimpleConditionalExpression_Comparison(item("Area", regions, 1), ComparisonOperator.COMPARE_EQ,
				new ConstantExpression("Coast", 3)));
		q.setFilters(Collections.singletonList(f));
		return q;
	}

	/**
	 * Reads column 1 as text and column 2 as a double, joined as "label=value" with single spaces
	 * between rows. It moves the cursor past the last row.
	 */
	private static String rows(RowSet rows) throws Exception {
		StringBuilder b = new StringBuilder();
		while (rows.next())
			b.append(rows.getString(1)).append('=').append(rows.getDouble(2)).append(' ');
		return b.toString().trim();
	}

	@Test
	public void joinedFilteredSortedSelectionReturnsRows() throws Exception {
		DataSelection q = coastSales("coast");
		TabularResultSet result = (TabularResultSet) new QueryConnector().retrieveQueryResultMap(List.of(q)).get("coast");
		// South is dropped because its area is Inland, so three rows come back.
		assertEquals("West=95.0 North=7.0 East=200.0", rows((RowSet) result.getResultSet()));
	}

	@Test
	public void fastestPolicyIsAnsweredFromTheResultCache() throws Exception {
		QueryConnector connector = new QueryConnector();
		RetrievalPolicy fastest = new RetrievalPolicy();
		fastest.setPolicyValue(RetrievalPolicy.FASTEST);
		DataSelection q = coastSales("cached");
		TabularResultSet first = (TabularResultSet) connector.retrieveQueryResultMap(List.of(q), fastest).get("cached");
		assertEquals("West=95.0 North=7.0 East=200.0", rows((RowSet) first.getResultSet()));
		// The extra row raises West's sum from 95 to 100 only if the query really runs again.
		db.createStatement().execute("INSERT INTO SALESLIB.SHOES VALUES ('West', 'Clogs', 5)");
		try {
			TabularResultSet again = (TabularResultSet) connector.retrieveQueryResultMap(List.of(q), fastest).get("cached");
			// With the FASTEST policy the second request returns the same result object, so the
			// sums stay those of the first run.
			assertSame(first, again);
			assertEquals("West=95.0 North=7.0 East=200.0", rows((RowSet) again.getResultSet()));
			// Without a policy the query runs again and sees the inserted row.
			TabularResultSet fresh = (TabularResultSet) connector.retrieveQueryResultMap(List.of(q)).get("cached");
			assertEquals("West=100.0 North=7.0 East=200.0", rows((RowSet) fresh.getResultSet()));
		} finally {
			// Only the inserted row matches, since North is the only other region with Clogs.
			// Deleting it restores the seed data for the tests that follow.
			db.createStatement().execute("DELETE FROM SALESLIB.SHOES WHERE PRODUCT = 'Clogs' AND REGION = 'West'");
		}
	}

	@Test
	public void offlineResultReadsAcrossBlocks() throws Exception {
		// The system property stays set for the rest of the JVM, so it also affects any tests that
		// run later.
		System.setProperty(OfflineResultSetConfiguration.ENABLE_OFFLINERESULTS_PROPERTY_KEY, "true");
		RetrievalPolicy paged = new RetrievalPolicy();
		paged.getOfflineResultSetConfiguration().setOfflineResultSetsEnabled(true);
		paged.getOfflineResultSetConfiguration().setBlockSizes(2, 1);
		DataSelection q = selection("paged");
		DataItem product = item("Product", shoes, 1);
		product.setSortDirection(DataItemActionType.SORT_ASCENDING);
		DataItem region = item("Region", shoes, 0);
		region.setSortDirection(DataItemActionType.SORT_ASCENDING);
		q.addResultItem(product, Role.COLUMN);
		q.addResultItem(region, Role.COLUMN);
		q.addResultItem(item("Sales", shoes, 2), Role.COLUMN);
		TabularResultSet result = (TabularResultSet) new QueryConnector().retrieveQueryResultMap(List.of(q), paged).get("paged");
		assertTrue(result instanceof CachedTabularResultSet);
		RowSet rows = (RowSet) result.getResultSet();
		StringBuilder b = new StringBuilder();
		while (rows.next())
			b.append(rows.getString(1)).append('/').append(rows.getString(2)).append(' ');
		// With product as the first sort key and region as the second, the five SHOES rows come
		// back in this order however they are split into blocks.
		assertEquals("Boots/East Boots/South Boots/West Clogs/North Sandals/East", b.toString().trim());
		// The second row in sort order is Boots/South, whose SALES is 30; getObject returns it as
		// a Double.
		assertTrue(rows.absolute(2));
		assertEquals("South", rows.getString(2));
		assertEquals(30.0, rows.getObject(3));
		rows.beforeFirst();
		// From before the first row there is no previous row.
		assertFalse(rows.previous());
		assertTrue(rows.next());
		assertFalse(rows.previous());
		assertEquals("East", rows.getString(2));
	}

	@Test
	public void grandTotalRowHoldsTheSumsAndCounts() throws Exception {
		DataSelection q = coastSales("totals");
		DataItem count = item("Count", shoes, 2);
		count.setUsage(DataItemActionType.USAGE_AGGREGATE);
		count.setAggregationType(map.getServerProperties().getFunctionByNameID(FunctionNameID.COUNT));
		q.addResultItem(count, Role.COLUMN);
		// A grand total on the column role adds one final row whose label is set by setTotalLabel.
		q.setTotalType("GRANDTOTAL", Role.COLUMN);
		q.setTotalLabel("All", Role.COLUMN, "GRANDTOTAL");
		RowSet rows = (RowSet) ((TabularResultSet) new QueryConnector().retrieveQueryResultMap(List.of(q)).get("totals")).getResultSet();
		StringBuilder b = new StringBuilder();
		while (rows.next())
			b.append(rows.getString(1)).append('=').append(rows.getDouble(2)).append('/').append(rows.getInt(3)).append(' ');
		// Counts of SALES per region are West 1, North 1 and East 2. The All row sums 95+7+200=302
		// and counts 1+1+2=4.
		assertEquals("West=95.0/1 North=7.0/1 East=200.0/2 All=302.0/4", b.toString().trim());
	}

	@Test
	public void topNRankReturnsTheNRowsWithTheHighestValues() throws Exception {
		DataSelection q = coastSales("top2");
		((DataItem) q.getResultItems().get(1)).setSteps(List.of(new DataItemRankFilter(2, false, 0, 0)));
		TabularResultSet result = (TabularResultSet) new QueryConnector().retrieveQueryResultMap(List.of(q)).get("top2");
		// The two highest sums, 200 and 95, remain. They keep the descending region order, so West
		// comes before East.
		assertEquals("West=95.0 East=200.0", rows((RowSet) result.getResultSet()));
	}

	@Test
	public void unformattedSelectionReturnsTheRawValues() throws Exception {
		DataSelection q = selection("raw");
		DataItemImpl sales = (DataItemImpl) item("Sales", shoes, 2);
		sales.setFormat("DOLLAR8.");
		// The forced DOLLAR8. format is overridden by RETURN_UNFORMATTED_DATA below, so getDouble
		// reads plain numbers.
		sales.setFormattingForced(true);
		sales.setSortDirection(DataItemActionType.SORT_ASCENDING);
		q.addResultItem(item("Product", shoes, 1), Role.COLUMN);
		q.addResultItem(sales, Role.COLUMN);
		q.setQueryProperty(BusinessQueryProperty.RETURN_UNFORMATTED_DATA, true);
		TabularResultSet result = (TabularResultSet) new QueryConnector().retrieveQueryResultMap(List.of(q)).get("raw");
		// Sorted by SALES ascending: 7, 30, 80, 95, 120.
		assertEquals("Clogs=7.0 Boots=30.0 Sandals=80.0 Boots=95.0 Boots=120.0", rows((RowSet) result.getResultSet()));
	}

	@Test
	public void dateRangeFilterReturnsTheRowsInTheRange() throws Exception {
		DataSelection q = selection("january");
		// ORDERS is added to the map only for this test, after selection() has built the map.
		DataSourceTable orders = map.newDataSourceTable(srv, lib, table("ORDERS", lib, "REGION", "SOLD", "SALES"));
		map.addDataSource(orders);
		q.addResultItem(item("Sold", orders, 1), Role.COLUMN);
		DataItem sales = item("Sales", orders, 2);
		sales.setSortDirection(DataItemActionType.SORT_ASCENDING);
		q.addResultItem(sales, Role.COLUMN);
		FilterItem f = q.newFilterItem();
		f.setExpression(new SimpleConditionalExpression_Between(item("Sold", orders, 1), AbstractTimeValueExpression.newValue(java.sql.Date.valueOf("2020-01-01"), 4),
				AbstractTimeValueExpression.newValue(java.sql.Date.valueOf("2020-01-31"), 4), false));
		q.setFilters(Collections.singletonList(f));
		TabularResultSet result = (TabularResultSet) new QueryConnector().retrieveQueryResultMap(List.of(q)).get("january");
		// Both bounds are included: the 2020-01-01 and 2020-01-31 rows pass and the rows from
		// 2019-12-31 and 2020-02-01 do not. Sorted by SALES, 12 comes before 40.
		assertEquals("2020-01-31=12.0 2020-01-01=40.0", rows((RowSet) result.getResultSet()));
	}

	@Test
	public void informationMapIsBuiltFromALibraryOfTheServer() throws Exception {
		FileBasedInformationMapFactory factory = new FileBasedInformationMapFactory(new SessionContext("alice"));
		factory.setConnectionInformation("127.0.0.1", Integer.toString(port), "alice", "alicepw");
		factory.setLibnameInformation("SALESLIB", "/data/sales", "");
		// The factory lists every table of SALESLIB, in alphabetical order here.
		assertEquals(List.of("ORDERS", "REGIONS", "SHOES"), factory.getTables());
		InformationMap m = factory.newInformationMap("SHOES");
		List labels = new ArrayList();
		for (Object item : m.getObjects(true, DataItem.class))
			labels.add(((DataItem) item).getLabel() + ":" + ((DataItem) item).getUsage());
		factory.dispose();
		// SHOES gives one item per column. Region and Product are category items, while the
		// numeric SALES becomes an aggregate item.
		assertEquals("[Region:USAGE_CATEGORY, Product:USAGE_CATEGORY, Sales:USAGE_AGGREGATE]", labels.toString());
	}

	@Test
	public void byGroupExtractorIteratesTheDistinctValues() throws Exception {
		DataSelection q = selection("groups");
		q.addResultItem(item("Area", regions, 1), Role.COLUMN);
		StringBuilder b = new StringBuilder();
		for (Iterator i = new ByGroupDataExtractor(q, new QueryConnector()).iterator(); i.hasNext();)
			b.append(((ByGroupRowData) i.next()).getValue(0)).append(' ');
		// REGIONS holds Coast three times and Inland once, so the extractor yields each distinct
		// Area value once.
		assertEquals("Coast Inland", b.toString().trim());
	}

	@Test
	public void byGroupSelectionReturnsOnlyTheGroupsRowsAndIsCachedPerGroup() throws Exception {
		DataSelection q = selection("bygroup");
		DataItem region = item("Region", shoes, 0);
		DataItem product = item("Product", shoes, 1);
		product.setSortDirection(DataItemActionType.SORT_ASCENDING);
		DataItem sales = item("Sales", shoes, 2);
		sales.setUsage(DataItemActionType.USAGE_AGGREGATE);
		sales.setAggregationType(map.getServerProperties().getFunctionByNameID(FunctionNameID.SUM));
		q.addResultItem(product, Role.COLUMN);
		q.addResultItem(sales, Role.COLUMN);
		// Region is added as a BY group rather than a result item, so each run returns only the
		// rows of the current group value.
		ByGroupCreator.addByGroupToBusinessQuery(q, List.of(region));
		QueryConnector connector = new QueryConnector();
		RetrievalPolicy fastest = new RetrievalPolicy();
		fastest.setPolicyValue(RetrievalPolicy.FASTEST);
		// Group values can be keyed by the data item itself or, as in the West call below, by its
		// label.
		ByGroupCreator.setByGroupValues(q, Map.of(region, "East"));
		TabularResultSet east = (TabularResultSet) connector.retrieveQueryResultMap(List.of(q), fastest).get("bygroup");
		// East has Boots 120 and Sandals 80, sorted by product.
		assertEquals("Boots=120.0 Sandals=80.0", rows((RowSet) east.getResultSet()));
		ByGroupCreator.setByGroupValues(q, Map.of("Region", "West"));
		TabularResultSet west = (TabularResultSet) connector.retrieveQueryResultMap(List.of(q), fastest).get("bygroup");
		assertEquals("Boots=95.0", rows((RowSet) west.getResultSet()));
		ByGroupCreator.setByGroupValues(q, Map.of(region, "East"));
		// Setting East again returns the object cached for East, so results are cached per group
		// value and not only per selection id.
		assertSame(east, connector.retrieveQueryResultMap(List.of(q), fastest).get("bygroup"));
	}

	/** Connection settings of execution2: host, port and login, and a plain JDBC connection to the H2 database. */
	private static ConnectionInterface settings() {
		Map values = Map.of("getHost", "127.0.0.1", "getPort", Integer.toString(port), "getUserid", "alice", "getPassword", "alicepw");
		return (ConnectionInterface) Proxy.newProxyInstance(ConnectionInterface.class.getClassLoader(), new Class[] { ConnectionInterface.class },
				(proxy, method, args) -> method.getName().equals("getConnection") ? DriverManager.getConnection("jdbc:h2:mem:iqrun") : values.get(method.getName()));
	}

	@Test
	public void appServerConnectionSubmitsCodeAndReturnsTheLog() throws Exception {
		AppServerConnection c = new AppServerConnection(settings());
		c.connect();
		c.submitSASCode("%put hello from the workspace;");
		c.close();
		assertTrue(c.getLogLines()[0].matches("\\d+    %put hello from the workspace;"));
		assertEquals("hello from the workspace", c.getLogLines()[1]);
	}

	@Test
	public void dataSourceRunsQueriesWithAndWithoutParameters() throws Exception {
		DataSource source = new DataSource();
		source.setConnection(settings());
		RowSet all = (RowSet) source.executeQuery("SELECT REGION, SALES FROM SALESLIB.SHOES WHERE PRODUCT = 'Boots' ORDER BY REGION").getResultSet();
		assertEquals("East=120.0 South=30.0 West=95.0", rows(all));
		// A query with a ? placeholder returns a result whose rows appear only once getResultSet
		// is called with the parameter values.
		ResultSetInterface prepared = source.executeQuery("SELECT REGION, SALES FROM SALESLIB.SHOES WHERE SALES > ? ORDER BY SALES");
		// SALES > 90 keeps 95 and 120, ordered by SALES.
		assertEquals("West=95.0 East=120.0", rows((RowSet) ((TabularResultSet) prepared).getResultSet(new Object[] { Double.valueOf(90) })));
	}

	@Test
	public void preparedQueryIsWrittenAfterItsRowsAreCounted() throws Exception {
		DataSource source = new DataSource();
		source.setConnection(settings());
		TabularResultSet prepared = (TabularResultSet) source.executeQuery("SELECT REGION, SALES FROM SALESLIB.SHOES WHERE SALES > ? ORDER BY SALES");
		prepared.getResultSet(new Object[] { Double.valueOf(90) });
		// The count covers the rows from the parameterised run, here 95 and 120.
		assertEquals(2, prepared.GetRowCount());
		Element e = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElement("EmbeddedData");
		prepared.write(e);
		// The first Value element is the first cell of the first row, West.
		assertEquals("West", e.getElementsByTagName("Value").item(0).getTextContent());
		// Reading the written element back through XMLResultSet gives the same first cell.
		XMLResultSet embedded = new XMLResultSet(new EmbeddedData(e));
		assertTrue(embedded.first());
		assertEquals("West", embedded.getString(1));
	}

	@Test
	public void missingNumericCellOfEmbeddedDataReadsAsNull() throws Exception {
		XMLResultSet embedded = new XMLResultSet(new EmbeddedData(db.createStatement().executeQuery("SELECT CAST(NULL AS DOUBLE) X, 2.5 Y")));
		assertTrue(embedded.next());
		// A NULL numeric cell reads as null, not 0, while the non-null cell keeps its Double
		// value.
		assertNull(embedded.getObject(1));
		assertEquals(Double.valueOf(2.5), embedded.getObject(2));
	}
}
