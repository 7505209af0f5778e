/*
 * Reports an AddPrivateChat result: "Not Executed" shows the DlError toast, and every other
 * string, success included, is toasted verbatim.
 */
package Brivarex.test;

import static Brivarex.test.AsyncXML.main;

import Brivarex.test.AsyncXML.AddPrivateChat;
import android.widget.Toast;

class AddPrivateChatRunnable implements Runnable{
	private final String result;
	final AddPrivateChat owner;
	
	AddPrivateChatRunnable(AddPrivateChat outer, String result)
	{
		this.owner = outer;
		this.result = result;
	}
	
	public void run() {
		
		// result must not be null, because equals is called on it directly.
		if(result.equals("Not Executed"))
		{
			Toast.makeText(main,R.string.DlError,Toast.LENGTH_LONG).show();
		}
		else
		{
			Toast.makeText(main,result,Toast.LENGTH_LONG).show();
		}
	}


}
