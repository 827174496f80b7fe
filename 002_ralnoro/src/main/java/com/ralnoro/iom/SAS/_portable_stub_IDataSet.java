/*
 * Client-side proxy that turns each IDataSet call into a CORBA Dynamic Invocation Interface
 * request against a remote data set object. Attribute reads and writes go out as _get_ and _set_
 * operations, and operations such as ReadRecords, AddRecords, UpdateRecords and DeleteRecords
 * marshal their arguments into Any values. The pattern is the same throughout, with steps skipped
 * where an operation has no arguments or no user exceptions. Each method creates a Request by
 * operation name, adds in arguments and then typed out arguments, and registers the user
 * exceptions the operation may raise. It then invokes the request and either rethrows a recorded
 * exception or copies the out values into the caller's holders. No state is kept between calls
 * beyond the delegate inherited from ObjectImpl and the shared repository id array.
 */
package com.ralnoro.iom.SAS;

import com.ralnoro.iom.SAS.IDataSetPackage.AccessReadOnly;
import com.ralnoro.iom.SAS.IDataSetPackage.AccessReadOnlyHelper;
import com.ralnoro.iom.SAS.IDataSetPackage.InvalidBookmark;
import com.ralnoro.iom.SAS.IDataSetPackage.InvalidBookmarkHelper;
import com.ralnoro.iom.SAS.IDataSetPackage.InvalidPosition;
import com.ralnoro.iom.SAS.IDataSetPackage.InvalidPositionHelper;
import com.ralnoro.iom.SAS.IDataSetPackage.NoDelete;
import com.ralnoro.iom.SAS.IDataSetPackage.NoDeleteHelper;
import com.ralnoro.iom.SAS.IDataSetPackage.NoRandomAccess;
import com.ralnoro.iom.SAS.IDataSetPackage.NoRandomAccessHelper;
import com.ralnoro.iom.SAS.IDataSetPackage.NoUpdate;
import com.ralnoro.iom.SAS.IDataSetPackage.NoUpdateHelper;
import com.ralnoro.iom.SAS.IDataSetPackage.ReopenFailed;
import com.ralnoro.iom.SAS.IDataSetPackage.ReopenFailedHelper;
import com.ralnoro.iom.SASIOMDefs.DoubleSeqHolder;
import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.GenericErrorHelper;
import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.OctetSeqHolder;
import com.ralnoro.iom.SASIOMDefs.ShortSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfDoubleHolder;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfOctetHolder;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHolder;

import org.omg.CORBA.Any;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.Request;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.UnknownUserException;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * Extends ObjectImpl so the ORB can attach a delegate. Every method below issues its call through
 * _request and _orb, which go through that delegate, so an instance with no delegate set cannot
 * make any remote call.
 */
public class _portable_stub_IDataSet extends ObjectImpl implements IDataSet
{
  /**
   * Holds the single repository id from IDataSetHelper. The ORB consults this when checking which
   * interfaces this reference supports.
   */
  static private String[] __ids = { IDataSetHelper.id() };

  /**
   * Returns the static array itself rather than a copy, so every instance shares it and a caller
   * that writes into the result changes it for all of them.
   */
  public String[] _ids()
  {
    return __ids;
  }

  /**
   * Reads the Container attribute. The return TypeCode is set to an object reference before invoke
   * so the reply is decoded as one, and the result is a plain CORBA Object that a caller has to
   * narrow before using it as a specific interface.
   */
  public org.omg.CORBA.Object Container()
  {
    // Attribute reads use the standard CORBA accessor name, which is the attribute name prefixed
    // with _get_; attribute writes use _set_.
    Request __r = _request("_get_Container");
    __r.set_return_type(_orb().get_primitive_tc(TCKind.tk_objref));
    __r.invoke();
    // No user exceptions are registered for an attribute read, so any exception recorded in the
    // request's Environment is rethrown as a SystemException.
    Exception __ex = __r.env().exception();
    if (__ex != null) {
      throw (SystemException)__ex;
    }
    // extract_Object returns whatever reference the server sent back, which in CORBA may be a nil
    // reference.
    return __r.return_value().extract_Object();
  } // Container

  /**
   * Invokes Close, which takes no arguments and returns no result. The only outcomes are a normal
   * return, one of the two declared user exceptions, or a system exception.
   */
  public void Close()
    throws com.ralnoro.iom.SAS.NoReplace, com.ralnoro.iom.SASIOMDefs.GenericError
  {
    Request __r = _request("Close");
    // The ORB matches a raised user exception against this list when it decodes the reply, and the
    // type checks below compare against the same helper TypeCodes.
    __r.exceptions().add(com.ralnoro.iom.SAS.NoReplaceHelper.type());
    __r.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());

