/*
 * Keeps no state but the root folder, so every call reads or writes the disk afresh, and a change
 * made by hand in the folder shows at the next call. Most listing calls walk a folder through
 * files(), which sorts the entries by pathname and skips names starting with a dot. They turn each
 * entry into a row of strings, and table() collects the rows. type() and member() split a name at
 * its last dot, so a.b.sas7bdat gives member a.b and type sas7bdat. Option reads lay the saved
 * file over the defaults file, so resetOption drops a key and its default shows again, and load()
 * gives empty properties for a missing file rather than failing. New libraries, temporary folders
 * and bundles are named by fresh(), which tries PREFIX1, PREFIX2 and so on until mkdir succeeds.
 */
package stubs.metadata;

import com.ralnoro.ibiomatics.datadefexplorer.server.MetadataServer;
import com.ralnoro.ibiomatics.datadefexplorer.server.MetadataServerInterface;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stands in for the metadata server (MetadataServerInterface), which can't be had here. It answers
 * every call from a folder of this machine; paths given to it are relative to that folder:
 * <pre>
 * options/CATEGORY/TYPE.properties           options set (setOption/s, reset*)
 * options/CATEGORY/TYPE.defaults.properties  their defaults (reset* goes back to them)
 * registry/USER.properties                   registry user options
 * libraries/LIBREF/MEMBER.TYPE               libraries and members (a format catalog: TYPE sas7bcat, as text)
 * reports/NAME.properties                    reports: title, description, folder, pattern (glob)
 * filetypes.properties                       file type = category
 * actions/FILETYPE.properties                action = label;  settings/ACTION.properties: settings
 * temp/, work/LIBREF/, bundles/NAME/         made by the temporary library, working folder and bundle calls
 * </pre>
 * start() exports it on 127.0.0.1 (as MetadataServer, so that RMI hands out MetadataServer_Stub)
 * and binds it in a registry there under NAME.
 */
public class FolderMetadataServer implements MetadataServerInterface
{
    public static final String NAME = "MetadataServer";

    private final File root;

    public FolderMetadataServer(File root)
    {
	this.root = root;
    }

    /** java stubs.metadata.FolderMetadataServer FOLDER PORT: serves until stopped. */
    public static void main(String[] args) throws Exception
    {
	start(new File(args[0]), Integer.parseInt(args[1]));
	System.out.println("Metadata server stand-in on rmi://127.0.0.1:" + args[1] + "/" + NAME + " over " + new File(args[0]).getAbsolutePath());
	Thread.currentThread().join();
    }

    /**
     * Exports a server over the folder on 127.0.0.1 and binds it in a new registry on the port.
     */
    public static Registry start(File folder, int port) throws Exception
    {
	System.setProperty("java.rmi.server.hostname", "127.0.0.1");
	RMIServerSocketFactory loopback = p -> new ServerSocket(p, 0, InetAddress.getLoopbackAddress());
	Registry registry = LocateRegistry.createRegistry(port, null, loopback);
	registry.bind(NAME, UnicastRemoteObject.exportObject(new MetadataServer(folder), 0, null, loopback));
	return registry;
    }

    // ---- options

    private File optionsFile(String category, String type, String suffix)
    {
	return new File(root, "options/" + category + "/" + type + suffix + ".properties");
    }

    private Properties options(String category, String type) throws IOException
    {
	Properties p = load(optionsFile(category, type, ".defaults"));
	p.putAll(load(optionsFile(category, type, "")));
	return p;
    }

    public String[][] getRegistryUserOptions(String registryUser, String option) throws Exception
    {
	Properties p = load(new File(root, "registry/" + registryUser + ".properties"));
	if (option != null) {
	    p.keySet().retainAll(Arrays.asList(option));
	}
	return rows(p);
    }

    public String[][] getOptions(String category, String type) throws Exception
    {
	return rows(options(category, type));
    }

    public String getOption(String category, String type, String option) throws Exception
    {
	return options(category, type).getProperty(option);
    }

    public void setOptions(String category, String type, String[][] optionvalues) throws Exception
    {
	File f = optionsFile(category, type, "");
	Properties p = load(f);
	for (String[] row : optionvalues) {
	    p.setProperty(row[0], row[1]);
	}
	store(p, f);
    }

    public void setOption(String category, String type, String option, String value) throws Exception
    {
	setOptions(category, type, new String[][] {{option, value}});
    }

