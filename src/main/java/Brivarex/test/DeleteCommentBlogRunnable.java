/*
 * On a successful DeleteCommentBlog, empties General_names, queues a forced CommentAndBlog reload
 * for the current Selected_blog_id and ChatId, and posts UpdateCommentBlog 100 ms later; "Not
 * Executed" toasts DlError and other results are toasted verbatim.
 */
package Brivarex.test;

import static Brivarex.test.AsyncXML.ChatId;
import static Brivarex.test.AsyncXML.General_names;
import static Brivarex.test.AsyncXML.Selected_blog_id;
import static Brivarex.test.AsyncXML.UpdateCommentBlog;
import static Brivarex.test.AsyncXML.handler;
import static Brivarex.test.AsyncXML.main;
import static Brivarex.test.Brivarex_2.ThreadAzaPool;

import Brivarex.test.AsyncXML.CommentAndBlog;
import Brivarex.test.AsyncXML.DeleteCommentBlog;
import android.widget.Toast;

class DeleteCommentBlogRunnable implements Runnable{
	private final String result;
	final DeleteCommentBlog owner;
	
	DeleteCommentBlogRunnable(DeleteCommentBlog outer, String result)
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
			CommentAndBlog aza = new CommentAndBlog();
			aza.forceRefresh = true;
			// The reload reads the selected blog and chat ids from AsyncXML at this moment, so
			// they must still name the blog whose comment was removed.
			ThreadAzaPool.add(aza,new String[] {Selected_blog_id,ChatId});
			handler.postDelayed(UpdateCommentBlog, 100);
		}
		else
		{
			Toast.makeText(main,result,Toast.LENGTH_LONG).show();
		}
		
		
		
		
	}
}
