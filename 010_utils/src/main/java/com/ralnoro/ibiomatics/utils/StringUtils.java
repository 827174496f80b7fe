package com.ralnoro.ibiomatics.utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Adler32;
import java.util.zip.CheckedInputStream;

/**
 * Utility functions for strings
 */
public class StringUtils {

    /**
     * Determines if the given input string matches the given regular expression.
     * 
     * @param string String to check.
     * @param regExp Name of the regular expression (should not be null or empty).
     * @return True if the string matches the regular expression, false otherwise.
     */
    public static boolean matches(String string, String regExp) {

        if (string == null || regExp == null) return false;

        // The pattern is compiled on every call, and an invalid regExp throws
        // PatternSyntaxException. matches() requires the whole string to match, not just a part of
        // it.
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(string);
        return m.matches();

    }

    /**
     * Determines if the given input string contains only US-ASCII character set.
     * 
     * @param string String to check.
     * @return True if the string contains only US-ASCII character set, false otherwise.
     */
    public static boolean isAscii(String string) {

        // Null returns false rather than being treated as a string with no characters.
        if (string == null) return false;
        return CharacterUtils.isAscii(string.toCharArray());

    }

    /**
     * Determines if the given input string contains only Extended-ASCII character set.
     * 
     * @param string String to check.
     * @return True if the string contains only Extended-ASCII character set, false otherwise.
     */
    public static boolean isExtendedAscii(String string) {

        if (string == null) return false;
        return CharacterUtils.isExtendedAscii(string.toCharArray());

    }
    
	/**
	 * Obtain checksum for the given string.
	 * @param inputString The string to calculate the checksum for
	 * @return Returns the Adler-32 checksum value or -1 if the string
	 * 		   was null or an error occurred.
	 */  
	public static long getChecksumForString(String inputString) {
	  long ret = -1L;

	  if (inputString != null) {
		  // getBytes() uses the platform default charset, so a string with non-ASCII characters
		  // can give different checksums on different platforms.
		  CheckedInputStream cis =
			  new CheckedInputStream(new ByteArrayInputStream(inputString.getBytes()),
									 new Adler32());

		  // i starts at 0 so the loop is entered; read returns -1 at end of stream, which ends it.
		  int i = 0;
		  byte[] buff = new byte[100000];
		  try {
			  // Read until the end of the stream; the checksum is updated as data is read.
			  while (i >= 0)
				  i = cis.read(buff, 0, buff.length);
			  // An Adler-32 value is an unsigned 32-bit number held in a long, so it is never -1;
			  // -1 therefore marks only null input or a read error.
			  ret = cis.getChecksum().getValue();
		  } catch (IOException ioe) {
		   ret = -1L;
		  }
	  }

	  return ret;
	}

	/**
	 * Simple helper method easily perform a comparison between a
	 * string and the original checksum for the a string.
	 * @param inputString The string to compare
	 * @param checksum The original checksum value of the string
	 * @return True if equal, otherwise false
	 */
	public static boolean checkChecksumForString(String inputString, long checksum) {
	  // A null input yields -1, so comparing null against a checksum of -1 returns true.
	  long currentChecksum = StringUtils.getChecksumForString(inputString);
	  return (currentChecksum == checksum) ? true : false;
	}

	/**
	 * Pad a string to the specified length.
	 * @param src The string to pad
	 * @param fieldSize The length of the field to pad the string
	 * @param padTrailing true for adding the padding to the end,
	 * otherwise false for padding to the beginning.
	 * @return A string padded with blank spaces to be at least
	 * fieldSize long
	 */
	public static String pad(String src, int fieldSize, boolean padTrailing) {

	  String ret = "";

	  // Treat null as an empty string so that it can still be padded.
	  if (src == null) src = "";

	  ret = src;

	  // A fieldSize of zero or less returns src unchanged, with null turned into "".
	  if (fieldSize <= 0) return ret;

	  // For "ab" with fieldSize 5 this is 3, giving "ab   " or "   ab". Strings already at least
	  // fieldSize long are returned as they are and never truncated.
	  int buffSize = fieldSize - src.length();

	  if (buffSize <= 0)
		  return ret;
	  else {
		  char[] buff = new char[buffSize];
		  Arrays.fill(buff, ' ');
		  if (padTrailing)
			  ret += new String(buff);
		  else
			  ret = new String(buff) + ret;
	  }

	  return ret;
	}

	/**
	 * Simple method of ensuring that a string is exactly a certain length
	 * Can be used to 1) pad string to be at least length long,
	 * 2) truncate to be no longer than length characters
	 * @param src The string to be padded
	 * @param length The length wanted
	 * @return String padded or truncated to be length long
	 */
	public static String fixLength(String src, int length) {
	  return fixLength(src, length, true);
	}
	
	/**
	 * Simple method of ensuring that a string is exactly a certain length
	 * Can be used to 1) pad string to be at least length long,
	 * 2) truncate to be no longer than length characters
	 * @param src The string to be padded
	 * @param length The length wanted
	 * @param trimOrPadTrailing If true, pad or truncate at the end of the string,
	 * 	      otherwise pad or truncate at the beginning of the string
	 * @return String padded or truncated to be length long
	 */
	public static String fixLength(String src, int length, boolean trimOrPadTrailing) {
	  String ret = StringUtils.pad(src, length, trimOrPadTrailing);

	  // A negative length is treated as 0, giving "".
	  if (length < 0) length = 0;

	  if (ret.length() > length) {
		  if (trimOrPadTrailing) {
			  ret = ret.substring(0, length);
		  } else {
			  // This keeps the last length characters: "abcdef" with length 4 gives "cdef" here,
			  // and "abcd" when trimming the end.
			  ret = ret.substring((ret.length() - length));
		  }
	  }

	  return ret;
	}

}
