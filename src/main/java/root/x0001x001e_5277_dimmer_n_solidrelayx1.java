/*
 * Driver for a bus device that combines a dimmer channel and a relay channel, built on
 * Bus5277DeviceInstance. data_parser turns status bytes into measures keyed per channel, with
 * 0x01000000 marking the dimmer and its sensor port and 0x02000000 marking the relay. exec turns
 * away power commands on the relay before handing the rest to the base class. get_configuration
 * reads five settings bytes into form records keyed 0 to 5, and set_configuration writes the same
 * five bytes back in the same order.
 */
package root;

import c5277_configuration.ChoiceboxCR;
import c5277_configuration.ConfigurationRecord;
import c5277_configuration.TextfieldCR;

import c5277_interfaces.LogHandler;
import c5277_interfaces.enums.ECommandType;
import c5277_interfaces.enums.ELogType;
import c5277_interfaces.enums.EMeasureType;
import c5277_interfaces.enums.EProcResult;
import c5277_interfaces.events.Event;

import java.util.HashMap;

import ru.p5277.cip.bus5277.BodyInfo;
import ru.p5277.cip.bus5277.BodyRaw;
import ru.p5277.cip.bus5277.BodySettingsRead;
import ru.p5277.cip.bus5277.BodySettingsWrite;
import ru.p5277.cip.bus5277.Bus5277DeviceInstance;
import ru.p5277.cip.bus5277.Bus5277Packet;
import ru.p5277.cip.bus5277.enums.E5277_PM;
import ru.p5277.cip.bus5277.enums.E5277_RBT;
import ru.p5277.cip.bus5277.enums.EFunc;
import ru.p5277.cip.bus5277.enums.EResp;

public class x0001x001e_5277_dimmer_n_solidrelayx1 extends Bus5277DeviceInstance
{

	private static final int TRIGGERS_QNT = 0;
	/**
	 * Each map links a setting's numeric id to the label shown in a choicebox. get_configuration
	 * passes rcms, rbts, rsms and pms to the records for keys 1 to 4.
	 */
	private HashMap<Integer, String> rcms = new HashMap<>();
	private HashMap<Integer, String> rbts = new HashMap<>();
	private HashMap<Integer, String> rsms = new HashMap<>();
	private HashMap<Integer, String> pms = new HashMap<>();
	private HashMap<Integer, String> tr_disabled = new HashMap<>();
	private HashMap<Integer, String> tr_conditions = new HashMap<>();

	public x0001x001e_5277_dimmer_n_solidrelayx1(LogHandler l_log, long l_time_delta)
	{
		super(l_log, l_time_delta, 7);
		version = "0.2";
		rcms.put(0x0, "Full lock");
		rcms.put(0x1, "Manual");
		rcms.put(0x2, "Bus");
		rcms.put(0x3, "Manual, bus");
		rcms.put(0x4, "Trigger");
		rcms.put(0x5, "Manual, trigger");
		rcms.put(0x6, "Bus, trigger");
		rcms.put(0x7, "Manual, bus, trigger");
		rbts.put(E5277_RBT.RBT_NONE.get_id(), E5277_RBT.RBT_NONE.toString());
		rbts.put(E5277_RBT.RBT_KEY.get_id(), E5277_RBT.RBT_KEY.toString());
		rbts.put(E5277_RBT.RBT_SENSOR.get_id(), E5277_RBT.RBT_SENSOR.toString());
		rbts.put(E5277_RBT.RBT_SWITCH.get_id(), E5277_RBT.RBT_SWITCH.toString());
		rsms.put(0x0, "Off");
		rsms.put(0x1, "On");
		rsms.put(0x2, "Last state");
		pms.put(E5277_PM.PM_NONE.get_id(), E5277_PM.PM_NONE.toString());
		pms.put(E5277_PM.PM_DI.get_id(), E5277_PM.PM_DI.toString());
		pms.put(E5277_PM.PM_DIH.get_id(), E5277_PM.PM_DIH.toString());
		pms.put(E5277_PM.PM_BUTTON.get_id(), E5277_PM.PM_BUTTON.toString());
		tr_disabled.put(0, "Disabled");
		tr_disabled.put(1, "Enabled");
		tr_conditions.put(0x1, "=");
		tr_conditions.put(0x2, ">");
		tr_conditions.put(0x7, "<");
		tr_conditions.put(0x5, "≠");
		tr_conditions.put(0x3, ">=");
		tr_conditions.put(0x6, "<=");
		tr_conditions.put(0x8, "is NULL");
	}

