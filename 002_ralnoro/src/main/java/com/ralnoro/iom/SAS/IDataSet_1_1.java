/*
 * Java type for IDataSet_1_1: its own operations plus everything IDataSet declares.
 */
package com.ralnoro.iom.SAS;

public interface IDataSet_1_1 extends IDataSet_1_1Operations, IDataSet
{
}
