/*
 * Models a closed set of two load-balance error codes as shared instances mapped to and from wire
 * integers; the private constructor means from_int only ever returns one of the two static
 * instances.
 */
package com.ralnoro.iom.SASIOMCommon.ILoadBalancePackage;

public final class LoadBalanceError
{
    public static final int _LoadBalanceErrorNoError = 0;
    public static final int _LoadBalanceErrorConnectionExists = 1;

    public static final LoadBalanceError LoadBalanceErrorNoError = new LoadBalanceError(_LoadBalanceErrorNoError);
    public static final LoadBalanceError LoadBalanceErrorConnectionExists = new LoadBalanceError(_LoadBalanceErrorConnectionExists);

    public int value() {
        return __value;
    }
    /**
     * For example, 1 gives LoadBalanceErrorConnectionExists, while 2 throws BAD_PARAM.
     */
    public static LoadBalanceError from_int(int value) {
        switch (value) {
        case _LoadBalanceErrorNoError: return LoadBalanceErrorNoError;
        case _LoadBalanceErrorConnectionExists: return LoadBalanceErrorConnectionExists;
        default: throw new org.omg.CORBA.BAD_PARAM("Enum out of range: [0..1]: " + value);
        }
    }
    private LoadBalanceError(int value)
    {
        __value = value;
    }
    private int __value = _LoadBalanceErrorNoError;
}
