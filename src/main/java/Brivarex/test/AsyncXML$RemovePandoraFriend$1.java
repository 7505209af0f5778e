/*
 * Uses the same three-way handling as the RemoveFriend callback, for an
 * AsyncXML.RemovePandoraFriend result. It shows the DlError toast on "Not Executed", the
 * FriendRemoved information dialog on "Executed", and the raw result text in a long toast for
 * anything else.
 */
package Brivarex.test;

import android.widget.Toast;

class AsyncXML$RemovePandoraFriend$1
  implements Runnable
{

	final AsyncXML.RemovePandoraFriend friend;
  private final String result;

  AsyncXML$RemovePandoraFriend$1(AsyncXML.RemovePandoraFriend paramRemovePandoraFriend, String result)
  {
	  this.friend = paramRemovePandoraFriend;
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
