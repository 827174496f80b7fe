/*
 * Runs OLAP retrievals of the query engine end to end against an in-process ObjectServer on a free
 * local port, backed by a named in-memory H2 database. start builds the server, the SALES cube
 * script and the SALESLIB.SHOES table once for the whole class. The helpers build business
 * selections over the cube or the table, and run sends one through QueryConnector under a chosen
 * RetrievalPolicy. All tests share the database, so a test that changes rows restores them before
 * it ends.
 */
package com.ralnoro.iquery.dataretrieval;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralnoro.iquery.dataretrieval.convenience.ConnectionObject;
import com.ralnoro.iquery.dataretrieval.convenience.olap.CubeManipulationUtility;
import com.ralnoro.iquery.dataretrieval.convenience.olap.OlapUtility;
import com.ralnoro.iquery.execution2.MultiDimResultSet;
import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.iquery.metadata.IntelligentQueryMetadataServiceFactory;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.business.DataSelectionFactory;
import com.ralnoro.iquery.metadata.business.DataSourceCube;
import com.ralnoro.iquery.metadata.business.DataSourceTable;
import com.ralnoro.iquery.metadata.business.InformationMap;
import com.ralnoro.iquery.metadata.business.QualifiedColumn;
import com.ralnoro.iquery.metadata.business.Role;
import com.ralnoro.iquery.metadata.business.impl.BusinessModelImpl;
import com.ralnoro.iquery.metadata.business.impl.InMemoryInformationMapImpl;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemoryColumn;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemoryConnection;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemoryCube;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemoryDimension;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemoryMeasure;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemoryOlapSchema;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemoryOlapServer;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemorySASLibrary;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemorySoftwareServer;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemoryTable;
import com.ralnoro.iquery.metadata.serverprop.FunctionNameID;
import com.ralnoro.iquery.strategies.combined.DataSelectionWithEmbedded;
import com.ralnoro.iquery.strategies.sas.oma.rolap.ROLAPMetadataCache;
import com.ralnoro.iquery.strategies.sas.oma.rolap.ROLAPServerRegistration;
import com.ralnoro.services.information.InMemoryRepository;
import com.ralnoro.services.session.SessionContext;
import com.ralnoro.services.user.UserContext;
import com.ralnoro.storage.olap.Filter;
import com.ralnoro.storage.olap.MemberInterface;
import com.ralnoro.storage.olap.OLAPDataSetInterface;
import com.ralnoro.storage.olap.sasmdx.Metadata;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import stubs.iom.ObjectServer;

/**
 * The OLAP jobs of the query engine against the object server stand-in (stubs.iom), whose H2
 * database holds the SALES cube of olap-sales.sql and the table SALESLIB.SHOES.
 */
public class OlapJobsTest {

	/**
	 * Set by start before any test runs; connection(), the ConnectionObject and the platform file
	 * all read it, so every client reaches the same server.
	 */
	private static int port;
	private static ObjectServer server;
	/**
	 * Opened on the same H2 URL as the server. A named in-memory H2 database is shared within one
	 * JVM, so rows written here are seen by the server.
	 */
	private static Connection db;

	@BeforeClass
	public static void start() throws Exception {
		Locale.setDefault(Locale.US);
		// Asks the system for a free port, then closes the socket so the ObjectServer can bind
		// that port.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		// alice with password alicepw is the one user given to the server; connection() and the
		// ConnectionObject below log in with it.
		Properties users = new Properties();
		users.put("alice", "alicepw");
		server = new ObjectServer(port, "jdbc:h2:mem:iqolap", users);
		server.runScript("../stubs/olap-sales.sql");
		db = DriverManager.getConnection("jdbc:h2:mem:iqolap");
		// SHOES holds East Boots twice (120 and 30), so a sum by region and product gives East
		// Boots 150, East Sandals 80 and West Boots 95.
		db.createStatement().execute("CREATE SCHEMA SALESLIB; CREATE TABLE SALESLIB.SHOES(REGION VARCHAR(10), PRODUCT VARCHAR(10), SALES DOUBLE);"
				+ "INSERT INTO SALESLIB.SHOES VALUES ('East', 'Boots', 120), ('East', 'Sandals', 80), ('West', 'Boots', 95), ('East', 'Boots', 30)");
		// Drops all cached OLAP metadata, so nothing cached earlier in this JVM is used against
		// the new server.
		Metadata.clearCache(Metadata.ALL_CACHE);
	}

