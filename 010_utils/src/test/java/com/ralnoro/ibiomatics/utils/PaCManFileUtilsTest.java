/*
 * Tests the process-file round trip. A PRCXML holding a parameter and embedded source is opened,
 * saved as SAS and reopened from the SAS file, with the parameter recovered. Failures come back as
 * CodedMessages with numeric codes. The openers return a Hashtable keyed "done", "source" and
 * "document".
 */
package com.ralnoro.ibiomatics.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Hashtable;

import org.jdom.Document;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;

public class PaCManFileUtilsTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Writes the text into the rule's temporary folder, which JUnit deletes after each test, and
     * returns the file's path.
     */
    private String write(String name, String text) throws Exception {
        File file = new File(dir.getRoot(), name);
        FileUtils.writeString(file, text);
        return file.getPath();
    }

    @Test
    public void processFileOpenedSavedAsSasAndReopened() throws Exception {
        String prc = write("p.prcxml", "<process><parameters><parameter name=\"n\">a*b</parameter></parameters>"
            + "<sourcecode><file source=\"embedded\"><data>x = 2 * y;</data></file></sourcecode></process>");
        CodedMessageReturnValue opened = PaCManFileUtils.openProcessFile(prc, "PRCXML");
        assertEquals(Boolean.TRUE, ((Hashtable) opened.getReturnValues()).get("done"));

        String sas = new File(dir.getRoot(), "p.sas").getPath();
        assertEquals(Boolean.TRUE, PaCManFileUtils.saveToSAS(opened, sas).getReturnValues());
        // The SAS output starts with the embedded source and a newline, followed by the
        // PARAMETER_OPEN_COMMENT text that introduces the saved parameters.
        assertTrue(FileUtils.readFile(new File(sas)).startsWith("x = 2 * y;\n" + PaCManFileUtils.PARAMETER_OPEN_COMMENT));

        Hashtable reopened = (Hashtable) PaCManFileUtils.openProcessFile(sas, "sas").getReturnValues();
        assertEquals(Boolean.TRUE, reopened.get("done"));
        // On reopening, the text from PARAMETER_OPEN_COMMENT onward is separated from the source.
        // The parameter "a*b" is rebuilt into the JDOM document read at 628.
        assertEquals("x = 2 * y;\n", reopened.get("source"));
        Document doc = (Document) reopened.get("document");
        assertEquals("a*b", doc.getRootElement().getChild("parameters").getChild("parameter").getTextTrim());
    }

    @Test
    public void errorsComeAsCodedMessages() throws Exception {
        // A file that does not exist yields code 1, with the default text shown.
        CodedMessage missing = PaCManFileUtils.openProcessFile(new File(dir.getRoot(), "none.sas").getPath(), "sas").getCodedMessages()[0];
        assertEquals(1, missing.getCode());
        assertEquals("The process file does not exist or its type is not PRCXML or SAS.", missing.getDefaultMessage());

        // A root element other than process yields code 3 as an error. A process element without
        // source code yields code 4 at 642.
        CodedMessage notProcess = PaCManFileUtils.openPRCXML(write("x.prcxml", "<job/>")).getCodedMessages()[0];
        assertEquals(3, notProcess.getCode());
        assertEquals(CodedMessage.ERROR_MESSAGE, notProcess.getMessageType());

        CodedMessage noSource = PaCManFileUtils.openPRCXML(write("y.prcxml", "<process/>")).getCodedMessages()[0];
        assertEquals(4, noSource.getCode());

        // A SAS file without a parameter section comes back whole as the source, with a null
        // document.
        String plain = write("plain.sas", "proc print; run;");
        Hashtable h = (Hashtable) PaCManFileUtils.openSAS(plain).getReturnValues();
        assertEquals("proc print; run;", h.get("source"));
        assertEquals(null, h.get("document"));
    }
}
