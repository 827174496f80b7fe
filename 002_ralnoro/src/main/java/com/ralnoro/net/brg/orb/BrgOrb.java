package com.ralnoro.net.brg.orb;

import com.ralnoro.net.brg.BridgeProtocolEngine;
import com.ralnoro.net.brg.BridgeProtocolServer;
import com.ralnoro.text.Message;

import java.applet.Applet;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.Context;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.Current;
import org.omg.CORBA.INV_OBJREF;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.Request;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA_2_3.ORB;

/**
 * An implementation of the CORBA Object Request Broker Specification
 * that connects to the SAS bridge.
 */
public class BrgOrb extends ORB {

    /**
     * engineSet and serverSet are each locked on the set itself, not on the ORB, when shutdown
     * walks them. Engines from propertiesToObjectNoCopy and addEngine end up here, so shutdown
     * closes them.
     */
    private Set engineSet = null;
    private Set serverSet = null;
    /**
     * Created once and never replaced. The same map goes to the root POA and out through
     * getActiveObjectMap, so both see the same entries.
     */
    private Map activeObjectMap = null;
    /**
     * Starts at 1, so the first ID handed out is 1 << 20 = 1048576 and never zero.
     */
    private int clientIDCounter = 1;
    private String[] initialServices = null;
	private POAImpl rootPOA = null;
	
	/**
	 * 
	 * Class constructor.
	 * 
	 */
	public BrgOrb() {
		engineSet = new HashSet();
		serverSet = new HashSet();
		activeObjectMap = new HashMap();
	}
	
	/**
	 * 
	 * Class constructor.
	 * 
	 * @param properties Properties object.
	 * 
	 */
	public BrgOrb(Properties properties) {
		// The no-argument constructor must run first: initialize adds servers to serverSet, which
		// would still be null otherwise.
		this();
		try {
			initialize(properties);
		} catch (RuntimeException e) {
			shutdown(true);
			throw e;
		}
	}
	
	/**
	 * Used by implementations to provide vendor-specific initialization to
	 * the Object Request Broker. This method is specified in the CORBA
	 * specification.
	 * 
	 * @param app Applet instance.
	 * @param properties Properties object.
	 */
	protected void set_parameters(Applet app, 
	                              Properties properties) {
		initialize(properties);
	}
	
	/**
	 * Used by implementations to provide vendor-specific initialization to
	 * the Object Request Broker. This method is specified in the CORBA
	 * specification.
	 * 
	 * @param argv String array.
	 * @param properties Properties object.
	 * 
	 */
	protected void set_parameters(String[] argv,
	                              Properties properties) {
		initialize(properties);
	}

	/**
	 * Shuts down all ServerSockets and goes through its list of Connections
	 * and shuts them all down. 
	 * 
	 * @param force if true, it will close the connections regardless of
	 *              activity status.
	 * 
	 */
	public void shutdown(boolean force) {
		// Servers are closed first, then engines, then the root POA. The sets are cleared after
		// closing, so a later shutdown finds no servers or engines left in them.
		synchronized (serverSet) {
			for (Iterator i = serverSet.iterator(); i.hasNext();) {
				((ProtocolServerInterface) i.next()).close(force);	
			}
			serverSet.clear();
		}
		synchronized (engineSet) {
			for (Iterator i = engineSet.iterator(); i.hasNext();) {
				((ProtocolEngineInterface) i.next()).close(force);
			}
			engineSet.clear();
		}
		synchronized (this) {
			if (rootPOA != null) rootPOA.close(force);
		}
	}
	
	/**
	 * Returns a list of the ORB interfaces available.
	 * 
	 * @return String[] array.
	 */
	public synchronized String[] list_initial_services() {
		// Built once under the ORB lock. Every call returns that same array instance.
		if (initialServices == null) {
			// 
			// Currently only support rootPOA.
			//
			initialServices = new String[1];
			initialServices[0] = "rootPOA";
		}
		return initialServices;
	}

