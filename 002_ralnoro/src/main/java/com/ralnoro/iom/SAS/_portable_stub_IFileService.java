/*
 * Client-side stub that turns each IFileService call into a dynamic CORBA request on the remote
 * object. Each method names the operation and adds the in-arguments as Anys. It then declares
 * typed slots for the out-arguments, lists the user exceptions the operation may raise, and
 * invokes the request synchronously. Afterwards it checks the request environment: a reported user
 * exception is turned back into its typed Java exception by matching the typecode of the
 * exception's Any, and otherwise the out values are copied into the caller's holders and any
 * return value is extracted. Each call builds its own Request, so calls share no per-call state.
 */
package com.ralnoro.iom.SAS;

import com.ralnoro.iom.SAS.IFileServicePackage.AssignmentContextSeqHelper;
import com.ralnoro.iom.SAS.IFileServicePackage.AssignmentContextSeqHolder;
import com.ralnoro.iom.SAS.IFileServicePackage.ListFilesMode;
import com.ralnoro.iom.SAS.IFileServicePackage.ListFilesModeHelper;
import com.ralnoro.iom.SAS.IFileServicePackage.TypeCategorySeqHelper;
import com.ralnoro.iom.SAS.IFileServicePackage.TypeCategorySeqHolder;
import com.ralnoro.iom.SASIOMDefs.BooleanSeqHelper;
import com.ralnoro.iom.SASIOMDefs.DateTimeSeqHelper;
import com.ralnoro.iom.SASIOMDefs.DateTimeSeqHolder;
import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.GenericErrorHelper;
import com.ralnoro.iom.SASIOMDefs.LongSeqHelper;
import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHelper;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;

import org.omg.CORBA.Any;
import org.omg.CORBA.Request;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.UnknownUserException;
import org.omg.CORBA.portable.ObjectImpl;

