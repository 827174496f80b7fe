/*
 * Gives the tuples of one query axis ancestor context and supplies header metadata for that axis.
 * getTuplesWithContext is the main path. It walks element positions from the deepest to the first
 * and collects member names at each position. It runs an MDX ANCESTOR query through the session
 * for names whose ancestors are not already in DataCache. Where the ancestors differ between
 * tuples, it rebuilds every tuple with an extra contextual element. The level names it gathers
 * feed setAxisHeaders, and the public getters read the header, level, dimension and hierarchy
 * arrays it fills.
 */
package com.ralnoro.storage.olap.sasmdx;

import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;
import com.ralnoro.iom.SASMDX.IMDDataSet;
import com.ralnoro.iom.SASMDX.ISession;
import com.ralnoro.models.SequentialCache;
import com.ralnoro.models.StaticCacheInterface;
import com.ralnoro.storage.olap.AxisInterface;
import com.ralnoro.storage.olap.Filter;
import com.ralnoro.storage.olap.HierarchyInterface;
import com.ralnoro.storage.olap.LevelInterface;
import com.ralnoro.storage.olap.MetadataInterface;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.TupleElementInterface;
import com.ralnoro.storage.olap.TupleInterface;
import com.ralnoro.util.Strings;
import com.ralnoro.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.omg.CORBA.IntHolder;

public class TupleCache extends SequentialCache
{

	/**
	 * Only the value 0 makes setAxisHeaders look up level metadata; any other value leaves all
	 * header arrays empty.
	 */
	private int contextType;

	private AxisInterface axis;

	/**
	 * One row per element position; the row's length sets the stride of each member record in the
	 * ancestor query result, 5 plus that length.
	 */
	private String[][] propertyNames;

	/**
	 * Filled lazily, either from the reader's cube name hint or by parseQuery, and appended after
	 * FROM in every ancestor query.
	 */
	private String cubeName;

	/**
	 * Created from the session on first use in setAxisHeaders when the constructor was given null.
	 */
	private MetadataInterface metadata;

	/**
	 * Runs the ancestor queries built by createMDXStatement.
	 */
	private ISession _session;

	// The query statement, or null when none was supplied
	private String queryStatement;

	// Hold a reference to the tupleReader so that the cube name can be
	// shared if it is obtained.
	private StaticCacheInterface tupleReader;

	// The number of tuples in this axis. Could be zero.
	private int tupleCount;

	// The names of the dimensions in the axis
	private String[] dimNames;

	// The names of the hierarchies in the axis
	private String[] hierNames;

	// The text for the column headers of an axis
	private String[] axisHeaders;

	// The unique names of the levels in the axis
	private String[] uniqueLevelNames;

	// The maximum tupleDepth encountered so far for all the tuples in this
	// axis.
	// It can be -1 meaning it has not been determined yet.
	private int maximumTupleDepth;

	// The tuple with the maximum extent in this object
	private TupleInterface maxTuple;

	// The extent of the tuple with the maximum extent
	private int maxDepth;

	/**
	 * Delegates with a null query statement.
	 */
	public TupleCache(StaticCacheInterface tupleReader, int max, int min,
			ISession _session, int contextType, AxisInterface axis,
			String[][] propertyNames, MetadataInterface md) throws OLAPException
	{
		this(tupleReader, max, min, _session, contextType, axis, propertyNames, null,
				md);
	}

	/**
	 * tupleCount is read from the axis once here, and maximumTupleDepth starts at -1 to mark it as
	 * not yet known.
	 */
	public TupleCache(StaticCacheInterface tupleReader, int max, int min,
			ISession _session, int contextType, AxisInterface axis,
			String[][] propertyNames, String queryStatement, MetadataInterface md)
			throws OLAPException
	{
		super(tupleReader, max, min);
		this.contextType = contextType;
		this.axis = axis;
		tupleCount = axis.getTupleCount();
		this.propertyNames = propertyNames;
		this._session = _session;
		this.queryStatement = queryStatement;
		this.tupleReader = tupleReader;
		maximumTupleDepth = -1;
		metadata = md;
	}

