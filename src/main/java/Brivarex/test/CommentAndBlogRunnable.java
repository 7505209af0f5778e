/*
 * Refreshes the blog comment list from the shared General_* vectors once a CommentAndBlog load
 * finishes. Only a successful load with owner.isSearchingNew set rebuilds the list: a new
 * BlogComment_adapter replaces the old one, the ProgressBheindList spinner is hidden and the view
 * scrolls one past the old first visible row. "Not Executed" toasts NothingFound, and every other
 * result leaves the screen untouched.
 */
package Brivarex.test;

import static Brivarex.test.AsyncXML.General_aliadid;
import static Brivarex.test.AsyncXML.General_id;
import static Brivarex.test.AsyncXML.General_lat;
import static Brivarex.test.AsyncXML.General_lon;
import static Brivarex.test.AsyncXML.General_msg;
import static Brivarex.test.AsyncXML.General_names;
import static Brivarex.test.AsyncXML.General_times;
import static Brivarex.test.AsyncXML.main;

import Brivarex.test.AsyncXML.CommentAndBlog;
import Brivarex.test.Brivarex_2.BlogComment_adapter;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

class CommentAndBlogRunnable implements Runnable{
	private final String result;
	final CommentAndBlog owner;
	
	CommentAndBlogRunnable(CommentAndBlog outer, String result)
	{
		this.owner = outer;
		this.result = result;
	}
	
	public void run() {
		if(result.equals("Executed") && owner.isSearchingNew)
		{
			// If the comment list is not in the current layout, the result is dropped without any
			// feedback.
			ListView lv = (ListView) main.findViewById(R.id.DiaryCommentList);
			if(lv != null)
			{
				int currentPosition = lv.getFirstVisiblePosition();

				lv.setAdapter(null);
				String[] object = new String[General_names.size()];
				for(int i=0;i<General_names.size();i++)
				{
					object[i] = General_names.elementAt(i);
				}
				ProgressBar ProgressBheindList = (ProgressBar) main.findViewById(R.id.ProgressBheindList);
				if(ProgressBheindList != null)
					ProgressBheindList.setVisibility(View.INVISIBLE);

				BlogComment_adapter h = new BlogComment_adapter(main, R.layout.my_comment, object, 
						General_names, General_times, General_msg, General_id,General_aliadid,lv,General_lat,General_lon);

				h.notifyDataSetChanged();
				lv.setAdapter(h);	
				// With the old first visible row at 4, the list reopens at row 5, aligned to the
				// top edge.
				lv.setSelectionFromTop(currentPosition +1, 0);
				h.isLoading = false;
			}
		}
		else if(result.equals("Not Executed"))
		{
			Toast.makeText(main,R.string.NothingFound,Toast.LENGTH_LONG).show();
		}
	}
}
