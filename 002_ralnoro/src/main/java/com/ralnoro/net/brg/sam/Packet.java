package com.ralnoro.net.brg.sam;

/**
 * A packet class holds information for putting a packet on the wire and
 * for routing a packet to the correct priest.
 * <pre>
 *      "Type"
 *      "ClientId"
 *      "ObjectId"
 *      "MethodId"
 *      "ReplyId"
 *      "uuid"
 * </pre>
 * If a packet's type is INTERNAL, that packet was generated internally.
 * The IO_Thread will not forward INTERNAL or REPLY packets to priests.
 */


public class Packet {

    // These constants are used to determine a packet's type.
    protected static final int INTERNAL         = 0;
    protected static final int REQUEST          = 1;
    protected static final int REPLY            = 2;
    protected static final int EVENT            = 3;
    protected static final int REQUEST_BY_NAME  = 4;
    /**
     * EVENT_BY_NAME must stay the highest type value, because PACKET_TYPE_COUNT is derived from it
     * as EVENT_BY_NAME + 1. With values 0 to 5 that gives 6 types.
     */
    protected static final int EVENT_BY_NAME    = 5;

    // The number of different packet types.
    protected static final int PACKET_TYPE_COUNT = EVENT_BY_NAME + 1;

    // Fields identifying this packet
    private int type     = INTERNAL;

    // Used when message is received, type intstead of OS thread
    // id is put in clientId. That way we can set it here.
    private int clientId = 0;
    private int objectId = 0;
    private int methodId = 0;
    /**
     * -1 is the initial reply ID, and reset() restores it.
     */
    private int replyId  = -1;

    /**
     * setUuid substitutes this value for null, so getUuid never returns null.
     */
    private static final String defaultUUID = "00000000-0000-0000-0000-000000000000";
    private String uuid = defaultUUID;

    /**
     * Creates a new instance of Packet.
     */
    protected Packet() {
    }

    /**
     * Returns a string representation of this object.
     *
     * @return  a string representation of this object.
     *          Will contain type, clientId, objectId, methodId, replyId
     */
    public String toString() {
        
        // The platform line separator is used, so the text differs between platforms.
        String newline = System.getProperty("line.separator");
        StringBuffer info = new StringBuffer();
        info.append("Type: ").append(typeToString(getType())).append(newline);
        info.append("ClientId ").append(getClientId()).append(newline);
        info.append("ObjectId ").append(getObjectId()).append(newline);
        info.append("MethodId ");
        // Only INTERNAL packets have their method ID rendered by name. For other types the number
        // is printed as is, because its meaning depends on the packet type.
        if (getType() == INTERNAL) {
            // If INTERNAL then we know we can map to a REQUEST_METHOD_INTERNAL
            info.append(SocketAccessMethod.methodIDToString(getMethodId()));
        } else
          info.append(getMethodId());
        info.append(newline);
        info.append("ReplyId ").append(getReplyId()).append(newline);
        info.append("uuid ").append(getUuid()).append(newline);

        return (info.toString());
    }

    /**
     * Restore this packet to a reusable state ready for reinitialization.
     */
    protected void reset() {
        // Every field must return to its declared initial value so that a reused packet looks like
        // a new one. A field added to this class needs a matching line here.
        type     = INTERNAL;
        clientId = 0;
        objectId = 0;
        methodId = 0;
        replyId  = -1;
        uuid     = defaultUUID;
    }

    /**
     * Returns the packet type.
     *
     * @return The packet type.
     */
    protected int getType() {
        return type;
    }

    /**
     * Returns the client Id
     *
     * @return  The OS thread ID.
     */
    protected int getClientId() {
        return clientId;
    }

    /**
     * Returns the object ID associated with the packet.
     *
     * @return  The object ID associted with the packet.  The SAM JVM refers
     * to objects passed to it by that objects ID.
     */
    protected int getObjectId() {
        return objectId;
    }

    /**
     * Returns the method ID associated with the packet.
     *
     * @return  The method ID associted with the packet.  This has a
     * different meaning depending on whether a packet is REQUEST/EVENT,
     * or REPLY.
     */
    protected int getMethodId() {
        return methodId;
    }

    /**
     * Returns the reply ID associated with the packet.
     *
     * @return The reply ID associted with the packet.
     */
    protected int getReplyId() {
        return replyId;
    }

    /**
     * Returns the universally unique ID associated with the packet.
     *
     * @return The universally unique ID associted with the packet.
     */
    protected String getUuid() {
        return uuid;
    }

    /**
     * Sets the type of the packet.
     *
     * @param newType The type of the packet.
     */
    protected void setType(int newType) {
        // There is no range check. Any int is accepted, and values outside 0 to 5 print as
        // WHO_KNOWS? in toString.
        type = newType;
    }

    /**
     * Sets the client Id.
     *
     * @param newClientId
     */
    protected void setClientId(int newClientId) {
        clientId = newClientId;
    }

    /**
     * Sets the object ID.
     *
     * @param newObjectId The object ID to associte with the packet.
     */
    protected void setObjectId(int newObjectId) {
        objectId = newObjectId;
    }

    /**
     * Sets the method ID.
     *
     * @param newMethodId The method ID to associte with the packet.
     */
    protected void setMethodId(int newMethodId) {
        methodId = newMethodId;
    }

    /**
     * Sets the reply ID.
     *
     * @param newReplyId The reply ID to associte with the packet.
     */
    protected void setReplyId(int newReplyId) {
        replyId = newReplyId;
    }

    /**
     * Sets the Universally unique Id.
     *
     * @param newUuid The Universally Unique Id to associte with the packet.
     */
    protected void setUuid(String newUuid) {
        // A null uuid is stored as the default, never as null.
        uuid = (newUuid != null ? newUuid : defaultUUID);
    }

     /**
     * Returns a string representation of the packet type.
     *
     * @param packetType The packet type.
     * @return  Returns a string representation of the packet type.
     */
    private static String typeToString(int packetType) {

        // An unknown type yields a placeholder instead of an exception, so toString still works
        // for any int set through setType.
        switch (packetType) {

            case INTERNAL:
                return "INTERNAL";
            case REQUEST:
                return "REQUEST";
            case REPLY:
                return "REPLY";
            case EVENT:
                return "EVENT";
            case REQUEST_BY_NAME:
                return "REQUEST_BY_NAME";
            case EVENT_BY_NAME:
                return "EVENT_BY_NAME";
            default:
                return "WHO_KNOWS?";
        }
    }
}
