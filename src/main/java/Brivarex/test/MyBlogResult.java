/*
 * Applies the outcome of a background fetch of the user's own blog. On "Executed" with
 * isSearchingNew, the progress bar is hidden first, and the diary list is rebuilt from the shared
 * AsyncXML vectors with its scroll position kept. "NothingFound" shows a long toast, and any other
 * non-"Executed" text is shown as an error dialog message. result must not be null.
 */
package Brivarex.test;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

class MyBlogResult implements Runnable {

	private final String result;
	final AsyncXML.MyBlog blog;

	MyBlogResult(AsyncXML.MyBlog blog, String result) {
		this.blog = blog;
		this.result = result;

	}

	public void run() {

		// An "Executed" result without isSearchingNew, or with no DiaryList in the layout, leaves
		// the screen unchanged.
		if (result.equals("Executed") && blog.isSearchingNew) {
			ListView Generic_list = (ListView) AsyncXML.main
					.findViewById(R.id.DiaryList);
			if (Generic_list != null) {
				ProgressBar ProgressBheindList = (ProgressBar) AsyncXML.main
						.findViewById(R.id.ProgressBheindList);
				if (ProgressBheindList != null) {
					ProgressBheindList.setVisibility(View.GONE);
				}
				// The position is read before setAdapter(null), so the old top row is not lost.
				int currentPosition = Generic_list.getFirstVisiblePosition();
				Generic_list.setAdapter(null);
				/* Updates UI */
				String[] object = new String[AsyncXML.General_names.size()];
				for (int i = 0; i < AsyncXML.General_names.size(); i++) {
					object[i] = AsyncXML.General_names.elementAt(i);
				}
				Brivarex_2.Blog_adapter h = new Brivarex_2.Blog_adapter(
						AsyncXML.main, R.layout.my_comment, object,
						AsyncXML.General_names, AsyncXML.General_times,
						AsyncXML.General_commentum, AsyncXML.General_msg,
						AsyncXML.General_id, Generic_list);
				h.notifyDataSetChanged();
				Generic_list.setAdapter(h);
				// Moves one row past the old top. Example: first visible row 0 becomes row 1.
				Generic_list.setSelectionFromTop(currentPosition + 1, 0);
				h.isLoading = false;

				return;
			}
		} else if (!result.equals("Executed")) {

			if (result.equals("NothingFound")) {
				Toast.makeText(AsyncXML.main, R.string.NothingFound,
						Toast.LENGTH_LONG).show();
			} else {
				Brivarex_2.MyDialog d = new Brivarex_2.MyDialog();
				d.setTitle(AsyncXML.main.getResources()
						.getString(R.string.Error));
				d.setMessage(result);
				d.show();

			}

		}

	}
}