    public String[][] resetOptions(String category, String type) throws Exception
    {
	optionsFile(category, type, "").delete();
	return getOptions(category, type);
    }

    public String resetOption(String category, String type, String option) throws Exception
    {
	File f = optionsFile(category, type, "");
	Properties p = load(f);
	p.remove(option);
	store(p, f);
	return getOption(category, type, option);
    }

    // ---- files

    /** Reads from the offset up to bytesToRead bytes (all the rest when it is 0 or less). */
    public byte[] fileRead(String filename, long offset, int bytesToRead) throws Exception
    {
	try (RandomAccessFile f = new RandomAccessFile(file(filename), "r")) {
	    long n = Math.max(0, f.length() - offset);
	    byte[] b = new byte[(int) (bytesToRead > 0 ? Math.min(n, bytesToRead) : n)];
	    f.seek(offset);
	    f.readFully(b);
	    return b;
	}
    }

    public void fileWrite(String filename, byte[] outFile, boolean append) throws Exception
    {
	File f = file(filename);
	f.getParentFile().mkdirs();
	try (OutputStream out = new FileOutputStream(f, append)) {
	    out.write(outFile);
	}
    }

    /** The entries of each folder; with "SAS" only the files of type sas... */
    public String[][] getContents(String[] folders, String dirOrSAS) throws Exception
    {
	List rows = new ArrayList();
	for (String folder : folders) {
	    File dir = file(folder);
	    if (!dir.isDirectory()) {
		throw new FileNotFoundException(folder + " is not a folder");
	    }
	    for (File f : files(dir)) {
		if (!"SAS".equalsIgnoreCase(dirOrSAS) || (f.isFile() && type(f).startsWith("sas"))) {
		    rows.add(new String[] {f.getName(), f.isDirectory() ? "DIR" : type(f), String.valueOf(f.length()), modified(f)});
		}
	    }
	}
	return table(rows);
    }

    public String[] getCurrentContentsColumnHeaders()
    {
	return new String[] {"Name", "Type", "Size", "Modified"};
    }

    public String getServerFileAsString(String filename) throws Exception
    {
	return text(file(filename));
    }

    public String getSASLogAsString(String folder) throws Exception
    {
	return text(firstOfType(folder, "log"));
    }

    public String getSASLog(String folder) throws Exception
    {
	return "<pre>" + html(getSASLogAsString(folder)) + "</pre>";
    }

    public String getSourceCode(String folder) throws Exception
    {
	return text(firstOfType(folder, "sas"));
    }

    /** Lists the attributes that differ between two files, one line each; empty when none do. */
    public String compareMetadata(String[] files) throws Exception
    {
	File a = file(files[0]), b = file(files[1]);
	if (!a.isFile() || !b.isFile()) {
	    throw new FileNotFoundException((a.isFile() ? files[1] : files[0]) + " is not a file");
	}
	StringBuilder s = new StringBuilder();
	if (!type(a).equals(type(b))) {
	    s.append("Type: ").append(type(a)).append(" | ").append(type(b)).append('\n');
	}
	if (a.length() != b.length()) {
	    s.append("Size: ").append(a.length()).append(" | ").append(b.length()).append('\n');
	}
	if (!Arrays.equals(Files.readAllBytes(a.toPath()), Files.readAllBytes(b.toPath()))) {
	    s.append("Contents: differ\n");
	}
	return s.toString();
    }

    public String getOSFileSeparator()
    {
	return File.separator;
    }

    // ---- libraries and members

    private File library(String libref) throws FileNotFoundException
    {
	File d = new File(root, "libraries/" + libref);
	if (!d.isDirectory()) {
	    throw new FileNotFoundException("Library " + libref + " is not assigned");
	}
	return d;
    }

    /** The librefs named, or all when none are. */
    private List librefs(String[] librefs)
    {
	if (librefs != null && librefs.length > 0) {
	    return Arrays.asList(librefs);
	}
	List all = new ArrayList();
	for (File d : files(new File(root, "libraries"))) {
	    all.add(d.getName());
	}
	return all;
    }

    public String[][] getLibraries(String[] librefs) throws Exception
    {
	List rows = new ArrayList();
	for (Object libref : librefs(librefs)) {
	    File d = library((String) libref);
	    rows.add(new String[] {d.getName(), d.getAbsolutePath(), String.valueOf(files(d).length)});
	}
	return table(rows);
    }

