/*
 * Handles an AsyncXML.SendBlogComment result. On "Executed" it reloads the comment thread: it
 * clears General_names, queues a forced-refresh AsyncXML.CommentAndBlog task for Selected_blog_id
 * and ChatId, and posts UpdateCommentBlog after 100 ms. "Not Executed" shows DlError, and other
 * results are shown as a toast.
 */
package Brivarex.test;

import android.widget.Toast;

class AsyncXML$SendBlogComment$1
  implements Runnable{
	final AsyncXML.SendBlogComment comment;
  private final String result;

  AsyncXML$SendBlogComment$1(AsyncXML.SendBlogComment paramSendBlogComment, String result)
  {
	  this.comment = paramSendBlogComment;
    this.result = result;
  }

  public void run()
  {
      if (this.result.equals("Not Executed"))
      Toast.makeText(AsyncXML.main, R.string.DlError, Toast.LENGTH_LONG).show();
    else if(this.result.equals("Executed")){
    	AsyncXML.StopAzaThread = false;
    	AsyncXML.General_names.clear();
        AsyncXML.CommentAndBlog netCall = new AsyncXML.CommentAndBlog();
        netCall.forceRefresh=true;
        Brivarex_2.ThreadAzaPool.add(netCall,new String[]{AsyncXML.Selected_blog_id,AsyncXML.ChatId});
        AsyncXML.handler.postDelayed(AsyncXML.UpdateCommentBlog,100);
    }
    else {
        	Toast.makeText(AsyncXML.main, this.result, Toast.LENGTH_LONG).show();
    }
  }
}
