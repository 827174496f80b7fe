package com.ralnoro.graphics.components.util.layout;

/**
 * Utility class
 * 
 */
class Sort {
  /**
   * Sorts an index array using heapsort so that the referenced keys are in descending order.
   * Keys are compared element by element until they differ or the delimiter is reached.
   * 
   * @param k a sorting key of integer arrays
   * @param sortedIndices the indices into k to be sorted
   * @param n the number of elements to sort
   * @param delim the value that terminates each key
   */
  public static void indexSortDescending( int[][] k, int[] sortedIndices, int n, int delim ) {
    // Zero or one element is already sorted. The loop below also needs n of at least 2, because
    // with n = 1 the countdown on parent never reaches 1.
    if( n < 2 ) {
      return;
    }
    // Heap positions are 1-based, so position p lives in slot p-1. i starts one past n/2, the last
    // position with a child, because it is decremented before use. Example: n=5 sifts from
    // position 2, then from position 1.
    int i = (n >> 1) + 1;
    int parent = n;
    while( true ) {
      int curMax;
      int[] tmpkey;
      // While i > 1 the heap is still being built. After the root has been sifted, each pass moves
      // the root to the end of the shrinking heap.
      if( i > 1 ) {
        i--;
        curMax = sortedIndices[ i - 1 ];
        tmpkey = k[ curMax ];
      } else {
        // Take the last heap entry out and put the root, the smallest key, in its place, so the
        // tail fills in descending order.
        curMax = sortedIndices[ parent - 1 ];
        tmpkey = k[ curMax ];
        sortedIndices[ parent - 1 ] = sortedIndices[ 0 ];
        // With one position left, the saved entry is the largest and goes to slot 0.
        if( --parent == 1 ) {
          sortedIndices[ 0 ] = curMax;
          return;
        }
      }
      int hole = i;
      // Left child of the hole; j <= parent keeps the sift inside the live heap.
      int j = 2 * i;
      while( j <= parent ) {
        int[] stmpkey = k[ sortedIndices[ j - 1 ] ];
        if( j < parent ) {
          int[] stmpkey2 = k[ sortedIndices[ j ] ];
          int done;
          // Each key must end in delim or differ from the other key before its end, or the index
          // runs past the array.
          for( done = 0; stmpkey[ done ] == stmpkey2[ done ]
              && stmpkey[ done ] != delim; done++ ) {
            ;
          }
          // This is a min-heap: choose the smaller child so the smallest key rises to the root.
          if( stmpkey[ done ] > stmpkey2[ done ] ) {
            j++;
            stmpkey = stmpkey2;
          }
        }
        int done;
        for( done = 0; tmpkey[ done ] == stmpkey[ done ] && tmpkey[ done ] != delim; done++ ) {
          ;
        }
        // Strict test, so a child equal to the saved key stays below it.
        if( tmpkey[ done ] > stmpkey[ done ] ) {
          sortedIndices[ hole - 1 ] = sortedIndices[ j - 1 ];
          hole = j;
          // Same as j = 2 * hole, the left child of the new hole.
          j += hole;
          continue;
        }
        // The saved key fits here; pushing j past parent ends the sift.
        j = parent + 1;
      }
      sortedIndices[ hole - 1 ] = curMax;
    }
  }
  
  /**
   * Sorts an index array using heapsort so that the referenced keys are in descending order.
   * @param k a sorting key of integers
   * @param sortedIndices the indices into k to be sorted
   * @param n the number of elements to sort 
   */
  public static void indexSortDescending( int[] k, int[] sortedIndices, int n ) {
    if(n < 2) {
      return;
    }
    // Same 1-based min-heap scheme as the int[][] overload, with single int keys.
    int i = (n >> 1) + 1;
    int parent = n;
    while(true) {
      int curMax;
      int tmpkey;
      if(i > 1) {
        i--;
        curMax = sortedIndices[ i - 1 ];
        tmpkey = k[ curMax ];
      } else {
        curMax = sortedIndices[ parent - 1 ];
        tmpkey = k[ curMax ];
        sortedIndices[ parent - 1 ] = sortedIndices[ 0 ];
        if(--parent == 1) {
          sortedIndices[ 0 ] = curMax;
          return;
        }
      }
      int hole = i;
      int j = 2 * i;
      while(j <= parent) {
        int stmpkey2 = k[ sortedIndices[ j - 1 ] ];
        if(j < parent) {
          int stmpkey = k[ sortedIndices[ j ] ];
          if(stmpkey2 > stmpkey) {
            j++;
            stmpkey2 = stmpkey;
          }
        }
        if(tmpkey > stmpkey2) {
          sortedIndices[ hole - 1 ] = sortedIndices[ j - 1 ];
          hole = j;
          j += hole;
          continue;
        }
        j = parent + 1;
      }
      sortedIndices[ hole - 1 ] = curMax;
    }
  }
  
