package com.ralnoro.metadata.remote;

import java.util.Iterator;

/**
 * The objects associated with a metadata object.
 */
public interface AssociationList extends Iterable {

	public int size();

	public Object get(int index);

	public boolean add(Object o);

	public boolean remove(Object o);

	public Iterator iterator();
}