	/**
	 * Provides a way to resolve the initial object references such as rootPOA.
	 * 
	 * @param identifier the object identifier you want
	 * @return the CORBA object
	 * @throws org.omg.CORBA.ORBPackage.InvalidName if the object identifier is
	 * not recognized
	 */
	public org.omg.CORBA.Object resolve_initial_references(String identifier) 
	    throws InvalidName {
		// Only the exact, case-sensitive name "rootPOA" is recognised. Any other name, including
		// null, raises InvalidName.
		if ("rootPOA".equals(identifier)) {
			synchronized (this) {
				// Created on first request while holding the ORB lock, so concurrent callers all
				// get one root POA sharing activeObjectMap.
				if (rootPOA == null) {
					rootPOA = new POAImpl(this, "rootPOA", null, activeObjectMap);
				}
				return rootPOA;
			}
		} else {
			throw new InvalidName(identifier);
		}
	}
	
	/**
	 * Converts an instance of a CORBA object to a String.
	 * 
	 * @param obj CORBA object.
	 * @return String value of converted object.
	 */
	public String object_to_string(org.omg.CORBA.Object obj) {
		return propertiesToReference(objectToProperties(obj));
	}
	
	/**
	 * Converts an instance of a String object to a CORBA object.
	 * 
	 * @param str String object.
	 * @return CORBA object value of converted string.
	 */
	public org.omg.CORBA.Object string_to_object(String str) {
		return propertiesToObject(referenceToProperties(str));
	}
	
	/**
	 * Creates a value of type org.omg.CORBA.NVList that has storage allocated
	 * for the number of values indicated by the count parameter. These values
	 * may be retrieved as in parameters of an operation request using DII
	 * (dynamic invocation interface).
	 * 
	 * @param count int number for storage allocation.
	 * @return CORBA NVList object.
	 */
	public org.omg.CORBA.NVList create_list(int count) {
		return new com.ralnoro.net.brg.orb.NVList(this, count);
	}
	
	/**
	 * Create an NamedValue instance.
	 * 
	 * @param name name.
	 * @param any  Any.
	 * @param flags flag.
	 * @return org.omg.CORBA.NamedValue object. 
	 */
	public org.omg.CORBA.NamedValue create_named_value(String name, Any any, int flags) {
		return new com.ralnoro.net.brg.orb.NamedValue(name, any, flags);
	}
	
	/**
	 * Returns an org.omg.CORBA.ExceptionList object.
	 * 
	 * @return org.omg.CORBA.ExceptionList object.
	 */
	public org.omg.CORBA.ExceptionList create_exception_list() {
		return new com.ralnoro.net.brg.orb.ExceptionList();
	}
	
	/**
	 * Creates and returns a new org.omg.CORBA.ContextList object. This method is
	 * specified in the CORBA specification.
	 * 
	 * @return ContextList ContextList object.
	 */
	public ContextList create_context_list() {
		// ORB.init() with no arguments returns the default singleton ORB. If that is another ORB,
		// the call is passed to it. If it is itself a BrgOrb, delegating would call back into this
		// same method without end, so NO_IMPLEMENT is thrown instead.
		org.omg.CORBA.ORB delegateOrb = org.omg.CORBA.ORB.init();
		if (delegateOrb instanceof BrgOrb == false) {
			return delegateOrb.create_context_list();
		}
		throw new NO_IMPLEMENT();
	}
	
	/**
	 * Returns a new org.omg.CORBA.Context object that is the default 
	 * context. This method is specified in the CORBA specification.
	 * 
	 * @return Context object.
	 */
	public Context get_default_context() {
		org.omg.CORBA.ORB delegateOrb = org.omg.CORBA.ORB.init();
		if (delegateOrb instanceof BrgOrb == false) {
			return delegateOrb.get_default_context();
		}
		throw new NO_IMPLEMENT();
	}