  /**
   * Sorts an array of integers into descending order using heapsort.
   * @param k the values to sort
   * @param n the number of elements to sort
   */
  public static void sortDescending( int[] k, int n ) {
    if(n < 2) {
      return;
    }
    // Sorts k itself with the same min-heap scheme; only the first n values move.
    int i = (n >> 1) + 1;
    int parent = n;
    while(true) {
      int curMax;
      if(i > 1) {
        i--;
        curMax = k[ i - 1 ];
      } else {
        curMax = k[ parent - 1 ];
        k[ parent - 1 ] = k[ 0 ];
        if(--parent == 1) {
          k[ 0 ] = curMax;
          return;
        }
      }
      int hole = i;
      int j = 2 * i;
      while(j <= parent) {
        int stmpkey2 = k[ j - 1 ];
        if(j < parent) {
          int tmpkey = k[ j ];
          if(stmpkey2 > tmpkey) {
            j++;
            stmpkey2 = tmpkey;
          }
        }
        if(curMax > stmpkey2) {
          k[ hole - 1 ] = k[ j - 1 ];
          hole = j;
          j += hole;
          continue;
        }
        j = parent + 1;
      }
      k[ hole - 1 ] = curMax;
    }
  }
  
  /**
   * Sorts an index array using heapsort.
   * DESCENDING ORDER
   * @param k a sorting key of doubles
   * @param sortedIndices the indices into k to be sorted
   * @param n the number of elements to sort
   *
   */
  public static void indexSortDescending( double[] k, int[] sortedIndices, int n ) {
    if(n < 2) {
      return;
    }
    // Same scheme with double keys. NaN compares false both ways, so order around a NaN is not
    // guaranteed.
    int i = (n >> 1) + 1;
    int parent = n;
    while(true) {
      int curMax;
      double tmpkey;
      if(i > 1) {
        i--;
        curMax = sortedIndices[ i - 1 ];
        tmpkey = k[ curMax ];
      } else {
        curMax = sortedIndices[ parent - 1 ];
        tmpkey = k[ curMax ];
        sortedIndices[ parent - 1 ] = sortedIndices[ 0 ];
        if(--parent == 1) {
          sortedIndices[ 0 ] = curMax;
          return;
        }
      }
      int hole = i;
      int j = 2 * i;
      while( j <= parent ) {
        double stmpkey2 = k[ sortedIndices[ j - 1 ] ];
        if( j < parent ) {
          double stmpkey = k[ sortedIndices[ j ] ];
          if(stmpkey2 > stmpkey) {
            j++;
            stmpkey2 = stmpkey;
          }
        }
        if(tmpkey > stmpkey2) {
          sortedIndices[ hole - 1 ] = sortedIndices[ j - 1 ];
          hole = j;
          j += hole;
          continue;
        }
        j = parent + 1;
      }
      sortedIndices[ hole - 1 ] = curMax;
    }
  }
  
  /**
   * Sorts an array using heapsort.
   * DESCENDING ORDER
   * @param k a sorting key of doubles
   * @param n the number of elements to sort
   *
   */
  public static void sortDescending( double[] k, int n ) {
    if(n < 2) {
      return;
    }
    int i = (n >> 1) + 1;
    int parent = n;
    while(true) {
      double tmpkey;
      if(i > 1) {
        i--;
        tmpkey = k[ i - 1 ];
      } else {
        tmpkey = k[ parent - 1 ];
        k[ parent - 1 ] = k[ 0 ];
        if(--parent == 1) {
          k[ 0 ] = tmpkey;
          return;
        }
      }
      int hole = i;
      int j = 2 * i;
      while( j <= parent ) {
        double stmpkey2 = k[ j - 1 ];
        if( j < parent ) {
          double stmpkey = k[ j ];
          if(stmpkey2 > stmpkey) {
            j++;
            stmpkey2 = stmpkey;
          }
        }
        if(tmpkey > stmpkey2) {
          k[ hole - 1 ] = k[ j - 1 ];
          hole = j;
          j += hole;
          continue;
        }
        j = parent + 1;
      }
      k[ hole - 1 ] = tmpkey;
    }
  }

