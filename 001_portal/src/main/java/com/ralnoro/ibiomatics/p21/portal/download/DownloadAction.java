/*
 * Declares an action type whose one method, set, has an empty body.
 */
package com.ralnoro.ibiomatics.p21.portal.download;

public final class DownloadAction
{
    public void set()
    {
    }
}