	/**
	 * Returns a new org.omg.CORBA.Environment object. This method is
	 * specified in the CORBA specification.
	 * 
	 * @return Environment object.
	 */
	public org.omg.CORBA.Environment create_environment() {
		return new com.ralnoro.net.brg.orb.Environment();
	}

	/**
	 * 
	 * Creates an output stream bound to this ORB.
	 * 
	 */
	public OutputStream create_output_stream() {
		return new com.ralnoro.net.brg.orb.OutputStreamImpl(this);		
	}

	/**
	 * 
	 * Not implemented.
	 * 
	 */
	public void send_multiple_requests_oneway(Request[] requests) {
		throw new NO_IMPLEMENT();
	}

	/**
	 * 
	 * Not implemented.
	 * 
	 */
	public void send_multiple_requests_deferred(Request[] requests) {
		throw new NO_IMPLEMENT();
	}

	/**
	 * 
	 * Not implemented.
	 * 
	 */
	public boolean poll_next_response() {
		throw new NO_IMPLEMENT();		
	}

	/**
	 * 
	 * Not implemented.
	 * 
	 */
	public Request get_next_response() {
		throw new NO_IMPLEMENT();		
	}

    /**
	 * Create a primitive TypeCode.
	 * 
	 * @return TypeCode 
	 * 
	 */	
	public org.omg.CORBA.TypeCode get_primitive_tc(TCKind value) {
		// Same delegation check as create_context_list. The local TypeCode class is used only when
		// the default ORB is a BrgOrb.
		org.omg.CORBA.ORB delegateOrb = org.omg.CORBA.ORB.init();
		if (delegateOrb instanceof BrgOrb == false) {
			return delegateOrb.get_primitive_tc(value);
		}
		return TypeCode.getPrimitiveTypeCode(value);		
	}

	/**
	 * Create a TypeCode for a IDL struct type.
	 */
	public org.omg.CORBA.TypeCode create_struct_tc(String id, String name, 
	                                       StructMember[] members) {
		org.omg.CORBA.ORB delegateOrb = org.omg.CORBA.ORB.init();
		if (delegateOrb instanceof BrgOrb == false) {
			return delegateOrb.create_struct_tc(id, name, members);
		}
		return new TypeCode(TCKind._tk_struct, id, name, members);		
	}

	/**
	 * Create a TypeCode for an IDL union type.
	 */
	public org.omg.CORBA.TypeCode create_union_tc(String id,
												  String name,
	                                              org.omg.CORBA.TypeCode discTypeCode,
	                                              UnionMember[] members) {											  
		org.omg.CORBA.ORB delegateOrb = org.omg.CORBA.ORB.init();
		if (delegateOrb instanceof BrgOrb == false) {
			return delegateOrb.create_union_tc(id, name, discTypeCode, members);
		}
		return new TypeCode(id, name, discTypeCode, members);		
	}

	/**
	 * Create a TypeCode for an IDL enum type.
	 */
	public org.omg.CORBA.TypeCode create_enum_tc(String id, String name, String[] members) {
		org.omg.CORBA.ORB delegateOrb = org.omg.CORBA.ORB.init();
		if (delegateOrb instanceof BrgOrb == false) {
			return delegateOrb.create_enum_tc(id, name, members);			
		}
		return new TypeCode(id, name, members);		
	}

	/**
	 * Create a TypeCode for an IDL alias type.
	 */
	public org.omg.CORBA.TypeCode create_alias_tc(String id, String name, org.omg.CORBA.TypeCode origTypeCode) {
		org.omg.CORBA.ORB delegateOrb = org.omg.CORBA.ORB.init();
		if (delegateOrb instanceof BrgOrb == false) {
			return delegateOrb.create_alias_tc(id, name, origTypeCode);			
		}
		return new TypeCode(id, name, origTypeCode);		
	}

	/**
	 * Create a TypeCOde for an IDL exception type.
	 */
	public org.omg.CORBA.TypeCode create_exception_tc(String id, String name, StructMember[] members) {																
		org.omg.CORBA.ORB delegateOrb = org.omg.CORBA.ORB.init();
		if (delegateOrb instanceof BrgOrb == false) {
			return delegateOrb.create_exception_tc(id, name, members);		
		}
		return new TypeCode(TCKind._tk_except, id, name, members);		
	}