  /**
   * Sorts an index array using heapsort.
   * ASCENDING ORDER
   * @param k a sorting key of doubles
   * @param sortedIndices the indices into k to be sorted
   * @param n the number of elements to sort
   *
   */
  public static void indexSortAscending( double[] k, int[] sortedIndices, int n ) {
    if(n < 2)
      return;
    // Max-heap variant: the larger child rises and the root, the largest, goes to the end, giving
    // ascending order.
    int i = (n >> 1) + 1;
    int parent = n;
    while(true) {
      int curMax;
      double tmpkey;
      if(i > 1) {
        i--;
        curMax = sortedIndices[ i - 1 ];
        tmpkey = k[ curMax ];
      } else {
        curMax = sortedIndices[ parent - 1 ];
        tmpkey = k[ curMax ];
        sortedIndices[ parent - 1 ] = sortedIndices[ 0 ];
        if(--parent == 1) {
          sortedIndices[ 0 ] = curMax;
          return;
        }
      }
      int hole = i;
      int j = 2 * i;
      while( j <= parent ) {
        double stmpkey2 = k[ sortedIndices[j-1] ];
        if(j < parent) {
          double stmpkey = k[ sortedIndices[j] ];
          if(stmpkey2 < stmpkey) {
            j++;
            stmpkey2 = stmpkey;
          }
        }
        if(tmpkey < stmpkey2) {
          sortedIndices[hole-1]=sortedIndices[j-1];
          hole = j;
          j += hole;
          continue;
        }
        j = parent + 1;
      }
      sortedIndices[hole-1] = curMax;
    }
  }
  
  /**
   * Sorts an array using heapsort.
   * ASCENDING ORDER
   * Assumes indexing from 0
   * @param k a sorting key of doubles
   * @param n the number of elements to sort
   *
   */
  public static void sortAscending( double[] k, int n ) {
    if(n < 2) {
      return;
    }
    // Same max-heap scheme applied to k itself.
    int i = (n >> 1) + 1;
    int parent = n;
    while(true) {
      double tmpkey;
      if(i > 1) {
        i--;
        tmpkey = k[ i - 1 ];
      } else {
        tmpkey = k[ parent - 1 ];
        k[ parent - 1 ] = k[ 0 ];
        if(--parent == 1) {
          k[ 0 ] = tmpkey;
          return;
        }
      }
      int hole = i;
      int j = 2 * i;
      while( j <= parent ) {
        double stmpkey2 = k[ j - 1 ];
        if( j < parent ) {
          double stmpkey = k[ j ];
          if(stmpkey2 < stmpkey) {
            j++;
            stmpkey2 = stmpkey;
          }
        }
        if(tmpkey < stmpkey2) {
          k[ hole - 1 ] = k[ j - 1 ];
          hole = j;
          j += hole;
          continue;
        }
        j = parent + 1;
      }
      k[ hole - 1 ] = tmpkey;
    }
  }
	
  /**
   * Inserts value into ascending array[0..size) at the index after any equal elements. The array
   * needs room for size+1 entries because the shift writes array[size]. Returns true only when the
   * element just before the insertion point equals value; the value is inserted in either case.
   */
  public static boolean insert( int[] array, int size, int value ) {
    if( size == 0 ) {
      array[0] = value;
      return false;
    }
    int i = getGreaterThanIndex( array, 0, size, value );
    if( i > 0 && value == array[i-1] ) {
      for( int j = size; j > i; j-- ) {
        array[j] = array[j-1];
      }
      array[i] = value;
      return true;
    }
    // Shift from the end back so each entry is copied before it is overwritten.
    for( int j = size; j > i; j-- ) {
      array[j] = array[j-1];
    }
    try {
      array[i] = value;
    } catch( Exception e ) {
      System.out.println("i:" + i);
      e.printStackTrace();
    }
    return false;
  }
  /**
   * Binary search over the sorted range [low, high) for the index of the first
   * element greater than value.
   * @return the insertion index
   */
  public static int getGreaterThanIndex( int[] array, int low, int high, int value ) {
    int offset = high - low;
    if( offset == 0 ) {
      return low;
    }
    // One element decides directly: low if it exceeds value, otherwise low+1.
    if( offset < 2 ) {
      try {
        if( array[low] > value ) {
          return low;
        } else {
          return low + 1;
        }
      } catch( Exception e ) {
        e.printStackTrace();
      }
    }
    
    // Example: low=0, high=5 probes index 2. If array[2] > value the search continues in [0,2),
    // otherwise in [3,5). Equal elements go right, so the result follows all of them.
    int lowOffset = offset / 2;
    int i = low + lowOffset;
    int j = array[i];
    if( j > value ) {
      return getGreaterThanIndex( array, low, i, value );
    } else {
      return getGreaterThanIndex( array, i + 1, high, value );
    }
  }
}
