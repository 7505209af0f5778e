/*
 * Completes a password change: on "Executed", savePreferencesData is called with owner.newPass and
 * the stored birth date when Shared_user is non-empty, then call_class(33) runs; "Not Executed"
 * toasts DlError and other results are toasted verbatim.
 */
package Brivarex.test;

import static Brivarex.test.AsyncXML.My_day;
import static Brivarex.test.AsyncXML.My_month;
import static Brivarex.test.AsyncXML.My_year;
import static Brivarex.test.AsyncXML.Shared_user;
import static Brivarex.test.AsyncXML.call_class;
import static Brivarex.test.AsyncXML.main;
import static Brivarex.test.AsyncXML.savePreferencesData;

import Brivarex.test.AsyncXML.EditPassword;
import android.widget.Toast;

class EditPasswordRunnable implements Runnable{
	private final String result;
	final EditPassword owner;
	
	EditPasswordRunnable(EditPassword outer, String result)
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

			// An empty Shared_user skips the save but still reaches call_class(33).
			if(!Shared_user.equals(""))
				savePreferencesData(Shared_user,owner.newPass,My_day,My_month,My_year);
			
			call_class(33);
		}
		else
		{
			Toast.makeText(main,result,Toast.LENGTH_LONG).show();
		}	
	}


}