	/**
	 * Create a TypeCode for an IDL interface.
	 */	
	public org.omg.CORBA.TypeCode create_interface_tc(String id, String name) {
		org.omg.CORBA.ORB delegateOrb = org.omg.CORBA.ORB.init();
		if (delegateOrb instanceof BrgOrb == false) {		
			return delegateOrb.create_interface_tc(id, name);
		}
		return new TypeCode(id, name);		
	}

	/**
	 * Create a TypeCode for an IDL string.
	 */	
	public org.omg.CORBA.TypeCode create_string_tc(int maxLength) {
		org.omg.CORBA.ORB delegateOrb = org.omg.CORBA.ORB.init();
		if (delegateOrb instanceof BrgOrb == false) {
			return delegateOrb.create_string_tc(maxLength);
		}
		return new TypeCode(TCKind._tk_string, maxLength);		
	}

	/**
	 * Create a TypeCode for an IDL wstring.
	 */	
	public org.omg.CORBA.TypeCode create_wstring_tc(int maxLength) {
		org.omg.CORBA.ORB delegateOrb = org.omg.CORBA.ORB.init();
		if (delegateOrb instanceof BrgOrb == false) {
			return delegateOrb.create_wstring_tc(maxLength);			
		}
		return new TypeCode(TCKind._tk_wstring, maxLength);		
	}

	/**
	 * Create a TypeCode for an IDL sequence.
	 */
	public org.omg.CORBA.TypeCode create_sequence_tc(int maxLength, org.omg.CORBA.TypeCode elementType) {
		org.omg.CORBA.ORB delegateOrb = org.omg.CORBA.ORB.init();
		if (delegateOrb instanceof BrgOrb == false) {
			return delegateOrb.create_sequence_tc(maxLength, elementType);
		}
		return new TypeCode(TCKind._tk_sequence, maxLength, elementType);		
	}

	/**
	 * Used to create a recursive TypeCode.
	 * This is not supported.
	 */
	public org.omg.CORBA.TypeCode create_recursive_sequence_tc(int bounds, int offset) {
		// Recursive sequence type codes are only available when the default ORB is some other ORB.
		org.omg.CORBA.ORB delegateOrb = org.omg.CORBA.ORB.init();
		if (delegateOrb instanceof BrgOrb == false) {
			return delegateOrb.create_recursive_sequence_tc(bounds, offset);
		}
		throw new NO_IMPLEMENT();				
	}

	/**
	 * Create a TypeCode for an IDL array.
	 */
	public org.omg.CORBA.TypeCode create_array_tc(int length, org.omg.CORBA.TypeCode elementType) {
		org.omg.CORBA.ORB delegateOrb = org.omg.CORBA.ORB.init();
		if (delegateOrb instanceof BrgOrb == false) {
			return delegateOrb.create_array_tc(length, elementType);			
		}
		return new TypeCode(TCKind._tk_array, length, elementType);		
	}

	/**
	 * Returns the current object of the default ORB; not supported by this ORB itself.
	 */
	public Current get_current() {
		org.omg.CORBA.ORB delegateOrb = org.omg.CORBA.ORB.init();
		if (delegateOrb instanceof BrgOrb == false) {
			return delegateOrb.get_current();
		}
		throw new NO_IMPLEMENT();						
	}	
	
    /* (non-Javadoc)
     * @see org.omg.CORBA.ORB#create_any()
     */
    public Any create_any() {
		return new AnyImpl(this);
    }
    
    /**
     * Synchronized method for getting next client ID for creating Object ID.
     * 
     * @return int value.
     */
    public synchronized int getNextClientID() {
    	// The counter is shifted into the high bits and the low 20 bits are left zero; the third
    	// call returns 3 << 20 = 3145728. From counter 2048 the result reaches the sign bit and is
    	// negative, and 4096 << 20 wraps to 0.
    	return clientIDCounter++ << 20;
    }
    
