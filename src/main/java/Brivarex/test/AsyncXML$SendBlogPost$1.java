/*
 * Handles an AsyncXML.SendBlogPost result. On "Executed" it clears General_names and reloads the
 * blog, scheduling UpdateBlog in 100 ms and queuing a forced-refresh AsyncXML.MyBlog task with no
 * arguments. "Not Executed" shows DlError, and any other result is toasted as it is.
 */
package Brivarex.test;

import android.widget.Toast;

class AsyncXML$SendBlogPost$1 implements Runnable
{
  
	final AsyncXML.SendBlogPost post;
  private final String result;

  AsyncXML$SendBlogPost$1(AsyncXML.SendBlogPost paramSendBlogPost, String result)
  {
	  this.post = paramSendBlogPost;
    this.result = result;
  }

  public void run()
  {
      if (this.result.equals("Not Executed"))
      Toast.makeText(AsyncXML.main, R.string.DlError, Toast.LENGTH_LONG).show();
    else if(this.result.equals("Executed")){
        AsyncXML.StopAzaThread = false;
        AsyncXML.MyBlog netCall = new AsyncXML.MyBlog();
        AsyncXML.General_names.clear();
        netCall.forceRefresh=true;
        AsyncXML.handler.postDelayed(AsyncXML.UpdateBlog,100);
        Brivarex_2.ThreadAzaPool.add(netCall,new String[]{});
    }
    else {
        	Toast.makeText(AsyncXML.main, this.result, Toast.LENGTH_LONG).show();
    }
  }
}
