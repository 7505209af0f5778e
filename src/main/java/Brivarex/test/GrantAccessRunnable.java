/*
 * Reports a GrantAccess result with a long toast: DlError for "Not Executed", and Info_sent for
 * any other string, unknown ones included.
 */
package Brivarex.test;

import static Brivarex.test.AsyncXML.main;

import Brivarex.test.AsyncXML.GrantAccess;
import android.widget.Toast;

class GrantAccessRunnable implements Runnable{
	private final String result;
	final GrantAccess owner;
	
	GrantAccessRunnable(GrantAccess outer, String result)
	{
		this.owner = outer;
		this.result = result;
	}
	
	public void run() {
		if(result.equals("Not Executed"))
		{
			Toast.makeText(main,R.string.DlError,Toast.LENGTH_LONG).show();
		}
		else
		{
			Toast.makeText(main,R.string.Info_sent,Toast.LENGTH_LONG).show();
		}
	}

}