    /**
     * 
     * Keep track of ProtocolEngineIntereface objects in Set.
     * 
     * @param engine
     */
    public void addEngine(ProtocolEngineInterface engine) {
		synchronized (engineSet) {
			engineSet.add(engine);
		}
    }
    
	/**
	 * Factory method for creating GenericObject object.
	 * 
	 * @return GenericObject
	 */
	public GenericObject getGenericObject() {
		// A new object is made on every call. The matching return methods do nothing, so
		// get/return pairs have no pooling effect.
		return new GenericObject();
	}
	
	/**
	 * Returns a GenericObject:.
	 * 
	 * @param obj GenericObject object.
	 */
	public void returnGenericObject(GenericObject obj) {
	}
	
	/**
	 * Factory method for creating DelegateBase object.
	 * 
	 * @return DelegateBase object. 
	 */
	public DelegateBase getDelegateBase() {
		return new DelegateBase(this);
	}
	
	/**
	 * Returns the DelegateBase object.
	 * 
	 * @param delegate DelegateBase object.
	 */
	public void returnDelegateBase(DelegateBase delegate) {
	}
	
	/**
	 * 
	 * Get the activeObjectMap Map object.
	 * 
	 * @return Map object.
	 */
	public Map getActiveObjectMap() {
		return activeObjectMap;
	}
	
	/**
	 * Factory method for getting an ActiveObjectMapKey object.
	 * @see DelegateBase
	 * @return ActiveObjectMapKey
	 */
	public ActiveObjectMapKey getActiveObjectMapKey() {
		return new ActiveObjectMapKey();
	}
	
	/**
	 * Return the ActiveObjectMapKey object.
	 * 
	 * @param key ActiveObjectMapKey
	 */
	public void returnActiveObjectMapKey(ActiveObjectMapKey key) {
	}	
	
	/**
	 * Public method to create a 
	 * reference to a remote CORBA object based on the parameters
	 * in the specified Properties.
	 */
	public org.omg.CORBA.Object propertiesToObject(Properties properties) {
		// Works on a copy so the engine never changes the caller's Properties. The copy is
		// shallow, but keys and values are strings.
		return propertiesToObjectNoCopy((Properties)properties.clone());
	}
	
	/**
	 * Constructs a reference to an object from the supplied Properties. This
	 * method modifies the contents of the Properties object directly without
	 * copying it first.
	 */
	public org.omg.CORBA.Object propertiesToObjectNoCopy(Properties properties) {		
		// A reference without clsid is rejected with INV_OBJREF before any engine is created.
		String clsid = properties.getProperty("clsid");
		if (clsid == null) {
			String msgId = "orb.O000.ex.msg";
			String msg = RB.getStringResource(msgId);
			msg = Message.format(msg, msgId);
			throw new INV_OBJREF(msg);
		}
		
		ProtocolEngineInterface engine = null;
		String protocol = properties.getProperty("protocol");
		// Only "bridge" is accepted; a null or other protocol falls through to INV_OBJREF naming
		// it. Every call creates and registers a new engine, even for the same reference.
		if ("bridge".equals(protocol)) {
		    engine = new BridgeProtocolEngine(this,properties);
		    synchronized (engineSet) {
		        engineSet.add(engine);
		    }
		    return engine.newRemoteObject(clsid);
		}
		
		//handle a bad protocol string. 
		String msgId = "orb.O001.ex.msg";
		String msg = RB.getStringResource(msgId);
		msg = Message.format(msg,msgId,protocol);
		throw new INV_OBJREF(msg);
	}
	
	/**
	 * Converts a reference to a Properties object.
	 * 
	 */
	public Properties objectToProperties(org.omg.CORBA.Object object) {
		// The object must be an ObjectImpl whose delegate is a DelegateBase with an engine.
		// Otherwise this throws ClassCastException or NullPointerException; a delegate made by
		// getDelegateBase has no engine.
		return ((DelegateBase)((ObjectImpl)object)._get_delegate()).getProtocolEngine().getProperties();
	}
	
