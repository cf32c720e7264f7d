// Stand-in for the host's log handler.
package c5277_interfaces;

import c5277_interfaces.enums.ELogType;

public interface LogHandler
{
	void log(ELogType l_type, Object l_msg);
}
