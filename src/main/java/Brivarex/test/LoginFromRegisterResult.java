/*
 * Finishes a login made right after registration, in the same steps as the Facebook variant but
 * with register's credentials. A non-empty SessionId is required before credentials are stored in
 * preferences, shared and in-memory fields. Push state is then reset and rebuilt: channels
 * cleared, Parse user logged out, notifications cancelled, the three channels subscribed. The
 * shout-out is updated, a blog is created if missing, and call_class(2) follows. "Not Executed" is
 * silent; other text becomes an error dialog.
 */
package Brivarex.test;

import android.app.NotificationManager;
import android.content.Context;

import com.parse.ParseInstallation;
import com.parse.ParsePush;
import com.parse.ParseUser;

import java.util.Vector;

class LoginFromRegisterResult implements Runnable {

	private final String result;
	final AsyncXML.LoginFromRegister register;

	LoginFromRegisterResult(AsyncXML.LoginFromRegister register, String result) {
		this.register = register;
		this.result = result;

	}

	public void run() {

		if (result.equals("Executed")) {
			// Nothing here runs when SessionId is empty, even though the result is "Executed".
			if (!AsyncXML.SessionId.equals("")) {

				AsyncXML.savePreferencesData(register.user, register.pass, AsyncXML.My_day, AsyncXML.My_month, AsyncXML.My_year);
				AsyncXML.Shared_user = register.user;
				AsyncXML.Shared_pass = register.pass;
				AsyncXML.InMemory_user = register.user;
				AsyncXML.InMemory_pass = register.pass;

				// Channels are emptied and saved first, then the subscriptions below are
				// requested, including the user channel built from My_id.
				ParseInstallation.getCurrentInstallation().put("channels", new Vector<String>());
				ParseInstallation.getCurrentInstallation().saveInBackground();
				ParseUser.logOut();

				NotificationManager mNotificationManager = (NotificationManager) Brivarex_2.main.getSystemService(Context.NOTIFICATION_SERVICE);
				mNotificationManager.cancelAll();

				ParsePush.subscribeInBackground("global");
				ParsePush.subscribeInBackground("");
				ParsePush.subscribeInBackground("Channel_User_" + AsyncXML.My_id);

				AsyncXML.updateShoutOut();
				// CreateMyBlog is queued only when My_blog_id is empty, tied to the current
				// SessionId.
				if (AsyncXML.My_blog_id.equals("")) {
					AsyncXML.CreateMyBlog create = new AsyncXML.CreateMyBlog();
					Brivarex_2.ThreadAzaPool.addUnBlockable(create, AsyncXML.SessionId);
				}
				AsyncXML.call_class(2);
			}
		} else if (!result.equals("Not Executed")) {
			Brivarex_2.MyDialog d = new Brivarex_2.MyDialog();
			d.setTitle(AsyncXML.main.getResources().getString(R.string.Error));
			d.setMessage(result);
			d.show();
		}

	}
}