	@AfterClass
	public static void stop() throws Exception {
		db.close();
		server.shutdown();
	}

	/**
	 * Each call builds a new connection for alice to the local test port; the port is passed as a
	 * string.
	 */
	private static InMemoryConnection connection() throws Exception {
		InMemoryConnection c = new InMemoryConnection("alice", "alicepw");
		c.setHostname("127.0.0.1");
		c.setPort(Integer.toString(port));
		return c;
	}

	/**
	 * Creates a data item, registers it with the map and returns it. measure selects aggregate
	 * usage, otherwise category usage; the caller still adds the item to a selection with a role.
	 */
	private static DataItem item(InformationMap map, String label, ExpressionInterface e, boolean measure) throws Exception {
		DataItem item = map.newDataItem();
		item.setLabel(label);
		item.setExpression(e);
		item.setUsage(measure ? DataItemActionType.USAGE_AGGREGATE : DataItemActionType.USAGE_CATEGORY);
		map.addBusinessItem(item);
		return item;
	}

	/** Sales by region and line of the SALES cube, as a selection with embedded data. */
	private static DataSelectionWithEmbedded cubeSelection() throws Exception {
		// Each call builds a fresh map and session for alice, so tests share no business metadata.
		InformationMap map = InMemoryInformationMapImpl.newInformationMap(IntelligentQueryMetadataServiceFactory.newService(), new SessionContext("alice"));
		InMemoryOlapServer olap = new InMemoryOlapServer("OLAP", connection());
		InMemoryOlapSchema schema = new InMemoryOlapSchema(olap, "OLAP");
		InMemoryCube cube = new InMemoryCube(schema, "SALES");
		map.addDataSource(map.newDataSourceCube(olap, schema, cube));
		// A DataSelectionWithEmbedded is used so that embeddedDataAnswersTheFastestPolicy can
		// attach saved results to it.
		DataSelectionWithEmbedded q = new DataSelectionWithEmbedded((BusinessModelImpl) map);
		q.setID("cube");
		// Sales is the measure on columns, and Region and Line both go on rows; the generated MDX
		// crossjoins the two row levels.
		q.addResultItem(item(map, "Sales", new InMemoryMeasure("Sales"), true), Role.COLUMN);
		q.addResultItem(item(map, "Region", new InMemoryDimension(cube, "Geography").newLevel("Region"), false), Role.ROW);
		q.addResultItem(item(map, "Line", new InMemoryDimension(cube, "Product").newLevel("Line"), false), Role.ROW);
		return q;
	}

	/** Region (role), product and the sum of sales of SALESLIB.SHOES. */
	private static DataSelection tableSelection(Role regionRole) throws Exception {
		InformationMap map = InMemoryInformationMapImpl.newInformationMap(IntelligentQueryMetadataServiceFactory.newService(), new SessionContext("alice"));
		InMemorySASLibrary library = new InMemorySASLibrary("Sales", "SALESLIB", "/data/sales", null);
		InMemoryTable table = new InMemoryTable("SHOES", library);
		List columns = new ArrayList();
		for (String name : new String[] { "REGION", "PRODUCT", "SALES" }) {
			InMemoryColumn c = new InMemoryColumn();
			c.setOwningTable(table);
			c.setSasName(name);
			c.setLabel(name);
			// SALES gets expression type 2 and the other two columns get 3, the same split
			// PhysicalQueryTest uses.
			c.setExpressionType(name.equals("SALES") ? 2 : 3);
			columns.add(c);
		}
		table.setColumns(columns);
		DataSourceTable shoes = map.newDataSourceTable(new InMemorySoftwareServer(connection()), library, table);
		map.addDataSource(shoes);
		// Indexes 0, 1 and 2 are taken as REGION, PRODUCT and SALES, the order given to
		// setColumns.
		List qualified = shoes.getColumns();
		DataSelection q = DataSelectionFactory.newDataSelection(map);
		q.setID("table");
		q.addResultItem(item(map, "Region", (QualifiedColumn) qualified.get(0), false), regionRole);
		q.addResultItem(item(map, "Product", (QualifiedColumn) qualified.get(1), false), Role.COLUMN);
		DataItem sales = item(map, "Sales", (QualifiedColumn) qualified.get(2), true);
		// SUM adds up SALES for each category combination; for example East Boots is 120 + 30 =
		// 150.
		sales.setAggregationType(map.getServerProperties().getFunctionByNameID(FunctionNameID.SUM));
		q.addResultItem(sales, Role.COLUMN);
		return q;
	}

