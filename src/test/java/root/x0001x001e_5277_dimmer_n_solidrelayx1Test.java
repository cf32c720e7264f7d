/*
 * Runs the driver class against the in-memory DimmerRelay module at bus address 3 and checks five
 * things: a configuration round trip, commands followed by a poll, a port event, a missing module
 * and an empty value. Each test begins with write, which attaches the driver, reads the records
 * and then writes them back. JUnit builds a fresh instance for each test, so the records,
 * measures, log list and module start anew every time.
 */
package root;

import static org.junit.Assert.*;

import c5277_configuration.ConfigurationRecord;
import c5277_interfaces.enums.ECommandType;
import c5277_interfaces.enums.EMeasureType;
import c5277_interfaces.enums.EProcResult;
import device.DimmerRelay;
import java.util.ArrayList;
import java.util.HashMap;
import org.junit.Test;

public class x0001x001e_5277_dimmer_n_solidrelayx1Test
{
	/**
	 * The measure key holds the channel in its top byte: 0x02000000 | CNTR_PORT id is the key for
	 * the relay on channel 2.
	 */
	private static final int RELAY_ON = 0x02000000 | EMeasureType.CNTR_PORT.get_id();
	/**
	 * This is the data-port key for channel 1.
	 */
	private static final int PORT = 0x01000000 | EMeasureType.DATA_PORT.get_id();
	private final ArrayList<Object> logged = new ArrayList<>();
	private final DimmerRelay module = new DimmerRelay(3);
	private final x0001x001e_5277_dimmer_n_solidrelayx1 driver = new x0001x001e_5277_dimmer_n_solidrelayx1((l_type, l_msg) -> logged.add(l_msg), 0);
	private final HashMap<Integer, ConfigurationRecord> records = new HashMap<>();
	private final HashMap<Integer, Object> measures = new HashMap<>();

	// Reads the records, sets them from 0 on and writes them
	private EProcResult write(String... l_values)
	{
		driver.attach(module, 3);
		driver.get_configuration(records, false);
		// This loop assumes the record keys run 0, 1, 2, and so on in dialog order. With no values
		// given, write just writes back what it read.
		for (int i = 0; i < l_values.length; i++) records.get(i).set_value(l_values[i]);
		return driver.set_configuration(records, false);
	}

	@Test
	public void writes_and_reads_back_configuration()
	{
		// The read-back below must still succeed after the address changes to 4, so the driver is
		// expected to follow the module to its new address.
		assertEquals(EProcResult.OK, write("4", "5", "2", "1", "2", "200"));
		records.clear();
		assertEquals(EProcResult.OK, driver.get_configuration(records, false));
		// The expected text relies on HashMap listing small Integer keys in ascending order.
		assertEquals("[Address: 4, Dimmer control mode: 5, Dimmer buttons type: 2, Dimmer start mode: 1, Sensor port mode: 2, Dimmer default value: 200]", records.values().toString());
	}

	@Test
	public void commands_and_polls()
	{
		write();
		assertEquals(EProcResult.OK, driver.exec(ECommandType.SET_POWER, 1, new byte[] {30}));
		assertEquals(EProcResult.OK, driver.exec(ECommandType.INC_POWER, 1, new byte[] {90}));
		assertEquals(EProcResult.OK, driver.exec(ECommandType.SWITCH, 2, new byte[0]));
		// SET_POWER is expected to be refused for the relay channel.
		assertEquals(EProcResult.UNSUPPORTED, driver.exec(ECommandType.SET_POWER, 2, new byte[] {30}));
		assertEquals(EProcResult.OK, driver.inquire(measures));
		assertEquals(100, measures.get(EMeasureType.BRIGHT.get_id()));
		assertEquals(true, measures.get(RELAY_ON));
		// Port mode none adds no port measure
		assertFalse(measures.containsKey(PORT));
	}

	@Test
	public void event_gives_port_measure()
	{
		write("3", "7", "0", "0", "1");
		// The event payload is port mode 1, which is the fifth record written above, followed by
		// state 1.
		driver.event(module.set_port(1), measures);
		assertEquals(true, measures.get(PORT));
	}

	@Test
	public void no_module_at_the_address_times_out()
	{
		write();
		// No module answers at address 9, so the bus returns NO_ANSWER, which the driver reports
		// as TIMEOUT.
		driver.attach(module, 9);
		assertEquals(EProcResult.TIMEOUT, driver.get_configuration(records, false));
		assertEquals(EProcResult.TIMEOUT, driver.set_configuration(records, false));
		assertEquals(EProcResult.TIMEOUT, driver.inquire(measures));
	}

	@Test
	public void empty_address_is_a_logged_fault()
	{
		assertEquals(EProcResult.FAULT, write(""));
		assertEquals(1, logged.size());
	}
}
