/*
 * Shows whatever text a DeleteChatOp request returned as a long toast, with no special case for
 * success or failure strings.
 */
package Brivarex.test;

import static Brivarex.test.AsyncXML.main;

import Brivarex.test.AsyncXML.DeleteChatOp;
import android.widget.Toast;

class DeleteChatOpRunnable implements Runnable{
	private final String result;
	final DeleteChatOp owner;
	
	DeleteChatOpRunnable(DeleteChatOp outer, String result)
	{
		this.owner = outer;
		this.result = result;
	}
	
	public void run() {
		Toast.makeText(main,result,Toast.LENGTH_LONG).show();

	}
}
