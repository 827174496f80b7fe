package com.ralnoro.net.brg.orb;

import java.io.Serializable;
import java.util.Hashtable;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.Principal;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holds its value in one of two ways: once any insert_ call has run (eValid true), in the typed
 * fields below; otherwise as the raw buffer and object table taken over by read_value. Writing and
 * extracting both check eValid first.
 */
public class AnyImpl extends Any
{
  protected static byte[] escape = new byte[] { (byte)0xBB };
  protected static byte[] doubleEscape = new byte[] { (byte)0xBB, (byte)0xBB };
  protected static byte[] marker = new byte[] { (byte)0x42, (byte)0xBB, (byte)0x42 };  
  
  private BrgOrb orb = null;
  private TypeCode typeCode  = null;
  private byte[] value = null;
  private Hashtable objTable = null;
  
  // value holders
  private Object eObject = null;
  /**
   * Shared by every integer kind plus char, wchar, octet and boolean, and narrowed again on the
   * way out. For example, insert_ushort((short)0xFFFF) stores -1 here, and the later (short) cast
   * gives back the same 16 bits, so unsigned values survive the round trip.
   */
  private long eLong = 0;
  /**
   * A float is widened to double on insert, so the (float) cast on extract returns exactly the
   * inserted value.
   */
  private double eDouble = 0;
  /**
   * read_value sets this back to false. After an insert_ call, the buffer from read_value is no
   * longer consulted until the next read_value.
   */
  private boolean eValid = false;
  
  /**
   * The orb must be non-null; every insert_ call and every stream creation goes through it.
   */
  public AnyImpl(BrgOrb orb)
  {
    this.orb = orb;
  } // AnyImpl
	
  /**
    * Returns the TypeCode describing the value held by this Any.
    * @return the type code, or null if none has been set
    */
  public TypeCode type()
  {
    return typeCode;
  } // type
	
  /**
    * This method sets the type of the data currently associated with this CORBA object. Note that the
    * type set does not have any effect on the data. This method is really just a flag that is used to 
    * later on determine how to extract this object(see below).
    */
  public void type( TypeCode t)
  {
    // Only relabels the value; the held fields are not touched. After insert_long(5) then type()
    // with a double code, write_value writes eDouble, which is still 0.
    typeCode = t;
  }

  /**
    * Not implemented.
    * @param a
    */
  public boolean equal( Any a)
  {
    throw new NO_IMPLEMENT();
  } // equal
	
  /**
    * take over the buffer and object table of the stream and set the type code.
    * @param istr stream to read from
    * @param tc the type code of the value
    */
  public synchronized void read_value( InputStream istr,
            							   TypeCode tc)
    throws MARSHAL
  {
    objTable = new Hashtable();
    if (istr instanceof InputStreamImpl)
    {
    	// Keeps the stream's buffer and object table as returned rather than decoding anything.
    	// The value is parsed only later, when it is extracted or written.
    	value = ((InputStreamImpl)istr).getBuffer();
    	objTable = ((InputStreamImpl)istr).getObjTable();
      type(tc);
      eValid = false;
    } // if
    else
      throw new NO_IMPLEMENT();
  }

  /**
    * write the held value to a stream
    * @param ostr stream to write to
    */
  public synchronized void write_value( OutputStream ostr)
	  throws MARSHAL
    {
	    if (eValid) {
		// Relies on typeCode being non-null whenever eValid is true, since kind() is called on it.
		// A kind not listed below writes nothing to the stream.
		switch (typeCode.kind().value()) {
		case TCKind._tk_short:		ostr.write_short((short)eLong);	    break;
		case TCKind._tk_long:		ostr.write_long((int)eLong);		break;
		// Unsigned kinds go out through the same signed casts. Only the bit pattern matters, so
		// the wire value is unchanged.
		case TCKind._tk_ushort:		ostr.write_ushort((short)eLong);	break;
		case TCKind._tk_ulong:		ostr.write_ulong((int)eLong);		break;
		case TCKind._tk_float:		ostr.write_float((float)eDouble);	break;
		case TCKind._tk_double:		ostr.write_double(eDouble);			break;
		// Booleans are held as 1 or 0 in eLong.
		case TCKind._tk_boolean:	ostr.write_boolean((eLong!=0));		break;
		case TCKind._tk_char:		ostr.write_char((char)eLong);		break;
		case TCKind._tk_octet:		ostr.write_octet((byte)eLong);		break;
		case TCKind._tk_any:		ostr.write_any((Any)eObject);		break;
		case TCKind._tk_TypeCode:	ostr.write_TypeCode((TypeCode)eObject);	break;
		case TCKind._tk_objref:		ostr.write_Object((org.omg.CORBA.Object)eObject);	break;
		case TCKind._tk_string:		ostr.write_string((String)eObject);	break;
		case TCKind._tk_wstring:	ostr.write_wstring((String)eObject);	break;
		case TCKind._tk_wchar:		ostr.write_wchar((char)eLong);		break;
		case TCKind._tk_longlong:	ostr.write_longlong(eLong);			break;
		case TCKind._tk_ulonglong:	ostr.write_ulonglong(eLong);		break;
		}
	    } else if (ostr instanceof OutputStreamImpl)
		((OutputStreamImpl)ostr).copyIn(value, objTable);
	    else
		throw new NO_IMPLEMENT();
	} // write_value

