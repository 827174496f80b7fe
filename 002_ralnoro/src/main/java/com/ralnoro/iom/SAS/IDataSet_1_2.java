/*
 * Java type for IDataSet_1_2, adding its operations to those of IDataSet_1_1.
 */
package com.ralnoro.iom.SAS;

public interface IDataSet_1_2 extends IDataSet_1_2Operations, IDataSet_1_1
{
}
