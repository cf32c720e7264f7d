// Stand-in for the bus library's port modes.
package ru.p5277.cip.bus5277.enums;

public enum E5277_PM
{
	PM_NONE, PM_DI, PM_DIH, PM_BUTTON;

	public int get_id()
	{
		return ordinal();
	}

	public static E5277_PM fromInt(int l_id)
	{
		return values()[l_id];
	}
}
