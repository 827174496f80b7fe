package com.ralnoro.services.connection.jndi;

import com.ralnoro.services.connection.AuthServer;
import com.ralnoro.services.connection.ConnectionFactoryException;
import com.ralnoro.services.connection.Credential;
import com.ralnoro.services.connection.LoginException;
import com.ralnoro.services.connection.PasswordCredential;
import com.ralnoro.services.connection.Puddle;
import com.ralnoro.services.connection.PuddleEnvelope;
import com.ralnoro.text.Message;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NoInitialContextException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * <code>JNDIAuthServer</code> is an implementation of {@link
 * AuthServer} which uses a JNDI lookup to authenticate users. The DN and
 * password of the user are sent to the LDAP server or an ActiveDirectory
 * controller  to authenticate the user.  All puddles are assumed to live
 * in the same directory.
 *
 */
public class JNDIAuthServer extends AuthServer
{
    /**
     * These controls are built once in the static block and shared by all instances. Object scope
     * reads only the named entry, while subtree scope searches everything below the base.
     */
    private static SearchControls objectScopedSearchControls = null;
    private static SearchControls treeScopedSearchControls = null;

    static
    {
        objectScopedSearchControls = new SearchControls();
        objectScopedSearchControls.setSearchScope(SearchControls.OBJECT_SCOPE);
        treeScopedSearchControls = new SearchControls();
        treeScopedSearchControls.setSearchScope(SearchControls.SUBTREE_SCOPE);
    }

	private JNDIConnectionFactoryConfiguration cxfConfig = null;
    private Set adminCache = null;
    private Set namingContexts = null;

//
//  Begin Constructors
//

    /**
     * Creates a new JNDIAuthServer that provides authorization services using
     * JNDI to the specified puddles.
     *
     * @param puddles     The puddles that this server will authorize against.
     * @param cxf_config  The configuration that defines the connection factory
     * that this JNDIAuthServer will be used for.
     */
    protected JNDIAuthServer( PuddleEnvelope[] puddles,
                              JNDIConnectionFactoryConfiguration cxf_config)
    {
        super( puddles, false, true) ;
        // adminCache exists only when admin authentication is configured. While it is null,
        // authorizeAdmin accepts every credential.
        if (cxf_config.isAdminAuth())
        {
            adminCache = new HashSet();
            // cache the private login
            adminCache.add(cxf_config.getPrivLogin());
        }
        // set the domain
        List res = new ArrayList(1);
        res.add(cxf_config.getRepositoryDomain());
        setDomains(res);
        this.cxfConfig = cxf_config;
    }

	/**
     * AdminClient has been given a credential thats not in the authCache.
     * Given that AuthServer only deals with the AutoAuth repository, calling
     * a method which checks to see that the credential can read in all puddles
     * and domains is sufficient for the base class case. If this is not 
     * sufficient, the application developer will need to override this method
     * to reflect their application.
     *
     * Mechanism to use: A normal authentication against the domain is done.
     * A lookup of the puddle is done and if it succeeds, permission is granted.
     *
     * Note: This methods can be overridden to provide alternative authorization
     * mechanisms. Overriding this method and returning successfully allows
     * any credential be processed.
     *
     * @param credential The credential which needs to be authorized for admin
     * @throws LoginException If the user is not authorized  or if the domain
     * is unknown.
     */
    protected void authorizeAdmin(Credential credential)
      throws ConnectionFactoryException
    {
        // if adminCache == null, this connection factory wasn't configured
        // for Administration
        if (adminCache == null)
            return;

        // normalize the credential before the cache lookup
        credential = normalize(credential);

        // see if in the cache
        if (adminCache.contains(credential))
            return;

        // check that the domain exists
        String domain = credential.getDomain();
        // The domain is checked before any directory bind, so an unknown domain fails without
        // contacting the server.
        List authDomains = getDomains(credential);
        if (!authDomains.contains(domain))
        {
            String id = "cxj.000.ex.msg";
            String ex_msg = RB.getStringResource(id);
            ex_msg = Message.format(ex_msg, id, domain);
            throw new LoginException(ex_msg);
        }

        // domain exists -- try to login
        DirContext ctx = (DirContext) authenticate(credential);
        // authenticate returns null for a failed bind, so bad or empty credentials end up here.
        if (ctx == null) // auth failed
        {
            String id = "cxj.001.ex.msg";
            String ex_msg = RB.getStringResource(id);
            ex_msg = Message.format(ex_msg, id, credential.getDomain());
            throw new LoginException(ex_msg);
        }

        // auth succeeded -- make sure can see puddles
        try
        {
            // get the puddle data
            PuddleEnvelope[] puddles = getPuddleEnvelopes();

            Object puddleEntry = null;
            Puddle curPuddle = null;
            for (int i = 0; i < puddles.length; i++)
            {
                curPuddle = puddles[i].getPuddle();
                String puddleDN = curPuddle.getPuddleID();
                puddleEntry = null;
                try
                {
                    // Every puddle DN must be readable with this user's bind. Failing any single
                    // lookup rejects the whole credential.
                    puddleEntry = ctx.lookup(puddleDN);
                }
                catch (CommunicationException cex)
                {
                    // try to re-auth and re-try the lookup once
                    try
                    {
                        // After a CommunicationException the stale context is closed, and one
                        // fresh bind and lookup are tried. A second failure leaves puddleEntry null.
                        ctx.close();
                    }
                    catch(NamingException nex)
                    {
                        // ignore for now
                    }
                    // ctx is reassigned so that the finally block closes the newest context. If
                    // the rebind returns null, puddleEntry stays null and the loop throws before
                    // ctx is used again.
                    ctx = (DirContext)authenticate(credential);
                    if (ctx != null)
                    {
                        try
                        {
                            puddleEntry = ctx.lookup(puddleDN);
                        }
                        catch (NamingException ignore)
                        {
                            // will be handled below
                        }
                    }
                }
                catch (NamingException ignore)
                {
                    // will be handled below
                }
                // A null here covers a failed lookup, a failed rebind, or a lookup that returned
                // null.
                if (puddleEntry == null)
                {
                    String id = "cxj.002.ex.msg";
                    String ex_msg = RB.getStringResource(id);
                    ex_msg = Message.format(ex_msg, id);
                    throw new LoginException(ex_msg);
                }
            }
        }
        finally
        {
            // The user's bind context is closed on both success and failure. closeIdentity
            // tolerates null.
            closeIdentity(ctx);
        }

        // yes -- put into cache
        adminCache.add(credential);
    }

