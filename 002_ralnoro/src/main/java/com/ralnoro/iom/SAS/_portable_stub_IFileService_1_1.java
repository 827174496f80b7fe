/*
 * Extends the IFileService stub with ListFiles_2. It builds the same dynamic request as ListFiles,
 * but under its own operation name and with DeviceNotMounted as a third expected user exception.
 * Every other operation is inherited unchanged, and _ids is overridden so the reference reports
 * both interface ids.
 */
package com.ralnoro.iom.SAS;

import com.ralnoro.iom.SAS.IFileServicePackage.ListFilesMode;
import com.ralnoro.iom.SAS.IFileServicePackage.ListFilesModeHelper;
import com.ralnoro.iom.SAS.IFileServicePackage.TypeCategorySeqHelper;
import com.ralnoro.iom.SAS.IFileServicePackage.TypeCategorySeqHolder;
import com.ralnoro.iom.SAS.IFileService_1_1Package.DeviceNotMounted;
import com.ralnoro.iom.SAS.IFileService_1_1Package.DeviceNotMountedHelper;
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

public class _portable_stub_IFileService_1_1 extends _portable_stub_IFileService
		implements
			IFileService_1_1 {
	/**
	 * Puts the IFileService_1_1 id first and the base IFileService id second. This static array
	 * hides the parent's field of the same name and is what _ids returns for this stub.
	 */
	private static String[] __ids = {IFileService_1_1Helper.id(),
			IFileServiceHelper.id()};

	public String[] _ids() {
		return __ids;
	}

	/**
	 * Parameters and out values are identical to ListFiles. Only the operation name ListFiles_2
	 * and the extra DeviceNotMounted exception differ.
	 */
	public void ListFiles_2(String folder, ListFilesMode mode, boolean[] info,
			StringHolder directory, StringSeqHolder entries,
			StringSeqHolder fullNames,
			TypeCategorySeqHolder typeandCategorySet, LongSeqHolder sizes,
			DateTimeSeqHolder dates, StringSeqHolder attributes)
			throws InvalidFieldMask, DeviceNotMounted, GenericError {
		Request _request = this._request("ListFiles_2");

		// process the IN parameters
		_request.add_in_arg().insert_string(folder);
		ListFilesModeHelper.insert(_request.add_in_arg(), mode);
		BooleanSeqHelper.insert(_request.add_in_arg(), info);

		// process the OUT parameters; must use the
		// _request.add_out_arg() or _request.add_inout_arg()
		// methods to set the values
		Any _anyDirectory = _request.add_out_arg();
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
		// DeviceNotMounted must be registered so the ORB can deliver it wrapped for the typecode
		// check below.
		_request.exceptions().add(DeviceNotMountedHelper.type());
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
				// Checked between InvalidFieldMask and GenericError; each test compares exact
				// typecodes, so at most one branch throws.
				if (_userex.except.type()
						.equals(DeviceNotMountedHelper.type())) {
					final DeviceNotMounted _e = (DeviceNotMounted) DeviceNotMountedHelper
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
		directory.value = _anyDirectory.extract_string();
		// Holders are written only after the exception checks pass, so a failed call leaves the
		// caller's holders unchanged.
		entries.value = StringSeqHelper.extract(_anyEntries);
		fullNames.value = StringSeqHelper.extract(_anyFullNames);
		typeandCategorySet.value = TypeCategorySeqHelper
				.extract(_anyTypeandCategorySet);
		sizes.value = LongSeqHelper.extract(_anySizes);
		dates.value = DateTimeSeqHelper.extract(_anyDates);
		attributes.value = StringSeqHelper.extract(_anyAttributes);
	}

}
