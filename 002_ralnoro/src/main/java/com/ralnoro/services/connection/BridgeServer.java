package com.ralnoro.services.connection;

import com.ralnoro.net.brg.orb.BrgOrb;

import java.util.Properties;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is used to define the information used to access a
 * BRIDGE server and to establish connections to that server.
 *
 */
public class BridgeServer extends TCPIPServer
{

	/**
	 * A policy that allows encryption properties to be specified at daemon
     * definition time AND connection generation time. Server admins can
     * set a minimum encryption policy that must be used and optionally specify
     * the encryption content and algorithms. Users can increase the security
     * level on-the-fly and specify any of the optionally content and algorithms.
	 * Any valid properties set will override the default policy as set by the
	 * administrator.
	 */
	public static final String ENCRYPTION_POLICY_REQUIRED = "required";

	/**
	 * A policy that allows encryption properties to be specified at connection
     * generation time in addition to daemon definition time. Server admins can
     * set an optional encryption policy that is used by default and optionally
     * specify the encryption content and algorithms.
     * Users can increase the security level on-the-fly and specify any of the
     * optionally content and algorithms. Any valid properties set will override
	 * the default policy as set by the administrator.
	 */
	public static final String ENCRYPTION_POLICY_OPTIONAL = "optional";

	/**
	 * A policy that disables encryption altogether. In this mode no
     * encryption content and algorithm properties can be specified.
	 */
	public static final String ENCRYPTION_POLICY_NONE = "none";

	/**
     * Require that all data transferred to and from client and BRIDGE servers
     * be encrypted.
	 */
	public static final String ENCRYPTION_CONTENT_ALL = "all";

	/**
     * Use encryption for only the server response to client logon requests.
	 */
	public static final String ENCRYPTION_CONTENT_AUTHENTICATION = "authentication";

	/**
	 * Requests a SAS proprietary encryption algorithm for encrypting data
	 * transferred between client and BRIDGE servers.
	 */
	public static final String ENCRYPTION_ALGORITHM_SASPROPRIETARY = "sasproprietary";

	/**
	 * Requests RC2 encryption algorithm for encrypting data transferred
	 * between client and BRIDGE servers.
	 */
	public static final String ENCRYPTION_ALGORITHM_RC2 = "rc2";

	/**
	 * Requests RC4 encryption algorithm for encrypting data transferred
	 * between client and BRIDGE servers.
	 */
	public static final String ENCRYPTION_ALGORITHM_RC4 = "rc4";

	/**
	 * Requests DES encryption algorithm for encrypting data transferred
	 * between client and BRIDGE servers.
	 */
	public static final String ENCRYPTION_ALGORITHM_DES = "des";

	/**
	 * Requests triple-DES encryption algorithm for encrypting data transferred
	 * between client and BRIDGE servers.
	 */
	public static final String ENCRYPTION_ALGORITHM_TRIPLEDES = "tripledes";

	// The ENCRYPTION_POLICY_* value that specifies the minimum required
	// encryption policy for BridgeServer.  This can be overridden at
	// connection generation time by specifying a sufficient level.
	private String encryptionPolicy = ENCRYPTION_POLICY_NONE;

	// The ENCRYPTION_CONTENT_* value that specifies the content of the data to
	// be encrypted between client and BRIDGE servers.  This OPTIONAL string
	// can be overridden at connection generation time if the policy allows.
	private String encryptionContent = ENCRYPTION_CONTENT_ALL;

	// An optional, comma separated list of ENCRYPTION_ALGORITHM_* values that
	// specifies the list of desired algorithms for encrypting data transferred
	// between client and BRIDGE servers.  This OPTIONAL string can be
	// overridden at connection generation time if the policy allows.
	private String origEncryptionAlgorithms = null;
	// The normalized form of origEncryptionAlgorithms: trimmed, lower-case
	// names separated by commas, or null if there are none.
	private String normEncryptionAlgorithms = null;

	/**
	 * Construct a new BridgeServer object with the specified host, port, and classID.
	 * 
	 * @param host the host running the server
	 * @param classID the server class id (a.k.a CLSID).
	 * @param port the port on which the server listens.
	 */
	public BridgeServer(String host, String classID, int port)
	{
		super(host, classID, port);
	}

