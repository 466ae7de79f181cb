/*
 * Static helpers that look up an enum constant by its int value and convert IPv4 addresses between
 * a packed int and Inet4Address.
 */
package net.telvaza.steam;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

class Utils {

	private Utils() {
	}

	/**
	 * Scans in array order and returns the first constant whose getValue matches, or null when
	 * none does, so callers must handle null.
	 */
	public static <T extends Enum<T> & IntEnum> T find(int value, T[] values) {
		for (T constant : values) {
			if (constant.getValue() == value) {
				return constant;
			}
		}
		return null;
	}

	public static Inet4Address toInetAddress(int ip) throws UnknownHostException {
		return (Inet4Address) InetAddress.getByAddress(new byte[] {
			(byte) (ip>>24),
			(byte) (ip>>16),
			(byte) (ip>>8),
			(byte) (ip)
		});
	}

	public static int fromInetAddress(Inet4Address addr) {
		byte[] ip = addr.getAddress();
		return
			((ip[0] & 0xFF)<<24) |
			((ip[1] & 0xFF)<<16) |
			((ip[2] & 0xFF)<<8) |
			(ip[3] & 0xFF);
	}
}
