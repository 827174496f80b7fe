/*
 * Runs one client job after another against a server reached over the bridge protocol. Each
 * section builds its own objects from the same host, port and credentials, read from system
 * properties. The first section connects a workspace from Properties, registers an event sink
 * while code is submitted, reads log and listing lines, then writes and reads a cache stream
 * before shutting that ORB down. Later sections get connections through a failover cluster, a
 * puddle and WorkspaceFactory, and only when iom.ldap is set, through directory configuration.
 */
package examples;

import com.ralnoro.iom.InputStream;
import com.ralnoro.iom.OutputStream;
import com.ralnoro.iom.WorkspaceConnector;
import com.ralnoro.iom.WorkspaceFactory;
import com.ralnoro.iom.WorkspacePoolDriver;
import com.ralnoro.iom.SAS.ILanguageService;
import com.ralnoro.iom.SAS.ILanguageServicePackage.CarriageControlSeqHolder;
import com.ralnoro.iom.SAS.ILanguageServicePackage.LineTypeSeqHolder;
import com.ralnoro.iom.SAS.IWorkspace;
import com.ralnoro.iom.SAS.IWorkspaceHelper;
import com.ralnoro.iom.SAS.LNameNoAssign;
import com.ralnoro.iom.SASCache.ICacheService;
import com.ralnoro.iom.SASCache.ICacheServiceHelper;
import com.ralnoro.iom.SASEvents.ILanguageEventsPOA;
import com.ralnoro.iom.SASIOMDefs.CP_ID;
import com.ralnoro.iom.SASIOMDefs.ConnectionPointContainerHelper;
import com.ralnoro.iom.SASIOMDefs.ConnectionPointHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;
import com.ralnoro.iom.SASIOMDefs.UUID;
import com.ralnoro.net.brg.orb.BrgOrb;
import com.ralnoro.services.connection.BridgeServer;
import com.ralnoro.services.connection.ConnectionFactoryInterface;
import com.ralnoro.services.connection.ConnectionFactoryManager;
import com.ralnoro.services.connection.ConnectionInterface;
import com.ralnoro.services.connection.FailoverCluster;
import com.ralnoro.services.connection.ManualConnectionFactoryConfiguration;
import com.ralnoro.services.connection.PasswordCredential;
import com.ralnoro.services.connection.Puddle;
import com.ralnoro.services.connection.Server;
import com.ralnoro.services.connection.jndi.JNDIConnectionFactoryConfiguration;

import java.net.ServerSocket;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.directory.InitialDirContext;

import org.omg.CORBA.IntHolder;
import org.omg.PortableServer.POA;

/**
 * 002_ralnoro, second half: remote objects, events, connection factories, pools and cache streams
 * over the bridge protocol. Start the object server stand-in (stubs.iom.ObjectServer) first;
 * settings iom.host, iom.port, iom.user, iom.password, and iom.ldap (the directory stand-in's URL,
 * for the directory jobs).
 */
public class Bridge002Example {

    /**
     * This class id goes both into the Properties under "clsid" and into every BridgeServer.
     */
    static final String WORKSPACE = "440196d4-90f0-11d0-9f41-00a024bb830c";