	@Override
	protected void data_parser(long l_uptime, byte[] l_data, HashMap<Integer, Object> l_measures, boolean l_is_event)
	{
		BodyRaw body = new BodyRaw(l_data, 0, l_data.length);
		int dim_value;
		int relay_state;
		int port_state;
		E5277_PM pm = null;
		if (!l_is_event)
		{
		    // В простом запросе также заносим текущее значение счетчиков
		    dim_value = body.get_byte();
		    relay_state = body.get_byte();
		    pm = E5277_PM.fromInt(body.get_byte());
		    // Any non-zero brightness marks the dimmer as on, so a value of 0 reads as off and 35
		    // reads as on.
		    l_measures.put(0x01000000 | EMeasureType.CNTR_PORT.get_id(), 0 != dim_value);
		    l_measures.put(EMeasureType.BRIGHT.get_id(), dim_value);
		    // Only bit 1 of the relay byte gives the relay state, so 0x03 reads as on and 0x01
		    // reads as off.
		    l_measures.put(0x02000000 | EMeasureType.CNTR_PORT.get_id(), 0 != (relay_state & 0x02));
		}
		else pm = E5277_PM.fromInt(body.get_byte());
		// The port byte is read only in the two digital-input modes, and only its bit 0 is
		// reported as the dimmer port's data state.
		switch (pm)
		{
			case PM_DI:
			case PM_DIH:
				port_state = body.get_byte();
				l_measures.put(0x01000000 | EMeasureType.DATA_PORT.get_id(), 0 != (port_state & 0x01));
				break;
		}

	}

	/**
	 * Channel 2 is the relay, as the same prefix in data_parser shows. The check returns
	 * UNSUPPORTED before the base handler can accept a power command for it.
	 */
	@Override
	public EProcResult exec(ECommandType l_command, int l_channel_num, byte[] l_param)
	{
	    // Реле не поддерживает увеличение/уменьшение/установку мощности
	    if ( (2 == l_channel_num) && 
		((ECommandType.INC_POWER == l_command) || 
		    (ECommandType.DEC_POWER == l_command) ||
		    (ECommandType.SET_POWER == l_command)))
		return EProcResult.UNSUPPORTED;
	    
	    return exec(l_command, l_channel_num, l_param, 2,
	    new ECommandType[]
	    {
		ECommandType.TURN_OFF, ECommandType.TURN_ON, ECommandType.SWITCH, 
		ECommandType.INC_POWER, ECommandType.DEC_POWER, ECommandType.SET_POWER
	    });
	}

