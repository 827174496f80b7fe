/*
 * Carries the bridge protocol engine's calls over one TCP connection, on either the client or the
 * server end. Outgoing calls are flattened into typed entries and framed as one packet each by
 * send, while a daemon reader thread (run) decodes each incoming packet and hands it on. A caller
 * that needs an answer takes a fresh reply ID, sends, and blocks in awaitReply on the shared
 * replies map until the reader stores the matching reply or the connection drops. encode and
 * decode turn NVList arguments and Any results into entry lists and back, so both ends must walk
 * parameters in the same order. setProtocolEngine must come before connect, which reads the
 * engine's properties and role.
 */
package com.ralnoro.net.brg.sam;

import com.ralnoro.net.brg.AccessMethodInterface;
import com.ralnoro.net.brg.BridgeProtocolEngine;
import com.ralnoro.net.brg.ParameterHandleInterface;
import com.ralnoro.net.brg.UnexpectedUserException;
import com.ralnoro.text.Message;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.omg.CORBA.ARG_IN;
import org.omg.CORBA.ARG_OUT;
import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.Bounds;
import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * The bridge protocol over a TCP socket, used the same way by the client and by the server side.
 * <pre>
 * packet  = type:byte clientId:int objectId:int methodId:int replyId:int uuid:string
 *           mapCount:int payloadLength:int payload
 * payload = mapCount entries, each dosType:byte then
 *           2 string (int byte count, UTF-8; -1 for null), 4 int16[], 7/8/9 int32[],
 *           11 double[], 28 bytes (each array: int count, then the elements)
 * </pre>
 * REQUEST_BY_NAME and EVENT_BY_NAME payloads start with a map of three entries: int32[]
 * {parameter count, 1 when sent by the object server}, the operation and the interface UUID; the
 * in and inout parameters follow. A REPLY has methodId 0 (int32[] {0}, the result, then the out
 * and inout parameters), 1 for a system exception (class name, int32[] {minor, completion},
 * message) or 2 for a user exception (its UUID and message). INTERNAL packets carry the method
 * IDs listed in methodIDToString; LOGON sends the user name and the password. Each parameter is
 * sent by its IOM type (BridgeProtocolEngine.typeCodeToIomType): a scalar is one entry, an array
 * is int16[] {dimensions}, int32[] {lengths}, then its elements (one string entry each for strings
 * and UUIDs); any other type is one bytes entry written by its type code.
 */
public class SocketAccessMethod implements AccessMethodInterface, Runnable {

    /**
     * Method IDs of INTERNAL packets; call sends them as the methodId and handleInternal
     * dispatches on them.
     */
    static final int LOGON = 1;
    static final int NEW_OBJECT = 2;
    static final int INTERFACE_IN_OBJECT = 3;
    static final int EVENTS_FROM_OBJECT = 4;
    static final int ADVISE = 5;
    static final int UNADVISE = 6;
    static final int GENERATE_PASSWORD = 7;
    static final int CLOSE = 8;

    /**
     * Entry type tags written before each payload entry; the three int32 tags share one wire
     * layout and differ only in the tag byte.
     */
    private static final int STRING = 2, INT16 = 4, INT32 = 7, INT32_LONG = 8, INT32_DIMS = 9,
            DOUBLE = 11, BYTES = 28;

    private BridgeProtocolEngine engine = null;
    private Logger logger = null;
    /**
     * Null on the client until connect opens it; on the server it is the accepted socket given to
     * the constructor.
     */
    private Socket socket = null;
    /**
     * Read only by the reader thread in run.
     */
    private DataInputStream in = null;
    /**
     * Written only inside the synchronized block of send, so whole packets from different threads
     * never interleave.
     */
    private DataOutputStream out = null;
    /**
     * Volatile because the reader thread clears it while callers of send and awaitReply read it on
     * other threads.
     */
    private volatile boolean connected = false;
    /**
     * Server side only: null until a LOGON succeeds on this connection, and gates requests and
     * every other internal method.
     */
    private String logonUser = null;
    /**
     * Guarded by the instance monitor through the synchronized nextReplyId().
     */
    private int nextReplyId = 0;
    /**
     * Replies waiting to be collected, keyed by reply ID; the map is also the monitor that waiting
     * callers sleep on.
     */
    private final Map<Integer, InboundPacket> replies = new HashMap<Integer, InboundPacket>();

    /**
     * Client side: connect() opens the socket named by the engine's host and port.
     */
    public SocketAccessMethod() {
    }

    /**
     * Server side: connect() starts serving a socket that has been accepted.
     */
    public SocketAccessMethod(Socket socket) {
        this.socket = socket;
    }

    public Properties getProperties() {
        // Requires setProtocolEngine to have been called first.
        return engine.getProperties();
    }

    public Logger getLogger() {
        return logger;
    }

    public void setLogger(Logger LoggerObj) {
        this.logger = LoggerObj;
    }

    public void setProtocolEngine(BridgeProtocolEngine Engine) {
        this.engine = Engine;
    }

    public BridgeProtocolEngine getEngine() {
        return engine;
    }

    /**
     * On the client the socket is opened and the logon is sent; a refused logon throws the
     * server's NO_PERMISSION and a connect timeout COMM_FAILURE minor 7.
     */
    public int connect() {
        try {
            // A null socket means the client side, which must open its own connection; the server
            // side skips straight to the streams.
            if (socket == null) {
                Properties props = getProperties();
                String host = props.getProperty("host", "localhost");
                // Missing properties fall back to localhost, port 5312 and a 30000 ms connect
                // timeout.
                int port = Integer.parseInt(props.getProperty("port", "5312"));
                int timeout = Integer.parseInt(props.getProperty("timeout", "30000"));
                Socket s = new Socket();
                try {
                    // The timeout bounds only the connect itself; reads on the socket later have
                    // no timeout set here.
                    s.connect(new InetSocketAddress(host, port), timeout);
                } catch (IOException ex) {
                    // The half-opened socket is closed before the failure is rethrown so it is not
                    // left open; a failure to close is kept as a suppressed exception.
                    try {
                        s.close();
                    } catch (IOException closeEx) {
                        ex.addSuppressed(closeEx);
                    }
                    throw ex;
                }
                // The field is set only after a successful connect, so a failed attempt leaves
                // socket null and the next connect tries again.
                socket = s;
            }
            // Disables Nagle's algorithm so small request packets go out at once instead of
            // waiting to be coalesced.
            socket.setTcpNoDelay(true);
            in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        } catch (SocketTimeoutException ex) {
            throw new COMM_FAILURE(message("sam.S100.ex.msg", ex.getMessage()), 7, CompletionStatus.COMPLETED_NO);
        } catch (UnknownHostException ex) {
            // Unknown host and other I/O failures return 5 and 6 instead of throwing, and
            // connected stays false.
            return 5;
        } catch (IOException ex) {
            return 6;
        }
        // Set before the reader starts and before the logon is sent, because send refuses to write
        // while connected is false.
        connected = true;
        // The reader must already run when the logon goes out, since awaitReply depends on it to
        // store the LOGON reply.
        Thread reader = new Thread(this, "bridge reader");
        // A daemon thread, so an open connection does not keep the JVM alive.
        reader.setDaemon(true);
        reader.start();
        // Only the client logs on; the server waits for the peer's LOGON packet in handleInternal.
        if (!engine.isServer()) {
            Properties props = getProperties();
            List<Object> values = new ArrayList<Object>();
            // Both credentials default to empty strings and go out as two string entries, user
            // name first.
            values.add(props.getProperty("userName", ""));
            values.add(props.getProperty("password", ""));
            try {
                // A refused logon arrives as a system-exception reply, which awaitReply rethrows
                // here.
                call(LOGON, 0, null, values);
            } catch (SystemException ex) {
                // Closing on failure stops the reader and releases the socket before the exception
                // reaches the caller.
                close();
                throw ex;
            }
        }
        // 0 marks success; the failure codes are the 5 and 6 returned above.
        return 0;
    }

