/*
 * Gives static access to one shared resource wrapper, created when the class loads, with the base
 * name "Resources". The two-string forms join prefix and key before the lookup, so the prefix
 * "FlattenResultSetMetadata." with the key "name.txt" looks up
 * "FlattenResultSetMetadata.name.txt". The locale forms pass the locale through unchanged.
 */
package com.ralnoro.storage.flattened.sasmdx;

import com.ralnoro.util.RBBase;

import java.util.Locale;
import java.util.ResourceBundle;

public final class RB extends RBBase {
   private static RB rb = new RB();

   public RB( )
      {
      super( "Resources" );
      }

   public static String getStringResource( String s, String key )
      {
      return rb._getStringResource( s + key );
      }

   public static String getStringResource( String s, String key, Locale loc  )
      {
      return rb._getStringResource( s + key, loc );
      }

   public static String getStringResource( String key )
      {
      return rb._getStringResource( key );
      }

   public static String getStringResource( String key, Locale loc )
      {
      return rb._getStringResource( key, loc );
      }

   public static ResourceBundle getResources()
      {
      return rb._getResources();
      }
}
