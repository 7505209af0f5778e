/*
 * Handles an EditProfileMeta result by surfacing failures only: "Not Executed" toasts DlError, any
 * unrecognised string is toasted as given, and "Executed" does nothing.
 */
package Brivarex.test;

import static Brivarex.test.AsyncXML.main;

import Brivarex.test.AsyncXML.EditProfileMeta;
import android.widget.Toast;

class EditProfileMetaRunnable implements Runnable{
	private final String result;
	final EditProfileMeta owner;
	
	EditProfileMetaRunnable(EditProfileMeta outer, String result)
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
		else if(result.equals("Executed"))
		{
			//ready, do nothing
		}
		else
		{
			Toast.makeText(main,result,Toast.LENGTH_LONG).show();
		}

	}


}
