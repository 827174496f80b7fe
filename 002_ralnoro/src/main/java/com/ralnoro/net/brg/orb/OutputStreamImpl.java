/*
 * Encodes CORBA values into an in-memory byte stream for BrgOrb. Primitives are written as
 * big-endian bytes through a DataOutputStream layered over a ReplacementOutputStream on bStream.
 * Strings, arrays, object references, TypeCodes, anys and Principals are not serialized; they are
 * kept in a key-to-object Hashtable, and only a marker byte, a kind byte and an int key are
 * written in their place. create_input_stream pairs the bytes with that table to build an
 * InputStreamImpl. copyIn stages a byte array and table that checkBuffers folds in; every writer
 * calls checkBuffers first, so staged content precedes new data.
 */
package com.ralnoro.net.brg.orb;

import com.ralnoro.io.ReplacementOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * BrgOrb OutputStream implementation.
 *
 */
public class OutputStreamImpl extends org.omg.CORBA.portable.OutputStream {
	
	/**
	 * Returned by orb() and asked by write_Object for a delegate when an object reference has
	 * none.
	 */
	private BrgOrb orb = null;
	/**
	 * Holds every encoded byte; putObject writes its marker and kind bytes to it directly,
	 * bypassing the wrapper inside dStream.
	 */
	private ByteArrayOutputStream bStream = null;
	/**
	 * Hands the wrapper stream DataOutputStream's big-endian layout, e.g. write_long(1) hands it
	 * 00 00 00 01.
	 */
	private DataOutputStream dStream = null;
	/**
	 * Maps Integer keys to the objects passed to putObject; stays null until the first non-null
	 * object is written, and is replaced outright when a staged table is folded in.
	 */
	private Hashtable objTable = null;
	/**
	 * Bytes staged by copyIn; while set, create_input_stream returns them instead of bStream's
	 * contents, and the next write appends them to bStream and clears this field.
	 */
	private byte[] buffer = null;
	/**
	 * Table staged by copyIn; while set, create_input_stream hands it out as is, and the next
	 * write clones it into objTable.
	 */
	private Hashtable bufferObjTable = null;
	
	/**
	 * Create an OutputStream for the ORB.
	 */
	public OutputStreamImpl(BrgOrb orb) {
		this.orb = orb;
		bStream = new ByteArrayOutputStream();
		dStream = new DataOutputStream
			(new ReplacementOutputStream(bStream,
				AnyImpl.escape, AnyImpl.doubleEscape));
	}
	
	public ORB orb() {
		return orb;
	}
	
	/**
	 * objTable is cloned so entries added by later writes here do not show up in the returned
	 * stream. With no table at all, as when only primitives or null objects were written, the
	 * one-argument constructor is used.
	 */
	public InputStream create_input_stream() {
		byte[] buff
			= (buffer == null) ? bStream.toByteArray() : buffer;
		
		Hashtable tbl = (bufferObjTable == null) ?
			cloneObjTable(objTable) : bufferObjTable;
		
		InputStream in = null;
		
		in = (tbl == null) ?
			new InputStreamImpl(buff) : new InputStreamImpl(buff, tbl);
		
		return in;
	}
	
	public void write_boolean(boolean value) {
		try {
			checkBuffers();
			dStream.writeBoolean(value);
			// Flushing after each value pushes whatever the wrapper chain holds into bStream
			// before any later direct write there, so byte order follows call order.
			dStream.flush();
		} catch (java.io.IOException e) {
			throw new MARSHAL(e.getMessage());
		}
	}
	
	public void write_char(char value) {
		try {
			checkBuffers();
			dStream.writeChar(value);
			dStream.flush();
		} catch (java.io.IOException e) {
			throw new MARSHAL(e.getMessage());
		}
	}
	
	/**
	 * Encoded exactly like write_char: two bytes via writeChar.
	 */
	public void write_wchar(char value) {
		try {
			checkBuffers();
			dStream.writeChar(value);
			dStream.flush();
		} catch (java.io.IOException e) {
			throw new MARSHAL(e.getMessage());
		}
	}
	
	public void write_octet(byte value) {
		try {
			checkBuffers();
			dStream.writeByte(value);
			dStream.flush();
		} catch (java.io.IOException e) {
			throw new MARSHAL(e.getMessage());
		}
	}
	
	public void write_short(short value) {
		try {
			checkBuffers();
			dStream.writeShort(value);
			dStream.flush();
		} catch (java.io.IOException e) {
			throw new MARSHAL(e.getMessage());
		}
	}
	