    public String[] getCurrentLibrariesColumnHeaders()
    {
	return new String[] {"Libref", "Path", "Members"};
    }

    /** LIBREF=last change, the latest of the library folder and its members. */
    public String[] getLibraryTimeStamp() throws Exception
    {
	List stamps = new ArrayList();
	for (Object libref : librefs(null)) {
	    File d = library((String) libref);
	    long last = d.lastModified();
	    for (File f : files(d)) {
		last = Math.max(last, f.lastModified());
	    }
	    stamps.add(libref + "=" + Instant.ofEpochMilli(last));
	}
	return (String[]) stamps.toArray(new String[0]);
    }

    /** The members of each library, only those of the given types (blank or comma separated) if any. */
    public String[][] getMembers(String[] librefs, String types) throws Exception
    {
	List wanted = types == null || types.isBlank() ? null : Arrays.asList(types.toLowerCase().split("[ ,]+"));
	List rows = new ArrayList();
	for (Object libref : librefs(librefs)) {
	    for (File f : files(library((String) libref))) {
		if (f.isFile() && (wanted == null || wanted.contains(type(f)))) {
		    rows.add(new String[] {(String) libref, member(f), type(f), String.valueOf(f.length()), modified(f)});
		}
	    }
	}
	return table(rows);
    }

    public String[] getCurrentMembersColumnHeaders()
    {
	return new String[] {"Libref", "Member", "Type", "Size", "Modified"};
    }

    /** Name, type, size, change and path of each member LIBREF/MEMBER.TYPE. */
    public String[][] getDatasetAttributes(String[] members) throws Exception
    {
	List rows = new ArrayList();
	for (String m : members) {
	    int slash = m.indexOf('/');
	    File f = new File(library(m.substring(0, Math.max(slash, 0))), m.substring(slash + 1));
	    if (!f.isFile()) {
		throw new FileNotFoundException("No member " + m);
	    }
	    rows.add(new String[] {member(f), type(f), String.valueOf(f.length()), modified(f), f.getAbsolutePath()});
	}
	return table(rows);
    }

    public String getLibraryPath(String libref) throws Exception
    {
	File d = new File(root, "libraries/" + libref);
	return d.isDirectory() ? d.getAbsolutePath() : null;
    }

    /** A new empty library LIBREFPREFIXn. */
    public String allocateLibrary(String librefPrefix) throws Exception
    {
	return fresh(new File(root, "libraries"), librefPrefix.toUpperCase()).getName();
    }

    /** A new empty folder temp/PATHPREFIXn; its path is returned. */
    public String allocateNewTempLib(String pathPrefix) throws Exception
    {
	return fresh(new File(root, "temp"), pathPrefix).getAbsolutePath();
    }

    public String createNewTempLib() throws Exception
    {
	return allocateNewTempLib("lib");
    }

    public void removeTempLib(String path) throws Exception
    {
	delete(new File(path));
    }

    public String getWorkingFolder(String libref) throws Exception
    {
	File d = new File(root, "work/" + libref);
	d.mkdirs();
	return d.getAbsolutePath();
    }

    // ---- format catalogs (LIBREF.CATALOG is the text member libraries/LIBREF/CATALOG.sas7bcat)

    private File catalog(String name) throws FileNotFoundException
    {
	int dot = name.indexOf('.');
	return new File(library(name.substring(0, Math.max(dot, 0))), name.substring(dot + 1) + ".sas7bcat");
    }

    public String[][] getAllocatedFormatCatalogs(String[] librefs) throws Exception
    {
	String[][] members = getMembers(librefs, "sas7bcat");
	String[][] rows = new String[members.length][];
	for (int i = 0; i < rows.length; i++) {
	    rows[i] = new String[] {members[i][0], members[i][0] + "." + members[i][1]};
	}
	return rows;
    }

    public String getSASFormatRanges(String[] catalogs) throws Exception
    {
	StringBuilder s = new StringBuilder();
	for (String c : catalogs) {
	    s.append(text(catalog(c)));
	}
	return s.toString();
    }

    /** True when the catalog LIBREF.CATALOG is there to convert. */
    public boolean attemptCatalogConversion(String catalog) throws Exception
    {
	return catalog(catalog).isFile();
    }

    public String[] getFmtSearch() throws Exception
    {
	String s = getOption("system", "fmtsearch", "FMTSEARCH");
	return s == null || s.isBlank() ? new String[0] : s.trim().split("\\s+");
    }

