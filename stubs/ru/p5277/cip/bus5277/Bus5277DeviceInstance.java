// Stand-in for the host's base of a bus-5277 driver: how the host attaches, polls and commands it.
package ru.p5277.cip.bus5277;

import c5277_configuration.ConfigurationRecord;
import c5277_interfaces.LogHandler;
import c5277_interfaces.enums.ECommandType;
import c5277_interfaces.enums.ELogType;
import c5277_interfaces.enums.EProcResult;
import c5277_interfaces.events.Event;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import ru.p5277.cip.bus5277.enums.EFunc;
import ru.p5277.cip.bus5277.enums.EResp;

public abstract class Bus5277DeviceInstance
{
	private final LogHandler log;
	private final long time_delta;
	private final int data_len;
	public String version;
	protected int addr;
	protected Bus5277Iface iface;

	public Bus5277DeviceInstance(LogHandler l_log, long l_time_delta, int l_data_len)
	{
		log = l_log;
		time_delta = l_time_delta;
		data_len = l_data_len;
	}

	public void attach(Bus5277Iface l_iface, int l_addr)
	{
		iface = l_iface;
		addr = l_addr;
	}

	protected void log(ELogType l_type, Object l_msg)
	{
		log.log(l_type, l_msg);
	}

	protected abstract void data_parser(long l_uptime, byte[] l_data, HashMap<Integer, Object> l_measures, boolean l_is_event);

	public abstract EProcResult exec(ECommandType l_command, int l_channel_num, byte[] l_param);

	public abstract EProcResult get_configuration(HashMap<Integer, ConfigurationRecord> l_records, boolean l_uid_addressing);

	public abstract EProcResult set_configuration(HashMap<Integer, ConfigurationRecord> l_records, boolean l_uid_addressing);

	protected abstract EProcResult inquire_rs485(HashMap<Integer, Object> l_measures, HashMap<Integer, Event> l_events);

	// The poll
	public EProcResult inquire(HashMap<Integer, Object> l_measures)
	{
		Bus5277Packet resp = iface.communicate(new Bus5277Packet(EFunc.DATA, addr), data_len, 20L, false);
		if (EResp.OK == resp.get_resp()) data_parser(System.currentTimeMillis() + time_delta, resp.get_body().get_data(), l_measures, false);
		return result(resp);
	}

	public void event(byte[] l_data, HashMap<Integer, Object> l_measures)
	{
		data_parser(System.currentTimeMillis() + time_delta, l_data, l_measures, true);
	}

	// CMD body: channel, command, param bytes
	protected EProcResult exec(ECommandType l_command, int l_channel_num, byte[] l_param, int l_channels_qnt, ECommandType[] l_allowed)
	{
		if (l_channel_num < 1 || l_channel_num > l_channels_qnt) return EProcResult.INVALID_DATA;
		if (!Arrays.asList(l_allowed).contains(l_command)) return EProcResult.UNSUPPORTED;
		byte[] body = ByteBuffer.allocate(2 + l_param.length).put((byte) l_channel_num).put((byte) l_command.ordinal()).put(l_param).array();
		return result(iface.communicate(new Bus5277Packet(EFunc.CMD, addr, new BodyRaw(body, 0, body.length)), 4, 20L, false));
	}

	private static EProcResult result(Bus5277Packet l_resp)
	{
		if (EResp.OK == l_resp.get_resp()) return EProcResult.OK;
		return EResp.NO_ANSWER == l_resp.get_resp() ? EProcResult.TIMEOUT : EProcResult.INVALID_DATA;
	}
}