  /**
   * Creates a new OutputStream from the ORB.
   * @return a new CORBA output stream
   */
  public OutputStream create_output_stream()
  {
	  return orb.create_output_stream();
  } // create_output_stream

  /**
   * Creates an InputStream from which the value held by this Any can be read.
   * @return an InputStream for reading the value
   */
  public InputStream create_input_stream()
  {
    // Serialises the value into a fresh ORB stream and returns a reader over it. Each call
    // therefore yields an independent stream positioned at the start of the value.
    OutputStream oStream = create_output_stream();
    write_value( oStream);
    return oStream.create_input_stream();
  } // create_input_stream

  public void insert_Streamable( Streamable s)
  {
    throw new NO_IMPLEMENT();
  } // insert_Streamable
  
	// general insert/extract
	/**
	 * extract a short from the object
	 * @return the short value
	 * @exception org.omg.CORBA.BAD_OPERATION the type code not short
	 */
	public short extract_short()
    	throws BAD_OPERATION
	{
		// The kind must match exactly. A null type code, or a ushort Any read as short, gets
		// BAD_OPERATION before any value is touched.
		if ((typeCode == null) || (!typeCode.kind().equals(TCKind.tk_short)))
			throw new BAD_OPERATION();
		if (eValid) return (short)eLong;
			// The buffered path re-serialises and re-parses the value on every call; nothing is
			// cached.
			return extractCommon().read_short();
	} // extract_short
	/**
	 * insert a short into the object
	 * @param s the short
	 */
	public void insert_short( short s)
	{
		// Widened with sign extension; extract_short narrows it back.
		eLong = (long)s;
		eValid = true;
		typeCode = orb.get_primitive_tc(TCKind.tk_short);
	} // insert_short

	/**
	 * extract a long from the object
	 * @return the long value
	 * @exception org.omg.CORBA.BAD_OPERATION the type code not long
	 */
	public int extract_long()
		throws BAD_OPERATION {
		if ((typeCode == null) || (!typeCode.kind().equals(TCKind.tk_long)))
			throw new BAD_OPERATION();
		if (eValid) return (int)eLong;
			return extractCommon().read_long();
	} // extract_long
	/**
	 * insert a long into the object
	 * @param l the long
	 */
	public void insert_long( int l) {
		eLong = (long)l;
		eValid = true;
		typeCode = orb.get_primitive_tc(TCKind.tk_long);
	} // insert_long

  /**
   * extract a longlong from the object
   * @return the longlong value
   * @exception org.omg.CORBA.BAD_OPERATION the type code not longlong
   */
  public long extract_longlong() 
  	throws BAD_OPERATION 
  {
    if ((typeCode == null) || (!typeCode.kind().equals(TCKind.tk_longlong)))
      throw new BAD_OPERATION();
    if (eValid) return eLong;
    return extractCommon().read_longlong();
  } // extract_longlong
  /**
   * insert a longlong into the object
   * @param l the longlong
   */
  public void insert_longlong( long l)
  	throws BAD_OPERATION 
  {
	eLong = l;
	eValid = true;
	typeCode = orb.get_primitive_tc(TCKind.tk_longlong);
  } // insert_longlong

