package com.ralnoro.net.brg.orb;

import org.omg.CORBA.Any;

   /**
    * Holds a name, an Any and flags, all fixed at construction; there are no setters.
    */
   public class NamedValue extends org.omg.CORBA.NamedValue
   {
      private String name = null;
      private Any value = null;
      private int flags = 0;

      ///////////////////////////////////////////////////////////////////////////
      // Returns the name of the NamedValue.

      public String name()
      {
         return name;
      }

      
      ///////////////////////////////////////////////////////////////////////////
      // Returns the Any value of the NamedValue.

      public Any value()
      {
         return value;
      }

      
      ///////////////////////////////////////////////////////////////////////////
      // Returns the argument flags of the NamedValue.

      public int flags()
      {
         return flags;
      }

   
      ///////////////////////////////////////////////////////////////////////////
      // Constructor for the NamedValue class.

      protected NamedValue(String name, Any value, int flags)
      {
         // Stored as given: name and value may be null, and flags is not checked.
         this.name = name;
         this.value = value;
         this.flags = flags;
      }
   }
