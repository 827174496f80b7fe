/*
 * Round-trip tests of the common helpers: coded messages through XML elements, URL and file-path
 * encoding, encryption, and credentials saved, loaded and deleted under a key.
 */
package com.ralnoro.ibiomatics.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.jdom.Element;
import org.junit.Test;

public class CommonTest {

    @Test
    public void codedMessageTravelsAsXml() {
        // Code 7 as an error message with two text parameters.
        CodedMessage sent = new CodedMessage(7, CodedMessage.ERROR_MESSAGE, "a b&c", "50%");
        // this package's CodedMessages bundle holds no code 7, so there is no text
        assertNull(sent.getDefaultMessage());
        // The text holds angle brackets, so the XML round trip must keep markup characters intact.
        sent.setDefaultMessage("File <x> is locked");
        Element element = CodedMessageUtils.codedMessageToElement(sent);

        CodedMessage received = CodedMessageUtils.elementToCodedMessage(element);
        assertEquals(7, received.getCode());
        assertEquals(CodedMessage.ERROR_MESSAGE, received.getMessageType());
        // The package name comes back as this package.
        assertEquals("com.ralnoro.ibiomatics.common", received.getPackageName());
        assertEquals("File <x> is locked", received.getDefaultMessage());
        // Each parameter comes back as a one-element array.
        assertArrayEquals(new String[][] {{"a b&c"}, {"50%"}}, received.getParameters());
    }

    @Test
    public void urlEncodeThenDecode() {
        String text = "/dir one/a+b&c=ä.sas";
        // The slash is escaped as %2F and the space becomes '+'. ä becomes its two UTF-8 bytes
        // %C3%A4. encodePathElementsOnly keeps the slashes.
        assertEquals("%2Fdir+one%2Fa%2Bb%26c%3D%C3%A4.sas", URLEncoder.encode(text));
        assertEquals("/dir+one/a%2Bb%26c%3D%C3%A4.sas", URLEncoder.encodePathElementsOnly(text));
        assertEquals(text, URLDecoder.decode(URLEncoder.encode(text)));
        assertNull(URLDecoder.decode(null));
    }

    @Test
    public void filePathEncodeThenDecode() {
        String path = "/dir one/a+b 50%.sas";
        assertEquals(path, FilePathEncoder.decode(FilePathEncoder.encode(path)));
        // '+' turns back into a space and %25 into '%'.
        assertEquals("/dir one/a+b 50%.sas", FilePathEncoder.decodePath("/dir+one/a%2Bb+50%25.sas"));
    }

    @Test
    public void encryptThenDecrypt() {
        String cipher = EncryptionFacility.encrypt("pa55 wörd".toCharArray());
        assertEquals("pa55 wörd", new String(EncryptionFacility.decrypt(cipher)));
        // decrypt gives null for input it cannot decrypt.
        assertNull(EncryptionFacility.decrypt("bm90IGVuY3J5cHRlZA=="));
    }

    @Test
    public void credentialsSavedLoadedAndDeleted() {
        String key = "junit-test";
        new UsernamePasswordPersistedCredentials("alice", "s3cret".toCharArray()).save(key);
        UsernamePasswordPersistedCredentials loaded = UsernamePasswordPersistedCredentials.load(key);
        // Deleting before the assertions leaves no entry behind even if one fails. After deletion,
        // load returns credentials with an empty user name, not null.
        UsernamePasswordPersistedCredentials.delete(key);
        assertEquals("alice", loaded.getUsername());
        assertEquals("s3cret", new String(loaded.getPassword()));
        assertEquals("", UsernamePasswordPersistedCredentials.load(key).getUsername());
    }
}
