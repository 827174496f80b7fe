/*
 * Adds two remote operations, DeleteMember_2 and RenameMember_2, to the inherited ILibref proxy,
 * so one object answers both the inherited calls and these. Both use the parent's
 * dynamic-invocation pattern: in arguments in signature order, nine registered user exceptions, a
 * synchronous invoke, then translation of any failure into a typed exception. Neither has out
 * arguments or a return value, so a normal return means the server reported success. The static id
 * list and the _ids override make the stub advertise both interfaces.
 */
package com.ralnoro.iom.SAS;

import com.ralnoro.iom.SAS.ILibrefPackage.InvalidName;
import com.ralnoro.iom.SAS.ILibrefPackage.InvalidNameHelper;
import com.ralnoro.iom.SAS.ILibrefPackage.NoMember;
import com.ralnoro.iom.SAS.ILibrefPackage.NoMemberHelper;
import com.ralnoro.iom.SAS.ILibrefPackage.OpenMember;
import com.ralnoro.iom.SAS.ILibrefPackage.OpenMemberHelper;
import com.ralnoro.iom.SAS.ILibref_1_1Package.InUse;
import com.ralnoro.iom.SAS.ILibref_1_1Package.InUseHelper;
import com.ralnoro.iom.SAS.ILibref_1_1Package.NoWrite;
import com.ralnoro.iom.SAS.ILibref_1_1Package.NoWriteHelper;

import org.omg.CORBA.Request;
import org.omg.CORBA.SystemException;

public class _portable_stub_ILibref_1_1 extends _portable_stub_ILibref implements ILibref_1_1
{
  /**
   * Hides the parent's field; ILibref_1_1 comes first, followed by the ILibref interface it
   * extends.
   */
  private static String[] __ids =
  {
    ILibref_1_1Helper.id(),
    ILibrefHelper.id(),
  };

  /**
   * Needed because the inherited _ids returns the parent's array, which names only ILibref.
   */
  @Override
  public String[] _ids()
  {
    return __ids;
  }

  /**
   * Same three arguments as DeleteMember, but NotAuthorized, NoWrite and InUse are registered and
   * declared on top of the parent's six exceptions.
   */
  public void DeleteMember_2(String Name, String Type, String Password) throws NoLock, InvalidPassword, NotAuthorized, OpenMember, NoMember, InvalidName, NoWrite, InUse, com.ralnoro.iom.SASIOMDefs.GenericError
  {
    Request request = _request("DeleteMember_2");
    request.add_in_arg().insert_string(Name);
    request.add_in_arg().insert_string(Type);
    request.add_in_arg().insert_string(Password);
    request.exceptions().add(NoLockHelper.type());
    request.exceptions().add(InvalidPasswordHelper.type());
    request.exceptions().add(NotAuthorizedHelper.type());
    request.exceptions().add(OpenMemberHelper.type());
    request.exceptions().add(NoMemberHelper.type());
    request.exceptions().add(InvalidNameHelper.type());
    request.exceptions().add(NoWriteHelper.type());
    request.exceptions().add(InUseHelper.type());
    // GenericError is written fully qualified because it is not imported in this file.
    request.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());
    request.invoke();
    Exception ex = request.env().exception();
    if (null != ex)
    {
      // Declared user exceptions arrive wrapped in UnknownUserException; the wrapped Any's
      // TypeCode picks which typed exception is extracted and thrown.
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        // The wrapper's cause is copied onto each rebuilt exception so the chain is kept.
        Throwable cause = uuex.getCause();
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
        else if (uuex.except.type().equals(NotAuthorizedHelper.type()))
        {
          NotAuthorized _ex = NotAuthorizedHelper.extract(uuex.except);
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
        else if (uuex.except.type().equals(NoWriteHelper.type()))
        {
          NoWrite _ex = NoWriteHelper.extract(uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        else if (uuex.except.type().equals(InUseHelper.type()))
        {
          InUse _ex = InUseHelper.extract(uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        else if (uuex.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type()))
        {
          com.ralnoro.iom.SASIOMDefs.GenericError _ex = com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.extract(uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        else
          throw (SystemException)ex;
      }
      throw (SystemException)ex;
    }
  }

  public void RenameMember_2(String OldName, String OldType, String NewName, String NewType) throws NoLock, InvalidPassword, NotAuthorized, OpenMember, NoMember, InvalidName, NoWrite, InUse, com.ralnoro.iom.SASIOMDefs.GenericError
  {
    // Arguments go in the order old name, old type, new name, new type, matching the remote
    // signature.
    Request request = _request("RenameMember_2");
    request.add_in_arg().insert_string(OldName);
    request.add_in_arg().insert_string(OldType);
    request.add_in_arg().insert_string(NewName);
    request.add_in_arg().insert_string(NewType);
    // Where the parent's RenameMember registers only GenericError, this operation registers the
    // same nine exceptions as DeleteMember_2.
    request.exceptions().add(NoLockHelper.type());
    request.exceptions().add(InvalidPasswordHelper.type());
    request.exceptions().add(NotAuthorizedHelper.type());
    request.exceptions().add(OpenMemberHelper.type());
    request.exceptions().add(NoMemberHelper.type());
    request.exceptions().add(InvalidNameHelper.type());
    request.exceptions().add(NoWriteHelper.type());
    request.exceptions().add(InUseHelper.type());
    request.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());
    request.invoke();
    Exception ex = request.env().exception();
    if (null != ex)
    {
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        // Each matching branch below carries this cause over to the exception it throws.
        Throwable cause = uuex.getCause();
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
        else if (uuex.except.type().equals(NotAuthorizedHelper.type()))
        {
          NotAuthorized _ex = NotAuthorizedHelper.extract(uuex.except);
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
        else if (uuex.except.type().equals(NoWriteHelper.type()))
        {
          NoWrite _ex = NoWriteHelper.extract(uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        else if (uuex.except.type().equals(InUseHelper.type()))
        {
          InUse _ex = InUseHelper.extract(uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        else if (uuex.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type()))
        {
          com.ralnoro.iom.SASIOMDefs.GenericError _ex = com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.extract(uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        else
          throw (SystemException)ex;
      }
      throw (SystemException)ex;
    }
  }

}