    public boolean isConnected() {
        return connected;
    }

    public int newObject(String sObjectName) {
        // The server answers NEW_OBJECT with one int32 entry holding the new object ID, read here
        // as element 0.
        return ints(call(NEW_OBJECT, 0, null, list(sObjectName)))[0];
    }

    public boolean interfaceInObject(int ObjectID, String sInterfaceID) {
        // The server sends 1 or 0; any nonzero value counts as true.
        return ints(call(INTERFACE_IN_OBJECT, ObjectID, null, list(sInterfaceID)))[0] != 0;
    }

    public String[] eventsFromObjectID(int ObjectID) {
        // No arguments are sent; the server replies with one string entry per interface, so an
        // object with none gives an empty array.
        List<Object> values = call(EVENTS_FROM_OBJECT, ObjectID, null, new ArrayList<Object>());
        return values.toArray(new String[0]);
    }

    public void advise(int iObjectID, String sInterfaceID) {
        call(ADVISE, iObjectID, null, list(sInterfaceID));
    }

    public void unadvise(int iObjectID, String sInterfaceID) {
        call(UNADVISE, iObjectID, null, list(sInterfaceID));
    }

    public void generatePassword(String sPassword, StringHolder sEncryptedPassword, StringHolder sPwKey) {
        // The server puts the generated password first and the logon user second.
        List<Object> values = call(GENERATE_PASSWORD, 0, null, list(sPassword));
        sEncryptedPassword.value = (String) values.get(0);
        sPwKey.value = (String) values.get(1);
    }

    public void sendRequest(int iObjectID, String sOperation, String sInterfaceID, NVList Args, Any Result) {
        List<Object> values = new ArrayList<Object>();
        List<Integer> types = new ArrayList<Integer>();
        // The ID ties the reply to this call in the replies map; each call takes its own.
        int replyId = nextReplyId();
        // The interface UUID goes both in the header and in the payload head; byName fills types
        // and values with the head and the in and inout parameters.
        send(Packet.REQUEST_BY_NAME, iObjectID, 0, replyId, sInterfaceID, byName(sOperation, sInterfaceID, Args, values, types), types, values);
        InboundPacket reply = awaitReply(replyId);
        Cursor cursor = new Cursor(reply);
        // Skips the int32[] {0} entry that sendReply writes before the result.
        cursor.next();
        // Same hasValue test as sendReply, so a void result is neither written nor read and the
        // out parameters stay aligned.
        if (Result != null && hasValue(Result.type())) {
            decode(Result, cursor);
        }
        for (NamedValue nv : items(Args)) {
            // Out and inout parameters are read in NVList order, the same order sendReply writes
            // them.
            if (nv.flags() != ARG_IN.value) {
                decode(nv.value(), cursor);
            }
        }
    }

    public void sendEvent(int iObjectID, String sOperation, NVList Args) {
        sendEvent(iObjectID, null, sOperation, Args);
    }

    /**
     * Sends an event of the given interface; the client hands it to the listeners advised on that
     * interface, or to all listeners of the object when the interface is null.
     */
    public void sendEvent(int iObjectID, String sInterfaceID, String sOperation, NVList Args) {
        List<Object> values = new ArrayList<Object>();
        List<Integer> types = new ArrayList<Integer>();
        // Events take reply ID -1 and await no answer; nextReplyId never returns a negative
        // number, so -1 cannot match a waiting call.
        send(Packet.EVENT_BY_NAME, iObjectID, 0, -1, sInterfaceID, byName(sOperation, sInterfaceID, Args, values, types), types, values);
    }

    public void sendReply(int iObjectID, String sOperation, String sInterfaceID, int iRequestID, NVList Args, Any Result) {
        List<Object> values = new ArrayList<Object>();
        List<Integer> types = new ArrayList<Integer>();
        // The int32[] {0} head marks a normal reply; sendRequest skips it before reading the
        // result.
        add(values, types, INT32, new int[] {0});
        if (Result != null && hasValue(Result.type())) {
            // The result, when present, precedes every out and inout parameter.
            encode(Result.type(), Result.create_input_stream(), values, types);
        }
        for (NamedValue nv : items(Args)) {
            if (nv.flags() != ARG_IN.value) {
                encode(nv.value().type(), nv.value().create_input_stream(), values, types);
            }
        }
        // methodId 0 on a REPLY means success; the reply ID is the request's, so the waiting
        // client finds it.
        send(Packet.REPLY, iObjectID, 0, iRequestID, null, Args, types, values);
    }

