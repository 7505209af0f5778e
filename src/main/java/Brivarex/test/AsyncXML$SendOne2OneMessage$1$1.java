/*
 * Completion callback given to ParsePush.sendInBackground by the one-to-one message push runnable;
 * done ignores its ParseException argument.
 */
package Brivarex.test;

import com.parse.ParseException;
import com.parse.SendCallback;

class AsyncXML$SendOne2OneMessage$1$1 implements SendCallback {
	final AsyncXML$SendOne2OneMessage$1 outer;

	AsyncXML$SendOne2OneMessage$1$1(AsyncXML$SendOne2OneMessage$1 paramSendOne2OneMessage) {
		this.outer = paramSendOne2OneMessage;
	}

	public void done(ParseException e) {
	}
}
