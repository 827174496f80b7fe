/*
 * Client-side proxy for the remote ILanguageService, built on CORBA dynamic invocation. Attribute
 * getters and setters map to "_get_" and "_set_" operations that can fail only with system
 * exceptions, while Submit, SubmitLines, the four flush methods and the no-argument control calls
 * register GenericError and rethrow it as that checked exception. Each call is synchronous and
 * self-contained: a fresh Request is built, invoked and decoded, and the stub keeps no state
 * between calls besides its repository id list. Results come back either as the return value or
 * through caller-supplied holders filled after a successful reply.
 */
package com.ralnoro.iom.SAS;

import com.ralnoro.iom.SAS.ILanguageServicePackage.CarriageControlSeqHelper;
import com.ralnoro.iom.SAS.ILanguageServicePackage.CarriageControlSeqHolder;
import com.ralnoro.iom.SAS.ILanguageServicePackage.LineTypeSeqHelper;
import com.ralnoro.iom.SAS.ILanguageServicePackage.LineTypeSeqHolder;
import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.GenericErrorHelper;
import com.ralnoro.iom.SASIOMDefs.StringSeqHelper;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;

import org.omg.CORBA.Any;
import org.omg.CORBA.Request;
import org.omg.CORBA.UnknownUserException;

/**
 * ILanguageService Interface provides access to base SAS programming language support.
 */

