// Stand-in for the bus library's button types.
package ru.p5277.cip.bus5277.enums;

public enum E5277_RBT
{
	RBT_NONE, RBT_KEY, RBT_SENSOR, RBT_SWITCH;

	public int get_id()
	{
		return ordinal();
	}
}
