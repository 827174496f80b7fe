/*
 * Exercises the utility classes on files in a temp directory created at the start and passed for
 * deletion at the end. It reads properties and formats a message from the examples.Utils010
 * resource, and turns an XML file into maps. It parses a date in GMT and prints it long and short,
 * and escapes HTML text. It writes a spooled stream large enough to land in a file, and opens a
 * process file, saves it as a .sas file and reopens that.
 */
package examples;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;

import org.jdom.Document;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.utils.DateUtils;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.HtmlUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;
import com.ralnoro.ibiomatics.utils.IbioSpooledStream;
import com.ralnoro.ibiomatics.utils.PaCManFileUtils;
import com.ralnoro.ibiomatics.utils.PropertyUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;

/**
 * 010_utils: properties and localized messages from examples/Utils010.properties, an XML file
 * converted, dates and HTML text, a spooled stream that spills to disk, and a PaCMan process
 * file opened and saved as a SAS file. Its files are written to a new temp directory.
 */
public class Utils010Example {
    public static void main(String[] args) throws Exception {
        File dir = Files.createTempDirectory("utils010").toFile();

        System.out.println("property study.name: " + PropertyUtils.getProperty("examples.Utils010", "study.name"));
        // Wrapping the result in a TreeMap sorts the keys, so the branch prints in a stable order.
        System.out.println("branch study: " + new java.util.TreeMap(PropertyUtils.getProperties("examples.Utils010", "study", false)));
        // The three arguments fill the message's placeholders in order.
        System.out.println("message: " + I18nUtils.getI18nMessage("examples.Utils010", "msg.welcome", new Object[] {"Alice", "S01", 12}));

        File xml = new File(dir, "settings.xml");
        Files.write(xml.toPath(), "<settings><host>127.0.0.1</host><port>8591</port><user role=\"admin\">alice</user></settings>".getBytes("UTF-8"));
        Document doc = XMLUtils.convertXmlFile(xml);
        System.out.println("XML " + xml.getName() + " as map: " + new java.util.TreeMap(XMLUtils.convert(doc)));
        // convert with "role" yields a map keyed by element name, and the user element's role
        // value is looked up in it.
        System.out.println("XML attribute role: " + XMLUtils.convert(doc, "role").get("user"));

        // The zone is fixed to GMT, so the parsed instant does not depend on the machine's own
        // zone.
        Date date = XMLUtils.convertToDate("2024-03-05T14:30:00", XMLUtils.DEFAULT_DATETIME_FORMAT, TimeZone.getTimeZone("GMT"));
        System.out.println("date long: " + DateUtils.dateToLongString(date, Locale.US) + " | short: " + DateUtils.dateToShortString(date, Locale.US));
        System.out.println("HTML: " + HtmlUtils.htmlEncode("<b>\"R&D\" report</b>") + " | " + HtmlUtils.convertWhitespace("a  b\tc"));

        IbioSpooledStream spool = new IbioSpooledStream();
        byte[] line = "0123456789abcdef\n".getBytes("UTF-8");
        // 70000 writes of the 17-byte line total 1,190,000 bytes, the size printed below with the
        // spool mode.
        for (int i = 0; i < 70000; i++) {
            spool.write(line);
        }
        byte[] back = new byte[line.length];
        // n is the number of bytes actually read; it bounds the String built from the buffer.
        int n = spool.read(back, 0, back.length);
        System.out.println("spooled " + spool.size() + " bytes, on disk: " + (spool.getSpoolMode() == IbioSpooledStream.SPOOLMODE_FILE)
            + " (" + spool.getFile().length() + " bytes in " + spool.getFileName() + "), first line read back: " + new String(back, 0, n, "UTF-8").trim());
        spool.close();
        spool.reset();

        File prc = new File(dir, "derive.prcxml");
        Files.write(prc.toPath(), ("<process name=\"derive\"><parameters><parameter name=\"study\">S01</parameter></parameters>"
            + "<sourcecode><file source=\"EMBEDDED\"><data>data out; set in; x = 2 * y; run;</data></file></sourcecode></process>").getBytes("UTF-8"));
        CodedMessageReturnValue opened = PaCManFileUtils.openProcessFile(prc.getPath(), "prcxml");
        System.out.println("opened " + prc.getName() + ": " + opened.getReturnValues());
        File sas = new File(dir, "derive.sas");
        // The return value of openProcessFile is passed straight in, so saving relies on the open
        // having succeeded.
        CodedMessageReturnValue saved = PaCManFileUtils.saveToSAS(opened, sas.getPath());
        System.out.println("saved " + sas.getName() + ": " + saved.getReturnValues() + "\n" + new String(Files.readAllBytes(sas.toPath()), "UTF-8"));
        // Opening as sas returns a Hashtable with the source text under source and a JDOM Document
        // under document. The study parameter is read from that Document's parameters element.
        Hashtable reopened = (Hashtable) PaCManFileUtils.openProcessFile(sas.getPath(), "sas").getReturnValues();
        System.out.println("reopened " + sas.getName() + ": source=" + reopened.get("source").toString().trim()
            + " parameter study=" + ((Document) reopened.get("document")).getRootElement().getChild("parameters").getChild("parameter").getTextTrim());
        // For a missing file the returned value's coded messages are read instead of its return
        // values, and the first one is printed.
        CodedMessage[] missing = PaCManFileUtils.openProcessFile(new File(dir, "none.sas").getPath(), "sas").getCodedMessages();
        System.out.println("missing file: " + missing[0]);
        FileUtils.deleteFile(dir);
    }
}
