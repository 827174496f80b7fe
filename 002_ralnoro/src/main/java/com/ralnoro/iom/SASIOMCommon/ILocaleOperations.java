/*
 * Reads and writes LocaleName through a getter and a setter that share its name.
 */
package com.ralnoro.iom.SASIOMCommon;

public interface ILocaleOperations
{
    java.lang.String LocaleName();
    void LocaleName(java.lang.String _val);

}