    // invoke waits for the reply; the code then reads any failure from the request's Environment
    // instead of relying on invoke itself to throw.
    __r.invoke();
    Exception __ex = __r.env().exception();
    if (__ex != null) {
      // A user exception arrives wrapped in UnknownUserException, whose except field is an Any
      // holding the actual exception value.
      if (__ex instanceof UnknownUserException)
      {
        UnknownUserException __uex = (UnknownUserException)__ex;
        Throwable __cause = __uex.getCause();

        // The raised exception is identified by comparing its TypeCode with each registered one in
        // turn. The first match is extracted from the Any and thrown.
        if (__uex.except.type().equals(com.ralnoro.iom.SAS.NoReplaceHelper.type())) {
          NoReplace _ex = (NoReplace) NoReplaceHelper.extract(__uex.except);
          // Copies the wrapper's cause onto the extracted exception so the chain recorded by the
          // ORB is kept in stack traces.
          _ex.initCause(__cause);
          throw _ex;
        }

        if (__uex.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type())) {
          GenericError _ex = (GenericError) GenericErrorHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

      }
      // Reached when the recorded exception is not one of the declared user exceptions.
      throw (SystemException)__ex;
    }
  } // Close

  /**
   * Reads the Name attribute. This class defines no matching setter, so Name can only be read
   * here.
   */
  public String Name()
  {
    Request __r = _request("_get_Name");
    __r.set_return_type(_orb().get_primitive_tc(TCKind.tk_string));
    __r.invoke();
    Exception __ex = __r.env().exception();
    if (__ex != null) {
      throw (SystemException)__ex;
    }
    // extract_string needs the Any to hold a string; the return type set above makes the reply
    // decode as one.
    return __r.return_value().extract_string();
  } // Name

  /**
   * Reads Label. Together with the setter below, each access is a separate remote round trip.
   */
  public String Label()
  {
    Request __r = _request("_get_Label");
    __r.set_return_type(_orb().get_primitive_tc(TCKind.tk_string));
    __r.invoke();
    Exception __ex = __r.env().exception();
    if (__ex != null) {
      throw (SystemException)__ex;
    }
    return __r.return_value().extract_string();
  } // Label

  /**
   * Writes Label through _set_Label. The new value is the only in argument, and no result is
   * expected.
   */
  public void Label(String Label)
  {
    Request __r = _request("_set_Label");
    __r.add_in_arg().insert_string(Label);
    __r.invoke();
    Exception __ex = __r.env().exception();
    if (__ex != null) {
      throw (SystemException)__ex;
    }
  } // Label

  /**
   * Reads Type. Like Label, it has a matching setter below.
   */
  public String Type()
  {
    Request __r = _request("_get_Type");
    __r.set_return_type(_orb().get_primitive_tc(TCKind.tk_string));
    __r.invoke();
    Exception __ex = __r.env().exception();
    if (__ex != null) {
      throw (SystemException)__ex;
    }
    return __r.return_value().extract_string();
  } // Type

  /**
   * Writes Type as a single string in argument through _set_Type.
   */
  public void Type(String Type)
  {
    Request __r = _request("_set_Type");
    __r.add_in_arg().insert_string(Type);
    __r.invoke();
    Exception __ex = __r.env().exception();
    if (__ex != null) {
      throw (SystemException)__ex;
    }
  } // Type

  /**
   * Reads DateCreated. The value travels as the DateTime type from the shared definitions, so its
   * TypeCode comes from DateTimeHelper rather than from a primitive kind.
   */
  public long DateCreated()
  {
    Request __r = _request("_get_DateCreated");
    __r.set_return_type(com.ralnoro.iom.SASIOMDefs.DateTimeHelper.type());
    __r.invoke();
    Exception __ex = __r.env().exception();
    if (__ex != null) {
      throw (SystemException)__ex;
    }
    // DateTimeHelper also decodes the reply into a Java long, which is returned as it arrives with
    // no conversion to a Java date type.
    return com.ralnoro.iom.SASIOMDefs.DateTimeHelper.extract(__r.return_value());
  } // DateCreated

  /**
   * Reads DateModified in the same way as DateCreated, using the same TypeCode and the same
   * extraction through DateTimeHelper.
   */
  public long DateModified()
  {
    Request __r = _request("_get_DateModified");
    __r.set_return_type(com.ralnoro.iom.SASIOMDefs.DateTimeHelper.type());
    __r.invoke();
    Exception __ex = __r.env().exception();
    if (__ex != null) {
      throw (SystemException)__ex;
    }
    return com.ralnoro.iom.SASIOMDefs.DateTimeHelper.extract(__r.return_value());
  } // DateModified

  /**
   * Reads RecordLength. A CORBA long is 32 bits and maps to a Java int, which is why the kind is
   * tk_long while the method returns int.
   */
  public int RecordLength()
  {
    Request __r = _request("_get_RecordLength");
    __r.set_return_type(_orb().get_primitive_tc(TCKind.tk_long));
    __r.invoke();
    Exception __ex = __r.env().exception();
    if (__ex != null) {
      throw (SystemException)__ex;
    }
    return __r.return_value().extract_long();
  } // RecordLength

  /**
   * Reads CompressionRoutine as a string attribute.
   */
  public String CompressionRoutine()
  {
    Request __r = _request("_get_CompressionRoutine");
    __r.set_return_type(_orb().get_primitive_tc(TCKind.tk_string));
    __r.invoke();
    Exception __ex = __r.env().exception();
    if (__ex != null) {
      throw (SystemException)__ex;
    }
    return __r.return_value().extract_string();
  } // CompressionRoutine

  /**
   * Reads BookmarkLength, which is a 32-bit CORBA long like RecordLength.
   */
  public int BookmarkLength()
  {
    Request __r = _request("_get_BookmarkLength");
    __r.set_return_type(_orb().get_primitive_tc(TCKind.tk_long));
    __r.invoke();
    Exception __ex = __r.env().exception();
    if (__ex != null) {
      throw (SystemException)__ex;
    }
    return __r.return_value().extract_long();
  } // BookmarkLength

  /**
   * Reads IsIndexed as a CORBA boolean.
   */
  public boolean IsIndexed()
  {
    Request __r = _request("_get_IsIndexed");
    __r.set_return_type(_orb().get_primitive_tc(TCKind.tk_boolean));
    __r.invoke();
    Exception __ex = __r.env().exception();
    if (__ex != null) {
      throw (SystemException)__ex;
    }
    return __r.return_value().extract_boolean();
  } // IsIndexed

  /**
   * Reads IsOffsetAddressable as a CORBA boolean. Each boolean attribute costs its own round trip.
   */
  public boolean IsOffsetAddressable()
  {
    Request __r = _request("_get_IsOffsetAddressable");
    __r.set_return_type(_orb().get_primitive_tc(TCKind.tk_boolean));
    __r.invoke();
    Exception __ex = __r.env().exception();
    if (__ex != null) {
      throw (SystemException)__ex;
    }
    return __r.return_value().extract_boolean();
  } // IsOffsetAddressable

  /**
   * Fetches two counts in one call through out arguments. The caller supplies the IntHolder
   * objects, and their value fields are written only after a successful reply, so on any exception
   * they keep what they held before. For example, a reply of 120 total and 3 deleted leaves
   * TotalRecords.value at 120 and DeletedRecords.value at 3.
   */
  public void GetRecordCounts(IntHolder TotalRecords, IntHolder DeletedRecords)
    throws com.ralnoro.iom.SASIOMDefs.GenericError
  {
    Request __r = _request("GetRecordCounts");
    // add_out_arg returns an empty Any. Its TypeCode must be set before invoke so the ORB knows
    // how to unmarshal the value placed in that slot.
    Any _TotalRecords = __r.add_out_arg();
    _TotalRecords.type(_orb().get_primitive_tc(TCKind.tk_long));
    Any _DeletedRecords = __r.add_out_arg();
    _DeletedRecords.type(_orb().get_primitive_tc(TCKind.tk_long));
    // GenericError is the only user exception this operation registers.
    __r.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());

    __r.invoke();
    Exception __ex = __r.env().exception();
    if (__ex != null) {
      if (__ex instanceof UnknownUserException)
      {
        UnknownUserException __uex = (UnknownUserException)__ex;
        Throwable __cause = __uex.getCause();

        if (__uex.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type())) {
          GenericError _ex = (GenericError) GenericErrorHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

      }
      throw (SystemException)__ex;
    }
    // Each holder is read from its own Any variable, so the order of these two assignments does
    // not affect the results.
    TotalRecords.value = _TotalRecords.extract_long();
    DeletedRecords.value = _DeletedRecords.extract_long();
  } // GetRecordCounts

  /**
   * Sends lock mode, timeout and a bookmark as in arguments, and receives two key-field sequences
   * and a Point octet sequence as out arguments. Arguments in a DII request are positional, so the
   * add_in_arg and add_out_arg calls must stay in the operation's declared parameter order.
   * Swapping two of them would send values to the wrong parameters or make the reply fail to
   * decode.
   */
  public void LockRecord(int LockMode, int TimeoutSeconds, byte[] Bookmark, StringSeqHolder BinKeyFieldNames, DoubleSeqHolder KeyFieldValues, OctetSeqHolder Point)
    throws com.ralnoro.iom.SAS.NoLock, com.ralnoro.iom.SAS.IDataSetPackage.InvalidBookmark, com.ralnoro.iom.SASIOMDefs.GenericError
  {
    Request __r = _request("LockRecord");
    // int values are sent as 32-bit CORBA longs.
    __r.add_in_arg().insert_long(LockMode);
    __r.add_in_arg().insert_long(TimeoutSeconds);
    // The bookmark byte array is marshalled as an octet sequence by OctetSeqHelper.
    com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(__r.add_in_arg(), Bookmark);
    Any _BinKeyFieldNames = __r.add_out_arg();
    _BinKeyFieldNames.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    Any _KeyFieldValues = __r.add_out_arg();
    _KeyFieldValues.type(com.ralnoro.iom.SASIOMDefs.DoubleSeqHelper.type());
    Any _Point = __r.add_out_arg();
    _Point.type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
    // Three user exceptions are registered, and the checks below test them in this same order.
    __r.exceptions().add(com.ralnoro.iom.SAS.NoLockHelper.type());
    __r.exceptions().add(com.ralnoro.iom.SAS.IDataSetPackage.InvalidBookmarkHelper.type());
    __r.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());

    __r.invoke();
    Exception __ex = __r.env().exception();
    if (__ex != null) {
      if (__ex instanceof UnknownUserException)
      {
        UnknownUserException __uex = (UnknownUserException)__ex;
        Throwable __cause = __uex.getCause();

        // For example, if the server raises InvalidBookmark, this NoLock comparison fails, the
        // next comparison matches, and InvalidBookmark is thrown without GenericError being
        // tested.
        if (__uex.except.type().equals(com.ralnoro.iom.SAS.NoLockHelper.type())) {
          NoLock _ex = (NoLock) NoLockHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

        if (__uex.except.type().equals(com.ralnoro.iom.SAS.IDataSetPackage.InvalidBookmarkHelper.type())) {
          InvalidBookmark _ex = (InvalidBookmark) InvalidBookmarkHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

        if (__uex.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type())) {
          GenericError _ex = (GenericError) GenericErrorHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

      }
      throw (SystemException)__ex;
    }
    // Each holder receives the array decoded from its own Any. These assignments run only when
    // invoke recorded no exception.
    BinKeyFieldNames.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_BinKeyFieldNames);
    KeyFieldValues.value = com.ralnoro.iom.SASIOMDefs.DoubleSeqHelper.extract(_KeyFieldValues);
    Point.value = com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.extract(_Point);
  } // LockRecord

  /**
   * Sends a boolean array that selects columns. It receives a column count, eleven per-column
   * sequences and a Point octet sequence, thirteen out values in all, filled together from one
   * round trip. Only GenericError is declared.
   */
  public void GetColumnDefs(boolean[] DesiredColumns, IntHolder ColumnCount, StringSeqHolder ColumnNames, LongSeqHolder ColumnRangeRowCounts, LongSeqHolder ColumnRangeRowOffsets, StringSeqHolder ColumnFormats, StringSeqHolder ColumnInformats, ShortSeqHolder ColumnTypes, ShortSeqHolder ColumnFlags, ShortSeqHolder ColumnLevels, StringSeqHolder ColumnLabels, ShortSeqHolder ColumnWidths, ShortSeqHolder ColumnDecimals, OctetSeqHolder Point)
    throws com.ralnoro.iom.SASIOMDefs.GenericError
  {
    Request __r = _request("GetColumnDefs");
    // The boolean array is marshalled as a boolean sequence, which is the only in argument.
    com.ralnoro.iom.SASIOMDefs.BooleanSeqHelper.insert(__r.add_in_arg(), DesiredColumns);
    // Out slots are added in declared order. Each type call fixes how that slot of the reply is
    // decoded, so pairing a slot with the wrong helper type would misread the reply.
    Any _ColumnCount = __r.add_out_arg();
    _ColumnCount.type(_orb().get_primitive_tc(TCKind.tk_long));
    Any _ColumnNames = __r.add_out_arg();
    _ColumnNames.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    Any _ColumnRangeRowCounts = __r.add_out_arg();
    _ColumnRangeRowCounts.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    Any _ColumnRangeRowOffsets = __r.add_out_arg();
    _ColumnRangeRowOffsets.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    Any _ColumnFormats = __r.add_out_arg();
    _ColumnFormats.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    Any _ColumnInformats = __r.add_out_arg();
    _ColumnInformats.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    Any _ColumnTypes = __r.add_out_arg();
    _ColumnTypes.type(com.ralnoro.iom.SASIOMDefs.ShortSeqHelper.type());
    Any _ColumnFlags = __r.add_out_arg();
    _ColumnFlags.type(com.ralnoro.iom.SASIOMDefs.ShortSeqHelper.type());
    Any _ColumnLevels = __r.add_out_arg();
    _ColumnLevels.type(com.ralnoro.iom.SASIOMDefs.ShortSeqHelper.type());
    Any _ColumnLabels = __r.add_out_arg();
    _ColumnLabels.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    Any _ColumnWidths = __r.add_out_arg();
    _ColumnWidths.type(com.ralnoro.iom.SASIOMDefs.ShortSeqHelper.type());
    Any _ColumnDecimals = __r.add_out_arg();
    _ColumnDecimals.type(com.ralnoro.iom.SASIOMDefs.ShortSeqHelper.type());
    Any _Point = __r.add_out_arg();
    _Point.type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
    // GenericError is the only user exception registered for this operation.
    __r.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());

    __r.invoke();
    Exception __ex = __r.env().exception();
    if (__ex != null) {
      if (__ex instanceof UnknownUserException)
      {
        UnknownUserException __uex = (UnknownUserException)__ex;
        Throwable __cause = __uex.getCause();

        if (__uex.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type())) {
          GenericError _ex = (GenericError) GenericErrorHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

      }
      throw (SystemException)__ex;
    }
    // None of the thirteen holders is touched when an exception was thrown above, because these
    // assignments come after the exception check.
    ColumnCount.value = _ColumnCount.extract_long();
    ColumnNames.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_ColumnNames);
    ColumnRangeRowCounts.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_ColumnRangeRowCounts);
    ColumnRangeRowOffsets.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_ColumnRangeRowOffsets);
    ColumnFormats.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_ColumnFormats);
    ColumnInformats.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_ColumnInformats);
    ColumnTypes.value = com.ralnoro.iom.SASIOMDefs.ShortSeqHelper.extract(_ColumnTypes);
    ColumnFlags.value = com.ralnoro.iom.SASIOMDefs.ShortSeqHelper.extract(_ColumnFlags);
    ColumnLevels.value = com.ralnoro.iom.SASIOMDefs.ShortSeqHelper.extract(_ColumnLevels);
    ColumnLabels.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_ColumnLabels);
    ColumnWidths.value = com.ralnoro.iom.SASIOMDefs.ShortSeqHelper.extract(_ColumnWidths);
    ColumnDecimals.value = com.ralnoro.iom.SASIOMDefs.ShortSeqHelper.extract(_ColumnDecimals);
    Point.value = com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.extract(_Point);
  } // GetColumnDefs

  /**
   * Sends a column count and seven column-description arrays, and receives RowCount and
   * RecordLength as two ints. The arrays go out in the order of the signature, and their lengths
   * are not compared with ColumnCount in this method.
   */
  public void ProjectColumns(int ColumnCount, short[] ColumnTypes, String[] ColumnNames, short[] ColumnAttributes, short[] ColumnWidths, String[] ColumnFormats, short[] ColumnInformats, short[] ColumnDecimals, IntHolder RowCount, IntHolder RecordLength)
    throws com.ralnoro.iom.SASIOMDefs.GenericError
  {
    Request __r = _request("ProjectColumns");
    // ColumnCount is sent as a separate 32-bit value ahead of the arrays.
    __r.add_in_arg().insert_long(ColumnCount);
    com.ralnoro.iom.SASIOMDefs.ShortSeqHelper.insert(__r.add_in_arg(), ColumnTypes);
    com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(__r.add_in_arg(), ColumnNames);
    com.ralnoro.iom.SASIOMDefs.ShortSeqHelper.insert(__r.add_in_arg(), ColumnAttributes);
    com.ralnoro.iom.SASIOMDefs.ShortSeqHelper.insert(__r.add_in_arg(), ColumnWidths);
    com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(__r.add_in_arg(), ColumnFormats);
    com.ralnoro.iom.SASIOMDefs.ShortSeqHelper.insert(__r.add_in_arg(), ColumnInformats);
    com.ralnoro.iom.SASIOMDefs.ShortSeqHelper.insert(__r.add_in_arg(), ColumnDecimals);
    // Adds two out slots, both 32-bit CORBA longs, which are read back into IntHolders after the
    // call.
    Any _RowCount = __r.add_out_arg();
    _RowCount.type(_orb().get_primitive_tc(TCKind.tk_long));
    Any _RecordLength = __r.add_out_arg();
    _RecordLength.type(_orb().get_primitive_tc(TCKind.tk_long));
    __r.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());

    __r.invoke();
    Exception __ex = __r.env().exception();
    if (__ex != null) {
      if (__ex instanceof UnknownUserException)
      {
        UnknownUserException __uex = (UnknownUserException)__ex;
        Throwable __cause = __uex.getCause();

        if (__uex.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type())) {
          GenericError _ex = (GenericError) GenericErrorHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

      }
      throw (SystemException)__ex;
    }
    // The holders are assigned only when no exception was recorded.
    RowCount.value = _RowCount.extract_long();
    RecordLength.value = _RecordLength.extract_long();
  } // ProjectColumns

  /**
   * Sends lock mode, timeout, bookmark, record count and fetch options. It receives three
   * two-dimensional chunks (string, double and octet), a Point octet sequence and NumberOfReads.
   * Five user exceptions are registered, and the dispatch below tests them in registration order,
   * so the first TypeCode that matches decides which Java exception is thrown.
   */
  public void ReadRecords(int LockMode, int TimeoutSeconds, byte[] Bookmark, int NumberOfRecords, int FetchOptions, VariableArray2dOfStringHolder ColumnChunk, VariableArray2dOfDoubleHolder DoubleColumnChunk, VariableArray2dOfOctetHolder OctetColumnChunk, OctetSeqHolder Point, IntHolder NumberOfReads)
    throws com.ralnoro.iom.SAS.NoLock, com.ralnoro.iom.SAS.IDataSetPackage.NoDelete, com.ralnoro.iom.SAS.IDataSetPackage.NoRandomAccess, com.ralnoro.iom.SAS.IDataSetPackage.InvalidPosition, com.ralnoro.iom.SASIOMDefs.GenericError
  {
    Request __r = _request("ReadRecords");
    __r.add_in_arg().insert_long(LockMode);
    __r.add_in_arg().insert_long(TimeoutSeconds);
    // Bookmark is the third in argument; moving it would shift every later argument into the wrong
    // parameter.
    com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(__r.add_in_arg(), Bookmark);
    __r.add_in_arg().insert_long(NumberOfRecords);
    __r.add_in_arg().insert_long(FetchOptions);
    // The chunk out slots use the VariableArray2dOf helpers, whose TypeCodes describe nested
    // sequences that are decoded into two-dimensional Java arrays.
    Any _ColumnChunk = __r.add_out_arg();
    _ColumnChunk.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
    Any _DoubleColumnChunk = __r.add_out_arg();
    _DoubleColumnChunk.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfDoubleHelper.type());
    Any _OctetColumnChunk = __r.add_out_arg();
    _OctetColumnChunk.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfOctetHelper.type());
    Any _Point = __r.add_out_arg();
    _Point.type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
    Any _NumberOfReads = __r.add_out_arg();
    _NumberOfReads.type(_orb().get_primitive_tc(TCKind.tk_long));
    // The registered user exceptions are NoLock, NoDelete, NoRandomAccess, InvalidPosition and
    // GenericError, and each one is checked below.
    __r.exceptions().add(com.ralnoro.iom.SAS.NoLockHelper.type());
    __r.exceptions().add(com.ralnoro.iom.SAS.IDataSetPackage.NoDeleteHelper.type());
    __r.exceptions().add(com.ralnoro.iom.SAS.IDataSetPackage.NoRandomAccessHelper.type());
    __r.exceptions().add(com.ralnoro.iom.SAS.IDataSetPackage.InvalidPositionHelper.type());
    __r.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());

    __r.invoke();
    Exception __ex = __r.env().exception();
    if (__ex != null) {
      if (__ex instanceof UnknownUserException)
      {
        UnknownUserException __uex = (UnknownUserException)__ex;
        Throwable __cause = __uex.getCause();

        // Each branch extracts the exception from the Any with its helper and throws it, so at
        // most one branch runs.
        if (__uex.except.type().equals(com.ralnoro.iom.SAS.NoLockHelper.type())) {
          NoLock _ex = (NoLock) NoLockHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

        if (__uex.except.type().equals(com.ralnoro.iom.SAS.IDataSetPackage.NoDeleteHelper.type())) {
          NoDelete _ex = (NoDelete) NoDeleteHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

        if (__uex.except.type().equals(com.ralnoro.iom.SAS.IDataSetPackage.NoRandomAccessHelper.type())) {
          NoRandomAccess _ex = (NoRandomAccess) NoRandomAccessHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

        if (__uex.except.type().equals(com.ralnoro.iom.SAS.IDataSetPackage.InvalidPositionHelper.type())) {
          InvalidPosition _ex = (InvalidPosition) InvalidPositionHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

        if (__uex.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type())) {
          GenericError _ex = (GenericError) GenericErrorHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

      }
      throw (SystemException)__ex;
    }
    // Out values are copied only after success. A failed read leaves ColumnChunk,
    // DoubleColumnChunk, OctetColumnChunk, Point and NumberOfReads as they were.
    ColumnChunk.value = com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract(_ColumnChunk);
    DoubleColumnChunk.value = com.ralnoro.iom.SASIOMDefs.VariableArray2dOfDoubleHelper.extract(_DoubleColumnChunk);
    OctetColumnChunk.value = com.ralnoro.iom.SASIOMDefs.VariableArray2dOfOctetHelper.extract(_OctetColumnChunk);
    Point.value = com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.extract(_Point);
    NumberOfReads.value = _NumberOfReads.extract_long();
  } // ReadRecords

  /**
   * Sends an update mode and three two-dimensional arrays, and receives Point and NumberOfUpdates.
   * The arrays go out in the order double, octet, string, and each is marshalled with the helper
   * that matches its Java element type.
   */
  public void AddRecords(int UpdateMode, double ColumnChunk[][], byte[][] DoubleColumnChunk, String[][] OctetColumnChunk, OctetSeqHolder Point, IntHolder NumberOfUpdates)
    throws com.ralnoro.iom.SAS.DiskFull, com.ralnoro.iom.SAS.InvalidPassword, com.ralnoro.iom.SAS.IDataSetPackage.AccessReadOnly, com.ralnoro.iom.SASIOMDefs.GenericError
  {
    Request __r = _request("AddRecords");
    __r.add_in_arg().insert_long(UpdateMode);
    com.ralnoro.iom.SASIOMDefs.VariableArray2dOfDoubleHelper.insert(__r.add_in_arg(), ColumnChunk);
    com.ralnoro.iom.SASIOMDefs.VariableArray2dOfOctetHelper.insert(__r.add_in_arg(), DoubleColumnChunk);
    com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(__r.add_in_arg(), OctetColumnChunk);
    // The out slots follow the three array in arguments, with Point before NumberOfUpdates.
    Any _Point = __r.add_out_arg();
    _Point.type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
    Any _NumberOfUpdates = __r.add_out_arg();
    _NumberOfUpdates.type(_orb().get_primitive_tc(TCKind.tk_long));
    // Four user exceptions are registered: DiskFull, InvalidPassword, AccessReadOnly and
    // GenericError.
    __r.exceptions().add(com.ralnoro.iom.SAS.DiskFullHelper.type());
    __r.exceptions().add(com.ralnoro.iom.SAS.InvalidPasswordHelper.type());
    __r.exceptions().add(com.ralnoro.iom.SAS.IDataSetPackage.AccessReadOnlyHelper.type());
    __r.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());

    __r.invoke();
    Exception __ex = __r.env().exception();
    if (__ex != null) {
      if (__ex instanceof UnknownUserException)
      {
        UnknownUserException __uex = (UnknownUserException)__ex;
        Throwable __cause = __uex.getCause();

        // The checks run in registration order, and only the branch whose TypeCode equals the
        // raised one throws.
        if (__uex.except.type().equals(com.ralnoro.iom.SAS.DiskFullHelper.type())) {
          DiskFull _ex = (DiskFull) DiskFullHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

        if (__uex.except.type().equals(com.ralnoro.iom.SAS.InvalidPasswordHelper.type())) {
          InvalidPassword _ex = (InvalidPassword) InvalidPasswordHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

        if (__uex.except.type().equals(com.ralnoro.iom.SAS.IDataSetPackage.AccessReadOnlyHelper.type())) {
          AccessReadOnly _ex = (AccessReadOnly) AccessReadOnlyHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

        if (__uex.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type())) {
          GenericError _ex = (GenericError) GenericErrorHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

      }
      throw (SystemException)__ex;
    }
    // Point and NumberOfUpdates are set only after a reply that recorded no exception.
    Point.value = com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.extract(_Point);
    NumberOfUpdates.value = _NumberOfUpdates.extract_long();
  } // AddRecords

  /**
   * Sends a bookmark, an update mode and five two-dimensional arrays, and receives RecordCount and
   * an ErrorMask long sequence. It registers nine user exceptions, the most of any operation in
   * this class, and the dispatch tests them in that same order.
   */
  public void UpdateRecords(byte[] Bookmark, int UpdateMode, byte[][] DoubleColumnChunk, double ColumnChunk[][], byte[][] DeleteChunk, byte[][] InsertDoubleChunk, String[][] InsertOctetChunk, IntHolder RecordCount, LongSeqHolder ErrorMask)
    throws com.ralnoro.iom.SAS.DiskFull, com.ralnoro.iom.SAS.NoLock, com.ralnoro.iom.SAS.InvalidPassword, com.ralnoro.iom.SAS.IDataSetPackage.NoUpdate, com.ralnoro.iom.SAS.IDataSetPackage.NoDelete, com.ralnoro.iom.SAS.IDataSetPackage.NoRandomAccess, com.ralnoro.iom.SAS.IDataSetPackage.AccessReadOnly, com.ralnoro.iom.SAS.IDataSetPackage.InvalidBookmark, com.ralnoro.iom.SASIOMDefs.GenericError
  {
    Request __r = _request("UpdateRecords");
    // The arrays follow the bookmark and mode in declared order: octet, double, octet, octet, then
    // string. Each helper matches its argument's Java element type.
    com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(__r.add_in_arg(), Bookmark);
    __r.add_in_arg().insert_long(UpdateMode);
    com.ralnoro.iom.SASIOMDefs.VariableArray2dOfOctetHelper.insert(__r.add_in_arg(), DoubleColumnChunk);
    com.ralnoro.iom.SASIOMDefs.VariableArray2dOfDoubleHelper.insert(__r.add_in_arg(), ColumnChunk);
    com.ralnoro.iom.SASIOMDefs.VariableArray2dOfOctetHelper.insert(__r.add_in_arg(), DeleteChunk);
    com.ralnoro.iom.SASIOMDefs.VariableArray2dOfOctetHelper.insert(__r.add_in_arg(), InsertDoubleChunk);
    com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(__r.add_in_arg(), InsertOctetChunk);
    // RecordCount is a single 32-bit value, and ErrorMask is decoded by LongSeqHelper.
    Any _RecordCount = __r.add_out_arg();
    _RecordCount.type(_orb().get_primitive_tc(TCKind.tk_long));
    Any _ErrorMask = __r.add_out_arg();
    _ErrorMask.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    // The registration order here is also the order of the type checks below.
    __r.exceptions().add(com.ralnoro.iom.SAS.DiskFullHelper.type());
    __r.exceptions().add(com.ralnoro.iom.SAS.NoLockHelper.type());
    __r.exceptions().add(com.ralnoro.iom.SAS.InvalidPasswordHelper.type());
    __r.exceptions().add(com.ralnoro.iom.SAS.IDataSetPackage.NoUpdateHelper.type());
    __r.exceptions().add(com.ralnoro.iom.SAS.IDataSetPackage.NoDeleteHelper.type());
    __r.exceptions().add(com.ralnoro.iom.SAS.IDataSetPackage.NoRandomAccessHelper.type());
    __r.exceptions().add(com.ralnoro.iom.SAS.IDataSetPackage.AccessReadOnlyHelper.type());
    __r.exceptions().add(com.ralnoro.iom.SAS.IDataSetPackage.InvalidBookmarkHelper.type());
    __r.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());

    __r.invoke();
    Exception __ex = __r.env().exception();
    if (__ex != null) {
      if (__ex instanceof UnknownUserException)
      {
        UnknownUserException __uex = (UnknownUserException)__ex;
        Throwable __cause = __uex.getCause();

        // For example, a raised NoUpdate fails the DiskFull, NoLock and InvalidPassword
        // comparisons and is thrown by the fourth branch.
        if (__uex.except.type().equals(com.ralnoro.iom.SAS.DiskFullHelper.type())) {
          DiskFull _ex = (DiskFull) DiskFullHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

        if (__uex.except.type().equals(com.ralnoro.iom.SAS.NoLockHelper.type())) {
          NoLock _ex = (NoLock) NoLockHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

        if (__uex.except.type().equals(com.ralnoro.iom.SAS.InvalidPasswordHelper.type())) {
          InvalidPassword _ex = (InvalidPassword) InvalidPasswordHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

        if (__uex.except.type().equals(com.ralnoro.iom.SAS.IDataSetPackage.NoUpdateHelper.type())) {
          NoUpdate _ex = (NoUpdate) NoUpdateHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

        if (__uex.except.type().equals(com.ralnoro.iom.SAS.IDataSetPackage.NoDeleteHelper.type())) {
          NoDelete _ex = (NoDelete) NoDeleteHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

        if (__uex.except.type().equals(com.ralnoro.iom.SAS.IDataSetPackage.NoRandomAccessHelper.type())) {
          NoRandomAccess _ex = (NoRandomAccess) NoRandomAccessHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

        if (__uex.except.type().equals(com.ralnoro.iom.SAS.IDataSetPackage.AccessReadOnlyHelper.type())) {
          AccessReadOnly _ex = (AccessReadOnly) AccessReadOnlyHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

        if (__uex.except.type().equals(com.ralnoro.iom.SAS.IDataSetPackage.InvalidBookmarkHelper.type())) {
          InvalidBookmark _ex = (InvalidBookmark) InvalidBookmarkHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

        if (__uex.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type())) {
          GenericError _ex = (GenericError) GenericErrorHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

      }
      throw (SystemException)__ex;
    }
    // Both holders are written only after success, so on any exception RecordCount and ErrorMask
    // keep their previous values.
    RecordCount.value = _RecordCount.extract_long();
    ErrorMask.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_ErrorMask);
  } // UpdateRecords

  /**
   * Sends nine in arguments describing a column change, with strings and shorts interleaved in
   * declared order. It returns nothing, so the caller learns the outcome only from a normal return
   * or an exception.
   */
  public void AlterColumnDef(String ColumnName, String NewColumnLabel, String NewColumnFormat, String NewColumnInformat, short NewColumnType, short NewColumnLength, String NewDataColumnName, short NewColumnLevel, short NewColumnRenmo)
    throws com.ralnoro.iom.SAS.InvalidPassword, com.ralnoro.iom.SAS.IDataSetPackage.AccessReadOnly, com.ralnoro.iom.SASIOMDefs.GenericError
  {
    Request __r = _request("AlterColumnDef");
    // Strings go through insert_string and shorts through insert_short. Each Any carries the
    // TypeCode of what was inserted, so the Java types must match the operation's parameters.
    __r.add_in_arg().insert_string(ColumnName);
    __r.add_in_arg().insert_string(NewColumnLabel);
    __r.add_in_arg().insert_string(NewColumnFormat);
    __r.add_in_arg().insert_string(NewColumnInformat);
    __r.add_in_arg().insert_short(NewColumnType);
    __r.add_in_arg().insert_short(NewColumnLength);
    __r.add_in_arg().insert_string(NewDataColumnName);
    __r.add_in_arg().insert_short(NewColumnLevel);
    __r.add_in_arg().insert_short(NewColumnRenmo);
    // Three user exceptions are registered: InvalidPassword, AccessReadOnly and GenericError.
    __r.exceptions().add(com.ralnoro.iom.SAS.InvalidPasswordHelper.type());
    __r.exceptions().add(com.ralnoro.iom.SAS.IDataSetPackage.AccessReadOnlyHelper.type());
    __r.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());

    __r.invoke();
    Exception __ex = __r.env().exception();
    if (__ex != null) {
      if (__ex instanceof UnknownUserException)
      {
        UnknownUserException __uex = (UnknownUserException)__ex;
        Throwable __cause = __uex.getCause();

        if (__uex.except.type().equals(com.ralnoro.iom.SAS.InvalidPasswordHelper.type())) {
          InvalidPassword _ex = (InvalidPassword) InvalidPasswordHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

        if (__uex.except.type().equals(com.ralnoro.iom.SAS.IDataSetPackage.AccessReadOnlyHelper.type())) {
          AccessReadOnly _ex = (AccessReadOnly) AccessReadOnlyHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

        if (__uex.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type())) {
          GenericError _ex = (GenericError) GenericErrorHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

      }
      throw (SystemException)__ex;
    }
  } // AlterColumnDef

  /**
   * Sends only a bookmark and receives RecordCount and ErrorMask, the same out pair that
   * UpdateRecords returns. Five user exceptions are registered and tested in order.
   */
  public void DeleteRecords(byte[] Bookmark, IntHolder RecordCount, LongSeqHolder ErrorMask)
    throws com.ralnoro.iom.SAS.NoLock, com.ralnoro.iom.SAS.IDataSetPackage.NoDelete, com.ralnoro.iom.SAS.IDataSetPackage.AccessReadOnly, com.ralnoro.iom.SAS.IDataSetPackage.InvalidBookmark, com.ralnoro.iom.SASIOMDefs.GenericError
  {
    Request __r = _request("DeleteRecords");
    // The bookmark is the sole in argument, marshalled as an octet sequence.
    com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(__r.add_in_arg(), Bookmark);
    Any _RecordCount = __r.add_out_arg();
    _RecordCount.type(_orb().get_primitive_tc(TCKind.tk_long));
    Any _ErrorMask = __r.add_out_arg();
    _ErrorMask.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    // The registration order NoLock, NoDelete, AccessReadOnly, InvalidBookmark, GenericError is
    // repeated by the checks below.
    __r.exceptions().add(com.ralnoro.iom.SAS.NoLockHelper.type());
    __r.exceptions().add(com.ralnoro.iom.SAS.IDataSetPackage.NoDeleteHelper.type());
    __r.exceptions().add(com.ralnoro.iom.SAS.IDataSetPackage.AccessReadOnlyHelper.type());
    __r.exceptions().add(com.ralnoro.iom.SAS.IDataSetPackage.InvalidBookmarkHelper.type());
    __r.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());

    __r.invoke();
    Exception __ex = __r.env().exception();
    if (__ex != null) {
      if (__ex instanceof UnknownUserException)
      {
        UnknownUserException __uex = (UnknownUserException)__ex;
        Throwable __cause = __uex.getCause();

        if (__uex.except.type().equals(com.ralnoro.iom.SAS.NoLockHelper.type())) {
          NoLock _ex = (NoLock) NoLockHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

        if (__uex.except.type().equals(com.ralnoro.iom.SAS.IDataSetPackage.NoDeleteHelper.type())) {
          NoDelete _ex = (NoDelete) NoDeleteHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

        if (__uex.except.type().equals(com.ralnoro.iom.SAS.IDataSetPackage.AccessReadOnlyHelper.type())) {
          AccessReadOnly _ex = (AccessReadOnly) AccessReadOnlyHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

        if (__uex.except.type().equals(com.ralnoro.iom.SAS.IDataSetPackage.InvalidBookmarkHelper.type())) {
          InvalidBookmark _ex = (InvalidBookmark) InvalidBookmarkHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

        if (__uex.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type())) {
          GenericError _ex = (GenericError) GenericErrorHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

      }
      throw (SystemException)__ex;
    }
    // The holders are assigned only when invoke recorded no exception.
    RecordCount.value = _RecordCount.extract_long();
    ErrorMask.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_ErrorMask);
  } // DeleteRecords

  /**
   * Sends a new mode as a 32-bit value and returns nothing. NotAuthorized, ReopenFailed and
   * GenericError are the declared user exceptions.
   */
  public void ChangeMode(int NewMode)
    throws com.ralnoro.iom.SAS.IDataSetPackage.NotAuthorized, com.ralnoro.iom.SAS.IDataSetPackage.ReopenFailed, com.ralnoro.iom.SASIOMDefs.GenericError
  {
    Request __r = _request("ChangeMode");
    __r.add_in_arg().insert_long(NewMode);
    __r.exceptions().add(com.ralnoro.iom.SAS.IDataSetPackage.NotAuthorizedHelper.type());
    __r.exceptions().add(com.ralnoro.iom.SAS.IDataSetPackage.ReopenFailedHelper.type());
    __r.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());

    __r.invoke();
    Exception __ex = __r.env().exception();
    if (__ex != null) {
      if (__ex instanceof UnknownUserException)
      {
        UnknownUserException __uex = (UnknownUserException)__ex;
        Throwable __cause = __uex.getCause();

        if (__uex.except.type().equals(com.ralnoro.iom.SAS.IDataSetPackage.NotAuthorizedHelper.type())) {
          // NotAuthorized is not among the imports, so its fully qualified name is used. Unlike
          // the other branches, the helper result is assigned without a cast.
          com.ralnoro.iom.SAS.IDataSetPackage.NotAuthorized _ex = com.ralnoro.iom.SAS.IDataSetPackage.NotAuthorizedHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

        if (__uex.except.type().equals(com.ralnoro.iom.SAS.IDataSetPackage.ReopenFailedHelper.type())) {
          ReopenFailed _ex = (ReopenFailed) ReopenFailedHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

        if (__uex.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type())) {
          GenericError _ex = (GenericError) GenericErrorHelper.extract(__uex.except);
          _ex.initCause(__cause);
          throw _ex;
        }

      }
      // Reached when the recorded exception is not one of the three declared user exceptions.
      throw (SystemException)__ex;
    }
  } // ChangeMode

}
