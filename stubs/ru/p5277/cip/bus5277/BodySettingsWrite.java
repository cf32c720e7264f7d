// Stand-in for the bus library's SETTINGS_WRITE body: flash number, values.
package ru.p5277.cip.bus5277;

import java.nio.ByteBuffer;

public class BodySettingsWrite extends BodyRaw
{
	public BodySettingsWrite(int l_f_num, byte[] l_values)
	{
		super(ByteBuffer.allocate(1 + l_values.length).put((byte) l_f_num).put(l_values).array(), 0, 1 + l_values.length);
	}
}
