package stubs.iom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralnoro.iom.SAS.IDataService;
import com.ralnoro.iom.SAS.ILanguageService;
import com.ralnoro.iom.SAS.ILanguageServicePackage.CarriageControlSeqHolder;
import com.ralnoro.iom.SAS.ILanguageServicePackage.LineTypeSeqHolder;
import com.ralnoro.iom.SAS.IWorkspace;
import com.ralnoro.iom.SAS.IWorkspaceHelper;
import com.ralnoro.iom.SAS.LNameNoAssign;
import com.ralnoro.iom.SASCache.ICacheService;
import com.ralnoro.iom.SASCache.ICacheServiceHelper;
import com.ralnoro.iom.SASEvents.ILanguageEventsPOA;
import com.ralnoro.iom.SASIOMCommon.ILocale;
import com.ralnoro.iom.SASIOMCommon.ILocaleHelper;
import com.ralnoro.iom.SASIOMDefs.CP_ID;
import com.ralnoro.iom.SASIOMDefs.ConnectionPoint;
import com.ralnoro.iom.SASIOMDefs.ConnectionPointContainerHelper;
import com.ralnoro.iom.SASIOMDefs.ConnectionPointHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;
import com.ralnoro.iom.SASIOMDefs.UUID;
import com.ralnoro.net.brg.orb.BrgOrb;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.PortableServer.POA;

/** Remote objects over the bridge protocol. */
public class BridgeJobsTest {

    private static IomFixture fixture;
    private static BrgOrb orb;

    @BeforeClass
    public static void start() throws Exception {
        fixture = new IomFixture("bridge");
        orb = new BrgOrb();
    }

    @AfterClass
    public static void stop() throws Exception {
        orb.shutdown(true);
        fixture.stop();
    }

    private static IWorkspace workspace() {
        return IWorkspaceHelper.narrow(orb.propertiesToObject(fixture.props(ObjectServer.WORKSPACE, "alice", "alicepw")));
    }

    @Test
    public void referenceOpensServedLocale() {
        String ref = "bridge://127.0.0.1:" + fixture.port + "/" + ObjectServer.LOCALE + "?userName=alice&password=alicepw";
        ILocale locale = ILocaleHelper.narrow(orb.string_to_object(ref));
        locale.LocaleName("fr_FR");
        assertEquals("fr_FR", locale.LocaleName());
    }

    @Test
    public void submittedCodeAnswersInLogAndListing() throws Exception {
        ILanguageService language = workspace().LanguageService();
        language.Submit("%put hello;\nproc sql; create table work.t(a int, b varchar(5)); insert into work.t values (1, 'x'); quit;\n"
            + "proc print data=work.t; run;");
        StringSeqHolder lines = new StringSeqHolder();
        language.FlushLogLines(100, new CarriageControlSeqHolder(), new LineTypeSeqHolder(), lines);
        assertTrue(Arrays.asList(lines.value).contains("hello"));
        assertTrue(Arrays.asList(lines.value).contains("NOTE: 1 rows were changed."));
        language.FlushListLines(100, new CarriageControlSeqHolder(), new LineTypeSeqHolder(), lines);
        assertArrayEquals(new String[] {"A  B", "1  x"}, lines.value);
    }

    @Test
    public void userExceptionArrivesTyped() throws Exception {
        IDataService data = workspace().DataService();
        try {
            data.UseLibref("nolib");
            fail();
        } catch (LNameNoAssign expected) {
            assertEquals("nolib", expected.getMessage());
        }
    }

    @Test
    public void closedWorkspaceNoLongerExists() throws Exception {
        IWorkspace child = workspace().GetNewWorkspace();
        child.Close();
        try {
            child.UniqueIdentifier();
            fail();
        } catch (OBJECT_NOT_EXIST expected) {
        }
    }

    @Test
    public void badPasswordIsRefusedWithMinor4() {
        try {
            orb.propertiesToObject(fixture.props(ObjectServer.WORKSPACE, "alice", "wrong"));
            fail();
        } catch (NO_PERMISSION expected) {
            assertEquals(4, expected.minor);
        }
    }

    @Test
    public void adviseSinkReceivesEventsUntilUnadvised() throws Exception {
        final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
        ILanguageEventsPOA sink = new ILanguageEventsPOA() {
            public void ProcStart(String proc) { events.add("start " + proc); }
            public void SubmitComplete(int ms) { events.add("complete"); }
            public void ProcComplete(String proc) { events.add("end " + proc); }
            public void DatastepStart() { }
            public void DatastepComplete() { }
            public void StepError() { events.add("error"); }
        };
        ((POA) orb.resolve_initial_references("rootPOA")).activate_object_with_id("sink".getBytes(), sink);
        ILanguageService language = workspace().LanguageService();
        ConnectionPointHolder holder = new ConnectionPointHolder();
        ConnectionPointContainerHelper.narrow(language).FindConnectionPoint(new CP_ID(0xedbf0702, (short) 0x8b5a, (short) 0x11d0,
            new byte[] {(byte) 0x9f, 0x3e, 0, (byte) 0xa0, 0x24, (byte) 0xbb, (byte) 0x83, 0x0c}), holder);
        ConnectionPoint point = holder.value;
        IntHolder cookie = new IntHolder();
        point.Advise(sink._this(), cookie);
        language.Submit("proc sql; select nothing_here; quit;");
        assertEquals("start SQL", events.poll(5, TimeUnit.SECONDS));
        assertEquals("error", events.poll(5, TimeUnit.SECONDS));
        assertEquals("end SQL", events.poll(5, TimeUnit.SECONDS));
        assertEquals("complete", events.poll(5, TimeUnit.SECONDS));
        point.Unadvise(cookie.value);
        language.Submit("%put quiet;");
        // Once the sink is unadvised, the next submit sends it no event, so the half-second wait
        // returns null.
        assertNull(events.poll(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void cacheStreamsGiveBackWhatWasWritten() throws Exception {
        ICacheService cache = ICacheServiceHelper.narrow(orb.propertiesToObject(fixture.props(ObjectServer.CACHE_SERVICE, "alice", "alicepw")));
        UUID id = cache.CreateCache(0);
        byte[] data = new byte[9000];
        for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 31);
        try (com.ralnoro.iom.OutputStream out = new com.ralnoro.iom.OutputStream(cache.GetCacheWriter(id), cache)) {
            out.write(data);
        }
        com.ralnoro.iom.InputStream in = new com.ralnoro.iom.InputStream(cache.GetCacheReader(id), cache);
        assertArrayEquals(data, in.getData());
    }
}