	/**
     * Performs an appropriate normalization of the <code>Credential</code>. If
     * the <code>Credential</code> is a <code>PasswordCredential</code>, a new
     * <code>PasswordCredential</code> having a normalized user name is returned.
     *
     * @param credential The <code>Credential</code> to normalize.
     *
     */
    protected Credential normalize(Credential credential)
    {
        // check for a password credential
        if (credential == null || !(credential instanceof PasswordCredential))
            return credential;

        // get the pwd cred
        PasswordCredential pwdCred = (PasswordCredential)credential;

        // Usernames are DNs. Normalizing them lets cache lookups and puddle user sets match DNs
        // written in different forms.
        String origUsername = pwdCred.getUserName();
        String normUsername =
          JNDIConnectionFactoryConfiguration.normalizeDN(origUsername);

        // check to see if the username is the same
        if (origUsername.equals(normUsername))
        {
            // The same instance is returned when the name is already normalized, so no copy is
            // made.
            return pwdCred;
        }

        // just pass the normalize username and same password/domain
        // as the current credential
        return new PasswordCredential(normUsername,
                                      pwdCred.getPassword(),
                                      pwdCred.getDomain());
    }

	/**
     * Gets the raw login context of a <code>Credential</code>.
     *
     * @param credential A credential supplying user information.
     *
     * @return The specific details for the authenticated user login. This method
     * returns <code>null</code> if the login failed.
     *
     * @exception ConnectionFactoryException
     * Failed to connect to the AutoAuth repository.
     */
    protected Object authenticate(Credential credential)
        throws ConnectionFactoryException
    {
        // This also rejects null, since instanceof is false for null. Non-password credentials
        // surface as IllegalArgumentException rather than a failed login.
        if (!(credential instanceof PasswordCredential))
            throw new IllegalArgumentException(
              "\"credential\" must be an instance of PasswordCredential.");

        PasswordCredential cred = (PasswordCredential)credential;

        // An empty password would make the directory treat the bind as anonymous.
        if (cred.getPassword() == null || String.valueOf(cred.getPassword()).length() == 0)
            return null;

        Hashtable defaultEnv = cxfConfig.getEnv();

        // A fresh table is built on each call, so the user's principal and password never enter
        // the configuration's environment. Only the provider URL and the context factory are
        // copied from it.
        Hashtable env = new Hashtable();
        env.put(Context.SECURITY_PRINCIPAL, cred.getUserName());
        env.put(Context.SECURITY_CREDENTIALS, cred.getPassword());
        // Simple authentication binds with the DN and password exactly as given.
        env.put(Context.SECURITY_AUTHENTICATION, "simple");
        env.put(Context.PROVIDER_URL, defaultEnv.get(Context.PROVIDER_URL));
        env.put(Context.INITIAL_CONTEXT_FACTORY,
                      defaultEnv.get(Context.INITIAL_CONTEXT_FACTORY));
        Object identity = null;
        try
        {
            // Constructing the InitialDirContext performs the bind. A connection or setup failure
            // throws ConnectionFactoryException, any other NamingException returns null, and the
            // caller owns a non-null result and must close it through closeIdentity.
            DirContext idCtx = new InitialDirContext(env);
            identity = idCtx;
        }
        catch(CommunicationException | NoInitialContextException ex)
        {
            throw new ConnectionFactoryException(ex);
        }
        catch(NamingException ex)
        {
            // ignore
        }
        return identity;
    }

