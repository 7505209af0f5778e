/*
 * Turns the result string of an AddFriend request into feedback: "Not Executed" shows the DlError
 * toast, "Executed" opens a MyDialog with the FriendAdded message, and any other text is toasted
 * as given.
 */
package Brivarex.test;

import static Brivarex.test.AsyncXML.main;

import Brivarex.test.AsyncXML.AddFriend;
import Brivarex.test.Brivarex_2.MyDialog;
import android.widget.Toast;

class AddFriendRunnable implements Runnable{
	private final String result;
	final AddFriend owner;
	
	AddFriendRunnable(AddFriend outer, String result)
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
			d.setMessage(R.string.FriendAdded);	
			d.show();
		}
		else
		{
			Toast.makeText(main,result,Toast.LENGTH_LONG).show();
		}
	}


}
