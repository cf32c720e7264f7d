// Stand-in for the host program, and the one example: loads the driver for one module then polls, commands and configures it.
package host;

import c5277_configuration.ConfigurationRecord;
import c5277_interfaces.enums.ECommandType;
import device.DimmerRelay;
import java.util.HashMap;
import root.x0001x001e_5277_dimmer_n_solidrelayx1;

public class Host
{
	public static void main(String[] l_args)
	{
		DimmerRelay module = new DimmerRelay(1);
		x0001x001e_5277_dimmer_n_solidrelayx1 driver = new x0001x001e_5277_dimmer_n_solidrelayx1((l_type, l_msg) -> System.out.println(l_type + ": " + l_msg), 0);
		driver.attach(module, 1);
		HashMap<Integer, ConfigurationRecord> records = new HashMap<>();
		System.out.println("Read configuration: " + driver.get_configuration(records, false) + " " + records.values());
		records.get(0).set_value("5");
		records.get(4).set_value("1");
		records.get(5).set_value("60");
		System.out.println("Write configuration: " + driver.set_configuration(records, false));
		System.out.println("Dimmer TURN_ON: " + driver.exec(ECommandType.TURN_ON, 1, new byte[0]));
		System.out.println("Dimmer INC_POWER 20: " + driver.exec(ECommandType.INC_POWER, 1, new byte[] {20}));
		System.out.println("Relay SWITCH: " + driver.exec(ECommandType.SWITCH, 2, new byte[0]));
		System.out.println("Relay SET_POWER 50: " + driver.exec(ECommandType.SET_POWER, 2, new byte[] {50}));
		HashMap<Integer, Object> measures = new HashMap<>();
		System.out.println("Poll: " + driver.inquire(measures) + " " + measures);
		measures.clear();
		driver.event(module.set_port(1), measures);
		System.out.println("Port event: " + measures);
	}
}