	@Override
	public EProcResult get_configuration(HashMap<Integer, ConfigurationRecord> l_records, boolean l_uid_addressing)
	{
		EProcResult result = EProcResult.INVALID_DATA;
		try
		{
			Bus5277Packet resp_b5p;
			// The INFO reply supplies the current bus address that fills record 0.
			resp_b5p = (Bus5277Packet) iface.communicate(new Bus5277Packet(EFunc.INFO, addr), 36, 20L, false);
			if (EResp.OK == resp_b5p.get_resp())
			{
				BodyInfo bi = new BodyInfo(((BodyRaw) resp_b5p.get_body()).get_data(), 0);
				// The five bytes returned here are parsed in this order: control mode, buttons
				// type, start mode, port mode and default dim value.
				resp_b5p = (Bus5277Packet) iface.communicate(new Bus5277Packet(EFunc.SETTINGS_READ, addr, new BodySettingsRead(0, 5)), 8, 20L, false);
				if (EResp.OK == resp_b5p.get_resp())
				{
					BodyRaw br = ((BodyRaw) resp_b5p.get_body());
					// Masking with 0x07 keeps only the low three bits, so a raw 0x0B becomes id 3,
					// which is "Manual, bus".
					int rcm_id = br.get_byte() & 0x07;
					int rbt_id = br.get_byte() & 0x07;
					int rsm_id = br.get_byte() & 0x07;
					// Masking with 0xff keeps the value in the range 0 to 255.
					int pm_id = br.get_byte() & 0xff;
					int dim_default = br.get_byte() & 0xff; 
					l_records.put(0, new TextfieldCR(0, "Address", Integer.toString(bi.get_bus_addr()), "\\d"));
					l_records.put(1, new ChoiceboxCR(1, "Dimmer control mode", Integer.toString(rcm_id), rcms));
					l_records.put(2, new ChoiceboxCR(2, "Dimmer buttons type", Integer.toString(rbt_id), rbts));
					l_records.put(3, new ChoiceboxCR(3, "Dimmer start mode", Integer.toString(rsm_id), rsms));
					l_records.put(4, new ChoiceboxCR(4, "Sensor port mode", Integer.toString(pm_id), pms));
					// The pattern matches "100" or a number from 1 to 99 without a leading zero,
					// such as "42". It does not match "0" or "05".
					l_records.put(5, new TextfieldCR(5, "Dimmer default value", Integer.toString(dim_default), "(^100)|(^[1-9][0-9]?)"));
					result = EProcResult.OK;
				}
				else if (EResp.NO_ANSWER == resp_b5p.get_resp()) result = EProcResult.TIMEOUT;
			}
			else if (EResp.NO_ANSWER == resp_b5p.get_resp()) result = EProcResult.TIMEOUT;
		}
		catch (Exception ex)
		{
			log(ELogType.ERR, ex);
			result = EProcResult.FAULT;
		}
		return result;
	}

	@Override
	public EProcResult set_configuration(HashMap<Integer, ConfigurationRecord> l_records, boolean l_uid_addressing)
	{
		EProcResult result = EProcResult.INVALID_DATA;
		try
		{
			// Records 0 to 5 must all be present and numeric. A missing record or non-numeric text
			// falls into the catch block and returns FAULT.
			int _addr = Integer.parseInt(l_records.get(0).get_value());
			if (_addr != addr)
			{
				// The new address is sent to the device at its current address.
				BodyRaw body = new BodyRaw(new byte[]{(byte)_addr}, 0, 1);
				Bus5277Packet resp_b5p = (Bus5277Packet) iface.
					communicate(new Bus5277Packet(EFunc.ADDR_SET, addr, body),
								4, 20L, false);
				if (EResp.NO_ANSWER == resp_b5p.get_resp())  return EProcResult.TIMEOUT;
				else if (EResp.OK == resp_b5p.get_resp()) addr = _addr;
				else return result;
			}		
			// Номер флаша пока не интересует - всегда 0
			int _f_num = 0;
			// The byte casts keep only the low eight bits of each value, and the bytes are sent in
			// the order get_configuration reads them.
			byte rcm_id = (byte) Integer.parseInt(l_records.get(1).get_value());
			byte rbt_id = (byte) Integer.parseInt(l_records.get(2).get_value());
			byte rsm_id = (byte) Integer.parseInt(l_records.get(3).get_value());
			byte pm_id = (byte) Integer.parseInt(l_records.get(4).get_value());
			byte dim_default = (byte) Integer.parseInt(l_records.get(5).get_value());
			Bus5277Packet resp_b5p = (Bus5277Packet) iface.
				communicate(new Bus5277Packet(EFunc.SETTINGS_WRITE, addr, new BodySettingsWrite(_f_num, new byte[] {rcm_id, rbt_id, rsm_id, pm_id, dim_default})),
							4, 100L, false);
			if (EResp.OK == resp_b5p.get_resp()) result = EProcResult.OK;
			else if (EResp.NO_ANSWER == resp_b5p.get_resp()) result = EProcResult.TIMEOUT;
		}
		catch (Exception ex)
		{
			log(ELogType.ERR, ex);
			result = EProcResult.FAULT;
		}
		return result;
	}

	@Override
	protected EProcResult inquire_rs485(HashMap<Integer, Object> l_measures, HashMap<Integer, Event> l_events)
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}
	

}
