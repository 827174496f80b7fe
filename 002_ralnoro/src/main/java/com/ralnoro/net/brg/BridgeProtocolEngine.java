package com.ralnoro.net.brg;

import com.ralnoro.iom.SASIOMDefs.CP_IDHelper;
import com.ralnoro.iom.SASIOMDefs.DateTimeHelper;
import com.ralnoro.iom.SASIOMDefs.UUIDHelper;
import com.ralnoro.lang.RunnableQueue;
import com.ralnoro.net.brg.orb.ActiveObjectMapKey;
import com.ralnoro.net.brg.orb.BrgOrb;
import com.ralnoro.net.brg.orb.DelegateBase;
import com.ralnoro.net.brg.orb.GenericObject;
import com.ralnoro.net.brg.orb.ProtocolEngineInterface;
import com.ralnoro.net.brg.sam.InboundPacket;
import com.ralnoro.net.brg.sam.SocketAccessMethod;
import com.ralnoro.text.Message;

import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import org.omg.CORBA.Any;
import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.NVList;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.PortableServer.POA;

/**
 * One bridge protocol session, on either end of a socket. On the client it logs on and makes
 * proxies (DelegateImpl) of the server's objects; on the server it keeps the table of the objects
 * the client may call and runs their requests through ServerRequestImpl. Objects are passed by ID:
 * the server numbers the objects it serves 1, 2, ... and the client numbers its event sinks -1,
 * -2, ...; 0 is the null reference.
 */
public class BridgeProtocolEngine implements ProtocolEngineInterface {

    private static final String NULL_UUID = "00000000-0000-0000-0000-000000000000";
    private static final String CONTAINER_UUID = "b196b284-bab4-101a-b69c-00aa00241d07";
    /** 100 ns ticks from 15 October 1582 to 1 January 1960. */
    private static final long TICKS_1960 = 119036736000000000L;

    /** Server sessions, searched by eventSinks. */
    private static final Set<BridgeProtocolEngine> serving = ConcurrentHashMap.newKeySet();
    /** One-time passwords handed out by generatePassword, mapped to their user. */
    private static final Map<String, String> oneTimePasswords = new ConcurrentHashMap<String, String>();

    private final BrgOrb orb;
    private final Properties properties;
    private final boolean server;
    private final int engineID;
    private Logger logger;
    private final SocketAccessMethod accessMethod;
    private RunnableQueue queue = null;

    private final Map<Integer, org.omg.CORBA.Object> localObjects = new HashMap<Integer, org.omg.CORBA.Object>();
    private final Map<Object, Integer> localIDs = new IdentityHashMap<Object, Integer>();
    private int lastLocalID = 0;
    private final Map<Integer, GenericObject> remoteObjects = new HashMap<Integer, GenericObject>();
    private final Map<Integer, Set<String>> advised = new HashMap<Integer, Set<String>>();

    /**
     * Client: connects to host and port of the properties and logs on as userName with password.
     */
    public BridgeProtocolEngine(BrgOrb orb, Properties props) {
        this(orb, props, false, 0, new SocketAccessMethod());
        int rc = accessMethod.connect();
        if (rc != 0) {
            String msgId = "brg.B700.ex.msg";
            String msg = Message.format(RB.getStringResource(msgId), msgId, new Object[] {
                props.getProperty("host", "localhost"), props.getProperty("port", "5312"), Integer.valueOf(rc)});
            throw new COMM_FAILURE(msg, rc, CompletionStatus.COMPLETED_NO);
        }
    }

    /**
     * Server: serves a client that has connected to a BridgeProtocolServer.
     */
    public BridgeProtocolEngine(BrgOrb orb, Properties props, Socket socket, int engineID) {
        this(orb, props, true, engineID, new SocketAccessMethod(socket));
        serving.add(this);
        accessMethod.connect();
    }

    private BridgeProtocolEngine(BrgOrb orb, Properties props, boolean server, int engineID, SocketAccessMethod sam) {
        this.orb = orb;
        this.properties = props;
        this.server = server;
        this.engineID = engineID;
        Object log = props.get("logFile");
        this.logger = (log instanceof Logger) ? (Logger) log : Logger.getLogger("com.ralnoro.net.brg");
        this.accessMethod = sam;
        sam.setProtocolEngine(this);
        sam.setLogger(this.logger);
    }

