/*
 * Declares the calls a client can make on the metadata server. Each call takes or returns strings,
 * string arrays, string tables, byte arrays, raw Hashtables, a boolean or a FileInfo.
 * MetadataServerInterface_ClientProxy implements every method by sending an Integer index that
 * equals the method's position in this declaration, counting from 0. Every method declares throws
 * Exception, so each caller must catch or rethrow a checked exception on every call.
 */
package com.ralnoro.ibiomatics.datadefexplorer.server;

import com.ralnoro.ibiomatics.framework.remote.Remotable;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.rmi.Remote;
import java.util.Hashtable;

/**
    MetadataServerInterface.java

    Interface for remotable object.
*/

public interface MetadataServerInterface extends Remote, Remotable
{
	/**
	 * This is position 0. The proxy numbers methods by their order here, so inserting, removing or
	 * reordering a declaration shifts the index of every method after it.
	 */
	String[][] getRegistryUserOptions(String registryUser, String option) throws Exception;

	String[][] getOptions(String category, String type) throws Exception;

	String getOption(String category, String type, String option) throws Exception;

	void setOptions(String category, String type, String[][] optionvalues) throws Exception;

	void setOption(String category, String type, String option, String value) throws Exception;

	String[][] resetOptions(String category, String type) throws Exception;

        String resetOption(String category, String type, String option) throws Exception;

	/**
	 * The proxy boxes the long offset into a Long and the int mode into an Integer. The mode in
	 * fileWrite below is a boolean instead, so the two mode parameters are not interchangeable.
	 */
	byte[] fileRead(String filename, long offset, int mode) throws Exception;

	void fileWrite(String filename, byte[] outFile, boolean mode) throws Exception;

    String[][] getContents(String[] srvs, String pattern) throws Exception;
	
	String[] getLibraryTimeStamp() throws Exception;

    String[][] getLibraries(String[] srvs) throws Exception;

	String[][] getMembers(String[] parms, String filter) throws Exception;

	String[][] getDatasetAttributes(String[] parms) throws Exception;

	/**
	 * The same Hashtable and String[] pair is what runHTMLReport takes. The only differences are
	 * the index, 14 here against 16 there, and the return type: a string table here, a single
	 * String there.
	 */
	String[][] runReport (Hashtable parms, String[] contentvec) throws Exception;

        String[] getTableModelHeaders() throws Exception;

	String runHTMLReport (Hashtable parms, String[] contentvec) throws Exception;

        String[][] getAvailableReports() throws Exception;

        String[] getAvailableReportsColumnHeaders() throws Exception;

        String[][] getAvailableReportsShortList() throws Exception;

        String[] getAvailableReportsColumnHeadersShortList() throws Exception;

	String[] getCurrentLibrariesColumnHeaders() throws Exception;

	String[] getCurrentMembersColumnHeaders() throws Exception;

	String[] getCurrentContentsColumnHeaders() throws Exception;

        String[][] getReportOptions(String reportId) throws Exception;

        String[][] getGenericReportOptions() throws Exception;

        String getGenericReportOption(String option) throws Exception;

        String[][] getSupportedFileTypes() throws Exception;

        String[][] getRegistryFileInfo() throws Exception;

	String[][] getFileTypeActions(String fileType) throws Exception;

	String[][] getActionSettings(String action) throws Exception;

	String getCategoryFromFileType(String fileType) throws Exception;

	String getSASLog(String parameter) throws Exception;

	String getSASLogAsString(String parameter) throws Exception;

	String getSourceCode(String parameter) throws Exception;

	String getServerFileAsString(String parameter) throws Exception;

	String getSASFormatRanges(String[] parms) throws Exception;

	String compareMetadata(String[] parms) throws Exception;

	boolean attemptCatalogConversion(String fillref) throws Exception;

	String getLibraryPath(String libref) throws Exception;

	String getOSFileSeparator() throws Exception;

	String createNewTempLib() throws Exception;

	String allocateNewTempLib(String metadataUri) throws Exception;

	void removeTempLib(String libref) throws Exception;

	String allocateLibrary(String metadataUri) throws Exception;

	String[][] getAllocatedFormatCatalogs(String[] parms) throws Exception;

        String[] getFmtSearch() throws Exception;

        String setFmtSearch(String[] parms) throws Exception;

	/**
	 * These two startBundle overloads share a name, so the proxy tells them apart only by index:
	 * 48 for this one and 49 for the FileInfo one.
	 */
	String startBundle() throws Exception;

	String startBundle(FileInfo fileInfo) throws Exception;

	/**
	 * The methods from here to the end each take a single String reference and differ only in what
	 * they return.
	 */
	void stopBundle(String reference) throws Exception;

	Hashtable[] getBundleManifest(String reference) throws Exception;

	String getBundleLocation(String reference) throws Exception;

	String getBundleZipLocation(String reference) throws Exception;

	String getWorkingFolder(String reference) throws Exception;
}
