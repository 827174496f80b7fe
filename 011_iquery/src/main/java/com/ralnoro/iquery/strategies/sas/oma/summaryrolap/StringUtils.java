/*
 * Formats arrays and collections for debug output: arrays as [a,b] and collections as {a,b}, with
 * commas and no spaces, each element through its own toString.
 */
package com.ralnoro.iquery.strategies.sas.oma.summaryrolap;

import java.util.Collection;
import java.util.Iterator;

/**
 * Collection of String utilities.
 */
public class StringUtils
{
   public static String toString(Object [] array)
   {
      StringBuffer result = new StringBuffer();
      result.append("[");
      // An empty array gives []; a null array or null element throws NullPointerException.
      for (int i = 0; i < array.length; i++)
      {
         // Elements are typed Object, so the Object overload is chosen at compile time and a
         // nested array prints through its own toString, not as a list.
         result.append(toString(array[i]));
         if (i < array.length -1)
         {
            result.append(',');
         }
      }
      result.append("]");
      return result.toString();
   }

   public static String toString(int [] array)
   {
      StringBuffer result = new StringBuffer();
      result.append("[");
      for (int i = 0; i < array.length; i++)
      {
         result.append(array[i]);
         if (i < array.length -1)
         {
            result.append(',');
         }
      }
      result.append("]");
      return result.toString();
   }

   public static String toString(Collection collection)
   {
      StringBuffer result = new StringBuffer();
      result.append("{");
      Iterator iter = collection.iterator();
      while (iter.hasNext())
      {
         result.append(toString(iter.next()));
         if (iter.hasNext())
         {
            result.append(',');
         }
      }
      result.append("}");
      return result.toString();
   }
   
   public static String toString(Object obj)
   {
      return obj.toString();
   }
}
