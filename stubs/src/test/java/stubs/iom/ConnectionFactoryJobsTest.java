/*
 * Uses the IomFixture object server and its LDAP directory to get workspace connections in several
 * ways: manual connection factories (a failover cluster whose first server port has nothing
 * listening, a single server, pooled puddles with per-user credentials), a directory-configured
 * factory, WorkspaceFactory in pooled and one-shot modes, and WorkspacePoolDriver. Each test
 * destroys or shuts down what it creates. The directory tests also count live LDAP reader threads
 * to check that directory connections are released.
 */
package stubs.iom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralnoro.iom.WorkspaceConnector;
import com.ralnoro.iom.WorkspaceFactory;
import com.ralnoro.iom.WorkspacePoolDriver;
import com.ralnoro.iom.SAS.IWorkspaceHelper;
import com.ralnoro.net.brg.orb.DelegateBase;
import com.ralnoro.services.connection.BridgeServer;
import com.ralnoro.services.connection.ConnectionFactoryInterface;
import com.ralnoro.services.connection.ConnectionFactoryManager;
import com.ralnoro.services.connection.ConnectionInterface;
import com.ralnoro.services.connection.FailoverCluster;
import com.ralnoro.services.connection.InvalidCredentialsException;
import com.ralnoro.services.connection.LoginException;
import com.ralnoro.services.connection.ManualConnectionFactoryConfiguration;
import com.ralnoro.services.connection.PasswordCredential;
import com.ralnoro.services.connection.Puddle;
import com.ralnoro.services.connection.Server;
import com.ralnoro.services.connection.jndi.JNDIConnectionFactoryConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.naming.directory.InitialDirContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;

/** Connection factories, pools and workspace factories against the stand-in. */
public class ConnectionFactoryJobsTest {

    private static IomFixture fixture;
    private static Hashtable<String, String> env;

    @BeforeClass
    public static void start() throws Exception {
        fixture = new IomFixture("factory");
        env = fixture.startDirectory();
    }

    @AfterClass
    public static void stop() throws Exception {
        fixture.stop();
    }

    private static BridgeServer server(int port) {
        return new BridgeServer(ObjectServer.WORKSPACE, "127.0.0.1", port);
    }

    /** The ORB of a connection's bridge session. */
    private static ORB orb(ConnectionInterface connection) {
        return ((ObjectImpl) connection.getObject())._orb();
    }

    private static String id(ConnectionInterface connection) {
        return IWorkspaceHelper.narrow(connection.getObject()).UniqueIdentifier();
    }

