/*
 * After an AsyncXML.SendMessageChat task, queues an AsyncXML.UpdateChatRoom task with no arguments
 * and then calls AsyncXML.timer_chat.
 */
package Brivarex.test;

class AsyncXML$SendMessageChat$1 implements Runnable {
	final AsyncXML.SendMessageChat chat;

	AsyncXML$SendMessageChat$1(AsyncXML.SendMessageChat paramSendMessageChat) {
		this.chat = paramSendMessageChat;
	}

	public void run() {
		AsyncXML.UpdateChatRoom netCall = new AsyncXML.UpdateChatRoom();
		Brivarex_2.ThreadAzaPool.add(netCall, new String[0]);
		AsyncXML.timer_chat();
	}
}
