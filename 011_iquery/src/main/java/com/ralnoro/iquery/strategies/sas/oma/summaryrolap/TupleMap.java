package com.ralnoro.iquery.strategies.sas.oma.summaryrolap;

import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.TupleElementInterface;
import com.ralnoro.storage.olap.TupleInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * For a set of tuples lets you easily access a class implementing
 * {@link TupleInterface} by the element names. Use {@link #findTuple(String[])}
 * method to get the tuple corresponding to a set of element names.
 * 
 *  
 */
public class TupleMap {
    /**
     * Separator placed after each tuple element name when concatenating the
     * names into one String for use as a key.
     */
    private static final String MAGIC_KEY_ELEMENT_SEPARATOR = "\n";
    /**
     * Using tuple element names concatenations as keys to {@link TupleInterface}.
     */
    protected Map/* <String, TupleInterface> */_tuplesByElementNames;

    /**
     * Keys each tuple by its element labels with a newline after each one, so labels {2004, East}
     * give "2004\nEast\n" and {"ab"} stays apart from {"a","b"}. Tuples with the same label
     * sequence replace earlier ones, so the last one wins.
     */
    public TupleMap(TupleInterface[] tuples) throws OLAPException {
        _tuplesByElementNames = new HashMap(tuples.length);
        for (int i = 0; i < tuples.length; i++) {
            TupleInterface newTuple = tuples[i];
            String elementNamesKey = makeElementNamesKey(newTuple.getElements(0, -1));
            _tuplesByElementNames.put(elementNamesKey, newTuple);
        }
    }

    /**
     * Method implementing the lookup.
     * 
     * @param elementNames
     * @return tuple whose element labels match the given element names in the
     *         same order, or null if there is none.
     * @throws OLAPException
     */
    public TupleInterface findTuple(String elementNames[]) throws OLAPException {
        // Uses the same key format as the constructor, so a match needs the same labels in the
        // same order. An empty array matches only a tuple with no elements.
        String compositeElementsKey = makeElementNamesKey(elementNames);
        return (TupleInterface) _tuplesByElementNames.get(compositeElementsKey);
    }

    private String makeElementNamesKey(
        TupleElementInterface[] tupleCompositeElements) throws OLAPException {
        StringBuffer compositeElementsKey = new StringBuffer();
        for (int i = 0; i < tupleCompositeElements.length; i++) {
            TupleElementInterface element = tupleCompositeElements[i];
            compositeElementsKey.append(element.getLabel()).append(
                MAGIC_KEY_ELEMENT_SEPARATOR);
        }
        return compositeElementsKey.toString();
    }

    private String makeElementNamesKey(String[] elementNames) throws OLAPException {
        StringBuffer compositeElementsKey = new StringBuffer();
        for (int i = 0; i < elementNames.length; i++) {
            String element = elementNames[i];
            compositeElementsKey.append(element).append(
                MAGIC_KEY_ELEMENT_SEPARATOR);
        }
        return compositeElementsKey.toString();
    }
}