	/**
	 * The sign is not checked or changed; the 16 bits are written as for write_short, and the same
	 * holds for the other unsigned writers.
	 */
	public void write_ushort(short value) {
		try {
			checkBuffers();
			dStream.writeShort(value);
			dStream.flush();
		} catch (java.io.IOException e) {
			throw new MARSHAL(e.getMessage());
		}
	}
	
	public void write_long(int value) {
		try {
			checkBuffers();
			dStream.writeInt(value);
			dStream.flush();
		} catch (java.io.IOException e) {
			throw new MARSHAL(e.getMessage());
		}
	}
	
	public void write_ulong(int value) {
		try {
			checkBuffers();
			dStream.writeInt(value);
			dStream.flush();
		} catch (java.io.IOException e) {
			throw new MARSHAL(e.getMessage());
		}
	}
	
	public void write_longlong(long value) {
		try {
			checkBuffers();
			dStream.writeLong(value);
			dStream.flush();
		} catch (java.io.IOException e) {
			throw new MARSHAL(e.getMessage());
		}
	}
	
	public void write_ulonglong(long value) {
		try {
			checkBuffers();
			dStream.writeLong(value);
			dStream.flush();
		} catch (java.io.IOException e) {
			throw new MARSHAL(e.getMessage());
		}
	}
	
	public void write_float(float value) {
		try {
			checkBuffers();
			dStream.writeFloat(value);
			dStream.flush();
		} catch (java.io.IOException e) {
			throw new MARSHAL(e.getMessage());
		}
	}
	
	public void write_double(double value) {
		try {
			checkBuffers();
			dStream.writeDouble(value);
			dStream.flush();
		} catch (java.io.IOException e) {
			throw new MARSHAL(e.getMessage());
		}
	}
	
	/**
	 * Only a tk_string placeholder and key go into the bytes; the String itself lives in objTable,
	 * and an equal String written again reuses its first key. A null String gets the marker and
	 * kind but no key.
	 */
	public void write_string(java.lang.String value) {
		checkBuffers();
		putObject(value, org.omg.CORBA.TCKind._tk_string);
	}
	
	public void write_wstring(java.lang.String value) {
		checkBuffers();
		putObject(value, org.omg.CORBA.TCKind._tk_wstring);
	}
	
	/**
	 * Copies value[offset..offset+len) into a new array, so later changes to the caller's array do
	 * not reach the stored object. len 0 writes nothing, not even a marker. A negative len or a
	 * range past the array's end throws before the marker is written.
	 */
	public void write_boolean_array(boolean[] value, int offset, int len) {
		
		if (len == 0) { return; }
		
		checkBuffers();
		boolean[] data = new boolean[len];
		System.arraycopy(value, offset, data, 0, len);
		
		putObject(data, org.omg.CORBA.TCKind._tk_boolean);
	}
	
	/**
	 * Stores the caller's array itself, so later changes to it are visible through objTable; a
	 * null or empty array writes nothing.
	 */
	public void insert_boolean_array(boolean[] value) {
		if (value == null || value.length == 0) { return; }
		checkBuffers();
		putObject(value, org.omg.CORBA.TCKind._tk_boolean);
	}
	
	public void write_char_array(char[] value, int offset, int len) {
		
		if (len == 0) { return; }
		
		checkBuffers();
		char[] data = new char[len];
		System.arraycopy(value, offset, data, 0, len);
		
		putObject(data, org.omg.CORBA.TCKind._tk_char);
	}
	
	public void insert_char_array(char[] value) {
		if (value == null || value.length == 0) { return; }
		checkBuffers();
		putObject(value, org.omg.CORBA.TCKind._tk_char);
	}
	
	public void write_wchar_array(char[] value, int offset, int len) {
		
		if (len == 0) { return; }
		
		checkBuffers();
		char[] data = new char[len];
		System.arraycopy(value, offset, data, 0, len);
		
		putObject(data, org.omg.CORBA.TCKind._tk_wchar);
	}
	
	public void insert_wchar_array(char[] value) {
		if (value == null || value.length == 0) { return; }
		checkBuffers();
		putObject(value, org.omg.CORBA.TCKind._tk_wchar);
	}
	
	public void write_octet_array(byte[] value, int offset, int len) {
		
		if (len == 0) { return; }
		
		checkBuffers();
		byte[] data = new byte[len];
		System.arraycopy(value, offset, data, 0, len);
		
		putObject(data, org.omg.CORBA.TCKind._tk_octet);
	}
	
	public void insert_octet_array(byte[] value) {
		if (value == null || value.length == 0) { return; }
		checkBuffers();
		putObject(value, org.omg.CORBA.TCKind._tk_octet);
	}
	