	/**
	 * extract a ushort from the object
	 * @return the ushort value
	 * @exception org.omg.CORBA.BAD_OPERATION the type code not ushort
	 */
	public short extract_ushort()
    	throws BAD_OPERATION 
    {
    	if ((typeCode == null) || (!typeCode.kind().equals(TCKind.tk_ushort)))
    		throw new BAD_OPERATION();
    	if (eValid) return (short)eLong;
    	return extractCommon().read_ushort();
	} // extract_ushort
	/**
	 * insert a ushort into the object
	 * @param s the ushort
	 */
	public void insert_ushort( short s) {
	    eLong = (long)s;
	    eValid = true;
	    typeCode = orb.get_primitive_tc(TCKind.tk_ushort);
	} // insert_ushort

	/**
	 * extract a ulong from the object
	 * @return the ulong value
	 * @exception org.omg.CORBA.BAD_OPERATION the type code not ulong
	 */
	public int extract_ulong()
		throws BAD_OPERATION {
		if ((typeCode == null) || (!typeCode.kind().equals(TCKind.tk_ulong)))
			throw new BAD_OPERATION();
		if (eValid) return (int)eLong;
			return extractCommon().read_ulong();
	} // extract_ulong
	/**
	 * insert a ulong into the object
	 * @param l the ulong
	 */
	public void insert_ulong( int l) {
	    eLong = (long)l;
	    eValid = true;
	    typeCode = orb.get_primitive_tc(TCKind.tk_ulong);
	} // insert_ulong

  /**
   * extract a ulonglong from the object
   * @return the ulonglong value
   * @exception org.omg.CORBA.BAD_OPERATION the type code not ulonglong
   */
  public long extract_ulonglong()
    throws BAD_OPERATION {
    if ((typeCode == null) || (!typeCode.kind().equals(TCKind.tk_ulonglong)))
      throw new BAD_OPERATION();
    if (eValid) return eLong;
    return extractCommon().read_ulonglong();
  } // extract_ulonglong
  
  /**
   * insert a ulonglong into the object
   * @param l the ulonglong
   */
  public void insert_ulonglong( long l) {
      eLong = l;
      eValid = true;
      typeCode = orb.get_primitive_tc(TCKind.tk_ulonglong);
  } // insert_ulonglong

  
	/**
	 * extract a float from the object
	 * @return the float value
	 * @exception org.omg.CORBA.BAD_OPERATION the type code not float
	 */
	public float extract_float()
		throws BAD_OPERATION {
		if ((typeCode == null) || (!typeCode.kind().equals(TCKind.tk_float)))
			throw new BAD_OPERATION();
    	if (eValid) return (float)eDouble;
			return extractCommon().read_float();
	} // extract_float
	/**
	 * insert a float into the object
	 * @param a the float
	 */
	public void insert_float( float a) {
		eDouble = (double)a;
		eValid = true;
		typeCode = orb.get_primitive_tc(TCKind.tk_float);
	} // insert_float

	/**
	 * extract a double from the object
	 * @return the double value
	 * @exception org.omg.CORBA.BAD_OPERATION the type code not double
	 */
	public double extract_double()
		throws BAD_OPERATION {
		if ((typeCode == null) || (!typeCode.kind().equals(TCKind.tk_double)))
			throw new BAD_OPERATION();
		if (eValid) return eDouble;
			return extractCommon().read_double();
	} // extract_double
	/**
	 * insert a double into the object
	 * @param a the double
	 */
	public void insert_double( double a) {
	    eDouble = a;
	    eValid = true;
	    typeCode = orb.get_primitive_tc(TCKind.tk_double);
	} // insert_double

	/**
	 * extract a boolean from the object
	 * @return the boolean value
	 * @exception org.omg.CORBA.BAD_OPERATION the type code not boolean
	 */
	public boolean extract_boolean()
		throws BAD_OPERATION {
		if ((typeCode == null) || (!typeCode.kind().equals(TCKind.tk_boolean)))
			throw new BAD_OPERATION();
		if (eValid) return eLong!=0;
			return extractCommon().read_boolean();
	} // extract_boolean
	/**
	 * insert a boolean into the object
	 * @param b the boolean
	 */
	public void insert_boolean( boolean b) {
		// Stored as 1 or 0 so write_value and extract_boolean can test eLong != 0.
		eLong = b?1:0;
		eValid = true;
		typeCode = orb.get_primitive_tc(TCKind.tk_boolean);
	} // insert_boolean

