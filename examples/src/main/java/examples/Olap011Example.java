/*
 * Runs one sales query in several ways against an OLAP server and prints each result's axes and
 * cells. main first sets the static connection and credentials that tableSelection and the later
 * stages rely on. It then queries a cube through MDX and queries a fact table with regions as
 * rows. Next it creates a server cube from the table through ROLAPMetadataCache settings and a
 * temporary repository file, reads that cube, and deletes it. Finally it writes the first cube
 * result to XML and answers the same selection from that embedded data. newMap, item and result
 * build and run the selections, while print and cubeNames report on them.
 */
package examples;

import com.ralnoro.iquery.dataretrieval.QueryConnector;
import com.ralnoro.iquery.dataretrieval.RetrievalPolicy;
import com.ralnoro.iquery.dataretrieval.convenience.ConnectionObject;
import com.ralnoro.iquery.dataretrieval.convenience.olap.CubeManipulationUtility;
import com.ralnoro.iquery.dataretrieval.convenience.olap.OlapUtility;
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
import com.ralnoro.services.information.InMemoryRepository;
import com.ralnoro.services.session.SessionContext;
import com.ralnoro.services.user.UserContext;
import com.ralnoro.storage.olap.AxisInterface;
import com.ralnoro.storage.olap.CubeInterface;
import com.ralnoro.storage.olap.Filter;
import com.ralnoro.storage.olap.OLAPDataSetInterface;
import com.ralnoro.storage.olap.TupleElementInterface;
import com.ralnoro.storage.olap.TupleInterface;
import com.ralnoro.storage.olap.sasmdx.Metadata;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 011_iquery against the object server stand-in (stubs.iom.ObjectServer started with
 * -Dolap.cube=stubs/olap-sales.sql): sales by region and line of the SALES cube through MDX
 * generation; the same from the fact table OLAP.SALES_FACT with regions as rows (the summary
 * ROLAP path); a server cube made from the table, found on the OLAP server that the ROLAP service
 * of the session's repository names, read through createDataSourceCube and deleted again; the
 * cube result written as XML and answered from that embedded data. Settings: olap.port (5307),
 * olap.user, olap.password.
 */
public class Olap011Example {

    /**
     * Set at the start of main. tableSelection uses connection, so it must not run before main
     * sets it.
     */
    static InMemoryConnection connection;
    static String user, password;

