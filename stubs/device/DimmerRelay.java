// Stand-in for the module and its bus: one dimmer (channel 1) with a solid-state relay (channel 2).
package device;

import c5277_interfaces.enums.ECommandType;
import java.util.Arrays;
import ru.p5277.cip.bus5277.Bus5277Iface;
import ru.p5277.cip.bus5277.Bus5277Packet;
import ru.p5277.cip.bus5277.enums.EResp;

import static c5277_interfaces.enums.ECommandType.*;

public class DimmerRelay implements Bus5277Iface
{
	private int addr;
	// Control mode, buttons type, start mode, port mode, default value
	private final byte[] settings = {7, 0, 0, 0, 100};
	private int dim_value;
	private boolean relay_on;
	private int port_state;

	public DimmerRelay(int l_addr)
	{
		addr = l_addr;
	}

	// The sensor input changes: returns the event payload sent, port mode and port state
	public byte[] set_port(int l_state)
	{
		port_state = l_state;
		return new byte[] {settings[3], (byte) port_state};
	}

	@Override
	public Bus5277Packet communicate(Bus5277Packet l_packet, int l_resp_len, long l_timeout, boolean l_flag)
	{
		if (l_packet.get_addr() != addr) return new Bus5277Packet(EResp.NO_ANSWER);
		byte[] data = l_packet.get_body().get_data();
		switch (l_packet.get_func())
		{
			case INFO:
				return new Bus5277Packet(EResp.OK, (byte) addr);
			case SETTINGS_READ:
				return new Bus5277Packet(EResp.OK, Arrays.copyOfRange(settings, data[0], data[0] + data[1]));
			case SETTINGS_WRITE:
				System.arraycopy(data, 1, settings, 0, data.length - 1);
				break;
			case ADDR_SET:
				addr = data[0] & 0xff;
				break;
			case DATA:
				return new Bus5277Packet(EResp.OK, (byte) dim_value, (byte) (relay_on ? 0x02 : 0), settings[3], (byte) port_state);
			case CMD:
				ECommandType command = ECommandType.values()[data[1]];
				int param = data.length > 2 ? data[2] & 0xff : 0;
				if (2 == data[0]) relay_on = TURN_ON == command || SWITCH == command && !relay_on;
				else if (SET_POWER == command) dim_value = param;
				else if (INC_POWER == command) dim_value = Math.min(100, dim_value + param);
				else if (DEC_POWER == command) dim_value = Math.max(0, dim_value - param);
				else dim_value = TURN_ON == command || SWITCH == command && 0 == dim_value ? settings[4] & 0xff : 0;
		}
		return new Bus5277Packet(EResp.OK);
	}
}