    /**
     * The third argument is the reply ID of the failed request, which is what the server request
     * passes there.
     */
    public void sendSystemError(int iObjectID, String sOperation, int iExceptionType, Throwable except) {
        // A non-CORBA throwable is wrapped in UNKNOWN; an IllegalStateException with message "bad"
        // is sent as "java.lang.IllegalStateException: bad".
        SystemException se = (except instanceof SystemException) ? (SystemException) except
                : new UNKNOWN(except.getClass().getName() + ": " + except.getMessage());
        List<Object> values = new ArrayList<Object>();
        List<Integer> types = new ArrayList<Integer>();
        // The class name lets awaitReply rebuild the same exception class by reflection on the
        // other end.
        add(values, types, STRING, se.getClass().getName());
        // Minor code and completion status travel together as one int32 entry of two elements.
        add(values, types, INT32, new int[] {se.minor, se.completed.value()});
        // A null message is sent as an empty string, since the reader casts entry 2 to String.
        add(values, types, STRING, se.getMessage() == null ? "" : se.getMessage());
        // methodId 1 marks a system exception; the third argument goes out as the reply ID.
        send(Packet.REPLY, iObjectID, 1, iExceptionType, null, null, types, values);
    }

    public void sendUserError(int iObjectID, String sOperation, int iRequestID, Any ExceptionObj) {
        String id = "";
        String text = "";
        try {
            // The exception's ID comes from its type code, not from the stream.
            id = ExceptionObj.type().id();
            InputStream es = ExceptionObj.create_input_stream();
            // The first string of the stream is skipped, matching writeGeneric, which reads one
            // string before an exception's members; the next string is taken as the message.
            es.read_string();
            text = es.read_string();
        } catch (Exception ex) {
            // an exception without a message member is sent with an empty message
        }
        // A "DCE:" ID keeps only the 36 characters after the prefix, so "DCE:" followed by 36
        // characters and ":1" becomes those 36 characters; shorter IDs pass unchanged.
        if (id.startsWith("DCE:") && id.length() >= 40) {
            id = id.substring(4, 40);
        }
        List<Object> values = new ArrayList<Object>();
        List<Integer> types = new ArrayList<Integer>();
        add(values, types, STRING, id);
        add(values, types, STRING, text == null ? "" : text);
        // methodId 2 marks a user exception; awaitReply reads entry 0 as its ID and entry 1 as its
        // message.
        send(Packet.REPLY, iObjectID, 2, iRequestID, null, null, types, values);
    }

    /**
     * Fills the in and inout values of Args from the parameters of the packet.
     */
    public void reconcileParameters(ParameterHandleInterface ParamHandle, NVList Args) {
        // The handle must be an InboundPacket, as the one handleRequest passes to serveRequest.
        Cursor cursor = new Cursor((InboundPacket) ParamHandle);
        // Position 3 skips the head entries byName writes (counts, operation, interface) so the
        // cursor starts at the first parameter.
        cursor.pos = 3;
        for (NamedValue nv : items(Args)) {
            // In and inout parameters are read in NVList order, as byName wrote them.
            if (nv.flags() != ARG_OUT.value) {
                decode(nv.value(), cursor);
            }
        }
    }

    public void releaseParameters(ParameterHandleInterface ParamHandle) {
        ((InboundPacket) ParamHandle).reset();
    }

    public void close() {
        // Repeated calls do nothing once the connection is down.
        if (!connected) {
            return;
        }
        // Only the client announces the close; the server handles CLOSE by closing without a
        // reply.
        if (!engine.isServer()) {
            try {
                // Reply ID -1 because no answer is awaited; a failed send is ignored since the
                // socket is closed anyway.
                send(Packet.INTERNAL, 0, CLOSE, -1, null, null, new ArrayList<Integer>(), new ArrayList<Object>());
            } catch (SystemException ex) {
                // the peer is gone already
            }
        }
        // Cleared before the socket closes so concurrent sends fail at their connected check
        // rather than on the stream.
        connected = false;
        try {
            // Closing the socket makes the reader's blocked read throw, which ends run and wakes
            // waiting callers.
            socket.close();
        } catch (IOException ex) {
            // nothing more to do
        }
    }

    /**
     * Reads packets until the socket closes; replies wake their callers, other packets are
     * handled as their type says.
     */
    public void run() {
        try {
            while (true) {
                // A fresh packet each time, because a request packet is handed on as the parameter
                // handle and may still be used after the next packet arrives.
                InboundPacket packet = new InboundPacket(this);
                // Header fields are read in the order send writes them.
                packet.setType(in.readByte());
                packet.setClientId(in.readInt());
                packet.setObjectId(in.readInt());
                packet.setMethodId(in.readInt());
                packet.setReplyId(in.readInt());
                packet.setUuid(readString(in));
                packet.setMapCount(in.readInt());
                // The payload length comes last in the header; readFully blocks until all size
                // bytes arrive or the stream ends.
                int size = in.readInt();
                packet.ensurePayloadCapacity(size);
                in.readFully(packet.getPayload(), 0, size);
                packet.setPayloadSize(size);
                if (logger != null && logger.isLoggable(Level.FINEST)) {
                    logger.finest("received " + packet);
                }
                // Handled directly on the reader thread, so the next packet is not read until this
                // returns.
                packet.run();
            }
        } catch (IOException ex) {
            // the connection ended
        } finally {
            // Runs on every exit from the loop, including an unchecked exception from a handler.
            connected = false;
            try {
                socket.close();
            } catch (IOException ex) {
                // already closed
            }
            // Wakes every caller blocked in awaitReply; each then sees connected false and throws
            // COMM_FAILURE.
            synchronized (replies) {
                replies.notifyAll();
            }
            // The engine is told last, after waiters have been released.
            engine.connectionClosed();
        }
    }

    /**
     * Stores the reply under its ID and wakes all waiters; each rechecks the map for its own ID
     * and sleeps again if absent.
     */
    protected void handleReply(InboundPacket packet) {
        synchronized (replies) {
            replies.put(packet.getReplyId(), packet);
            replies.notifyAll();
        }
    }

    protected void handleRequest(InboundPacket packet) {
        List<Object> values = new ArrayList<Object>();
        // Entries decode to the head int32 array, the operation, the interface UUID, then the
        // parameters.
        reconcileDosParameters(packet, values);
        // Without a successful LOGON the request is answered with NO_PERMISSION and never reaches
        // the engine.
        if (logonUser == null) {
            sendSystemError(packet.getObjectId(), null, packet.getReplyId(), noPermission());
            return;
        }
        // Passes the interface (entry 2) before the operation (entry 1); the packet itself serves
        // as the handle that reconcileParameters later decodes.
        engine.serveRequest(packet, packet.getObjectId(), (String) values.get(2), (String) values.get(1), packet.getReplyId());
    }

    protected void handleEvent(InboundPacket packet) {
        List<Object> values = new ArrayList<Object>();
        reconcileDosParameters(packet, values);
        // Events are dispatched with no logon check.
        engine.dispatchEvent(packet, packet.getObjectId(), (String) values.get(2), (String) values.get(1));
    }

