package com.ralnoro.services.connection;

import com.ralnoro.text.Message;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Authenticates users and authorizes them for the puddles of a factory.
 *
 */
public class AuthServer
{
	private PuddleEnvelope[] envs;
	private boolean cacheUsers;
	private List domains;

	protected AuthServer(PuddleEnvelope[] envs, boolean collectDomains) {
		// By default users are not added to puddle caches after authorization.
		this(envs, collectDomains, false);
	}

	protected AuthServer(PuddleEnvelope[] envs, boolean collectDomains, boolean cacheUsers) {
		// Domains are gathered only from credentials already cached. When collectDomains is false
		// the list stays null until setDomains is called, and authorizeUser needs it whenever no
		// cache admits the user.
		if (collectDomains) {
			// Collect the domains of the credentials already held in the user caches.
			Set domainSet = new HashSet();
			for (int i = 0; i < envs.length; ++i) {
				Set cache = envs[i].getUserCache();
				if (cache != null) {
					// The cache is locked here for the same reason as in authorizeUser, so
					// iterating it does not race with other changes to it.
					synchronized (cache) {
						for (Credential cached : (Set<Credential>) cache) {
							domainSet.add(cached.getDomain());
						}
					}
				}
			}
			domains = new ArrayList(domainSet.size());
			domains.addAll(domainSet);
		}
		this.envs = envs;
		this.cacheUsers = cacheUsers;
	}
	
	//
	// Protected methods that can be overridden by AuthServer implementations.
	//
	
	/**
	 * Performs any necessary authentication that should be done for all puddles.
	 * 
	 * This is called once per login. For authentication that must take place 
	 * for every puddle, see auhorizeUser(Object,Puddle). Note that the default 
	 * implentation simply returns 'this', indicating that there is no real 
	 * authentication that goes on.
	 * 
	 * @param credential
	 * @return An object representing positive identification of the user, or 
	 * 			an "identity".
	 * @throws ConnectionFactoryException
	 */
	protected Object authenticate(Credential credential)
		throws ConnectionFactoryException
	{
		return this;
	}
	
	/**
	 * Determines whether the given identity is authorized to perform login on 
	 * the given puddle. See authenticate(Credential) for performing 
	 * authentication that does not depend on the puddle. 
	 * 
	 * @param authInfo
	 * @param puddle
	 * @return true if the user is authorized to gain a connection from the 
	 * 			given puddle
	 * @throws ConnectionFactoryException
	 */
	protected boolean authorizeUser(Object authInfo, Puddle puddle)
		throws ConnectionFactoryException
	{
		return false;
	}
	
	/**
	 * Release any resources associated with the identity.
	 */
	protected void closeIdentity(Object identity)
	{
		
	}

	/**
	 * Authorizes an administrator. The default implementation allows everyone.
	 */
	protected void authorizeAdmin(Credential credential) throws ConnectionFactoryException
	{
	}
	
	
	//
	// Other methods.
	//
	
