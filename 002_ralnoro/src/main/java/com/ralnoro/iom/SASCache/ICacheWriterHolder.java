/*
 * Carries an ICacheWriter reference in the public value field as a CORBA out or inout parameter;
 * stream reads, writes and the TypeCode are delegated to ICacheWriterHelper.
 */
package com.ralnoro.iom.SASCache;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ICacheWriterHolder implements Streamable {
	public ICacheWriter value;

	public ICacheWriterHolder() {
	}

	public ICacheWriterHolder(ICacheWriter value) {
		this.value = value;
	}

	public void _read(InputStream s) {
		value = ICacheWriterHelper.read(s);
	}

	public void _write(OutputStream s) {
		ICacheWriterHelper.write(s, value);
	}

	public TypeCode _type() {
		return ICacheWriterHelper.type();
	}
}