	/**
	 * Decode the String supplied as a reference to a CORBA object to a 
	 * Properties object containing the parameters that should be used to 
	 * construct a remote reference.
	 * 
	 * @param reference Properties object.
	 * @return A Properties object.
	 */
	public static Properties referenceToProperties(String reference) {
		String str = reference;
		Properties p = new Properties();

		int n, m;
		String s, u;

		// 
		// Look for protocol
		//
		n = str.indexOf("://");
		// Without "://" the whole string becomes the protocol and nothing else is read.
		if (n < 0) {
			p.put("protocol", str);
			return p;
		} else {
			s = str.substring(0, n);
			m = s.indexOf(":");
			if (m < 0) {
				p.put("protocol", s);
			} else {
				p.put("protocol", s.substring(0, m));
				p.put("subprotocol", s.substring(m+1));
			}
		}
		n += 3;

		//
		// Look for host and port
		//
		m = str.indexOf("/", n);
		if (m >= 0) {
			s = str.substring(n, m);
		} else {
			s = str.substring(n);
		}
		if (s.length() > 0) {
			n = s.indexOf(":");
			if (n < 0) {
				p.put("host", s);
			} else {
				p.put("host", s.substring(0, n));
				p.put("port", s.substring(n+1));
			}
		}
		// No slash after the host, or nothing after that slash, means no clsid is set.
		if (m < 0) return p;
		n = m + 1;
		m = str.length();
		if (n >= m) return p;

		//
		// Look for clsid
		//
		int q = str.indexOf("?", n);
		// The clsid is stored as is, while query keys and values go through decode.
		if (q < 0) {
			p.put("clsid", str.substring(n));
			return p;
		} else {
			p.put("clsid", str.substring(n, q));
		}
		n = q + 1;

		//
		// Look for properties
		//
		for (; n < m;) {
			int ks, ke;		//Key start and end
			int vs, ve;		//Value start and end

			//
			// Key
			//
			ks = n;
			// A final key without "=" maps to "", so "...&flag" gives flag="". A repeated key
			// keeps its last value.
			ke = str.indexOf("=", ks);
			if (ke < 0) {
				p.put(decode(str.substring(ks)), "");
				return p;
			}
			u = str.substring(ks, ke);
			//
			// Value
			//
			vs = ke + 1;
			// A trailing "=" with nothing after it also stores an empty value.
			if (vs >= m) {
				p.put(decode(u), "");
				return p;
			}
			ve = str.indexOf("&", vs);
			if (ve < 0){
				p.put(decode(u), decode(str.substring(vs)));
				return p;
			}
			n = ve + 1;
			p.put(decode(u), decode(str.substring(vs, ve)));
		}
		return p;
	}
	
	/**
	 * Encode a properties object as a reference String.
	 * 
	 * <P>The properties object may contain the following:
	 * <DL>
	 *  <DT>host
	 *  <DD>the host string, 
	 *      which can be a host name or a dotted IP address.
	 *  <DT>port
	 *  <DD>the bridge server port on the server host.
	 *  <DT>clsid
	 *  <DD>the clsid of the SAS IOM server that is to handle this connection.
	 * </DL>
	 *
	 * <P>All other properties are appended to the URL as query parameters.
	 * 
	 * @param props A Properties object.
	 * @return A String object.
	 */
	public static String propertiesToReference(Properties props) {
		// Missing host, port or clsid fall back to these defaults, so every result carries all
		// three in its path.
		String host = props.getProperty("host", "localhost");
		String port = props.getProperty("port", "5312");
		String clsid = props.getProperty("clsid", "440196D4-90F0-11D0-9F41-00A024BB830C");
		StringBuffer buf = new StringBuffer("bridge://");
		buf.append(host);
		buf.append(":");
		buf.append(port);
		buf.append("/");
		buf.append(clsid);
		StringBuffer queryPortion = null;
		// propertyNames also returns names from the defaults of props. Query order follows the
		// hash table and is not stable between runs.
		Enumeration e = props.propertyNames();
		while (e.hasMoreElements()) {
			String n = (String) e.nextElement();
			// Only these three keys are kept out of the query. A protocol or subprotocol entry is
			// written as a query parameter, while the scheme is always bridge.
			if (n.equals("host") || n.equals("port") || n.equals("clsid")) continue;
			if (queryPortion == null) {
				queryPortion = new StringBuffer();
			} else {
				queryPortion.append("&");
			}
			// Names and values are URL-encoded, with space becoming "+". decode turns them back
			// when the reference is parsed.
			queryPortion.append(URLEncoder.encode(n));
			queryPortion.append("=");
			queryPortion.append(URLEncoder.encode(props.getProperty(n)));
		}
		if (queryPortion != null) {
			buf.append("?");
			buf.append(queryPortion.toString());
		}
		return buf.toString();
	}
	
