package Brivarex.test;

import Brivarex.test.AsyncXML.ChatRooms;

class ChatRoomsRunnable implements Runnable{
	private final String result;
	final ChatRooms owner;
	
	ChatRoomsRunnable(ChatRooms outer, String result)
	{
		this.owner = outer;
		this.result = result;
	}
	
	/**
	 * Only success is checked, and it does nothing. Other results are dropped silently.
	 */
	public void run() {
		if(result.equals("Executed"))
		{
			//successful
		}
	}
}
