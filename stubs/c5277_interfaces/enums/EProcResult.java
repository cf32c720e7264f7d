// Stand-in for the host's EProcResult.
package c5277_interfaces.enums;

public enum EProcResult
{
	OK, INVALID_DATA, TIMEOUT, FAULT, UNSUPPORTED
}