    public static void main(String[] args) throws Exception {
        // Each setting falls back to its default when the system property is absent.
        String host = System.getProperty("iom.host", "127.0.0.1");
        int port = Integer.getInteger("iom.port", 5307);
        String user = System.getProperty("iom.user", "alice");
        String password = System.getProperty("iom.password", "alicepw");

        // A remote workspace from Properties, its reference, and a program it records and answers.
        Properties props = new Properties();
        props.put("protocol", "bridge");
        props.put("host", host);
        props.put("port", Integer.toString(port));
        props.put("clsid", WORKSPACE);
        props.put("userName", user);
        props.put("password", password);
        BrgOrb orb = new BrgOrb();
        // propertiesToObject turns the settings into an object reference, and narrow gives that
        // reference the workspace interface.
        IWorkspace workspace = IWorkspaceHelper.narrow(orb.propertiesToObject(props));
        System.out.println("workspace " + workspace.UniqueIdentifier() + " at " + orb.object_to_string(workspace));
        ILanguageService language = workspace.LanguageService();

        ILanguageEventsPOA sink = new ILanguageEventsPOA() {
            public void ProcStart(String proc) { System.out.println("event: ProcStart " + proc); }
            public void SubmitComplete(int ms) { System.out.println("event: SubmitComplete"); }
            public void ProcComplete(String proc) { System.out.println("event: ProcComplete " + proc); }
            public void DatastepStart() { }
            public void DatastepComplete() { }
            public void StepError() { System.out.println("event: StepError"); }
        };
        ((POA) orb.resolve_initial_references("rootPOA")).activate_object_with_id("sink".getBytes(), sink);
        ConnectionPointHolder point = new ConnectionPointHolder();
        // FindConnectionPoint fills the holder with the connection point for the given CP_ID;
        // point.value is then used both to advise and to unadvise.
        ConnectionPointContainerHelper.narrow(language).FindConnectionPoint(new CP_ID(0xedbf0702, (short) 0x8b5a, (short) 0x11d0,
            new byte[] {(byte) 0x9f, 0x3e, 0, (byte) 0xa0, 0x24, (byte) 0xbb, (byte) 0x83, 0x0c}), point);
        IntHolder cookie = new IntHolder();
        // Advise stores the registration's cookie in the holder, and Unadvise needs that same
        // value.
        point.value.Advise(sink._this(), cookie);
        language.Submit("%put Hello from the example;\nproc sql; create table work.cars(make varchar(20), mpg int);\n"
            + "insert into work.cars values ('Volvo', 28), ('Saab', 31); quit;\nproc print data=work.cars; run;");
        // The pause gives the submitted steps time to raise their events before the sink is
        // detached.
        Thread.sleep(300);
        point.value.Unadvise(cookie.value);
        StringSeqHolder lines = new StringSeqHolder();
        // The same holder is reused, so the listing flush overwrites the log lines; each loop
        // prints its lines before the next flush.
        language.FlushLogLines(100, new CarriageControlSeqHolder(), new LineTypeSeqHolder(), lines);
        for (String line : lines.value) System.out.println("log:  " + line);
        language.FlushListLines(100, new CarriageControlSeqHolder(), new LineTypeSeqHolder(), lines);
        for (String line : lines.value) System.out.println("list: " + line);
        try {
            // A libref that is not assigned is answered by the typed user exception LNameNoAssign,
            // which is caught by its class.
            workspace.DataService().UseLibref("nolib");
        } catch (LNameNoAssign e) {
            System.out.println("typed user exception: " + e.getClass().getSimpleName() + " " + e.getMessage());
        }

        // Cache streams: bytes written come back.
        Properties cacheProps = (Properties) props.clone();
        // The clone keeps host, port and credentials; only the class id changes, to reach the
        // cache service.
        cacheProps.put("clsid", "18bd2a67-72de-4154-849a-4f4cd7849bbd");
        ICacheService cache = ICacheServiceHelper.narrow(orb.propertiesToObject(cacheProps));
        UUID id = cache.CreateCache(0);
        // try-with-resources closes the writer before the reader is opened, so writing is finished
        // before the data is read back.
        try (OutputStream out = new OutputStream(cache.GetCacheWriter(id), cache)) {
            out.write("cached text".getBytes("UTF-8"));
        }
        System.out.println("cache: " + new InputStream(cache.GetCacheReader(id), cache).getDataAsString());
        // The ORB is shut down once its workspace and cache calls are done.
        orb.shutdown(true);

        // A failover cluster whose first server is down; admin shutdown reaches the listener.
        int downPort;
        // Port 0 asks the system for a free port. The socket closes at the end of the block, so
        // nothing listens on downPort and the first server cannot be reached.
        try (ServerSocket s = new ServerSocket(0)) {
            downPort = s.getLocalPort();
        }
        // Order matters here: the unreachable server comes first, so the connection has to come
        // from the second one.
        Server[] servers = {new BridgeServer(WORKSPACE, host, downPort), new BridgeServer(WORKSPACE, host, port)};
        ConnectionFactoryInterface factory = ConnectionFactoryManager.getConnectionFactory(
            new ManualConnectionFactoryConfiguration(new FailoverCluster(servers)));
        factory.addConnectionFactoryEventListener(e -> System.out.println("factory event " + e.getType()));
        // The credentials are given with each request here, unlike the puddle below, which holds a
        // PasswordCredential.
        ConnectionInterface connection = factory.getConnection(user, password);
        System.out.println("failover connection: " + IWorkspaceHelper.narrow(connection.getObject()).UniqueIdentifier());
        connection.close();
        factory.getAdminInterface().shutdown();

        // A puddle: connections handed out, taken back and reused.
        Puddle puddle = new Puddle(new BridgeServer(WORKSPACE, host, port), new PasswordCredential(user, password));
        puddle.setMinSize(1);
        ConnectionFactoryInterface pool = ConnectionFactoryManager.getConnectionFactory(new ManualConnectionFactoryConfiguration(puddle));
        // There are two rounds of get and close, so the second request comes after the first
        // connection has been closed.
        for (int i = 0; i < 2; i++) {
            ConnectionInterface pooled = pool.getConnection();
            System.out.println("pooled workspace " + IWorkspaceHelper.narrow(pooled.getObject()).UniqueIdentifier());
            pooled.close();
        }
        // destroy ends the pool through its admin interface.
        pool.getAdminInterface().destroy();

        // WorkspaceFactory: a pooled and a one-shot workspace by server.
        Properties descriptor = new Properties();
        descriptor.put("host", host);
        descriptor.put("port", Integer.toString(port));
        descriptor.put("userName", user);
        descriptor.put("password", password);
        // The descriptor array lists the servers; here there is one, built from the same settings.
        WorkspaceFactory workspaces = new WorkspaceFactory(new Properties[] {descriptor}, new Properties(), null);
        WorkspaceConnector connector = workspaces.getWorkspaceConnector(5000);
        System.out.println("factory workspace " + connector.getWorkspace().UniqueIdentifier());
        // The connector is closed before the factory is shut down.
        connector.close();
        workspaces.shutdown();
        // A fresh WorkspaceFactory builds a workspace directly from the same descriptor.
        System.out.println("one-shot workspace " + new WorkspaceFactory().createWorkspaceByServer(descriptor).UniqueIdentifier());

        // The directory jobs: a factory configured from LDAP, a workspace by logical name, the pool driver.
        String ldap = System.getProperty("iom.ldap");
        // The directory jobs run only when iom.ldap is set; without it, the example goes straight
        // to exit.
        if (ldap != null) {
            Hashtable<String, String> env = new Hashtable<String, String>();
            // This is the JNDI environment for the LDAP provider at the given URL; the pool driver
            // below is given it as well.
            env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
            env.put(Context.PROVIDER_URL, ldap);
            ConnectionFactoryInterface directory = ConnectionFactoryManager.getConnectionFactory(
                new JNDIConnectionFactoryConfiguration(new InitialDirContext(env), "o=sas", "ws", "", true, true, false));
            ConnectionInterface c = directory.getConnection("cn=alice,o=sas", "alicepw");
            System.out.println("directory connection: " + IWorkspaceHelper.narrow(c.getObject()).UniqueIdentifier());
            c.close();
            // The admin interface of this factory takes the user and password.
            directory.getAdminInterface("cn=alice,o=sas", "alicepw").destroy();
            Properties options = new Properties();
            options.put("baseDN", "o=sas");
            System.out.println("by logical name: "
                + new WorkspaceFactory().createWorkspaceByLogicalName("ws", "cn=alice,o=sas", null, ldap, options).UniqueIdentifier());
            // The pool driver finds the pool by environment, base, logical name and user, and
            // closePool is given the same four values to close it.
            WorkspaceConnector driven = WorkspacePoolDriver.getPooledWorkspace(env, "o=sas", "ws", "cn=alice,o=sas", 5000);
            System.out.println("pool driver workspace " + driven.getWorkspace().UniqueIdentifier());
            driven.close();
            WorkspacePoolDriver.closePool(env, "o=sas", "ws", "cn=alice,o=sas");
        }
        // System.exit ends the JVM whether or not non-daemon threads remain.
        System.exit(0);
    }
}
