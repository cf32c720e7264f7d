// Stand-in for the bus library's SETTINGS_READ body: start, count.
package ru.p5277.cip.bus5277;

public class BodySettingsRead extends BodyRaw
{
	public BodySettingsRead(int l_start, int l_count)
	{
		super(new byte[] {(byte) l_start, (byte) l_count}, 0, 2);
	}
}
