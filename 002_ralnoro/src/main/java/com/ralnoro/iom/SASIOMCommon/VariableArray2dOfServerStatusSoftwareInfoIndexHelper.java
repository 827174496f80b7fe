/*
 * Converts a two-dimensional ServerStatusSoftwareInfoIndex array to and from CORBA streams and Any
 * values. write and read use a count-prefixed layout and hand each row to
 * ServerStatusSoftwareInfoIndexSeqHelper. insert and extract go through write and read. type
 * builds, once, the alias type code that extract checks against.
 */
package com.ralnoro.iom.SASIOMCommon;

abstract public class VariableArray2dOfServerStatusSoftwareInfoIndexHelper
{
  private static String  _id = "IDL:SASIOMCommon/VariableArray2dOfServerStatusSoftwareInfoIndex:1.0";

  public static void insert (org.omg.CORBA.Any a, com.ralnoro.iom.SASIOMCommon.ServerStatusSoftwareInfoIndex[][] that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    // insert round-trips through a stream: the array is written to a stream the Any created, then
    // read back into the Any together with this alias type code.
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static com.ralnoro.iom.SASIOMCommon.ServerStatusSoftwareInfoIndex[][] extract (org.omg.CORBA.Any a)
  {
    // Only an Any whose type code equals this alias is accepted; anything else fails with
    // BAD_TYPECODE before any bytes are read.
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ();
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    // Built on first call and cached in __typeCode. A bound of 0 makes the outer sequence
    // unbounded, and it is then wrapped in an alias carrying _id and the type's name.
    if (__typeCode == null)
    {
      int $length = 0;
      org.omg.CORBA.TypeCode $seq0 = com.ralnoro.iom.SASIOMCommon.ServerStatusSoftwareInfoIndexSeqHelper.type ();
      __typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc ($length, $seq0);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (com.ralnoro.iom.SASIOMCommon.VariableArray2dOfServerStatusSoftwareInfoIndexHelper.id (), "VariableArray2dOfServerStatusSoftwareInfoIndex", __typeCode);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static com.ralnoro.iom.SASIOMCommon.ServerStatusSoftwareInfoIndex[][] read (org.omg.CORBA.portable.InputStream istream)
  {
    com.ralnoro.iom.SASIOMCommon.ServerStatusSoftwareInfoIndex value[][] = null;
    // The leading long is the row count. A stream starting with 2 yields two rows, each decoded in
    // turn by the row helper. A negative count fails when the array is created.
    int _len0 = istream.read_long ();
    value = new com.ralnoro.iom.SASIOMCommon.ServerStatusSoftwareInfoIndex[_len0][];
    for (int _o2 = 0;_o2 < value.length; ++_o2)
      value[_o2] = com.ralnoro.iom.SASIOMCommon.ServerStatusSoftwareInfoIndexSeqHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.ralnoro.iom.SASIOMCommon.ServerStatusSoftwareInfoIndex[][] value)
  {
    // Mirror of read: the row count goes first, then each row in index order, so read restores the
    // same shape.
    ostream.write_long (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      com.ralnoro.iom.SASIOMCommon.ServerStatusSoftwareInfoIndexSeqHelper.write (ostream, value[_i0]);
  }

}
