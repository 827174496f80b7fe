package stubs.metadata;

import static org.junit.Assert.*;

import com.ralnoro.ibiomatics.datadefexplorer.server.MetadataServerInterface;
import com.ralnoro.ibiomatics.datadefexplorer.server.MetadataServerInterface_ClientProxy;
import com.ralnoro.ibiomatics.datadefexplorer.server.MetadataServer_Stub;
import com.ralnoro.ibiomatics.framework.client.remote.ServletApplicationHelper;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.Naming;
import java.util.LinkedHashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The metadata-server client reaches the folder stand-in through its client proxy (and the server
 * proxy it creates) and through RMI (MetadataServer_Stub).
 */
public class MetadataServerClientTest
{
    @Rule
    public TemporaryFolder temporaryFolder = new TemporaryFolder();

    private File folder() throws Exception
    {
	File root = temporaryFolder.getRoot();
	new File(root, "options/user").mkdirs();
	Files.writeString(new File(root, "options/user/editor.defaults.properties").toPath(), "font=Courier\ntabs=4\n");
	new File(root, "libraries/DEMO").mkdirs();
	Files.writeString(new File(root, "libraries/DEMO/class.sas7bdat").toPath(), "0123456789");
	Files.writeString(new File(root, "libraries/DEMO/formats.sas7bcat").toPath(), "SEX F=Female M=Male\n");
	return root;
    }

    private static MetadataServerInterface clientProxy(Object server) throws Exception
    {
	LinkedHashMap options = new LinkedHashMap();
	options.put("server", server);
	MetadataServerInterface_ClientProxy proxy = new MetadataServerInterface_ClientProxy();
	proxy.init(null, new ServletApplicationHelper(), options);
	return proxy;
    }

    /** Options, a file written in two parts and read back from an offset, members, and a server error. */
    private static void use(MetadataServerInterface server) throws Exception
    {
	server.setOption("user", "editor", "tabs", "8");
	assertEquals("8", server.getOption("user", "editor", "tabs"));
	assertArrayEquals(new String[][] {{"font", "Courier"}, {"tabs", "4"}}, server.resetOptions("user", "editor"));

	server.fileWrite("out/a.txt", "Hello, ".getBytes(), false);
	server.fileWrite("out/a.txt", "world".getBytes(), true);
	assertEquals("world", new String(server.fileRead("out/a.txt", 7, 0)));
	assertEquals("Hello", new String(server.fileRead("out/a.txt", 0, 5)));

	String[][] members = server.getMembers(new String[] {"DEMO"}, "sas7bdat");
	assertEquals(1, members.length);
	assertArrayEquals(new String[] {"DEMO", "class", "sas7bdat", "10"}, java.util.Arrays.copyOf(members[0], 4));
	assertTrue(server.attemptCatalogConversion("DEMO.formats"));
	assertFalse(server.attemptCatalogConversion("DEMO.none"));

	try {
	    server.fileRead("missing.txt", 0, 0);
	    fail();
	} catch (FileNotFoundException e) {
	    assertTrue(e.getMessage(), e.getMessage().contains("missing.txt"));
	}
    }

    @Test
    public void clientProxyReachesServer() throws Exception
    {
	use(clientProxy(new FolderMetadataServer(folder())));
    }

    @Test
    public void rmiReachesServer() throws Exception
    {
	int port;
	try (ServerSocket s = new ServerSocket(0)) {
	    port = s.getLocalPort();
	}
	FolderMetadataServer.start(folder(), port);
	String url = "rmi://127.0.0.1:" + port + "/" + FolderMetadataServer.NAME;
	MetadataServerInterface stub = (MetadataServerInterface) Naming.lookup(url);
	assertTrue(stub instanceof MetadataServer_Stub);
	use(stub);
	// the client proxy's server proxy reaching the server by its RMI name
	assertEquals(MetadataServerInterface.class.getName(), clientProxy(url).getRemotedInterface());

	String bundle = stub.startBundle(new FileInfo("//SDD/libraries/DEMO/class.sas7bdat", FileInfo.TYPE_ITEM));
	assertEquals("class.sas7bdat", stub.getBundleManifest(bundle)[0].get("name"));
    }
}
