package com.ralnoro.net.brg.orb;

import com.ralnoro.io.ReplacementInputStream;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PushbackInputStream;
import java.lang.reflect.Array;
import java.util.Hashtable;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.Principal;
import org.omg.CORBA.portable.InputStream;

/**
 * Reads values from a byte buffer. A primitive comes either straight from the bytes or, when a
 * 4-byte header precedes it, from an array looked up in objTable by the int key that follows the
 * header. Strings, objects, TypeCodes, Anys and Principals always come from objTable. Unexpected
 * headers and I/O failures surface as MARSHAL.
 */
public class InputStreamImpl extends InputStream
{
   /**
    * Holds the raw bytes. It can push back up to 4 bytes, which is exactly the header size
    * loadArray may have to return.
    */
   private PushbackInputStream pushbackStream = null;
   /**
    * Reads through ReplacementInputStream on top of pushbackStream. Ordinary values and keys
    * therefore pass through that filter, while header bytes, read directly from pushbackStream, do
    * not.
    */
   private DataInputStream dataStream = null;
   /**
    * Maps OutputStreamImpl.getKey of the int after a header to its value. When null, loadArray
    * never looks for headers and every primitive is read from the bytes.
    */
   private Hashtable objTable = null;
   private byte buffer[] = null;
   private byte header[] = null;
   private Object array = null;         // array to hold incoming arrays of primitives
   /**
    * Next element of array to hand out; count is its length, and reaching it drops the array.
    */
   private int index = 0;
   private int count = 0;

