/*
 * After a profile edit made during registration succeeds, queues two unblockable tasks on
 * ThreadAzaPool, EditProfileMeta and SetLocation, each with no arguments; "Not Executed" toasts
 * DlError and any other result is toasted unchanged.
 */
package Brivarex.test;

import static Brivarex.test.AsyncXML.main;
import static Brivarex.test.Brivarex_2.ThreadAzaPool;

import Brivarex.test.AsyncXML.EditProfileByRegister;
import Brivarex.test.AsyncXML.EditProfileMeta;
import Brivarex.test.AsyncXML.SetLocation;
import android.widget.Toast;

class EditProfileByRegisterRunnable implements Runnable{
	final EditProfileByRegister owner;
	private final String result;
	
	EditProfileByRegisterRunnable(EditProfileByRegister outer, String result)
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
			EditProfileMeta aza = new EditProfileMeta();
			// Both tasks go through addUnBlockable rather than add, and are queued in this order:
			// meta first, location second.
			ThreadAzaPool.addUnBlockable(aza, new String[] {});

			//when edit profile by register we send location too
			SetLocation aza2 = new SetLocation();
			ThreadAzaPool.addUnBlockable(aza2, new String[] {});
		}
		else
		{
			Toast.makeText(main,result,Toast.LENGTH_LONG).show();
		}


	}

}
