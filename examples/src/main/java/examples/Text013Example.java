package examples;

import com.ralnoro.text.Message;
import com.ralnoro.text.SASFormat;

/**
 * 013_text: numbers and datetimes written in SAS-style formats got by name and width, the text
 * read back through the same format, and a message filled with its id.
 */
public class Text013Example {
    public static void main(String[] args) {
        double[] values = {1234.5678, -0.0456, 0.5};
        for (String name : new String[] {"BEST12.", "F8.2", "COMMA10.2", "DOLLAR10.2", "PERCENT8.1"}) {
            SASFormat f = SASFormat.getInstance(name);
            StringBuilder line = new StringBuilder(String.format("%-11s", name));
            for (double v : name.startsWith("PERCENT") ? new double[] {0.1234, -0.0456, 0.5} : values) {
                String text = f.format(v).toString();
                line.append(" [").append(text).append("] -> ").append(f.informat(text));
            }
            System.out.println(line);
        }
        // SAS datetimes count seconds from 1 Jan 1960: this is 17 Dec 2026 01:30:00.
        double dt = 2113090200.0;
        for (String name : new String[] {"DATETIME20.", "DATETIME.", "DATETIME23.2", "DTDATE9.", "TOD8."}) {
            System.out.println(String.format("%-12s [%s]", name, SASFormat.getInstance(name).format(dt)));
        }
        System.out.println(Message.format("Unsupported protocol: {0}.", "orb.O001.ex.msg", "iiop"));
    }
}
