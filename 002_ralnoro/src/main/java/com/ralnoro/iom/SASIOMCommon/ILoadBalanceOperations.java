/*
 * Declares the load-balancer operations. Values passed back through holder parameters, such as
 * serverXML, isNewStarted, spnewID and respTime, arrive in each holder's value field. Every
 * operation except LoadBalanceID declares GenericError.
 */
package com.ralnoro.iom.SASIOMCommon;

public interface ILoadBalanceOperations
{
    void AddLoadBalancer(com.ralnoro.iom.SASIOMCommon.ILoadBalance lbMgr) throws com.ralnoro.iom.SASIOMDefs.GenericError;
    void ServerChanged(java.lang.String server) throws com.ralnoro.iom.SASIOMDefs.GenericError;
    void GetServerProperties(org.omg.CORBA.StringHolder serverXML) throws com.ralnoro.iom.SASIOMDefs.GenericError;
    void LBInfoChanged(java.lang.String server, int weight, java.lang.String loadTable) throws com.ralnoro.iom.SASIOMDefs.GenericError;
    void Ping(java.lang.String message) throws com.ralnoro.iom.SASIOMDefs.GenericError;
    java.lang.String LoadBalanceID();
    void SpwStartServer(java.lang.String spCtxName, int startIfLessThan, org.omg.CORBA.BooleanHolder isNewStarted, com.ralnoro.iom.SASIOMDefs.UUIDHolder spnewID) throws com.ralnoro.iom.SASIOMDefs.GenericError;
    void GetResponseTime(java.lang.String target, org.omg.CORBA.DoubleHolder respTime) throws com.ralnoro.iom.SASIOMDefs.GenericError;

}