	public void write_short_array(short[] value, int offset, int len) {
		if (len == 0) { return; }
		
		checkBuffers();
		short[] data = new short[len];
		System.arraycopy(value, offset, data, 0, len);
		
		putObject(data, org.omg.CORBA.TCKind._tk_short);
	}
	
	public void insert_short_array(short[] value) {
		if (value == null || value.length == 0) { return; }
		checkBuffers();
		putObject(value, org.omg.CORBA.TCKind._tk_short);
	}
	
	/**
	 * Same as write_short_array but tagged tk_ushort, so only the kind byte tells the two apart.
	 */
	public void write_ushort_array(short[] value, int offset, int len) {
		
		if (len == 0) { return; }
		
		checkBuffers();
		short[] data = new short[len];
		System.arraycopy(value, offset, data, 0, len);
		
		putObject(data, org.omg.CORBA.TCKind._tk_ushort);
	}
	
	public void insert_ushort_array(short[] value) {
		if (value == null || value.length == 0) { return; }
		checkBuffers();
		putObject(value, org.omg.CORBA.TCKind._tk_ushort);
	}
	
	public void write_long_array(int[] value, int offset, int len) {
		
		if (len == 0) { return; }
		
		checkBuffers();
		int[] data = new int[len];
		System.arraycopy(value, offset, data, 0, len);
		
		putObject(data, org.omg.CORBA.TCKind._tk_long);
	}
	
	public void insert_long_array(int[] value) {
		if (value == null || value.length == 0) { return; }
		checkBuffers();
		putObject(value, org.omg.CORBA.TCKind._tk_long);
	}
	
	public void write_ulong_array(int[] value, int offset, int len) {
		
		if (len == 0) { return; }
		
		checkBuffers();
		int[] data = new int[len];
		System.arraycopy(value, offset, data, 0, len);
		
		putObject(data, org.omg.CORBA.TCKind._tk_ulong);
	}
	
	public void insert_ulong_array(int[] value) {
		if (value == null || value.length == 0) { return; }
		checkBuffers();
		putObject(value, org.omg.CORBA.TCKind._tk_ulong);
	}
	
	public void write_longlong_array(long[] value, int offset, int len) {
		
		if (len == 0) { return; }
		
		checkBuffers();
		long[] data = new long[len];
		System.arraycopy(value, offset, data, 0, len);
		
		putObject(data, org.omg.CORBA.TCKind._tk_longlong);
	}
	
	public void insert_longlong_array(long[] value) {
		if (value == null || value.length == 0) { return; }
		checkBuffers();
		putObject(value, org.omg.CORBA.TCKind._tk_longlong);
	}
	
	public void write_ulonglong_array(long[] value, int offset, int len) {
		
		if (len == 0) { return; }
		
		checkBuffers();
		long[] data = new long[len];
		System.arraycopy(value, offset, data, 0, len);
		
		putObject(data, org.omg.CORBA.TCKind._tk_ulonglong);
	}
	
	public void insert_ulonglong_array(long[] value) {
		if (value == null || value.length == 0) { return; }
		checkBuffers();
		putObject(value, org.omg.CORBA.TCKind._tk_ulonglong);
	}
	
	public void write_float_array(float[] value, int offset, int len) {
		
		if (len == 0) { return; }
		
		checkBuffers();
		float[] data = new float[len];
		System.arraycopy(value, offset, data, 0, len);
		
		putObject(data, org.omg.CORBA.TCKind._tk_float);
	}
	
	public void insert_float_array(float[] value) {
		if (value == null || value.length == 0) { return; }
		checkBuffers();
		putObject(value, org.omg.CORBA.TCKind._tk_float);
	}
	
	public void write_double_array(double[] value, int offset, int len) {
		
		if (len == 0) { return; }
		
		checkBuffers();
		double[] data = new double[len];
		System.arraycopy(value, offset, data, 0, len);
		
		putObject(data, org.omg.CORBA.TCKind._tk_double);
	}
	
	public void insert_double_array(double[] value) {
		if (value == null || value.length == 0) { return; }
		checkBuffers();
		putObject(value, org.omg.CORBA.TCKind._tk_double);
	}
	
	public void write_Object(org.omg.CORBA.Object value) {
		checkBuffers();
		// A null reference is written as a tk_null placeholder with no key.
		int kind = org.omg.CORBA.TCKind._tk_null;
		if (value != null) {
			// A non-null reference must be an ObjectImpl; any other type fails here with
			// ClassCastException.
			ObjectImpl impl = (ObjectImpl)value;
			try {
				// ObjectImpl._get_delegate throws a SystemException when no delegate is set, which
				// is how a bare reference is detected.
				impl._get_delegate();
			} catch (SystemException e) {
				// no delegate yet: attach a transient one from the ORB
				DelegateBase del = orb.getDelegateBase();
				del.setTransient(true);
				impl._set_delegate(del);
			}
			kind = org.omg.CORBA.TCKind._tk_objref;
		}
		putObject(value, kind);
	}
	