	/**
	 * Set the encryption policy for the server.  The policy defines the
	 * encryption properties that can be specified at connection generation
	 * time.
	 * 
	 * @param encryptionPolicy The encryption policy, one of ENCRYPTION_POLICY_REQUIRED,
	 * ENCRYPTION_POLICY_OPTIONAL or ENCRYPTION_POLICY_NONE. The default is
	 * ENCRYPTION_POLICY_NONE.
	 */
	public void setEncryptionPolicy(String encryptionPolicy)
	{
		// The constants are compared with equals, so a null policy is rejected with
		// IllegalArgumentException instead of being stored. This keeps encryptionPolicy non-null
		// for equals and hashCode.
		if (ENCRYPTION_POLICY_REQUIRED.equals(encryptionPolicy)
				|| ENCRYPTION_POLICY_OPTIONAL.equals(encryptionPolicy)
				|| ENCRYPTION_POLICY_NONE.equals(encryptionPolicy)) {
			this.encryptionPolicy = encryptionPolicy;
		} else {
			throw new IllegalArgumentException("\"encryptionPolicy\" must be "
					+ "required, optional, or none.");
		}

		return;
	}

	/**
	 * Retrieve the encryption policy for the server.  The policy defines the
	 * encryption properties that can be specified at connection generation
	 * time.
	 * 
	 * @return the encryption policy, one of ENCRYPTION_POLICY_REQUIRED,
	 * ENCRYPTION_POLICY_OPTIONAL or ENCRYPTION_POLICY_NONE.
	 */
	public String getEncryptionPolicy()
	{
		return encryptionPolicy;
	}

	/**
	 * Set the optional encryption content for the server.
	 * 
	 * @param encryptionContent The optional encryption content, one of
	 * ENCRYPTION_CONTENT_ALL or ENCRYPTION_CONTENT_AUTHENTICATION.
	 */
	public void setEncryptionContent(String encryptionContent)
	{
		// As with the policy, null is rejected, so encryptionContent is never null.
		if (ENCRYPTION_CONTENT_ALL.equals(encryptionContent)
				|| ENCRYPTION_CONTENT_AUTHENTICATION.equals(encryptionContent)) {
			this.encryptionContent = encryptionContent;
		} else {
			throw new IllegalArgumentException("\"encryptionContent\" must be "
					+ "all, or" + "authentication.");
		}

		return;
	}

	/**
	 * Retrieve the optional encryption content for the server.
	 * 
	 * @return the optional encryption content, one of ENCRYPTION_CONTENT_ALL
	 * or ENCRYPTION_CONTENT_AUTHENTICATION.
	 */
	public String getEncryptionContent()
	{
		return encryptionContent;
	}

	/**
	 * Set the optional encryption algorithms for the server.
	 * 
	 * @param encryptionAlgorithms A comma separated list of encryption
	 * algorithms to be negotiated at run time.  Valid values are
	 * <ul>
	 * <li>ENCRYPTION_ALGORITHM_SASPROPRIETARY</li>
	 * <li>ENCRYPTION_ALGORITHM_RC2</li>
	 * <li>ENCRYPTION_ALGORITHM_RC4</li>
	 * <li>ENCRYPTION_ALGORITHM_DES</li>
	 * <li>ENCRYPTION_ALGORITHM_TRIPLEDES</li>
	 * </ul>
	 */
	public void setEncryptionAlgorithms(String encryptionAlgorithms)
	{
		// The raw string is what getEncryptionAlgorithms returns and what connect sends. The
		// normalized form is used only by equals and hashCode.
		this.origEncryptionAlgorithms = encryptionAlgorithms;
		this.normEncryptionAlgorithms = normalizeEncryptionAlgorithms(encryptionAlgorithms);
		
		return;
	}

	/**
	 * Retrieve the optional encryption algorithms for the server.
	 * 
	 * @return A comma separated list of encryption algorithms to be negotiated
	 * at run time.
	 */
	public String getEncryptionAlgorithms()
	{
		return origEncryptionAlgorithms;
	}
	
	/**
	 * Retrieve the normalized encryption algorithms for the server.
	 * 
	 * @return A comma separated list of lower-case encryption algorithm names,
	 * or null if there are none.
	 */
	public String getNormalizedEncryptionAlgorithms()
	{
		return normEncryptionAlgorithms;
	}
	
	@Override
	public boolean equals(Object otherServer)
	{
		boolean result = super.equals(otherServer);
		if (!result) {
			return false;
		}
		
		// All of the fields have already been validated in the super.
		BridgeServer server = (BridgeServer) otherServer;
		
		// The policy and content are never null, because the setters reject null and the defaults
		// are set, so they can be dereferenced directly.
		String otherEncryptionPolicy = server.getEncryptionPolicy();
		if (!encryptionPolicy.equals(otherEncryptionPolicy)) {
			return false;
		}
		
		String otherEncryptionContent = server.getEncryptionContent();
		if (!encryptionContent.equals(otherEncryptionContent)) {
			return false;
		}
		
		// Algorithms compare in normalized form, so " RC4, des" and "rc4,des" are equal, and so
		// are null and an all-blank string.
		String otherNormEncryptionAlgorithms = server.getNormalizedEncryptionAlgorithms();
		if (normEncryptionAlgorithms == null) {
			if (otherNormEncryptionAlgorithms != null) {
				return false;
			}
		} else if (!normEncryptionAlgorithms.equals(otherNormEncryptionAlgorithms)) {
			return false;
		}
		
		return result;
	}

