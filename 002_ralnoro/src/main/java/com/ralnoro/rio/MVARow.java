/*
 * Holds one row of column values in a list capped at a fixed column count, with a per-column
 * missing flag and an optional bookmark byte array. Values are appended with add or
 * setData(Object), after which setData(int,Object) can replace a slot and record whether it is
 * missing. Reads past the filled part but below the cap return null.
 */
package com.ralnoro.rio;

import java.util.ArrayList;

/**
 * This class contains one row of data
 *
 */
public class MVARow
{
  private ArrayList m_rowData = null;
  private boolean[] m_missingData = null;
  private byte[] m_bookmark = null;  

  private int m_maxSize = -1;

  /**
   * The list starts empty with capacity maxSize, so slots exist only once appended; all missing
   * flags start false.
   */
  public MVARow (int maxSize)
  {
    m_rowData = new ArrayList(maxSize);
    m_missingData = new boolean[maxSize];
    for (int i=0; i<maxSize; i++)
    {
      m_missingData[i] = false;
    }
    m_maxSize = maxSize;
  }
  
  /**
   * Constructs a new row and uses the data passed in
   * to add elements of the row
   * @param datarow
   */
  public MVARow(MVARow datarow)
  {
      // The list is copied shallowly and the missing flags one by one; the bookmark is not carried
      // over and stays null.
      m_rowData = new ArrayList(datarow.m_rowData);
      m_missingData = new boolean[datarow.m_missingData.length];
      for(int i=0; i<m_missingData.length; i++)
          m_missingData[i] = datarow.m_missingData[i];
      m_maxSize = datarow.getMaxSize();
  }

  public void setBookmark(byte[] bookmark)
  {
    this.m_bookmark = bookmark;
  }

  public byte[] getBookmark()
  {
    return this.m_bookmark;
  }

  /**
   * Needs setBookmark to have been called first, since a null array has no length.
   */
  public int getBookmarkLength()
  {
    return m_bookmark.length;
  }
    
  public int size()
  {
      return m_rowData.size();
  }

  public boolean setData(int index, Object data)
      throws IndexOutOfBoundsException
  {
    if ((index < 0) || (index >= m_maxSize))
    {
      throw new IndexOutOfBoundsException();
    }

    // ArrayList.set needs the slot to exist already, so this only replaces a value appended
    // earlier; a null value marks the column missing.
    m_rowData.set(index, data);

    if (data != null)
      m_missingData[index] = false;
    else
      m_missingData[index] = true;

    return true;
  }

  public boolean setData(Object data)
  {
    if ((m_rowData.size() + 1) > m_maxSize)
    {
      return false;
    }

    // Appending leaves the missing flags untouched, unlike the positional setData.
    m_rowData.add(data);

    return true;
  }
  
  public boolean add(Object data)
  {
    if ((m_rowData.size() + 1) > m_maxSize)
    {
      return false;
    }

    m_rowData.add(data);

    return true;    
  }

  public boolean add(int index, Object data)
      throws IndexOutOfBoundsException
  {
    if ((index < 0) || (index >= m_maxSize))
    {
      throw new IndexOutOfBoundsException();
    }

    if ((m_rowData.size() + 1) > m_maxSize)
    {
      return false;
    }

    // Inserts and shifts later values right, so every column after index moves one position.
    m_rowData.add(index, data);

    return true;
  }
  
  public Object getData(int index)
      throws IndexOutOfBoundsException
  {
      if (index >= m_maxSize)
      {
          throw new IndexOutOfBoundsException();
      }
      
      // columns not yet filled in read as null
      if ( index >= m_rowData.size())
      {
          return null;
      }
      return m_rowData.get(index);
  }
  
  /**
   * Note - The get method throws IndexOutOfBoundsException only if the
   * index is not below the maximum row size.  Columns that have not yet
   * been filled in are returned as null.
   */ 
  public Object get(int index) throws IndexOutOfBoundsException
  {
	if (index >= m_maxSize) 
		throw new IndexOutOfBoundsException();
	// For example, with maxSize 3 and two values appended, index 2 returns null and index 3
	// throws.
	if (index >= m_rowData.size())
	{
		return null;
	}
	return m_rowData.get(index); 
  }

  public void setMissing(int index, boolean isMissing)
      throws IndexOutOfBoundsException
  {
    if ((index < 0) || (index >= m_maxSize))
    {
      throw new IndexOutOfBoundsException();
    }
    m_missingData[index] = isMissing;
  }
  
  public boolean getMissing(int index)
      throws IndexOutOfBoundsException
  {
    if ((index < 0) || (index >= m_maxSize))
    {
      throw new IndexOutOfBoundsException();
    }
    return m_missingData[index];
  }
  
  public int getMaxSize()
  {
      return this.m_maxSize;
  }
}