	/**
	 * Decodes a URL-encoded string, skipping the decoder when nothing is encoded.
	 */
	private static String decode(String str) {
		//
		// If no encoded characters, simpy return the original string.
		// This is the typical case.
		//
		if (str.indexOf('+') == -1 && str.indexOf('%') == -1) return str;
		
		// A malformed escape such as "%zz" makes the decoder fail; this becomes BAD_PARAM naming
		// the string.
		try {
			return URLDecoder.decode(str);
		} catch (Exception e) {
			String msgId = "orb.O002.ex.msg";
			String msg = RB.getStringResource(msgId);
			msg = Message.format(msg, msgId, str);
			throw new BAD_PARAM(msg);
		}
	}
		
	/**
	 * Initialize ServerSockets defined in 
	 * properties.
	 * 
	 * @param properties Properties
	 */
	private void initialize(Properties properties) {
		// With null properties, or a missing or empty serverNames, no server is created.
		if (properties == null) {
			return;
		}
		
		String serverNames = properties.getProperty("serverNames");
		if (serverNames == null || serverNames.length() <= 0) return;
		// keySet leaves out the defaults of properties, so server settings held only there are
		// never found.
		Set keySet = properties.keySet();
		// serverNames is comma-separated and each name is trimmed. For name "s1", the key
		// "s1.port" becomes "port" in that server's Properties; the bare key "s1." is skipped.
		StringTokenizer tok = new StringTokenizer(serverNames, ",");
		while (tok.hasMoreTokens()) {
  	    	String name = tok.nextToken().trim();
  	    	String prefix = name + ".";
  	    	int prefixLen = prefix.length();
  	    	Properties p = new Properties();
  	    	for (Iterator i = keySet.iterator(); i.hasNext();) {
  	    		String k = (String) i.next();
  	    		if (k.startsWith(prefix) && k.length() > prefixLen) {
  	    		    String v = properties.getProperty(k);
  	    			p.put(k.substring(prefixLen), v);
  	    		}
  	    	}
  	    	// Every listed server needs protocol "bridge". The first failure throws BAD_PARAM and
  	    	// stops the loop, leaving earlier servers already in serverSet.
  	    	String protocol = p.getProperty("protocol");
  	    	if (protocol == null) {
  				String msgId = "orb.O003.ex.msg";
  				String msg = RB.getStringResource(msgId);
  				msg = Message.format(msg, msgId, name);
  				throw new BAD_PARAM(msg);
  	    	}
			BridgeProtocolServer server = null;
  	    	if (protocol.equals("bridge")) {
  	    		server = new BridgeProtocolServer(this, p);
  	    		serverSet.add(server);
  	    	} else {
  				String msgId = "orb.O004.ex.msg";
  				String msg = RB.getStringResource(msgId);
  				msg = Message.format(msg, msgId, protocol);
  				throw new BAD_PARAM(msg);
  	    	}
	    }
	}
	
}
