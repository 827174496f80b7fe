package com.ralnoro.ibiomatics.p21.portal.common;

import java.util.Arrays;
import java.util.Comparator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is a general-purpose class which can be used for multi-level sorting
 * of String arrays.
 * <p>
 * User must supply an instructions array in the following format:<br>
 * String [] temlate = { "",<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; "element number, sort direction",<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; "element number, sort direction",<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; "element number, sort direction"<br>
 * };<br><br>
 * Where:<br>
 * template[0] is ignored and can be either an emply string or punk. It's just
 * there so we start our template elements with 1 instead of 0.<br>
 * element number is the 0-based number of the element in the array which you
 * want to use as part of the sort. This element should be of a String[] type.<br>
 * sort direction is either an 'A' (ascending) or 'D' (descending).<br>
 * <p>
 * NOTE: If count of String[]s within the array required is variable (say,
 * empty/null elements within array), developer should construct the actual
 * array in such a way (perhaps a 'dummy' element) that the width (ie., count
 * of elements within each String[[ is known when doing the comparing. It is
 * assumed here that all String[]s within the array have the same <b>count</b>
 * of elements.
 * <p>
 * An example instructions array:<br>
 * String [] temlate = { "",<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; "4, A",<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; "6, D"<br>
 * };<br><br>
 * In the example above, the array that is passed to the compare method would
 * be sorted in ascending order based on the String located at:<br>
 * &nbsp;&nbsp;&nbsp;&nbsp; array[i][4] for all i elements.<br><br>
 * Then:<br>
 * &nbsp;&nbsp;&nbsp;&nbsp; If compare found that we have a tie on array[i][4],<br>
 * &nbsp;&nbsp;&nbsp;&nbsp; then we will do the compare again on array[i][6] in descending order.
 * <p>
 * More complicated instructions array could look as follows:<br>
 * String [] temlate = { "",<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; "4, A",<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; "6, D"<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; "3, A"<br>
 * };<br><br>
 * In the example above, the array that is passed to the compare method would
 * be sorted in ascending order based on the String located at:<br>
 * &nbsp;&nbsp;&nbsp;&nbsp; array[i][4] for all i elements.<br><br>
 * Then:<br>
 * &nbsp;&nbsp;&nbsp;&nbsp; If compare found that we have a tie on array[i][4],<br>
 * &nbsp;&nbsp;&nbsp;&nbsp; then we will do the compare again on array[i][6] in descending order.<br><br>
 * Then:<br>
 * &nbsp;&nbsp;&nbsp;&nbsp; If compare found that we have a tie on array[i][6],<br>
 * &nbsp;&nbsp;&nbsp;&nbsp; then we will do the compare again on array[i][3] in ascending order.
 * <p>
 * In order for compare method to work properly, array elements must not only
 * be String[] type, but they also must be initialized. So, if we know an
 * array must be n x m, gotta initialize all the elements in it !!!
 * <p>
 * USAGE EXAMPLE:
 * <pre>
 *     MultiLevelSort mlSort = new MultiLevelSort();
 * 
 *     String [] temlate = { "",
 *                     "4,A",
 *                     "6,D"
 *     };
 * 
 * 
 *     String [][] actionNames = new String[][]
 *             { {".CD.Play", "url?2+1", "freelancePage", "documentsPage", "refresh", "documentFrameset", "500,500"},
 *             {"Watch Request", "url?2+1", "freelancePage", "documentsPage", "refresh", "documentFrameset", "500,500"},
 *             {"SoundButton", "url?2+1", "freelancePage", "documentsPage", "refresh", "documentFrameset", "500,500"},
 *             {".CD.Play", "url?3+2", "freelancePage", "documentsPage", "refresh", "documentFrameset", "500,500"},
 *             {"Watch Folder", "url?3+2", "freelancePage", "documentsPage", "refresh", "documentFrameset", "500,500"},
 *             {"SoundButton", "url?3+2", "freelancePage", "documentsPage", "refresh", "documentFrameset", "500,500"},
 *             {"Watch Request", "url?3+2", "freelancePage", "documentsPage", "refresh", "documentFrameset", "500,500"},
 *             {"Watch Folder", "url?2+1", "freelancePage", "documentsPage", "refresh", "documentFrameset", "500,500"}
 *     };
 * 
 * 
 *     mlSort.sortArray(actionNames, (String[]) temlate, true, 8, 7);
 * 
 * </pre>
 */
public final class MultiLevelSort {

    public boolean printArray = true;
    private static Log log = LogFactory.getLog( MultiLevelSort.class);

    private String order;
    private Object[] template;


    /**
     * Constructor for the MultiLevelSort object.
     */
    public MultiLevelSort() {
	if (log.isDebugEnabled()) {
	    log.debug(">>> MultiLevelSort - constructor");
	    log.debug("<<< MultiLevelSort - constructor");
	}
    }


    /**
     * sortArray sorts the passed in array. This method utilizes the
     * Arrays.sort method, along with a multi-level comparator.
     *
     * @param sortMe        array we want to sort
     * @param instructions  enumerated list of instructions on how to sort the
     *                      passed in array
     * @param printToLog    flag to print what happens inside this method
     * @param cols          used for printing what happens inside this method
     * @param rows          used for printing what happens inside this method
     */
    public void sortArray(Object[] sortMe, String[] instructions, boolean printToLog, int cols, int rows) {

        if ( log.isDebugEnabled() )
            log.debug( ">>> sortArray: printToLog = " + printToLog + ", cols = " + cols + ", rows = " + rows );

	// printArray casts sortMe to String[][] and walks cols outer entries by rows inner elements.
	// For the usage example, 8 entries of 7 strings each means cols = 8 and rows = 7.
	if (printToLog) {
	    printArray(sortMe, "BEFORE SORT", cols, rows);
	}

        // The comparator below reads the instructions from this field, so each call replaces the
        // template used by any earlier call.
        template = instructions;

	// print template
	if (log.isDebugEnabled()) {

	    if (template.length < 1) {
		log.debug( "instructions template is empty" );
	    } else {
		for(int instIndx = 0; instIndx < template.length; instIndx++) {
		    log.debug( "template[" + instIndx + "] = " + template[instIndx] );
		}
	    }
	}

        // Arrays.sort on objects is a stable merge sort, so rows that tie on every listed key keep
        // their input order.
        Arrays.sort( sortMe, new Comparator() {
            public int compare( Object o1, Object o2 ) {

		String[] item1 = (String [])o1;
		String[] item2 = (String [])o2;

                if (log.isDebugEnabled()) {
		    log.debug(" ");
		    log.debug( "processing (keys): " + item1[0] + " to " + item2[0] );
                }

		int element = 0;
		int result = 0;
		int compareResult  = 0;
		String key1 = "";
		String key2 = "";
		String temp = "";
		// Starts at 1 because template[0] is a placeholder and is never read. Earlier entries are
		// the higher-priority keys. A template holding only the placeholder makes every pair
		// compare equal.
		for ( int indx = 1; indx < template.length; indx++ ) {

		    temp = (String) template[indx];
		    // The direction is the trimmed text after the first comma, so "6, D" gives "D".
		    // Anything other than D or d sorts ascending.
		    order = temp.substring( temp.indexOf( "," ) + 1 ).trim();

		    // The element number is the text before the first comma. It must be a bare integer,
		    // since " 4" would throw NumberFormatException. An entry with no comma makes
		    // substring(0, -1) throw, which ends the whole sort.
		    temp = temp.substring( 0, temp.indexOf(",") );
		    element = new Integer(temp).intValue();

		    if (log.isDebugEnabled()) {
			log.debug(" ");
			log.debug("indx = " + indx + ", order = " + order + ", element = " + element );
		    }

		    // Every row must have more than element entries and no null at this position. A null
		    // fails parseInt and can then throw NullPointerException in compareToIgnoreCase.
		    key1 = item1[element];
		    key2 = item2[element];

		    // numeric keys compare as numbers and sort before text, everything else as text
		    boolean num1 = true;
		    boolean num2 = true;
		    int k1 = 0;
		    int k2 = 0;
		    try {
			k1 = Integer.parseInt( key1 );
		    }
		    catch (Exception e) {
			num1 = false;
		    }
		    try {
			k2 = Integer.parseInt( key2 );
		    }
		    catch (Exception e) {
			num2 = false;
		    }
		    if ( num1 && num2 ) {
			compareResult = ( k1 < k2 ) ? -1 : ( ( k1 == k2 ) ? 0 : 1 );
		    }
		    else if ( num1 != num2 ) {
			compareResult = num1 ? -1 : 1;
		    }
		    else {
			compareResult = key1.compareToIgnoreCase( key2 );
		    }

		    // Negating reverses the direction, and a tie stays 0, so descending keys still fall
		    // through to the next entry.
		    if ( order.equalsIgnoreCase( "D" ) ) {
			result = compareResult * -1;
		    }
		    else {
			result = compareResult;
		    }

		    if (log.isDebugEnabled()) {
			log.debug("key1 = " + key1 + ", key2 = " + key2 );
			log.debug("compareResult = " + compareResult );
			log.debug("result = " + result );
		    }

		    // Only a non-zero result stops the loop. Otherwise the next template entry breaks the
		    // tie.
		    if ( compareResult != 0 ) {
			break;
		    }
		}
		log.debug("returning: final result = " + result  );
		return result;
            }
        } );

	if (printToLog) {
	    printArray(sortMe, "AFTER SORT", cols, rows);
	}

	if (log.isDebugEnabled()) {
	    log.debug("<<< sortArray");
	}
    }


    /**
     * This method prints passed in array to the debug log.
     *
     * @param printMe  the array
     * @param title    added text to the message
     * @param cols     the 'i' portion of the array [i][j]
     * @param rows     the 'j' portion of the array [i][j]
     */
    public void printArray(Object[] printMe, String title, int cols, int rows)
    {
	StringBuffer printarray = new StringBuffer();
        printarray.append("\n\n" + title);

	if (log.isDebugEnabled()) {
	    log.debug("cols = " + cols + ", rows = " + rows );
	}
	// This cast needs the array to have been created as String[][]. An Object[] that merely holds
	// String[] rows throws ClassCastException.
	String[][] printStringArray = (String[][]) printMe;
	String currentElement = "";

	// cols or rows larger than the array's actual size throws ArrayIndexOutOfBoundsException.
	for(int oIndx = 0; oIndx < cols; oIndx++) {
	    for(int iIndx = 0; iIndx < rows; iIndx++) {

		currentElement = printStringArray[oIndx][iIndx];

		printarray.append("\n array[" +
			      oIndx + "]" +
			      "[" + iIndx + "]" +
			      " = " + currentElement);
	    }
	    printarray.append("\n");
        }
        log.debug(printarray.toString());
    }

}