	TupleInterface[] getTuplesWithContext(Object[] objects)
			throws OLAPException
	{

		// The caller's array is copied so that rebuilt tuples replace entries in tis only; objects
		// must hold at least one tuple, or tis[0] fails.
		TupleInterface[] tis = new TupleInterface[objects.length];
		System.arraycopy(objects, 0, tis, 0, tis.length);

		maxTuple = tis[0];
		maxDepth = 0;

		int tupleCount = 0;
		int tupleDepth = ((Axis)axis).getTupleDepth();
		Object referenceName = null;
		// Positions are scanned from the last element back to the first, so context inserted at a
		// deep position does not shift the positions still to be visited.
		int i = tupleDepth - 1;
		ArrayList base = new ArrayList();

		while (i >= 0)
		{
			boolean useContext = false;
			boolean equal = true;
			HashMap currentLevels = new HashMap(3);
			ArrayList names = new ArrayList(10);

			int tmpDepth = 1; // use 1 because we start at level 1
			for (int j = 0; j < tis.length; j++)
			{

				referenceName = null;
				// A tuple whose element just before this position is already contextual has had
				// context inserted, so it is skipped in this pass.
				if (i > 0)
				{
					TupleElementInterface tElement = tis[j].getElement(i - 1);

					// check if the element was a context element
					if (tElement.isContextual())
						continue;

				}

				TupleElementInterface element = tis[j].getElement(i);
				String levelUniqueName = element.getUniqueLevelName();
				// Each distinct level unique name is kept once and pushed to the front, so names
				// from earlier positions end up ahead of later ones.
				if (!base.contains(levelUniqueName))
				{
					base.add(0, levelUniqueName);
				}
				int levelDepth2 = element.getLevelDepth();
				// names keeps the member names at the deepest level depth seen so far in this
				// pass; a deeper level clears the list and starts it again.
				if (levelDepth2 == tmpDepth)
				{
					if (!names.contains(element.getName()) && levelDepth2 > 1
							&& (j == 0 || (j > 0 && !element.isContinued())))
						names.add(element.getName());
				}
				else if (levelDepth2 > tmpDepth)
				{
					names.clear();
					names.add(element.getName());
				}

				// equal turns false when a shallower level follows a deeper one, or when a later
				// tuple starts a new, non-continued member below level 1.
				if (levelDepth2 > 0 && levelDepth2 < tmpDepth && equal == true)
					equal = false;

				// Keyed by depth, so two level names at the same depth share one entry; the size
				// therefore counts distinct depths.
				if (levelDepth2 > 0 && !currentLevels.containsValue(levelUniqueName))
				{
					currentLevels.put(new Integer(levelDepth2), levelUniqueName);
				}

				tmpDepth = Math.max(levelDepth2, tmpDepth);

				if (j > 0 && !element.isContinued() && levelDepth2 > 1)
				{
					equal = false;
				}
			}

			int depth = currentLevels.size();

			// Ancestors are always requested one level up.
			int ancestorDepth = 1;
			Object[] oNames = names.toArray(new String[0]);
			// Iterates over an array copy so that names already cached in DataCache can be removed
			// from the list safely and are not queried again.
			for (int k = 0; k < oNames.length; k++)
			{
				// Check if we already have the values for it
				HashMap ancestorInfo = DataCache.getAncestorInfo(
						((String)oNames[k]), ancestorDepth);
				if (ancestorInfo != null)
				{
					names.remove(oNames[k]); // Remove it from the list
				}
			}

			// A query is needed when several levels appear, or when a single level's members are
			// not all the same.
			if ((depth == 1 && !equal) || (depth > 1))
			{

				StringBuffer context = new StringBuffer();
				createMDXStatement(context, names, ancestorDepth);

				StringSeqHolder oMembers = new StringSeqHolder();
				// An empty statement, meaning every name was cached, skips the query, and oMembers
				// stays unfilled.
				if (context != null && context.length() > 0)
				{
					IntHolder actualLength = new IntHolder();
					IMDDataSet rowset = null;
					try
					{
						rowset = _session
								.MDXQuery(context.toString(), actualLength);
					}
					catch (Exception e)
					{
						e.printStackTrace();
						throw new OLAPException(e.getMessage());
					}

					// Read the axes information
					int tupleCount2 = actualLength.value;
					// Only the first axis entry asks with a count of -1; every other entry asks
					// for 0.
					int[] start = new int[tupleCount2];
					int[] returnCount = new int[tupleCount2];
					boolean[] returnFalseTuples = new boolean[0];

					LongSeqHolder ExpectedMemberIDs = new LongSeqHolder();

					for (int l = 0; l < tupleCount2; l++)
					{
						if (l == 0)
						{
							start[l] = 0;
							returnCount[l] = -1;
						}
						else
						{
							start[l] = 0;
							returnCount[l] = 0;
						}
					}

					try
					{
						// A failure here is printed and rethrown. The rowset is closed either way.
						rowset.ReadTuples(start, returnCount, returnFalseTuples,
								oMembers, ExpectedMemberIDs);
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
						throw new OLAPException(ex, ex.getMessage());
					}
					finally
					{
						try
						{
							// Closing happens after success or failure, and a close error is only
							// printed so that it does not replace the read's exception.
							rowset.Close();
						}
						catch (Exception ex2)
						{
							ex2.printStackTrace();
						}
					}

				}
				// names2 is a flat list of member records laid out in the order of the names list,
				// as needContext and hasContext index it.
				String[] names2 = oMembers.value;

				boolean needContext = false;
				needContext = needContext(tis, i, ancestorDepth, names2, names,
						tmpDepth);

				// Tuples are rebuilt only when their ancestors actually differ, which avoids
				// adding a redundant context column.
				if (needContext)
				{
					useContext = hasContext(i, tis, names2, names, tmpDepth,
							ancestorDepth);

				}
			}

			int lclTupleCount = depth - 1;
			// i moves to the previous position only when this pass inserted no context.
			// Otherwise the same position is examined again on the rebuilt tuples.
			if (!useContext)
				i--;
		}

		// Report the column headers using the hierarchy list

		if (base.size() > 0)
			setAxisHeaders(base);

		return tis;
	}