public class _portable_stub_IFileService extends ObjectImpl
		implements
			IFileService {
	/**
	 * Repository ids this stub reports through _ids; the single entry comes from
	 * IFileServiceHelper.
	 */
	private static String[] __ids = {IFileServiceHelper.id()};

	/**
	 * Returns the shared static array itself rather than a copy.
	 */
	public String[] _ids() {
		return __ids;
	}

	/**
	 * Reads the Parent attribute. CORBA maps an attribute read to an operation named "_get_" plus
	 * the attribute name, so the request carries no arguments and only a return type. No user
	 * exceptions are registered, so any exception in the environment is rethrown through a
	 * SystemException cast.
	 */
	public IWorkspace Parent() {
		// read-only attribute: Parent
		Request _request = _request("_get_Parent");
		// The return typecode must be set before invoke so the ORB can unmarshal the reply into
		// the Any that is read below.
		_request.set_return_type(IWorkspaceHelper.type());
		_request.invoke();

		// The code reads failures from the request's environment after invoke, so the environment
		// must be checked before the result is used.
		Exception _ex = _request.env().exception();
		if (_ex != null) {
			throw (SystemException) _ex;
		}

		Any _result = _request.return_value();
		return IWorkspaceHelper.extract(_result);
	}

	/**
	 * Lists a remote folder. Folder, mode and the boolean info mask go in as in-arguments, and
	 * seven out-arguments come back. The out values are written into the caller's holders only
	 * after a successful call. If InvalidFieldMask or GenericError is raised, the typed exception
	 * is thrown and no holder is touched.
	 */
	public void ListFiles(String folder, ListFilesMode mode, boolean[] info,
			StringHolder directory, StringSeqHolder entries,
			StringSeqHolder fullNames,
			TypeCategorySeqHolder typeandCategorySet, LongSeqHolder sizes,
			DateTimeSeqHolder dates, StringSeqHolder attributes)
			throws InvalidFieldMask, GenericError {
		Request _request = this._request("ListFiles");

		// process the IN parameters
		_request.add_in_arg().insert_string(folder);
		// Arguments are positional: the order of the add_in_arg and add_out_arg calls must match
		// the operation's parameter order, or values land in the wrong parameters.
		ListFilesModeHelper.insert(_request.add_in_arg(), mode);
		BooleanSeqHelper.insert(_request.add_in_arg(), info);

		// process the OUT parameters; must use the
		// _request.add_out_arg() or _request.add_inout_arg()
		// methods to set the values
		Any _anyDirectory = _request.add_out_arg();
		// Each out slot gets its typecode before invoke so the ORB can decode the reply into it.
		// The string slot uses the ORB's primitive string typecode, and the sequences use their
		// helpers' typecodes.
		_anyDirectory.type(_orb().get_primitive_tc(TCKind.tk_string));
		Any _anyEntries = _request.add_out_arg();
		_anyEntries.type(StringSeqHelper.type());
		Any _anyFullNames = _request.add_out_arg();
		_anyFullNames.type(StringSeqHelper.type());
		Any _anyTypeandCategorySet = _request.add_out_arg();
		_anyTypeandCategorySet.type(TypeCategorySeqHelper.type());
		Any _anySizes = _request.add_out_arg();
		_anySizes.type(LongSeqHelper.type());
		Any _anyDates = _request.add_out_arg();
		_anyDates.type(DateTimeSeqHelper.type());
		Any _anyAttributes = _request.add_out_arg();
		_anyAttributes.type(StringSeqHelper.type());

		// specify the expected exceptions
		_request.exceptions().add(InvalidFieldMaskHelper.type());
		// Registering these typecodes tells the ORB which user exceptions to expect; they come
		// back wrapped in an UnknownUserException whose except field holds the exception as an
		// Any.
		_request.exceptions().add(GenericErrorHelper.type());

		_request.invoke();

		Exception _ex;
		if ((_ex = _request.env().exception()) != null) {
			if (_ex instanceof UnknownUserException) {
				UnknownUserException _userex = (UnknownUserException) _ex;
				// Keeps any cause attached to the wrapper so it can be chained onto the typed
				// exception extracted below.
				Throwable _cause = _userex.getCause();
				// Compares the wrapped Any's typecode with each expected typecode in turn; the
				// first match is extracted and thrown.
				if (_userex.except.type().equals(InvalidFieldMaskHelper.type())) {
					final InvalidFieldMask _e = (InvalidFieldMask) InvalidFieldMaskHelper
							.extract(_userex.except);
					_e.initCause(_cause);
					throw _e;
				}
				if (_userex.except.type().equals(GenericErrorHelper.type())) {
					final GenericError _e = (GenericError) GenericErrorHelper
							.extract(_userex.except);
					_e.initCause(_cause);
					throw _e;
				}
			}
			// Any exception not converted above is rethrown through a SystemException cast.
			throw (SystemException) _ex;
		}

		// extract return values from Any objects by using
		// the appropriate helper class and method.
		directory.value = _anyDirectory.extract_string();
		// Out values are read only after the exception check, because the Anys are filled from the
		// reply of a successful call.
		entries.value = StringSeqHelper.extract(_anyEntries);
		fullNames.value = StringSeqHelper.extract(_anyFullNames);
		typeandCategorySet.value = TypeCategorySeqHelper
				.extract(_anyTypeandCategorySet);
		sizes.value = LongSeqHelper.extract(_anySizes);
		dates.value = DateTimeSeqHelper.extract(_anyDates);
		attributes.value = StringSeqHelper.extract(_anyAttributes);
	}

	/**
	 * Deletes the named file; there is no return value or out-argument, so success is simply
	 * invoke finishing with no exception in the environment.
	 */
	public void DeleteFile(String fileName) throws GenericError {
		Request _request = this._request("DeleteFile");

		_request.add_in_arg().insert_string(fileName);

		_request.exceptions().add(GenericErrorHelper.type());

		_request.invoke();

		Exception _ex;
		if ((_ex = _request.env().exception()) != null) {
			if (_ex instanceof UnknownUserException) {
				UnknownUserException _userex = (UnknownUserException) _ex;
				Throwable _cause = _userex.getCause();
				// GenericError is the only user exception this operation declares, so it is the
				// single typecode checked.
				if (_userex.except.type().equals(GenericErrorHelper.type())) {
					final GenericError _e = (GenericError) GenericErrorHelper
							.extract(_userex.except);
					_e.initCause(_cause);
					throw _e;
				}
			}
			throw (SystemException) _ex;
		}
	}

	/**
	 * Sends the existing directory and the new link name in that order, and returns the string
	 * result from the reply.
	 */
	public String MakeDirectory(String existingDirectory, String newLinkName)
			throws GenericError {
		Request _request = this._request("MakeDirectory");
		// The string return typecode must be declared before invoke; return_value is read only
		// after the exception check.
		_request.set_return_type(_orb().get_primitive_tc(TCKind.tk_string));

		_request.add_in_arg().insert_string(existingDirectory);
		_request.add_in_arg().insert_string(newLinkName);

		_request.exceptions().add(GenericErrorHelper.type());

		_request.invoke();

		Exception _ex;
		if ((_ex = _request.env().exception()) != null) {
			if (_ex instanceof UnknownUserException) {
				UnknownUserException _userex = (UnknownUserException) _ex;
				Throwable _cause = _userex.getCause();
				if (_userex.except.type().equals(GenericErrorHelper.type())) {
					final GenericError _e = (GenericError) GenericErrorHelper
							.extract(_userex.except);
					_e.initCause(_cause);
					throw _e;
				}
			}
			throw (SystemException) _ex;
		}

		Any _result = _request.return_value();
		return _result.extract_string();
	}

	/**
	 * Sends oldName then newName as string in-arguments; the operation has no result and only
	 * GenericError is expected.
	 */
	public void RenameFile(String oldName, String newName) throws GenericError {
		Request _request = this._request("RenameFile");

		_request.add_in_arg().insert_string(oldName);
		_request.add_in_arg().insert_string(newName);

		_request.exceptions().add(GenericErrorHelper.type());

		_request.invoke();

		Exception _ex;
		if ((_ex = _request.env().exception()) != null) {
			if (_ex instanceof UnknownUserException) {
				UnknownUserException _userex = (UnknownUserException) _ex;
				Throwable _cause = _userex.getCause();
				if (_userex.except.type().equals(GenericErrorHelper.type())) {
					final GenericError _e = (GenericError) GenericErrorHelper
							.extract(_userex.except);
					_e.initCause(_cause);
					throw _e;
				}
			}
			throw (SystemException) _ex;
		}
	}

	/**
	 * Sends a directory and a logical name and returns the string result of the FullName
	 * operation.
	 */
	public String FullName(String directory, String logicalName)
			throws GenericError {
		Request _request = this._request("FullName");
		_request.set_return_type(_orb().get_primitive_tc(TCKind.tk_string));

		_request.add_in_arg().insert_string(directory);
		_request.add_in_arg().insert_string(logicalName);

		_request.exceptions().add(GenericErrorHelper.type());

		_request.invoke();

		Exception _ex;
		if ((_ex = _request.env().exception()) != null) {
			if (_ex instanceof UnknownUserException) {
				UnknownUserException _userex = (UnknownUserException) _ex;
				Throwable _cause = _userex.getCause();
				if (_userex.except.type().equals(GenericErrorHelper.type())) {
					final GenericError _e = (GenericError) GenericErrorHelper
							.extract(_userex.except);
					_e.initCause(_cause);
					throw _e;
				}
			}
			throw (SystemException) _ex;
		}

		Any _result = _request.return_value();
		return _result.extract_string();
	}

	/**
	 * Sends one full name and receives two string out-arguments, directory then base name. These
	 * are copied into the holders only when no exception came back.
	 */
	public void SplitName(String fullName, StringHolder directory,
			StringHolder baseName) throws GenericError {
		Request _request = this._request("SplitName");

		_request.add_in_arg().insert_string(fullName);

		// process the OUT parameters; must use the
		// _request.add_out_arg() or _request.add_inout_arg()
		// methods to set the values
		Any _anyDirectory = _request.add_out_arg();
		_anyDirectory.type(_orb().get_primitive_tc(TCKind.tk_string));
		Any _anyBaseName = _request.add_out_arg();
		_anyBaseName.type(_orb().get_primitive_tc(TCKind.tk_string));

		_request.exceptions().add(GenericErrorHelper.type());

		_request.invoke();

		Exception _ex;
		if ((_ex = _request.env().exception()) != null) {
			if (_ex instanceof UnknownUserException) {
				UnknownUserException _userex = (UnknownUserException) _ex;
				Throwable _cause = _userex.getCause();
				if (_userex.except.type().equals(GenericErrorHelper.type())) {
					final GenericError _e = (GenericError) GenericErrorHelper
							.extract(_userex.except);
					_e.initCause(_cause);
					throw _e;
				}
			}
			throw (SystemException) _ex;
		}

		// extract return values from Any objects by using
		// the appropriate helper class and method.
		directory.value = _anyDirectory.extract_string();
		baseName.value = _anyBaseName.extract_string();
	}

	/**
	 * Sends only the info mask and receives four out sequences about filerefs; like ListFiles, it
	 * can also raise InvalidFieldMask.
	 */
	public void ListFilerefs(boolean[] info, StringSeqHolder filerefs,
			AssignmentContextSeqHolder assignmentContexts,
			StringSeqHolder physicalPaths,
			StringSeqHolder assignContextIdentifiers)
			throws InvalidFieldMask, GenericError {
		Request _request = this._request("ListFilerefs");

		// The mask goes through BooleanSeqHelper because Any offers no direct insert for a boolean
		// array.
		BooleanSeqHelper.insert(_request.add_in_arg(), info);

		// process the OUT parameters; must use the
		// _request.add_out_arg() or _request.add_inout_arg()
		// methods to set the values
		Any _anyFilerefs = _request.add_out_arg();
		_anyFilerefs.type(StringSeqHelper.type());
		Any _anyAssignmentContexts = _request.add_out_arg();
		_anyAssignmentContexts.type(AssignmentContextSeqHelper.type());
		Any _anyPhysicalPaths = _request.add_out_arg();
		_anyPhysicalPaths.type(StringSeqHelper.type());
		Any _anyAssignContextIdentifiers = _request.add_out_arg();
		_anyAssignContextIdentifiers.type(StringSeqHelper.type());

		// specify the expected exceptions
		_request.exceptions().add(InvalidFieldMaskHelper.type());
		_request.exceptions().add(GenericErrorHelper.type());

		_request.invoke();

		Exception _ex;
		if ((_ex = _request.env().exception()) != null) {
			if (_ex instanceof UnknownUserException) {
				UnknownUserException _userex = (UnknownUserException) _ex;
				Throwable _cause = _userex.getCause();
				if (_userex.except.type().equals(InvalidFieldMaskHelper.type())) {
					final InvalidFieldMask _e = (InvalidFieldMask) InvalidFieldMaskHelper
							.extract(_userex.except);
					_e.initCause(_cause);
					throw _e;
				}
				if (_userex.except.type().equals(GenericErrorHelper.type())) {
					final GenericError _e = (GenericError) GenericErrorHelper
							.extract(_userex.except);
					_e.initCause(_cause);
					throw _e;
				}
			}
			throw (SystemException) _ex;
		}

		// extract return values from Any objects by using
		// the appropriate helper class and method.
		filerefs.value = StringSeqHelper.extract(_anyFilerefs);
		assignmentContexts.value = AssignmentContextSeqHelper
				.extract(_anyAssignmentContexts);
		physicalPaths.value = StringSeqHelper.extract(_anyPhysicalPaths);
		assignContextIdentifiers.value = StringSeqHelper
				.extract(_anyAssignContextIdentifiers);
	}

	/**
	 * Sends four string in-arguments and returns an IFileref object reference. It also fills the
	 * assign-context-identifier holder from the single out-argument.
	 */
	public IFileref AssignFileref(String filerefName, String accessMethod,
			String physicalPath, String entryName,
			StringHolder assignContextIdentifier) throws GenericError {
		Request _request = this._request("AssignFileref");
		// The return typecode comes from IFilerefHelper so that the same helper can extract the
		// object reference from the reply below.
		_request.set_return_type(IFilerefHelper.type());

		_request.add_in_arg().insert_string(filerefName);
		_request.add_in_arg().insert_string(accessMethod);
		_request.add_in_arg().insert_string(physicalPath);
		_request.add_in_arg().insert_string(entryName);

		// process the OUT parameters; must use the
		// _request.add_out_arg() or _request.add_inout_arg()
		// methods to set the values
		Any _anyAssignContextIdentifier = _request.add_out_arg();
		_anyAssignContextIdentifier.type(_orb().get_primitive_tc(TCKind.tk_string));

		_request.exceptions().add(GenericErrorHelper.type());

		_request.invoke();

		Exception _ex;
		if ((_ex = _request.env().exception()) != null) {
			if (_ex instanceof UnknownUserException) {
				UnknownUserException _userex = (UnknownUserException) _ex;
				Throwable _cause = _userex.getCause();
				if (_userex.except.type().equals(GenericErrorHelper.type())) {
					final GenericError _e = (GenericError) GenericErrorHelper
							.extract(_userex.except);
					_e.initCause(_cause);
					throw _e;
				}
			}
			throw (SystemException) _ex;
		}

		// extract return values from Any objects by using
		// the appropriate helper class and method.
		assignContextIdentifier.value = _anyAssignContextIdentifier.extract_string();

		// The result is extracted only after the exception check and after the out holder has been
		// filled.
		Any _result = _request.return_value();
		return IFilerefHelper.extract(_result);
	}

	/**
	 * Sends the fileref name to the DeassignFileref operation; nothing is returned and only
	 * GenericError is expected.
	 */
	public void DeassignFileref(String filerefName) throws GenericError {
		Request _request = this._request("DeassignFileref");

		_request.add_in_arg().insert_string(filerefName);

		_request.exceptions().add(GenericErrorHelper.type());

		_request.invoke();

		Exception _ex;
		if ((_ex = _request.env().exception()) != null) {
			if (_ex instanceof UnknownUserException) {
				UnknownUserException _userex = (UnknownUserException) _ex;
				Throwable _cause = _userex.getCause();
				if (_userex.except.type().equals(GenericErrorHelper.type())) {
					final GenericError _e = (GenericError) GenericErrorHelper
							.extract(_userex.except);
					_e.initCause(_cause);
					throw _e;
				}
			}
			throw (SystemException) _ex;
		}
	}

	/**
	 * Sends a fileref name and returns the IFileref reference from the reply, extracted with
	 * IFilerefHelper after the exception check.
	 */
	public IFileref UseFileref(String filerefName) throws GenericError {
		Request _request = this._request("UseFileref");
		_request.set_return_type(IFilerefHelper.type());

		_request.add_in_arg().insert_string(filerefName);

		_request.exceptions().add(GenericErrorHelper.type());

		_request.invoke();

		Exception _ex;
		if ((_ex = _request.env().exception()) != null) {
			if (_ex instanceof UnknownUserException) {
				UnknownUserException _userex = (UnknownUserException) _ex;
				Throwable _cause = _userex.getCause();
				if (_userex.except.type().equals(GenericErrorHelper.type())) {
					final GenericError _e = (GenericError) GenericErrorHelper
							.extract(_userex.except);
					_e.initCause(_cause);
					throw _e;
				}
			}
			throw (SystemException) _ex;
		}

		Any _result = _request.return_value();
		return IFilerefHelper.extract(_result);
	}

}
