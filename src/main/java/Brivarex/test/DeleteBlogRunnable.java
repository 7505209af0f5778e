/*
 * After a DeleteBlog request, a success empties General_names, queues a forced MyBlog reload on
 * ThreadAzaPool and posts UpdateBlog on the shared handler 100 ms later; "Not Executed" toasts
 * DlError and other strings are toasted as they are.
 */
package Brivarex.test;

import static Brivarex.test.AsyncXML.General_names;
import static Brivarex.test.AsyncXML.UpdateBlog;
import static Brivarex.test.AsyncXML.handler;
import static Brivarex.test.AsyncXML.main;
import static Brivarex.test.Brivarex_2.ThreadAzaPool;

import Brivarex.test.AsyncXML.DeleteBlog;
import Brivarex.test.AsyncXML.MyBlog;
import android.widget.Toast;

class DeleteBlogRunnable implements Runnable{
	private final String result;
	final DeleteBlog owner;
	
	DeleteBlogRunnable(DeleteBlog outer, String result)
	{
		this.owner = outer;
		this.result = result;
	}
	
	public void run() {

		
		if(result.equals("Not Executed"))
		{
			Toast.makeText(main,R.string.DlError,Toast.LENGTH_LONG).show();
		}
		else if(result.equals("Executed"))
		{
			General_names.clear();
			MyBlog aza = new MyBlog();
			aza.forceRefresh = true;
			ThreadAzaPool.add(aza, new String[] {});
			// The 100 ms delay lets the queued reload start before UpdateBlog runs.
			handler.postDelayed(UpdateBlog, 100);
		}
		else
		{
			Toast.makeText(main,result,Toast.LENGTH_LONG).show();
		}
		
		
		
		
	}
}