	/**
	 * Returns false only when every tuple yields the same ancestor value at this position. Each
	 * value comes from the DataCache entry when the element sits at tmpDepth, otherwise from the
	 * query result. The loop stops at the first mismatch or missing value, and either case returns
	 * true.
	 */
	private boolean needContext(TupleInterface[] tis, int index,
			int ancestorDepth, String[] names2, ArrayList base, int tmpDepth)
			throws OLAPException
	{

		// Check if the values for the current level are different or the same
		TupleElementInterface lclOut = null;
		TupleElementInterface previous = tis[0].getElement(index);
		int previousDepth = previous.getLevelDepth();

		int k = 0;
		int idx = 0;
		String pValue = null;
		String currentValue = null;
		for (k = 0; k < tis.length; k++)
		{
			pValue = currentValue;
			currentValue = null;
			lclOut = tis[k].getElement(index);
			HashMap ancestorInfo = DataCache.getAncestorInfo(lclOut.getName(),
					ancestorDepth);

			// A continued element repeats the previous non-continued member, so it borrows that
			// member's cached ancestor.
			if (ancestorInfo == null && lclOut.isContinued())
			{
				ancestorInfo = DataCache.getAncestorInfo(previous.getName(),
						ancestorDepth);
			}

			if (!lclOut.isContinued())
			{
				previous = lclOut;
			}

			// use the information here
			if (ancestorInfo != null && lclOut.getLevelDepth() == tmpDepth)
			{
				currentValue = (String)ancestorInfo.get("MemberUniqueName");
			}
			else if (names2 != null && (base.contains(lclOut.getName())
					|| (lclOut.isContinued() && (lclOut.getLevelDepth() == previousDepth))))
			{
				// read the info from the query
				if (!lclOut.isContinued())
				{
					// Record offset is position times stride: with two property names the stride
					// is 7, so the fourth name starts at 21. Continued elements reuse the last
					// offset.
					idx = base.indexOf(lclOut.getName());
					idx *= (5 + propertyNames[index].length);
				}
				previousDepth = lclOut.getLevelDepth();
				currentValue = names2[idx];
			}

			if (pValue == null)
				pValue = currentValue;
			if (pValue == null || !pValue.equals(currentValue))
			{
				break;
			}
		}

		if (k == tis.length && Util.equal(pValue, currentValue))
		{
			return false;
		}
		return true;
	}

