/*
 * Reports an AsyncXML.RemoveFriend result. "Not Executed" shows the DlError toast, "Executed"
 * opens an Information dialog with the FriendRemoved message, and any other string is shown
 * verbatim as a long toast.
 */
package Brivarex.test;

import android.widget.Toast;

class AsyncXML$RemoveFriend$1
  implements Runnable
{
  
	final AsyncXML.RemoveFriend friend;
  private final String result;

  AsyncXML$RemoveFriend$1(AsyncXML.RemoveFriend paramRemoveFriend, String result)
  {
	  this.friend = paramRemoveFriend;
    this.result = result;
  }

  public void run()
  {
	if (this.result.equals("Not Executed")) {
      Toast.makeText(AsyncXML.main, R.string.DlError, Toast.LENGTH_LONG).show();
    }
    else {
      if(this.result.equals("Executed")){
  		Brivarex_2.MyDialog ALERT = new Brivarex_2.MyDialog();
  		ALERT.setTitle(R.string.Information);
  		ALERT.setMessage(R.string.FriendRemoved);
  		ALERT.show();
      }
      else{
    	Toast.makeText(AsyncXML.main, this.result, Toast.LENGTH_LONG).show();
      }
    }
  }
}
