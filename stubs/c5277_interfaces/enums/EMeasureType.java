// Stand-in for the host's EMeasureType.
package c5277_interfaces.enums;

public enum EMeasureType
{
	CNTR_PORT, BRIGHT, DATA_PORT;

	// Small ids: the driver puts the channel in the key's high byte
	public int get_id()
	{
		return ordinal();
	}
}
