/*
 * Derives the cube, dimension and all-member names that MDX needs for a data item of a cube query,
 * and gives physical dimensions, hierarchies, levels and measures their MDX unique names. The
 * item-based methods share firstLevel, so an item tied to several levels is always named by its
 * first one. Each name comes from the item's level first, then from its other resources or the
 * model. When none of these yields a name, a MetadataException is thrown.
 */
package com.ralnoro.iquery.util;

import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.BusinessModel;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.business.DataSourceCube;
import com.ralnoro.iquery.metadata.physical.Dimension;
import com.ralnoro.iquery.metadata.physical.Hierarchy;
import com.ralnoro.iquery.metadata.physical.Level;
import com.ralnoro.iquery.metadata.physical.Measure;

import java.util.List;

/**
 * The cube names of the data items of cube queries, as MDX writes them.
 */
public final class BusinessQueryOLAPUtil {

	private BusinessQueryOLAPUtil() {
	}

	/** The cube of the item's level, else the cube of the model's first cube data source. */
	public static String getCubeName(BusinessModel model, DataItem item) throws MetadataException {
		Level level = firstLevel(item);
		// Each link from level to dimension to cube is checked for null, so an item whose level
		// belongs to no cube falls through to the model's cube data sources.
		if (level != null && level.getOwningDimension() != null && level.getOwningDimension().getOwningCube() != null)
			return level.getOwningDimension().getOwningCube().getCubeName();
		// When the model has several cube data sources, the first one in the returned list wins.
		List cubes = model.getObjects(true, DataSourceCube.class);
		if (cubes.isEmpty())
			throw new MetadataException("The model has no cube data source.");
		return ((DataSourceCube) cubes.get(0)).getCube().getCubeName();
	}

	/** The dimension of the item: that of its level or dimension; "Measures" for a measure. */
	public static String getDimensionName(DataSelection model, DataItem item) throws MetadataException {
		Level level = firstLevel(item);
		if (level != null)
			return level.getDimensionName();
		List dimensions = item.getResources(Dimension.class, 65535);
		if (!dimensions.isEmpty())
			return ((Dimension) dimensions.get(0)).getDimensionName();
		// A measure item has no level or dimension, so it is put in the MDX measures dimension.
		if (!item.getResources(Measure.class, 65535).isEmpty())
			return "Measures";
		throw new MetadataException("The data item " + item.getLabel() + " names no dimension.");
	}

	/** [hierarchy].[All hierarchy] for the default hierarchy of the item's dimension. */
	public static String getUniqueNameWithHierarchyAllMember(DataItem item) throws MetadataException {
		Level level = firstLevel(item);
		if (level == null || level.getOwningDimension() == null)
			throw new MetadataException("The data item " + item.getLabel() + " names no level.");
		String hierarchy = level.getOwningDimension().getDefaultHierarchy();
		// With a default hierarchy named Time, the result is [Time].[All Time].
		return "[" + hierarchy + "].[All " + hierarchy + "]";
	}

	public static String getPhysDimensionName(Dimension dimension) throws MetadataException {
		// Only the dimension name gets brackets here; the hierarchy, level and measure methods
		// below return unique names exactly as they are stored.
		return "[" + dimension.getDimensionName() + "]";
	}

	public static String getPhysHierarchyName(Hierarchy hierarchy) throws MetadataException {
		return hierarchy.getHierarchyUniqueName();
	}

	public static String getPhysLevelName(Level level) throws MetadataException {
		return level.getLevelUniqueName();
	}

	public static String getPhysMeasureName(Measure measure) throws MetadataException {
		return measure.getUniqueName();
	}

	private static Level firstLevel(DataItem item) {
		List levels = item.getResources(Level.class, 65535);
		// Returns null rather than throwing when the item has no level, so each caller picks its
		// own fallback.
		return levels.isEmpty() ? null : (Level) levels.get(0);
	}
}