	/**
	 * Rebuilds every tuple: a tuple whose ancestor is known gets a contextual element inserted at
	 * index, and any other tuple gets a copy with spans reset. Ancestor records read from names2
	 * are stored in DataCache under the element name, so later passes and needContext find them
	 * without querying again.
	 */
	private boolean hasContext(int index, TupleInterface[] tis, String[] names2,
			ArrayList base, int tmpDepth, int ancestorDepth) throws OLAPException
	{

		int idx = 0;
		boolean useContext = false;
		int previousDepth = 0;
		TupleInterface lclTuple = null;
		TupleElementInterface previous = tis[0].getElement(index);
		for (int k = 0; k < tis.length; k++)
		{
			boolean applyContext = false;
			lclTuple = tis[k];
			TupleElementInterface lclOut = lclTuple.getElement(index);
			HashMap ancestorInfo = DataCache.getAncestorInfo(lclOut.getName(),
					ancestorDepth);

			if (ancestorInfo == null && lclOut.isContinued())
			{
				ancestorInfo = DataCache.getAncestorInfo(previous.getName(),
						ancestorDepth);
				// A continued element at a different depth also gets the borrowed ancestor cached
				// under its own name.
				if (lclOut.getLevelDepth() != previous.getLevelDepth())
					DataCache.setAncestorInfo(lclOut.getName(), ancestorDepth,
							ancestorInfo);
			}

			if (!lclOut.isContinued())
			{
				previous = lclOut;
			}

			if (ancestorInfo != null && lclOut.getLevelDepth() == tmpDepth)
			{
				applyContext = true;
			}
			else if (names2 != null && (base.contains(lclOut.getName())
					|| (lclOut.isContinued() && (lclOut.getLevelDepth() == previousDepth))))
			{
				// read the info from the query
				if (!lclOut.isContinued())
				{
					idx = base.indexOf(lclOut.getName());
					idx *= (5 + propertyNames[index].length);
				}
				previousDepth = lclOut.getLevelDepth();
				// The five record fields in names2 follow this fixed order, and any property
				// values after them are ignored here.
				ancestorInfo = new HashMap(5);
				ancestorInfo.put("MemberUniqueName", names2[idx]);
				ancestorInfo.put("MemberLabel", names2[idx + 1]);
				ancestorInfo.put("LevelUniqueName", names2[idx + 2]);
				ancestorInfo.put("LevelDepth", names2[idx + 3]);
				ancestorInfo.put("DisplayInfo", names2[idx + 4]);

				// Store this info in the data cache
				DataCache.setAncestorInfo(lclOut.getName(), ancestorDepth,
						ancestorInfo);

				applyContext = true;
			}

			if (applyContext)
			{
				tis[k] = createContextTuple(index, tis[k], ancestorInfo);
				useContext = true;
			}
			else
			{
				tis[k] = createNonContextTuple(index, tis[k]);
			}
		}
		return useContext;
	}

	/**
	 * The new element is placed at index, and the original elements from index on shift one slot
	 * right. At that slot i is stepped back and j forward, so the same old element is written
	 * again one slot later. For three elements and index 1 the result is old0, new, old1, old2.
	 * Because TupleElement parses LevelDepth and DisplayInfo as integers, both values must hold
	 * numeric strings.
	 */
	private TupleInterface createContextTuple(int index,
			TupleInterface tuple, HashMap values) throws OLAPException
	{
		Tuple result = new Tuple(tuple.getAxis(), tuple.getTupleIndex());
		// Use the values from the query to create the extra tuple element
		TupleElementInterface[] oellms = tuple.getElements(0, -1);
		TupleElementInterface[] newelems = new TupleElementInterface[oellms.length + 1];
		TupleElementInterface lclElement = null;
		int i = 0;
		int j = 0;

		for (i = 0; i < oellms.length; i++)
		{
			lclElement = tuple.getElement(i);
			int size = i + j;
			if (size != index)
			{
				newelems[size] = lclElement;
				((TupleElement)newelems[size]).setTupleElementIndex(size);
				((TupleElement)newelems[size]).setTuple(result);
			}
			else
			{
				newelems[i] = new TupleElement(result, index,
						(String)values.get("MemberUniqueName"),
						(String)values.get("MemberLabel"),
						(String)values.get("LevelUniqueName"),
						(String)values.get("LevelDepth"),
						(String)values.get("DisplayInfo"), null);
				((TupleElement)newelems[i]).setContextual(true);
				i--;
				j++;
			}
		}

		result.setElements(newelems);
		result.setTupleDepth(newelems.length);
		// The field is overwritten with this tuple's length rather than compared, so it reflects
		// the most recently built context tuple.
		maximumTupleDepth = newelems.length;
		return result;
	}

