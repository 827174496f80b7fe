/*
 * Builds an object graph from a properties file and answers the platform's repository queries from
 * it. The constructor reads the file once. For each server it builds a chain LogicalServer to
 * ServerComponent to TCPIPConnection to Login, and hangs an optional ServerContext holding an
 * OLAPSchema off the server. When rolap.sources is set, it also adds a ROLAP Transformation under
 * the BIP Service component. search finds servers and that component, and newMetadata makes new
 * transformations and documents. An update through any object calls save, which copies the ROLAP
 * settings into the shared properties and rewrites the whole file.
 */
package com.ralnoro.services.information;

import com.ralnoro.metadata.remote.AssociationList;
import com.ralnoro.metadata.remote.AuthenticationDomain;
import com.ralnoro.metadata.remote.Document;
import com.ralnoro.metadata.remote.LogicalServer;
import com.ralnoro.metadata.remote.Login;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.OLAPSchema;
import com.ralnoro.metadata.remote.ServerComponent;
import com.ralnoro.metadata.remote.ServerContext;
import com.ralnoro.metadata.remote.SoftwareComponent;
import com.ralnoro.metadata.remote.TCPIPConnection;
import com.ralnoro.metadata.remote.Transformation;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.metadata.MetadataInterface;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * A metadata repository held in memory and kept in a properties file of the platform's
 * configuration (repository.name, .base, .host, .port, .domain; servers=name,...; per server
 * server.NAME.class, .host, .port, .user, .password, .context, .schema; the BIP ROLAP Service as
 * rolap.sources=name,... and rolap.path). It holds the BIP Service software component, the
 * logical servers with their connection, login, server context and OLAP schema, and the ROLAP
 * service transformation with its source servers and OLAPDataPath document. Writing an object
 * back (update, updateMetadataAll) rewrites the file.
 */
public class InMemoryRepository implements OMIRepositoryInterface {

	/**
	 * The class identifier by which search finds the BIP Service component.
	 */
	public static final String BIP_SERVICE_CLASS = "E5F27790-2149-11D6-8828-AA0004006D06";

	private final File _file;
	private final Properties _properties = new Properties();
	private final Entity _bipService;
	private final List _servers = new ArrayList();

	/** Reads the repository from the file; the file names no repository: null. */
	public static InMemoryRepository load(File file) throws IOException {
		InMemoryRepository repository = new InMemoryRepository(file);
		// A file without repository.name yields null, and ServiceLoader then deploys no
		// repository.
		return repository._properties.getProperty("repository.name") == null ? null : repository;
	}

	private InMemoryRepository(File file) throws IOException {
		_file = file;
		// The file is read only here; save later writes _properties back over it.
		try (Reader in = new FileReader(file)) {
			_properties.load(in);
		}
		_bipService = new Entity("SoftwareComponent", "BIP Service");
		// Only this component gets a fixed class identifier; every other entity keeps the empty
		// default unless set from the file.
		_bipService._classIdentifier = BIP_SERVICE_CLASS;
		String[] names = list("servers");
		for (int i = 0; i < names.length; i++) {
			String key = "server." + names[i] + ".";
			Entity server = new Entity("LogicalServer", names[i]);
			// A missing class stays empty, which PlatformConnectionFactory replaces with its
			// default server class.
			server._classIdentifier = _properties.getProperty(key + "class", "");
			Entity connection = new Entity("TCPIPConnection", names[i]);
			connection._host = _properties.getProperty(key + "host");
			// A missing port reads as 0; a non-numeric one throws NumberFormatException out of
			// load.
			connection._port = Integer.parseInt(_properties.getProperty(key + "port", "0"));
			// Each server gets exactly one connection and one login. The login goes into the
			// connection's own list because the connection also serves as its own authentication
			// domain.
			Entity login = new Entity("Login", names[i]);
			login._user = _properties.getProperty(key + "user");
			login._password = _properties.getProperty(key + "password");
			connection._list.add(login);
			Entity component = new Entity("ServerComponent", names[i]);
			component._list.add(connection);
			server._list.add(component);
			// The context goes into _usedBy, not _list, because _list is what the connection
			// factory reads as using components; a schema given without a context is dropped.
			if (_properties.getProperty(key + "context") != null) {
				Entity context = new Entity("ServerContext", _properties.getProperty(key + "context"));
				if (_properties.getProperty(key + "schema") != null)
					context._list.add(new Entity("OLAPSchema", _properties.getProperty(key + "schema")));
				server._usedBy.add(context);
			}
			_servers.add(server);
		}
		if (_properties.getProperty("rolap.sources") != null) {
			Entity rolap = new Entity("Transformation", "BIP ROLAP Service");
			String[] sources = list("rolap.sources");
			for (int i = 0; i < sources.length; i++) {
				// A source name with no matching server entry is skipped. For example, with
				// servers=A,B and rolap.sources=B,C, the transformation gets only B.
				Entity source = server(sources[i]);
				if (source != null)
					rolap._list.add(source);
			}
			if (_properties.getProperty("rolap.path") != null) {
				Entity path = new Entity("Document", "OLAPDataPath");
				path._uri = _properties.getProperty("rolap.path");
				rolap._usedBy.add(path);
			}
			_bipService._list.add(rolap);
		}
	}