    // ---- ProtocolEngineInterface ----

    /**
     * The string settings of this session (objects such as the log are left out).
     */
    public Properties getProperties() {
        Properties copy = new Properties();
        for (String name : properties.stringPropertyNames()) {
            copy.put(name, properties.getProperty(name));
        }
        return copy;
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
        accessMethod.setLogger(logger);
    }

    public Logger getLogger() {
        return logger;
    }

    public org.omg.CORBA.Object newRemoteObject(String connectionString) {
        int id = accessMethod.newObject(connectionString);
        if (id == 0) {
            String msgId = "brg.B701.ex.msg";
            throw new OBJECT_NOT_EXIST(Message.format(RB.getStringResource(msgId), msgId, connectionString));
        }
        return objectIDToObject(id);
    }

    public void generatePassword(String userId, StringHolder passwordA, StringHolder passwordB) {
        accessMethod.generatePassword(userId, passwordA, passwordB);
    }

    public void close(boolean completeProcessing) {
        accessMethod.close();
        synchronized (this) {
            if (queue != null) queue.shutDown(completeProcessing, false);
        }
    }

    // ---- client side ----

    /**
     * Calls an operation of a remote object; a server-side event proxy sends an event instead.
     */
    public void requestByName(Integer objectID, String iid, String op, NVList args, Any result) throws UnexpectedUserException {
        if (isLocalID(objectID)) {
            accessMethod.sendEvent(objectID, iid, op, args);
        } else {
            accessMethod.sendRequest(objectID, op, iid, args, result);
        }
    }

    /**
     * The connection point of the remote object for the event interface, one per interface.
     */
    public synchronized Object getConnectionPoint(Integer objectID, String cpUuid) {
        DelegateImpl delegate = (DelegateImpl) remote(objectID)._get_delegate();
        Map table = delegate.getConnectionPointTable();
        if (table == null) {
            table = new HashMap();
            delegate.setConnectionPointTable(table);
        }
        GenericObject cp = (GenericObject) table.get(cpUuid);
        if (cp == null) {
            cp = new GenericObject();
            cp._set_delegate(new ConnectionPointDelegateImpl(orb, this, objectID, cpUuid));
            table.put(cpUuid, cp);
        }
        return cp;
    }

    public boolean doesRemoteObjectExist(Integer objectID) {
        return accessMethod.isConnected() && accessMethod.interfaceInObject(objectID, NULL_UUID);
    }

    /**
     * Asks once for the event interfaces of the remote object; true when it is a connection point
     * container.
     */
    public boolean initializeEventSupport(Integer objectID) {
        DelegateImpl delegate = (DelegateImpl) remote(objectID)._get_delegate();
        if (delegate.getEventSupport() == DelegateImpl.EVENTS_DUNNO) {
            String[] events = accessMethod.eventsFromObjectID(objectID);
            delegate.setEventList(events);
            boolean supportsEvents = false;
            for (String iid : events) supportsEvents |= CONTAINER_UUID.equalsIgnoreCase(iid);
            delegate.setEventSupport(supportsEvents ? DelegateImpl.EVENTS_YES : DelegateImpl.EVENTS_NO);
        }
        return delegate.getEventSupport() == DelegateImpl.EVENTS_YES;
    }

    public boolean interfaceInRemoteObject(Integer objectID, String iid) {
        if (isLocalID(objectID)) {
            synchronized (this) {
                Set<String> set = advised.get(objectID);
                return set != null && set.contains(normalize(iid));
            }
        }
        return accessMethod.interfaceInObject(objectID, iid);
    }

    /**
     * Records the listener and returns its cookie; the first listener of an interface asks the
     * server for its events.
     */
    public int adviseConnectionPoint(Integer sourceID, String iid, Object listener) {
        ConnectionPointDelegateImpl cp = (ConnectionPointDelegateImpl) ((ObjectImpl) getConnectionPoint(sourceID, iid))._get_delegate();
        int cookie;
        boolean first;
        synchronized (this) {
            Map table = cp.getListenerTable();
            first = table.isEmpty();
            cookie = cp.getNextHandle();
            table.put(Integer.valueOf(cookie), listener);
        }
        if (first) {
            accessMethod.advise(sourceID, iid);
        }
        return cookie;
    }

