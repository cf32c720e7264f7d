// Stand-in for the bus library's packet body: bytes read one by one.
package ru.p5277.cip.bus5277;

import java.util.Arrays;

public class BodyRaw
{
	private final byte[] data;
	private int pos;

	public BodyRaw(byte[] l_data, int l_offset, int l_len)
	{
		data = Arrays.copyOfRange(l_data, l_offset, l_offset + l_len);
	}

	public byte[] get_data()
	{
		return data;
	}

	// The next byte, signed
	public int get_byte()
	{
		return data[pos++];
	}
}