    public String setFmtSearch(String[] locations) throws Exception
    {
	String s = String.join(" ", locations);
	setOption("system", "fmtsearch", "FMTSEARCH", s);
	return s;
    }

    // ---- reports

    private Properties report(String name) throws IOException
    {
	File f = new File(root, "reports/" + name + ".properties");
	if (!f.isFile()) {
	    throw new FileNotFoundException("No report " + name);
	}
	return load(f);
    }

    public String[][] getAvailableReports() throws Exception
    {
	List rows = new ArrayList();
	for (File f : files(new File(root, "reports"))) {
	    Properties p = load(f);
	    rows.add(new String[] {member(f), p.getProperty("title", ""), p.getProperty("description", "")});
	}
	return table(rows);
    }

    public String[] getAvailableReportsColumnHeaders()
    {
	return new String[] {"Report", "Title", "Description"};
    }

    public String[][] getAvailableReportsShortList() throws Exception
    {
	String[][] rows = getAvailableReports();
	for (int i = 0; i < rows.length; i++) {
	    rows[i] = Arrays.copyOf(rows[i], 2);
	}
	return rows;
    }

    public String[] getAvailableReportsColumnHeadersShortList()
    {
	return Arrays.copyOf(getAvailableReportsColumnHeaders(), 2);
    }

    public String[][] getReportOptions(String name) throws Exception
    {
	return rows(report(name));
    }

    public String[][] getGenericReportOptions() throws Exception
    {
	return getOptions("report", "generic");
    }

    public String getGenericReportOption(String option) throws Exception
    {
	return getOption("report", "generic", option);
    }

    /**
     * The files of each report's folder that match its pattern and, when the filters hold one, the
     * glob under "name".
     */
    public String[][] runReport(Hashtable filters, String[] reports) throws Exception
    {
	Object nameFilter = filters == null ? null : filters.get("name");
	List rows = new ArrayList();
	for (String name : reports) {
	    Properties r = report(name);
	    for (File f : files(file(r.getProperty("folder", ".")))) {
		if (f.isFile() && glob(r.getProperty("pattern", "*"), f.getName()) && (nameFilter == null || glob((String) nameFilter, f.getName()))) {
		    rows.add(new String[] {name, f.getName(), String.valueOf(f.length()), modified(f)});
		}
	    }
	}
	return table(rows);
    }

    public String[] getTableModelHeaders()
    {
	return new String[] {"Report", "Name", "Size", "Modified"};
    }

    public String runHTMLReport(Hashtable filters, String[] reports) throws Exception
    {
	StringBuilder s = new StringBuilder("<table>\n<tr>");
	for (String h : getTableModelHeaders()) {
	    s.append("<th>").append(html(h)).append("</th>");
	}
	for (String[] row : runReport(filters, reports)) {
	    s.append("</tr>\n<tr>");
	    for (String v : row) {
		s.append("<td>").append(html(v)).append("</td>");
	    }
	}
	return s.append("</tr>\n</table>\n").toString();
    }

    // ---- file types and actions

    public String[][] getSupportedFileTypes() throws Exception
    {
	return rows(load(new File(root, "filetypes.properties")));
    }

    public String getCategoryFromFileType(String fileType) throws Exception
    {
	return load(new File(root, "filetypes.properties")).getProperty(fileType);
    }

    public String[][] getFileTypeActions(String fileType) throws Exception
    {
	return rows(load(new File(root, "actions/" + fileType + ".properties")));
    }

    public String[][] getActionSettings(String action) throws Exception
    {
	return rows(load(new File(root, "settings/" + action + ".properties")));
    }

    /** User, size and change of each registry file. */
    public String[][] getRegistryFileInfo() throws Exception
    {
	List rows = new ArrayList();
	for (File f : files(new File(root, "registry"))) {
	    rows.add(new String[] {member(f), String.valueOf(f.length()), modified(f)});
	}
	return table(rows);
    }

    // ---- bundles

    private File bundle(String name) throws FileNotFoundException
    {
	File d = new File(root, "bundles/" + name);
	if (!d.isDirectory()) {
	    throw new FileNotFoundException("No bundle " + name);
	}
	return d;
    }

    public String startBundle() throws Exception
    {
	return fresh(new File(root, "bundles"), "bundle").getName();
    }

