/*
 * Holds an ICacheReader reference in the public value field so it can travel as a CORBA out or
 * inout parameter; reading, writing and the TypeCode are delegated to ICacheReaderHelper.
 */
package com.ralnoro.iom.SASCache;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ICacheReaderHolder implements Streamable {
	public ICacheReader value;

	public ICacheReaderHolder() {
	}

	public ICacheReaderHolder(ICacheReader value) {
		this.value = value;
	}

	public void _read(InputStream s) {
		value = ICacheReaderHelper.read(s);
	}

	public void _write(OutputStream s) {
		ICacheReaderHelper.write(s, value);
	}

	public TypeCode _type() {
		return ICacheReaderHelper.type();
	}
}
