/*
 * Exposes the catalog of an LDAP directory through the JDBC metadata calls. The constructor opens
 * one JNDI directory context from the connection properties, and every later search runs on that
 * context through getContextData. Each search is rooted at "cn=SAS," joined to baseDN. getSchemas
 * lists saslibref values. getTables first turns a schema pattern into sasLibrary DNs, then
 * searches sasTable entries that refer to each DN. getColumns goes one level further and searches
 * sasColumn entries beneath each matched table DN. Each search result's relative name is joined
 * with the search base to give a full DN. Failures become localized SQLExceptions.
 */
package com.ralnoro.rio;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class LDAPDatabaseMetaData extends MVADatabaseMetaData {

	/**
	 * This is the same JNDI factory class name that the constructor and authenticateUser put into
	 * their environments as a literal.
	 */
	public static final String INITCTX = "com.sun.jndi.ldap.LdapCtxFactory";

	private MVAConnection connection;

	private ResultSet resultset;

	/**
	 * Taken from the baseDN property. Catalog searches use "cn=SAS," plus this value as their
	 * base. If the property is absent, StringBuffer.append writes the text "null" into that base.
	 */
	private String baseContext;

	private String providerUrl;

	/**
	 * Only "simple", in any case, sends the principal and credentials. Null, "none" or any other
	 * value connects anonymously.
	 */
	private String securityAuthentication;

	/**
	 * Used only for simple binds. authenticateUser overwrites it with the full DN it finds.
	 */
	private String securityPrincipal;

	private String securityCredentials;

	/**
	 * Set once by the constructor and used by every search. If it cannot be created, the
	 * constructor throws, so no instance exists without it.
	 */
	private DirContext initialContext;

	private int vendorCode;

	private String messageIndex;

	String m_errorMsg;

	/**
	 * Opens the directory context eagerly. A bad provider URL or a rejected bind therefore
	 * surfaces here as localized error 9, carrying the underlying message.
	 */
	public LDAPDatabaseMetaData(MVAConnection connection,
			Properties connectionProps) throws SQLException {
		super(connection);

		resultset = null;

		m_errorMsg = null;

		baseContext = connectionProps.getProperty("baseDN");

		providerUrl = connectionProps
				.getProperty("ldapProviderUrl");

		securityAuthentication = connectionProps
				.getProperty("authentication");

		securityPrincipal = connectionProps
				.getProperty("ldapUserName");

		securityCredentials = connectionProps
				.getProperty("ldapPassword");

		String exceptionMsg = null;

		try {
			// These keys are the literal values of the javax.naming.Context constants for the
			// factory, the provider URL, the authentication mechanism and the credentials.
			Hashtable env = new Hashtable(5, 0.75F);
			env.put("java.naming.factory.initial",
					"com.sun.jndi.ldap.LdapCtxFactory");
			env.put("java.naming.provider.url", providerUrl);
			if (securityAuthentication == null
					|| securityAuthentication.equalsIgnoreCase("none")) {
				env.put("java.naming.security.authentication", "none");
			} else if (securityAuthentication.equalsIgnoreCase("simple")) {
				env.put("java.naming.security.authentication", "simple");
				env.put("java.naming.security.principal", securityPrincipal);
				env.put("java.naming.security.credentials", securityCredentials);
			} else {
				// An unrecognised mechanism name falls back to an anonymous connection instead of
				// failing.
				env.put("java.naming.security.authentication", "none");
			}
			// With the LDAP factory, creating the context connects and binds, so a refused bind
			// throws NamingException here.
			initialContext = new InitialDirContext(env);
		} catch (NamingException ne) {
			exceptionMsg = ne.getMessage();
		} catch (Exception e) {
			// If the exception has no message, toString is used, so the localized error always
			// gets some text.
			exceptionMsg = e.getMessage() != null ? e.getMessage() : e.toString();
		}
		// The error is raised outside the try block; otherwise the catch for Exception would catch
		// the SQLException that throwLocalizedException throws.
		if (exceptionMsg != null) {
			MVALocalizedError
					.throwLocalizedException(
							9,
							new Object[] { exceptionMsg });
		}
	}

	/**
	 * Needs no directory access. It always returns one row holding "TABLE".
	 */
	public ResultSet getTableTypes() throws SQLException {

		LDAPTableTypesResultSet tableTypes = null;
		try {
			tableTypes = new LDAPTableTypesResultSet("TABLE");
		} catch (Exception e) {
			MVALocalizedError.throwLocalizedException(
					10,
					null, e);
		}

		return tableTypes;
	}

	/**
	 * Returns one row for each distinct sasmembername in each library that matches schemaPattern.
	 * A pattern is translated only when it is null, empty or exactly "%", and then it becomes the
	 * LDAP "*". Any other '%' goes to the filter as a plain character, so "EMP%" matches only that
	 * literal name.
	 */
	public ResultSet getTables(String catalog, String schemaPattern,
			String tableNamePattern, String types[]) throws SQLException {

		String exceptionMsg = null;
		Vector rows = new Vector();
		LDAPTablesResultSet tableRS = null;

		if (schemaPattern == null || schemaPattern.length() == 0
				|| schemaPattern.equals("%")) {
			schemaPattern = "*";
		}

		if (tableNamePattern == null || tableNamePattern.length() == 0
				|| tableNamePattern.equals("%")) {
			tableNamePattern = "*";
		}

		try {

			// The schema pattern is matched against saslibref with its wildcards kept, and each
			// match yields a full library DN.
			Vector SASLibrarydns = getSASLibrarydn(schemaPattern);

			for (int i = 0; i < SASLibrarydns.size(); i++) {

				// tableNames is reset for each library. A name repeated inside one library is
				// dropped, but the same name in two libraries gives two rows.
				Vector tableNames = new Vector();
				String baseDN = new StringBuffer("cn=SAS,").append(baseContext)
						.toString();
				// For example, the DN "cn=lib1,cn=SAS,o=x" with the pattern "*" gives
				// "(&(objectclass=sasTable)(saslibrarydn=cn=lib1,cn=SAS,o=x)(sasmembername=*))".
				// The DN is escaped without wildcards, so a '*' inside it matches literally.
				String filter = new StringBuffer("(&")
						.append("(objectclass=sasTable)").append("(saslibrarydn=")
						.append(escapeFilterValue((String) SASLibrarydns.elementAt(i), false))
						.append(")")
						.append("(sasmembername=").append(escapeFilterValue(tableNamePattern, true)).append("))").toString();
				SearchControls cons = new SearchControls();
				cons.setSearchScope(SearchControls.SUBTREE_SCOPE);
				// getContextData reports a failed search as an SQLException. The catch for
				// Exception below rewraps that as error 11, using its message.
				NamingEnumeration ne = getContextData(baseDN, filter, cons);
				while (ne != null && ne.hasMore()) {
					SearchResult result = (SearchResult) ne.next();
					if (result != null) {
						Attributes attsSASTable = result.getAttributes();
						if (attsSASTable != null) {
							Attribute attSASMemberName = attsSASTable
									.get("sasmembername");
							if (attSASMemberName != null) {
								// Attribute.get returns one value, so only one name per entry is
								// used even if sasmembername has several values.
								Object SASMemberName = attSASMemberName.get();
								if (!tableNames.contains(SASMemberName)) {
									tableNames.addElement(SASMemberName);
									// The six values follow the column order of
									// LDAPTablesResultSet: null catalog, libref, table name,
									// "TABLE", the entry's full DN in the comment slot, and null
									// for TABLE_PASS.
									Vector rowItems = new Vector();
									rows.addElement(rowItems);
									rowItems.addElement(null);
									// getSASLibref runs another directory search for every
									// accepted table.
									rowItems.addElement(getSASLibref((String) SASLibrarydns
											.elementAt(i)));
									rowItems.addElement(SASMemberName);
									rowItems.addElement("TABLE");
									// getName is relative to the search base, so appending "," and
									// baseDN gives the entry's full DN.
									rowItems.addElement((new StringBuffer(
											result.getName())).append(",")
											.append(baseDN).toString());
									rowItems.addElement(null);
								}
							}
						}
					}

				}

			}

			// Built even when rows is empty, which yields an empty result set rather than null.
			tableRS = new LDAPTablesResultSet(rows);
		} catch (NamingException ne) {
			exceptionMsg = ne.getMessage();
		} catch (Exception e) {
			exceptionMsg = e.getMessage() != null ? e.getMessage() : e.toString();
		}
		if (exceptionMsg != null) {
			MVALocalizedError
					.throwLocalizedException(
							11,
							new Object[] { exceptionMsg });
		}

		return tableRS;
	}

	/**
	 * Collects the distinct saslibref values of every sasLibrary entry. Unlike getTables, it takes
	 * no pattern and reads all values of a multi-valued attribute through getAll. The duplicate
	 * check scans the whole list, so each added value costs time proportional to the values
	 * already kept.
	 */
	public ResultSet getSchemas() throws SQLException {
		Vector rows = new Vector();
		LDAPSchemaResultSet schemasRS = null;
		try {
			String baseDN = new StringBuffer("cn=SAS,").append(baseContext)
					.toString();
			String filter = "objectclass=sasLibrary";
			SearchControls cons = new SearchControls();
			cons.setSearchScope(SearchControls.SUBTREE_SCOPE);
			NamingEnumeration ne = getContextData(baseDN, filter, cons);
			while (ne != null && ne.hasMore()) {
				SearchResult result = (SearchResult) ne.next();
				if (result != null) {
					Attributes attsSASLibrary = result.getAttributes();
					if (attsSASLibrary != null) {
						Attribute attSASLibref = attsSASLibrary
								.get("saslibref");
						if (attSASLibref != null) {
							for (Enumeration enu = attSASLibref.getAll(); enu
									.hasMoreElements();) {
								Object SASLibrefName = enu.nextElement();
								if (!rows.contains(SASLibrefName)) {
									rows.addElement(SASLibrefName);
								}
							}

						}
					}
				}
			}

			// Any failure, including a search error, becomes error 12 with the cause chained
			// rather than passed as a message argument.
			schemasRS = new LDAPSchemaResultSet(rows);
		} catch (Exception ne) {
			MVALocalizedError
					.throwLocalizedException(
							12,
							null, ne);
		}
		return schemasRS;
	}

	/**
	 * Searches in three nested levels: library DNs from schemaPattern, then table DNs within each
	 * library, then sasColumn entries beneath each table DN. Each row holds eighteen values in the
	 * order of the first eighteen columns of DatabaseMetaData.getColumns. The type-name slot
	 * carries sascolumnformat, and the remarks slot carries the column entry's full DN.
	 */
	public ResultSet getColumns(String catalog, String schemaPattern,
			String tableNamePattern, String columnNamePattern)
			throws SQLException {

		String exceptionMsg = null;
		Vector rows = new Vector();
		LDAPColumnsResultSet columnRS = null;

		if (schemaPattern == null || schemaPattern.length() == 0
				|| schemaPattern.equals("%")) {
			schemaPattern = "*";
		}
		if (tableNamePattern == null || tableNamePattern.length() == 0
				|| tableNamePattern.equals("%")) {
			tableNamePattern = "*";
		}
		if (columnNamePattern == null || columnNamePattern.length() == 0
				|| columnNamePattern.equals("%")) {
			columnNamePattern = "*";
		}

		try {

			Vector SASLibrarydns = getSASLibrarydn(schemaPattern);

			for (int i = 0; i < SASLibrarydns.size(); i++) {

				// Returns one DN for each new member name, so a table name seen earlier in the
				// same library is not searched twice.
				Vector SASTableDNs = getSASTabledn((String) SASLibrarydns.elementAt(i),
						tableNamePattern);
				
				for (int j = 0; j < SASTableDNs.size(); j++) {

					String baseDN = (String) SASTableDNs.elementAt(j);
					String filter = "(&"
							+ "(objectclass=sasColumn)"
							+ "(sascolumnname=" + escapeFilterValue(columnNamePattern, true) + "))";
					SearchControls cons = new SearchControls();
					cons.setSearchScope(SearchControls.SUBTREE_SCOPE);
					NamingEnumeration ne = getContextData(baseDN, filter,
							cons);
					// The ordinal restarts for each table, so the first column returned gets 1.
					// Numbering follows the order in which the search returns entries.
					int ordinal = 0;
					while (ne != null && ne.hasMore()) {
						SearchResult result = (SearchResult) ne.next();

						if (result != null) {
							Attributes attsSASTable = result.getAttributes();
							if (attsSASTable != null) {
								Vector rowItems = new Vector();
								rows.addElement(rowItems);
								rowItems.addElement(null);
								rowItems.addElement(getSASLibref((String) SASLibrarydns
										.elementAt(i)));
								// getSASTable runs another search at the table DN to read its
								// sasmembername.
								rowItems.addElement(getSASTable((String) SASTableDNs
										.elementAt(j)));

								Attribute attColumnName = attsSASTable
										.get("sascolumnname");
								if (attColumnName != null) {
									rowItems.addElement(attColumnName.get());
								} else {
									rowItems.addElement(null);
								}
								Attribute attColumnType = attsSASTable
										.get("sascolumntype");
								if (attColumnType != null) {
									String columnType = (String)attColumnType.get();
									// "C" or "c" maps to VARCHAR, as does a null value. "N", any
									// other text, or a missing attribute maps to FLOAT.
									if (columnType != null && !columnType.equalsIgnoreCase("C")) {
										rowItems.addElement(new Integer(Types.FLOAT));
									} else {
										rowItems.addElement(new Integer(Types.VARCHAR));
									}
								} else {
									rowItems.addElement(new Integer(Types.FLOAT));
									
								}
								Attribute attColumnFormat = attsSASTable
										.get("sascolumnformat");
								if (attColumnFormat != null) {
									rowItems.addElement((String) attColumnFormat
											.get());
								} else {
									rowItems.addElement(null);
								}
								Attribute attColumnLength = attsSASTable
										.get("sascolumnlength");
								// The value is trimmed and then parsed, so " 8 " gives 8 and a
								// missing attribute gives 0. Non-numeric text throws
								// NumberFormatException, which is caught below and reported as
								// error 13.
								if (attColumnLength != null) {
									rowItems.addElement(new Integer(((String)attColumnLength
											.get()).trim()));
								} else {
									rowItems.addElement(new Integer(0));
								}
								// These fill BUFFER_LENGTH with null, DECIMAL_DIGITS with 0,
								// NUM_PREC_RADIX with 10 and NULLABLE with "unknown".
								rowItems.addElement(null);
								rowItems.addElement(new Integer(0));
								rowItems.addElement(new Integer(10));
								rowItems.addElement(new Integer(DatabaseMetaData.columnNullableUnknown));
								rowItems.addElement((new StringBuffer(
										result.getName())).append(",").append(
										baseDN).toString());
								rowItems.addElement(null);
								rowItems.addElement(null);
								rowItems.addElement(null);
								// CHAR_OCTET_LENGTH repeats the same parsed length.
								if (attColumnLength != null) {
									rowItems.addElement(new Integer(((String)attColumnLength
											.get()).trim()));
								} else {
									rowItems.addElement(new Integer(0));
								}
								rowItems.addElement(new Integer(++ordinal));
								// An empty IS_NULLABLE means nullability is not known, which
								// matches the NULLABLE value above.
								rowItems.addElement("");
							}
						}
					}

				}

			}

			columnRS = new LDAPColumnsResultSet(rows);
		} catch (NamingException ne) {
			exceptionMsg = ne.getMessage();
		} catch (Exception e) {
			exceptionMsg = e.getMessage() != null ? e.getMessage() : e.toString();
		}
		if (exceptionMsg != null) {
			// Unlike getTables, error 13 is thrown without the captured exceptionMsg.
			MVALocalizedError
					.throwLocalizedException(13);
		}

		return columnRS;
	}

	// helper functions

	private static String escapeFilterValue(String value, boolean wildcards) {
		// Escapes the characters that are special in LDAP filters. With wildcards off, "a(b)*"
		// becomes "a\28b\29\2a"; with wildcards on, it becomes "a\28b\29*". A null value comes
		// back as null, and the StringBuffer filters built from it then contain "null".
		if (value == null) {
			return value;
		}
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '\\':
				sb.append("\\5c");
				break;
			case '(':
				sb.append("\\28");
				break;
			case ')':
				sb.append("\\29");
				break;
			case '\0':
				sb.append("\\00");
				break;
			// Wildcards are kept for user patterns and escaped for DN values, so a '*' inside a DN
			// is not treated as a wildcard.
			case '*':
				sb.append(wildcards ? "*" : "\\2a");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Builds the same sasColumn filter as getColumns and returns the enumeration without reading
	 * it. An SQLException from getContextData is rewrapped as error 14.
	 */
	private NamingEnumeration getSASColumns(String SASTableDNs,
			String columnNamePattern) throws SQLException {
		NamingEnumeration ne = null;

		try {
			String baseDN = SASTableDNs;
			String filter = "(&" + "(objectclass=sasColumn)" + "("
					+ "sascolumnname" + "="
					+ escapeFilterValue(columnNamePattern, true) + "))";
			SearchControls cons = new SearchControls();
			cons.setSearchScope(SearchControls.SUBTREE_SCOPE);
			ne = getContextData(baseDN, filter, cons);
		} catch (Exception e) {
			MVALocalizedError.throwLocalizedException(
					14,
					null, e);
		}

		return ne;
	}

	/**
	 * Uses the same filter as getTables and getSASTabledn but returns the enumeration without
	 * reading it. Entries are read later, so errors from hasMore or next reach the caller instead
	 * of error 15.
	 */
	private NamingEnumeration getSASTables(String SASLibrarydn,
			String tableNamePattern) throws SQLException {

		NamingEnumeration ne = null;

		try {
			String baseDN = new StringBuffer("cn=SAS,").append(baseContext)
					.toString();
			String filter = new StringBuffer("(&")
					.append("(objectclass=sasTable)").append("(saslibrarydn=").append(escapeFilterValue(SASLibrarydn, false))
					.append(")")
					.append("(sasmembername=" + escapeFilterValue(tableNamePattern, true) + "))")
					.toString();
			SearchControls cons = new SearchControls();
			cons.setSearchScope(SearchControls.SUBTREE_SCOPE);
			ne = getContextData(baseDN, filter, cons);
		} catch (Exception e) {
			MVALocalizedError.throwLocalizedException(
					15,
					null, e);
		}

		return ne;

	}

	/**
	 * Runs the caller's own base, filter and controls, and maps failures to error 15.
	 */
	private NamingEnumeration getSASTables(String baseDN, String filter,
			SearchControls cons) throws SQLException {
		NamingEnumeration ne = null;

		try {
			ne = getContextData(baseDN, filter, cons);
		} catch (Exception e) {
			MVALocalizedError.throwLocalizedException(
					15,
					null, e);
		}
		return ne;
	}

	/**
	 * This is where every catalog search reaches initialContext. A NamingException from starting
	 * the search becomes error 16. The returned enumeration may still throw NamingException from
	 * hasMore or next inside the callers' loops.
	 */
	private NamingEnumeration getContextData(String baseDN, String filter,
			SearchControls cons) throws SQLException {
		NamingEnumeration ne = null;
		try {
			ne = initialContext.search(baseDN, filter, cons);
		} catch (javax.naming.NamingException e) {
			MVALocalizedError.throwLocalizedException(
					16, null, e);
		}
		return ne;

	}

	/**
	 * Returns the full DN of each sasTable entry in the library that matches the pattern, keeping
	 * only the first entry for each member name. All values of sasmembername are read, so an entry
	 * with two new names adds its DN twice.
	 */
	private Vector getSASTabledn(String SASLibrarydn, String tableNamePattern)
			throws SQLException {

		Vector SASTableDNs = new Vector();
		Vector tableNames = new Vector();

		try {
			String baseDN = new StringBuffer("cn=SAS,").append(baseContext)
					.toString();
			String filter = new StringBuffer("(&")
					.append("(objectclass=sasTable)").append("(saslibrarydn=").append(escapeFilterValue(SASLibrarydn, false))
					.append(")")
					.append("(sasmembername=")
					.append(escapeFilterValue(tableNamePattern, true)).append("))").toString();
			SearchControls cons = new SearchControls();
			cons.setSearchScope(SearchControls.SUBTREE_SCOPE);
			NamingEnumeration ne = getContextData(baseDN, filter, cons);
			while (ne != null && ne.hasMore()) {
				SearchResult result = (SearchResult) ne.next();
				if (result != null) {
					Attributes attsSASTable = result.getAttributes();
					if (attsSASTable != null) {
						Attribute attSASMemberName = attsSASTable
								.get("sasmembername");
						if (attSASMemberName != null) {
							for (Enumeration enu = attSASMemberName.getAll(); enu
									.hasMoreElements();) {
								Object SASTableName = enu.nextElement();
								if (!tableNames.contains(SASTableName)) {
									tableNames.addElement(SASTableName);
									SASTableDNs.addElement((new StringBuffer(
											result.getName())).append(",")
											.append(baseDN).toString());
								}
							}
						}
					}
				}

			}

		} catch (Exception e) {
			MVALocalizedError.throwLocalizedException(
					17,
					null, e);
		}

		return SASTableDNs;
	}

	/**
	 * The libref is escaped with wildcards kept, so the pattern "*" becomes a presence test that
	 * matches every sasLibrary entry with a saslibref.
	 */
	private NamingEnumeration getSASLibraries(String SASLibref)
			throws SQLException {
		NamingEnumeration ne = null;
		try {
			String baseDN = new StringBuffer("cn=SAS,").append(baseContext)
					.toString();
			String filter = new StringBuffer("(&").append(
					"(objectclass=sasLibrary)").append("(saslibref=").append(
					escapeFilterValue(SASLibref, true)).append("))").toString();
			SearchControls cons = new SearchControls();
			cons.setSearchScope(SearchControls.SUBTREE_SCOPE);
			ne = getContextData(baseDN, filter, cons);
		} catch (Exception e) {
			MVALocalizedError.throwLocalizedException(
					18,
					null, e);
		}

		return ne;

	}

	/**
	 * Returns full library DNs in search order without removing duplicates. An error, including an
	 * SQLException already raised by getSASLibraries, is rewrapped as error 19.
	 */
	private Vector getSASLibrarydn(String SASLibref) throws SQLException {

		Vector SASLibrarys = new Vector();

		String baseDN = new StringBuffer("cn=SAS,").append(baseContext)
				.toString();
		try {
			NamingEnumeration ne = getSASLibraries(SASLibref);
			while (ne != null && ne.hasMore()) {
				SearchResult result = (SearchResult) ne.next();
				if (result != null) {
					SASLibrarys.addElement((new StringBuffer(result.getName()))
							.append(",").append(baseDN).toString());
				}
			}

		} catch (Exception e) {
			MVALocalizedError.throwLocalizedException(
					19,
					null, e);
		}

		return SASLibrarys;

	}

	/**
	 * Searches at the library DN itself, where subtree scope includes the base entry. It takes one
	 * saslibref value from the first result and returns null if there is no result or no
	 * attribute.
	 */
	private String getSASLibref(String SASLibraryDN) throws SQLException {

		String SASLibrefName = null;

		try {
			String baseDN = SASLibraryDN;

			String filter = "objectclass=sasLibrary";
			SearchControls cons = new SearchControls();
			cons.setSearchScope(SearchControls.SUBTREE_SCOPE);
			NamingEnumeration ne = getContextData(baseDN, filter, cons);

			if (ne != null && ne.hasMore()) {
				SearchResult result = (SearchResult) ne.next();
				if (result != null) {
					Attributes attsSASLibrary = result.getAttributes();
					if (attsSASLibrary != null) {
						Attribute attSASLibref = attsSASLibrary
								.get("saslibref");

						if (attSASLibref != null) {
							SASLibrefName = (String) attSASLibref.get();
						}
					}
				}
			}

		} catch (Exception e) {
			MVALocalizedError.throwLocalizedException(
					20,
					null, e);
		}

		return SASLibrefName;
	}

	/**
	 * Mirrors getSASLibref for sasTable entries and reads sasmembername. Failures are reported
	 * with the same error, 20.
	 */
	private String getSASTable(String SASTableDN) throws SQLException {

		String SASTableName = null;

		try {
			String baseDN = SASTableDN;

			String filter = "objectclass=sasTable";
			SearchControls cons = new SearchControls();
			cons.setSearchScope(SearchControls.SUBTREE_SCOPE);
			NamingEnumeration ne = getContextData(baseDN, filter, cons);
			if (ne != null && ne.hasMore()) {
				SearchResult result = (SearchResult) ne.next();
				if (result != null) {
					Attributes attsSASTable = result.getAttributes();
					if (attsSASTable != null) {
						Attribute attSASMemberName = attsSASTable
								.get("sasmembername");

						if (attSASMemberName != null) {
							SASTableName = (String) attSASMemberName.get();
						}
					}
				}
			}

		} catch (Exception e) {
			MVALocalizedError.throwLocalizedException(
					20,
					null, e);
		}

		return SASTableName;
	}

	/**
	 * Binds anonymously, searches baseContext for "cn=" plus the escaped principal, and requires
	 * exactly one match. That match's full DN replaces securityPrincipal. For example, "user1"
	 * found as "cn=user1,ou=people" becomes "cn=user1,ou=people," plus baseContext. No match gives
	 * error 21, a second match gives error 22, and a naming failure gives error 23.
	 */
	private String authenticateUser() throws SQLException {
		try {
			// connect with no security
			Hashtable env = new Hashtable(5, 0.75F);
			env.put("java.naming.factory.initial",
					"com.sun.jndi.ldap.LdapCtxFactory");
			env.put("java.naming.provider.url", providerUrl);
			env.put("java.naming.security.authentication", "none");

			DirContext anonymousContext = new InitialDirContext(env);

			String baseCtx = baseContext;
			String filter = new StringBuffer("cn=").append(
					escapeFilterValue(securityPrincipal, false)).toString();
			SearchControls ctls = new SearchControls();
			ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);

			NamingEnumeration ne = anonymousContext.search(baseCtx, filter, ctls);
			if (ne != null && ne.hasMore()) {
				SearchResult rslt = (SearchResult) ne.next();
				// create principal name
				securityPrincipal = new StringBuffer(rslt.getName()).append(",")
						.append(baseCtx).toString();
			} else {
				// The SQLException thrown here is not a NamingException, so it passes the catch
				// below and reaches the caller as error 21.
				MVALocalizedError.throwLocalizedException(21);
			}

			if (ne.hasMore()) {
				MVALocalizedError.throwLocalizedException(22);
			}
		} catch (NamingException ne) {
			MVALocalizedError.throwLocalizedException(
					23, null,
					ne);
		}
		return securityPrincipal;
	}
}
