package com.ralnoro.storage.olap.sasmdx;

import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.TupleElementInterface;
import com.ralnoro.storage.olap.TupleInterface;

import java.util.Map;

/**
 * One member of a tuple. The display string carries packed flags and must parse as an integer, as
 * must levelDepth, or the constructor throws NumberFormatException.
 */
public class TupleElement implements TupleElementInterface
{

	protected TupleInterface tuple;

	protected String label;

	protected String name;

	protected boolean isDrilledDown;

	protected boolean isContinued;

	protected String levelUniqueName;

	protected int levelDepth;

	protected int childCount;

	protected int minimumCoordinate;

	protected int maximumCoordinate;

	protected Map properties;

	protected boolean isContextual;

	protected int elementIndex;

	private String displayInfo;
	private int span;
	private int spanDepth;

	public TupleElement(TupleInterface tuple, int elementIndex, String name,
			String label, String levelUniqueName, String levelDepth,
			String display, Map properties)
			throws OLAPException
	{

		this.tuple = tuple;
		this.label = label;
		this.name = name;
		displayInfo = display;
		// display packs the continued flag, the drilled-down flag and the child count
		int flag = Integer.parseInt(display);
		isContinued = false;
		isDrilledDown = false;

		// Example: display "196613" is above 131071, so the element is continued and 65541
		// remains. That is above 65535, so it is drilled down, and childCount is 5.
		if (flag > 131071)
		{
			isContinued = true;
			flag -= 131072;
		}
		if (flag > 65535)
		{
			isDrilledDown = true;
			flag -= 65536;
		}

		childCount = flag;
		this.elementIndex = elementIndex;
		this.properties = properties;
		this.levelDepth = Integer.parseInt(levelDepth);
		this.levelUniqueName = levelUniqueName;
		// Spans start at 1 here.
		span = 1;
		spanDepth = 1;

	}
	
	/**
	 * Only the tuple is set. Span and spanDepth stay 0 and the flags stay false, unlike in the
	 * full constructor.
	 */
	public TupleElement(TupleInterface tuple) throws OLAPException {
		this.tuple = tuple;
	}

	/**
	 * Gets the displayInfo of the element of the tuple
	 * 
	 * @return String.
	 */
	String getDisplayInfo()
	{
		return displayInfo;
	}

	public int getSpan()
	{
		return span;
	}
	public void setSpan(int span)
	{
		this.span = span;
	}


	/**
	 * Gets the tuple to which this is a member of.
	 */
	public TupleInterface getTuple() throws OLAPException
	{
		return tuple;
	}

	/**
	 * Gets the caption for the tuple element which is homogenous in a tuple
	 * set.
	 *
	 * @return String.
	 */
	public String getLabel() throws OLAPException
	{
		return label;
	}

	/**
	 * Get the name of the element of the tuple
	 *
	 * @return String.
	 */
	public String getName() throws OLAPException
	{
		return name;
	}

	/**
	 * Gets the index of the tuple element within the tuple.
	 */
	public int getTupleElementIndex() throws OLAPException
	{
		return elementIndex;
	}

	/**
	 * Returns true if the tuple element is drilled down
	 */
	public boolean isDrilledDown() throws OLAPException
	{
		return isDrilledDown;
	}

	/**
	 * Returns true if the tuple element is continued
	 */
	public boolean isContinued() throws OLAPException
	{
		return isContinued;
	}

	/**
	 * Returns true if the tuple element is a context element
	 */
	public boolean isContextual() throws OLAPException
	{
		return isContextual;
	}

	/**
	 * Gets the uniqueName of the level of the element of the tuple
	 *
	 * @return String.
	 */
	public String getUniqueLevelName() throws OLAPException
	{
		return levelUniqueName;
	}

	/**
	 * Gets the depth of the level of the tuple element within a hierarchical
	 * context.
	 */
	public int getLevelDepth() throws OLAPException
	{
		return levelDepth;
	}

	/**
	 * Returns a value indicating the total count of children in a cellset.
	 */
	public int getChildCount() throws OLAPException
	{
		return childCount;
	}

	/**
	 * Returns the properties of the tuple element
	 */
	public Map getProperties() throws OLAPException
	{
		return properties;
	}

	/**
	 * Returns the coordinate of the tuple where the label begins
	 */
	public int getMinimumCoordinate() throws OLAPException
	{
		return minimumCoordinate;
	}

	/**
	 * Returns the coordinate of the tuple where the label ends
	 */
	public int getMaximumCoordinate() throws OLAPException
	{
		return maximumCoordinate;
	}

	/**
	 * Sets the minimum coordinate of a tuple element.
	 */
	public void setMinimumCoordinate(int coordinate) throws OLAPException
	{
		minimumCoordinate = coordinate;
	}

	/**
	 * Sets the maximum coordinate of a tuple element.
	 */
	public void setMaximumCoordinate(int coordinate) throws OLAPException
	{
		maximumCoordinate = coordinate;
	}

	public String getFormat() throws OLAPException
	{
		return null;
	}

	public int getSpanDepth() throws OLAPException
	{
		return spanDepth;
	}

	public void setSpanDepth(int depth)
	{
		spanDepth = depth;
	}

	/**
	 * Called when an element is moved into a rebuilt tuple.
	 */
	void setTuple(TupleInterface tuple)
	{
		this.tuple = tuple;
	}

	void setLabel(String label)
	{
		this.label = label;
	}

	void setName(String name)
	{
		this.name = name;
	}

	/**
	 * Set on elements that TupleCache inserts as context. TupleCache skips the position that
	 * follows a contextual element.
	 */
	void setContextual(boolean value)
	{
		isContextual = value;
	}

	void setTupleElementIndex(int index)
	{
		elementIndex = index;
	}

	void setDrilledDown(boolean value)
	{
		isDrilledDown = value;
	}

	void setContinued(boolean value)
	{
		isContinued = value;
	}

	void setUniqueLevelName(String uniqueName)
	{
		levelUniqueName = uniqueName;
	}

	void setLevelDepth(int depth)
	{
		levelDepth = depth;
	}

	void setChildCount(int count)
	{
		childCount = count;
	}

	void setProperties(Map properties)
	{
		this.properties = properties;
	}

	/**
	 * Returns the trimmed label, or null when there is no label.
	 */
	public String toString()
	{
		try
		{
			String caption = getLabel();
			if (caption != null)
			{
				caption = caption.trim();
			}
			return caption;
		}
		catch (OLAPException ex)
		{
			return super.toString();
		}

	}
}
