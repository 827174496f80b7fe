/*
 * Loads olap-sales.sql into the fixture's object server and queries its SALES cube through
 * OLAPDataSet, Metadata and FlattenResultSet. The tests check axes, raw and formatted cells, and
 * metadata listings, and that closing, or failing on a bad query, releases bridge reader threads.
 * Metadata caches are cleared first, so every answer comes from this server.
 */
package stubs.iom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralnoro.storage.flattened.sasmdx.FlattenResultSet;
import com.ralnoro.storage.olap.AxisInterface;
import com.ralnoro.storage.olap.CubeInterface;
import com.ralnoro.storage.olap.DimensionInterface;
import com.ralnoro.storage.olap.Filter;
import com.ralnoro.storage.olap.LevelInterface;
import com.ralnoro.storage.olap.MemberInterface;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.TupleInterface;
import com.ralnoro.storage.olap.sasmdx.Metadata;
import com.ralnoro.storage.olap.sasmdx.OLAPDataSet;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** 012's OLAP jobs on the cube of olap-sales.sql, served by the OLAP server stand-in. */
public class OlapJobsTest {

    private static IomFixture fixture;

    private static final String MDX = "SELECT {[Measures].[Sales], [Measures].[Units]} ON COLUMNS, "
        + "{[Geography].[Region].Members} ON ROWS FROM [SALES] WHERE ([Product].[All Product].[Boots])";

    @BeforeClass
    public static void start() throws Exception {
        fixture = new IomFixture("olap");
        fixture.server.runScript("olap-sales.sql");
        Metadata.clearCache(Metadata.ALL_CACHE);
    }

    @AfterClass
    public static void stop() throws Exception {
        fixture.stop();
    }

    private static List<String> labels(TupleInterface[] tuples) throws OLAPException {
        List<String> labels = new ArrayList<String>();
        // Takes the label of each tuple's last element, its deepest member.
        for (TupleInterface t : tuples) labels.add(t.getElement(t.getTupleDepth() - 1).getLabel());
        return labels;
    }

    @Test
    public void queryReturnsAxesAndAggregatedCells() throws Exception {
        OLAPDataSet data = new OLAPDataSet("127.0.0.1", fixture.port, "alice", "alicepw", MDX);
        AxisInterface[] axes = data.getResultSetMetadata().getAxes(0, -1);
        assertEquals(3, axes.length);
        assertEquals(List.of("Sales", "Units"), labels(axes[0].getTuples(0, -1)));
        assertEquals(List.of("East", "West"), labels(axes[1].getTuples(0, -1)));
        assertEquals(4, data.getCellCount());
        // Cells run row by row: East Sales and Units (370, 9), then West Sales and Units (95, 2).
        assertArrayEquals(new Object[] {370.0, 9.0, 95.0, 2.0}, data.getCells(0, 3));
        assertEquals("$370.00", data.getFormattedCells(0, 0)[0]);
        data.close();
    }

    @Test
    public void metadataListsCubesDimensionsLevelsAndMembers() throws Exception {
        Metadata md = new Metadata("127.0.0.1", fixture.port, "alice", "alicepw");
        CubeInterface[] cubes = md.getCubes(new Filter());
        assertEquals("SALES", cubes[0].getName());
        List<String> dims = new ArrayList<String>();
        for (DimensionInterface d : cubes[0].getDimensions()) dims.add(d.getName());
        assertEquals(List.of("Measures", "Geography", "Product"), dims);
        Filter f = new Filter();
        f.setCubeName("SALES");
        f.setUniqueDimensionName("[Geography]");
        List<String> levels = new ArrayList<String>();
        for (LevelInterface l : md.getLevels(f)) levels.add(l.getUniqueName());
        assertEquals(List.of("[Geography].[(All)]", "[Geography].[Region]", "[Geography].[City]"), levels);
        f.setUniqueMemberName("[Geography].[All Geography].[East]");
        f.setTreeOperator(Filter.CHILDREN_TREE_OPERATOR);
        List<String> members = new ArrayList<String>();
        for (MemberInterface m : md.getMembers(f, 0, -1)) members.add(m.getUniqueName());
        assertEquals(List.of("[Geography].[All Geography].[East].[Boston]", "[Geography].[All Geography].[East].[New York]"), members);
    }

    @Test
    public void flattenedQueryReadsAsRows() throws Exception {
        ResultSet rs = new FlattenResultSet("127.0.0.1", fixture.port, "alice", "alicepw", MDX, FlattenResultSet.FORMAT_RAWANDFORMATTED);
        assertEquals(3, rs.getMetaData().getColumnCount());
        assertEquals("Sales", rs.getMetaData().getColumnName(2));
        assertTrue(rs.next());
        assertEquals("East", rs.getString(1));
        assertEquals(370.0, rs.getDouble(2), 0);
        assertEquals("$370.00", rs.getString(2));
        assertTrue(rs.next());
        assertEquals(2.0, rs.getDouble(3), 0);
        assertFalse(rs.next());
    }

    @Test
    public void closingFromHostAndPortReleasesTheServerConnection() throws Exception {
        long readers = bridgeReaders();
        new FlattenResultSet("127.0.0.1", fixture.port, "alice", "alicepw", MDX).close();
        OLAPDataSet data = new OLAPDataSet("127.0.0.1", fixture.port, "alice", "alicepw", MDX);
        data.getCellCount();
        data.close();
        try {
            new FlattenResultSet("127.0.0.1", fixture.port, "alice", "alicepw", "SELECT FROM [NONE]");
            fail();
        } catch (SQLException expected) {
        }
        for (int i = 0; i < 50 && bridgeReaders() > readers; i++) Thread.sleep(100);
        assertTrue(bridgeReaders() <= readers);
    }

    /** Threads reading a bridge connection: one at each end of every open connection. */
    private static long bridgeReaders() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("bridge reader")).count();
    }
}
