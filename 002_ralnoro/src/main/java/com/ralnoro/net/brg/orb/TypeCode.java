/*
 * Each constructor fills only the fields its kind needs and leaves the rest null or zero. The
 * accessors then refuse a missing field with BadKind: a null member array, null content, or a kind
 * without a repository id. A member index out of range gets Bounds. Primitive kinds share one
 * cached instance each. equal checks the kind first, then the id, members, bound length or content
 * type, depending on the kind.
 */
package com.ralnoro.net.brg.orb;

import org.omg.CORBA.Any;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.TypeCodePackage.Bounds;

/**
 * TypeCode used by BrgOrb when it is itself the default ORB. It holds the kind, the repository id
 * and name, and the members, element type or length that the kind calls for.
 */
public class TypeCode extends org.omg.CORBA.TypeCode {
	/**
	 * Indexed by the TCKind value and filled lazily, under a lock on the array itself, by
	 * getPrimitiveTypeCode.
	 */
	private static final TypeCode[] primitives = new TypeCode[64];

	private final int kind;
	/**
	 * Stays empty for kinds built without an id; id() and name() refuse those kinds with BadKind.
	 */
	private String id = "";
	private String name = "";
	private String[] memberNames;
	private org.omg.CORBA.TypeCode[] memberTypes;
	private Any[] memberLabels;
	private org.omg.CORBA.TypeCode discriminator;
	private org.omg.CORBA.TypeCode content;
	/**
	 * For string and wstring this is the bound, where 0 means unbounded; for sequence and array it
	 * is the element count.
	 */
	private int length;

	/** A struct or exception. */
	public TypeCode(int kind, String id, String name, StructMember[] members) {
		this.kind = kind;
		this.id = id;
		this.name = name;
		memberNames = new String[members.length];
		memberTypes = new org.omg.CORBA.TypeCode[members.length];
		for (int i = 0; i < members.length; i++) {
			memberNames[i] = members[i].name;
			memberTypes[i] = members[i].type;
		}
	}

	/** A union. */
	public TypeCode(String id, String name, org.omg.CORBA.TypeCode disc, UnionMember[] members) {
		this.kind = TCKind._tk_union;
		this.id = id;
		this.name = name;
		this.discriminator = disc;
		memberNames = new String[members.length];
		memberTypes = new org.omg.CORBA.TypeCode[members.length];
		memberLabels = new Any[members.length];
		for (int i = 0; i < members.length; i++) {
			memberNames[i] = members[i].name;
			memberTypes[i] = members[i].type;
			memberLabels[i] = members[i].label;
		}
	}

	/** An enum. */
	public TypeCode(String id, String name, String[] members) {
		this.kind = TCKind._tk_enum;
		this.id = id;
		this.name = name;
		// The caller's array is kept as is, and memberTypes stays null, so member_type on an enum
		// throws BadKind.
		this.memberNames = members;
	}

	/** An alias. */
	public TypeCode(String id, String name, org.omg.CORBA.TypeCode original) {
		this.kind = TCKind._tk_alias;
		this.id = id;
		this.name = name;
		this.content = original;
	}

	/** An interface. */
	public TypeCode(String id, String name) {
		this.kind = TCKind._tk_objref;
		this.id = id;
		this.name = name;
	}

	/** A string or wstring of the given bound (0 for none), or a primitive kind. */
	public TypeCode(int kind, int length) {
		this.kind = kind;
		this.length = length;
	}

	/** A sequence or array of the given length. */
	public TypeCode(int kind, int length, org.omg.CORBA.TypeCode content) {
		this.kind = kind;
		this.length = length;
		this.content = content;
	}

	/**
	 * The first call for a kind builds TypeCode(k, 0), and later calls return that same instance,
	 * so equal returns at its identity check for them.
	 */
	public static TypeCode getPrimitiveTypeCode(TCKind kind) {
		int k = kind.value();
		synchronized (primitives) {
			if (primitives[k] == null)
				primitives[k] = new TypeCode(k, 0);
			return primitives[k];
		}
	}

