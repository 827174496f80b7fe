/*
 * Adds the ListFiles_2 operation to the IFileService reference type.
 */
package com.ralnoro.iom.SAS;

public interface IFileService_1_1 extends IFileService_1_1Operations, IFileService
{
}