    /**
     * The server side of the INTERNAL methods; each but CLOSE is answered with a reply.
     */
    protected void handleInternal(InboundPacket packet) {
        List<Object> args = new ArrayList<Object>();
        // The client's call sends every argument as a string entry, so each decodes to a String.
        reconcileDosParameters(packet, args);
        int objectId = packet.getObjectId();
        List<Object> values = new ArrayList<Object>();
        List<Integer> types = new ArrayList<Integer>();
        try {
            int method = packet.getMethodId();
            // CLOSE is handled before the logon check, so it works on a connection that never
            // logged on, and gets no reply.
            if (method == CLOSE) {
                close();
                return;
            }
            if (method == LOGON) {
                // logonUser is set only after engine.logon returns; a SystemException from it
                // leaves the connection unauthenticated and is answered as an error.
                engine.logon((String) args.get(0), (String) args.get(1));
                logonUser = (String) args.get(0);
            } else if (logonUser == null) {
                throw noPermission();
            } else if (method == NEW_OBJECT) {
                // One int32 entry with the new object ID, which newObject reads as element 0.
                add(values, types, INT32_LONG, new int[] {engine.newLocalObject((String) args.get(0))});
            } else if (method == INTERFACE_IN_OBJECT) {
                // The boolean travels as 1 or 0.
                add(values, types, INT32_LONG, new int[] {engine.interfaceInLocalObject(objectId, (String) args.get(0)) ? 1 : 0});
            } else if (method == EVENTS_FROM_OBJECT) {
                for (String iid : engine.interfacesOfLocalObject(objectId)) {
                    add(values, types, STRING, iid);
                }
            } else if (method == ADVISE || method == UNADVISE) {
                // ADVISE and UNADVISE share one engine call, told apart by the flag.
                engine.adviseLocalObject(objectId, (String) args.get(0), method == ADVISE);
            } else if (method == GENERATE_PASSWORD) {
                // Order matters: the client's generatePassword reads entry 0 as the password and
                // entry 1 as the key.
                add(values, types, STRING, engine.oneTimePassword(logonUser, (String) args.get(0)));
                add(values, types, STRING, logonUser);
            }
        } catch (SystemException ex) {
            // The error reply carries the request's reply ID so the waiting client receives it.
            sendSystemError(objectId, null, packet.getReplyId(), ex);
            return;
        }
        // Methods with nothing to return (ADVISE, UNADVISE, LOGON) and unknown method IDs get an
        // empty methodId 0 reply, which releases the waiting caller.
        send(Packet.REPLY, objectId, 0, packet.getReplyId(), null, null, types, values);
    }

    /**
     * Reads the map at the start of a by-name payload and returns its number of entries.
     */
    public int readMap(DataInputStream payload, IntHolder topLevelCount, IntHolder length, BooleanHolder isSAS) {
        try {
            // The byte count consumed is measured as the drop in available(), so it is right only
            // while available() reports the remaining payload.
            int before = payload.available();
            List<Object> values = new ArrayList<Object>();
            // The head always has three entries: the int32 counts, the operation and the interface
            // UUID.
            for (int i = 0; i < 3; i++) {
                readEntry(payload, values);
            }
            int[] head = (int[]) values.get(0);
            topLevelCount.value = head[0];
            // Element 1 of the head is 1 when the sender was the object server.
            isSAS.value = head[1] != 0;
            // An int32[] {2, 1} head entry takes 13 bytes: one type byte, a 4-byte count and two
            // 4-byte ints.
            length.value = before - payload.available();
            // Always 3, the number of head entries read.
            return 3;
        } catch (IOException ex) {
            throw new MARSHAL(ex.getMessage());
        }
    }

    /**
     * Decodes every entry of the packet into javaParameters (String, short[], int[], double[],
     * byte[]) and returns their DOS types.
     */
    public int[] reconcileDosParameters(InboundPacket packet, List javaParameters) {
        // The stream is bounded by the payload size, so bytes past it in a larger payload buffer
        // are never read.
        DataInputStream payload = new DataInputStream(new ByteArrayInputStream(packet.getPayload(), 0, packet.getPayloadSize()));
        // Exactly mapCount entries are read; the result holds one tag per entry, in order.
        int[] types = new int[packet.getMapCount()];
        try {
            for (int i = 0; i < types.length; i++) {
                types[i] = readEntry(payload, javaParameters);
            }
        } catch (IOException ex) {
            // A truncated payload or unknown tag surfaces as MARSHAL.
            throw new MARSHAL(ex.getMessage());
        }
        return types;
    }

    /**
     * Label used when printing entries; the three int32 tags print the same.
     */
    public static String dosTypeToString(int dosType) {
        switch (dosType) {
            case STRING: return "string: ";
            case INT16: return "int16[]: ";
            case INT32: case INT32_LONG: case INT32_DIMS: return "int32[]: ";
            case DOUBLE: return "double[]: ";
            case BYTES: return "bytes: ";
            default: return "type " + dosType + ": ";
        }
    }

    /**
     * Unknown method IDs print as their number.
     */
    public static String methodIDToString(int methodId) {
        switch (methodId) {
            case LOGON: return "LOGON";
            case NEW_OBJECT: return "NEW_OBJECT";
            case INTERFACE_IN_OBJECT: return "INTERFACE_IN_OBJECT";
            case EVENTS_FROM_OBJECT: return "EVENTS_FROM_OBJECT";
            case ADVISE: return "ADVISE";
            case UNADVISE: return "UNADVISE";
            case GENERATE_PASSWORD: return "GENERATE_PASSWORD";
            case CLOSE: return "CLOSE";
            default: return Integer.toString(methodId);
        }
    }

    // ---- packets ----

    private NVList byName(String op, String iid, NVList args, List<Object> values, List<Integer> types) {
        // The list is built once and walked twice, for the count and for the values.
        List<NamedValue> items = items(args);
        int count = 0;
        for (NamedValue nv : items) {
            // Counts in and inout parameters, the ones whose values are sent.
            if (nv.flags() != ARG_OUT.value) count++;
        }
        // The server sets the second element to 1, which readMap exposes as isSAS.
        add(values, types, INT32, new int[] {count, engine.isServer() ? 1 : 0});
        add(values, types, STRING, op);
        add(values, types, STRING, iid);
        for (NamedValue nv : items) {
            if (nv.flags() != ARG_OUT.value) {
                encode(nv.value().type(), nv.value().create_input_stream(), values, types);
            }
        }
        // Returns args unchanged so the caller can attach them to the outbound packet.
        return args;
    }