   protected InputStreamImpl(byte buffer[])
   {
      this(buffer, null);
   }

   
   /**
    * The streams are built on first read, not here. header is a 4-byte scratch area reused by
    * every read.
    */
   protected InputStreamImpl(byte buffer[], Hashtable objTable)
   {
      this.buffer = buffer;
      this.objTable = objTable;
      this.header = new byte[4];
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in a boolean value from the stream.

   public boolean read_boolean()
   {
      checkBuffers();
      // Looks for a header only when no array is pending. While one is pending, this read must be
      // of the same element type, or the cast below fails.
      loadArray(8);
      boolean value = false;
      if (array != null)
      {
         value = ((boolean []) array)[index++];
         // Dropping the spent array lets the next read look for a new header. Example: a 3-element
         // array serves three reads, index going 1, 2, 3, and the third clears it.
         if (index == count)
            array = null;
      }
      else
      {
         try
         {
            // No header matched, so the peeked bytes were pushed back and are read here.
            value = dataStream.readBoolean();
         }
         catch (java.io.IOException ex)
         {
            throw new MARSHAL(ex.getMessage());
         }
      }
      return value;
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in an ASCII character from the stream.

   public char read_char()
   {
      checkBuffers();
      // Each reader passes its own type code. A header carrying another code throws MARSHAL rather
      // than falling back to plain bytes.
      loadArray(9);
      char value = 0;
      if (array != null)
      {
         value = ((char []) array)[index++];
         if (index == count)
            array = null;
      }
      else
      {
         try
         {
            value = dataStream.readChar();
         }
         catch (java.io.IOException ex)
         {
            throw new MARSHAL(ex.getMessage());
         }
      }
      return value;
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in a wide character (UTF-16) character from the stream.

   public char read_wchar()
   {
      checkBuffers();
      loadArray(26);
      char value = 0;
      if (array != null)
      {
         value = ((char []) array)[index++];
         if (index == count)
            array = null;
      }
      else
      {
         try
         {
            // Same two-byte big-endian read as read_char; only the type code expected in a header
            // differs.
            value = dataStream.readChar();
         }
         catch (java.io.IOException ex)
         {
            throw new MARSHAL(ex.getMessage());
         }
      }
      return value;
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in an 8-bit octet value from the stream.

   public byte read_octet()
   {
      checkBuffers();
      loadArray(10);
      byte value = 0;
      if (array != null)
      {
         value = ((byte []) array)[index++];
         if (index == count)
            array = null;
      }
      else
      {
         try
         {
            value = dataStream.readByte();
         }
         catch (java.io.IOException ex)
         {
            throw new MARSHAL(ex.getMessage());
         }
      }
      return value;
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in a signed 16-bit value from the stream.

   public short read_short()
   {
      checkBuffers();
      loadArray(2);
      short value = 0;
      if (array != null)
      {
         value = ((short []) array)[index++];
         if (index == count)
            array = null;
      }
      else
      {
         try
         {
            value = dataStream.readShort();
         }
         catch (java.io.IOException ex)
         {
            throw new MARSHAL(ex.getMessage());
         }
      }
      return value;
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in an unsigned 16-bit value from the stream.

   public short read_ushort()
   {
      checkBuffers();
      loadArray(4);
      short value = 0;
      if (array != null)
      {
         value = ((short []) array)[index++];
         if (index == count)
            array = null;
      }
      else
      {
         try
         {
            // Reads signed 16 bits and keeps the bit pattern, so an unsigned 65535 comes back as
            // -1.
            value = dataStream.readShort();
         }
         catch (java.io.IOException ex)
         {
            throw new MARSHAL(ex.getMessage());
         }
      }
      return value;
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in a signed 32-bit value from the stream.

   public int read_long()
   {
      checkBuffers();
      loadArray(3);
      int value = 0;
      if (array != null)
      {
         value = ((int []) array)[index++];
         if (index == count)
            array = null;
      }
      else
      {
         try
         {
            value = dataStream.readInt();
         }
         catch (java.io.IOException ex)
         {
            throw new MARSHAL(ex.getMessage());
         }
      }
      return value;
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in an unsigned 32-bit value from the stream.

   public int read_ulong()
   {
      checkBuffers();
      loadArray(5);
      int value = 0;
      if (array != null)
      {
         value = ((int []) array)[index++];
         if (index == count)
            array = null;
      }
      else
      {
         try
         {
            // An unsigned 4294967295 comes back as -1; mask with 0xFFFFFFFFL to get the unsigned
            // value.
            value = dataStream.readInt();
         }
         catch (java.io.IOException ex)
         {
            throw new MARSHAL(ex.getMessage());
         }
      }
      return value;
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in a signed 64-bit value from the stream.

   public long read_longlong()
   {
      checkBuffers();
      loadArray(23);
      long value = 0;
      if (array != null)
      {
         value = ((long []) array)[index++];
         if (index == count)
            array = null;
      }
      else
      {
         try
         {
            value = dataStream.readLong();
         }
         catch (java.io.IOException ex)
         {
            throw new MARSHAL(ex.getMessage());
         }
      }
      return value;
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in an unsigned 64-bit value from the stream.

   public long read_ulonglong()
   {
      checkBuffers();
      loadArray(24);
      long value = 0;
      if (array != null)
      {
         value = ((long []) array)[index++];
         if (index == count)
            array = null;
      }
      else
      {
         try
         {
            // Unsigned values above Long.MAX_VALUE come back negative, with the same 64 bits.
            value = dataStream.readLong();
         }
         catch (java.io.IOException ex)
         {
            throw new MARSHAL(ex.getMessage());
         }
      }
      return value;
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in an IEEE 32-bit floating point value from the stream.

   public float read_float()
   {
      checkBuffers();
      loadArray(6);
      float value = 0;
      if (array != null)
      {
         value = ((float []) array)[index++];
         if (index == count)
            array = null;
      }
      else
      {
         try
         {
            value = dataStream.readFloat();
         }
         catch (java.io.IOException ex)
         {
            throw new MARSHAL(ex.getMessage());
         }
      }
      return value;
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in an IEEE 64-bit floating point value from the stream.

   public double read_double()
   {
      checkBuffers();
      loadArray(7);
      double value = 0;
      if (array != null)
      {
         value = ((double []) array)[index++];
         if (index == count)
            array = null;
      }
      else
      {
         try
         {
            value = dataStream.readDouble();
         }
         catch (java.io.IOException ex)
         {
            throw new MARSHAL(ex.getMessage());
         }
      }
      return value;
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in an ASCII String value from the stream.

   public String read_string()
   {
      checkBuffers();
      int escape = 0;
      try
      {
         // Reads the header straight from pushbackStream, adding up partial reads until all 4
         // bytes are in.
         new DataInputStream(pushbackStream).readFully(header);

         // Only the last header byte is checked here; the first three are not compared with the
         // marker.
         if (header[3] != 18)
            throw new MARSHAL();

         // The int after the header is read through dataStream and turned into the table key.
         escape = dataStream.readInt();
      }
      catch (java.io.IOException ex)
      {
         throw new MARSHAL(ex.getMessage());
      }
      Integer escapeKey = OutputStreamImpl.getKey(escape);
      // Hashtable.get gives null for an unknown key, so a missing entry reads as a null string.
      // objTable must be non-null here.
      return (String) objTable.get(escapeKey);
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in a wide UTF16 character String value from the stream.

   public String read_wstring()
   {
      checkBuffers();
      int escape = 0;
      try
      {
         new DataInputStream(pushbackStream).readFully(header);

         // Same layout as read_string, with its own type code.
         if (header[3] != 27)
            throw new MARSHAL();

         escape = dataStream.readInt();
      }
      catch (java.io.IOException ex)
      {
         throw new MARSHAL(ex.getMessage());
      }
      Integer escapeKey = OutputStreamImpl.getKey(escape);
      return (String) objTable.get(escapeKey);
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in an array of boolean values from the stream.

   public void read_boolean_array(boolean[] value, int offset, int length)
   {
      for (int i = 0; i < length; i++)
         value[offset + i] = read_boolean();
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in an array of boolean values from the stream.

   public boolean[] extract_boolean_array(int length)
   {
      // A zero length returns at once without touching the stream, so no header is consumed.
      if (length == 0)
         return new boolean[0];

      checkBuffers();
      loadArray(8);

      boolean[] array = null;
      if (this.array != null)
      {
         // A pending array from objTable is returned as is. Its own length applies, not the length
         // argument.
         array = (boolean []) this.array;
         this.array = null;
      }
      else
      {
         // No header matched. The values are read one by one, and each element read checks for a
         // header again.
         array = new boolean[length];
         read_boolean_array(array, 0, length);
      }
      return array;
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in an array of ASCII character values from the stream.

   public void read_char_array(char[] value, int offset, int length)
   {
      for (int i = 0; i < length; i++)
         value[offset + i] = read_char();
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in an array of ASCII character values from the stream.

   public char[] extract_char_array(int length)
   {
      if (length == 0)
         return new char[0];

      checkBuffers();
      loadArray(9);

      char[] array = null;
      if (this.array != null)
      {
         array = (char []) this.array;
         this.array = null;
      }
      else
      {
         array = new char[length];
         read_char_array(array, 0, length);
      }
      return array;
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in an array of wide character values from the stream.

   public void read_wchar_array(char[] value, int offset, int length)
   {
      for (int i = 0; i < length; i++)
         value[offset + i] = read_wchar();
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in an array of wide character values from the stream.

   public char[] extract_wchar_array(int length)
   {
      if (length == 0)
         return new char[0];

      checkBuffers();
      loadArray(26);

      char[] array = null;
      if (this.array != null)
      {
         array = (char []) this.array;
         this.array = null;
      }
      else
      {
         array = new char[length];
         read_wchar_array(array, 0, length);
      }
      return array;
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in an array of byte values from the stream.

   public void read_octet_array(byte[] value, int offset, int length)
   {
      for (int i = 0; i < length; i++)
         value[offset + i] = read_octet();
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in an array of byte values from the stream.

   public byte[] extract_octet_array(int length)
   {
      if (length == 0)
         return new byte[0];

      checkBuffers();
      loadArray(10);

      byte[] array = null;
      if (this.array != null)
      {
         array = (byte []) this.array;
         this.array = null;
      }
      else
      {
         array = new byte[length];
         read_octet_array(array, 0, length);
      }
      return array;
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in an array of 16-bit signed short values from the stream.

   public void read_short_array(short[] value, int offset, int length)
   {
      for (int i = 0; i < length; i++)
         value[offset + i] = read_short();
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in an array of 16-bit signed short values from the stream.

   public short[] extract_short_array(int length)
   {
      if (length == 0)
         return new short[0];

      checkBuffers();
      loadArray(2);

      short[] array = null;
      if (this.array != null)
      {
         array = (short []) this.array;
         this.array = null;
      }
      else
      {
         array = new short[length];
         read_short_array(array, 0, length);
      }
      return array;
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in an array of 16-bit unsigned short values from the stream.

   public void read_ushort_array(short[] value, int offset, int length)
   {
      for (int i = 0; i < length; i++)
         value[offset + i] = read_ushort();
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in an array of 16-bit unsigned short values from the stream.

   public short[] extract_ushort_array(int length)
   {
      if (length == 0)
         return new short[0];

      checkBuffers();
      loadArray(4);

      short[] array = null;
      if (this.array != null)
      {
         array = (short []) this.array;
         this.array = null;
      }
      else
      {
         array = new short[length];
         read_short_array(array, 0, length);
      }
      return array;
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in an array of 32-bit signed integer values from the stream.

   public void read_long_array(int[] value, int offset, int length)
   {
      for (int i = 0; i < length; i++)
         value[offset + i] = read_long();
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in an array of 32-bit signed integer values from the stream.

   public int[] extract_long_array(int length)
   {
      if (length == 0)
         return new int[0];

      checkBuffers();
      loadArray(3);

      int[] array = null;
      if (this.array != null)
      {
         array = (int []) this.array;
         this.array = null;
      }
      else
      {
         array = new int[length];
         read_long_array(array, 0, length);
      }
      return array;
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in an array of 32-bit unsigned integer values from the stream.

   public void read_ulong_array(int[] value, int offset, int length)
   {
      for (int i = 0; i < length; i++)
         value[offset + i] = read_ulong();
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in an array of 32-bit unsigned integer values from the stream.

   public int[] extract_ulong_array(int length)
   {
      if (length == 0)
         return new int[0];

      checkBuffers();
      loadArray(5);

      int[] array = null;
      if (this.array != null)
      {
         array = (int []) this.array;
         this.array = null;
      }
      else
      {
         array = new int[length];
         read_ulong_array(array, 0, length);
      }
      return array;
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in an array of 64-bit signed long values from the stream.

   public void read_longlong_array(long[] value, int offset, int length)
   {
      for (int i = 0; i < length; i++)
         value[offset + i] = read_longlong();
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in an array of 64-bit signed long values from the stream.

   public long[] extract_longlong_array(int length)
   {
      if (length == 0)
         return new long[0];

      checkBuffers();
      loadArray(23);

      long[] array = null;
      if (this.array != null)
      {
         array = (long []) this.array;
         this.array = null;
      }
      else
      {
         array = new long[length];
         read_longlong_array(array, 0, length);
      }
      return array;
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in an array of 64-bit unsigned long values from the stream.

   public void read_ulonglong_array(long[] value, int offset, int length)
   {
      for (int i = 0; i < length; i++)
         value[offset + i] = read_ulonglong();
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in an array of 64-bit unsigned long values from the stream.

   public long[] extract_ulonglong_array(int length)
   {
      if (length == 0)
         return new long[0];

      checkBuffers();
      loadArray(24);

      long[] array = null;
      if (this.array != null)
      {
         array = (long []) this.array;
         this.array = null;
      }
      else
      {
         array = new long[length];
         read_longlong_array(array, 0, length);
      }
      return array;
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in an array of 32-bit IEEE float values from the stream.

   public void read_float_array(float[] value, int offset, int length)
   {
      for (int i = 0; i < length; i++)
         value[offset + i] = read_float();
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in an array of 32-bit IEEE float values from the stream.

   public float[] extract_float_array(int length)
   {
      if (length == 0)
         return new float[0];

      checkBuffers();
      loadArray(6);

      float[] array = null;
      if (this.array != null)
      {
         array = (float []) this.array;
         this.array = null;
      }
      else
      {
         array = new float[length];
         read_float_array(array, 0, length);
      }
      return array;
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in an array of 64-bit IEEE float values from the stream.

   public void read_double_array(double[] value, int offset, int length)
   {
      for (int i = 0; i < length; i++)
         value[offset + i] = read_double();
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in an array of 64-bit IEEE float values from the stream.

   public double[] extract_double_array(int length)
   {
      if (length == 0)
         return new double[0];

      checkBuffers();
      loadArray(7);

      double[] array = null;
      if (this.array != null)
      {
         array = (double []) this.array;
         this.array = null;
      }
      else
      {
         array = new double[length];
         read_double_array(array, 0, length);
      }
      return array;
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in a CORBA Object or derivative value from the stream.

   public org.omg.CORBA.Object read_Object()
   {
      checkBuffers();
      int escape = 0;
      try
      {
         new DataInputStream(pushbackStream).readFully(header);

         // A zero type byte stands for a null reference. No key follows it, so only the 4 header
         // bytes are consumed.
         if (header[3] == 0)
            return null;

         if (header[3] != 14)
            throw new MARSHAL();

         escape = dataStream.readInt();
      }
      catch (java.io.IOException ex)
      {
         throw new MARSHAL(ex.getMessage());
      }
      Integer escapeKey = OutputStreamImpl.getKey(escape);
      return (org.omg.CORBA.Object) objTable.get(escapeKey);
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in a CORBA TypeCode value from the stream.

   public org.omg.CORBA.TypeCode read_TypeCode()
   {
      checkBuffers();
      int escape = 0;
      try
      {
         new DataInputStream(pushbackStream).readFully(header);

         if (header[3] != 12)
            throw new MARSHAL();

         escape = dataStream.readInt();
      }
      catch (java.io.IOException ex)
      {
         throw new MARSHAL(ex.getMessage());
      }
      Integer escapeKey = OutputStreamImpl.getKey(escape);
      return (org.omg.CORBA.TypeCode) objTable.get(escapeKey);
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in a CORBA Any value from the stream.

   public Any read_any()
   {
      checkBuffers();
      int escape = 0;
      try
      {
         new DataInputStream(pushbackStream).readFully(header);

         if (header[3] != 11)
            throw new MARSHAL();

         escape = dataStream.readInt();
      }
      catch (java.io.IOException ex)
      {
         throw new MARSHAL(ex.getMessage());
      }
      Integer escapeKey = OutputStreamImpl.getKey(escape);
      return (Any) objTable.get(escapeKey);
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Reads in a CORBA Principal value from the stream.

   public Principal read_Principal()
   {
      checkBuffers();
      int escape = 0;
      try
      {
         new DataInputStream(pushbackStream).readFully(header);

         if (header[3] != 13)
            throw new MARSHAL();

         escape = dataStream.readInt();
      }
      catch (java.io.IOException ex)
      {
         throw new MARSHAL(ex.getMessage());
      }
      Integer escapeKey = OutputStreamImpl.getKey(escape);
      return (org.omg.CORBA.Principal) objTable.get(escapeKey);
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Returns the underlying byte[] buffer of the stream.

   protected byte[] getBuffer()
   {
      // The same array passed to the constructor, not a copy.
      return buffer;
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Returns the table of objects referenced from the stream.

   protected Hashtable getObjTable()
   {
      return objTable;
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Checks if the buffers are already created, and if not create them.

   private void checkBuffers()
   {
      // Built once, on the first read. All later reads share one position in buffer.
      if (pushbackStream == null)
      {
         // The pushback capacity must stay at least the header length, or unread in loadArray
         // fails when a full header has to go back.
         pushbackStream = new PushbackInputStream(new ByteArrayInputStream(buffer), 4);
         dataStream = new DataInputStream(new ReplacementInputStream(pushbackStream, AnyImpl.doubleEscape, AnyImpl.escape));
      }
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Checks if there are any ahead arrays of primitives to read, and if so
   // load the array.

   private void loadArray(int typeCode)
   {
      // Without objTable there is nowhere to look up a key, so headers are not looked for.
      if ((array == null) && (objTable != null))    // ensure the previous array has been consumed
      {
         int read = 0;
         int byteCount = 0;
         try
         {
            // Collects up to 4 bytes and stops early only at end of stream, which leaves byteCount
            // below 4.
            while ((read = pushbackStream.read(header, byteCount, 4-byteCount)) >= 0)
            {
               byteCount += read;
               if (byteCount >= 4)
                  break;
            }
         }
         catch (java.io.IOException ex)
         {
            throw new MARSHAL(ex.getMessage());
         }

         byte marker[] = AnyImpl.marker;
         // A header needs all 4 bytes, with the first three equal to AnyImpl.marker. Anything else
         // is ordinary data.
         if ((byteCount == 4) && (header[0] == marker[0]) && (header[1] == marker[1]) && (header[2] == marker[2]))
         {
            // A header for a different type at this point is an error, not data to fall back on.
            if (header[3] != (byte) typeCode)
               throw new MARSHAL();

            int key = 0;
            try
            {
               key = dataStream.readInt();
            }
            catch (java.io.IOException ex)
            {
               throw new MARSHAL(ex.getMessage());
            }
            Integer escapeKey = OutputStreamImpl.getKey(key);
            array = objTable.get(escapeKey);
            // A key with no table entry is a MARSHAL error.
            if (array == null)
               throw new MARSHAL();

            index = 0;
            // Array.getLength works for every primitive array type, so one path serves all
            // readers.
            count = Array.getLength(array);
         }
         else
         {
            // no array to read, so unread all of the bytes that have been read
            try
            {
               // Pushing back exactly byteCount bytes (0 to 4) restores the position, so the
               // following dataStream read sees them. At end of stream that read then fails with
               // MARSHAL.
               pushbackStream.unread(header, 0, byteCount);
            }
            catch (java.io.IOException ex)
            {
               throw new MARSHAL(ex.getMessage());
            }
         }
      }
   }
}
