// Stand-in for the host's ELogType.
package c5277_interfaces.enums;

public enum ELogType
{
	ERR
}
