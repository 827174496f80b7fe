package com.ralnoro.iom.SASIOMDefs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ralnoro.iom.SAS.NoLockHelper;
import com.ralnoro.net.brg.BridgeProtocolEngine;
import com.ralnoro.net.brg.orb.BrgOrb;

import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.portable.OutputStream;

public class HelperAnyTest {

    private final BrgOrb orb = new BrgOrb();

    @Test
    public void stringSeqAndGenericErrorTravelInAnAny() {
        Any seq = orb.create_any();
        StringSeqHelper.insert(seq, new String[] {"data a;", "", "run;"});
        assertArrayEquals(new String[] {"data a;", "", "run;"}, StringSeqHelper.extract(seq));

        Any err = orb.create_any();
        GenericErrorHelper.insert(err, new GenericError("libref WORK not assigned"));
        assertEquals("libref WORK not assigned", GenericErrorHelper.extract(err).getMessage());
    }

    @Test
    public void userExceptionIsRebuiltFromItsIdAndMessage() {
        // RequestImpl rebuilds a server's user exception from these two strings alone.
        Any any = orb.create_any();
        OutputStream out = any.create_output_stream();
        out.write_string(NoLockHelper.id());
        out.write_string("member is locked");
        any.read_value(out.create_input_stream(), NoLockHelper.type());
        assertEquals("member is locked", NoLockHelper.extract(any).getMessage());
    }

    @Test
    public void uuidIsWrittenAsTheEngineReadsIt() {
        Any any = orb.create_any();
        UUIDHelper.insert(any, new UUID(0xb196b284, (short) 0xbab4, (short) 0x101a,
                new byte[] {(byte) 0xb6, (byte) 0x9c, 0, (byte) 0xaa, 0, 0x24, 0x1d, 0x07}));
        assertEquals("b196b284-bab4-101a-b69c-00aa00241d07",
                BridgeProtocolEngine.uuidToString(any.create_input_stream()));
    }

    @Test(expected = BAD_TYPECODE.class)
    public void extractRefusesAnAnyOfAnotherType() {
        Any seq = orb.create_any();
        LongSeqHelper.insert(seq, new int[] {1, 2});
        StringSeqHelper.extract(seq);
    }
}