	/**
	 * Runs the single selection through QueryConnector and picks its result by the selection's ID.
	 * The assertion checks that the result is multidimensional before the cast to
	 * OLAPDataSetInterface.
	 */
	private static OLAPDataSetInterface run(DataSelection q, int policy) throws Exception {
		RetrievalPolicy p = new RetrievalPolicy();
		p.setPolicyValue(policy);
		ResultSetInterface result = (ResultSetInterface) new QueryConnector().retrieveQueryResultMap(List.of(q), p).get(q.getID());
		assertTrue(result instanceof MultiDimResultSet);
		return (OLAPDataSetInterface) result.getResultSet();
	}

	@Test
	public void cubeSelectionRunsMdxOnTheOlapServer() throws Exception {
		DataSelection q = cubeSelection();
		// Checks the generated MDX before running it: the two row levels are crossjoined on the
		// row axis.
		assertTrue(new QueryConnector().getPhysicalQuery(q).contains("CROSSJOIN({[&1Region]}, {[&1Line]}) ON ROWS"));
		OLAPDataSetInterface data = run(q, RetrievalPolicy.FRESHEST);
		// Axis 1 holds the row tuples; four Region × Line combinations are expected.
		assertEquals(4, data.getResultSetMetadata().getAxes(0, -1)[1].getTupleCount());
		assertArrayEquals(new Object[] { 370.0, 80.0, 95.0, 140.25 }, data.getCells(0, 3));
	}

	@Test
	public void rowRoleRunsSummaryRolap() throws Exception {
		// With Region on rows and Product plus Sales on columns, the table result comes back as a
		// multidimensional data set.
		OLAPDataSetInterface data = run(tableSelection(Role.ROW), RetrievalPolicy.FRESHEST);
		// Row tuple 1 is West, the second region after East.
		assertEquals("West", data.getResultSetMetadata().getAxes(0, -1)[1].getTuples(1, 1)[0].getElement(0).getLabel());
		// The first three cells are East Boots 150, East Sandals 80 and West Boots 95, the sums
		// traced at the SHOES insert.
		assertEquals(List.of(150.0, 80.0, 95.0), List.of(data.getCells(0, 2)));
		// Counts the members named [Measures].[Sales] among the first 99 database members; exactly
		// one is expected.
		int salesMembers = 0;
		for (MemberInterface m : data.getDatabaseMetadata().getMembers(new Filter(), 0, 99))
			salesMembers += m.getName().equals("[Measures].[Sales]") ? 1 : 0;
		assertEquals(1, salesMembers);
	}

	@Test
	public void olapUtilityCreatesReadsAndDeletesServerCube() throws Exception {
		// One ConnectionObject serves the OLAP, IOM and OMR connections, since the single object
		// server at the test port answers all three.
		ROLAPMetadataCache md = new ROLAPMetadataCache();
		ConnectionObject c = new ConnectionObject("127.0.0.1", Integer.toString(port), "alice", "alicepw");
		md.setOLAPConnectionInformation(c);
		md.setIOMConnectionInformation(c);
		md.setOMRConnectionInformation(c);
		// These names match the platform file written below: repository Foundation, and server and
		// schema OLAP.
		md.setRepositoryName("Foundation");
		md.setOlapServerName("OLAP");
		md.setOlapSchemeName("OLAP");
		md.setOlapDataPath("/data/cubes");
		// Region goes on columns this time; generateCubeImplicit turns this table selection into a
		// server cube and returns the cube's name.
		DataSelection q = tableSelection(Role.COLUMN);
		File platform = File.createTempFile("platform", ".properties");
		// The platform file declares one OLAP server at the test port with alice's login and lists
		// it as the rolap source. InMemoryRepository.load reads the file into a repository for the
		// session.
		Files.writeString(platform.toPath(), "repository.name=Foundation\nservers=OLAP\nserver.OLAP.class=" + InMemoryOlapServer.CLASS_IDENTIFIER
				+ "\nserver.OLAP.host=127.0.0.1\nserver.OLAP.port=" + port + "\nserver.OLAP.user=alice\nserver.OLAP.password=alicepw"
				+ "\nserver.OLAP.context=OLAP\nserver.OLAP.schema=OLAP\nrolap.sources=OLAP\n");
		((UserContext) q.getSession().getUserContext()).addRepository(InMemoryRepository.load(platform));
		String name = OlapUtility.generateCubeImplicit(q, md, null, new RetrievalPolicy());
		CubeManipulationUtility cubes = new CubeManipulationUtility();
		cubes.setConnections(md);
		assertTrue(cubes.doesCubeExists(q, name));
		InformationMap map = q.getMetadataService().newInformationMap(q.getSession(), Locale.US);
		// Builds a cube data source for the generated cube in a new information map on the same
		// session, so a second selection can query the cube directly.
		DataSourceCube source = OlapUtility.createDataSourceCube(map, md, q, name);
		map.addDataSource(source);
		DataSelection onCube = DataSelectionFactory.newDataSelection(map);
		onCube.setID("servercube");
		// Sales_sum and dimension DRegion with level Region are the names the generated cube is
		// expected to carry.
		onCube.addResultItem(item(map, "Sales", new InMemoryMeasure("Sales_sum"), true), Role.COLUMN);
		onCube.addResultItem(item(map, "Region", new InMemoryDimension(source.getCube(), "DRegion").newLevel("Region"), false), Role.ROW);
		// Summed by region, East is 120 + 80 + 30 = 230 and West is 95.
		assertEquals(List.of(230.0, 95.0), List.of(run(onCube, RetrievalPolicy.FRESHEST).getCells(0, 1)));
		assertFalse(OlapUtility.deleteCube(name, q, md, new RetrievalPolicy()));
	}

