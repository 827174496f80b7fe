package com.ralnoro.iom.SASIOMDefs;

/**
 * A 128-bit identifier in the usual layout: Data1 (32 bits), Data2 and Data3 (16 bits each) and
 * Data4 (8 octets). Its text form is 8-4-4-4-12 lowercase hex digits.
 */
public final class UUID implements org.omg.CORBA.portable.IDLEntity
{
    public int Data1 = 0;
    public short Data2 = 0;
    public short Data3 = 0;
    public byte[] Data4 = new byte[8];

    public UUID ()
    {
    }

    public UUID (int _Data1, short _Data2, short _Data3, byte[] _Data4)
    {
        Data1 = _Data1;
        Data2 = _Data2;
        Data3 = _Data3;
        Data4 = _Data4;
    }

}