	/**
	 * Keeps each element in its slot and only reparents it and resets its span to 1.
	 */
	private TupleInterface createNonContextTuple(int index, TupleInterface tuple)
			throws OLAPException
	{
		Tuple result = new Tuple(tuple.getAxis(), tuple.getTupleIndex());
		TupleElementInterface[] oellms = tuple.getElements(0, -1);
		TupleElementInterface[] newelems = new TupleElementInterface[oellms.length];
		TupleElementInterface lclElement = null;
		int i = 0;

		for (i = 0; i < oellms.length; i++)
		{
			lclElement = tuple.getElement(i);
			((TupleElement)lclElement).setSpan(1);
			newelems[i] = lclElement;
			((TupleElement)newelems[i]).setTuple(result);
		}

		result.setElements(newelems);
		result.setTupleDepth(newelems.length);
		return result;
	}

	/**
	 * Builds one ANCESTOR call per name, for example SELECT {ANCESTOR( m1, 1),ANCESTOR( m2, 1)} ON
	 * COLUMNS FROM cube. An empty list leaves sb empty, and the caller treats that as no query.
	 */
	private void createMDXStatement(StringBuffer sb, ArrayList base,
			int ancestorDepth) throws OLAPException
	{

		if (base.size() > 0)
		// create an mdx query
		{
			if (cubeName == null && tupleReader instanceof AxisCache.TupleReader)
				cubeName = ((AxisCache.TupleReader)tupleReader).getCubeNameHint();

			sb.append("SELECT {");
			Iterator iter = base.iterator();
			String name = "";
			while (iter.hasNext())
			{
				name = (String)iter.next();
				sb.append("ANCESTOR( ");
				sb.append(name);
				sb.append(", ");
				sb.append(ancestorDepth);
				sb.append("),");
			}

			// Drops the trailing comma left by the last ANCESTOR call before closing the set.
			if (sb.charAt(sb.length() - 1) == ',')
			{
				sb.deleteCharAt(sb.length() - 1);
				sb.append("} ON COLUMNS FROM ");
				sb.append(cubeName);
			}
		}

	}

	private void parseQuery()
	{
		StringBuffer sb = new StringBuffer(queryStatement.toUpperCase());

		// remove the comments
		int index = 0;
		if ((index = sb.toString().indexOf("/*")) >= 0)
		{
			sb = sb.delete(index, sb.toString().indexOf("*/") + 2);
		}

		String query = sb.substring(sb.toString().indexOf("FROM ") + 5);
		int indexOf = query.indexOf(" ");
		if (indexOf < 0)
		{
			indexOf = query.length();
		}
		cubeName = query.substring(0, indexOf);

		// clean any unwanted characters;
		char[] oldCs = { '{', '}', '[', ']', '(', ')' };
		String[] newCs = { "", "", "", "", "", "" };

		cubeName = Strings.replace(cubeName, oldCs, newCs);

		if (tupleReader instanceof AxisCache.TupleReader)
			((AxisCache.TupleReader)tupleReader).setCubeNameHint(cubeName);

	}

