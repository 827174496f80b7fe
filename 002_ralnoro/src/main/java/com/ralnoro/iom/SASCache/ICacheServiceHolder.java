/*
 * Wraps an ICacheService reference in the public value field for use as a CORBA out or inout
 * parameter, delegating stream reads, writes and the TypeCode to ICacheServiceHelper.
 */
package com.ralnoro.iom.SASCache;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ICacheServiceHolder implements Streamable {
	public ICacheService value;

	public ICacheServiceHolder() {
	}

	public ICacheServiceHolder(ICacheService value) {
		this.value = value;
	}

	public void _read(InputStream s) {
		value = ICacheServiceHelper.read(s);
	}

	public void _write(OutputStream s) {
		ICacheServiceHelper.write(s, value);
	}

	public TypeCode _type() {
		return ICacheServiceHelper.type();
	}
}