    public void unadviseConnectionPoint(Integer sourceID, String iid, int cookie) {
        ConnectionPointDelegateImpl cp = (ConnectionPointDelegateImpl) ((ObjectImpl) getConnectionPoint(sourceID, iid))._get_delegate();
        boolean last;
        synchronized (this) {
            Map table = cp.getListenerTable();
            last = table.remove(Integer.valueOf(cookie)) != null && table.isEmpty();
        }
        if (last) {
            accessMethod.unadvise(sourceID, iid);
        }
    }

    /**
     * Hands an event to each listener advised on the object for that interface.
     */
    public void dispatchEvent(InboundPacket packet, int objectID, String iid, String op) {
        List<Object> listeners = new ArrayList<Object>();
        synchronized (this) {
            GenericObject source = remoteObjects.get(objectID);
            Map table = source == null ? null : ((DelegateImpl) source._get_delegate()).getConnectionPointTable();
            if (table != null) {
                for (Object entry : table.entrySet()) {
                    Map.Entry e = (Map.Entry) entry;
                    if (iid == null || NULL_UUID.equals(iid) || ((String) e.getKey()).equalsIgnoreCase(iid)) {
                        listeners.addAll(((ConnectionPointDelegateImpl) ((ObjectImpl) e.getValue())._get_delegate()).getListenerTable().values());
                    }
                }
            }
        }
        for (Object listener : listeners) {
            dispatch(packet, (ObjectImpl) listener, objectID, iid, op, -1, true);
        }
    }

    // ---- server side ----

    /**
     * Checks a logon against the server's user.NAME=PASSWORD settings (any logon passes when there
     * are none) or a one-time password; a refusal is NO_PERMISSION minor 4.
     */
    public void logon(String user, String password) {
        boolean checked = false;
        for (String name : properties.stringPropertyNames()) {
            checked |= name.startsWith("user.");
        }
        String expected = properties.getProperty("user." + user);
        boolean ok = !checked || (expected != null && expected.equals(password));
        if (!ok && password != null && user != null) {
            ok = oneTimePasswords.remove(password, user);
        }
        if (!ok) {
            String msgId = "brg.B702.ex.msg";
            throw new NO_PERMISSION(Message.format(RB.getStringResource(msgId), msgId, user), 4, CompletionStatus.COMPLETED_NO);
        }
    }

    /**
     * A password the user may log on with once more.
     */
    public String oneTimePassword(String logonUser, String userId) {
        if (userId != null && userId.length() > 0 && !userId.equals(logonUser)) {
            String msgId = "brg.B702.ex.msg";
            throw new NO_PERMISSION(Message.format(RB.getStringResource(msgId), msgId, userId), 4, CompletionStatus.COMPLETED_NO);
        }
        String password = UUID.randomUUID().toString();
        oneTimePasswords.put(password, logonUser);
        return password;
    }

