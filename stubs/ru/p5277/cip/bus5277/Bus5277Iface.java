// Stand-in for the bus library's bus interface: sends a request, returns the answer.
package ru.p5277.cip.bus5277;

public interface Bus5277Iface
{
	// Never null: NO_ANSWER where no module answers at the packet's address
	Bus5277Packet communicate(Bus5277Packet l_packet, int l_resp_len, long l_timeout, boolean l_flag);
}