	private String[] list(String key) {
		String value = _properties.getProperty(key, "").trim();
		// Splits on commas and trims the spaces around them, so " a , b " gives [a, b]; an unset
		// or blank key gives an empty array rather than one empty name.
		return value.length() == 0 ? new String[0] : value.split("\\s*,\\s*");
	}

	private Entity server(String name) {
		for (Iterator i = _servers.iterator(); i.hasNext();) {
			Entity server = (Entity) i.next();
			// Names are compared exactly and the first match wins.
			if (server._name.equals(name))
				return server;
		}
		return null;
	}

	/** Writes the ROLAP service (its source servers and data path) back to the file. */
	private synchronized void save() throws MdException {
		// Only transformations are written back; server entries keep the values loaded from the
		// file. With several transformations, each one overwrites rolap.sources, so the last one's
		// sources are kept.
		for (Iterator i = _bipService._list.iterator(); i.hasNext();) {
			Entity rolap = (Entity) i.next();
			StringBuilder sources = new StringBuilder();
			for (Iterator s = rolap._list.iterator(); s.hasNext();)
				sources.append(sources.length() == 0 ? "" : ",").append(((Entity) s.next())._name);
			_properties.setProperty("rolap.sources", sources.toString());
			// When several documents hang off a transformation, the last one's URI is stored.
			for (Iterator d = rolap._usedBy.iterator(); d.hasNext();)
				_properties.setProperty("rolap.path", String.valueOf(((Entity) d.next())._uri));
		}
		// Properties.store rewrites the whole file, so comments and key order from the original
		// are not kept.
		try (Writer out = new FileWriter(_file)) {
			_properties.store(out, "Platform metadata repository");
		} catch (IOException e) {
			throw new MdException(e, "Cannot write " + _file);
		}
	}

	public String getName() {
		return _properties.getProperty("repository.name");
	}

	public String getHost() {
		return _properties.getProperty("repository.host");
	}

	public int getPort() {
		return Integer.parseInt(_properties.getProperty("repository.port", "0"));
	}

	public String getDomain() {
		return _properties.getProperty("repository.domain", "DefaultAuth");
	}

	public String getBase() {
		return _properties.getProperty("repository.base", "A0000001.A0000001");
	}

	public String getDefaultRepositoryId() {
		// The default repository id is the base, the same value every entity reports as its
		// repository id.
		return getBase();
	}

