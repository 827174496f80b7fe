/*
 * Forwards calls that arrive as Serializable arrays to one MetadataServerInterface object. The
 * constructor fixes that object once, from the options map that ServletApplicationHelper passes
 * when it builds this class by name. invoke reads the method index from slot 0, casts the
 * remaining slots positionally to the target method's parameter types, makes the call and hands
 * back its result. The index table must match the one the sending side uses: a mismatch either
 * fails a cast or sends the arguments to a different method.
 */
package com.ralnoro.ibiomatics.datadefexplorer.server;

import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.io.Serializable;
import java.rmi.Naming;
import java.util.Hashtable;
import java.util.LinkedHashMap;

/**
 *   Server-side proxy, created by name from MetadataServerInterface_ClientProxy; each call arrives
 *   as its method index followed by its arguments, and is dispatched to the server object.
 */
public class 
MetadataServerInterface_ServerProxy
{
    /**
     * The option that gives the server object: the object itself, or the RMI name it is bound
     * under (for example rmi://127.0.0.1:1099/MetadataServer).
     */
    public static final String SERVER = "server";

    /**
     * Target of every dispatched call; assigned only in the constructor.
     */
    private MetadataServerInterface server;

    public 
    MetadataServerInterface_ServerProxy(LinkedHashMap options)
	throws Exception
    {
	Object s = options.get(SERVER);
	// A String entry is resolved as an RMI name through Naming.lookup, so the target may be a
	// remote stub. Any other value is cast directly, so an object of the wrong type fails here
	// with ClassCastException rather than on the first call.
	server = (MetadataServerInterface)(s instanceof String ? Naming.lookup((String)s) : s);
    }

    /**
     * Slot 0 holds the index the client proxy gave the method, the later slots its arguments, with
     * long, int and boolean boxed. A boolean result is sent back boxed.
     */
    public Object
    invoke(Serializable[] S)
	throws Exception
    {
	// Slot 0 must be a boxed Integer, or the unboxing cast throws before any method runs. Each
	// case reads its arguments from slot 1 onward, in the target method's parameter order.
	switch (((Integer)S[0]).intValue()) {
	case 0:
	    return server.getRegistryUserOptions((String)S[1], (String)S[2]);
	case 1:
	    return server.getOptions((String)S[1], (String)S[2]);
	case 2:
	    return server.getOption((String)S[1], (String)S[2], (String)S[3]);
	case 3:
	    // Methods without a result return null, so the caller always receives an Object.
	    server.setOptions((String)S[1], (String)S[2], (String[][])S[3]);
	    return null;
	case 4:
	    server.setOption((String)S[1], (String)S[2], (String)S[3], (String)S[4]);
	    return null;
	case 5:
	    return server.resetOptions((String)S[1], (String)S[2]);
	case 6:
	    return server.resetOption((String)S[1], (String)S[2], (String)S[3]);
	case 7:
	    // Primitive arguments arrive boxed and are unboxed here. For example, the array {7, path,
	    // Long 0, Integer 4096} becomes fileRead(path, 0L, 4096).
	    return server.fileRead((String)S[1], ((Long)S[2]).longValue(), ((Integer)S[3]).intValue());
	case 8:
	    // The third slot must hold a Boolean; a null there fails on unboxing.
	    server.fileWrite((String)S[1], (byte[])S[2], ((Boolean)S[3]).booleanValue());
	    return null;
	case 9:
	    return server.getContents((String[])S[1], (String)S[2]);
	case 10:
	    return server.getLibraryTimeStamp();
	case 11:
	    return server.getLibraries((String[])S[1]);
	case 12:
	    return server.getMembers((String[])S[1], (String)S[2]);
	case 13:
	    return server.getDatasetAttributes((String[])S[1]);
	case 14:
	    return server.runReport((Hashtable)S[1], (String[])S[2]);
	case 15:
	    return server.getTableModelHeaders();
	case 16:
	    return server.runHTMLReport((Hashtable)S[1], (String[])S[2]);
	case 17:
	    return server.getAvailableReports();
	case 18:
	    return server.getAvailableReportsColumnHeaders();
	case 19:
	    return server.getAvailableReportsShortList();
	case 20:
	    return server.getAvailableReportsColumnHeadersShortList();
	case 21:
	    return server.getCurrentLibrariesColumnHeaders();
	case 22:
	    return server.getCurrentMembersColumnHeaders();
	case 23:
	    return server.getCurrentContentsColumnHeaders();
	case 24:
	    return server.getReportOptions((String)S[1]);
	case 25:
	    return server.getGenericReportOptions();
	case 26:
	    return server.getGenericReportOption((String)S[1]);
	case 27:
	    return server.getSupportedFileTypes();
	case 28:
	    return server.getRegistryFileInfo();
	case 29:
	    return server.getFileTypeActions((String)S[1]);
	case 30:
	    return server.getActionSettings((String)S[1]);
	case 31:
	    return server.getCategoryFromFileType((String)S[1]);
	case 32:
	    return server.getSASLog((String)S[1]);
	case 33:
	    return server.getSASLogAsString((String)S[1]);
	case 34:
	    return server.getSourceCode((String)S[1]);
	case 35:
	    return server.getServerFileAsString((String)S[1]);
	case 36:
	    return server.getSASFormatRanges((String[])S[1]);
	case 37:
	    return server.compareMetadata((String[])S[1]);
	case 38:
	    // attemptCatalogConversion returns a primitive boolean, which is boxed so that it fits the
	    // Object result.
	    return Boolean.valueOf(server.attemptCatalogConversion((String)S[1]));
	case 39:
	    return server.getLibraryPath((String)S[1]);
	case 40:
	    return server.getOSFileSeparator();
	case 41:
	    return server.createNewTempLib();
	case 42:
	    return server.allocateNewTempLib((String)S[1]);
	case 43:
	    server.removeTempLib((String)S[1]);
	    return null;
	case 44:
	    return server.allocateLibrary((String)S[1]);
	case 45:
	    return server.getAllocatedFormatCatalogs((String[])S[1]);
	case 46:
	    return server.getFmtSearch();
	case 47:
	    return server.setFmtSearch((String[])S[1]);
	case 48:
	    return server.startBundle();
	case 49:
	    // The two startBundle overloads have separate indexes, 48 without an argument and 49 with
	    // a FileInfo. The index, not the array length, picks the overload.
	    return server.startBundle((FileInfo)S[1]);
	case 50:
	    server.stopBundle((String)S[1]);
	    return null;
	case 51:
	    return server.getBundleManifest((String)S[1]);
	case 52:
	    return server.getBundleLocation((String)S[1]);
	case 53:
	    return server.getBundleZipLocation((String)S[1]);
	case 54:
	    return server.getWorkingFolder((String)S[1]);
	case 55:
	    return server.getRemotedInterface();
	default:
	    // An index with no case is refused, and the raw slot 0 value is quoted in the message.
	    throw new IllegalArgumentException("No MetadataServerInterface method has index " + S[0]);
	}
    }
}
