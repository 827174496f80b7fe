/*
 * Serves the metadata calls for a summary cube from two arrays set by the builder, cubes and
 * dimensions. Hierarchies, levels and members are not stored but gathered on each call by walking
 * down from the dimensions, so they reflect the objects as they are at that moment. No schemas,
 * measures or properties are offered, and every Filter argument is ignored.
 */
package com.ralnoro.iquery.strategies.sas.oma.summaryrolap.dbmetadata;

import com.ralnoro.storage.olap.CubeInterface;
import com.ralnoro.storage.olap.DimensionInterface;
import com.ralnoro.storage.olap.Filter;
import com.ralnoro.storage.olap.HierarchyInterface;
import com.ralnoro.storage.olap.LevelInterface;
import com.ralnoro.storage.olap.MeasureInterface;
import com.ralnoro.storage.olap.MemberInterface;
import com.ralnoro.storage.olap.MetadataInterface;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.PropertyInterface;
import com.ralnoro.storage.olap.SchemaInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The metadata of a summary cube built in memory. The filters are not applied: each call gives
 * all objects of its kind.
 */
public class Metadata implements MetadataInterface {

	/**
	 * Both arrays start empty, so calls made before the setters give empty results rather than
	 * null.
	 */
	private CubeInterface[] _cubes = new CubeInterface[0];
	private DimensionInterface[] _dimensions = new DimensionInterface[0];
	private Object _connection;
	/**
	 * Taken from the JVM default when the object is created; setLocale replaces it.
	 */
	private Locale _locale = Locale.getDefault();

	public void setCubes(CubeInterface[] cubes) {
		_cubes = cubes;
	}

	public void setDimensions(DimensionInterface[] dimensions) {
		_dimensions = dimensions;
	}

	public Object getConnection() {
		return _connection;
	}

	public void setConnection(Object connection) {
		_connection = connection;
	}

	public Locale getLocale() {
		return _locale;
	}

	public void setLocale(Locale locale) {
		_locale = locale;
	}

	public SchemaInterface[] getSchemas() {
		return new SchemaInterface[0];
	}

	public SchemaInterface[] getSchemas(Filter filter) {
		return getSchemas();
	}

	public CubeInterface[] getCubes(Filter filter) {
		return _cubes;
	}

	public DimensionInterface[] getDimensions(Filter filter) {
		return _dimensions;
	}

	/**
	 * Concatenates each dimension's hierarchies in dimension order.
	 */
	public HierarchyInterface[] getHierarchies(Filter filter) throws OLAPException {
		List result = new ArrayList();
		for (int i = 0; i < _dimensions.length; i++)
			result.addAll(Arrays.asList(_dimensions[i].getHierarchies()));
		return (HierarchyInterface[]) result.toArray(new HierarchyInterface[result.size()]);
	}

	/**
	 * Reuses getHierarchies, so the order is dimension by dimension, then hierarchy by hierarchy.
	 */
	public LevelInterface[] getLevels(Filter filter) throws OLAPException {
		List result = new ArrayList();
		HierarchyInterface[] hierarchies = getHierarchies(filter);
		for (int i = 0; i < hierarchies.length; i++)
			result.addAll(Arrays.asList(hierarchies[i].getLevels()));
		return (LevelInterface[]) result.toArray(new LevelInterface[result.size()]);
	}

	public MeasureInterface[] getMeasures(Filter filter) {
		return new MeasureInterface[0];
	}

	public PropertyInterface[] getProperties(Filter filter) {
		return new PropertyInterface[0];
	}

	/**
	 * Example: levels holding 2 and 3 members make a list of 5; (1, 3) returns items 1, 2 and 3,
	 * and (1, 99) is clamped to items 1 to 4.
	 */
	public MemberInterface[] getMembers(Filter filter, int startIndex, int endIndex) throws OLAPException {
		List result = new ArrayList();
		LevelInterface[] levels = getLevels(filter);
		for (int i = 0; i < levels.length; i++)
			result.addAll(Arrays.asList(levels[i].getMembers()));
		List part = result.subList(startIndex, Math.min(endIndex + 1, result.size()));
		return (MemberInterface[]) part.toArray(new MemberInterface[part.size()]);
	}
}
