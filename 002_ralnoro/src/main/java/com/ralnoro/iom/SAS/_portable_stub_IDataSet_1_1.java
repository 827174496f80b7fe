/*
 * Client-side proxy for the 1.1 revision of the data-set interface. It extends the base data-set
 * stub, so every base operation is still available, and adds three operations sent through the
 * dynamic invocation interface. Each new method builds a Request carrying in-arguments, typed
 * out-argument slots and registered user-exception typecodes, then invokes it. Any
 * UnknownUserException is mapped back to the matching typed exception, and anything else is
 * rethrown as a system exception. Out-holders are filled only when the call succeeds.
 */
package com.ralnoro.iom.SAS;

/**
 * Overrides _ids so this proxy reports both interface ids. The remaining calls come from the base
 * stub, which uses the same ObjectImpl delegate.
 */
public class _portable_stub_IDataSet_1_1 extends com.ralnoro.iom.SAS._portable_stub_IDataSet implements com.ralnoro.iom.SAS.IDataSet_1_1
{
  @Override
  public String[] _ids ()
  {
    return __ids;
  }
  /**
   * The 1.1 id is listed before the base IDataSet id. This reflects the inheritance and lets the
   * proxy be treated as either interface.
   */
  private static String[] __ids = {
    com.ralnoro.iom.SAS.IDataSet_1_1Helper.id(),
    com.ralnoro.iom.SAS.IDataSetHelper.id()};
  @Override
  public void GetRecordCounts_2(org.omg.CORBA.IntHolder totalRecords, org.omg.CORBA.IntHolder visibleRecords) throws com.ralnoro.iom.SAS.DiskFull, com.ralnoro.iom.SASIOMDefs.GenericError
  {
        // Sends no in-arguments. Both counts come back as 32-bit out-arguments (tk_long), which
        // match the IntHolder parameters.
        org.omg.CORBA.Request r = _request("GetRecordCounts_2");
    org.omg.CORBA.Any totalRecords_in_any = r.add_out_arg ();
    totalRecords_in_any.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
    org.omg.CORBA.Any visibleRecords_in_any = r.add_out_arg ();
    visibleRecords_in_any.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
    // DiskFull and GenericError are the only user exceptions recognised. Any other reply error
    // falls through to the SystemException cast.
    r.exceptions().add(com.ralnoro.iom.SAS.DiskFullHelper.type());
    r.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());
    r.invoke ();
    Exception ex = r.env().exception();    
    if (ex != null) 
    {
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        Throwable cause = uuex.getCause();
        if (uuex.except.type().equals(com.ralnoro.iom.SAS.DiskFullHelper.type()))
        {
          com.ralnoro.iom.SAS.DiskFull _ex = com.ralnoro.iom.SAS.DiskFullHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        if (uuex.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type()))
        {
          com.ralnoro.iom.SASIOMDefs.GenericError _ex = com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
      }
      throw (org.omg.CORBA.SystemException) ex;
    }
    // Total count is read before visible count, the same order the out-slots were added. Neither
    // holder is touched if an exception was thrown.
    totalRecords.value = totalRecords_in_any.extract_long ();
    visibleRecords.value = visibleRecords_in_any.extract_long ();
  }

  @Override
  public void ReadRecords_2(int offset, int num, byte[] pos, int readExcluded, int vbVarChar, com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHolder data, com.ralnoro.iom.SASIOMDefs.VariableArray2dOfDoubleHolder nums, com.ralnoro.iom.SASIOMDefs.VariableArray2dOfOctetHolder mask, com.ralnoro.iom.SASIOMDefs.OctetSeqHolder newPosition, org.omg.CORBA.IntHolder numRead) throws com.ralnoro.iom.SAS.NoLock, com.ralnoro.iom.SAS.IDataSetPackage.NoDelete, com.ralnoro.iom.SAS.IDataSetPackage.NoRandomAccess, com.ralnoro.iom.SAS.IDataSetPackage.InvalidPosition, com.ralnoro.iom.SAS.IDataSetPackage.InvalidBookmark, com.ralnoro.iom.SAS.IDataSet_1_1Package.NotOffsetAddr, com.ralnoro.iom.SAS.IDataSet_1_1Package.InvalidSequence, com.ralnoro.iom.SAS.IDataSet_1_1Package.DeletedRecord, com.ralnoro.iom.SASIOMDefs.GenericError
  {
    // Five in-arguments are added in signature order: offset, num, pos, readExcluded, vbVarChar.
    // The four ints go as 32-bit longs, and pos goes as an octet sequence.
    org.omg.CORBA.Request r = _request ("ReadRecords_2");
    r.add_in_arg ().insert_long(offset);
    r.add_in_arg ().insert_long(num);
    // A byte array has no direct Any insert method, so OctetSeqHelper is used to marshal pos with
    // the sequence typecode.
    com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(r.add_in_arg(), pos);
    r.add_in_arg ().insert_long(readExcluded);
    r.add_in_arg ().insert_long(vbVarChar);
    // Five out-slots receive the read results: string cells, numeric cells, a per-cell octet mask,
    // the new position as octets, and the record count. Each slot's typecode must be set before
    // invoke so the reply can be unmarshalled.
    org.omg.CORBA.Any data_in_any = r.add_out_arg ();
    data_in_any.type (com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
    org.omg.CORBA.Any nums_in_any = r.add_out_arg ();
    nums_in_any.type (com.ralnoro.iom.SASIOMDefs.VariableArray2dOfDoubleHelper.type());
    org.omg.CORBA.Any mask_in_any = r.add_out_arg ();
    mask_in_any.type (com.ralnoro.iom.SASIOMDefs.VariableArray2dOfOctetHelper.type());
    org.omg.CORBA.Any newPosition_in_any = r.add_out_arg ();
    newPosition_in_any.type (com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
    org.omg.CORBA.Any numRead_in_any = r.add_out_arg ();
    numRead_in_any.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
    // Nine user exceptions are registered, drawn from the base package, the IDataSetPackage and
    // the IDataSet_1_1Package. The branches below test them in this same order.
    r.exceptions().add(com.ralnoro.iom.SAS.NoLockHelper.type());
    r.exceptions().add(com.ralnoro.iom.SAS.IDataSetPackage.NoDeleteHelper.type());
    r.exceptions().add(com.ralnoro.iom.SAS.IDataSetPackage.NoRandomAccessHelper.type());
    r.exceptions().add(com.ralnoro.iom.SAS.IDataSetPackage.InvalidPositionHelper.type());
    r.exceptions().add(com.ralnoro.iom.SAS.IDataSetPackage.InvalidBookmarkHelper.type());
    r.exceptions().add(com.ralnoro.iom.SAS.IDataSet_1_1Package.NotOffsetAddrHelper.type());
    r.exceptions().add(com.ralnoro.iom.SAS.IDataSet_1_1Package.InvalidSequenceHelper.type());
    r.exceptions().add(com.ralnoro.iom.SAS.IDataSet_1_1Package.DeletedRecordHelper.type());
    r.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());
    r.invoke ();
    Exception ex = r.env().exception();    
    if (ex != null) 
    {
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        // The original cause of the UnknownUserException is attached to whichever typed exception
        // is thrown, preserving the underlying error for diagnostics.
        Throwable cause = uuex.getCause();
        if (uuex.except.type().equals(com.ralnoro.iom.SAS.NoLockHelper.type()))
        {
          com.ralnoro.iom.SAS.NoLock _ex = com.ralnoro.iom.SAS.NoLockHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        if (uuex.except.type().equals(com.ralnoro.iom.SAS.IDataSetPackage.NoDeleteHelper.type()))
        {
          com.ralnoro.iom.SAS.IDataSetPackage.NoDelete _ex = com.ralnoro.iom.SAS.IDataSetPackage.NoDeleteHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        if (uuex.except.type().equals(com.ralnoro.iom.SAS.IDataSetPackage.NoRandomAccessHelper.type()))
        {
          com.ralnoro.iom.SAS.IDataSetPackage.NoRandomAccess _ex = com.ralnoro.iom.SAS.IDataSetPackage.NoRandomAccessHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        if (uuex.except.type().equals(com.ralnoro.iom.SAS.IDataSetPackage.InvalidPositionHelper.type()))
        {
          com.ralnoro.iom.SAS.IDataSetPackage.InvalidPosition _ex = com.ralnoro.iom.SAS.IDataSetPackage.InvalidPositionHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        if (uuex.except.type().equals(com.ralnoro.iom.SAS.IDataSetPackage.InvalidBookmarkHelper.type()))
        {
          com.ralnoro.iom.SAS.IDataSetPackage.InvalidBookmark _ex = com.ralnoro.iom.SAS.IDataSetPackage.InvalidBookmarkHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        if (uuex.except.type().equals(com.ralnoro.iom.SAS.IDataSet_1_1Package.NotOffsetAddrHelper.type()))
        {
          com.ralnoro.iom.SAS.IDataSet_1_1Package.NotOffsetAddr _ex = com.ralnoro.iom.SAS.IDataSet_1_1Package.NotOffsetAddrHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        if (uuex.except.type().equals(com.ralnoro.iom.SAS.IDataSet_1_1Package.InvalidSequenceHelper.type()))
        {
          com.ralnoro.iom.SAS.IDataSet_1_1Package.InvalidSequence _ex = com.ralnoro.iom.SAS.IDataSet_1_1Package.InvalidSequenceHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        if (uuex.except.type().equals(com.ralnoro.iom.SAS.IDataSet_1_1Package.DeletedRecordHelper.type()))
        {
          com.ralnoro.iom.SAS.IDataSet_1_1Package.DeletedRecord _ex = com.ralnoro.iom.SAS.IDataSet_1_1Package.DeletedRecordHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        if (uuex.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type()))
        {
          com.ralnoro.iom.SASIOMDefs.GenericError _ex = com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
      }
      // Any exception not matched by the nine typecode checks, including non-user errors, is
      // rethrown here as a system exception.
      throw (org.omg.CORBA.SystemException) ex;
    }
    // The holders are filled in declaration order from their out-slots, using the same helpers
    // whose typecodes were set above. This way each extract sees the type it expects.
    data.value = com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract (data_in_any);
    nums.value = com.ralnoro.iom.SASIOMDefs.VariableArray2dOfDoubleHelper.extract (nums_in_any);
    mask.value = com.ralnoro.iom.SASIOMDefs.VariableArray2dOfOctetHelper.extract (mask_in_any);
    newPosition.value = com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.extract (newPosition_in_any);
    // numRead reports how many records the server returned. The caller can compare it with the
    // requested num to detect a short read.
    numRead.value = numRead_in_any.extract_long ();
  }

  @Override
  public void AlterColumnDef_2(String ticket, String columnName, String newName, String newLabel, short newType, short width, String newFormat, short asFlags, short useFlags) throws com.ralnoro.iom.SAS.InvalidPassword, com.ralnoro.iom.SAS.InvalidVarName, com.ralnoro.iom.SAS.VarNameExists, com.ralnoro.iom.SAS.VarNameConflicts, com.ralnoro.iom.SAS.IDataSetPackage.AccessReadOnly, com.ralnoro.iom.SAS.IDataSetPackage.ReopenFailed, com.ralnoro.iom.SASIOMDefs.GenericError
  {
    // Nine in-arguments must be sent in the remote signature order. Strings use insert_string, and
    // the four shorts use insert_short, which marshals them as 16-bit values.
    org.omg.CORBA.Request r = _request ("AlterColumnDef_2");
    r.add_in_arg ().insert_string(ticket);
    r.add_in_arg ().insert_string(columnName);
    r.add_in_arg ().insert_string(newName);
    r.add_in_arg ().insert_string(newLabel);
    r.add_in_arg ().insert_short(newType);
    r.add_in_arg ().insert_short(width);
    r.add_in_arg ().insert_string(newFormat);
    r.add_in_arg ().insert_short(asFlags);
    r.add_in_arg ().insert_short(useFlags);
    // Seven user exceptions are registered, matching the throws clause. Each needs a corresponding
    // extraction branch below, or it would surface as a ClassCastException from the final cast.
    r.exceptions().add(com.ralnoro.iom.SAS.InvalidPasswordHelper.type());
    r.exceptions().add(com.ralnoro.iom.SAS.InvalidVarNameHelper.type());
    r.exceptions().add(com.ralnoro.iom.SAS.VarNameExistsHelper.type());
    r.exceptions().add(com.ralnoro.iom.SAS.VarNameConflictsHelper.type());
    r.exceptions().add(com.ralnoro.iom.SAS.IDataSetPackage.AccessReadOnlyHelper.type());
    r.exceptions().add(com.ralnoro.iom.SAS.IDataSetPackage.ReopenFailedHelper.type());
    r.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());
    r.invoke ();
    Exception ex = r.env().exception();    
    if (ex != null) 
    {
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        Throwable cause = uuex.getCause();
        // Each branch compares the reply's typecode with one registered helper and throws on the
        // first match, with the original cause attached.
        if (uuex.except.type().equals(com.ralnoro.iom.SAS.InvalidPasswordHelper.type()))
        {
          com.ralnoro.iom.SAS.InvalidPassword _ex = com.ralnoro.iom.SAS.InvalidPasswordHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        if (uuex.except.type().equals(com.ralnoro.iom.SAS.InvalidVarNameHelper.type()))
        {
          com.ralnoro.iom.SAS.InvalidVarName _ex = com.ralnoro.iom.SAS.InvalidVarNameHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        if (uuex.except.type().equals(com.ralnoro.iom.SAS.VarNameExistsHelper.type()))
        {
          com.ralnoro.iom.SAS.VarNameExists _ex = com.ralnoro.iom.SAS.VarNameExistsHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        if (uuex.except.type().equals(com.ralnoro.iom.SAS.VarNameConflictsHelper.type()))
        {
          com.ralnoro.iom.SAS.VarNameConflicts _ex = com.ralnoro.iom.SAS.VarNameConflictsHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        if (uuex.except.type().equals(com.ralnoro.iom.SAS.IDataSetPackage.AccessReadOnlyHelper.type()))
        {
          com.ralnoro.iom.SAS.IDataSetPackage.AccessReadOnly _ex = com.ralnoro.iom.SAS.IDataSetPackage.AccessReadOnlyHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        if (uuex.except.type().equals(com.ralnoro.iom.SAS.IDataSetPackage.ReopenFailedHelper.type()))
        {
          com.ralnoro.iom.SAS.IDataSetPackage.ReopenFailed _ex = com.ralnoro.iom.SAS.IDataSetPackage.ReopenFailedHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        if (uuex.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type()))
        {
          com.ralnoro.iom.SASIOMDefs.GenericError _ex = com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
      }
      // This is a void operation: success is signalled only by reaching the end with no exception.
      // Nothing is returned and no holder is written.
      throw (org.omg.CORBA.SystemException) ex;
    }
  }
}