	@Override
	public int hashCode()
	{
		// The same fields as equals are combined, with algorithms in normalized form, so equal
		// servers hash alike. Null algorithms add nothing to the hash.
		int result = super.hashCode() ^ encryptionPolicy.hashCode()
				^ encryptionContent.hashCode();
		if (normEncryptionAlgorithms != null) {
			result ^= normEncryptionAlgorithms.hashCode();
		}
		
		return result;
	}

	/**
	 * Returns the normalized encryption algorithms.
	 * 
	 * @return a String of comma separated algorithm names without whitespace,
	 * or null if there are none.
	 */
	private String getNormEncryptionAlgorithms()
	{
		return normEncryptionAlgorithms;
	}

	/**
	 * Return a normalized string of encryption algorithms, separated by commas. <br>
	 * e.g. : rc4,des,tripledes
	 * 
	 * @param origEncryptionAlgorithms A comma separated list of encryption
	 * algorithms with possible whitespace to be negotiated
	 * at run time.
	 * @return a String of comma separated lower-case algorithm names without
	 * whitespace, or null if there are none.
	 */
	private static String normalizeEncryptionAlgorithms(String origEncryptionAlgorithms) {
		String normEncryptionAlgorithms = null;

		if (origEncryptionAlgorithms != null) {
			// StringTokenizer already drops the empty tokens between adjacent commas. Tokens that
			// are only whitespace are dropped after trimming, so " RC4 , ,DES" becomes "rc4,des".
			StringTokenizer toks = new StringTokenizer(origEncryptionAlgorithms, ",");
			StringBuffer normalizedBuffer = new StringBuffer();
			while (toks.hasMoreTokens()) {
				// normalize each token into the buffer
				String nextToken = toks.nextToken();
				if (null != nextToken) {
					nextToken = nextToken.trim();
					if(nextToken.length() > 0) {
						// actually add a token
						if(normalizedBuffer.length() > 0) {
							// append the comma separator between tokens
							normalizedBuffer.append(",");
						}
						
						normalizedBuffer.append(nextToken.toLowerCase());
					}
				}
			}
			
			// An input with no names gives null rather than an empty string, so "" and null
			// normalize the same way.
			if(normalizedBuffer.length() > 0) {
				normEncryptionAlgorithms = normalizedBuffer.toString();
			}
		}
		
        return normEncryptionAlgorithms;
}

	
	protected org.omg.CORBA.Object connect(Credential credential, Logger logger, int cxNumber)
	{
		String userName = null;
		String password = null;
		// With a null credential no userName or password property is sent.
		if (credential != null) {
			// Only password credentials can be turned into connection properties; any other type
			// is rejected.
			if (!(credential instanceof PasswordCredential)) {
				String message = getClass().getName() +
						" does not support authorization for credential type " +
						credential.getClass().getName() + ".";
				throw new IllegalArgumentException(message);
			}
			PasswordCredential passwordCredential = (PasswordCredential) credential;
			userName = passwordCredential.getUserName();
			password = passwordCredential.getPassword();
		}
		
		Properties props = new Properties();
		props.put("cxNumber", Integer.toString(cxNumber));
		props.put("protocol", "bridge");
		props.put("host", getHost());
		props.put("port", Integer.toString(getPort()));
		props.put("clsid", getClassID());
		props.put("encryptionPolicy", this.getEncryptionPolicy());
		props.put("encryptionContent", this.getEncryptionContent());
		
		String encryptionAlgorithms = this.getEncryptionAlgorithms();
		// The raw, unnormalized list is sent, and an empty string is left out.
		if ((encryptionAlgorithms != null) && (encryptionAlgorithms.length() > 0)) {
			props.put("encryptionAlgorithms", encryptionAlgorithms);
		}
		if (password != null) {
			props.put("password", password);
		}
		if (userName != null) {
			props.put("userName", userName);
		}
		// The Logger object itself is stored as a property. logger must not be null: Properties
		// refuses null values, and isLoggable is called on it next.
		props.put("logFile", logger);
		
		// Masking is done on a clone, so the real properties keep the password and the copy is
		// built only when INFO is enabled.
		if (logger.isLoggable(Level.INFO)) {
			// Mask the user's password so it doesn't go into the log.
			Properties copy = (Properties) props.clone();
			if (copy.containsKey("password")) {
				copy.put("password", "xxxxxxxx");
			}
			logger.info("properties for new connection: " + copy.toString());
		}

		return new BrgOrb().propertiesToObjectNoCopy(props);
	}
}