	/**
	 * extract a char from the object
	 * @return the character value
	 * @exception org.omg.CORBA.BAD_OPERATION the type code not char
	 */
	public char extract_char()
		throws BAD_OPERATION {
		if ((typeCode == null) || (!typeCode.kind().equals(TCKind.tk_char)))
			throw new BAD_OPERATION();
		if (eValid) return (char)eLong;
			return extractCommon().read_char();
	} // extract_char
	/**
	 * insert a character into the object
	 * @param c the char
	 */
	public void insert_char( char c) {
		eLong = (long)c;
		eValid = true;
		typeCode = orb.get_primitive_tc(TCKind.tk_char);
	} // insert_char

	/**
	 * extract an octet from the object
	 * @return the octet value
	 * @exception org.omg.CORBA.BAD_OPERATION the type code not octet
	 */
	public byte extract_octet()
		throws BAD_OPERATION {
		if ((typeCode == null) || (!typeCode.kind().equals(TCKind.tk_octet)))
			throw new BAD_OPERATION();
		if (eValid) return (byte)eLong;
			return extractCommon().read_octet();
	} // extract_octet
	/**
	 * insert an octet into the object
	 * @param o the octet
	 */
	public void insert_octet( byte o) {
		// Sign-extended, so an octet of 0xFF is held as -1 and cast back to the same byte.
		eLong = (long)o;
		eValid = true;
		typeCode = orb.get_primitive_tc(TCKind.tk_octet);
	} // insert_octet

	/**
	 * extract a wide character from the object
	 * @return the character value
	 * @exception org.omg.CORBA.BAD_OPERATION the type code not wchar
	 */
	public char extract_wchar()
		throws BAD_OPERATION {
		if ((typeCode == null) || (!typeCode.kind().equals(TCKind.tk_wchar)))
			throw new BAD_OPERATION();
		if (eValid) return (char)eLong;
			return extractCommon().read_wchar();
	} // extract_wchar
	/**
	 * insert a wide character into the object
	 * @param c the wchar
	 */
	public void insert_wchar( char c) {
		eLong = (long)c;
		eValid = true;
		typeCode = orb.get_primitive_tc(TCKind.tk_wchar);
	} // insert_wchar

	/**
	 * extract a Any from the object
	 * @return the Any value
	 * @exception org.omg.CORBA.BAD_OPERATION the type code not any
	 */
	public Any extract_any()
		throws BAD_OPERATION {
		if ((typeCode == null) || (!typeCode.kind().equals(TCKind.tk_any)))
			throw new BAD_OPERATION();
		if (eValid) return (Any)eObject;
			return extractCommon().read_any();
	} // extract_any
	/**
	 * insert an Any into the object
	 * @param a the Any
	 */
	public void insert_any( Any a) {
		eObject = a;
		eValid = true;
		typeCode = orb.get_primitive_tc(TCKind.tk_any);
	} // insert_any

	/**
	 * extract a String from the object
	 * @return the String value
	 * @exception org.omg.CORBA.BAD_OPERATION the type code not string
	 */
	public String extract_string()
		throws BAD_OPERATION {
		if ((typeCode == null) || (!typeCode.kind().equals(TCKind.tk_string)))
			throw new BAD_OPERATION();
		if (eValid) return (String)eObject;
			return extractCommon().read_string();
	} // extract_string
	/**
	 * insert a String into the object
	 * @param s the String
	 */
	public void insert_string( String s) {
		eObject = s;
		eValid = true;
		typeCode = orb.get_primitive_tc(TCKind.tk_string);
	} // insert_string

	/**
	 * extract a wide String from the object
	 * @return the String value
	 * @exception org.omg.CORBA.BAD_OPERATION the type code not wstring
	 */
	public String extract_wstring()
		throws BAD_OPERATION {
		if ((typeCode == null) || (!typeCode.kind().equals(TCKind.tk_wstring)))
			throw new BAD_OPERATION();
		if (eValid) return (String)eObject;
			return extractCommon().read_wstring();
	} // extract_wstring
	
