package com.ralnoro.rio;

import java.util.ArrayList;

/**
 * The Cache class is a customized Array class which has a user definable 
 * maximum size. When a new element is added the add method ensures that the
 * maximum size has not been exceeded, if it has then the first item in the
 * list is removed before the new element is added.
 *
 */

public class Cache extends ArrayList
{
    // Maximum size of this cache
    int m_maxSize = 0;

    public Cache(int size)
    {
        // The initial capacity equals the maximum, so the backing array never has to grow through
        // add.
        super(size);
        m_maxSize = size;
    }

    /**
     * Ensure the cache size has not been exceeded. If the size has been
     * exceeded then drop the first entry and then add the current 
     * element to the end of the list.
     *
     * @param o The object to be added.
     * @return This method always returns true
     */
    public boolean add(Object o)
    {
        int currentSize = size();
        // If the list already holds more than m_maxSize elements, neither branch runs and the
        // element is not stored, though true is still returned.
        if (currentSize < m_maxSize)
            super.add(o);
        else if (currentSize == m_maxSize && currentSize > 0)
        {
            // The oldest entry goes first. A cache of size 3 holding a, b, c becomes b, c, d after
            // add(d).
            super.remove(0);
            super.add(o);
        }
        return true;
    }

    /**
     * Set this cache to the new size the user wishes. If the size that the
     * user wants is less than the current size then resize the cache
     * to the new size requested by removing entries from the front, so the
     * last newSize entries remain. If the newSize requested is
     * larger than the current size then just set the MaxSize variable to the
     * larger value.
     *
     * @param newSize The size this cache should be.
     */
    public void setSize(int newSize)
    {
        // Shrinking drops the oldest entries. With 5 entries, setSize(3) removes the first two and
        // keeps the last three.
        if (newSize < super.size()) // Cache must be larger now than what user wants?
            while (super.size() > newSize)
                super.remove(0);
        m_maxSize = newSize;
    }

}
