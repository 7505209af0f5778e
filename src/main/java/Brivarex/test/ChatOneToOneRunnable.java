/*
 * Rebuilds the one-to-one chat list after a ChatOneToOne load, reading the shared General_*
 * vectors from AsyncXML. When the load succeeded and the owner was searching for new items, the
 * list gets a fresh BlogComment_adapter, the ProgressBheindList spinner is hidden and the scroll
 * position is restored one row further down. A plain success does nothing, "NothingFound" toasts
 * NothingFound, and any other result toasts DlError.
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

import Brivarex.test.AsyncXML.ChatOneToOne;
import Brivarex.test.Brivarex_2.BlogComment_adapter;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

class ChatOneToOneRunnable implements Runnable{
	private final String result;
	final ChatOneToOne owner;
	
	ChatOneToOneRunnable(ChatOneToOne outer, String result)
	{
		this.owner = outer;
		this.result = result;
	}
	
	public void run() {
		if(result.equals("Executed") && owner.isSearchingNew)
		{

			ListView lv = (ListView) main.findViewById(R.id.One2OneList);
			if(lv != null)
			{
				// Read before the adapter is swapped so the reader stays near the same place; for
				// example, a first visible row of 10 is reopened at row 11.
				int currentPosition = lv.getFirstVisiblePosition();

				lv.setAdapter(null);
				// One label per entry of General_names; the adapter receives both this array and
				// the vectors themselves.
				String[] object = new String[General_names.size()];
				for(int i=0;i<General_names.size();i++)
				{
					object[i] = General_names.elementAt(i);
				}
				ProgressBar ProgressBheindList = (ProgressBar) main.findViewById(R.id.ProgressBheindList);
				if(ProgressBheindList != null)
					ProgressBheindList.setVisibility(View.INVISIBLE);
				
				BlogComment_adapter h = new BlogComment_adapter(main, R.layout.my_comment, object, 
						General_names, General_times, General_msg, General_id, General_aliadid, lv, General_lat, General_lon);

				h.notifyDataSetChanged();
				lv.setAdapter(h);	
				lv.setSelectionFromTop(currentPosition +1, 0);
				h.isLoading = false;
			}
		}
		else if(result.equals("Executed"))
		{
			//successful
			
		}
		else 
		{ 
			
			if(result.equals("NothingFound"))
			{
				Toast.makeText(main,R.string.NothingFound,Toast.LENGTH_LONG).show();
			}
			else
			{
				Toast.makeText(main,R.string.DlError,Toast.LENGTH_LONG).show();
			}
		}

	}
}