	public boolean equal(org.omg.CORBA.TypeCode tc) {
		if (tc == this)
			return true;
		// Kinds must match before any kind-specific comparison, so a string never equals a wstring
		// even with the same bound.
		if (tc == null || tc.kind().value() != kind)
			return false;
		try {
			switch (kind) {
			case TCKind._tk_objref: case TCKind._tk_struct: case TCKind._tk_except:
			case TCKind._tk_union: case TCKind._tk_enum: case TCKind._tk_alias:
				// An objref or alias has null memberNames, which counts as zero members, so the
				// loop is skipped. If this side has members and the other type has none,
				// member_count throws BadKind and the result is false.
				if (!id.equals(tc.id()) || (memberNames != null && memberCount() != tc.member_count()))
					return false;
				for (int i = 0; i < memberCount(); i++) {
					if (!memberNames[i].equals(tc.member_name(i)))
						return false;
					// memberTypes is null for an enum, so only its names are compared.
					if (memberTypes != null && !memberTypes[i].equal(tc.member_type(i)))
						return false;
				}
				// After the members match, an alias still has to match on its original type; the
				// other named kinds are done.
				return kind != TCKind._tk_alias || content.equal(tc.content_type());
			case TCKind._tk_string: case TCKind._tk_wstring:
				// Example: a string bounded at 10 and an unbounded one (length 0) are not equal.
				return length == tc.length();
			case TCKind._tk_sequence: case TCKind._tk_array:
				return length == tc.length() && content.equal(tc.content_type());
			default:
				// Primitive kinds carry nothing besides the kind.
				return true;
			}
		} catch (BadKind | Bounds e) {
			// Any accessor of the other type that refuses counts as a mismatch.
			return false;
		}
	}

	public boolean equivalent(org.omg.CORBA.TypeCode tc) {
		return equal(tc);
	}

	public org.omg.CORBA.TypeCode get_compact_typecode() {
		return this;
	}

	public TCKind kind() {
		return TCKind.from_int(kind);
	}

	public String id() throws BadKind {
		if (!hasId())
			throw new BadKind();
		return id;
	}

	public String name() throws BadKind {
		if (!hasId())
			throw new BadKind();
		return name;
	}

	public int member_count() throws BadKind {
		if (memberNames == null)
			throw new BadKind();
		return memberNames.length;
	}

	public String member_name(int index) throws BadKind, Bounds {
		checkMember(index);
		return memberNames[index];
	}

	public org.omg.CORBA.TypeCode member_type(int index) throws BadKind, Bounds {
		if (memberTypes == null)
			throw new BadKind();
		checkMember(index);
		return memberTypes[index];
	}

	public Any member_label(int index) throws BadKind, Bounds {
		if (memberLabels == null)
			throw new BadKind();
		checkMember(index);
		return memberLabels[index];
	}

	public org.omg.CORBA.TypeCode discriminator_type() throws BadKind {
		if (kind != TCKind._tk_union)
			throw new BadKind();
		return discriminator;
	}

	public int default_index() throws BadKind {
		if (kind != TCKind._tk_union)
			throw new BadKind();
		// -1 tells callers that no member is the default, whatever the labels hold.
		return -1;
	}

	public int length() throws BadKind {
		switch (kind) {
		case TCKind._tk_string: case TCKind._tk_wstring:
		case TCKind._tk_sequence: case TCKind._tk_array:
			return length;
		default:
			throw new BadKind();
		}
	}

	public org.omg.CORBA.TypeCode content_type() throws BadKind {
		if (content == null)
			throw new BadKind();
		return content;
	}

	public short fixed_digits() throws BadKind {
		throw new BadKind();
	}

	public short fixed_scale() throws BadKind {
		throw new BadKind();
	}

	public short member_visibility(int index) throws BadKind, Bounds {
		throw new BadKind();
	}

	public short type_modifier() throws BadKind {
		throw new BadKind();
	}

	public org.omg.CORBA.TypeCode concrete_base_type() throws BadKind {
		throw new BadKind();
	}

	/**
	 * These are the kinds built with a repository id and name, and so the only ones whose id() and
	 * name() answer.
	 */
	private boolean hasId() {
		switch (kind) {
		case TCKind._tk_objref: case TCKind._tk_struct: case TCKind._tk_except:
		case TCKind._tk_union: case TCKind._tk_enum: case TCKind._tk_alias:
			return true;
		default:
			return false;
		}
	}

	private int memberCount() {
		return memberNames == null ? 0 : memberNames.length;
	}

	/**
	 * A type without members gets BadKind before any bounds check, even for a negative index.
	 */
	private void checkMember(int index) throws BadKind, Bounds {
		if (memberNames == null)
			throw new BadKind();
		if (index < 0 || index >= memberNames.length)
			throw new Bounds();
	}
}
