/*
 * Applies the outcome of an AsyncXML.OpenProfile task. On "Executed" it may save the login
 * preferences, and it pushes the current view onto the AsyncXML.New_Back stack unless the open
 * came from going back. It then calls call_class_without_asynch(6). Any other result cancels and
 * clears the shared progress dialog.
 */
package Brivarex.test;

class AsyncXML$OpenProfile$1 implements Runnable {

	final AsyncXML.OpenProfile profile;
	private final String result;

	AsyncXML$OpenProfile$1(AsyncXML.OpenProfile paramOpenProfile, String result) {
		this.profile = paramOpenProfile;
		this.result = result;
	}

	public void run() {
		if (result.equals("Executed")) {
			if (profile.save)
			{
				AsyncXML.savePreferencesData(AsyncXML.My_name,AsyncXML.Shared_pass,AsyncXML.My_day,AsyncXML.My_month,AsyncXML.My_year);
				AsyncXML.Shared_user = AsyncXML.My_name;
			}

			if (!AsyncXML.Called_by_back) {
				Brivarex_2.BackEntry temp = new Brivarex_2.BackEntry(AsyncXML.status,AsyncXML.OldFriendsID,AsyncXML.My_blog_id,AsyncXML.ChatUser,AsyncXML.OldFriend_name);
				AsyncXML.OldFriend_name = "";
				AsyncXML.OldFriendsID = AsyncXML.My_id;
				AsyncXML.New_Back.add(temp);
			}

			AsyncXML.call_class_without_asynch(6);
			// Reset here so that the next open records a back entry again.
			AsyncXML.Called_by_back=false;
		} 
		else {
			if (AsyncXML.MyProgressDialog != null) {
				AsyncXML.MyProgressDialog.cancel();
			}
			AsyncXML.MyProgressDialog = null;
		}
	}
}
