/*
 * Checks that a string sequence and a generic error each come back unchanged after being inserted
 * into and extracted from an Any that the BrgOrb creates, using the matching helper both ways.
 */
package com.ralnoro.iom.SASIOMDefs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ralnoro.net.brg.orb.BrgOrb;

import org.junit.Test;
import org.omg.CORBA.Any;

public class HelperAnyTest {

    private final BrgOrb orb = new BrgOrb();

    @Test
    public void stringSeqAndGenericErrorTravelInAnAny() {
        Any seq = orb.create_any();
        // The empty middle string checks that an empty element keeps its place and the sequence
        // keeps its length of three.
        StringSeqHelper.insert(seq, new String[] {"data a;", "", "run;"});
        assertArrayEquals(new String[] {"data a;", "", "run;"}, StringSeqHelper.extract(seq));

        Any err = orb.create_any();
        GenericErrorHelper.insert(err, new GenericError("libref WORK not assigned"));
        assertEquals("libref WORK not assigned", GenericErrorHelper.extract(err).getMessage());
    }
}
