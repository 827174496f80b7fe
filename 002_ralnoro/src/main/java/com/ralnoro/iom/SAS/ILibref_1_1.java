/*
 * Combines ILibref with the two operations added in ILibref_1_1Operations.
 */
package com.ralnoro.iom.SAS;

public interface ILibref_1_1 extends ILibref_1_1Operations, ILibref
{
}