	/** The software components (by ClassIdentifier) or logical servers (by Name) that match. */
	public List search(Filter filter) {
		List result = new ArrayList();
		// Works on a copy, so appending the component does not change _servers.
		List candidates = new ArrayList(_servers);
		candidates.add(_bipService);
		for (Iterator i = candidates.iterator(); i.hasNext();) {
			Entity e = (Entity) i.next();
			// Only the filter's attribute, type and value are used. A ClassIdentifier filter
			// compares class identifiers, and any other attribute compares names. For example,
			// type SoftwareComponent with ClassIdentifier BIP_SERVICE_CLASS finds the component.
			String value = "ClassIdentifier".equals(filter.getAttribute()) ? e._classIdentifier : e._name;
			if (e._type.equals(filter.getType()) && filter.getValue().equals(value))
				result.add(e);
		}
		return result;
	}

	/** A new transformation or document; it joins the repository when its owner is written. */
	public MetadataInterface newMetadata(String repositorySuffix, String name, String type) throws ServiceException {
		// Any other type throws ServiceException.
		if (!type.equals("Transformation") && !type.equals("Document"))
			throw new ServiceException("No new metadata of type " + type + " can be made here.");
		return new Entity(type, name);
	}

	/**
	 * One metadata object of the repository; its type says which of the interfaces it serves.
	 * _list holds its main association (components, connections, logins, sources, schemas,
	 * transformations) and _usedBy the other (server contexts, documents).
	 */
	private class Entity implements MetadataInterface, SoftwareComponent, Transformation, Document, LogicalServer,
			ServerComponent, TCPIPConnection, AuthenticationDomain, Login, ServerContext, OLAPSchema {

		final String _type;
		final String _name;
		/**
		 * Which of these fields hold a value depends on _type: host and port for connections, user
		 * and password for logins, and uri for documents.
		 */
		String _classIdentifier = "", _host, _user, _password, _uri, _description;
		int _port;
		final Associations _list = new Associations(), _usedBy = new Associations();

		Entity(String type, String name) {
			_type = type;
			_name = name;
		}

		public String getName() {
			return _name;
		}

		public void setDescription(String description) {
			_description = description;
		}

		public Object getRepositoryEntity() {
			// The entity is its own repository object, so callers that cast the result to a
			// metadata interface get this same object.
			return this;
		}

		public void update() throws ServiceException {
			try {
				// Any update rewrites the whole file via save, whichever entity it is called on.
				save();
			} catch (MdException e) {
				throw new ServiceException(e, e.getMessage());
			}
		}

		public void updateMetadataAll() throws MdException {
			save();
		}

		public AssociationList getCustomizedTransformations() {
			return _list;
		}

		/**
		 * The fetch flag changes nothing: the same live list comes back either way, and adding a
		 * transformation to it is how the transformation joins the component.
		 */
		public AssociationList getCustomizedTransformations(boolean fetch) {
			return _list;
		}

		public void setDesc(String description) {
			_description = description;
		}

		public AssociationList getDocuments() {
			return _usedBy;
		}

		public AssociationList getTransformationSources(boolean fetch) {
			return _list;
		}

		public String getURI() {
			return _uri;
		}

		public void setURI(String uri) {
			_uri = uri;
		}

		public String getRepositoryID() {
			// Every entity reports the repository base as its id.
			return getBase();
		}

		public String getClassIdentifier() {
			return _classIdentifier;
		}

		public AssociationList getUsingComponents() {
			return _list;
		}

		public AssociationList getUsedByComponents(boolean fetch) {
			return _usedBy;
		}

		public AssociationList getSourceConnections() {
			return _list;
		}

		public String getHostName() {
			return _host;
		}

		public int getPort() {
			return _port;
		}

		public AuthenticationDomain getDomain() {
			// A connection serves as its own authentication domain, so getLogins returns the
			// connection's _list, which holds its login.
			return this;
		}

		public AssociationList getLogins() {
			return _list;
		}

		public String getUserID() {
			return _user;
		}

		public String getPassword() {
			return _password;
		}

		public AssociationList getDataPackages(boolean fetch) {
			return _list;
		}

		public String toString() {
			return _type + " " + _name;
		}
	}

	/**
	 * An ArrayList that also meets AssociationList; size, get, add, remove and iterator all come
	 * from ArrayList.
	 */
	private static class Associations extends ArrayList implements AssociationList {
	}
}