    private List<Object> call(int method, int objectId, String uuid, List<Object> args) {
        List<Integer> types = new ArrayList<Integer>();
        // Every argument is tagged as a string, so each must be a String or null or writeEntry's
        // cast fails.
        for (Object arg : args) types.add(STRING);
        int replyId = nextReplyId();
        // Internal calls carry no UUID in the header.
        send(Packet.INTERNAL, objectId, method, replyId, uuid, null, types, args);
        InboundPacket reply = awaitReply(replyId);
        List<Object> values = new ArrayList<Object>();
        // Only normal replies get here; awaitReply has already thrown for error replies.
        reconcileDosParameters(reply, values);
        return values;
    }

    private synchronized int nextReplyId() {
        // Masked to 31 bits so the ID never goes negative: after 0x7fffffff the next value is 0.
        nextReplyId = (nextReplyId + 1) & 0x7fffffff;
        return nextReplyId;
    }

    private void send(int type, int objectId, int methodId, int replyId, String uuid, NVList parameters,
                      List<Integer> types, List<Object> values) {
        // The packet object records header and entries for logging; only clientId and uuid are
        // read back from it when writing.
        OutboundPacket packet = new OutboundPacket(this);
        packet.setType(type);
        packet.setClientId(engine.getEngineID());
        packet.setObjectId(objectId);
        packet.setMethodId(methodId);
        packet.setReplyId(replyId);
        packet.setUuid(uuid);
        packet.setParameters(parameters);
        int[] maps = new int[types.size()];
        for (int i = 0; i < maps.length; i++) maps[i] = types.get(i);
        packet.setDosParameters(maps, values);
        try {
            // The payload is serialized first, outside the lock, because its length must be
            // written in the header before it.
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            DataOutputStream payload = new DataOutputStream(buffer);
            for (int i = 0; i < maps.length; i++) {
                writeEntry(payload, maps[i], values.get(i));
            }
            if (logger != null && logger.isLoggable(Level.FINEST)) {
                logger.finest("sending " + packet);
            }
            // Same monitor as nextReplyId; it keeps the header and payload of one packet together
            // on the stream.
            synchronized (this) {
                // Checked inside the lock so no packet is written after close has cleared the
                // flag.
                if (!connected) {
                    throw new IOException(message("sam.S101.ex.msg", null));
                }
                out.writeByte(type);
                out.writeInt(packet.getClientId());
                out.writeInt(objectId);
                out.writeInt(methodId);
                out.writeInt(replyId);
                writeString(out, packet.getUuid());
                // The entry count written is the number of tags, matching mapCount on the reading
                // side.
                out.writeInt(maps.length);
                out.writeInt(buffer.size());
                buffer.writeTo(out);
                // Flushed per packet because the stream is buffered.
                out.flush();
            }
        } catch (IOException ex) {
            // Any write failure becomes COMM_FAILURE with completion COMPLETED_NO.
            throw new COMM_FAILURE(ex.getMessage(), 0, CompletionStatus.COMPLETED_NO);
        }
    }

    /**
     * Waits for the reply and throws the exception it carries.
     */
    private InboundPacket awaitReply(int replyId) {
        InboundPacket reply;
        synchronized (replies) {
            // remove consumes the reply, so a reply is handed out at most once; the loop rechecks
            // after every wake, since notifyAll wakes all waiters.
            while ((reply = replies.remove(replyId)) == null) {
                // COMPLETED_MAYBE because the request may have reached the peer before the
                // connection dropped.
                if (!connected) {
                    throw new COMM_FAILURE(message("sam.S101.ex.msg", null), 0, CompletionStatus.COMPLETED_MAYBE);
                }
                try {
                    replies.wait();
                } catch (InterruptedException ex) {
                    // An interrupt while waiting is reported as a communication failure.
                    throw new COMM_FAILURE(ex.getMessage(), 0, CompletionStatus.COMPLETED_MAYBE);
                }
            }
        }
        // methodId 0 is a normal reply, returned undecoded for the caller to walk.
        if (reply.getMethodId() == 0) {
            return reply;
        }
        List<Object> values = new ArrayList<Object>();
        reconcileDosParameters(reply, values);
        // methodId 2 is a user exception: entry 1 is the message and entry 0 its ID.
        if (reply.getMethodId() == 2) {
            throw new UnexpectedUserException((String) values.get(1), 0, (String) values.get(0));
        }
        // Any other methodId is read as a system exception: class name, int32[] {minor,
        // completion}, message.
        int[] codes = (int[]) values.get(1);
        SystemException se;
        try {
            // Rebuilds the named class through its (String, int, CompletionStatus) constructor,
            // which the CORBA system exceptions have; "org.omg.CORBA.BAD_PARAM" gives a BAD_PARAM
            // with the sent message and codes.
            se = (SystemException) Class.forName((String) values.get(0))
                    .getConstructor(String.class, int.class, CompletionStatus.class)
                    .newInstance(values.get(2), codes[0], CompletionStatus.from_int(codes[1]));
        } catch (Exception ex) {
            // A name that cannot be loaded or constructed falls back to UNKNOWN, keeping message,
            // minor code and completion.
            se = new UNKNOWN((String) values.get(2), codes[0], CompletionStatus.from_int(codes[1]));
        }
        throw se;
    }

    private SystemException noPermission() {
        // The refusal sent for work before logon, with minor code 4.
        return new org.omg.CORBA.NO_PERMISSION(message("sam.S102.ex.msg", null), 4, CompletionStatus.COMPLETED_NO);
    }

    // ---- values ----