    /** A new bundle holding a copy of the file (its path taken relative to the folder). */
    public String startBundle(FileInfo fileInfo) throws Exception
    {
	File f = file(fileInfo.getPath());
	if (!f.isFile()) {
	    throw new FileNotFoundException(fileInfo.getPath() + " (No such file)");
	}
	String name = startBundle();
	Files.copy(f.toPath(), new File(bundle(name), f.getName()).toPath());
	return name;
    }

    public void stopBundle(String name) throws Exception
    {
	delete(bundle(name));
	new File(root, "bundles/" + name + ".zip").delete();
    }

    /** One table per file of the bundle: name, size, modified. */
    public Hashtable[] getBundleManifest(String name) throws Exception
    {
	File[] files = files(bundle(name));
	Hashtable[] manifest = new Hashtable[files.length];
	for (int i = 0; i < files.length; i++) {
	    manifest[i] = new Hashtable();
	    manifest[i].put("name", files[i].getName());
	    manifest[i].put("size", Long.valueOf(files[i].length()));
	    manifest[i].put("modified", modified(files[i]));
	}
	return manifest;
    }

    public String getBundleLocation(String name) throws Exception
    {
	return bundle(name).getAbsolutePath();
    }

    /** Zips the bundle's files into bundles/NAME.zip. */
    public String getBundleZipLocation(String name) throws Exception
    {
	File zip = new File(root, "bundles/" + name + ".zip");
	try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
	    for (File f : files(bundle(name))) {
		out.putNextEntry(new ZipEntry(f.getName()));
		Files.copy(f.toPath(), out);
	    }
	}
	return zip.getAbsolutePath();
    }

    public String getRemotedInterface()
    {
	return MetadataServerInterface.class.getName();
    }

    // ---- helpers

    private File file(String path)
    {
	return new File(root, path);
    }

    /** The sorted entries of a folder, hidden ones left out; none when it isn't there. */
    private static File[] files(File dir)
    {
	File[] f = dir.listFiles(x -> !x.getName().startsWith("."));
	if (f == null) {
	    return new File[0];
	}
	Arrays.sort(f);
	return f;
    }

    private File firstOfType(String folder, String type) throws FileNotFoundException
    {
	for (File f : files(file(folder))) {
	    if (f.isFile() && type(f).equals(type)) {
		return f;
	    }
	}
	throw new FileNotFoundException("No ." + type + " file in " + folder);
    }

    /** The first free folder PREFIXn (n from 1), made. */
    private static File fresh(File parent, String prefix)
    {
	parent.mkdirs();
	for (int n = 1; ; n++) {
	    File d = new File(parent, prefix + n);
	    if (d.mkdir()) {
		return d;
	    }
	}
    }

    private static String type(File f)
    {
	int dot = f.getName().lastIndexOf('.');
	return dot < 0 ? "" : f.getName().substring(dot + 1).toLowerCase();
    }

    private static String member(File f)
    {
	int dot = f.getName().lastIndexOf('.');
	return dot < 0 ? f.getName() : f.getName().substring(0, dot);
    }

    private static String modified(File f)
    {
	return Instant.ofEpochMilli(f.lastModified()).toString();
    }

    private static String text(File f) throws IOException
    {
	try (InputStream in = new FileInputStream(f)) {
	    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
	}
    }

    private static Properties load(File f) throws IOException
    {
	Properties p = new Properties();
	if (f.isFile()) {
	    try (InputStream in = new FileInputStream(f)) {
		p.load(in);
	    }
	}
	return p;
    }

    private static void store(Properties p, File f) throws IOException
    {
	f.getParentFile().mkdirs();
	try (OutputStream out = new FileOutputStream(f)) {
	    p.store(out, null);
	}
    }

    /** {key, value} rows sorted by key. */
    private static String[][] rows(Properties p)
    {
	List rows = new ArrayList();
	for (Object e : new TreeMap(p).entrySet()) {
	    rows.add(new String[] {(String) ((Map.Entry) e).getKey(), (String) ((Map.Entry) e).getValue()});
	}
	return table(rows);
    }

    private static String[][] table(List rows)
    {
	return (String[][]) rows.toArray(new String[0][]);
    }

    private static boolean glob(String pattern, String name)
    {
	return name.matches(("\\Q" + pattern + "\\E").replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q"));
    }

    private static String html(String s)
    {
	return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void delete(File f)
    {
	File[] children = f.listFiles();
	if (children != null) {
	    for (File c : children) {
		delete(c);
	    }
	}
	f.delete();
    }
}
