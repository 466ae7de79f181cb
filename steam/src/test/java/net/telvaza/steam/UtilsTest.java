/*
 * These tests check that Utils.find maps a raw int back to its enum constant or null, and that an
 * int IPv4 address round-trips through Inet4Address.
 */
package net.telvaza.steam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.Inet4Address;

import org.junit.Test;

public class UtilsTest {

	@Test
	public void findReturnsTheConstantWithThatValue() {
		assertEquals(Result.Fail, Utils.find(Result.Fail.getValue(), Result.values()));
	}

	@Test
	public void findReturnsNullWhenNoConstantMatches() {
		// No Result constant has -1, since OK is 1 and Fail is 2.
		assertNull(Utils.find(-1, Result.values()));
	}

	/**
	 * 168 is above 127: unmasked, its byte would sign-extend over the first octet.
	 */
	@Test
	public void inetAddressRoundTripsWithHighOctet() throws Exception {
		// Taken from the high byte down, the octets are 192, 168, 10 and 1.
		int ip = 0xC0A80A01;
		Inet4Address addr = Utils.toInetAddress(ip);
		assertEquals("192.168.10.1", addr.getHostAddress());
		assertEquals(ip, Utils.fromInetAddress(addr));
	}

}