	/**
	 * Determines the puddles a user may use. A puddle without a user cache, or
	 * whose cache holds the credential, is allowed directly. If no puddle is
	 * allowed that way, authenticate() and authorizeUser() are called for the
	 * user, and the credential is added to the caches of the authorized
	 * puddles if users are cached.
	 * 
	 * @param credential
	 * @return the indexes of the puddle envelopes the user may use.
	 * @throws ConnectionFactoryException -- if an exception implying the user 
	 * 			is not authorized occurs. 
	 */
	protected final int[] authorizeUser(Credential credential) throws ConnectionFactoryException
	{
		// The normalized credential is used for the cache lookup, authentication and the cache
		// insert alike, so later lookups match what was stored.
		Credential normalized = normalize(credential);
		boolean authorized = false;
		boolean[] allowed = new boolean[envs.length];
		for(int i = 0; i < envs.length; ++i) {
			Set cache = envs[i].getUserCache();
			// A puddle without a cache puts no per-user restriction on access.
			if(cache == null) {
				allowed[i] = true;
				authorized = true;
			} else {
				synchronized (cache) {
					if(cache.contains(normalized)) {
						allowed[i] = true;
						authorized = true;
					} else {
						allowed[i] = false;
					}
				}
			}
		}
		
		// Authentication runs only when no puddle admits the user directly. If even one puddle
		// admits the user, only those puddles are returned and the rest are not re-checked.
		if(!authorized) {
			// The user is not in the cache (or there are no caches), 
			// so authorize the user for the puddles.
			String d = normalized.getDomain();
			// The domain is checked before authenticate, so an unsupported domain never reaches
			// the authentication step.
			if(!getDomains(normalized).contains(d)) {
				// The credential is for a domain that we cannot handle.
				String key = "cxf.102.ex.msg";
				String message = Message.format(RB.getStringResource(key), key, new Object [] { d } );
				throw new LoginException(message);
			}
			
			Object authInfo = authenticate(normalized);
			// A null identity means the credential was rejected.
			if(authInfo == null) {
				String key = "cxf.100.ex.msg";
				String message = Message.format(RB.getStringResource(key), key, new Object [] { normalized.getDomain() } );
	            throw new InvalidCredentialsException(message);
			}
		
			boolean authorize = false;
			try {
				for(int i = 0; i < envs.length; ++i) {
					PuddleEnvelope env = envs[i];
					if(authorizeUser(authInfo, env.getPuddle())) {
						if(cacheUsers) {
							env.addUserToCache(normalized);
						}
						allowed[i] = true;
						authorize = true;
					}
				}
			} finally {
				// The identity is released even if authorizeUser throws partway through the
				// puddles.
				closeIdentity(authInfo);
			}
	
			if(!authorize) {
				// The user for this domain is not authorized to login to any puddles.
				String key = "cxf.101.ex.msg";
				String message = Message.format(RB.getStringResource(key), key);
	            throw new LoginException(message);
			}
		}

		// A first pass sizes the result and a second fills it. For example, allowed {true, false,
		// true} gives [0, 2].
		int count = 0;
		for(int i = 0; i < envs.length; ++i) {
			if(allowed[i]) {
				count++;
			}
		}
		int[] indexes = new int[count];
		int next = 0;
		for(int i = 0; i < envs.length; ++i) {
			if(allowed[i]) {
				indexes[next++] = i;
			}
		}
		return indexes;
	}
	
	/**
	 * @return a list of authorized domains
	 */
	protected List getDomains()
	{
		return domains;
	}

	/**
	 * @return a list of authorized domains for the credential
	 */
	protected List getDomains(Credential credential)
	{
		return domains;
	}

	protected final PuddleEnvelope[] getPuddleEnvelopes() {
		return envs;
	}

	/**
	 * Finds the least loaded of the given puddles.
	 * 
	 * @param indexes indexes of puddle envelopes
	 * @return the position within indexes of the puddle with the lowest load
	 */
	protected final int findBestPuddle(int[] indexes) {
		// Ties keep the earlier position. The result is a position within indexes, not a puddle
		// envelope index, and an empty indexes yields 0.
		double lowest = Double.POSITIVE_INFINITY;
		int best = 0;
		for (int i = 0; i < indexes.length; i++) {
			double load = envs[indexes[i]].getLoad();
			if (load < lowest) {
				lowest = load;
				best = i;
			}
		}
		return best;
	}
	
	protected void removeUserFromCache(Credential credential) {
		// The credential is normalized the same way as when it was added, so the cached entry
		// matches.
		Credential normalized = normalize(credential);
		for (int i = 0; i < envs.length; i++) {
			envs[i].removeUserFromCache(normalized);
		}
	}

	protected void setDomains(List domains) {
		this.domains = domains;
	}
	
	/**
	 * Normalizes a credential before it is checked against the user caches
	 * and authenticated.
	 * 
	 * @param credential
	 * @return  the credential that we will use for the call to authenticate 
	 * 			and such.
	 */
	protected Credential normalize(Credential credential)
	{
		return credential;
	}
}
