/*
 * Handles the result of the login request and decides the screen that follows. On "Executed" with
 * a non-empty SessionId, the RememberMe box controls what is written to preferences, and the
 * in-memory credentials are always set. Push state is then reset: channels cleared, Parse user
 * logged out, notifications cancelled and the three channels subscribed. A blog is created if
 * missing, the NearMe and WithPhoto filters are reset, and login.directPass picks the next step.
 * Both failure branches close and clear the progress dialog before moving on; the success path
 * leaves it as it is.
 */
package Brivarex.test;

import static Brivarex.test.Application.TYPE_MSG;
import static Brivarex.test.Application.TYPE_CHAT;
import static Brivarex.test.Application.TYPE_SHOUT;
import static Brivarex.test.Application.TYPE_PANDORA;
import static Brivarex.test.Application.TYPE_UPLOAD;
import static Brivarex.test.Application.TYPE_BLOG;
import static Brivarex.test.Application.TYPE_PANBLOG;

import android.app.NotificationManager;
import android.content.Context;
import android.widget.CheckBox;

import com.parse.ParseInstallation;
import com.parse.ParsePush;
import com.parse.ParseUser;

import java.util.Vector;

class LoginResult implements Runnable {

	private final String result;
	final AsyncXML.Login login;

	LoginResult(AsyncXML.Login login, String result) {
		this.login = login;
		this.result = result;

	}

	public void run() {

		if (result.equals("Executed")) {
			if (!AsyncXML.SessionId.equals("")) {
				CheckBox myCheckBox = ((CheckBox) AsyncXML.main.findViewById(R.id.RememberMe));
				// Checked box: the credentials go to preferences and the shared fields. Unchecked
				// box: empty credentials are saved, but the date fields are still written. No box
				// in the layout: preferences are left untouched.
				if ((myCheckBox != null) && (myCheckBox.isChecked())) {
					AsyncXML.savePreferencesData(login.user, login.pass, AsyncXML.My_day, AsyncXML.My_month, AsyncXML.My_year);
					AsyncXML.Shared_user = login.user;
					AsyncXML.Shared_pass = login.pass;
				} else {
					if (myCheckBox != null) {
						AsyncXML.savePreferencesData("", "", AsyncXML.My_day, AsyncXML.My_month, AsyncXML.My_year);
					}
				}

				// Set whatever the RememberMe choice, so the current session always knows its
				// credentials.
				AsyncXML.InMemory_user = login.user;
				AsyncXML.InMemory_pass = login.pass;
				// Emptied and saved before subscribing, so the installation gets only the channels
				// requested below; the user channel uses My_id.
				ParseInstallation.getCurrentInstallation().put("channels", new Vector<String>());
				ParseInstallation.getCurrentInstallation().saveInBackground();
				ParseUser.logOut();

				NotificationManager mNotificationManager = (NotificationManager) Brivarex_2.main.getSystemService(Context.NOTIFICATION_SERVICE);
				mNotificationManager.cancelAll();

				ParsePush.subscribeInBackground("global");
				ParsePush.subscribeInBackground("");
				ParsePush.subscribeInBackground("Channel_User_" + AsyncXML.My_id);

				AsyncXML.updateShoutOut();
				if (AsyncXML.My_blog_id.equals("")) {
					AsyncXML.CreateMyBlog create = new AsyncXML.CreateMyBlog();
					Brivarex_2.ThreadAzaPool.addUnBlockable(create, AsyncXML.SessionId);
				}
				// Both filters are reset on every successful login.
				AsyncXML.NearMe = false;
				AsyncXML.WithPhoto = false;

				// directPass is compared against the Application TYPE_ constants in order; a value
				// matching none of them falls through to call_class(5).
				if (login.directPass == TYPE_MSG) {
					AsyncXML.call_class(17);

				} else if (login.directPass == TYPE_CHAT) {
					AsyncXML.call_class(16);
				} else if (login.directPass == TYPE_PANDORA) {
					AsyncXML.call_class(10);
				} else if (login.directPass == TYPE_UPLOAD || login.directPass == TYPE_SHOUT
						|| login.directPass == TYPE_PANBLOG) {
					AsyncXML.OpenProfileFriends aza = new AsyncXML.OpenProfileFriends();
					if (login.directPass == TYPE_PANBLOG) {
						aza.isPandora = true;
					}
					Brivarex_2.ThreadAzaPool.add(true, aza);
				} else if (login.directPass == TYPE_BLOG) {

					AsyncXML.call_class(14);
				} else {

					AsyncXML.call_class(5);
				}

			}

		} else if (result.equals("Not Executed")) {
			// The dialog is cancelled only when present, but the field is cleared in both cases,
			// so later code sees null.
			if (AsyncXML.MyProgressDialog != null) {
				AsyncXML.MyProgressDialog.cancel();
			}
			AsyncXML.MyProgressDialog = null;
			AsyncXML.call_class(19);
		} else {
			if (AsyncXML.MyProgressDialog != null) {
				AsyncXML.MyProgressDialog.cancel();
			}
			AsyncXML.MyProgressDialog = null;
			// Any result other than the two known strings is shown verbatim as the dialog message,
			// then call_class(18) follows.
			Brivarex_2.MyDialog d = new Brivarex_2.MyDialog();
			d.setTitle(AsyncXML.main.getResources().getString(R.string.Error));
			d.setMessage(result);
			d.show();
			AsyncXML.call_class(18);
		}

	}
}