    /**
     * The object activated on the root POA with the class ID (lowercase) as its object ID; 0 when
     * there is none.
     */
    public int newLocalObject(String clsid) {
        try {
            POA poa = (POA) orb.resolve_initial_references("rootPOA");
            return objectToObjectID(poa.id_to_reference(clsid.toLowerCase().getBytes(StandardCharsets.US_ASCII)));
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * Whether the object exists (for the zero UUID) or has the interface.
     */
    public boolean interfaceInLocalObject(int objectID, String iid) {
        if (localObject(objectID) == null) return false;
        if (NULL_UUID.equals(iid)) return true;
        for (String id : interfacesOfLocalObject(objectID)) {
            if (id.equalsIgnoreCase(normalize(iid))) return true;
        }
        return false;
    }

    /**
     * The interface UUIDs of a served object.
     */
    public List<String> interfacesOfLocalObject(int objectID) {
        List<String> list = new ArrayList<String>();
        ObjectImpl obj = (ObjectImpl) localObject(objectID);
        if (obj != null) {
            for (String id : obj._ids()) list.add(normalize(id));
        }
        return list;
    }

    public synchronized void adviseLocalObject(int objectID, String iid, boolean advise) {
        Set<String> set = advised.get(objectID);
        if (set == null) advised.put(objectID, set = new HashSet<String>());
        if (advise) set.add(normalize(iid));
        else set.remove(normalize(iid));
    }

    /**
     * Runs a request on the served object through a ServerRequestImpl.
     */
    public void serveRequest(InboundPacket packet, int objectID, String iid, String op, int replyID) {
        org.omg.CORBA.Object target = localObject(objectID);
        if (target == null) {
            String msgId = "brg.B703.ex.msg";
            OBJECT_NOT_EXIST ex = new OBJECT_NOT_EXIST(Message.format(RB.getStringResource(msgId), msgId, Integer.valueOf(objectID)));
            accessMethod.sendSystemError(objectID, iid, replyID, ex);
            return;
        }
        dispatch(packet, (ObjectImpl) target, objectID, iid, op, replyID, false);
    }

    /**
     * For a servant of this server: a proxy, per session that advised the interface, on which it
     * raises events by calling the event interface's operations.
     */
    public static org.omg.CORBA.Object[] eventSinks(org.omg.CORBA.Object source, String iid) {
        List<org.omg.CORBA.Object> sinks = new ArrayList<org.omg.CORBA.Object>();
        for (BridgeProtocolEngine engine : serving) {
            synchronized (engine) {
                Integer id = engine.localIDs.get(key(source));
                Set<String> set = id == null ? null : engine.advised.get(id);
                if (set != null && set.contains(normalize(iid))) sinks.add(engine.remote(id));
            }
        }
        return sinks.toArray(new org.omg.CORBA.Object[0]);
    }

    public void returnServerRequest(ServerRequestImpl request) {
    }

    // ---- both sides ----

    /**
     * The ID the peer knows the object by; an object of this side gets one on first use.
     */
    public synchronized int objectToObjectID(Object object) {
        if (object == null) return 0;
        Object key = key((org.omg.CORBA.Object) object);
        if (key instanceof DelegateImpl && ((DelegateImpl) key).getProtocolEngine() == this) {
            return (Integer) ((DelegateImpl) key).getEngineInfo(this);
        }
        Integer id = localIDs.get(key);
        if (id == null) {
            id = server ? ++lastLocalID : -(++lastLocalID);
            localIDs.put(key, id);
            localObjects.put(id, (org.omg.CORBA.Object) object);
        }
        return id;
    }

    public org.omg.CORBA.Object objectIDToObject(int id) {
        if (id == 0) return null;
        return isLocalID(id) ? localObject(id) : remote(id);
    }

    public boolean isServer() {
        return server;
    }

    public int getEngineID() {
        return engineID;
    }

    public BrgOrb getOrb() {
        return orb;
    }

    public synchronized void connectionClosed() {
        serving.remove(this);
        localObjects.clear();
        localIDs.clear();
        advised.clear();
    }

    /**
     * The IOM type of a type code: 0 boolean, 3 octet, 6 short, 9 long, 12 float, 15 double,
     * 18 string, 21 enum, 24 object, 27 DateTime, 30 UUID, or -1 for none; dims receives 0 for a
     * scalar, 1 or 2 for a sequence or a sequence of sequences of such a type.
     */
    public static int typeCodeToIomType(TypeCode tc, IntHolder dims) {
        dims.value = 0;
        if (tc == null) return -1;
        try {
            for (int d = 0; d <= 2; d++) {
                int iom = scalarIomType(tc);
                if (iom >= 0) {
                    dims.value = d;
                    return iom;
                }
                while (tc.kind().value() == TCKind._tk_alias) tc = tc.content_type();
                if (tc.kind().value() != TCKind._tk_sequence) break;
                tc = tc.content_type();
            }
        } catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {
            // not an IOM type
        }
        dims.value = 0;
        return -1;
    }

    private static int scalarIomType(TypeCode tc) throws org.omg.CORBA.TypeCodePackage.BadKind {
        while (tc.kind().value() == TCKind._tk_alias) {
            if (DateTimeHelper.id().equals(tc.id())) return 27;
            tc = tc.content_type();
        }
        switch (tc.kind().value()) {
            case TCKind._tk_boolean: return 0;
            case TCKind._tk_octet: return 3;
            case TCKind._tk_short: case TCKind._tk_ushort: return 6;
            case TCKind._tk_long: case TCKind._tk_ulong: return 9;
            case TCKind._tk_float: return 12;
            case TCKind._tk_double: return 15;
            case TCKind._tk_string: return 18;
            case TCKind._tk_enum: return 21;
            case TCKind._tk_objref: return 24;
            case TCKind._tk_struct:
                return (UUIDHelper.id().equals(tc.id()) || CP_IDHelper.id().equals(tc.id())) ? 30 : -1;
            default: return -1;
        }
    }

    /**
     * A DateTime (100 ns ticks since 15 October 1582) as datetime seconds since 1 January 1960.
     */
    public static double corbaToSas(long ticks) {
        return (ticks - TICKS_1960) / 1.0e7;
    }

    public static long sasToCorba(double seconds) {
        return Math.round(seconds * 1.0e7) + TICKS_1960;
    }

    /**
     * Reads a UUID (Data1, Data2, Data3, 8 octets) as 8-4-4-4-12 lowercase hex digits.
     */
    public static String uuidToString(InputStream in) {
        int data1 = in.read_ulong();
        int data2 = in.read_ushort() & 0xffff;
        int data3 = in.read_ushort() & 0xffff;
        byte[] data4 = new byte[8];
        in.read_octet_array(data4, 0, 8);
        StringBuilder s = new StringBuilder(String.format("%08x-%04x-%04x-", data1, data2, data3));
        for (int i = 0; i < 8; i++) {
            if (i == 2) s.append('-');
            s.append(String.format("%02x", data4[i] & 0xff));
        }
        return s.toString();
    }

    // ---- helpers ----

    private boolean isLocalID(int id) {
        return server ? id > 0 : id < 0;
    }

    /**
     * A served object, or null when there is none or it has been deactivated since.
     */
    private synchronized org.omg.CORBA.Object localObject(int id) {
        org.omg.CORBA.Object obj = localObjects.get(id);
        Object key = obj == null ? null : key(obj);
        if (key instanceof DelegateBase && ((DelegateBase) key).getServant() != null) {
            Map active = orb.getActiveObjectMap();
            ActiveObjectMapKey mapKey = orb.getActiveObjectMapKey();
            mapKey.setValue(((DelegateBase) key).getObjectID());
            synchronized (active) {
                Object current = active.get(mapKey);
                if (current == null || ((ObjectImpl) current)._get_delegate() != key) {
                    localObjects.remove(id);
                    localIDs.remove(key);
                    return null;
                }
            }
        }
        return obj;
    }

    /**
     * The proxy of an object of the peer (on the server: the event proxy of a served object).
     */
    private synchronized GenericObject remote(int id) {
        GenericObject obj = remoteObjects.get(id);
        if (obj == null) {
            obj = new GenericObject();
            obj._set_delegate(new DelegateImpl(orb, this, Integer.valueOf(id)));
            remoteObjects.put(id, obj);
        }
        return obj;
    }

    /**
     * Stubs made from one reference share its delegate, so a POA object is known by its delegate.
     */
    private static Object key(org.omg.CORBA.Object object) {
        try {
            Delegate delegate = ((ObjectImpl) object)._get_delegate();
            if (delegate instanceof DelegateBase) return delegate;
        } catch (SystemException ex) {
            // a servant that is not connected stands for itself
        }
        return object;
    }

    private static String normalize(String iid) {
        if (iid == null) return NULL_UUID;
        if (iid.startsWith("DCE:") && iid.length() >= 40) iid = iid.substring(4, 40);
        return iid.toLowerCase();
    }

    private void dispatch(InboundPacket packet, ObjectImpl target, int objectID, String iid, String op, int replyID, boolean oneWay) {
        ServerRequestImpl request = new ServerRequestImpl();
        request.setEngine(this);
        request.setAccessMethod(accessMethod);
        request.setOperation(op);
        request.setParameters(packet);
        request.setServant(target);
        request.setObjectID(objectID);
        request.setInterfaceID(iid);
        request.setReplyID(replyID);
        request.setOneWay(oneWay);
        request.setLogger(logger);
        packet.incrementReferenceCount();
        RunnableQueue objectQueue = null;
        Object key = key(target);
        if (key instanceof DelegateBase) objectQueue = ((DelegateBase) key).getQueue();
        if (objectQueue == null) {
            synchronized (this) {
                if (queue == null) queue = new RunnableQueue("bridge dispatch", 1);
                objectQueue = queue;
            }
        }
        objectQueue.enqueue(request);
    }
}
