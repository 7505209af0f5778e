/*
 * Lays out the friends list after a Friends load, using the shared General_* vectors. A success
 * with owner.isSearchingNew set builds a Friends_adapter over a placeholder array with one row per
 * four names, restores the scroll one row below the old first visible one and hides the spinner. A
 * plain success does nothing, "NothingFound" toasts NothingFound and anything else toasts DlError.
 */
package Brivarex.test;

import static Brivarex.test.AsyncXML.General_id;
import static Brivarex.test.AsyncXML.General_names;
import static Brivarex.test.AsyncXML.General_read;
import static Brivarex.test.AsyncXML.General_relationship;
import static Brivarex.test.AsyncXML.main;

import Brivarex.test.AsyncXML.Friends;
import Brivarex.test.Brivarex_2.Friends_adapter;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

class FriendsRunnable implements Runnable{
	private final String result;
	final Friends owner;
	
	FriendsRunnable(Friends outer, String result)
	{
		this.owner = outer;
		this.result = result;
	}
	
	public void run() {
		if(result.equals("Executed") && owner.isSearchingNew) 
		{
			ListView lv = (ListView) main.findViewById(R.id.FriendList);
			if(lv != null)
			{
			
			int currentPosition = lv.getFirstVisiblePosition();

			//one row per four entries, rounded up

			String[] chat_temp;
			
			// Rounds up: 8 names give 2 rows, 9 names give 3, and 0 names give an empty array.
			if(General_names.size()%4 == 0)
				chat_temp = new String[General_names.size()/4];
			else
				chat_temp = new String[General_names.size()/4 +1];


			
			for(int i=0;i<chat_temp.length;i++)
			{
				// The rows hold only empty strings; the adapter takes the real data from the
				// vectors passed alongside.
				chat_temp[i] = "";
			}

			Friends_adapter h = new Friends_adapter(main, R.layout.chat, chat_temp, 
					General_names, General_relationship, General_id, General_read ,lv);
			h.notifyDataSetChanged();
			lv.setAdapter(h);	
			lv.setSelectionFromTop(currentPosition+1, 0);
			
			ProgressBar ProgressBheindList = (ProgressBar) main.findViewById(R.id.ProgressBheindList);
			if(ProgressBheindList != null)
				ProgressBheindList.setVisibility(View.INVISIBLE);
			
			h.isLoading = false;
		}
		}
		else if(result.equals("Executed"))
		{
			//successful
		}
		else if(result.equals("NothingFound"))
		{
			Toast.makeText(main,R.string.NothingFound,Toast.LENGTH_LONG).show();
		}
		else
		{
			Toast.makeText(main,R.string.DlError,Toast.LENGTH_LONG).show();
		}

	}


}
