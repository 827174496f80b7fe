package com.ralnoro.iquery.strategies.sas.oma.summaryrolap;

import java.util.Collection;
import java.util.Iterator;

/**
 * Utility methods for manipulating arrays.
 */
public class ArrayUtils
{

  /**
   * Convenience method for flattening an int array made of arrays.
   * 
   * @param ar an array of arrays to be flattened.
   * @return an array of values created by appending each subarray of ar to the
   *         result.
   */
  public static int[] flattenArray(int[][] ar)
  {
    // The result is sized from the summed lengths, so k ends exactly at its end. For example,
    // {{1,2},{},{3}} gives {1,2,3}. A null subarray throws NullPointerException.
    int[] result = new int[arrayLength(ar)];
    for (int i = 0, k = 0; i < ar.length; i++)
    {
      int[] objAr = ar[i];

      for (int j = 0; j < objAr.length; j++)
      {
        int object = objAr[j];

        result[k++] = object;
      }
    }
    return result;
  }
  
  

  /**
   * Convenience method for summing the lengths of a collection of arrays.
   * 
   * @param ArOfAr an array of arrays.
   * @return the sum of the lengths of ArofAr's elements.
   */
  public static int arrayLength(int[][] ArOfAr)
  {
    int result = 0;
    for (int i = 0; i < ArOfAr.length; i++)
    {
      result += ArOfAr[i].length;
    }
    return result;
  }
  
  /**
   * Every element must be an Integer, or a ClassCastException is thrown. A null element throws
   * NullPointerException. Values keep the collection's iteration order.
   */
  public static int[] makeIntArray(Collection c)
  {
    int[] result = new int[c.size()];
    int cnt =0;
    for(Iterator it = c.iterator(); it.hasNext();)
    {
      result[cnt++] = ((Integer)it.next()).intValue();
    }
    return result;
  }

  /**
   * All of a comes before all of b. Neither array may be null.
   */
  public static int[] concatenate(int[] a, int[] b)
  {
    int[] result = new int[a.length + b.length];
    int cnt = 0;
    for(int i=0;i<a.length;i++)
    {
      result[cnt++] = a[i];
    }
    for(int i=0;i<b.length;i++)
    {
      result[cnt++] = b[i];
    }
    return result;
  }
  
  public static String[] concatenate(String[] a, String[] b)
  {
    String[] result = new String[a.length + b.length];
    int cnt = 0;
    for(int i=0;i<a.length;i++)
    {
      result[cnt++] = a[i];
    }
    for(int i=0;i<b.length;i++)
    {
      result[cnt++] = b[i];
    }
    return result;
  }
  
  
  /**
   * Uses the position IDs as designations for which values to retrieve
   * from the strings array.
   * @param strings a list of strings.
   * @param positionMapping an array containing 1-based position mappings
   * @return the elements from "strings" at the positions specified by "positionMapping"
   */
  public static String[] extractValues(String[] strings, int[] positionMapping)
  {
    // Each mapping entry must lie in 1..strings.length, or an ArrayIndexOutOfBoundsException is
    // thrown. For example, mapping {3,1} over {"a","b","c"} gives {"c","a"}.
    String[] values = new String[positionMapping.length];
    /* populate and return the values array */
    for (int i = 0; i < positionMapping.length; i++)
    {
      /* minus 1 since SAS id's start at 1 and not 0 */
      values[i] = strings[positionMapping[i] - 1];
    }
    return values;
  }

}
