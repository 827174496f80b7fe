/*
 * Implements MetadataServerInterface on the client by packing each call into a Serializable array
 * and passing it to the inherited invoke method. Slot 0 holds an Integer method index, and the
 * remaining slots hold the arguments in parameter order, with any primitives boxed. The indices
 * run 0 through 54 in the interface's declaration order, plus 55 for getRemotedInterface. The
 * value invoke returns is cast to the declared return type, unboxed for the one boolean method and
 * ignored by the void methods. The constructor is empty, so all setup happens in init, which
 * either creates the server-side proxy or registers this object, depending on the token.
 */
package com.ralnoro.ibiomatics.datadefexplorer.server;

import com.ralnoro.ibiomatics.framework.client.remote.ClientProxy;
import com.ralnoro.ibiomatics.framework.client.remote.RemoteProxyTable;
import com.ralnoro.ibiomatics.framework.client.remote.ServletApplicationHelper;
import com.ralnoro.ibiomatics.framework.remote.Token;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.LinkedHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *   Client-side proxy; each call is sent to the server proxy as its method index followed by its arguments.
 */
public class 
MetadataServerInterface_ClientProxy
    extends ClientProxy
    implements MetadataServerInterface
{
    /**
     * Static, so one logger serves every instance. It is only used at trace level, to record which
     * interface method is being called.
     */
    private static Log logger = LogFactory.getLog(MetadataServerInterface_ClientProxy.class.getName());

    /**
     * Runs only the implicit superclass constructor. It still declares throws Exception, so code
     * that creates a proxy must handle that checked exception.
     */
    public 
    MetadataServerInterface_ClientProxy()
	throws Exception
    {
    }

    public void
    init(Token t, ServletApplicationHelper sa, LinkedHashMap options)
	throws Exception
    {
	// Hands the token and helper to ClientProxy before branching, so both the create path and the
	// register path run after the base class has received them.
	super.init(t, sa);

	// A null token selects the create path, which passes the options map along with the class
	// name. A non-null token instead registers this proxy in the shared RemoteProxyTable, and
	// options is then never read.
	if (null == t) {
	    // The class is named by a string literal, so the compiler does not check that the name
	    // matches any existing class.
	    create("com.ralnoro.ibiomatics.datadefexplorer.server.MetadataServerInterface_ServerProxy", options);
	} else {
	    RemoteProxyTable.getRemoteProxyTable().register(this);
	}
    }

    /**
     * Every method below follows the same steps: log the signature, size the array, store the
     * index, store the arguments, call invoke, then cast and return the result.
     */
    public String[][]
    getRegistryUserOptions(String parm1, String parm2)
	throws Exception
    {
	// The isTraceEnabled guard skips the logging call when tracing is off. The message is a fixed
	// signature with placeholder names arg0 and arg1, so argument values never reach the log.
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String[][] getRegistryUserOptions(java.lang.String arg0, java.lang.String arg1) throws Exception");}
	// The array length is one more than the parameter count. Two parameters give a length of 3.
	Serializable[] S = new Serializable[3];
	// Index 0 is the only thing in the array that identifies the method, because no method name is
	// sent. It must stay in step with the interface order and with whatever decodes it.
	S[0] = new Integer(0);
	// The (String) cast has no effect because parm1 is already a String. A null argument is stored
	// in the slot as null.
	S[1] = (String)parm1;
	S[2] = (String)parm2;
	// The cast throws ClassCastException if invoke returns something other than a String[][]. A
	// null result passes the cast and is returned as null.
	String[][] v = (String[][])invoke(S);
	return v;
    }

    public String[][]
    getOptions(String parm1, String parm2)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String[][] getOptions(java.lang.String arg0, java.lang.String arg1) throws Exception");}
	Serializable[] S = new Serializable[3];
	S[0] = new Integer(1);
	S[1] = (String)parm1;
	S[2] = (String)parm2;
	String[][] v = (String[][])invoke(S);
	return v;
    }

    public String
    getOption(String parm1, String parm2, String parm3)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String getOption(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2) throws Exception");}
	// Three parameters give a length of 4, with the arguments in slots 1 to 3.
	Serializable[] S = new Serializable[4];
	S[0] = new Integer(2);
	S[1] = (String)parm1;
	S[2] = (String)parm2;
	S[3] = (String)parm3;
	String v = (String)invoke(S);
	return v;
    }

    public void
    setOptions(String parm1, String parm2, String[][] parm3)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  void setOptions(java.lang.String arg0, java.lang.String arg1, java.lang.String[][] arg2) throws Exception");}
	Serializable[] S = new Serializable[4];
	S[0] = new Integer(3);
	S[1] = (String)parm1;
	S[2] = (String)parm2;
	// Java arrays implement Serializable, so the whole two-dimensional table fits in one slot as a
	// single argument.
	S[3] = (String[][])parm3;
	// This is a void method, so the value invoke returns is discarded. Any exception from invoke
	// propagates to the caller unchanged.
	invoke(S);
    }

    public void
    setOption(String parm1, String parm2, String parm3, String parm4)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  void setOption(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2, java.lang.String arg3) throws Exception");}
	// Four parameters give a length of 5, the largest array any method here builds.
	Serializable[] S = new Serializable[5];
	S[0] = new Integer(4);
	S[1] = (String)parm1;
	S[2] = (String)parm2;
	S[3] = (String)parm3;
	S[4] = (String)parm4;
	invoke(S);
    }

    public String[][]
    resetOptions(String parm1, String parm2)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String[][] resetOptions(java.lang.String arg0, java.lang.String arg1) throws Exception");}
	Serializable[] S = new Serializable[3];
	S[0] = new Integer(5);
	S[1] = (String)parm1;
	S[2] = (String)parm2;
	String[][] v = (String[][])invoke(S);
	return v;
    }

    public String
    resetOption(String parm1, String parm2, String parm3)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String resetOption(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2) throws Exception");}
	Serializable[] S = new Serializable[4];
	S[0] = new Integer(6);
	S[1] = (String)parm1;
	S[2] = (String)parm2;
	S[3] = (String)parm3;
	String v = (String)invoke(S);
	return v;
    }

    public byte[]
    fileRead(String parm1, long parm2, int parm3)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  byte[] fileRead(java.lang.String arg0, long arg1, int arg2) throws Exception");}
	Serializable[] S = new Serializable[4];
	S[0] = new Integer(7);
	S[1] = (String)parm1;
	// The primitive long is boxed so it can sit in the Serializable array. For example, an offset
	// of 1024 travels as Long 1024 in slot 2, with the mode as an Integer in slot 3.
	S[2] = new Long(parm2);
	S[3] = new Integer(parm3);
	// A byte[] is expected back; anything else fails the cast with ClassCastException.
	byte[] v = (byte[])invoke(S);
	return v;
    }

    public void
    fileWrite(String parm1, byte[] parm2, boolean parm3)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  void fileWrite(java.lang.String arg0, byte[] arg1, boolean arg2) throws Exception");}
	Serializable[] S = new Serializable[4];
	S[0] = new Integer(8);
	S[1] = (String)parm1;
	S[2] = (byte[])parm2;
	// The boolean mode is boxed into a Boolean in slot 3, after the filename and the byte array.
	S[3] = new Boolean(parm3);
	invoke(S);
    }

    public String[][]
    getContents(String[] parm1, String parm2)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String[][] getContents(java.lang.String[] arg0, java.lang.String arg1) throws Exception");}
	Serializable[] S = new Serializable[3];
	S[0] = new Integer(9);
	S[1] = (String[])parm1;
	S[2] = (String)parm2;
	String[][] v = (String[][])invoke(S);
	return v;
    }

    public String[]
    getLibraryTimeStamp()
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String[] getLibraryTimeStamp() throws Exception");}
	// With no parameters, the array holds only the index, so its length is 1.
	Serializable[] S = new Serializable[1];
	S[0] = new Integer(10);
	String[] v = (String[])invoke(S);
	return v;
    }

    public String[][]
    getLibraries(String[] parm1)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String[][] getLibraries(java.lang.String[] arg0) throws Exception");}
	Serializable[] S = new Serializable[2];
	S[0] = new Integer(11);
	S[1] = (String[])parm1;
	String[][] v = (String[][])invoke(S);
	return v;
    }

    public String[][]
    getMembers(String[] parm1, String parm2)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String[][] getMembers(java.lang.String[] arg0, java.lang.String arg1) throws Exception");}
	Serializable[] S = new Serializable[3];
	S[0] = new Integer(12);
	S[1] = (String[])parm1;
	S[2] = (String)parm2;
	String[][] v = (String[][])invoke(S);
	return v;
    }

    public String[][]
    getDatasetAttributes(String[] parm1)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String[][] getDatasetAttributes(java.lang.String[] arg0) throws Exception");}
	Serializable[] S = new Serializable[2];
	S[0] = new Integer(13);
	S[1] = (String[])parm1;
	String[][] v = (String[][])invoke(S);
	return v;
    }

    public String[][]
    runReport(Hashtable parm1, String[] parm2)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String[][] runReport(java.util.Hashtable arg0, java.lang.String[] arg1) throws Exception");}
	Serializable[] S = new Serializable[3];
	S[0] = new Integer(14);
	// Hashtable implements Serializable, so the table goes in slot 1 as given; this method makes
	// no copy of it.
	S[1] = (Hashtable)parm1;
	S[2] = (String[])parm2;
	String[][] v = (String[][])invoke(S);
	return v;
    }

    public String[]
    getTableModelHeaders()
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String[] getTableModelHeaders() throws Exception");}
	Serializable[] S = new Serializable[1];
	S[0] = new Integer(15);
	String[] v = (String[])invoke(S);
	return v;
    }

    public String
    runHTMLReport(Hashtable parm1, String[] parm2)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String runHTMLReport(java.util.Hashtable arg0, java.lang.String[] arg1) throws Exception");}
	Serializable[] S = new Serializable[3];
	// This builds the same array as runReport except for index 16, and casts the result to a
	// single String.
	S[0] = new Integer(16);
	S[1] = (Hashtable)parm1;
	S[2] = (String[])parm2;
	String v = (String)invoke(S);
	return v;
    }

    public String[][]
    getAvailableReports()
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String[][] getAvailableReports() throws Exception");}
	Serializable[] S = new Serializable[1];
	// Indices 17 to 20 alternate between report data and its column headers, first for the full
	// list and then for the short list.
	S[0] = new Integer(17);
	String[][] v = (String[][])invoke(S);
	return v;
    }

    public String[]
    getAvailableReportsColumnHeaders()
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String[] getAvailableReportsColumnHeaders() throws Exception");}
	Serializable[] S = new Serializable[1];
	S[0] = new Integer(18);
	String[] v = (String[])invoke(S);
	return v;
    }

    public String[][]
    getAvailableReportsShortList()
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String[][] getAvailableReportsShortList() throws Exception");}
	Serializable[] S = new Serializable[1];
	S[0] = new Integer(19);
	String[][] v = (String[][])invoke(S);
	return v;
    }

    public String[]
    getAvailableReportsColumnHeadersShortList()
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String[] getAvailableReportsColumnHeadersShortList() throws Exception");}
	Serializable[] S = new Serializable[1];
	S[0] = new Integer(20);
	String[] v = (String[])invoke(S);
	return v;
    }

    public String[]
    getCurrentLibrariesColumnHeaders()
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String[] getCurrentLibrariesColumnHeaders() throws Exception");}
	Serializable[] S = new Serializable[1];
	// Indices 21 to 23 return only header rows, one String[] each, for libraries, members and
	// contents.
	S[0] = new Integer(21);
	String[] v = (String[])invoke(S);
	return v;
    }

    public String[]
    getCurrentMembersColumnHeaders()
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String[] getCurrentMembersColumnHeaders() throws Exception");}
	Serializable[] S = new Serializable[1];
	S[0] = new Integer(22);
	String[] v = (String[])invoke(S);
	return v;
    }

    public String[]
    getCurrentContentsColumnHeaders()
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String[] getCurrentContentsColumnHeaders() throws Exception");}
	Serializable[] S = new Serializable[1];
	S[0] = new Integer(23);
	String[] v = (String[])invoke(S);
	return v;
    }

    public String[][]
    getReportOptions(String parm1)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String[][] getReportOptions(java.lang.String arg0) throws Exception");}
	Serializable[] S = new Serializable[2];
	S[0] = new Integer(24);
	S[1] = (String)parm1;
	String[][] v = (String[][])invoke(S);
	return v;
    }

    public String[][]
    getGenericReportOptions()
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String[][] getGenericReportOptions() throws Exception");}
	Serializable[] S = new Serializable[1];
	S[0] = new Integer(25);
	String[][] v = (String[][])invoke(S);
	return v;
    }

    public String
    getGenericReportOption(String parm1)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String getGenericReportOption(java.lang.String arg0) throws Exception");}
	Serializable[] S = new Serializable[2];
	S[0] = new Integer(26);
	S[1] = (String)parm1;
	String v = (String)invoke(S);
	return v;
    }

    public String[][]
    getSupportedFileTypes()
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String[][] getSupportedFileTypes() throws Exception");}
	Serializable[] S = new Serializable[1];
	S[0] = new Integer(27);
	String[][] v = (String[][])invoke(S);
	return v;
    }

    public String[][]
    getRegistryFileInfo()
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String[][] getRegistryFileInfo() throws Exception");}
	Serializable[] S = new Serializable[1];
	S[0] = new Integer(28);
	String[][] v = (String[][])invoke(S);
	return v;
    }

    public String[][]
    getFileTypeActions(String parm1)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String[][] getFileTypeActions(java.lang.String arg0) throws Exception");}
	Serializable[] S = new Serializable[2];
	S[0] = new Integer(29);
	S[1] = (String)parm1;
	String[][] v = (String[][])invoke(S);
	return v;
    }

    public String[][]
    getActionSettings(String parm1)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String[][] getActionSettings(java.lang.String arg0) throws Exception");}
	Serializable[] S = new Serializable[2];
	S[0] = new Integer(30);
	S[1] = (String)parm1;
	String[][] v = (String[][])invoke(S);
	return v;
    }

    public String
    getCategoryFromFileType(String parm1)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String getCategoryFromFileType(java.lang.String arg0) throws Exception");}
	Serializable[] S = new Serializable[2];
	S[0] = new Integer(31);
	S[1] = (String)parm1;
	String v = (String)invoke(S);
	return v;
    }

    public String
    getSASLog(String parm1)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String getSASLog(java.lang.String arg0) throws Exception");}
	Serializable[] S = new Serializable[2];
	// getSASLog and getSASLogAsString send identical arguments and differ only in index, 32
	// against 33.
	S[0] = new Integer(32);
	S[1] = (String)parm1;
	String v = (String)invoke(S);
	return v;
    }

    public String
    getSASLogAsString(String parm1)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String getSASLogAsString(java.lang.String arg0) throws Exception");}
	Serializable[] S = new Serializable[2];
	S[0] = new Integer(33);
	S[1] = (String)parm1;
	String v = (String)invoke(S);
	return v;
    }

    public String
    getSourceCode(String parm1)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String getSourceCode(java.lang.String arg0) throws Exception");}
	Serializable[] S = new Serializable[2];
	S[0] = new Integer(34);
	S[1] = (String)parm1;
	String v = (String)invoke(S);
	return v;
    }

    public String
    getServerFileAsString(String parm1)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String getServerFileAsString(java.lang.String arg0) throws Exception");}
	Serializable[] S = new Serializable[2];
	S[0] = new Integer(35);
	S[1] = (String)parm1;
	String v = (String)invoke(S);
	return v;
    }

    public String
    getSASFormatRanges(String[] parm1)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String getSASFormatRanges(java.lang.String[] arg0) throws Exception");}
	Serializable[] S = new Serializable[2];
	S[0] = new Integer(36);
	S[1] = (String[])parm1;
	String v = (String)invoke(S);
	return v;
    }

    public String
    compareMetadata(String[] parm1)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String compareMetadata(java.lang.String[] arg0) throws Exception");}
	Serializable[] S = new Serializable[2];
	S[0] = new Integer(37);
	S[1] = (String[])parm1;
	String v = (String)invoke(S);
	return v;
    }

    public boolean
    attemptCatalogConversion(String parm1)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  boolean attemptCatalogConversion(java.lang.String arg0) throws Exception");}
	Serializable[] S = new Serializable[2];
	S[0] = new Integer(38);
	S[1] = (String)parm1;
	// The result is unboxed. A null return throws NullPointerException, and a non-Boolean return
	// throws ClassCastException before any value reaches the caller.
	boolean v = ((Boolean)invoke(S)).booleanValue();
	return v;
    }

    public String
    getLibraryPath(String parm1)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String getLibraryPath(java.lang.String arg0) throws Exception");}
	Serializable[] S = new Serializable[2];
	S[0] = new Integer(39);
	S[1] = (String)parm1;
	String v = (String)invoke(S);
	return v;
    }

    public String
    getOSFileSeparator()
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String getOSFileSeparator() throws Exception");}
	Serializable[] S = new Serializable[1];
	// Takes no parameters, so only the index 40 is sent.
	S[0] = new Integer(40);
	String v = (String)invoke(S);
	return v;
    }

    public String
    createNewTempLib()
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String createNewTempLib() throws Exception");}
	Serializable[] S = new Serializable[1];
	S[0] = new Integer(41);
	String v = (String)invoke(S);
	return v;
    }

    public String
    allocateNewTempLib(String parm1)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String allocateNewTempLib(java.lang.String arg0) throws Exception");}
	Serializable[] S = new Serializable[2];
	S[0] = new Integer(42);
	S[1] = (String)parm1;
	String v = (String)invoke(S);
	return v;
    }

    public void
    removeTempLib(String parm1)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  void removeTempLib(java.lang.String arg0) throws Exception");}
	Serializable[] S = new Serializable[2];
	S[0] = new Integer(43);
	S[1] = (String)parm1;
	// As in the other void methods, nothing is read back from invoke.
	invoke(S);
    }

    public String
    allocateLibrary(String parm1)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String allocateLibrary(java.lang.String arg0) throws Exception");}
	Serializable[] S = new Serializable[2];
	S[0] = new Integer(44);
	S[1] = (String)parm1;
	String v = (String)invoke(S);
	return v;
    }

    public String[][]
    getAllocatedFormatCatalogs(String[] parm1)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String[][] getAllocatedFormatCatalogs(java.lang.String[] arg0) throws Exception");}
	Serializable[] S = new Serializable[2];
	S[0] = new Integer(45);
	S[1] = (String[])parm1;
	String[][] v = (String[][])invoke(S);
	return v;
    }

    public String[]
    getFmtSearch()
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String[] getFmtSearch() throws Exception");}
	Serializable[] S = new Serializable[1];
	S[0] = new Integer(46);
	String[] v = (String[])invoke(S);
	return v;
    }

    public String
    setFmtSearch(String[] parm1)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String setFmtSearch(java.lang.String[] arg0) throws Exception");}
	Serializable[] S = new Serializable[2];
	S[0] = new Integer(47);
	S[1] = (String[])parm1;
	String v = (String)invoke(S);
	return v;
    }

    public String
    startBundle()
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String startBundle() throws Exception");}
	Serializable[] S = new Serializable[1];
	// The no-argument overload uses 48; the FileInfo overload below uses 49.
	S[0] = new Integer(48);
	String v = (String)invoke(S);
	return v;
    }

    public String
    startBundle(FileInfo parm1)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String startBundle(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0) throws Exception");}
	Serializable[] S = new Serializable[2];
	S[0] = new Integer(49);
	// Storing a FileInfo in a Serializable slot compiles only because FileInfo is a subtype of
	// Serializable.
	S[1] = (FileInfo)parm1;
	String v = (String)invoke(S);
	return v;
    }

    public void
    stopBundle(String parm1)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  void stopBundle(java.lang.String arg0) throws Exception");}
	Serializable[] S = new Serializable[2];
	S[0] = new Integer(50);
	S[1] = (String)parm1;
	invoke(S);
    }

    public Hashtable[]
    getBundleManifest(String parm1)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.util.Hashtable[] getBundleManifest(java.lang.String arg0) throws Exception");}
	Serializable[] S = new Serializable[2];
	S[0] = new Integer(51);
	S[1] = (String)parm1;
	// The result is cast to an array of raw Hashtables, one per array element.
	Hashtable[] v = (Hashtable[])invoke(S);
	return v;
    }

    public String
    getBundleLocation(String parm1)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String getBundleLocation(java.lang.String arg0) throws Exception");}
	Serializable[] S = new Serializable[2];
	S[0] = new Integer(52);
	S[1] = (String)parm1;
	String v = (String)invoke(S);
	return v;
    }

    public String
    getBundleZipLocation(String parm1)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String getBundleZipLocation(java.lang.String arg0) throws Exception");}
	Serializable[] S = new Serializable[2];
	S[0] = new Integer(53);
	S[1] = (String)parm1;
	String v = (String)invoke(S);
	return v;
    }

    public String
    getWorkingFolder(String parm1)
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String getWorkingFolder(java.lang.String arg0) throws Exception");}
	Serializable[] S = new Serializable[2];
	// 54 is the last index that corresponds to a declaration in MetadataServerInterface.
	S[0] = new Integer(54);
	S[1] = (String)parm1;
	String v = (String)invoke(S);
	return v;
    }

    /**
     * This method is not declared in MetadataServerInterface itself. Its index, 55, continues the
     * numbering one past the last interface method.
     */
    public String
    getRemotedInterface()
	throws Exception
    {
	if (logger.isTraceEnabled()) {logger.trace("Calling:  java.lang.String getRemotedInterface() throws Exception");}
	Serializable[] S = new Serializable[1];
	S[0] = new Integer(55);
	String v = (String)invoke(S);
	return v;
    }
}