	@Test
	public void registrationRewritesTheRepository() throws Exception {
		// Works on a copy of rolap-platform.properties in a temp directory, so the file in the
		// working directory stays unchanged.
		File dir = Files.createTempDirectory("rolap").toFile();
		Files.copy(Paths.get("rolap-platform.properties"), new File(dir, "platform.properties").toPath());
		new ROLAPServerRegistration().createRegistration(dir.getPath(), "platform.properties", "Foundation", "alice", "alicepw", "DefaultAuth",
				"/data/new-cubes", "OLAP Server", "Workspace Server");
		Properties p = new Properties();
		p.load(Files.newBufferedReader(new File(dir, "platform.properties").toPath()));
		// The two sources come back in reverse order of the arguments, and the new data path
		// replaces rolap.path.
		assertEquals("Workspace Server,OLAP Server", p.getProperty("rolap.sources"));
		assertEquals("/data/new-cubes", p.getProperty("rolap.path"));
		// A directory that does not exist must make createRegistration throw.
		try {
			new ROLAPServerRegistration().createRegistration(dir.getPath() + "/none", "platform.properties", "Foundation", "alice", "alicepw",
					"DefaultAuth", "/data/new-cubes", "OLAP Server", "Workspace Server");
			fail();
		} catch (Exception expected) {
		}
		// Also registers into a relative directory under target, which must already exist; the
		// check passes if no exception is thrown.
		File relative = Files.createTempDirectory(Paths.get("target"), "rolap").toFile();
		Files.copy(Paths.get("rolap-platform.properties"), new File(relative, "platform.properties").toPath());
		new ROLAPServerRegistration().createRegistration(relative.getPath(), "platform.properties", "Foundation", "alice", "alicepw", "DefaultAuth",
				"/data/new-cubes", "OLAP Server", "Workspace Server");
	}

	@Test
	public void embeddedDataAnswersTheFastestPolicy() throws Exception {
		DataSelectionWithEmbedded q = cubeSelection();
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element e = doc.createElement("EmbeddedData");
		// Fetches a fresh result under the default policy and writes it into the EmbeddedData
		// element; its first Value is 370.
		ResultSetInterface fresh = (ResultSetInterface) new QueryConnector().retrieveQueryResultMap(List.of(q)).get("cube");
		fresh.write(e);
		assertEquals("370", e.getElementsByTagName("Value").item(0).getTextContent());
		q.setEmbeddedElement(e);
		// With the saved element attached, every fact AMOUNT is raised by 1.
		db.createStatement().execute("UPDATE OLAP.SALES_FACT SET AMOUNT = AMOUNT + 1");
		try {
			// FASTEST answers from the embedded element and so still gives the text "370".
			// FRESHEST queries the server and gets the Double 373.0, three more.
			assertEquals("370", run(q, RetrievalPolicy.FASTEST).getCells(0, 0)[0]);
			assertEquals(373.0, run(q, RetrievalPolicy.FRESHEST).getCells(0, 0)[0]);
		} finally {
			// Restores the amounts even when an assertion fails, because the other tests share
			// this database and expect the original sums.
			db.createStatement().execute("UPDATE OLAP.SALES_FACT SET AMOUNT = AMOUNT - 1");
		}
	}
}
