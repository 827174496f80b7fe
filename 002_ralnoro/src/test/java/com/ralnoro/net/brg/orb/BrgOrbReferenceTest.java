package com.ralnoro.net.brg.orb;

import static org.junit.Assert.assertEquals;

import java.util.Properties;

import org.junit.Test;

public class BrgOrbReferenceTest {

    @Test
    public void referenceAndPropertiesRoundTrip() {
        Properties props = new Properties();
        props.setProperty("host", "127.0.0.1");
        props.setProperty("port", "5307");
        props.setProperty("clsid", "f3f46472-1e31-11d5-87c2-00c04f38f9f6");
        // The space and the ampersand in this value show up in the reference as "+" and "%26".
        props.setProperty("userName", "a b&c");
        String ref = BrgOrb.propertiesToReference(props);
        assertEquals("bridge://127.0.0.1:5307/f3f46472-1e31-11d5-87c2-00c04f38f9f6?userName=a+b%26c", ref);

        Properties back = BrgOrb.referenceToProperties(ref);
        assertEquals("bridge", back.getProperty("protocol"));
        assertEquals("a b&c", back.getProperty("userName"));
        // Reading adds a "protocol" property that the input set never had, so it is removed before
        // the whole set is compared with the original.
        back.remove("protocol");
        assertEquals(props, back);
    }

    @Test
    public void missingPartsTakeTheDefaults() {
        // An empty set still gives a full reference: host localhost, port 5312 and a fixed clsid.
        assertEquals("bridge://localhost:5312/440196D4-90F0-11D0-9F41-00A024BB830C",
                BrgOrb.propertiesToReference(new Properties()));
        // Reading a reference that has only a host leaves clsid unset instead of filling in the
        // default.
        Properties p = BrgOrb.referenceToProperties("bridge://h");
        assertEquals("h", p.getProperty("host"));
        assertEquals(null, p.getProperty("clsid"));
    }
}