public class _portable_stub_ILanguageService 
	extends org.omg.CORBA.portable.ObjectImpl
	implements ILanguageService
{

	//
	// Read-only attribute Parent of type IWorkspace.
	//
	/**   
	 * Read-only Parent property. Reference to the parent object.	
	 */
	public IWorkspace Parent()
	{
		// The parent reference is decoded with IWorkspaceHelper, so its typecode must be set as
		// the return type before invoke.
		Request r = _request("_get_Parent");
		r.set_return_type(IWorkspaceHelper.type());
		r.invoke();
		if (r.env().exception() != null)
			throw (org.omg.CORBA.SystemException)r.env().exception();
		IWorkspace ret = IWorkspaceHelper.extract( r.return_value() );
		return ret;
	}
    
	//
	// Attribute Async of type boolean.
	//
	/**   
	 * Gets or sets whether the Submit and SubmitLines methods return immediately.
	 */
	public boolean Async()
	{
		// Boolean attributes are read through "_get_" operations whose reply is decoded with the
		// primitive tk_boolean typecode.
		Request r = _request("_get_Async");
		r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean));
		r.invoke();
		if (r.env().exception() != null)
			throw (org.omg.CORBA.SystemException)r.env().exception();
		boolean ret = r.return_value().extract_boolean();
		return ret;
	}
	public void Async( boolean attrtype )
	{
		// A write is the "_set_" operation with the new value as its single in argument; no return
		// type is set, so the reply carries only success or an exception.
		Request r = _request("_set_Async");
		Any arg = r.add_in_arg();
		arg.insert_boolean( attrtype );
		r.invoke();
		if (r.env().exception() != null)
			throw (org.omg.CORBA.SystemException)r.env().exception();
	}
    
	//
	// Attribute SuspendOnError of type boolean.
	//
	/**   
	 * Gets or sets whether the logical thread of execution should suspend or not when an error is encountered in the code passed to Submit or SubmitLines.	
	 */
	public boolean SuspendOnError()
	{
		Request r = _request("_get_SuspendOnError");
		r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean));
		r.invoke();
		if (r.env().exception() != null)
			throw (org.omg.CORBA.SystemException)r.env().exception();
		boolean ret = r.return_value().extract_boolean();
		return ret;
	}
	public void SuspendOnError( boolean attrtype )
	{
		// Same setter shape as Async; only the operation name differs, and that string alone
		// selects which remote attribute changes.
		Request r = _request("_set_SuspendOnError");
		Any arg = r.add_in_arg();
		arg.insert_boolean( attrtype );
		r.invoke();
		if (r.env().exception() != null)
			throw (org.omg.CORBA.SystemException)r.env().exception();
	}
    
	//
	// Attribute InsertLineType of type boolean.
	//
	/**   
	 * Gets or sets whether line-type information is inserted in the returned SAS log and output.
	 */
	public boolean InsertLineType()
	{
		Request r = _request("_get_InsertLineType");
		r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean));
		r.invoke();
		if (r.env().exception() != null)
			throw (org.omg.CORBA.SystemException)r.env().exception();
		boolean ret = r.return_value().extract_boolean();
		return ret;
	}
	public void InsertLineType( boolean attrtype )
	{
		Request r = _request("_set_InsertLineType");
		Any arg = r.add_in_arg();
		arg.insert_boolean( attrtype );
		r.invoke();
		if (r.env().exception() != null)
			throw (org.omg.CORBA.SystemException)r.env().exception();
	}
    
	//
	// Attribute ANSICarriageControl of type boolean.
	//
	/**   
	 * Gets or sets whether the carriage-control characters returned by the interface use ANSI or machine-specific representations of the carriage-control characters.
	 */
	public boolean ANSICarriageControl()
	{
		Request r = _request("_get_ANSICarriageControl");
		r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean));
		r.invoke();
		if (r.env().exception() != null)
			throw (org.omg.CORBA.SystemException)r.env().exception();
		boolean ret = r.return_value().extract_boolean();
		return ret;
	}
	public void ANSICarriageControl( boolean attrtype )
	{
		Request r = _request("_set_ANSICarriageControl");
		Any arg = r.add_in_arg();
		arg.insert_boolean( attrtype );
		r.invoke();
		if (r.env().exception() != null)
			throw (org.omg.CORBA.SystemException)r.env().exception();
	}
    
	//
	// Attribute LineSeparator of type string.
	//
	/**   
	 * Gets or sets the line separator contained in the lines returned by the FlushLog and FlushList methods.
	 */
	public String LineSeparator()
	{
		Request r = _request("_get_LineSeparator");
		r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
		r.invoke();
		if (r.env().exception() != null)
			throw (org.omg.CORBA.SystemException)r.env().exception();
		String ret = r.return_value().extract_string();
		return ret;
	}
	/**
	 * The string value is inserted as an IDL string; the stub passes it through without checking
	 * its content.
	 */
	public void LineSeparator( String attrtype )
	{
		Request r = _request("_set_LineSeparator");
		Any arg = r.add_in_arg();
		arg.insert_string( attrtype );
		r.invoke();
		if (r.env().exception() != null)
			throw (org.omg.CORBA.SystemException)r.env().exception();
	}
    
	//
	// Read-only attribute StoredProcessService of type IStoredProcessService.
	//
	/**   
	 * Read-only StoredProcessService property. Returns the IStoredProcessService instance for running stored processes.	
	 */
	public IStoredProcessService StoredProcessService()
	{
		// The service reference is decoded through IStoredProcessServiceHelper rather than as a
		// plain object reference, so callers get the typed interface directly.
		Request r = _request("_get_StoredProcessService");
		r.set_return_type(IStoredProcessServiceHelper.type());
		r.invoke();
		if (r.env().exception() != null)
			throw (org.omg.CORBA.SystemException)r.env().exception();
		IStoredProcessService ret = IStoredProcessServiceHelper.extract( r.return_value() );
		return ret;
	}
    
	//
	// Method Submit
	//
	public void Submit (String code)
		throws GenericError
	{
		// The whole program text goes as one in string; when the call returns is decided by the
		// remote side, not by this stub.
		Request r = _request("Submit");
		Any _code = r.add_in_arg();
		_code.insert_string(code);
		// Registering GenericError's typecode is what lets a server error arrive as a decodable
		// UnknownUserException instead of an opaque failure.
		r.exceptions().add(GenericErrorHelper.type());
		r.invoke();
		if (r.env().exception() != null)
		{
			Exception ex = r.env().exception();
			if (ex instanceof UnknownUserException)
			{
				UnknownUserException eu = (UnknownUserException)ex;
				Throwable cause = eu.getCause();
				// Only a matching typecode is extracted as GenericError; any other user exception
				// drops to the cast below.
				if (eu.except.type().equals(GenericErrorHelper.type()))
				{
					GenericError e = GenericErrorHelper.extract(eu.except);
					// initCause carries over the cause of the UnknownUserException, so the wrapped
					// failure stays visible in the stack trace of the rethrown GenericError.
					e.initCause(cause);
					throw e;
				}
			}
			// Any exception that is not a registered GenericError, including an unrecognised user
			// exception, is assumed to be a system exception.
			throw (org.omg.CORBA.SystemException)ex;
		}
	}
	//
	// Method SubmitLines
	//
	public void SubmitLines (String[] code)
		throws GenericError
	{
		Request r = _request("SubmitLines");
		Any _code = r.add_in_arg();
		// StringSeqHelper encodes the array as an IDL sequence of strings, one element per
		// submitted line, instead of a single joined string as Submit sends.
		StringSeqHelper.insert(_code, code);
		r.exceptions().add(GenericErrorHelper.type());
		r.invoke();
		if (r.env().exception() != null)
		{
			Exception ex = r.env().exception();
			if (ex instanceof UnknownUserException)
			{
				UnknownUserException eu = (UnknownUserException)ex;
				Throwable cause = eu.getCause();
				if (eu.except.type().equals(GenericErrorHelper.type()))
				{
					GenericError e = GenericErrorHelper.extract(eu.except);
					e.initCause(cause);
					throw e;
				}
			}
			throw (org.omg.CORBA.SystemException)ex;
		}
	}
	//
	// Method FlushLog
	//
	public String FlushLog (int maxLines)
		throws GenericError
	{
		Request r = _request("FlushLog");
		r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
		Any _maxLines = r.add_in_arg();
		// IDL long is 32 bits like Java int, so maxLines passes unchanged; zero or negative values
		// are not checked here and their meaning is left to the server.
		_maxLines.insert_long(maxLines);
		r.exceptions().add(GenericErrorHelper.type());
		r.invoke();
		if (r.env().exception() != null)
		{
			Exception ex = r.env().exception();
			if (ex instanceof UnknownUserException)
			{
				UnknownUserException eu = (UnknownUserException)ex;
				Throwable cause = eu.getCause();
				if (eu.except.type().equals(GenericErrorHelper.type()))
				{
					GenericError e = GenericErrorHelper.extract(eu.except);
					e.initCause(cause);
					throw e;
				}
			}
			throw (org.omg.CORBA.SystemException)ex;
		}
		// The log text comes back as the single string return value; no out arguments are used.
		String ret = r.return_value().extract_string();
		return ret;
	}
	//
	// Method FlushLogLines
	//
	public void FlushLogLines (int maxLines , CarriageControlSeqHolder carriageControl , LineTypeSeqHolder lineType , StringSeqHolder line)
		throws GenericError
	{
		Request r = _request("FlushLogLines");
		Any _maxLines = r.add_in_arg();
		_maxLines.insert_long(maxLines);
		// Three out sequences follow the in argument; their add order must match the remote
		// signature or the decoded typecodes would not line up.
		Any _carriageControl = r.add_out_arg();
		_carriageControl.type(CarriageControlSeqHelper.type());
		Any _lineType = r.add_out_arg();
		_lineType.type(LineTypeSeqHelper.type());
		Any _line = r.add_out_arg();
		_line.type(StringSeqHelper.type());
		r.exceptions().add(GenericErrorHelper.type());
		r.invoke();
		if (r.env().exception() != null)
		{
			Exception ex = r.env().exception();
			if (ex instanceof UnknownUserException)
			{
				UnknownUserException eu = (UnknownUserException)ex;
				Throwable cause = eu.getCause();
				if (eu.except.type().equals(GenericErrorHelper.type()))
				{
					GenericError e = GenericErrorHelper.extract(eu.except);
					e.initCause(cause);
					throw e;
				}
			}
			throw (org.omg.CORBA.SystemException)ex;
		}
		// All three holders are filled only after the reply succeeded; the stub does not check
		// that the sequences have equal lengths.
		carriageControl.value = CarriageControlSeqHelper.extract( _carriageControl );
		lineType.value = LineTypeSeqHelper.extract( _lineType );
		line.value = StringSeqHelper.extract( _line );
	}
	//
	// Method FlushList
	//
	public String FlushList (int maxLines)
		throws GenericError
	{
		Request r = _request("FlushList");
		// Same request shape as FlushLog, but the "FlushList" operation reads the listing output
		// instead of the log.
		r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
		Any _maxLines = r.add_in_arg();
		_maxLines.insert_long(maxLines);
		r.exceptions().add(GenericErrorHelper.type());
		r.invoke();
		if (r.env().exception() != null)
		{
			Exception ex = r.env().exception();
			if (ex instanceof UnknownUserException)
			{
				UnknownUserException eu = (UnknownUserException)ex;
				Throwable cause = eu.getCause();
				if (eu.except.type().equals(GenericErrorHelper.type()))
				{
					GenericError e = GenericErrorHelper.extract(eu.except);
					e.initCause(cause);
					throw e;
				}
			}
			throw (org.omg.CORBA.SystemException)ex;
		}
		String ret = r.return_value().extract_string();
		return ret;
	}
	//
	// Method FlushListLines
	//
	public void FlushListLines (int maxLines , CarriageControlSeqHolder carriageControl , LineTypeSeqHolder lineType , StringSeqHolder line)
		throws GenericError
	{
		// Mirrors FlushLogLines exactly except for the operation name, returning the listing as
		// carriage-control, line-type and text sequences.
		Request r = _request("FlushListLines");
		Any _maxLines = r.add_in_arg();
		_maxLines.insert_long(maxLines);
		Any _carriageControl = r.add_out_arg();
		_carriageControl.type(CarriageControlSeqHelper.type());
		Any _lineType = r.add_out_arg();
		_lineType.type(LineTypeSeqHelper.type());
		Any _line = r.add_out_arg();
		_line.type(StringSeqHelper.type());
		r.exceptions().add(GenericErrorHelper.type());
		r.invoke();
		if (r.env().exception() != null)
		{
			Exception ex = r.env().exception();
			if (ex instanceof UnknownUserException)
			{
				UnknownUserException eu = (UnknownUserException)ex;
				Throwable cause = eu.getCause();
				if (eu.except.type().equals(GenericErrorHelper.type()))
				{
					GenericError e = GenericErrorHelper.extract(eu.except);
					e.initCause(cause);
					throw e;
				}
			}
			throw (org.omg.CORBA.SystemException)ex;
		}
		carriageControl.value = CarriageControlSeqHelper.extract( _carriageControl );
		lineType.value = LineTypeSeqHelper.extract( _lineType );
		line.value = StringSeqHelper.extract( _line );
	}
	//
	// Method ResetLogLineNumbers
	//
	public void ResetLogLineNumbers ()
		throws GenericError
	{
		// A call with no arguments and no return value: the only outcome is normal completion,
		// GenericError, or a system exception.
		Request r = _request("ResetLogLineNumbers");
		r.exceptions().add(GenericErrorHelper.type());
		r.invoke();
		if (r.env().exception() != null)
		{
			Exception ex = r.env().exception();
			if (ex instanceof UnknownUserException)
			{
				UnknownUserException eu = (UnknownUserException)ex;
				Throwable cause = eu.getCause();
				if (eu.except.type().equals(GenericErrorHelper.type()))
				{
					GenericError e = GenericErrorHelper.extract(eu.except);
					e.initCause(cause);
					throw e;
				}
			}
			throw (org.omg.CORBA.SystemException)ex;
		}
	}
	//
	// Method Continue
	//
	public void Continue ()
		throws GenericError
	{
		// Same no-argument shape as ResetLogLineNumbers; only the "Continue" operation name sets
		// it apart.
		Request r = _request("Continue");
		r.exceptions().add(GenericErrorHelper.type());
		r.invoke();
		if (r.env().exception() != null)
		{
			Exception ex = r.env().exception();
			if (ex instanceof UnknownUserException)
			{
				UnknownUserException eu = (UnknownUserException)ex;
				Throwable cause = eu.getCause();
				if (eu.except.type().equals(GenericErrorHelper.type()))
				{
					GenericError e = GenericErrorHelper.extract(eu.except);
					e.initCause(cause);
					throw e;
				}
			}
			throw (org.omg.CORBA.SystemException)ex;
		}
	}
	//
	// Method Reset
	//
	public void Reset ()
		throws GenericError
	{
		// Same no-argument shape; only the "Reset" operation name sets it apart.
		Request r = _request("Reset");
		r.exceptions().add(GenericErrorHelper.type());
		r.invoke();
		if (r.env().exception() != null)
		{
			Exception ex = r.env().exception();
			if (ex instanceof UnknownUserException)
			{
				UnknownUserException eu = (UnknownUserException)ex;
				Throwable cause = eu.getCause();
				if (eu.except.type().equals(GenericErrorHelper.type()))
				{
					GenericError e = GenericErrorHelper.extract(eu.except);
					e.initCause(cause);
					throw e;
				}
			}
			throw (org.omg.CORBA.SystemException)ex;
		}
	}
	//
	// Method Cancel
	//
	public void Cancel ()
		throws GenericError
	{
		// Same no-argument shape; only the "Cancel" operation name sets it apart.
		Request r = _request("Cancel");
		r.exceptions().add(GenericErrorHelper.type());
		r.invoke();
		if (r.env().exception() != null)
		{
			Exception ex = r.env().exception();
			if (ex instanceof UnknownUserException)
			{
				UnknownUserException eu = (UnknownUserException)ex;
				Throwable cause = eu.getCause();
				if (eu.except.type().equals(GenericErrorHelper.type()))
				{
					GenericError e = GenericErrorHelper.extract(eu.except);
					e.initCause(cause);
					throw e;
				}
			}
			throw (org.omg.CORBA.SystemException)ex;
		}
	}
	/**
	 * Single repository id used by ObjectImpl's interface checks through _ids().
	 */
	private static String[] __ids = {
			ILanguageServiceHelper.id(),
	};
	public String[] _ids() { return __ids; }
}
