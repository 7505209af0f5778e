/*
 * Handles an AsyncXML.SessionExpired result. On "Executed" with a non-empty SessionId it resets
 * the Parse state. It empties the installation's channels and saves them in the background, logs
 * the Parse user out, and clears all notifications. It then resubscribes to three channels,
 * including the user's own, before calling updateShoutOut. "Not Executed" does nothing, and other
 * results appear in an Error dialog.
 */
package Brivarex.test;

import android.app.NotificationManager;
import android.content.Context;

import com.parse.ParseInstallation;
import com.parse.ParsePush;
import com.parse.ParseUser;

import java.util.Vector;

class AsyncXML$SessionExpired$1
  implements Runnable
{
	
	final AsyncXML.SessionExpired expired;
  private final String result;

  AsyncXML$SessionExpired$1(AsyncXML.SessionExpired   paramSessionExpired, String result)
  {
	 this.expired = paramSessionExpired;
    this.result = result;
  }

  public void run()
  {
    if (this.result.equals("Executed")) {
      // When SessionId is empty, the whole reset is skipped even on "Executed".
      if (!AsyncXML.SessionId.equals("")) {
        ParseInstallation.getCurrentInstallation().put("channels", new Vector<String>());
        ParseInstallation.getCurrentInstallation().saveInBackground();
        ParseUser.logOut();
        NotificationManager mNotificationManager = (NotificationManager)Brivarex_2.main.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancelAll();
        ParsePush.subscribeInBackground("global");
        ParsePush.subscribeInBackground("");
        // Built from the current My_id, so this channel follows whatever id AsyncXML holds at this
        // moment.
        ParsePush.subscribeInBackground("Channel_User_"+AsyncXML.My_id);
        AsyncXML.updateShoutOut();

      }
     }
    else if (!result.equals("Not Executed"))
    {
        Brivarex_2.MyDialog ALERT = new Brivarex_2.MyDialog();
        ALERT.setTitle(AsyncXML.main.getResources().getString(R.string.Error));
        ALERT.setMessage(result);
        ALERT.show();
      }
  }
}
