/*
 * Looks up the "=" operation in the SQL operation list and SUBSTRING in the Character category of
 * the SQL function tree. Calls formatSelectedText on each and checks the text and the selection
 * range written into the two-element array.
 */
package com.ralnoro.expressions.visuals;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Iterator;
import java.util.List;

import javax.swing.tree.TreeNode;

import org.junit.Test;

/**
 * formatSelectedText of an operation and of a function taken from the SQL catalogues.
 */
public class FormatSelectedTextTest {

    @Test
    public void operationWrapsSelectionAndSelectsNextArgument() {
        OperationInterface equal = null;
        for (Iterator it = new DefaultOperationList(DefaultOperationList.LIST_SQL).getOperations().iterator(); it.hasNext();) {
            Object o = it.next();
            // Entries that are not OperationInterface are separators and are skipped; if several
            // match, the last one wins.
            if (o instanceof OperationInterface && "=".equals(((OperationInterface) o).getSymbol()))
                equal = (OperationInterface) o;
        }
        int[] sel = { -1, -1 };
        assertEquals("AMOUNT = <value>", equal.formatSelectedText("AMOUNT", sel));
        // "AMOUNT = " is 9 characters and "<value>" is 7, so the selection 9 to 16 covers the
        // placeholder.
        assertArrayEquals(new int[] { 9, 16 }, sel);
    }

    @Test
    public void functionWithEmptySelectionSelectsFirstArgument() {
        DefaultFunctionTree tree = new DefaultFunctionTree(DefaultFunctionTree.LANGUAGE_SQL);
        TreeNode root = (TreeNode) tree.getRoot();
        FunctionFormatInterface substring = null;
        for (int i = 0; i < root.getChildCount(); i++) {
            FunctionNodeInterface category = (FunctionNodeInterface) root.getChildAt(i);
            // Categories are matched by the end of their name, so any category name ending in
            // ".Character" is searched.
            if (category.getName().endsWith(".Character")) {
                List functions = category.getFunctionListInterface().getFunctionsFormatsList();
                for (int j = 0; j < functions.size(); j++)
                    if ("SUBSTRING".equals(((FunctionFormatInterface) functions.get(j)).getDisplayName()))
                        substring = (FunctionFormatInterface) functions.get(j);
            }
        }
        int[] sel = { -1, -1 };
        assertEquals("SUBSTRING(<character> FROM <integer> FOR <integer>)", substring.formatSelectedText("", sel));
        // "SUBSTRING(" is 10 characters and "<character>" is 11, so 10 to 21 selects the first
        // placeholder.
        assertArrayEquals(new int[] { 10, 21 }, sel);
        // A non-empty selection becomes the first argument as it stands, apostrophe and braces
        // included.
        assertEquals("SUBSTRING(it's {x} FROM <integer> FOR <integer>)", substring.formatSelectedText("it's {x}"));
    }
}
