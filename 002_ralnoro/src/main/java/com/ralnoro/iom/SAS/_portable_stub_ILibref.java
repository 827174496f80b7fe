/*
 * Client-side proxy that turns each call on the ILibref interface into a CORBA dynamic invocation.
 * Every method builds a Request through ObjectImpl._request, adds in and out arguments in
 * signature order, registers the user exceptions it may receive, invokes synchronously and then
 * decodes the reply. Attribute reads use the _get_ prefixed operation names and return one value;
 * operations hand results back through Holder parameters and, for OpenDataSet and CreateDataSet,
 * also a remote IDataSet reference. Failures reported in the request's environment are turned back
 * into the typed exceptions each method declares. _request and _orb go through the delegate held
 * by ObjectImpl, so a stub must be bound to one before any call.
 */
package com.ralnoro.iom.SAS;

import com.ralnoro.iom.SAS.ILibrefPackage.InvalidName;
import com.ralnoro.iom.SAS.ILibrefPackage.InvalidNameHelper;
import com.ralnoro.iom.SAS.ILibrefPackage.NoMember;
import com.ralnoro.iom.SAS.ILibrefPackage.NoMemberHelper;
import com.ralnoro.iom.SAS.ILibrefPackage.OpenMember;
import com.ralnoro.iom.SAS.ILibrefPackage.OpenMemberHelper;
import com.ralnoro.iom.SASIOMDefs.BooleanSeqHelper;
import com.ralnoro.iom.SASIOMDefs.DateTimeHelper;
import com.ralnoro.iom.SASIOMDefs.DateTimeHolder;
import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.GenericErrorHelper;
import com.ralnoro.iom.SASIOMDefs.LongSeqHelper;
import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.ShortSeqHelper;
import com.ralnoro.iom.SASIOMDefs.StringSeqHelper;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfLongHelper;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfLongHolder;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHolder;

import org.omg.CORBA.Any;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.Request;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.portable.ObjectImpl;

public class _portable_stub_ILibref extends ObjectImpl implements ILibref
{
  /**
   * Repository ids this stub advertises; shared by every instance, so the array must not be
   * modified.
   */
  private static String[] __ids =
  {
    ILibrefHelper.id(),
  };

  /**
   * Hands out the static array itself, so callers see the same instance each time.
   */
  public String[] _ids()
  {
    return __ids;
  }

  @Override
  public IDataService Parent()
  {
    // Reading the IDL attribute Parent is sent as the operation name _get_Parent; the getters
    // below follow the same naming.
    Request request = _request("_get_Parent");
    // The return TypeCode has to be set before invoke, or the reply's object reference would not
    // be decoded into return_value.
    request.set_return_type(IDataServiceHelper.type());
    request.invoke();
    // invoke does not throw here; a failure is stored in the environment and checked afterwards.
    // The getters register no user exceptions, so anything found is rethrown as a system
    // exception.
    Exception ex = request.env().exception();
    if (null != ex)
      throw (SystemException)ex;
    return IDataServiceHelper.extract(request.return_value());
  }

  @Override
  public String Name()
  {
    Request request = _request("_get_Name");
    // A string attribute needs the ORB's primitive string TypeCode, not a helper type.
    request.set_return_type(_orb().get_primitive_tc(TCKind.tk_string));
    request.invoke();
    Exception ex = request.env().exception();
    if (null != ex)
      throw (SystemException)ex;
    return request.return_value().extract_string();
  }

  @Override
  public int Levels()
  {
    Request request = _request("_get_Levels");
    // IDL long is 32 bits and maps to Java int, which is why extract_long returns an int rather
    // than a Java long.
    request.set_return_type(_orb().get_primitive_tc(TCKind.tk_long));
    request.invoke();
    Exception ex = request.env().exception();
    if (null != ex)
      throw (SystemException)ex;
    return request.return_value().extract_long();
  }

  @Override
  public boolean IsReadOnly()
  {
    Request request = _request("_get_IsReadOnly");
    request.set_return_type(_orb().get_primitive_tc(TCKind.tk_boolean));
    request.invoke();
    Exception ex = request.env().exception();
    if (null != ex)
      throw (SystemException)ex;
    return request.return_value().extract_boolean();
  }

  @Override
  public boolean IsSequential()
  {
    Request request = _request("_get_IsSequential");
    request.set_return_type(_orb().get_primitive_tc(TCKind.tk_boolean));
    request.invoke();
    Exception ex = request.env().exception();
    if (null != ex)
      throw (SystemException)ex;
    return request.return_value().extract_boolean();
  }

