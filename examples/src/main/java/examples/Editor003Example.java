/*
 * Drives the editor documents without a window. A helper builds a document for a language, inserts
 * text and prints its token map, and a log document is filled from parallel arrays of lines,
 * carriage controls and line types. The SAS document then goes through find, replace-all as one
 * undo step, undo and redo. Finally it is saved to a temporary folder and the file is opened into
 * a new document.
 */
package examples;

import com.ralnoro.editor.CodeEditorDefaults;
import com.ralnoro.editor.CodeEditorDocument;
import com.ralnoro.editor.CodeLanguage;
import com.ralnoro.editor.LogListDocument;
import com.ralnoro.editor.LogListHolder;
import com.ralnoro.editor.TokenInfo;
import com.ralnoro.editor.TokenMap;
import com.ralnoro.editor.language.SasElements;
import com.ralnoro.iom.SAS.ILanguageServicePackage.CarriageControl;
import com.ralnoro.iom.SAS.ILanguageServicePackage.CarriageControlSeqHolder;
import com.ralnoro.iom.SAS.ILanguageServicePackage.LineType;
import com.ralnoro.iom.SAS.ILanguageServicePackage.LineTypeSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;

import java.io.File;

/**
 * 003_ralnoro, headless: documents of each language colour a sample (tokens printed as
 * [text]type, blanks left out); the SAS one then finds and replaces, undoes and redoes, and is
 * saved to a file and opened again.
 */
public class Editor003Example {
    public static void main(String[] args) throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "editor003");
        dir.mkdirs();
        // The defaults are built on a file in the editor003 temp folder and shared by every
        // document here.
        CodeEditorDefaults defs = new CodeEditorDefaults(new File(dir, "defs.txt").getPath());

        CodeEditorDocument sas = document(defs, CodeLanguage.SAS,
            "/* sample */\ndata work.a;\n   set sashelp.class;\n   name = 'Bob';\nrun;\n"
            + "%let lib = work;\nproc sort data=&lib..a;\n   by name;\nrun;\n");
        SasElements names = new SasElements();
        // Prints the name SasElements gives each of four display type codes, as a key for the
        // numbers in the token output.
        for (int type : new int[] {SasElements.DISP_KEYWORD, SasElements.DISP_STRING, SasElements.DISP_COMMENT, SasElements.DISP_SECTION}) {
            System.out.println(type + " = " + names.toString((short) type));
        }
        document(defs, CodeLanguage.JAVA, "/** doc */\npublic class A {\n  // note\n  String s = \"hi\";\n  char c = 'x';\n}\n");
        document(defs, CodeLanguage.HTML, "<!-- page -->\n<html>\n<body bgcolor=\"white\">\n<p>Hello</p>\n</body>\n</html>\n");

        LogListDocument log = new LogListDocument();
        log.setupDefaults(defs, CodeLanguage.LOG);
        // The three holders are parallel: the line at index i goes with carriage control i and
        // line type i, so each has four entries.
        log.append(new LogListHolder(
            new StringSeqHolder(new String[] {"1    data work.a;", "NOTE: The data set WORK.A has 19 observations.",
                "ERROR: File WORK.B.DATA does not exist.", "WARNING: The data set may be incomplete."}),
            new CarriageControlSeqHolder(new CarriageControl[] {CarriageControl.CarriageControlNormal,
                CarriageControl.CarriageControlNormal, CarriageControl.CarriageControlNormal, CarriageControl.CarriageControlNormal}),
            new LineTypeSeqHolder(new LineType[] {LineType.LineTypeSource, LineType.LineTypeNote, LineType.LineTypeError, LineType.LineTypeWarning})));
        print("LOG", log);

        int at = sas.Find("name", 0, true, false, true, true, false);
        sas.setMassReplaceCode(System.currentTimeMillis()); // one undo step, as the Find dialog does
        // The range 0 to getLength covers the whole text, and the nonzero mass-replace code around
        // the call groups the replacements.
        int end = sas.ReplaceInSelection("name", "first_name", 0, sas.getLength(), false, true, true, false);
        sas.setMassReplaceCode(0);
        System.out.println("find 'name' at " + at + ", replace all -> selection end " + end);
        print("REPLACED", sas);
        sas.getUndoManager().doUndo();
        // One doUndo and one doRedo each print the same lines, showing the grouped replace
        // reversed and then restored.
        System.out.println("undo: " + lines(sas, 3, 7));
        sas.getUndoManager().doRedo();
        System.out.println("redo: " + lines(sas, 3, 7));

        File file = new File(dir, "sample.sas");
        sas.saveFile(file.getPath());
        // The text is empty, so document() prints nothing for this document before the file is
        // opened into it.
        CodeEditorDocument back = document(defs, CodeLanguage.SAS, "");
        back.openFile(file.getPath());
        System.out.println("saved " + file.length() + " bytes, read back equal: "
            + back.getText(0, back.getLength()).equals(sas.getText(0, sas.getLength())));
    }

    /**
     * setupDefaults comes before insertString, so the text enters a document already set to its
     * language.
     */
    static CodeEditorDocument document(CodeEditorDefaults defs, CodeLanguage lang, String text) throws Exception {
        CodeEditorDocument doc = new CodeEditorDocument();
        doc.setupDefaults(defs, lang);
        doc.insertString(0, text, null);
        if (text.length() > 0) {
            // Any language other than SAS or JAVA is titled "HTML".
            print(lang == CodeLanguage.SAS ? "SAS" : lang == CodeLanguage.JAVA ? "JAVA" : "HTML", doc);
        }
        return doc;
    }

    /**
     * first and last are both included; each line is trimmed and joined with " | ", so three lines
     * give "a | b | c".
     */
    static String lines(CodeEditorDocument doc, int first, int last) {
        StringBuilder sb = new StringBuilder();
        for (int i = first; i <= last; i++) {
            sb.append(doc.getLine(i).trim()).append(i < last ? " | " : "");
        }
        return sb.toString();
    }

    static void print(String title, CodeEditorDocument doc) throws Exception {
        StringBuilder sb = new StringBuilder(title).append(':');
        TokenMap map = doc.getTokenMap();
        // seekStart gives the first token, and next() gives the following ones until it returns
        // null.
        for (TokenInfo t = map.seekStart(); t != null; t = map.next()) {
            String s = doc.getText(t.getStartOffset(), t.getEndOffset() - t.getStartOffset()).trim();
            // Tokens that are only blanks are left out. Newlines inside a token print as '|', so a
            // two-line comment shows as one bracketed item followed by its type number.
            if (s.length() > 0) {
                sb.append(" [").append(s.replace("\n", "|")).append(']').append(t.getTokenType());
            }
        }
        System.out.println(sb);
    }
}
