/*
 * Applies the outcome of a background Pandora friends fetch. The two failure strings are checked
 * first and each shows its own toast. On "Executed" with isSearchingNew, the friend list is
 * rebuilt from the shared vectors at four names per row, the scroll position is kept and the
 * progress bar is hidden. Any other result string is ignored.
 */
package Brivarex.test;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

class HisPandoraFriendsResult implements Runnable {

	private final String result;
	final AsyncXML.HisPandoraFriends friends;

	HisPandoraFriendsResult(AsyncXML.HisPandoraFriends friends, String result) {
		this.friends = friends;
		this.result = result;

	}

	public void run() {

		if (result.equals("Not Executed")) {
			Toast.makeText(AsyncXML.main, R.string.DlError,
					Toast.LENGTH_LONG).show();
		} else if (result.equals("NothingFound")) {
			Toast.makeText(AsyncXML.main, R.string.NothingFound,
					Toast.LENGTH_LONG).show();

		} else if (result.equals("Executed") && friends.isSearchingNew) {
			ListView lv = (ListView) AsyncXML.main.findViewById(R.id.FriendList);
			if (lv != null) {
				int currentPosition = lv.getFirstVisiblePosition();
				int offset = 1;
				// Rounds the row count up. Example: 9 names give 9/4 = 2 plus 1, so 3 rows; 12
				// names give 3 rows exactly.
				if (AsyncXML.General_names.size() % 4 == 0) {
					offset = 0;
				}
				String[] chat_temp = new String[(AsyncXML.General_names.size() / 4)
						+ offset];
				// Entries are empty strings; only the length matters here, and the row data comes
				// from the AsyncXML vectors.
				for (int i = 0; i < chat_temp.length; i++) {
					chat_temp[i] = "";
				}

				Brivarex_2.Friends_adapter h = new Brivarex_2.Friends_adapter(AsyncXML.main,
						R.layout.chat, chat_temp, AsyncXML.General_names,
						AsyncXML.General_relationship, AsyncXML.General_id,
						AsyncXML.General_read, lv);
				h.notifyDataSetChanged();
				lv.setAdapter(h);
				// Example: if row 2 was on top before the rebuild, row 3 is placed at the top.
				lv.setSelectionFromTop(currentPosition + 1, 0);
				ProgressBar ProgressBheindList = (ProgressBar) AsyncXML.main
						.findViewById(R.id.ProgressBheindList);
				if (ProgressBheindList != null) {
					ProgressBheindList.setVisibility(View.GONE);
				}
				h.isLoading = false;

				return;
			}
		}

	}
}
