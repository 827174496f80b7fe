/*
 * Acts as the client-side proxy for two remote data-set operations, building each call as a
 * dynamic CORBA request and extending the IDataSet_1_1 stub so the earlier operations come from
 * the parent class. Each method appends its inputs in signature order and declares typed slots for
 * its outputs. It also lists the user exceptions it expects, then invokes synchronously.
 * Afterwards it either rethrows a typed exception or copies the returned values into the caller's
 * holders. The only shared state is the static array of repository ids reported by _ids.
 */
package com.ralnoro.iom.SAS;

public class _portable_stub_IDataSet_1_2 extends _portable_stub_IDataSet_1_1 implements com.ralnoro.iom.SAS.IDataSet_1_2
{
  /**
   * Lists three repository ids, this interface first and then its two ancestors. ObjectImpl's
   * local type checks read them through _ids, so a reference held by this stub answers as any of
   * the three interfaces. Every call to _ids returns this same static array.
   */
  private static String[] __ids = {
      IDataSet_1_2Helper.id (), IDataSet_1_1Helper.id (), IDataSetHelper.id ()};

  public String[] _ids ()
  {
    return __ids;
  }

  /**
   * Sends eight inputs and receives two int outputs. Arguments are matched by position, so the
   * add_in_arg calls must stay in the exact order of the remote signature. Reordering them would
   * silently hand values to the wrong parameters.
   */
  public void ProjectColumns_2 (int requestedRecordFormat, int[] columns, String[] labels, short[] informats, short[] formats, String[] varFmts, short[] infmtWidths, short[] infmtDecims, org.omg.CORBA.IntHolder offsetAddr, org.omg.CORBA.IntHolder recordLen) throws com.ralnoro.iom.SASIOMDefs.GenericError
  {
    org.omg.CORBA.Request r = this._request ("ProjectColumns_2");
    // Java int is sent as a CORBA long, which is 32 bits, so the value goes across unchanged.
    r.add_in_arg ().insert_long (requestedRecordFormat);
    com.ralnoro.iom.SASIOMDefs.LongSeqHelper.insert (r.add_in_arg (), columns);
    com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert (r.add_in_arg (), labels);
    com.ralnoro.iom.SASIOMDefs.ShortSeqHelper.insert (r.add_in_arg (), informats);
    com.ralnoro.iom.SASIOMDefs.ShortSeqHelper.insert (r.add_in_arg (), formats);
    com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert (r.add_in_arg (), varFmts);
    com.ralnoro.iom.SASIOMDefs.ShortSeqHelper.insert (r.add_in_arg (), infmtWidths);
    com.ralnoro.iom.SASIOMDefs.ShortSeqHelper.insert (r.add_in_arg (), infmtDecims);
    // Each out slot must have its TypeCode set before invoke, so the ORB knows how to decode the
    // reply value into this Any. The Any objects are kept in locals because the results are read
    // from them after the call.
    org.omg.CORBA.Any offsetAddrAny = r.add_out_arg ();
    offsetAddrAny.type (_orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
    org.omg.CORBA.Any recordLenAny = r.add_out_arg ();
    recordLenAny.type (_orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
    // Registering GenericError's TypeCode lets the ORB recognise this user exception when the
    // reply carries it and report it through the request environment.
    r.exceptions ().add (com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type ());

    // invoke blocks until the reply arrives. Failures are not thrown here but stored in r.env(),
    // which the next lines inspect.
    r.invoke ();

    java.lang.Exception ex = r.env ().exception ();
    if (ex != null)
      {
        // A declared user exception comes back wrapped in UnknownUserException, with the payload
        // held as an Any in uuex.except. Comparing that Any's TypeCode with the helper's picks the
        // matching Java exception class.
        if (ex instanceof org.omg.CORBA.UnknownUserException)
          {
            org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
            java.lang.Throwable cause = uuex.getCause ();
            if (uuex.except.type ().equals (com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type ()))
              {
                // Retrieve user exception
                com.ralnoro.iom.SASIOMDefs.GenericError userEx = (com.ralnoro.iom.SASIOMDefs.GenericError)(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.extract (uuex.except));
                // The wrapper's cause is copied onto the extracted exception so any underlying
                // cause stays on the chain the caller sees.
                userEx.initCause (cause);
                throw userEx;
              }
          }

        // Any exception that was not matched as a declared user exception is rethrown as a system
        // exception.
        throw (org.omg.CORBA.SystemException)ex;
      }

    // Retrieve result
    offsetAddr.value = offsetAddrAny.extract_long ();
    // Retrieve result
    recordLen.value = recordLenAny.extract_long ();
  }

  /**
   * Sends five inputs and fills five holders. Eleven user exception types are both registered and
   * tested below, one branch per type, in the same order as the throws clause. When adding an
   * exception, add it in both places.
   */
  public void ReadRecords_3 (int startIndex, int numberRecords, byte[] bookmark, int bookmarkType, int sendBookmarkMetaData, com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHolder buffer, com.ralnoro.iom.SASIOMDefs.VariableArray2dOfDoubleHolder numBuffer, com.ralnoro.iom.SASIOMDefs.VariableArray2dOfOctetHolder octetBuffer, com.ralnoro.iom.SASIOMDefs.OctetSeqHolder nextReadPoint, org.omg.CORBA.IntHolder isEOF) throws com.ralnoro.iom.SAS.NoLock, com.ralnoro.iom.SAS.IDataSetPackage.NoDelete, com.ralnoro.iom.SAS.IDataSetPackage.NoRandomAccess, com.ralnoro.iom.SAS.IDataSetPackage.InvalidPosition, com.ralnoro.iom.SAS.IDataSetPackage.InvalidBookmark, com.ralnoro.iom.SAS.IDataSet_1_1Package.NotOffsetAddr, com.ralnoro.iom.SAS.IDataSet_1_1Package.InvalidSequence, com.ralnoro.iom.SAS.IDataSet_1_1Package.DeletedRecord, com.ralnoro.iom.SAS.IDataSet_1_2Package.FuncNotFound, com.ralnoro.iom.SAS.IDataSet_1_2Package.FmtInfmtNotFound, com.ralnoro.iom.SASIOMDefs.GenericError
  {
    org.omg.CORBA.Request r = this._request ("ReadRecords_3");
    r.add_in_arg ().insert_long (startIndex);
    r.add_in_arg ().insert_long (numberRecords);
    // The bookmark byte array is sent as an octet sequence through its helper, not as separate
    // longs.
    com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert (r.add_in_arg (), bookmark);
    r.add_in_arg ().insert_long (bookmarkType);
    r.add_in_arg ().insert_long (sendBookmarkMetaData);
    // The three buffers are two-dimensional variable arrays of strings, doubles and octets. Each
    // out Any gets its helper's TypeCode so the reply can be decoded into the matching Java array
    // type.
    org.omg.CORBA.Any bufferAny = r.add_out_arg ();
    bufferAny.type (com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type ());
    org.omg.CORBA.Any numBufferAny = r.add_out_arg ();
    numBufferAny.type (com.ralnoro.iom.SASIOMDefs.VariableArray2dOfDoubleHelper.type ());
    org.omg.CORBA.Any octetBufferAny = r.add_out_arg ();
    octetBufferAny.type (com.ralnoro.iom.SASIOMDefs.VariableArray2dOfOctetHelper.type ());
    org.omg.CORBA.Any nextReadPointAny = r.add_out_arg ();
    nextReadPointAny.type (com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type ());
    org.omg.CORBA.Any iSEOFAny = r.add_out_arg ();
    iSEOFAny.type (_orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
    // These registrations mirror the eleven types in the throws clause. Each one has a matching
    // TypeCode test further down that turns the wrapped payload back into its Java class.
    r.exceptions ().add (com.ralnoro.iom.SAS.NoLockHelper.type ());
    r.exceptions ().add (com.ralnoro.iom.SAS.IDataSetPackage.NoDeleteHelper.type ());
    r.exceptions ().add (com.ralnoro.iom.SAS.IDataSetPackage.NoRandomAccessHelper.type ());
    r.exceptions ().add (com.ralnoro.iom.SAS.IDataSetPackage.InvalidPositionHelper.type ());
    r.exceptions ().add (com.ralnoro.iom.SAS.IDataSetPackage.InvalidBookmarkHelper.type ());
    r.exceptions ().add (com.ralnoro.iom.SAS.IDataSet_1_1Package.NotOffsetAddrHelper.type ());
    r.exceptions ().add (com.ralnoro.iom.SAS.IDataSet_1_1Package.InvalidSequenceHelper.type ());
    r.exceptions ().add (com.ralnoro.iom.SAS.IDataSet_1_1Package.DeletedRecordHelper.type ());
    r.exceptions ().add (com.ralnoro.iom.SAS.IDataSet_1_2Package.FuncNotFoundHelper.type ());
    r.exceptions ().add (com.ralnoro.iom.SAS.IDataSet_1_2Package.FmtInfmtNotFoundHelper.type ());
    r.exceptions ().add (com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type ());

    r.invoke ();

    java.lang.Exception ex = r.env ().exception ();
    if (ex != null)
      {
        if (ex instanceof org.omg.CORBA.UnknownUserException)
          {
            org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
            java.lang.Throwable cause = uuex.getCause ();
            // Each branch compares one TypeCode, and a reply carries one exception, so the first
            // match is thrown and the remaining tests are skipped.
            if (uuex.except.type ().equals (com.ralnoro.iom.SAS.NoLockHelper.type ()))
              {
                // Retrieve user exception
                com.ralnoro.iom.SAS.NoLock userEx = (com.ralnoro.iom.SAS.NoLockHelper.extract (uuex.except));
                userEx.initCause (cause);
                throw userEx;
              }

            if (uuex.except.type ().equals (com.ralnoro.iom.SAS.IDataSetPackage.NoDeleteHelper.type ()))
              {
                // Retrieve user exception
                com.ralnoro.iom.SAS.IDataSetPackage.NoDelete userEx = (com.ralnoro.iom.SAS.IDataSetPackage.NoDeleteHelper.extract (uuex.except));
                userEx.initCause (cause);
                throw userEx;
              }

            if (uuex.except.type ().equals (com.ralnoro.iom.SAS.IDataSetPackage.NoRandomAccessHelper.type ()))
              {
                // Retrieve user exception
                com.ralnoro.iom.SAS.IDataSetPackage.NoRandomAccess userEx = (com.ralnoro.iom.SAS.IDataSetPackage.NoRandomAccessHelper.extract (uuex.except));
                userEx.initCause (cause);
                throw userEx;
              }

            if (uuex.except.type ().equals (com.ralnoro.iom.SAS.IDataSetPackage.InvalidPositionHelper.type ()))
              {
                // Retrieve user exception
                com.ralnoro.iom.SAS.IDataSetPackage.InvalidPosition userEx = (com.ralnoro.iom.SAS.IDataSetPackage.InvalidPositionHelper.extract (uuex.except));
                userEx.initCause (cause);
                throw userEx;
              }

            if (uuex.except.type ().equals (com.ralnoro.iom.SAS.IDataSetPackage.InvalidBookmarkHelper.type ()))
              {
                // Retrieve user exception
                com.ralnoro.iom.SAS.IDataSetPackage.InvalidBookmark userEx = (com.ralnoro.iom.SAS.IDataSetPackage.InvalidBookmarkHelper.extract (uuex.except));
                userEx.initCause (cause);
                throw userEx;
              }

            if (uuex.except.type ().equals (com.ralnoro.iom.SAS.IDataSet_1_1Package.NotOffsetAddrHelper.type ()))
              {
                // Retrieve user exception
                com.ralnoro.iom.SAS.IDataSet_1_1Package.NotOffsetAddr userEx = (com.ralnoro.iom.SAS.IDataSet_1_1Package.NotOffsetAddrHelper.extract (uuex.except));
                userEx.initCause (cause);
                throw userEx;
              }

            if (uuex.except.type ().equals (com.ralnoro.iom.SAS.IDataSet_1_1Package.InvalidSequenceHelper.type ()))
              {
                // Retrieve user exception
                com.ralnoro.iom.SAS.IDataSet_1_1Package.InvalidSequence userEx = (com.ralnoro.iom.SAS.IDataSet_1_1Package.InvalidSequenceHelper.extract (uuex.except));
                userEx.initCause (cause);
                throw userEx;
              }

            if (uuex.except.type ().equals (com.ralnoro.iom.SAS.IDataSet_1_1Package.DeletedRecordHelper.type ()))
              {
                // Retrieve user exception
                com.ralnoro.iom.SAS.IDataSet_1_1Package.DeletedRecord userEx = (com.ralnoro.iom.SAS.IDataSet_1_1Package.DeletedRecordHelper.extract (uuex.except));
                userEx.initCause (cause);
                throw userEx;
              }

            if (uuex.except.type ().equals (com.ralnoro.iom.SAS.IDataSet_1_2Package.FuncNotFoundHelper.type ()))
              {
                // Retrieve user exception
                com.ralnoro.iom.SAS.IDataSet_1_2Package.FuncNotFound userEx = (com.ralnoro.iom.SAS.IDataSet_1_2Package.FuncNotFoundHelper.extract (uuex.except));
                userEx.initCause (cause);
                throw userEx;
              }

            if (uuex.except.type ().equals (com.ralnoro.iom.SAS.IDataSet_1_2Package.FmtInfmtNotFoundHelper.type ()))
              {
                // Retrieve user exception
                com.ralnoro.iom.SAS.IDataSet_1_2Package.FmtInfmtNotFound userEx = (com.ralnoro.iom.SAS.IDataSet_1_2Package.FmtInfmtNotFoundHelper.extract (uuex.except));
                userEx.initCause (cause);
                throw userEx;
              }

            if (uuex.except.type ().equals (com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type ()))
              {
                // Retrieve user exception
                com.ralnoro.iom.SASIOMDefs.GenericError userEx = (com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.extract (uuex.except));
                userEx.initCause (cause);
                throw userEx;
              }
          }

        // An exception whose type matched none of the eleven tests falls through to this system
        // exception rethrow.
        throw (org.omg.CORBA.SystemException)ex;
      }

    // Retrieve result
    buffer.value = com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract (bufferAny);
    // Retrieve result
    numBuffer.value = com.ralnoro.iom.SASIOMDefs.VariableArray2dOfDoubleHelper.extract (numBufferAny);
    // Retrieve result
    octetBuffer.value = com.ralnoro.iom.SASIOMDefs.VariableArray2dOfOctetHelper.extract (octetBufferAny);
    // Retrieve result
    nextReadPoint.value = com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.extract (nextReadPointAny);
    // Retrieve result
    isEOF.value = iSEOFAny.extract_long ();
  }
} // class _portable_stub_IDataSet_1_2
