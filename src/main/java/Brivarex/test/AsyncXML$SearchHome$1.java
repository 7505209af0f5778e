/*
 * Handles an AsyncXML.SearchHome result on the UI. "Executed" with isSearchingNew rebuilds the
 * SearchList with a Home_adapter built from the shared General_* lists, keeps the scroll position
 * and hides the loading bar. "Executed" without that flag does nothing. Any other result shows the
 * NothingFound toast for "NothingFound" and the DlError toast otherwise, "Not Executed" included.
 */
package Brivarex.test;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

class AsyncXML$SearchHome$1 implements Runnable {
	final AsyncXML.SearchHome home;
	private final String result;

	AsyncXML$SearchHome$1(AsyncXML.SearchHome SearchHome, String result) {
		this.home = SearchHome;
		this.result = result;
	}

	public void run() {
		if ((result.equals("Executed")) && (home.isSearchingNew)) {
			ListView LV = (ListView)AsyncXML.main.findViewById(R.id.SearchList);
			if (LV != null) {
				int index = LV.getFirstVisiblePosition();
				// one row per four entries, rounded up
				String[] chat_temp = new String[AsyncXML.General_names.size() / 4 + (AsyncXML.General_names.size() % 4 == 0 ? 0 : 1)];
				// For 8 names the array has 8/4 + 0 = 2 entries.
				for (int i = 0; i < chat_temp.length; i++) {
					chat_temp[i] = "";
				}
				Brivarex_2.Home_adapter myfriends_adapter = new Brivarex_2.Home_adapter(AsyncXML.main, R.layout.chat, chat_temp, AsyncXML.General_names, AsyncXML.General_relationship, AsyncXML.General_id, AsyncXML.General_read, LV);
				myfriends_adapter.notifyDataSetChanged();
				LV.setAdapter(myfriends_adapter);
				LV.setSelectionFromTop(index + 1, 0);
				ProgressBar Loader_gif = (ProgressBar)AsyncXML.main.findViewById(R.id.ProgressBheindList);
				if (Loader_gif != null)
					Loader_gif.setVisibility(View.INVISIBLE);

				myfriends_adapter.isLoading = false;
			}
		}
		else if (!result.equals("Executed")) {
			if (result.equals("NothingFound"))
				Toast.makeText(AsyncXML.main, R.string.NothingFound, Toast.LENGTH_LONG).show();
			else
				Toast.makeText(AsyncXML.main, R.string.DlError, Toast.LENGTH_LONG).show();
		}
	}
}
