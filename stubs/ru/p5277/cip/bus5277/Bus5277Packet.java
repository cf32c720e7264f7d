// Stand-in for the bus library's packet: a request, or a module's answer.
package ru.p5277.cip.bus5277;

import ru.p5277.cip.bus5277.enums.EFunc;
import ru.p5277.cip.bus5277.enums.EResp;

public class Bus5277Packet
{
	private final EFunc func;
	private final int addr;
	private final BodyRaw body;
	private EResp resp;

	public Bus5277Packet(EFunc l_func, int l_addr)
	{
		this(l_func, l_addr, new BodyRaw(new byte[0], 0, 0));
	}

	public Bus5277Packet(EFunc l_func, int l_addr, BodyRaw l_body)
	{
		func = l_func;
		addr = l_addr;
		body = l_body;
	}

	// An answer
	public Bus5277Packet(EResp l_resp, byte... l_data)
	{
		this(null, 0, new BodyRaw(l_data, 0, l_data.length));
		resp = l_resp;
	}

	public EFunc get_func()
	{
		return func;
	}

	public int get_addr()
	{
		return addr;
	}

	public BodyRaw get_body()
	{
		return body;
	}

	public EResp get_resp()
	{
		return resp;
	}
}
