/*
 * Runs after an AsyncXML.SendBlogPreview task and takes no result. When status is 8 it reloads the
 * blog the same way as after a post: it clears General_names, queues a forced MyBlog task and
 * schedules UpdateBlog. The Info_sent toast is shown in every case.
 */
package Brivarex.test;

import android.widget.Toast;

class AsyncXML$SendBlogPreview$1
  implements Runnable
{
	final AsyncXML.SendBlogPreview preview;

  AsyncXML$SendBlogPreview$1(AsyncXML.SendBlogPreview paramSendBlogPreview)
  {
	  this.preview = paramSendBlogPreview;
  }

  public void run()
  {
        if(AsyncXML.status==8){
            AsyncXML.StopAzaThread = false;
            AsyncXML.General_names.clear();
            AsyncXML.MyBlog netCall = new AsyncXML.MyBlog();
            netCall.forceRefresh=true;
            AsyncXML.handler.postDelayed(AsyncXML.UpdateBlog,100);
            Brivarex_2.ThreadAzaPool.add(netCall,new String[]{});
        }
        Toast.makeText(AsyncXML.main, R.string.Info_sent, Toast.LENGTH_LONG).show();
  }
}
