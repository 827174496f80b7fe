/*
 * Extends IResultPackageHTMLEntry with the operations declared in
 * IResultPackageHTMLEntry_1_1Operations.
 */
package com.ralnoro.iom.SAS;

public interface IResultPackageHTMLEntry_1_1 extends IResultPackageHTMLEntry_1_1Operations, IResultPackageHTMLEntry
{
}
