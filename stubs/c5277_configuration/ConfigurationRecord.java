// Stand-in for the host's configuration record: one field of the configuration dialog.
package c5277_configuration;

public class ConfigurationRecord
{
	private final String title;
	private String value;

	public ConfigurationRecord(int l_id, String l_title, String l_value)
	{
		title = l_title;
		value = l_value;
	}

	public String get_value()
	{
		return value;
	}

	public void set_value(String l_value)
	{
		value = l_value;
	}

	@Override
	public String toString()
	{
		return title + ": " + value;
	}
}
