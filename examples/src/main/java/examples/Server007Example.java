/*
 * Makes the same metadata-server calls through two routes, so their printed output can be
 * compared. The first route is a stub looked up in the RMI registry; the second is a client proxy
 * initialised with the same URL. The show method reads a user's registry options, and writes a
 * small file then reads it back. It also lists the members under DEMO after their column headers,
 * and prints the exception from reading a path that does not exist.
 */
package examples;

import com.ralnoro.ibiomatics.datadefexplorer.server.MetadataServerInterface;
import com.ralnoro.ibiomatics.datadefexplorer.server.MetadataServerInterface_ClientProxy;
import com.ralnoro.ibiomatics.framework.client.remote.ServletApplicationHelper;

import java.rmi.Naming;
import java.util.Arrays;
import java.util.LinkedHashMap;

/**
 * 007_server: the metadata-server client, once through RMI (MetadataServer_Stub) and once through
 * the client proxy and the server proxy it creates. Start the stand-in first (stubs.metadata.
 * FolderMetadataServer over stubs/metadata-folder); the argument is its port (1199).
 */
public class Server007Example {
    public static void main(String[] args) throws Exception {
        // The first argument is the registry port; 1199 is used when none is given.
        String url = "rmi://127.0.0.1:" + (args.length > 0 ? args[0] : "1199") + "/MetadataServer";

        MetadataServerInterface rmi = (MetadataServerInterface) Naming.lookup(url);
        show("RMI (" + rmi.getClass().getSimpleName() + ")", rmi);

        // The proxy receives the RMI URL under the key server in its options map, so both routes
        // reach the same registry entry.
        LinkedHashMap options = new LinkedHashMap();
        options.put("server", url);
        MetadataServerInterface_ClientProxy proxy = new MetadataServerInterface_ClientProxy();
        proxy.init(null, new ServletApplicationHelper(), options);
        show("client proxy", proxy);
    }

    static void show(String way, MetadataServerInterface server) throws Exception {
        System.out.println("-- through the " + way);
        // deepToString is used because the options come back as a nested array.
        System.out.println("user options of demo: " + Arrays.deepToString(server.getRegistryUserOptions("demo", null)));

        String text = "written through the " + way;
        server.fileWrite("out/example.txt", text.getBytes("UTF-8"), false);
        System.out.println("out/example.txt read back: " + new String(server.fileRead("out/example.txt", 0, 0), "UTF-8"));

        System.out.println("members of DEMO " + Arrays.toString(server.getCurrentMembersColumnHeaders()) + ":");
        for (String[] member : server.getMembers(new String[] {"DEMO"}, null)) {
            System.out.println("  " + Arrays.toString(member));
        }
        // Any Exception is caught and printed with toString, so the class name appears beside the
        // message.
        try {
            server.fileRead("no/such.txt", 0, 0);
        } catch (Exception e) {
            System.out.println("reading no/such.txt: " + e);
        }
    }
}