    @Test
    public void failoverClusterSkipsServerThatIsDownAndShutdownIsHeard() throws Exception {
        Server[] servers = {server(IomFixture.freePort()), server(fixture.port)};
        ConnectionFactoryInterface factory = ConnectionFactoryManager.getConnectionFactory(
            new ManualConnectionFactoryConfiguration(new FailoverCluster(servers)));
        final List<Integer> events = Collections.synchronizedList(new ArrayList<Integer>());
        factory.addConnectionFactoryEventListener(e -> events.add(e.getType()));
        ConnectionInterface connection = factory.getConnection("alice", "alicepw");
        assertEquals(36, id(connection).length());
        connection.close();
        factory.getAdminInterface().shutdown();
        // Polls for up to five seconds (50 × 100 ms) until two listener events arrive, because
        // they may come on another thread.
        for (int i = 0; i < 50 && events.size() < 2; i++) Thread.sleep(100);
        assertEquals(Set.of(0, 1), new HashSet<Integer>(events));
        try {
            factory.getConnection("alice", "alicepw");
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void singleServerRefusesBadPassword() throws Exception {
        ConnectionFactoryInterface factory = ConnectionFactoryManager.getConnectionFactory(
            new ManualConnectionFactoryConfiguration(server(fixture.port)));
        try {
            factory.getConnection("alice", "wrong");
            fail();
        } catch (InvalidCredentialsException expected) {
        }
        factory.getAdminInterface().destroy();
    }

    @Test
    public void puddleHandsOutAndReusesConnections() throws Exception {
        Puddle puddle = new Puddle(server(fixture.port), new PasswordCredential("pool", "poolpw"));
        puddle.setMinSize(2);
        ConnectionFactoryInterface factory = ConnectionFactoryManager.getConnectionFactory(new ManualConnectionFactoryConfiguration(puddle));
        ConnectionInterface first = factory.getConnection();
        ConnectionInterface second = factory.getConnection();
        ORB a = orb(first), b = orb(second);
        assertNotSame(a, b);
        first.close();
        second.close();
        ORB c = orb(factory.getConnection());
        assertTrue(c == a || c == b);
        factory.getAdminInterface().destroy();
    }

    @Test
    public void eachUserGetsConnectionOfOwnPuddle() throws Exception {
        Puddle[] puddles = {new Puddle(server(fixture.port), new PasswordCredential("alice", "alicepw")),
            new Puddle(server(fixture.port), new PasswordCredential("pool", "poolpw"))};
        puddles[0].setUserCredentials(Set.of(new PasswordCredential("u0", "p0")));
        puddles[1].setUserCredentials(Set.of(new PasswordCredential("u1", "p1")));
        ConnectionFactoryInterface factory = ConnectionFactoryManager.getConnectionFactory(new ManualConnectionFactoryConfiguration(puddles));
        for (String[] user : new String[][] {{"u0", "alice"}, {"u1", "pool"}}) {
            // Derives each password from the user name, so u0 logs in with p0 and u1 with p1,
            // matching each puddle's user credentials.
            ObjectImpl workspace = (ObjectImpl) factory.getConnection(user[0], user[0].replace('u', 'p')).getObject();
            DelegateBase delegate = (DelegateBase) workspace._get_delegate();
            assertEquals(user[1], delegate.getProtocolEngine().getProperties().getProperty("userName"));
        }
        factory.getAdminInterface().destroy();
    }

    @Test
    public void directoryFactoryAuthenticatesUsersAndAdmins() throws Exception {
        ConnectionFactoryInterface factory = ConnectionFactoryManager.getConnectionFactory(
            new JNDIConnectionFactoryConfiguration(new InitialDirContext(env), "o=sas", "ws", "", true, true, false));
        ConnectionInterface connection = factory.getConnection("cn=alice,o=sas", "alicepw");
        assertEquals(36, id(connection).length());
        connection.close();
        try {
            factory.getAdminInterface("cn=alice,o=sas", "wrong");
            fail();
        } catch (LoginException expected) {
        }
        factory.getAdminInterface("cn=alice,o=sas", "alicepw").destroy();
    }

    @Test
    public void workspaceFactoryPoolsAndMakesOneShotWorkspaces() throws Exception {
        Properties descriptor = new Properties();
        descriptor.put("host", "127.0.0.1");
        descriptor.put("port", Integer.toString(fixture.port));
        descriptor.put("userName", "alice");
        descriptor.put("password", "alicepw");
        WorkspaceFactory pooled = new WorkspaceFactory(new Properties[] {descriptor}, new Properties(), null);
        WorkspaceConnector connector = pooled.getWorkspaceConnector(5000);
        assertEquals(36, connector.getWorkspace().UniqueIdentifier().length());
        connector.close();
        pooled.shutdown();

        WorkspaceFactory oneShot = new WorkspaceFactory();
        assertNotNull(oneShot.createWorkspaceByServer(descriptor).UniqueIdentifier());
        Properties options = new Properties();
        options.put("baseDN", "o=sas");
        assertNotNull(oneShot.createWorkspaceByLogicalName("ws", "cn=alice,o=sas", null, fixture.url(), options).UniqueIdentifier());
        long readers = ldapReaders();
        Properties[] servers = oneShot.getServersByLogicalName("ws", null, fixture.url(), options);
        assertEquals(Integer.toString(fixture.port), servers[0].getProperty("port"));
        // The count of LDAP reader threads is polled, because directory connections can close
        // after the call returns.
        for (int i = 0; i < 50 && ldapReaders() > readers; i++) Thread.sleep(100);
        assertTrue(ldapReaders() <= readers);
    }

    @Test
    public void workspaceByLogicalNameFallsBackToVanillaLogin() throws Exception {
        fixture.directory.add("dn: cn=vanilla login,o=sas", "objectClass: top", "objectClass: sasLogin", "sasLoginName: pool",
            "sasUserPassword: poolpw", "sasReferenceDN: objectclass=top", "sasDomainName: DefaultAuth");
        Properties options = new Properties();
        options.put("baseDN", "o=sas");
        assertNotNull(new WorkspaceFactory().createWorkspaceByLogicalName("ws", "cn=bob,o=sas", null, fixture.url(), options).UniqueIdentifier());
    }

    @Test
    public void workspaceByLogicalNameClosesItsDirectoryContext() throws Exception {
        long readers = ldapReaders();
        Properties options = new Properties();
        options.put("baseDN", "o=sas");
        assertNotNull(new WorkspaceFactory().createWorkspaceByLogicalName("ws", "cn=alice,o=sas", null, fixture.url(), options));
        for (String[] failing : new String[][] {{"ws", "o=none"}, {"nosuch", "o=sas"}}) {
            options.put("baseDN", failing[1]);
            try {
                new WorkspaceFactory().createWorkspaceByLogicalName(failing[0], "cn=alice,o=sas", null, fixture.url(), options);
                fail();
            } catch (Exception expected) {
            }
        }
        for (int i = 0; i < 50 && ldapReaders() > readers; i++) Thread.sleep(100);
        assertTrue(ldapReaders() <= readers);
    }

    /** Threads reading a JNDI LDAP connection: one for each open directory connection. */
    private static long ldapReaders() {
        return Thread.getAllStackTraces().values().stream()
            .filter(s -> Arrays.stream(s).anyMatch(e -> e.getClassName().equals("com.sun.jndi.ldap.Connection"))).count();
    }

    @Test
    public void poolDriverGivesWorkspaceForDirectoryUser() throws Exception {
        WorkspaceConnector connector = WorkspacePoolDriver.getPooledWorkspace(env, "o=sas", "ws", "cn=alice,o=sas", 5000);
        assertEquals(36, connector.getWorkspace().UniqueIdentifier().length());
        connector.close();
        WorkspacePoolDriver.closePool(env, "o=sas", "ws", "cn=alice,o=sas");
    }
}
