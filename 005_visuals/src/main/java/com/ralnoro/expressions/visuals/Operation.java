/*
 * Holds the descriptive data of one expression operation (name, display name, symbol, tool tip,
 * format string, optional icon and argument list) and turns selected text into formatted text for
 * it. The four constructors chain down to the last one, which only stores the values. The
 * constructors that take no argument list fall back to a list of placeholder arguments. Both
 * formatSelectedText methods map each argument to display text through getArgDisplayName, then
 * pass that array and the format string to FunctionFormat.
 */
package com.ralnoro.expressions.visuals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

/**
 *
 * Implements the operation interface. 
 */
public class Operation implements OperationInterface {

    // Use this code to load resource from this package
    //            - | RB - Resource Bundle  
    public static final String RB_KEY = "Operation.";

    // ============================================================================
    // What follows are the intrinsic members of the class:  
    String _operationLabel = RB.getStringResource(RB_KEY,"OperationLabel.txt");
    String _formatString = null;
    String _name = null;
    String _symbol = null;
    String _toolTip = null;
    String _displayName = null;
    Icon _imageIcon = null;
    List _argList = null;

    /**
     * Placeholder text for one argument, read once when the class loads and shared by every
     * instance built without its own argument list.
     */
    static String dummyArg = RB.getStringResource(RB_KEY,"OperationDefaultArgText.txt");

    /**
     * Ten copies of the placeholder, so an operation built without an argument list reports ten
     * arguments; the constructors wrap this single static array with Arrays.asList, which gives a
     * fixed-size list backed by it, so all such instances share the same contents.
     */
    static String[] dummyArgs = {    dummyArg
                                    ,dummyArg
                                    ,dummyArg
                                    ,dummyArg
                                    ,dummyArg
                                    ,dummyArg
                                    ,dummyArg
                                    ,dummyArg
                                    ,dummyArg
                                    ,dummyArg
    };

    public Operation(  String name
                        ,String displayName
                        ,String symbol
                        ,String toolTip
                        ,String formatString)
    {
        this(name, displayName, symbol, toolTip, formatString, (Icon) null);
    }

    public Operation(  String name
                        ,String displayName
                        ,String symbol
                        ,String toolTip
                        ,String formatString
                        ,Icon imageIcon
        )
    {
        this(  name
                ,displayName
                ,symbol
                ,toolTip
                ,formatString
                ,Arrays.asList(dummyArgs)
                ,imageIcon
        );
    }

    public Operation(  String name
                        ,String displayName
                        ,String symbol
                        ,String toolTip
                        ,String formatString
                        ,List argList)
    {
        this(  name, displayName, symbol
                ,toolTip, formatString, argList, null);
    }

    public Operation(  String name
                        ,String displayName
                        ,String symbol
                        ,String toolTip
                        ,String formatString
                        ,List argList
                        ,Icon imageIcon
        )
    {
        // Values are stored as given with no checks; a null argument list makes both
        // formatSelectedText methods throw a NullPointerException when getArgDisplayNames iterates
        // it.
        _name = name;
        _symbol = symbol;
        _toolTip = toolTip;
        _displayName = displayName;
        _formatString = formatString;
        _imageIcon = imageIcon;
        _argList = argList;
    }

    // == Operation Interface =====================================================    
    public String getName() { return _name; }

    public String getDisplayName() { return _displayName; }

    public String getSymbol() { return _symbol; }

    public String getToolTip() { return _toolTip; }

    public Icon getImageIcon() { return _imageIcon; }

    public List  getArgList() {return _argList; }

    /**
     * Produces the label, a colon, a space and the symbol; with symbol "+" the result is the label
     * followed by ": +".
     */
    public String toString() {
        String result = _operationLabel;
        result += ": ";
        result += this.getSymbol();
        return result;
    }

    /**
     * Formats the whole string s, passing the argument display names in list order.
     */
    public String formatSelectedText(String s) {
        String[] argDisplayNames = getArgDisplayNames();
        return FunctionFormat.formatSelectedText(_formatString, argDisplayNames, s);
    }

    /**
     * Passes selStartEnd on unchanged, so how the selection range is read is up to FunctionFormat.
     */
    public String formatSelectedText(String s, int[] selStartEnd) {
        String[] argDisplayNames = getArgDisplayNames();
        return FunctionFormat.formatSelectedText(_formatString, argDisplayNames, s, selStartEnd);
    }

    /**
     * Converts the argument list into a String array of the same length and order; for the
     * placeholder list this is ten equal strings.
     */
    private String[] getArgDisplayNames()
    {
        List displayNames = new ArrayList();

        for (Iterator iter = this.getArgList().iterator(); iter.hasNext();)
        {
            displayNames.add(getArgDisplayName(iter.next()));
        }

        return (String [])displayNames.toArray(new String[displayNames.size()]);
    }

    /**
     * The default display name is the element's toString, so a null element throws a
     * NullPointerException; subclasses can override this to render argument objects differently.
     */
    protected String getArgDisplayName(Object obj)
    {
        return obj.toString();
    }
}
