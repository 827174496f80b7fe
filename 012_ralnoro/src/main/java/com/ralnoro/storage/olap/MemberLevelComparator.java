package com.ralnoro.storage.olap;

import java.util.Comparator;

/**
 * Comparator for Member types that uses their level for comparison.  Members
 * at the top of the dimension are less than members lower in the dimension (or
 * higher numbered levels).
 */
public class MemberLevelComparator implements Comparator
{
  /**
   * Default instance.
   */
  public final static MemberLevelComparator defaultInstance = new MemberLevelComparator();

  /**
   * Comparison method.
   *
   * @param object1 a MemberInterface object.
   * @param object2 a MemberInterface object.
   * @return -1 if first object less than second.  0 if equal.
   * @exception ClassCastException
   */
  public int compare(Object object1, Object object2)
  {

    // Nulls sort before every member, and the same reference, null included, compares as equal to
    // itself.
    if (object1 == object2) return 0;
    else if (object1 == null) return -1;
    else if (object2 == null) return 1;
    else {
      // A metadata lookup failure surfaces as an IllegalStateException carrying only the message,
      // not the original exception.
      try {
        // Members are ordered by level depth alone, so two different members at the same depth
        // compare as 0. A non-member argument throws ClassCastException.
        int level1 = ((MemberInterface) object1).getLevel().getDepth();
        int level2 = ((MemberInterface) object2).getLevel().getDepth();

        if (level1 == level2) return 0;
        else if (level1 < level2) return -1;
        else return 1;
      }
      catch (OLAPException e) {
        // This should never happen.
        throw new IllegalStateException(e.getMessage());
      }
    }
  }

  /**
   * Equals method.
   * @param object the object to compare with.
   * @return true if equals.
   * @see Comparator#equals
   */
  public boolean equals(Object object)
  {
     // The comparator holds no state, so every instance equals every other.
     return object instanceof MemberLevelComparator;
  }
}