    private void encode(TypeCode tc, InputStream is, List<Object> values, List<Integer> types) {
        IntHolder dims = new IntHolder();
        // Returns the IOM type, negative for types without one, and sets dims to 0, 1 or 2.
        int iom = BridgeProtocolEngine.typeCodeToIomType(tc, dims);
        try {
            // Types without an IOM type go as one bytes entry written member by member.
            if (iom < 0) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                writeGeneric(tc, is, new DataOutputStream(buffer));
                add(values, types, BYTES, buffer.toByteArray());
                return;
            }
            // The element kind decides signed or unsigned reads and the DateTime conversion.
            TCKind kind = scalarKind(tc);
            // A scalar becomes one entry: a one-element array, or a single string entry for
            // strings and UUIDs.
            if (dims.value == 0) {
                addElements(values, types, iom, readElements(iom, kind, is, 1));
                return;
            }
            // The outer sequence length comes first in the CORBA stream.
            int dim1 = is.read_long();
            if (dims.value == 1) {
                // A one-dimensional array of 3 longs is sent as int16[] {1}, int32[] {3}, then one
                // int32 entry of 3 elements.
                add(values, types, INT16, new short[] {1});
                add(values, types, INT32_DIMS, new int[] {dim1});
                if (dim1 > 0) addElements(values, types, iom, readElements(iom, kind, is, dim1));
                return;
            }
            // Rows are read in order and flattened row by row into one list.
            List<Object> all = new ArrayList<Object>();
            int dim2 = 0;
            for (int row = 0; row < dim1; row++) {
                int len = is.read_long();
                if (row == 0) dim2 = len;
                else if (len != dim2) throw new MARSHAL(message("sam.S103.ex.msg", null));
                readElements(iom, kind, is, len).forEach(all::add);
            }
            add(values, types, INT16, new short[] {2});
            // Two rows of 3 give int16[] {2} and int32[] {2, 3}, then the 6 elements in one entry,
            // or 6 string entries for strings.
            add(values, types, INT32_DIMS, new int[] {dim1, dim2});
            // An empty array sends only its dimension entries and no element entry.
            if (dim1 * dim2 > 0) addElements(values, types, iom, all);
        } catch (IOException ex) {
            throw new MARSHAL(ex.getMessage());
        }
    }

    private void decode(Any any, Cursor cursor) {
        TypeCode tc = any.type();
        // Values are rebuilt into an ORB output stream and read into the Any at the end.
        OutputStream os = engine.getOrb().create_output_stream();
        IntHolder dims = new IntHolder();
        int iom = BridgeProtocolEngine.typeCodeToIomType(tc, dims);
        try {
            if (iom < 0) {
                // Generic types come from one bytes entry, read back member by member.
                readGeneric(tc, new DataInputStream(new ByteArrayInputStream((byte[]) cursor.next())), os);
            } else {
                TCKind kind = scalarKind(tc);
                if (dims.value == 0) {
                    // A scalar takes one array entry, or one string entry, and writes its single
                    // element.
                    writeElement(iom, kind, takeElements(iom, 1, cursor).get(0), os);
                } else {
                    // Skips the int16 dimension-count entry; the rank comes from the type code
                    // instead.
                    cursor.next();
                    int[] lengths = (int[]) cursor.next();
                    int dim1 = lengths[0];
                    // For one dimension dim2 is 1; for two dimensions with no rows lengths[1] is
                    // not read.
                    int dim2 = dims.value == 2 && dim1 > 0 ? lengths[1] : 1;
                    // No element entry is taken for an empty array, matching encode, which writes
                    // none.
                    List<Object> all = dim1 * dim2 > 0 ? takeElements(iom, dim1 * dim2, cursor) : new ArrayList<Object>();
                    os.write_long(dim1);
                    for (int i = 0, row = 0; row < dim1; row++) {
                        // Only a two-dimensional array writes each row's length in the CORBA
                        // stream.
                        if (dims.value == 2) os.write_long(dim2);
                        for (int col = 0; col < dim2; col++) writeElement(iom, kind, all.get(i++), os);
                    }
                }
            }
        } catch (IOException ex) {
            throw new MARSHAL(ex.getMessage());
        }
        // The Any takes its value from the rebuilt stream under its own type code.
        any.read_value(os.create_input_stream(), tc);
    }

    private List<Object> readElements(int iom, TCKind kind, InputStream is, int count) {
        List<Object> list = new ArrayList<Object>(count);
        for (int i = 0; i < count; i++) {
            switch (iom) {
                // Booleans travel as the bytes 1 and 0.
                case 0: list.add(is.read_boolean() ? (byte) 1 : (byte) 0); break;
                case 3: list.add(is.read_octet()); break;
                // Unsigned values are read into the same signed Java type, so the bits pass
                // through unchanged.
                case 6: list.add(kind == TCKind.tk_ushort ? is.read_ushort() : is.read_short()); break;
                case 9: list.add(kind == TCKind.tk_ulong ? is.read_ulong() : is.read_long()); break;
                // Floats are widened to double and narrowed again in writeElement.
                case 12: list.add((double) is.read_float()); break;
                case 15: list.add(is.read_double()); break;
                case 18: list.add(is.read_string()); break;
                case 21: list.add(is.read_long()); break;
                case 24: list.add(engine.objectToObjectID(is.read_Object())); break;
                // 64-bit values, signed or unsigned by kind, go through corbaToSas into a double.
                case 27: list.add(BridgeProtocolEngine.corbaToSas(kind == TCKind.tk_ulonglong ? is.read_ulonglong() : is.read_longlong())); break;
                // uuidToString reads the UUID's parts from the stream.
                case 30: list.add(BridgeProtocolEngine.uuidToString(is)); break;
            }
        }
        return list;
    }

    /**
     * Groups the elements of one value into a single typed array entry, except strings and UUIDs.
     */
    private static void addElements(List<Object> values, List<Integer> types, int iom, List<Object> list) {
        int n = list.size();
        switch (iom) {
            case 0: case 3: {
                byte[] a = new byte[n];
                // The casts rely on readElements having boxed each element as the matching
                // primitive.
                for (int i = 0; i < n; i++) a[i] = (Byte) list.get(i);
                add(values, types, BYTES, a);
                break;
            }
            case 6: {
                short[] a = new short[n];
                for (int i = 0; i < n; i++) a[i] = (Short) list.get(i);
                add(values, types, INT16, a);
                break;
            }
            case 9: case 21: case 24: {
                int[] a = new int[n];
                for (int i = 0; i < n; i++) a[i] = (Integer) list.get(i);
                // IOM type 9 is tagged INT32_LONG; types 21 and 24 are tagged INT32.
                add(values, types, iom == 9 ? INT32_LONG : INT32, a);
                break;
            }
            case 12: case 15: case 27: {
                double[] a = new double[n];
                for (int i = 0; i < n; i++) a[i] = (Double) list.get(i);
                add(values, types, DOUBLE, a);
                break;
            }
            default:
                // Strings and UUIDs take one string entry per element.
                for (Object s : list) add(values, types, STRING, s);
        }
    }

    private static List<Object> takeElements(int iom, int count, Cursor cursor) {
        List<Object> list = new ArrayList<Object>(count);
        // Strings and UUIDs are read one entry per element, as addElements wrote them.
        if (iom == 18 || iom == 30) {
            for (int i = 0; i < count; i++) list.add(cursor.next());
            return list;
        }
        Object array = cursor.next();
        // Any other type is a single array entry; Array.get boxes each element, such as a short to
        // a Short.
        for (int i = 0; i < count; i++) list.add(java.lang.reflect.Array.get(array, i));
        return list;
    }

    private void writeElement(int iom, TCKind kind, Object v, OutputStream os) {
        switch (iom) {
            // Any nonzero byte reads back as true.
            case 0: os.write_boolean((Byte) v != 0); break;
            case 3: os.write_octet((Byte) v); break;
            case 6: if (kind == TCKind.tk_ushort) os.write_ushort((Short) v); else os.write_short((Short) v); break;
            case 9: if (kind == TCKind.tk_ulong) os.write_ulong((Integer) v); else os.write_long((Integer) v); break;
            // Narrows the double back to float.
            case 12: os.write_float(((Double) v).floatValue()); break;
            case 15: os.write_double((Double) v); break;
            case 18: os.write_string((String) v); break;
            case 21: os.write_long((Integer) v); break;
            case 24: os.write_Object(engine.objectIDToObject((Integer) v)); break;
            case 27: {
                // The double is converted back to 64-bit ticks by sasToCorba.
                long ticks = BridgeProtocolEngine.sasToCorba((Double) v);
                if (kind == TCKind.tk_ulonglong) os.write_ulonglong(ticks); else os.write_longlong(ticks);
                break;
            }
            case 30: {
                // Hyphens are dropped, then the 32 hex digits split into 8, 4, 4 and eight 2-digit
                // bytes.
                String s = ((String) v).replace("-", "");
                // Parsed as long because 8 hex digits can exceed int: "ffffffff" gives 4294967295,
                // and the cast keeps its bits as -1.
                os.write_ulong((int) Long.parseLong(s.substring(0, 8), 16));
                os.write_ushort((short) Integer.parseInt(s.substring(8, 12), 16));
                os.write_ushort((short) Integer.parseInt(s.substring(12, 16), 16));
                for (int i = 0; i < 8; i++) os.write_octet((byte) Integer.parseInt(s.substring(16 + 2 * i, 18 + 2 * i), 16));
                break;
            }
        }
    }

    /**
     * The kind of the scalar (or of the array element) after aliases; DateTime's alias counts as
     * its 64-bit content.
     */
    private static TCKind scalarKind(TypeCode tc) {
        // Unwraps aliases and sequences until a plain kind remains, so an alias of a sequence of
        // ulong gives tk_ulong.
        try {
            while (true) {
                int k = tc.kind().value();
                if (k == TCKind._tk_alias || k == TCKind._tk_sequence) tc = tc.content_type();
                else return tc.kind();
            }
        } catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {
            // A kind that has no content type ends the walk at the current kind.
            return tc.kind();
        }
    }

    /**
     * Any type that is no IOM type goes into a bytes entry, member by member.
     */
    private void writeGeneric(TypeCode tc, InputStream is, DataOutputStream d) throws IOException {
        try {
            switch (tc.kind().value()) {
                case TCKind._tk_null: case TCKind._tk_void: break;
                // Aliases write their content type's value.
                case TCKind._tk_alias: writeGeneric(tc.content_type(), is, d); break;
                case TCKind._tk_boolean: d.writeBoolean(is.read_boolean()); break;
                // Characters take two bytes, as DataOutputStream writes them.
                case TCKind._tk_char: d.writeChar(is.read_char()); break;
                case TCKind._tk_wchar: d.writeChar(is.read_wchar()); break;
                case TCKind._tk_octet: d.writeByte(is.read_octet()); break;
                case TCKind._tk_short: d.writeShort(is.read_short()); break;
                case TCKind._tk_ushort: d.writeShort(is.read_ushort()); break;
                // Enum values are written as their int ordinal, like long.
                case TCKind._tk_long: case TCKind._tk_enum: d.writeInt(is.read_long()); break;
                case TCKind._tk_ulong: d.writeInt(is.read_ulong()); break;
                case TCKind._tk_longlong: d.writeLong(is.read_longlong()); break;
                case TCKind._tk_ulonglong: d.writeLong(is.read_ulonglong()); break;
                case TCKind._tk_float: d.writeFloat(is.read_float()); break;
                case TCKind._tk_double: d.writeDouble(is.read_double()); break;
                case TCKind._tk_string: writeString(d, is.read_string()); break;
                case TCKind._tk_wstring: writeString(d, is.read_wstring()); break;
                // Object references travel as the object IDs the engine assigns.
                case TCKind._tk_objref: d.writeInt(engine.objectToObjectID(is.read_Object())); break;
                // Falls through on purpose: after the exception's ID string its members are
                // written like a struct's.
                case TCKind._tk_except: writeString(d, is.read_string());
                    // members follow
                case TCKind._tk_struct:
                    for (int i = 0; i < tc.member_count(); i++) writeGeneric(tc.member_type(i), is, d);
                    break;
                case TCKind._tk_sequence: {
                    // A sequence writes its element count before the elements.
                    int n = is.read_long();
                    d.writeInt(n);
                    for (int i = 0; i < n; i++) writeGeneric(tc.content_type(), is, d);
                    break;
                }
                case TCKind._tk_array:
                    // A fixed array writes no count; its length comes from the type code on both
                    // ends.
                    for (int i = 0; i < tc.length(); i++) writeGeneric(tc.content_type(), is, d);
                    break;
                default:
                    // Other kinds, such as unions and any, are refused with MARSHAL naming the
                    // kind's number.
                    throw new MARSHAL(message("sam.S104.ex.msg", Integer.toString(tc.kind().value())));
            }
        } catch (org.omg.CORBA.UserException ex) {
            // BadKind or Bounds from the type code surface as MARSHAL.
            throw new MARSHAL(ex.toString());
        }
    }

    private void readGeneric(TypeCode tc, DataInputStream d, OutputStream os) throws IOException {
        try {
            // Mirrors writeGeneric case by case; a change to one must be made to the other or the
            // bytes fall out of step.
            switch (tc.kind().value()) {
                case TCKind._tk_null: case TCKind._tk_void: break;
                case TCKind._tk_alias: readGeneric(tc.content_type(), d, os); break;
                case TCKind._tk_boolean: os.write_boolean(d.readBoolean()); break;
                case TCKind._tk_char: os.write_char(d.readChar()); break;
                // A wchar is read back with readChar, as writeGeneric wrote it with writeChar.
                case TCKind._tk_wchar: os.write_wchar(d.readChar()); break;
                case TCKind._tk_octet: os.write_octet(d.readByte()); break;
                case TCKind._tk_short: os.write_short(d.readShort()); break;
                case TCKind._tk_ushort: os.write_ushort(d.readShort()); break;
                case TCKind._tk_long: case TCKind._tk_enum: os.write_long(d.readInt()); break;
                case TCKind._tk_ulong: os.write_ulong(d.readInt()); break;
                case TCKind._tk_longlong: os.write_longlong(d.readLong()); break;
                case TCKind._tk_ulonglong: os.write_ulonglong(d.readLong()); break;
                case TCKind._tk_float: os.write_float(d.readFloat()); break;
                case TCKind._tk_double: os.write_double(d.readDouble()); break;
                case TCKind._tk_string: os.write_string(readString(d)); break;
                case TCKind._tk_wstring: os.write_wstring(readString(d)); break;
                case TCKind._tk_objref: os.write_Object(engine.objectIDToObject(d.readInt())); break;
                // Falls through to the struct case after the exception's ID string.
                case TCKind._tk_except: os.write_string(readString(d));
                    // members follow
                case TCKind._tk_struct:
                    for (int i = 0; i < tc.member_count(); i++) readGeneric(tc.member_type(i), d, os);
                    break;
                case TCKind._tk_sequence: {
                    int n = d.readInt();
                    os.write_long(n);
                    for (int i = 0; i < n; i++) readGeneric(tc.content_type(), d, os);
                    break;
                }
                case TCKind._tk_array:
                    for (int i = 0; i < tc.length(); i++) readGeneric(tc.content_type(), d, os);
                    break;
                default:
                    throw new MARSHAL(message("sam.S104.ex.msg", Integer.toString(tc.kind().value())));
            }
        } catch (org.omg.CORBA.UserException ex) {
            throw new MARSHAL(ex.toString());
        }
    }

    // ---- entries ----

    private static void add(List<Object> values, List<Integer> types, int type, Object value) {
        // Appends to both lists together so they stay the same length, which send relies on to
        // pair each tag with its value.
        values.add(value);
        types.add(type);
    }

    private static int readEntry(DataInputStream d, List values) throws IOException {
        // Each entry starts with its one-byte tag.
        int type = d.readByte();
        // A string entry has no element count; its byte length is part of the string encoding.
        if (type == STRING) {
            values.add(readString(d));
            return type;
        }
        int n = d.readInt();
        switch (type) {
            case INT16: {
                short[] a = new short[n];
                for (int i = 0; i < n; i++) a[i] = d.readShort();
                values.add(a);
                break;
            }
            case INT32: case INT32_LONG: case INT32_DIMS: {
                int[] a = new int[n];
                for (int i = 0; i < n; i++) a[i] = d.readInt();
                values.add(a);
                break;
            }
            case DOUBLE: {
                double[] a = new double[n];
                for (int i = 0; i < n; i++) a[i] = d.readDouble();
                values.add(a);
                break;
            }
            case BYTES: {
                byte[] a = new byte[n];
                d.readFully(a);
                values.add(a);
                break;
            }
            default:
                // An unknown tag throws IOException, which callers turn into MARSHAL.
                throw new IOException(message("sam.S104.ex.msg", Integer.toString(type)));
        }
        return type;
    }

    private static void writeEntry(DataOutputStream d, int type, Object value) throws IOException {
        // Writes the tag and value in the layout readEntry reads.
        d.writeByte(type);
        switch (type) {
            case STRING: writeString(d, (String) value); break;
            case INT16: {
                short[] a = (short[]) value;
                d.writeInt(a.length);
                for (short s : a) d.writeShort(s);
                break;
            }
            case INT32: case INT32_LONG: case INT32_DIMS: {
                int[] a = (int[]) value;
                d.writeInt(a.length);
                for (int i : a) d.writeInt(i);
                break;
            }
            case DOUBLE: {
                double[] a = (double[]) value;
                d.writeInt(a.length);
                for (double x : a) d.writeDouble(x);
                break;
            }
            // BYTES and any other tag write the value as a byte array.
            default: {
                byte[] a = (byte[]) value;
                d.writeInt(a.length);
                d.write(a);
            }
        }
    }

    private static void writeString(DataOutputStream d, String s) throws IOException {
        // Null is written as length -1 and read back as null.
        if (s == null) {
            d.writeInt(-1);
            return;
        }
        // The length is in UTF-8 bytes, not characters: "é" is written with length 2.
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        d.writeInt(b.length);
        d.write(b);
    }

    private static String readString(DataInputStream d) throws IOException {
        int n = d.readInt();
        // Any negative length reads as null.
        if (n < 0) return null;
        byte[] b = new byte[n];
        d.readFully(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    private static boolean hasValue(TypeCode tc) {
        // Void and null results carry no value; a null type code counts the same.
        if (tc == null) return false;
        int k = tc.kind().value();
        return k != TCKind._tk_void && k != TCKind._tk_null;
    }

    private static List<NamedValue> items(NVList args) {
        List<NamedValue> list = new ArrayList<NamedValue>();
        // A null NVList yields an empty list.
        for (int i = 0, n = args == null ? 0 : args.count(); i < n; i++) {
            try {
                list.add(args.item(i));
            } catch (Bounds ex) {
                // Bounds cannot occur for indices below count, but the checked exception is turned
                // into MARSHAL.
                throw new MARSHAL(ex.toString());
            }
        }
        return list;
    }

    private static List<Object> list(String s) {
        List<Object> l = new ArrayList<Object>();
        l.add(s);
        return l;
    }

    /**
     * The first reply entry, cast to int[]; the caller must know it is an int32 entry.
     */
    private static int[] ints(List<Object> values) {
        return (int[]) values.get(0);
    }

    private static String message(String key, String arg) {
        // Formats the resource pattern with or without the single argument.
        String pattern = RB.getStringResource(key);
        return arg == null ? Message.format(pattern, key) : Message.format(pattern, key, arg);
    }

    /**
     * Walks the decoded entries of a packet.
     */
    private class Cursor {
        /**
         * All entries of the packet, decoded once up front.
         */
        private final List<Object> values = new ArrayList<Object>();
        /**
         * Next entry to hand out; reconcileParameters sets it directly to skip the head.
         */
        private int pos = 0;

        Cursor(InboundPacket packet) {
            // Decoding the whole payload at construction means a bad packet fails before any value
            // is used.
            reconcileDosParameters(packet, values);
        }

        Object next() {
            // Running out of entries means the packet held fewer values than the type codes need,
            // reported as MARSHAL.
            if (pos >= values.size()) throw new MARSHAL(message("sam.S105.ex.msg", null));
            return values.get(pos++);
        }
    }
}