	/**
     * Return whether the user is authorized to get the specified Puddle.
     * The AuthServer does a JNDI lookup against an LDAP server and
     * processes the membership data.
     * @param identity The specific details for the <code>Credential</code>.
     * @param puddle The puddle we are connecting to.
     * @exception ConnectionFactoryException if can't determine user authorization
     */
    protected boolean authorizeUser(Object identity, Puddle puddle)
        throws ConnectionFactoryException
    {
        try
        {
            // get all users
            Set users = puddle.getUsers();

            // use the identity to get the DN
            DirContext dc = (DirContext)identity;
            // The principal is read back from the bound context and normalized, so it can match
            // the normalized entries in the puddle's user set.
            Hashtable h = dc.getEnvironment();
            String user = JNDIConnectionFactoryConfiguration.normalizeDN(
              (String)h.get(Context.SECURITY_PRINCIPAL));

            // check to see if the user is directly in the puddle's users
            if (users.contains(user))
            {
                return true;
            }

            // if here, need to check the groups -- the logic is this
            // - find base dn (assume same for users and groups)
            // - find all groups that have the user as a member
            // - if any of those groups is in the users set, the user is authorized
            // - it needs to be run recursively since a group could have multiple levels

            // find the base search dn
            String uid_dn = user;
            String base_dn = findGroupBaseDN(uid_dn);
            // One groupsHit set is shared across all recursion levels, so a group is searched at
            // most once per call.
            Set groupsHit = new HashSet();
            return authorizeGroups(uid_dn, base_dn, groupsHit, users);
        }
        catch (NamingException nex)
        {
            throw new ConnectionFactoryException(nex);
        }
    }

	/**
     * Closes a JNDI user session.
     * @param identity The specific details for the authenticated security context that
     * needs to be closed.
     */
    protected void closeIdentity(Object identity)
    {
        if (identity != null)
        {
            try
            {
                ((DirContext)identity).close();
            }
            catch (NamingException ignore) {}
        }
    }

    //
    // -------------- Helper Methods
    //

	/**
     * This methods returns the groups base DN for a given user's DN. If a
     * naming context of the server is contained in the user's DN, that
     * naming context is used. Otherwise, if the user's DN is of the form
     * (for example):
     *    cn=user1,ou=managed,o=example
     * the group_base_dn would be derived to be:
     *    ou=managed,o=example
     * @param userDN The user's DN. The method expects the DN to be normalized.
     * @return The base group DN.
     */
    private String findGroupBaseDN(String userDN)
    {
        // build a list of naming contexts
        if (namingContexts == null)
        {
            // The set is assigned before the search. If findNamingContexts fails, the set is reset
            // to null so a later call searches again, and this call uses the comma-based fallback.
            namingContexts = new HashSet();
            findNamingContexts();
        }

        // see if we have a naming context expression which is part of the userDN
        String namingContext = null;
        Set contexts = namingContexts;
        Iterator iter = (contexts == null) ? new HashSet().iterator() : contexts.iterator();
        String groupBaseDN = null;
        while (iter.hasNext())
        {
            namingContext = (String)iter.next();
            // This is a plain substring test. If several contexts match, the one chosen depends on
            // HashSet iteration order.
            if (userDN.indexOf(namingContext) >= 0)
            {
                groupBaseDN = namingContext;
                break;
            }
        }

        // if found a naming context, we are done
        if (groupBaseDN != null)
            return groupBaseDN;

        // no naming context found -- take the last two comma delimited
        // components of the userDN as the group base dn
        int groupMatch = userDN.length();
        // For "cn=user1,ou=managed,o=example" this finds the comma before "o=example" and then the
        // one before "ou=managed", giving "ou=managed,o=example". For "cn=u,o=x" the result is
        // "o=x". With no comma, a leading comma or a trailing comma, the whole DN is used.
        int GroupBaseIdx = userDN.lastIndexOf(',');
        if (GroupBaseIdx > 0 && GroupBaseIdx + 1 != groupMatch)
        {
            // grab off as much as we can "naturally" (comma delimited)
            int GroupBaseEndIdx = userDN.lastIndexOf(',', (GroupBaseIdx)- 1);
            if ( GroupBaseEndIdx < 0)    // no more commas found
            {
                groupBaseDN = userDN.substring(GroupBaseIdx+1);
            }
            else
            {
                groupBaseDN = userDN.substring(GroupBaseEndIdx + 1);
            }
            return groupBaseDN;
        }

        // else, make the group base dn be the base dn of the user
        return userDN;
    }

