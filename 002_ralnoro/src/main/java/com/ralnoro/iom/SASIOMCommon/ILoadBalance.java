/*
 * Remote reference type that joins ILoadBalanceOperations with CORBA object behaviour.
 */
package com.ralnoro.iom.SASIOMCommon;

public interface ILoadBalance extends ILoadBalanceOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
