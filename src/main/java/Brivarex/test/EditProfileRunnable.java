/*
 * After a successful EditProfile, queues an unblockable EditProfileMeta task. When status is 6 it
 * also sets Called_by_back, shows a progress MyDialog, queues a forced OpenProfile through the add
 * overload that takes a leading true, and empties New_Back. "Not Executed" toasts DlError and
 * other results are toasted verbatim.
 */
package Brivarex.test;

import static Brivarex.test.AsyncXML.Called_by_back;
import static Brivarex.test.AsyncXML.New_Back;
import static Brivarex.test.AsyncXML.main;
import static Brivarex.test.AsyncXML.status;
import static Brivarex.test.Brivarex_2.ThreadAzaPool;

import Brivarex.test.AsyncXML.EditProfile;
import Brivarex.test.AsyncXML.EditProfileMeta;
import Brivarex.test.AsyncXML.OpenProfile;
import Brivarex.test.Brivarex_2.MyDialog;
import android.widget.Toast;

class EditProfileRunnable implements Runnable{
	private final String result;
	final EditProfile owner;
	
	EditProfileRunnable(EditProfile outer, String result)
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
			// The meta task is queued on every success, before the status check.
			ThreadAzaPool.addUnBlockable(aza, new String[] {});
			
			//on status 6 refresh the opened profile
			if(status == 6)
			{
				Called_by_back = true;
				MyDialog d = new MyDialog();
				d.setProgressDialog();
				d.show();
				
				OpenProfile aza2 = new OpenProfile();
				aza2.forceRefresh = true;
				ThreadAzaPool.add(true,aza2,new String[] {});
				New_Back.clear(); //never back
			}
		}
		else
		{
			Toast.makeText(main,result,Toast.LENGTH_LONG).show();
		}
		
		
	}


}
