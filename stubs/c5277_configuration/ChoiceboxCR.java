// Stand-in for the host's choice box record.
package c5277_configuration;

import java.util.HashMap;

public class ChoiceboxCR extends ConfigurationRecord
{
	public ChoiceboxCR(int l_id, String l_title, String l_value, HashMap<Integer, String> l_choices)
	{
		super(l_id, l_title, l_value);
	}
}
