/*
 * Handles the result of an AsyncXML.PandoraFriends task on the UI. "Not Executed" and
 * "NothingFound" each show a long toast. "Executed" with isSearchingNew set rebuilds the
 * FriendList adapter from the shared General_* lists and hides the loading bar. Other results, and
 * "Executed" without isSearchingNew, change nothing.
 */
package Brivarex.test;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

class AsyncXML$PandoraFriends$1 implements Runnable {
	final AsyncXML.PandoraFriends friends;
	private final String result;

	AsyncXML$PandoraFriends$1(AsyncXML.PandoraFriends paramPandoraFriends, String result) {
		this.friends = paramPandoraFriends;
		this.result = result;
	}

	public void run() {
		if (result.equals("Not Executed")) {
			Toast.makeText(AsyncXML.main, R.string.DlError, Toast.LENGTH_LONG).show();
		}
		else {			
			if (result.equals("NothingFound")) {
				Toast.makeText(AsyncXML.main, R.string.NothingFound, Toast.LENGTH_LONG).show();
			}
			else {
				if ((result.equals("Executed")) && (friends.isSearchingNew)) {
					ListView LV = (ListView)AsyncXML.main.findViewById(R.id.FriendList);
					if (LV != null) {
						// Read before the adapter is replaced so the scroll position can be
						// restored afterwards.
						int index = LV.getFirstVisiblePosition();
						// one row per four entries, rounded up
						String[] chat_temp = new String[AsyncXML.General_names.size() / 4 + (AsyncXML.General_names.size() % 4 == 0 ? 0 : 1)];
						// With 10 names the array has 10/4 + 1 = 3 rows, and each row is set to an
						// empty string.
						for (int i = 0; i < chat_temp.length; i++) {
							chat_temp[i] = "";
						}
						Brivarex_2.Friends_adapter myfriends_adapter = new Brivarex_2.Friends_adapter(AsyncXML.main, R.layout.chat, chat_temp, AsyncXML.General_names, AsyncXML.General_relationship, AsyncXML.General_id, AsyncXML.General_read, LV);
						myfriends_adapter.notifyDataSetChanged();
						LV.setAdapter(myfriends_adapter);
						// Scrolls to one row past the row that was first visible before the
						// rebuild.
						LV.setSelectionFromTop(index + 1, 0);
						ProgressBar Loader_gif = (ProgressBar)AsyncXML.main.findViewById(R.id.ProgressBheindList);
						if (Loader_gif != null)
							Loader_gif.setVisibility(View.GONE);

						myfriends_adapter.isLoading = false;
					}
				}
			}
		}
	}
}
