/*
 * Turns a Properties object holding host, port, class id and user name into a bridge reference
 * string and back, printing both. The ORB then serves only to create two CORBA Any values, filled
 * and read back through the generated Helper classes: one with a string sequence, one with a
 * GenericError.
 */
package examples;

import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.GenericErrorHelper;
import com.ralnoro.iom.SASIOMDefs.StringSeqHelper;
import com.ralnoro.net.brg.orb.BrgOrb;

import java.util.Arrays;
import java.util.Properties;

import org.omg.CORBA.Any;

/**
 * 002_ralnoro, first half: a bridge reference turned into Properties and back, and an Any that
 * carries a sequence of strings and a GenericError through their Helpers.
 */
public class Ralnoro002Example {

    public static void main(String[] args) {
        Properties props = new Properties();
        props.setProperty("host", "127.0.0.1");
        props.setProperty("port", "5307");
        props.setProperty("clsid", "440196d4-90f0-11d0-9f41-00a024bb830c");
        props.setProperty("userName", args.length > 0 ? args[0] : "sas demo");
        String reference = BrgOrb.propertiesToReference(props);
        System.out.println("reference:  " + reference);
        Properties back = BrgOrb.referenceToProperties(reference);
        System.out.println("properties: " + back);
        System.out.println("user name back: " + back.getProperty("userName"));

        BrgOrb orb = new BrgOrb();
        Any lines = orb.create_any();
        // Insert and extract go through the same Helper, matching the type the Any was given; the
        // extracted array is printed to show the three lines came back.
        StringSeqHelper.insert(lines, new String[] {"data class;", "  set sashelp.class;", "run;"});
        System.out.println("Any holds StringSeq: " + Arrays.toString(StringSeqHelper.extract(lines)));
        Any error = orb.create_any();
        GenericErrorHelper.insert(error, new GenericError("ERROR: Libref SASHELP is not assigned."));
        System.out.println("Any holds GenericError: " + GenericErrorHelper.extract(error).getMessage());
    }
}
