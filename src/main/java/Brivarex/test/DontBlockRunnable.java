/*
 * Reports a DontBlock result: "Not Executed" toasts DlError, "Executed" shows an Information
 * MyDialog with the UserUnBlocked message, and any other string is toasted as given. The result
 * must not be null, since equals is called on it.
 */
package Brivarex.test;

import static Brivarex.test.AsyncXML.main;

import Brivarex.test.AsyncXML.DontBlock;
import Brivarex.test.Brivarex_2.MyDialog;
import android.widget.Toast;

class DontBlockRunnable implements Runnable{
	private final String result;
	final DontBlock owner;
	
	DontBlockRunnable(DontBlock outer, String result)
	{
		this.owner = outer;
		this.result = result;
	}
	
	public void run() {
		if(result.equals("Not Executed"))
		{
			Toast.makeText(main,R.string.DlError,Toast.LENGTH_LONG).show();
		}
		else if(result.equals("Executed"))
		{
			MyDialog d = new MyDialog();
			d.setTitle(R.string.Information);
			d.setMessage(R.string.UserUnBlocked);	
			d.show();			
		}
		else
		{
			Toast.makeText(main,result,Toast.LENGTH_LONG).show();
		}
	}


}
