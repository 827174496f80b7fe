package com.ralnoro.net.brg.sam;

import com.ralnoro.net.brg.ParameterHandleInterface;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.List;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.IntHolder;

// extends Packet and holds the payload of an incoming bridge protocol
// message prior to being sorted into parameters
  public class InboundPacket extends Packet implements java.lang.Runnable, ParameterHandleInterface {

    // socket access method which generated this message
    private SocketAccessMethod accessMethod = null;
    /**
     * Reused across messages; only the first payloadSize bytes are valid, and the array may be
     * longer than that.
     */
    private byte[] payload = null;
    private int payloadSize = 0;
    private int mapCount = 0;
    private int referenceCount = 0;
    private static final int minimumPayloadArraySize = 1024;
    /**
     * Arrays larger than this are released by reset() so one large message does not keep a big
     * buffer alive.
     */
    private static final int maximumPayloadArraySize = 32767;

    /* constructor */

    protected InboundPacket(SocketAccessMethod accessMethod) {
      super();
      this.accessMethod = accessMethod;
    } /* InboundPacket */

    /* methods */

    public String toString() {

      String lineSeparator = System.getProperty("line.separator");

      StringBuffer buffer = new StringBuffer(super.toString());

      if (payload != null && payloadSize > 0) {
        // The initial capacity is only a hint; reconcileDosParameters fills the list, and
        // entryType is indexed in parallel with it.
        List javaParameters = new ArrayList(mapCount);

        // each entryType[i] has its enumeration value, which
        // corresponds to a description print below via dosTypeToString
        int[] entryType =  accessMethod.reconcileDosParameters(this, javaParameters);

        // for each parameter of the packet
        for (int j = 0, n = javaParameters.size(); j < n; j++) {

          buffer.append(SocketAccessMethod.dosTypeToString(entryType[j]));

          switch (entryType[j]) {
            case 2:
              String s = (String)javaParameters.get(j);
              // Long strings are cut to their first 128 characters.
              if (s.length() > 128) {
                s = s.substring(0,128);
              }
              buffer.append(" ").append(s);
              break;
            case 4:
              short[] number16 = (short[])javaParameters.get(j);
              int length16 = number16.length;
              for (int i = 0; i < length16 && i < 16; i++) {
                buffer.append(" ").append(Short.toString( number16[i]));
              }
              // The element count is appended at 16 or more elements, so an array of exactly 16
              // shows its count even though nothing is omitted.
              if (length16 >= 16) {
                buffer.append(" (").append(length16).append(" elements)");
              }
              break;
            case 7:
            case 8:
            case 9:
              int[] number32 = (int[])javaParameters.get(j);
              int length32 = number32.length;
              for (int i = 0; i < length32 && i < 16; i++) {
                buffer.append(" ").append(Integer.toString( number32[i]));
              }
              if (length32 >= 16) {
                buffer.append(" (").append(length32).append(" elements)");
              }
              break;
            case 11:
              double[] number = (double[])javaParameters.get(j);
              int lengthF = number.length;
              for (int i = 0; i < lengthF && i < 16; i++) {
                buffer.append(" ").append(Double.toString( number[i]));
              }
              if (lengthF >= 16) {
                buffer.append(" (").append(lengthF).append(" elements)");
              }
              break;
            case 28:
              byte[] bytes = (byte[])javaParameters.get(j);
              // A null byte array prints as 16 blank slots.
              int bytesLength = bytes == null ? 0 : bytes.length;
              // print hexadecimal values
              for (int i = 0; i < 16; i++) {
                buffer.append(" ");
                if (i < bytesLength) {
                  // Integer.toHexString(-1) getting FFFFFFFF is a pain
                  int _byte = bytes[i] < 0 ? bytes[i] + 256 : bytes[i];
                  if (_byte >= 0 && _byte <= 15) buffer.append("0");
                  buffer.append(Integer.toHexString(_byte));
                }
                else {
                  // Keeps every slot three characters wide so short arrays line up with full ones.
                  buffer.append("  ");
                }
              }
              if (bytesLength >= 16) {
                buffer.append(" (").append(bytesLength).append(" elements)");
              }
              break;
          }

          buffer.append(lineSeparator);
        }
      } // if (payload != null && payloadSize > 0)

      // invoked super.toString() and more
      return buffer.toString();

    } /* toString */

    /**
     * dispatches this packet to the handler of the
     * socket access method matching its type
     */
    public void run() {

      // dispatch packet
      switch (getType()) {

        // Packet types other than 0, 1, 2, 4 and 5 are not dispatched and are silently dropped.
        case 2:
        {
          this.accessMethod.handleReply(this);
          break;
        }
        case 1:
        case 4:
        {
          this.accessMethod.handleRequest(this);
          break;
        }
        case 0:
        {
          this.accessMethod.handleInternal(this);
          break;
        }
        case 5:
        {
          this.accessMethod.handleEvent(this);
          break;
        }
      }

    } /* run */

    /**
     * Synchronized so concurrent holders see a consistent count; returns the new value.
     */
    public synchronized int incrementReferenceCount() {
      // increment and return
      return ++this.referenceCount;
    } /* incrementReferenceCount */

    public synchronized int decrementReferenceCount() {
      // decrement and return
      return --this.referenceCount;
    } /* decrementReferenceCount */

    public synchronized int getReferenceCount() {
      // return current count
      return this.referenceCount;
    } /* getReferenceCount */

    public boolean isEmpty() {

      switch (getType()) {
        case 4:
        case 5:
        {
          // Only the valid part of the payload is parsed, and the map is read again from the start
          // on every call.
          final ByteArrayInputStream  payloadIS = new ByteArrayInputStream(payload, 0, payloadSize);
          final DataInputStream       payloadDIS = new DataInputStream(payloadIS);
          final IntHolder             topLevelCount =new IntHolder();
          final IntHolder             length = new IntHolder();
          final BooleanHolder         isSAS = new BooleanHolder();

          final int mapLength =
            accessMethod.readMap(
              payloadDIS,
              topLevelCount,
              length,
              isSAS
            );

          // compares mapCount from bridge protocol to the map read from the payload
          return (mapCount == mapLength);
        }
        default:
        {
          // Other packet types count as empty when they carry no map entries.
          return (mapCount == 0);
        }
      }

    } /* isEmpty */

    /**
     * Returns the internal array itself, which may be longer than getPayloadSize().
     */
    protected byte[] getPayload() {
      return this.payload;
    } /* getPayload */

    protected void setPayloadSize(int payloadSize) {
      this.payloadSize = payloadSize;
    } /* setPayloadSize */

    protected int getPayloadSize() {
      return this.payloadSize;
    } /* getPayloadSize */

    // allocates an array of bytes of at least the desired size and minimumPayloadArraySize
    protected void ensurePayloadCapacity(int capacityPayloadArray) {

      // For example, a request for 100 bytes allocates 1024, and a request for 5000 allocates
      // 5000.
      capacityPayloadArray = Math.max(capacityPayloadArray, minimumPayloadArraySize);

      // An existing array that is large enough is kept; a new one is allocated without copying the
      // old contents.
      if (this.payload == null || this.payload.length < capacityPayloadArray) {
        this.payload = new byte[capacityPayloadArray];
      }
    } /* ensurePayloadCapacity */

    protected void setMapCount(int number) {
      this.mapCount = number;
    } /* setMapCount */

    protected int getMapCount() {
      return this.mapCount;
    } /* getMapCount */

    // resets variables and assigns whether to reinstantiate a new ByteArray
    protected void reset() {
      payloadSize = 0;
      mapCount = 0;
      // flush large packet sizes
      if (payload != null && payload.length > maximumPayloadArraySize){
        payload = null;
      }
    } /* reset */

  } /* InboundPacket */