	/**
	 * Resolves each level unique name to its level metadata and orders the levels so that, within
	 * one hierarchy, shallower levels come before deeper ones. It then derives the hierarchy,
	 * dimension, caption and unique level name arrays in that order.
	 */
	void setAxisHeaders(List base) throws OLAPException
	{
		int size = base.size();
		ArrayList levels = new ArrayList(size);
		axisHeaders = new String[size];
		uniqueLevelNames = new String[size];
		List hierNames = new ArrayList(size);
		List dimNames = new ArrayList(size);
		List caps = new ArrayList(size);
		List uniqueLevNames = new ArrayList(size);

		if (contextType == 0)
		{

			List hierNames2 = new ArrayList(size);
			int position = 0;
			for (int i = 0; i < size; i++)
			{
				String name = (String)base.get(i);

				Filter filter = new Filter();
				// set the cube name for the filter if available.
				if (cubeName == null
						&& tupleReader instanceof AxisCache.TupleReader)
				{
					cubeName = ((AxisCache.TupleReader)tupleReader)
							.getCubeNameHint();
				}
				if (cubeName != null)
				{
					filter.setCubeName(cubeName);
				}

				filter.setUniqueLevelName(name);
				if (metadata == null)
					metadata = new Metadata(_session);
				LevelInterface[] tmpLevels = metadata.getLevels(filter);
				// Only the first matching level is used; an empty result would fail here.
				LevelInterface tmpLevel = tmpLevels[0];

				// index starts at the end and moves back one slot for each level of the same
				// hierarchy that is deeper: adding H.L1 to [G.L1, H.L2] gives [G.L1, H.L1, H.L2].
				int index = levels.size();
				for (int j = levels.size() - 1; j >= 0; j--)
				{
					// compare the hierarchies
					LevelInterface level = (LevelInterface)levels.get(j);
					if (tmpLevels[0].getHierarchy().getUniqueName()
							.equals(level.getHierarchy()
									.getUniqueName()))
					{
						// compare the depth
						if (tmpLevels[0].getDepth() < level.getDepth())
						{
							// insert before the deeper level
							index--;
						}
					}
				}

				levels.add(index, tmpLevels[0]);
			}

			Iterator iter = levels.iterator();
			Level level = null;
			while (iter.hasNext())
			{
				// The cast requires the metadata to return Level instances.
				level = (Level)iter.next();
				HierarchyInterface hier = level.getHierarchy();
				hierNames.add(hier.getUniqueName());
				dimNames.add(hier.getDimension().getName());
				caps.add(level.getLabel());
				uniqueLevNames.add(level.getUniqueName());
			}
		}
		this.dimNames = (String[])dimNames.toArray(new String[0]);
		this.hierNames = (String[])hierNames.toArray(new String[0]);
		this.uniqueLevelNames = (String[])uniqueLevNames.toArray(new String[0]);
		axisHeaders = (String[])caps.toArray(new String[0]);

	}

	/**
	 * An empty axis reports depth 0. An unknown depth, -1, triggers a fetch of the first tuple,
	 * and -1 is returned if that fetch leaves it unset.
	 */
	public int getMaximumTupleDepth() throws OLAPException
	{
		if (tupleCount == 0)
			maximumTupleDepth = 0;
		if (maximumTupleDepth == -1)
		{
			axis.getTuples(0, 1);
		}
		return maximumTupleDepth;
	}

	void setMaximumTupleDepth(int depth)
	{
		maximumTupleDepth = depth;
	}

	/**
	 * This getter and the three after it share one pattern. An empty axis gives an empty array,
	 * and a null field triggers a fetch of the first tuple. If the field is still null afterwards,
	 * an empty array is returned.
	 */
	public String[] getUniqueLevelNames() throws OLAPException
	{
		if (tupleCount == 0)
			uniqueLevelNames = new String[0];
		if (uniqueLevelNames == null)
		{
			axis.getTuples(0, 1);
		}
		return (uniqueLevelNames == null) ? new String[0] : uniqueLevelNames;
	}

	public String[] getAxisHeaders() throws OLAPException
	{
		if (tupleCount == 0)
			axisHeaders = new String[0];
		if (axisHeaders == null)
		{
			axis.getTuples(0, 1);
		}
		return (axisHeaders == null) ? new String[0] : axisHeaders;
	}

	public String[] getDimensionNames() throws OLAPException
	{
		if (tupleCount == 0)
			dimNames = new String[0];
		if (dimNames == null)
		{
			axis.getTuples(0, 1);
		}
		return (dimNames == null) ? new String[0] : dimNames;
	}

	public String[] getHierarchyNames() throws OLAPException
	{
		if (tupleCount == 0)
			hierNames = new String[0];
		if (hierNames == null)
		{
			axis.getTuples(0, 1);
		}
		return (hierNames == null) ? new String[0] : hierNames;
	}

	public void setAxis(AxisInterface axis)
	{
		this.axis = axis;
	}
}