	/**
	 * insert a wide String into the object
	 * @param s the String
	 */
	public void insert_wstring( String s) {
		eObject = s;
		eValid = true;
		typeCode = orb.get_primitive_tc(TCKind.tk_wstring);
	} // insert_wstring

	/**
	 * extract an Object from the object
	 * @return the Object value
	 * @exception org.omg.CORBA.BAD_OPERATION the type code not objref
	 */
	public org.omg.CORBA.Object extract_Object()
		throws BAD_OPERATION {
		if ((typeCode == null) || (!typeCode.kind().equals(TCKind.tk_objref)))
			throw new BAD_OPERATION();
		if (eValid) return (org.omg.CORBA.Object)eObject;
			return extractCommon().read_Object();
	} // extract_Object
	/**
	 * insert a Object into the object
	 * @param o the Object
	 */
	public void insert_Object( org.omg.CORBA.Object o) {
		// Uses the plain objref code. Call the two-argument form to keep a more specific interface
		// type code.
		insert_Object(o, orb.get_primitive_tc(TCKind.tk_objref));
	} // insert_Object
	/**
	 * insert a Object into the object
	 * @param o the Object
	 * @param typeCode the type code
	 */
	public void insert_Object( org.omg.CORBA.Object o, TypeCode typeCode) {
		eObject = o;
		eValid = true;
		// Stored as given, with no kind check. extract_Object still requires kind objref, and a
		// null code here leaves eValid true with no type.
		this.typeCode = typeCode;
		
		// an object without a delegate gets a transient one from the ORB
		if(o!= null)
		{
			// A non-null o must be an ObjectImpl, or the cast throws ClassCastException. Calling
			// _get_delegate only probes whether a delegate is already set; it throws a
			// SystemException when none is.
			try
			{
				((ObjectImpl)o)._get_delegate();
			}		
			catch (SystemException e)
			{
				// The ORB's base delegate is marked transient before being attached, so the object
				// can be marshalled although it was never bound.
				DelegateBase base = orb.getDelegateBase();
				base.setTransient(true);
				((ObjectImpl)o)._set_delegate(base);
			}
		}
	} // insert_Object
	
	/**
	 * extract a typecode from the object
	 * @return the typecode
	 * @exception org.omg.CORBA.BAD_OPERATION the type code not typecode
	 */
	public TypeCode extract_TypeCode()
		throws BAD_OPERATION {
		if ((typeCode == null) || (!typeCode.kind().equals(TCKind.tk_TypeCode)))
			throw new BAD_OPERATION();
		if (eValid) return (TypeCode)eObject;
			return extractCommon().read_TypeCode();
	} // extract_TypeCode
	/**
	 * insert a TypeCode into the object
	 * @param t the TypeCode
	 */
	public void insert_TypeCode( TypeCode t) {
		eObject = t;
		eValid = true;
		typeCode = orb.get_primitive_tc(TCKind.tk_TypeCode);
	} // insert_TypeCode

	/**
	 * Not implemented.
	 */
	public Principal extract_Principal()
		throws BAD_OPERATION {
		throw new NO_IMPLEMENT();
	} // extract_Principal
	/**
	 * Not implemented.
	 * @param t the Principal
	 */
	public void insert_Principal( Principal t) {
		throw new NO_IMPLEMENT();
	} // insert_Principal

	/**
	 * Not implemented.
	 */
	public Serializable extract_Value()
		throws BAD_OPERATION {
 		throw new NO_IMPLEMENT();
	} // extract_Value
	/**
	 * Not implemented.
	 * @param v the Value
	 */
	public void insert_Value( Serializable v) {
       throw new NO_IMPLEMENT();
	} // insert_Value
	/**
	 * Not implemented.
	 * @param v the value
	 * @param type the type code
	 */
	public void insert_Value( Serializable v, TypeCode type)
		throws MARSHAL {
		throw new NO_IMPLEMENT();
	} // insert_Value
	
	// utilities

	/**
	 * read from the contents value stream
	 */
	private InputStream extractCommon() {
		// Same round trip as create_input_stream. Each extract on the buffered path works on a
		// fresh copy of the serialised value.
		OutputStream oStream = create_output_stream();
		write_value(oStream);
		return oStream.create_input_stream();
	} // extractCommon
	
} // AnyImpl
