/*
 * Calls IQHandshake.main with System.out redirected to a buffer and checks that the only printed
 * text is the success message; the original stream is restored even if main throws.
 */
package com.ralnoro.iquery.execution;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class IQHandshakeTest {

	@Test
	public void mainReportsSuccess() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			IQHandshake.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("Encoding/decoding was successful.", buffer.toString().trim());
	}
}
