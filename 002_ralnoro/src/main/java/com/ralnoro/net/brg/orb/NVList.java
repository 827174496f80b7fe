package com.ralnoro.net.brg.orb;

import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.Bounds;
import org.omg.CORBA.ORB;

/**
 * List of NamedValues, each created through the ORB given to the constructor. The Vector itself is
 * built on the first add.
 */
public class NVList extends org.omg.CORBA.NVList
{
   private ORB orb = null;
   /**
    * Used only as the initial capacity of list; count() reports the real number of entries.
    */
   private int count = 0;
   private Vector list = null;

   ///////////////////////////////////////////////////////////////////////////
   // Returns the number of NamedValues in the list.

   public int count()
   {
      int count = 0;
      // Nothing added yet, so 0 without building the list.
      if (list != null)
         count = list.size();
      return count;
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Adds a NamedValue to the list.

   public org.omg.CORBA.NamedValue add(int flags)
   {
      return add_value(null, null, flags);
   }

   ///////////////////////////////////////////////////////////////////////////
   // Adds a NamedValue to the list.

   public org.omg.CORBA.NamedValue add_item(String item_name, int flags)
   {
      return add_value(item_name, null, flags);
   }

   ///////////////////////////////////////////////////////////////////////////
   // Adds a NamedValue to the list.

   public org.omg.CORBA.NamedValue add_value(String item_name, Any val, int flags)
   {
      // A negative count given to the constructor makes this Vector constructor throw
      // IllegalArgumentException.
      if (list == null)
         list = new Vector(count);
      // add and add_item pass a null Any here.
      org.omg.CORBA.NamedValue value = orb.create_named_value(item_name, val, flags);
      list.addElement(value);
      return value;
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Retrieves the NamedValue instance at the specified index.

   public org.omg.CORBA.NamedValue item(int index) throws Bounds
   {
      // Also covers a list never built, so an empty NVList throws Bounds for every index.
      if ((list == null) || (index < 0) || (index >= list.size()))
         throw new Bounds();
      return (org.omg.CORBA.NamedValue) list.elementAt(index);
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Removes the NamedValue instance at the specified index.

   public void remove(int index) throws Bounds
   {
      if ((list == null) || (index < 0) || (index >= list.size()))
         throw new Bounds();
      // Later entries shift down by one, so indices held by callers move.
      list.removeElementAt(index);
   }

   
   ///////////////////////////////////////////////////////////////////////////
   // Constructor for the NVList class.

   protected NVList(ORB orb, int count)
   {
      this.orb = orb;
      this.count = count;
   }
}
