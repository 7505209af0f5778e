/*
 * Refreshes the mail or one-to-one chat screen after a DeleteMsg, chosen by the shared status
 * value, then toasts Info_sent unless the mail list is missing. Status 10 empties the message
 * vector, resets the tab background and list, and queues a forced MyMailPandora or MyMail reload
 * followed by RefreshingMail. Status 17 queues a forced ChatOneToOne reload for FriendsID followed
 * by Update_One2One. No result string is passed in, so success and failure are not told apart
 * here.
 */
package Brivarex.test;

import static Brivarex.test.AsyncXML.FriendsID;
import static Brivarex.test.AsyncXML.General_msg;
import static Brivarex.test.AsyncXML.ImagePath;
import static Brivarex.test.AsyncXML.RefreshingMail;
import static Brivarex.test.AsyncXML.StopAzaThread;
import static Brivarex.test.AsyncXML.Update_One2One;
import static Brivarex.test.AsyncXML.handler;
import static Brivarex.test.AsyncXML.inboxstatus;
import static Brivarex.test.AsyncXML.main;
import static Brivarex.test.AsyncXML.status;
import static Brivarex.test.Brivarex_2.ThreadAzaPool;

import Brivarex.test.AsyncXML.ChatOneToOne;
import Brivarex.test.AsyncXML.DeleteMsg;
import Brivarex.test.AsyncXML.Mailbox;
import Brivarex.test.AsyncXML.MyMail;
import Brivarex.test.AsyncXML.MyMailPandora;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

class DeleteMsgRunnable implements Runnable{
	final DeleteMsg owner;
	
	DeleteMsgRunnable(DeleteMsg outer)
	{
		this.owner = outer;
	}
	
	public void run() {

		if(status == 10)
		{
			ListView Generic_list;
			Generic_list = (ListView) main.findViewById(R.id.MailList);
			// Returning here also skips the Info_sent toast at the end.
			if(Generic_list == null)
				return;
		
		
			General_msg.clear();
			RelativeLayout RelativeH = (RelativeLayout) main.findViewById(inboxstatus == 2 ? R.id.Relative3 : R.id.Relative2);
			RelativeH.setBackgroundResource(R.drawable.message_bg_button_empty);
			Generic_list.setAdapter(null);
		
			StopAzaThread = false;
			// inboxstatus 2 picks the Pandora mailbox and the Relative3 tab; any other value picks
			// MyMail and Relative2.
			Mailbox aza = inboxstatus == 2 ? new MyMailPandora() : new MyMail();
			aza.forceRefresh = true;
			ThreadAzaPool.add(aza, new String[] {});
			handler.postDelayed(RefreshingMail, 100);
		}
		else if(status == 17)
		{
			General_msg.clear();
			
			ChatOneToOne aza = new ChatOneToOne();
			aza.forceRefresh = true;
			ThreadAzaPool.add(aza,new String[] {FriendsID});
			
			ImagePath = "";
			handler.postDelayed(Update_One2One, 100);
			
		}
		
		Toast.makeText(main,R.string.Info_sent,Toast.LENGTH_LONG).show();
		
	}
}