	public void write_TypeCode(org.omg.CORBA.TypeCode value) {
		checkBuffers();
		putObject(value, org.omg.CORBA.TCKind._tk_TypeCode);
	}
	
	public void write_any(org.omg.CORBA.Any value) {
		checkBuffers();
		putObject(value, org.omg.CORBA.TCKind._tk_any);
	}
	
	public void write_Principal(org.omg.CORBA.Principal value) {
		checkBuffers();
		putObject(value, org.omg.CORBA.TCKind._tk_Principal);
	}
	
	/**
	 * Only records the bytes and table; nothing is merged until checkBuffers runs on the next
	 * write, so calling copyIn twice keeps just the second pair.
	 */
	protected void copyIn(byte[] val, Hashtable table) {
		bufferObjTable = table;
		buffer = val;
	}
	
	/**
	 * For a non-null object the key starts at its hashCode and probes upward. With two distinct
	 * objects both hashing to 100, the first is stored under 100; the second finds 100 held by
	 * another object and settles on 101.
	 */
	private void putObject(Object obj, int kind) {
		try {
			bStream.write(AnyImpl.marker);
			// Only the low eight bits of kind are written.
			bStream.write(kind);
			if (obj != null) {
				int key = obj.hashCode();
				if (objTable == null) { objTable = new Hashtable(); }
				Integer ikey = getKey(key);
				Object val = objTable.get(ikey);
				boolean add = true;
				// probe successive keys until a free slot or the same object is found
				while (val != null) {
					// A slot holding the same instance, or an equal String, ends the search and
					// reuses that key without adding an entry; other objects equal by equals but
					// not the same instance get their own key.
					if (obj == val || ((obj instanceof String) && obj.equals(val))) {
						val = null;
						add = false;
					} else {
						// int arithmetic wraps, so probing past Integer.MAX_VALUE continues from
						// Integer.MIN_VALUE.
						key++;
						ikey = getKey(key);
						val = objTable.get(ikey);
					}
				}
				if (add) { objTable.put(ikey, obj); }
				dStream.writeInt(key);
				dStream.flush();
			}
		} catch (java.io.IOException e) {
			throw new MARSHAL(e.getMessage());
		}
	}
	
	/**
	 * Boxes a key for Hashtable lookups; a fresh Integer each time still matches because Hashtable
	 * compares keys with equals.
	 */
	protected static Integer getKey(int key) {
		return new Integer(key);
	}
	
	/**
	 * Shallow copy: the new table holds the same key and value references, so the objects
	 * themselves are shared; null in gives null out.
	 */
	private static Hashtable cloneObjTable(Hashtable table) {
		if (table == null) { return null; }
		Enumeration en = table.keys();
		Hashtable ht = new Hashtable();
		while (en.hasMoreElements()) {
			Object key = en.nextElement();
			ht.put(key, table.get(key));
		}
		return ht;
	}
	
	/**
	 * The staged buffer is cleared in finally, so a failed append is not retried on the next
	 * write. A staged table replaces objTable outright, dropping entries written before copyIn,
	 * and is cloned so later putObject calls do not add to the table the caller handed in.
	 */
	private void checkBuffers() {
		if (buffer != null) {
			try {
				bStream.write(buffer);
			} catch (java.io.IOException e) {
				throw new MARSHAL(e.getMessage());
			} finally {
				buffer = null;
			}
		}
		if (bufferObjTable != null) {
			objTable = cloneObjTable(bufferObjTable);
			bufferObjTable = null;
		}
	}
	
	private static boolean elementsEqual(Object o1, Object o2) {
		if (o1 == o2) { return true; }
		if (o1 == null) { return false; }
		if (o1.equals(o2)) { return true; }
		if (o2 == null) { return false; }
		if (!(o1.getClass().getName().equals(o2.getClass().getName()))) {
			return false;
		}
		try {
			int l1 = java.lang.reflect.Array.getLength(o1);
			int l2 = java.lang.reflect.Array.getLength(o2);
			if (l1 != l2) { return false; }
			for (int i=0; i<l1; i++) {
				Object e1 = java.lang.reflect.Array.get(o1, i);
				Object e2 = java.lang.reflect.Array.get(o2, i);
				if ((e1 == null) ? (e2 != null) : (!e1.equals(e2))) {
					return false;
				}
			}
			return true;
		} catch (IllegalArgumentException e) {}
		return false;
	}
}
