/*
 * Tests the URI form of FileInfo. A domain URI is written with an escaped name and a version
 * query, then parsed back to an equal object. The tests also cover how the source is detected for
 * LOCAL hosts and relative paths, how a malformed URI is refused, and how a path is converted
 * between absolute and relative against a base container.
 */
package com.ralnoro.ibiomatics.selector.fileinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class FileInfoTest {

    @Test
    public void domainUriWrittenAndReadBack() {
        FileInfo file = new FileInfo(FileInfo.SOURCE_DOMAIN, "SDD", "/studies/s01/t+1 (50%).sas", FileInfo.TYPE_ITEM, null);
        file.setVersion("1.2");
        String uri = file.getDomainURI();
        // Each unsafe character in the name is escaped: "+" becomes %2B, a space becomes "+", the
        // parentheses become %28 and %29, and "%" becomes %25. The "/" separators of the path stay
        // as they are, and the version follows as ?version=1.2.
        assertEquals("//SDD/studies/s01/t%2B1+%2850%25%29.sas?version=1.2", uri);

        FileInfo read = new FileInfo(uri, FileInfo.TYPE_ITEM);
        assertEquals("/studies/s01", read.getParent());
        assertEquals("t+1 (50%).sas", read.getName());
        assertEquals("1.2", read.getVersion());
        assertEquals(file, read);
    }

    @Test
    public void uriWithoutVersionOrHost() {
        // With no version query, the version defaults to LATEST_VERSION.
        assertEquals(FileInfo.LATEST_VERSION, new FileInfo("//SDD/a/b.sas", FileInfo.TYPE_ITEM).getVersion());
        FileInfo local = new FileInfo("//LOCAL/tmp/b.sas?version=3", FileInfo.TYPE_ITEM);
        assertEquals(FileInfo.SOURCE_LOCAL, local.getSource());
        // For a LOCAL source the version query is dropped, so the version is null even though
        // ?version=3 was given.
        assertNull(local.getVersion());
        FileInfo relative = new FileInfo("../out/b.sas", FileInfo.TYPE_ITEM);
        assertEquals(FileInfo.SOURCE_RELATIVE, relative.getSource());
        assertEquals("../out", relative.getParent());
    }

    @Test(expected = IllegalArgumentException.class)
    public void malformedUriIsRefused() {
        // A bare space is refused; in a valid URI it is written as "+", as in 415.
        new FileInfo("//SDD/a b.sas", FileInfo.TYPE_ITEM);
    }

    @Test
    public void relativePathFromBaseAndBack() {
        FileInfo base = new FileInfo("//SDD/proj/data", FileInfo.TYPE_CONTAINER);
        FileInfo file = new FileInfo("//SDD/proj/out/r.sas?version=2", FileInfo.TYPE_ITEM);

        FileInfo relative = file.generateRelativePathFromBase(base);
        assertEquals(FileInfo.SOURCE_RELATIVE, relative.getSource());
        // From base /proj/data, the path goes up one level to /proj and then into out, giving
        // "../out/r.sas".
        assertEquals("../out/r.sas", relative.getPath());

        FileInfo resolved = relative.resolveRelativePathToBase(base);
        assertEquals("/proj/out/r.sas", resolved.getPath());
        assertEquals(file, resolved);
        // Resolving against a base that is itself relative yields null.
        assertNull(relative.resolveRelativePathToBase(relative));
    }

    @Test
    public void versionedFileKeepsItsVersionThroughRelativePath() {
        FileInfo base = new FileInfo("//SDD/proj/data", FileInfo.TYPE_CONTAINER);
        FileInfo file = new FileInfo("//SDD/proj/out/r.sas?version=2", FileInfo.TYPE_ITEM);
        file.setVersioned(true);

        FileInfo relative = file.generateRelativePathFromBase(base);
        assertEquals(file, relative.resolveRelativePathToBase(base));
        // Calling generateRelativePathFromBase on a path that is already relative returns an equal
        // relative path. Likewise, resolving an absolute file at 464 returns an equal file.
        assertEquals(relative, relative.generateRelativePathFromBase(base));
        assertEquals(file, file.resolveRelativePathToBase(base));
    }
}