    public static void main(String[] args) throws Exception {
        java.util.logging.Logger.getLogger("").setLevel(java.util.logging.Level.WARNING);
        Locale.setDefault(Locale.US);
        // The default 5307 applies when olap.port is absent or not an integer.
        int port = Integer.getInteger("olap.port", 5307);
        user = System.getProperty("olap.user", "alice");
        password = System.getProperty("olap.password", "alicepw");
        connection = new InMemoryConnection(user, password);
        connection.setHostname("127.0.0.1");
        connection.setPort(Integer.toString(port));

        InformationMap cubeMap = newMap();
        InMemoryOlapServer olap = new InMemoryOlapServer("OLAP", connection);
        InMemoryOlapSchema schema = new InMemoryOlapSchema(olap, "OLAP");
        InMemoryCube cube = new InMemoryCube(schema, "SALES");
        cubeMap.addDataSource(cubeMap.newDataSourceCube(olap, schema, cube));
        // The cast requires the map from newMap to be a BusinessModelImpl. This selection type is
        // used so an embedded element can be attached to it at the end.
        DataSelectionWithEmbedded byCube = new DataSelectionWithEmbedded((BusinessModelImpl) cubeMap);
        byCube.setID("SalesByCube");
        // Sales is the measure on the column axis, and the Region and Line levels go on the row
        // axis.
        byCube.addResultItem(item(cubeMap, "Sales", new InMemoryMeasure("Sales"), true), Role.COLUMN);
        byCube.addResultItem(item(cubeMap, "Region", new InMemoryDimension(cube, "Geography").newLevel("Region"), false), Role.ROW);
        byCube.addResultItem(item(cubeMap, "Line", new InMemoryDimension(cube, "Product").newLevel("Line"), false), Role.ROW);
        QueryConnector connector = new QueryConnector();
        System.out.println("MDX:" + connector.getPhysicalQuery(byCube));
        // The result is kept and written to XML later.
        ResultSetInterface cubeResult = result(byCube, RetrievalPolicy.FRESHEST);
        print("cube result", cubeResult);

        // Role.ROW places regions on rows for this run.
        print("summary ROLAP result", result(tableSelection(Role.ROW), RetrievalPolicy.FRESHEST));

        // The same ConnectionObject serves as the OLAP, IOM and OMR connection. The repository,
        // server and schema names set below must match the repository file written next.
        ROLAPMetadataCache platform = new ROLAPMetadataCache();
        ConnectionObject server = new ConnectionObject("127.0.0.1", Integer.toString(port), user, password);
        platform.setOLAPConnectionInformation(server);
        platform.setIOMConnectionInformation(server);
        platform.setOMRConnectionInformation(server);
        platform.setRepositoryName("Foundation");
        platform.setOlapServerName("OLAP");
        platform.setOlapSchemeName("OLAP");
        platform.setOlapDataPath("/data/cubes");
        // Here regions are columns, and this table selection is the source for the generated cube.
        DataSelection forCube = tableSelection(Role.COLUMN);
        File repository = File.createTempFile("platform", ".properties");
        repository.deleteOnExit();
        // The file names the Foundation repository and its OLAP server with the same host, port
        // and credentials, and lists OLAP under rolap.sources.
        Files.writeString(repository.toPath(), "repository.name=Foundation\nservers=OLAP\nserver.OLAP.class=" + InMemoryOlapServer.CLASS_IDENTIFIER
                + "\nserver.OLAP.host=127.0.0.1\nserver.OLAP.port=" + port + "\nserver.OLAP.user=" + user + "\nserver.OLAP.password=" + password
                + "\nserver.OLAP.context=OLAP\nserver.OLAP.schema=OLAP\nrolap.sources=OLAP\n");
        ((UserContext) forCube.getSession().getUserContext()).addRepository(InMemoryRepository.load(repository));
        // The returned name is used for the existence check, for reading the cube and for deleting
        // it.
        String name = OlapUtility.generateCubeImplicit(forCube, platform, null, new RetrievalPolicy());
        CubeManipulationUtility cubes = new CubeManipulationUtility();
        cubes.setConnections(platform);
        // Metadata lists cubes directly from the server, as a check independent of the utilities.
        Metadata served = new Metadata("127.0.0.1", port, user, password);
        System.out.println("server cube " + name + " made; the OLAP server lists:" + cubeNames(served) + "; it exists: " + cubes.doesCubeExists(forCube, name));
        InformationMap serverCubeMap = newMap();
        // The measure Sales_sum and dimension DRegion used below must match the names in the cube
        // generated above.
        DataSourceCube source = OlapUtility.createDataSourceCube(serverCubeMap, platform, forCube, name);
        serverCubeMap.addDataSource(source);
        DataSelection onServerCube = DataSelectionFactory.newDataSelection(serverCubeMap);
        onServerCube.setID("SalesOnServerCube");
        onServerCube.addResultItem(item(serverCubeMap, "Sales", new InMemoryMeasure("Sales_sum"), true), Role.COLUMN);
        onServerCube.addResultItem(item(serverCubeMap, "Region", new InMemoryDimension(source.getCube(), "DRegion").newLevel("Region"), false), Role.ROW);
        print("the server cube read through createDataSourceCube", result(onServerCube, RetrievalPolicy.FRESHEST));
        // The printed value is whatever deleteCube returns, under the label "still exists".
        System.out.println("deleted, still exists: " + OlapUtility.deleteCube(name, forCube, platform, new RetrievalPolicy()));
        // Clearing the cache makes the next listing ask the server again instead of reusing the
        // earlier list.
        Metadata.clearCache(Metadata.ALL_CACHE);
        System.out.println("the OLAP server lists:" + cubeNames(served));

        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element embedded = doc.createElement("EmbeddedData");
        doc.appendChild(embedded);
        // The cube result is written as children of the EmbeddedData root.
        cubeResult.write(embedded);
        StringWriter xml = new StringWriter();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(xml));
        // The regex keeps only the text between <ValuesList> and </ValuesList>. Because . does not
        // match line breaks, this works only if the serialized XML has those tags on one line.
        System.out.println("written as XML: " + xml.toString().length() + " characters, values "
                + xml.toString().replaceAll(".*<ValuesList>|</ValuesList>.*", ""));
        // With the embedded element attached, the FASTEST run below is answered from that data.
        byCube.setEmbeddedElement(embedded);
        print("answered from the embedded data", result(byCube, RetrievalPolicy.FASTEST));
    }

    static InformationMap newMap() throws Exception {
        // Each call makes a new map with its own session.
        return InMemoryInformationMapImpl.newInformationMap(IntelligentQueryMetadataServiceFactory.newService(), new SessionContext("alice"));
    }

    /** Region (in the role given), line and the sum of the amounts of table OLAP.SALES_FACT. */
    static DataSelection tableSelection(Role regionRole) throws Exception {
        InformationMap map = newMap();
        InMemorySASLibrary library = new InMemorySASLibrary("Cube facts", "OLAP", "/data/olap", null);
        InMemoryTable table = new InMemoryTable("SALES_FACT", library);
        List columns = new ArrayList();
        // The columns are added in this order, so indices 0, 1 and 2 below refer to REGION, LINE
        // and AMOUNT.
        for (String name : new String[] { "REGION", "LINE", "AMOUNT" }) {
            InMemoryColumn c = new InMemoryColumn();
            c.setOwningTable(table);
            c.setSasName(name);
            c.setLabel(name);
            c.setExpressionType(name.equals("AMOUNT") ? 2 : 3);
            columns.add(c);
        }
        table.setColumns(columns);
        DataSourceTable facts = map.newDataSourceTable(new InMemorySoftwareServer(connection), library, table);
        map.addDataSource(facts);
        DataSelection q = DataSelectionFactory.newDataSelection(map);
        q.setID("SalesByTable");
        // The caller's role puts regions on rows for the ROLAP run and on columns for the
        // generated cube.
        q.addResultItem(item(map, "Region", (QualifiedColumn) facts.getColumns().get(0), false), regionRole);
        q.addResultItem(item(map, "Line", (QualifiedColumn) facts.getColumns().get(1), false), Role.COLUMN);
        DataItem sales = item(map, "Sales", (QualifiedColumn) facts.getColumns().get(2), true);
        sales.setAggregationType(map.getServerProperties().getFunctionByNameID(FunctionNameID.SUM));
        q.addResultItem(sales, Role.COLUMN);
        return q;
    }

    static DataItem item(InformationMap map, String label, ExpressionInterface expression, boolean measure) throws Exception {
        DataItem item = map.newDataItem();
        item.setLabel(label);
        item.setExpression(expression);
        // No aggregation is set here: tableSelection adds SUM for its measure, while the cube
        // measures are used as given.
        item.setUsage(measure ? DataItemActionType.USAGE_AGGREGATE : DataItemActionType.USAGE_CATEGORY);
        // The item is registered with the map before it is returned, so callers only need to add
        // it to a selection.
        map.addBusinessItem(item);
        return item;
    }

    static ResultSetInterface result(DataSelection query, int policy) throws Exception {
        RetrievalPolicy p = new RetrievalPolicy();
        p.setPolicyValue(policy);
        // The result map is keyed by selection ID, so the query must have its ID set before this
        // call.
        return (ResultSetInterface) new QueryConnector().retrieveQueryResultMap(List.of(query), p).get(query.getID());
    }

    static void print(String title, ResultSetInterface result) throws Exception {
        // The cast assumes an OLAP result, so a tabular result would fail here.
        OLAPDataSetInterface data = (OLAPDataSetInterface) result.getResultSet();
        System.out.println(title + " (" + result.getClass().getSimpleName() + "):");
        for (AxisInterface axis : data.getResultSetMetadata().getAxes(0, -1)) {
            StringBuilder line = new StringBuilder("  axis " + axis.getAxisNumber() + ":");
            for (TupleInterface tuple : axis.getTuples(0, -1)) {
                line.append(" (");
                // A space follows every element except the last one in its tuple, so a depth-2
                // tuple prints as "(East Boots)".
                for (TupleElementInterface e : tuple.getElements(0, -1)) line.append(e.getLabel()).append(e.getTupleElementIndex() + 1 < tuple.getTupleDepth() ? " " : "");
                line.append(")");
            }
            System.out.println(line);
        }
        // The range is inclusive and runs from the first cell to the last.
        System.out.println("  cells " + Arrays.toString(data.getCells(0, data.getCellCount() - 1)));
    }

    static String cubeNames(Metadata served) throws Exception {
        StringBuilder names = new StringBuilder();
        // Each cube name is prefixed with a space, which separates it from the text before it when
        // printed.
        for (CubeInterface c : served.getCubes(new Filter())) names.append(' ').append(c.getName());
        return names.toString();
    }
}