	/**
     * This method is used to get the naming contexts from the root of the
     * server.
     */
    private void findNamingContexts()
    {
        try
        {
            DirContext ctx = cxfConfig.getContext();
            NamingEnumeration results = null;
            try
            {
                // An empty name with object scope reads the server's root entry, which is where
                // the namingContexts attribute is published.
                results = ctx.search("", "(objectclass=*)", objectScopedSearchControls);
            }
            catch (CommunicationException cex)
            {
                // The connection is re-established once and the search retried. A second failure
                // falls through to the catch, which clears the set.
                cxfConfig.reconnect(cex);
                results = cxfConfig.getContext().search("", "(objectclass=*)", objectScopedSearchControls);
            }

            // put result into set
            while (results.hasMore())
            {
                SearchResult result = (SearchResult)results.next();
                Attributes attrs = result.getAttributes();
                Attribute nc = attrs.get("namingContexts");
                if (nc != null)
                {
                    NamingEnumeration ncValues = nc.getAll();
                    while (ncValues.hasMore())
                    {
                        String basedn = (String)ncValues.next();
                        basedn = JNDIConnectionFactoryConfiguration.normalizeDN(basedn);
                        namingContexts.add(basedn);
                    }
                }
            }
        }
        catch (NamingException nex)
        {
            namingContexts = null;
        }
    }

	/**
     * This returns if the given uid_dn is a member of a group which is in the
     * users set, either directly or through nested groups.
     * @param uid_dn The user's searchable DN within the LDAP server
     * @param base_dn The searchable dn within the LDAP server -- that is, usually
     * not the root of the LDAP server
     * @param groupsHit The groups which have been checked so far -- used for
     * recursion (groups of groups) to avoid checking the same group over and over again
     * @param users The users for a puddle. This is necessary since the AutoAuth
     * repository might not be exactly the same as where the users live in the LDAP
     * repository
     * @return yes/no 
     * @exception ConnectionFactoryException if error happens doing the work
     */
    private boolean authorizeGroups(String uid_dn, String base_dn, Set groupsHit, Set users)
    	throws ConnectionFactoryException
    {
        try
        {
            boolean authorized = false;

            DirContext ctx = cxfConfig.getContext();

            // search for groups which have uid_dn as a member
            StringBuffer searchFilterBuff = new StringBuffer(128);
            // JNDI substitutes uid_dn for {0} from searchFilterArgs and escapes it. Groups using
            // either the uniquemember or the member attribute are found.
            String searchFilter = "(|(uniquemember={0})(member={0}))";
            Object[] searchFilterArgs = new Object[] { uid_dn };

            NamingEnumeration results = null;
            try
            {
                results = ctx.search(base_dn, searchFilter, searchFilterArgs, treeScopedSearchControls);
            }
            catch (CommunicationException cex)
            {
                cxfConfig.reconnect(cex);
                results = cxfConfig.getContext().search(base_dn, searchFilter, searchFilterArgs, treeScopedSearchControls);
            }

            // at this point, we have groups that have the user as a member
            try
            {
            while (results.hasMore())
            {
                SearchResult result = (SearchResult)results.next();
                // Search result names are relative to base_dn, so the full group DN is rebuilt.
                // For example, "cn=admins" plus ",ou=managed,o=example". The buffer is cleared
                // after each use.
                searchFilterBuff.append(result.getName()).append(",").append(base_dn);
                String groupDN = searchFilterBuff.toString();
                groupDN = JNDIConnectionFactoryConfiguration.normalizeDN(groupDN);
                searchFilterBuff.setLength(0);

                // if this groupDN is in the users set, it is authorized
                if (users.contains(groupDN))
                {
                    return true;
                }

                // else, see if this group is a member of an authorized group
                if (groupsHit.add(groupDN))
                {
                    authorized = authorizeGroups(groupDN, base_dn, groupsHit, users);
                    if (authorized)
                        return true;
                }
            }
            }
            finally
            {
                results.close();
            }
            return false;
        }
        catch (NamingException nex)
        {
            // A CommunicationException thrown on the retried search also ends up wrapped here.
            throw new ConnectionFactoryException( nex);
        }
    }
}//end -- JNDIAuthServer
