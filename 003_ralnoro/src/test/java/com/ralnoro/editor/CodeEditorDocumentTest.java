/*
 * Tests of the code editor's documents and of a few of its widgets and settings. The helper doc
 * builds a document in one language from text. The helper type reads the token type at the first
 * place a word occurs. The helper types turns the token type of every character into one string,
 * so two whole documents can be compared. The coloring tests assert token types at chosen words,
 * while the edit tests compare an edited document's types with those of a fresh document built
 * from its final text. Tests that need windows are skipped when no display exists.
 */
package com.ralnoro.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralnoro.iom.SAS.ILanguageServicePackage.CarriageControl;
import com.ralnoro.iom.SAS.ILanguageServicePackage.CarriageControlSeqHolder;
import com.ralnoro.iom.SAS.ILanguageServicePackage.LineType;
import com.ralnoro.iom.SAS.ILanguageServicePackage.LineTypeSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;

import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.io.File;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CodeEditorDocumentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private CodeEditorDefaults defs;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new temporary folder, so the defaults file path starts out unused and
        // is removed afterwards.
        defs = new CodeEditorDefaults(new File(tmp.getRoot(), "defs.txt").getPath());
    }

    private CodeEditorDocument doc(CodeLanguage lang, String text) throws Exception {
        CodeEditorDocument d = new CodeEditorDocument();
        // The defaults and the language are set before the text goes in, so the inserted text is
        // scanned as that language.
        d.setupDefaults(defs, lang);
        d.insertString(0, text, null);
        return d;
    }

    private static int type(CodeEditorDocument d, String word) throws Exception {
        // indexOf finds only the first occurrence, so a probe such as "run" reports the first
        // step's run, and a longer probe such as "data x" is needed to reach a later spot.
        return d.getTokenInfo(d.getText(0, d.getLength()).indexOf(word)).getTokenType();
    }

    /** Token types per character, '?' where no token covers it. */
    private static String types(CodeEditorDocument d) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < d.getLength(); i++) {
            TokenInfo t = d.getTokenInfo(i);
            // A character with no token, or one lying before the start of the token returned,
            // shows as '?'; otherwise the type is offset from 'A', so type 3 shows as 'D' and type
            // 9 as 'J'.
            sb.append(t == null || t.getStartOffset() > i ? '?' : (char) ('A' + t.getTokenType()));
        }
        return sb.toString();
    }

    @Test
    public void sasStepsAreColoredByKeywordTables() throws Exception {
        CodeEditorDocument d = doc(CodeLanguage.SAS,
            "data a; set b; x='s'; /*c*/ run;\nproc sort data=a; by x; run;\n%let m=1;\n");
        assertEquals(9, type(d, "data"));   // section
        assertEquals(3, type(d, "set"));    // data step keyword
        assertEquals(5, type(d, "'s'"));
        assertEquals(4, type(d, "/*c*/"));
        assertEquals(9, type(d, "run"));    // end of section, kept as a section
        assertEquals(16, type(d, "sort"));  // procedure name
        assertEquals(3, type(d, "by"));     // statement of PROC SORT
        assertEquals(6, type(d, "%let"));
    }

    @Test
    public void procsWithEmptyTablesColorTheirStatementsPlainAndTheNextStep() throws Exception {
        // The same two-step program is checked for each procedure name, with the name itself as
        // the assertion message so a failure shows which one broke.
        for (String p : new String[] {"catalog", "compare", "contents", "convert", "copy", "corr",
                "corresp", "npar1way", "options", "orthoreg", "phreg", "plan"}) {
            CodeEditorDocument d = doc(CodeLanguage.SAS, "proc " + p + " data=a; var b; run;\ndata x; set y; run;\n");
            assertEquals(p, 16, type(d, p));
            // The list includes procedures whose keyword tables are empty, so var is expected as
            // type 1 rather than the 3 that by gets under PROC SORT.
            assertEquals(p, 1, type(d, "var"));
            // After run, the next data step must again be recognized with its set keyword, so a
            // procedure without keywords may leave no state behind.
            assertEquals(p, 9, type(d, "data x"));
            assertEquals(p, 3, type(d, "set"));
        }
    }

    @Test
    public void sasLiteralsNumbersFormatsAndStarComments() throws Exception {
        CodeEditorDocument d = doc(CodeLanguage.SAS, "* note;\ndata a; d='01jan2020'd; n=1.5; format d date9.; run;\n");
        assertEquals(4, type(d, "* note"));
        assertEquals(12, type(d, "'01jan2020'd"));
        assertEquals(7, type(d, "1.5"));
        assertEquals(13, type(d, "date9."));
    }

    @Test
    public void editingAnIndentedLineRecolorsLikeAFreshScan() throws Exception {
        String text = "data a;\n   set b;\n   x = 'q';\nrun;\n";
        CodeEditorDocument d = doc(CodeLanguage.SAS, text);
        // Inserting two spaces before set shifts the later text by two, so the original index of x
        // plus 2 is where x now stands, and the remove deletes that x; the result must then match
        // a fresh scan.
        d.insertString(text.indexOf("set"), "  ", null);
        d.remove(text.indexOf("x") + 2, 1);
        assertEquals(types(doc(CodeLanguage.SAS, d.getText(0, d.getLength()))), types(d));
    }

    @Test
    public void javaHtmlAndLogAreColored() throws Exception {
        CodeEditorDocument j = doc(CodeLanguage.JAVA, "/** d */\npublic class A { // c\n String s = \"hi\"; char k = 'x'; }\n");
        assertEquals(5, type(j, "/**"));
        assertEquals(8, type(j, "public"));
        assertEquals(4, type(j, "// c"));
        assertEquals(6, type(j, "\"hi\""));
        assertEquals(7, type(j, "'x'"));
        CodeEditorDocument h = doc(CodeLanguage.HTML, "<!-- c -->\n<body bgcolor=\"white\">x</body>\n");
        assertEquals(25, type(h, "<!--"));
        assertEquals(27, type(h, "body"));
        assertEquals(28, type(h, "bgcolor"));
        assertEquals(26, type(h, "\"white\""));
        CodeEditorDocument m = doc(CodeLanguage.HTML, "<!doctype html -\n<p>a</p>\n");
        m.insertString(0, " ", null);  // an edit before a line that ends in '-' inside "<!"
        // Comparing every character's type catches any token left at its old offset after the
        // one-character shift.
        assertEquals(types(doc(CodeLanguage.HTML, m.getText(0, m.getLength()))), types(m));

        LogListDocument log = new LogListDocument();
        log.setupDefaults(defs, CodeLanguage.LOG);
        // The three sequences run in parallel with one entry per log line: the text, its carriage
        // control and its line type, here a note line and then an error line.
        log.append(new LogListHolder(new StringSeqHolder(new String[] {"NOTE: ok.", "ERROR: bad."}),
            new CarriageControlSeqHolder(new CarriageControl[] {CarriageControl.CarriageControlNormal, CarriageControl.CarriageControlNormal}),
            new LineTypeSeqHolder(new LineType[] {LineType.LineTypeNote, LineType.LineTypeError})));
        assertEquals(9, type(log, "NOTE"));
        assertEquals(7, type(log, "ERROR"));
    }

    @Test
    public void replaceAllIsOneUndoStep() throws Exception {
        String text = "data a;\n   name = 'x';\n   put name;\nrun;\n";
        CodeEditorDocument d = doc(CodeLanguage.SAS, text);
        // Clearing the undo stack first means the single doUndo can only reach the replace-all and
        // not the initial insert.
        d.clearUndoStack();
        // The mass replace code is set to 7 only around the call and back to 0 after it; the two
        // replacements of name are then expected to undo and redo as one step.
        d.setMassReplaceCode(7);
        d.ReplaceInSelection("name", "nm", 0, d.getLength(), false, true, true, false);
        d.setMassReplaceCode(0);
        String replaced = text.replace("name", "nm");
        assertEquals(replaced, d.getText(0, d.getLength()));
        d.getUndoManager().doUndo();
        assertEquals(text, d.getText(0, d.getLength()));
        d.getUndoManager().doRedo();
        assertEquals(replaced, d.getText(0, d.getLength()));
        // After the redo, the colors must also match a fresh scan of the replaced text.
        assertEquals(types(doc(CodeLanguage.SAS, replaced)), types(d));
    }

    @Test(timeout = 10000)
    public void replaceAllEndsWhenTheReplacementHoldsTheSearchText() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        JFrame f = new JFrame();
        CodeEditor ed = new CodeEditor(f, defs);
        ed.setText("data a;\n   name = 'x';\n   put name;\nrun;\n");
        FindDialog fd = new FindDialog(f, ed.getEditorPane());
        fd.FindTextCombo.getEditor().setItem("name");
        // The replacement myname contains the search text, so a replace-all that searched again
        // inside its own insert would never end; the 10-second timeout fails the test in that
        // case, and the expected text has each of the two names replaced exactly once.
        fd.ReplaceTextCombo.getEditor().setItem("myname");
        fd.OnReplaceAll(null);
        assertEquals("data a;\n   myname = 'x';\n   put myname;\nrun;\n", ed.getText());
        fd.dispose();
        f.dispose();
    }

    @Test
    public void paneMadeWithADocumentShowsIt() throws Exception {
        assertEquals("data a;\n", new CodeEditorPane(doc(CodeLanguage.SAS, "data a;\n")).getText());
    }

    @Test
    public void closedAppearanceDialogSeesNoMoreKeys() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        int[] seen = {0};
        // The override counts each key event handed to the dialog's dispatchKeyEvent and returns
        // false so the event goes on as usual; after the closing event, a key release sent through
        // the focus manager must not be counted.
        CodeEditorAppearanceDialog ad = new CodeEditorAppearanceDialog(defs) {
            public boolean dispatchKeyEvent(KeyEvent e) { seen[0]++; return false; }
        };
        ad.dispatchEvent(new WindowEvent(ad, WindowEvent.WINDOW_CLOSING));
        KeyboardFocusManager.getCurrentKeyboardFocusManager().dispatchEvent(
            new KeyEvent(new JButton(), KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
        assertEquals(0, seen[0]);
    }

    @Test
    public void spinRepeatThreadEndsWithTheWindowAndStartsWhenShownAgain() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        JFrame f = new JFrame();
        CSpinButton s = new CSpinButton(0, 10, 0, 1, 100);
        f.add(s);
        // addNotify makes the frame displayable without showing it, which starts the increment
        // arrow's repeat thread; that thread is kept in t because a different one is expected
        // later.
        f.addNotify();
        Thread t = s.m_inc.m_thrd;
        f.dispose();
        // Waits at most 2 seconds for the thread to end after dispose.
        t.join(2000);
        assertTrue(!t.isAlive());
        f.addNotify();
        // m_thrd is read again rather than reusing t, so a new thread must be running once the
        // frame becomes displayable again.
        assertTrue(s.m_inc.m_thrd.isAlive());
        f.dispose();
    }

    @Test
    public void disabledSpinArrowDoesNotRepeat() throws Exception {
        CSpinButton s = new CSpinButton(0, 10, 0, 1, 10);
        s.setEnabled(false);
        // The arrow is pressed, held for 300 ms, and released while the spinner is disabled, and
        // the value must stay 0.
        s.m_inc.dispatchEvent(new MouseEvent(s.m_inc, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
        Thread.sleep(300);
        s.m_inc.dispatchEvent(new MouseEvent(s.m_inc, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
        assertEquals(0, s.getValue());
    }

    @Test
    public void deleteLineRemovesTheLastLine() throws Exception {
        CodeEditorDocument d = doc(CodeLanguage.SAS, "data a;\nrun;");
        // The offset is the end of the text, inside the last line "run;", which has no line break;
        // only that line goes, and the break before it stays.
        d.deleteLine(d.getLength());
        assertEquals("data a;\n", d.getText(0, d.getLength()));
    }

    @Test
    public void pageFormatComesBackInACommaLocale() throws Exception {
        Locale locale = Locale.getDefault();
        // In the German locale, decimals print with a comma, as in 36,5, so values with fractions
        // show whether the saved text is read back correctly.
        Locale.setDefault(Locale.GERMANY);
        try {
            PageFormat pf = new PageFormat();
            Paper paper = new Paper();
            paper.setImageableArea(36.5, 36.5, 500.25, 700.75);
            pf.setPaper(paper);
            defs.savePageFormat(pf);
            // A second CodeEditorDefaults over the same file must get the values from the stored
            // text, not from the first object's state.
            PageFormat back = new CodeEditorDefaults(new File(tmp.getRoot(), "defs.txt").getPath()).loadPageFormat();
            assertEquals(36.5, back.getImageableX(), 0.001);
            assertEquals(500.25, back.getImageableWidth(), 0.001);
        } finally {
            // The default locale is restored even when an assertion fails, so later tests run in
            // their usual locale.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void saveAndOpenGiveTheSameText() throws Exception {
        String text = "data a;\nrun;\n";
        CodeEditorDocument d = doc(CodeLanguage.SAS, text);
        File f = tmp.newFile("a.sas");
        assertTrue(d.saveFile(f.getPath()));
        // The text has 13 characters with two line breaks, so the file must hold 15 bytes.
        assertEquals(text.length() + 2, f.length());  // lines end in CR LF, no line added
        CodeEditorDocument back = doc(CodeLanguage.SAS, "");
        assertTrue(back.openFile(f.getPath()));
        assertEquals(text, back.getText(0, back.getLength()));
        // Reading a file in must leave the document marked as unmodified.
        assertTrue(!back.isDocumentModified());
    }
}
