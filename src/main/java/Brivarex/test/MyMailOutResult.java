/*
 * Applies the outcome of a background fetch of outgoing mail. On "Executed" with isSearchingNew,
 * the mail list gets a new adapter built from the shared vectors, its scroll position is kept and
 * the progress bar is hidden. "Not Executed" shows the NothingFound toast; any other result is
 * ignored.
 */
package Brivarex.test;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

class MyMailOutResult implements Runnable {

	private final String result;
	final AsyncXML.MyMailOut out;

	MyMailOutResult(AsyncXML.MyMailOut out, String result) {
		this.out = out;
		this.result = result;

	}

	public void run() {

		if (result.equals("Executed") && out.isSearchingNew) {
			// Full refresh of the mail list
			ListView lv = (ListView) AsyncXML.main.findViewById(R.id.MailList);
			if (lv != null) {
				// Read before the adapter is detached, so the old top row can be restored below.
				int currentPosition = lv.getFirstVisiblePosition();
				lv.setAdapter(null);
				ProgressBar ProgressBheindList = (ProgressBar) AsyncXML.main
						.findViewById(R.id.ProgressBheindList);

				if (ProgressBheindList != null) {
					ProgressBheindList.setVisibility(View.GONE);
				}
				// One array entry per name, in vector order; the adapter receives this array along
				// with the parallel vectors.
				String[] objects = new String[AsyncXML.General_names.size()];
				for (int i = 0; i < AsyncXML.General_names.size(); i++) {
					objects[i] = AsyncXML.General_names.elementAt(i);
				}
				Brivarex_2.Mail_adapter temp_list_adapter = new Brivarex_2.Mail_adapter(
						(AsyncXML.main), R.layout.mailmessage,
						AsyncXML.General_names, AsyncXML.General_times,
						AsyncXML.General_read, AsyncXML.General_msg,
						AsyncXML.General_id, AsyncXML.General_aliadid, objects,
						lv);

				temp_list_adapter.notifyDataSetChanged();
				lv.setAdapter(temp_list_adapter);
				// Example: with row 3 first visible before, row 4 is placed at the top.
				lv.setSelectionFromTop(currentPosition + 1, 0);

				temp_list_adapter.isLoading = false;

				return;
			}
		} else if (result.equals("Not Executed")) {

			Toast.makeText(AsyncXML.main, R.string.NothingFound,
					Toast.LENGTH_LONG).show();
		}

	}
}