  @Override
  public boolean IsTemp()
  {
    Request request = _request("_get_IsTemp");
    request.set_return_type(_orb().get_primitive_tc(TCKind.tk_boolean));
    request.invoke();
    Exception ex = request.env().exception();
    if (null != ex)
      throw (SystemException)ex;
    return request.return_value().extract_boolean();
  }

  @Override
  public void LevelInfo(boolean[] IncludeConcatMembers, StringSeqHolder LevelNames, VariableArray2dOfLongHolder LevelIds, LongSeqHolder NumberOfMembers, StringSeqHolder Types, VariableArray2dOfStringHolder PhysicalNames, VariableArray2dOfStringHolder LogicalNames) throws LNameNoAssign, GenericError
  {
    // One in argument followed by six out arguments; the order of add_in_arg and add_out_arg calls
    // fixes each value's position in the request and must match the operation's signature.
    Request request = _request("LevelInfo");
    // The boolean array is sent as a sequence through its helper; the stub does not look at its
    // length.
    BooleanSeqHelper.insert(request.add_in_arg(), IncludeConcatMembers);
    // add_out_arg returns an empty Any; giving it a TypeCode tells the ORB how to decode that slot
    // of the reply.
    Any AnyLevelNames = request.add_out_arg();
    AnyLevelNames.type(StringSeqHelper.type());
    Any AnyLevelIds = request.add_out_arg();
    AnyLevelIds.type(VariableArray2dOfLongHelper.type());
    Any AnyNumberOfMembers = request.add_out_arg();
    AnyNumberOfMembers.type(LongSeqHelper.type());
    Any AnyTypes = request.add_out_arg();
    AnyTypes.type(StringSeqHelper.type());
    Any AnyPhysicalNames = request.add_out_arg();
    AnyPhysicalNames.type(VariableArray2dOfStringHelper.type());
    Any AnyLogicalNames = request.add_out_arg();
    AnyLogicalNames.type(VariableArray2dOfStringHelper.type());
    // The ORB only recognises user exceptions whose TypeCodes are listed here, so both must be
    // registered before invoke.
    request.exceptions().add(LNameNoAssignHelper.type());
    request.exceptions().add(GenericErrorHelper.type());
    request.invoke();
    Exception ex = request.env().exception();
    if (null != ex)
    {
      // A declared user exception comes back wrapped in UnknownUserException, with its data in the
      // except Any; its TypeCode is compared with each registered type to pick the Java exception
      // to rebuild.
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        // The wrapper's cause is carried over to the rebuilt exception so the chain of causes is
        // kept.
        Throwable cause = uuex.getCause();
        if (uuex.except.type().equals(LNameNoAssignHelper.type()))
        {
          LNameNoAssign _ex = LNameNoAssignHelper.extract(uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        else if (uuex.except.type().equals(GenericErrorHelper.type()))
        {
          GenericError _ex = GenericErrorHelper.extract(uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        else
          throw (SystemException)ex;
      }
      throw (SystemException)ex;
    }
    // Holders are written only after a successful invoke; if LevelInfo throws GenericError,
    // LevelNames.value still holds whatever the caller put there.
    LevelNames.value = StringSeqHelper.extract(AnyLevelNames);
    LevelIds.value = VariableArray2dOfLongHelper.extract(AnyLevelIds);
    NumberOfMembers.value = LongSeqHelper.extract(AnyNumberOfMembers);
    Types.value = StringSeqHelper.extract(AnyTypes);
    PhysicalNames.value = VariableArray2dOfStringHelper.extract(AnyPhysicalNames);
    LogicalNames.value = VariableArray2dOfStringHelper.extract(AnyLogicalNames);
  }

  @Override
  public void DeleteMember(String Name, String Type, String Password) throws NoLock, InvalidPassword, OpenMember, NoMember, InvalidName, GenericError
  {
    // Three strings in the order name, type, password; six user exceptions are registered and
    // matched below.
    Request request = _request("DeleteMember");
    request.add_in_arg().insert_string(Name);
    request.add_in_arg().insert_string(Type);
    request.add_in_arg().insert_string(Password);
    request.exceptions().add(NoLockHelper.type());
    request.exceptions().add(InvalidPasswordHelper.type());
    request.exceptions().add(OpenMemberHelper.type());
    request.exceptions().add(NoMemberHelper.type());
    request.exceptions().add(InvalidNameHelper.type());
    request.exceptions().add(GenericErrorHelper.type());
    request.invoke();
    Exception ex = request.env().exception();
    if (null != ex)
    {
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        Throwable cause = uuex.getCause();
        // Each branch tests TypeCode equality, and the first match extracts and throws that
        // exception, so exactly one typed exception leaves per failure.
        if (uuex.except.type().equals(NoLockHelper.type()))
        {
          NoLock _ex = NoLockHelper.extract(uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        else if (uuex.except.type().equals(InvalidPasswordHelper.type()))
        {
          InvalidPassword _ex = InvalidPasswordHelper.extract(uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        else if (uuex.except.type().equals(OpenMemberHelper.type()))
        {
          OpenMember _ex = OpenMemberHelper.extract(uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        else if (uuex.except.type().equals(NoMemberHelper.type()))
        {
          NoMember _ex = NoMemberHelper.extract(uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        else if (uuex.except.type().equals(InvalidNameHelper.type()))
        {
          InvalidName _ex = InvalidNameHelper.extract(uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        else if (uuex.except.type().equals(GenericErrorHelper.type()))
        {
          GenericError _ex = GenericErrorHelper.extract(uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        else
          throw (SystemException)ex;
      }
      throw (SystemException)ex;
    }
  }

  @Override
  public void RenameMember(String OldName, String OldType, String NewName, String NewType) throws GenericError
  {
    // Four in strings, old name and type then new name and type; unlike DeleteMember, only
    // GenericError is registered as a user exception.
    Request request = _request("RenameMember");
    request.add_in_arg().insert_string(OldName);
    request.add_in_arg().insert_string(OldType);
    request.add_in_arg().insert_string(NewName);
    request.add_in_arg().insert_string(NewType);
    request.exceptions().add(GenericErrorHelper.type());
    request.invoke();
    Exception ex = request.env().exception();
    if (null != ex)
    {
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        Throwable cause = uuex.getCause();
        if (uuex.except.type().equals(GenericErrorHelper.type()))
        {
          GenericError _ex = GenericErrorHelper.extract(uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        else
          throw (SystemException)ex;
      }
      throw (SystemException)ex;
    }
  }

  @Override
  public void ListDataSets(StringSeqHolder Names) throws GenericError
  {
    // No in arguments; the only result is the out sequence of names.
    Request request = _request("ListDataSets");
    Any AnyNames = request.add_out_arg();
    AnyNames.type(StringSeqHelper.type());
    request.exceptions().add(GenericErrorHelper.type());
    request.invoke();
    Exception ex = request.env().exception();
    if (null != ex)
    {
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        Throwable cause = uuex.getCause();
        if (uuex.except.type().equals(GenericErrorHelper.type()))
        {
          GenericError _ex = GenericErrorHelper.extract(uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        else
          throw (SystemException)ex;
      }
      throw (SystemException)ex;
    }
    // Names is filled only when the call succeeds.
    Names.value = StringSeqHelper.extract(AnyNames);
  }

  @Override
  public IDataSet OpenDataSet(int OpenMode, String Name, String Password, String[] Options, StringHolder Engine, StringHolder Path, DateTimeHolder Created, DateTimeHolder Last_Modified, IntHolder ObservationCount, StringHolder DSType, IntHolder VariableCount, IntHolder PageBytes, IntHolder PageCount, IntHolder PageFlags) throws InvalidPassword, NoMember, GenericError
  {
    // Combines a return value with 4 in and 10 out arguments; set_return_type must precede invoke
    // so the IDataSet reference is decoded.
    Request request = _request("OpenDataSet");
    request.set_return_type(IDataSetHelper.type());
    // OpenMode travels as a 32-bit IDL long.
    request.add_in_arg().insert_long(OpenMode);
    request.add_in_arg().insert_string(Name);
    request.add_in_arg().insert_string(Password);
    // Options is sent as a string sequence through its helper.
    StringSeqHelper.insert(request.add_in_arg(), Options);
    Any AnyEngine = request.add_out_arg();
    AnyEngine.type(_orb().get_primitive_tc(TCKind.tk_string));
    Any AnyPath = request.add_out_arg();
    AnyPath.type(_orb().get_primitive_tc(TCKind.tk_string));
    // The two timestamps use the DateTime helper type, so they come back as DateTime values rather
    // than primitives.
    Any AnyCreated = request.add_out_arg();
    AnyCreated.type(DateTimeHelper.type());
    Any AnyLast_Modified = request.add_out_arg();
    AnyLast_Modified.type(DateTimeHelper.type());
    Any AnyObservationCount = request.add_out_arg();
    AnyObservationCount.type(_orb().get_primitive_tc(TCKind.tk_long));
    Any AnyDSType = request.add_out_arg();
    AnyDSType.type(_orb().get_primitive_tc(TCKind.tk_string));
    Any AnyVariableCount = request.add_out_arg();
    AnyVariableCount.type(_orb().get_primitive_tc(TCKind.tk_long));
    Any AnyPageBytes = request.add_out_arg();
    AnyPageBytes.type(_orb().get_primitive_tc(TCKind.tk_long));
    Any AnyPageCount = request.add_out_arg();
    AnyPageCount.type(_orb().get_primitive_tc(TCKind.tk_long));
    Any AnyPageFlags = request.add_out_arg();
    AnyPageFlags.type(_orb().get_primitive_tc(TCKind.tk_long));
    request.exceptions().add(InvalidPasswordHelper.type());
    request.exceptions().add(NoMemberHelper.type());
    request.exceptions().add(GenericErrorHelper.type());
    request.invoke();
    Exception ex = request.env().exception();
    if (null != ex)
    {
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        Throwable cause = uuex.getCause();
        if (uuex.except.type().equals(InvalidPasswordHelper.type()))
        {
          InvalidPassword _ex = InvalidPasswordHelper.extract(uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        else if (uuex.except.type().equals(NoMemberHelper.type()))
        {
          NoMember _ex = NoMemberHelper.extract(uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        else if (uuex.except.type().equals(GenericErrorHelper.type()))
        {
          GenericError _ex = GenericErrorHelper.extract(uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        else
          throw (SystemException)ex;
      }
      throw (SystemException)ex;
    }
    // Out values are read in the order they were added; each extract call must match the TypeCode
    // set on its Any.
    Engine.value = AnyEngine.extract_string();
    Path.value = AnyPath.extract_string();
    Created.value = DateTimeHelper.extract(AnyCreated);
    Last_Modified.value = DateTimeHelper.extract(AnyLast_Modified);
    // The five counts and flags arrive as IDL longs and land in IntHolders as Java ints.
    ObservationCount.value = AnyObservationCount.extract_long();
    DSType.value = AnyDSType.extract_string();
    VariableCount.value = AnyVariableCount.extract_long();
    PageBytes.value = AnyPageBytes.extract_long();
    PageCount.value = AnyPageCount.extract_long();
    PageFlags.value = AnyPageFlags.extract_long();
    // The data set reference is extracted last, after every holder is filled.
    return IDataSetHelper.extract(request.return_value());
  }

  @Override
  public IDataSet CreateDataSet(int CreateMode, String Name, String Password, String Description, String[] VariableNames, String[] FormatNames, int[] VariableTypes, int[] VariableLengths, String[] VariableLabels, short[] VariableInOuts, short[] IndexLevels, String[] IndexLabels, short[] IndexOptions, short[] SortInfo, IntHolder DataSetId) throws NoReplace, GenericError
  {
    // Sends 14 in arguments and one out argument, with IDataSet as the return type.
    Request request = _request("CreateDataSet");
    request.set_return_type(IDataSetHelper.type());
    request.add_in_arg().insert_long(CreateMode);
    request.add_in_arg().insert_string(Name);
    request.add_in_arg().insert_string(Password);
    request.add_in_arg().insert_string(Description);
    // The variable and index arrays go as separate sequences; the stub does not check that their
    // lengths agree.
    StringSeqHelper.insert(request.add_in_arg(), VariableNames);
    StringSeqHelper.insert(request.add_in_arg(), FormatNames);
    LongSeqHelper.insert(request.add_in_arg(), VariableTypes);
    LongSeqHelper.insert(request.add_in_arg(), VariableLengths);
    StringSeqHelper.insert(request.add_in_arg(), VariableLabels);
    // These four arrays are short sequences, 16-bit IDL shorts mapped to Java short.
    ShortSeqHelper.insert(request.add_in_arg(), VariableInOuts);
    ShortSeqHelper.insert(request.add_in_arg(), IndexLevels);
    StringSeqHelper.insert(request.add_in_arg(), IndexLabels);
    ShortSeqHelper.insert(request.add_in_arg(), IndexOptions);
    ShortSeqHelper.insert(request.add_in_arg(), SortInfo);
    // The single out value, DataSetId, is decoded as a 32-bit long.
    Any AnyDataSetId = request.add_out_arg();
    AnyDataSetId.type(_orb().get_primitive_tc(TCKind.tk_long));
    // Only NoReplace and GenericError are registered as user exceptions for this operation.
    request.exceptions().add(NoReplaceHelper.type());
    request.exceptions().add(GenericErrorHelper.type());
    request.invoke();
    Exception ex = request.env().exception();
    if (null != ex)
    {
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        Throwable cause = uuex.getCause();
        if (uuex.except.type().equals(NoReplaceHelper.type()))
        {
          NoReplace _ex = NoReplaceHelper.extract(uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        else if (uuex.except.type().equals(GenericErrorHelper.type()))
        {
          GenericError _ex = GenericErrorHelper.extract(uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        else
          throw (SystemException)ex;
      }
      throw (SystemException)ex;
    }
    // DataSetId is set only on success, just before the new data set reference is returned.
    DataSetId.value = AnyDataSetId.extract_long();
    return IDataSetHelper.extract(request.return_value());
  }

}
