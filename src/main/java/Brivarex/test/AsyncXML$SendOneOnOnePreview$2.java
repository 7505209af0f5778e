/*
 * Runs after an AsyncXML.SendOneOnOnePreview task. Only when status is 17 does it clear
 * General_msg, queue a forced-refresh ChatOneToOne task for FriendsID and schedule Update_One2One
 * in 100 ms. The Info_sent toast is shown either way.
 */
package Brivarex.test;

import android.widget.Toast;

class AsyncXML$SendOneOnOnePreview$2 implements Runnable
{
    final AsyncXML.SendOneOnOnePreview preview;

  AsyncXML$SendOneOnOnePreview$2(AsyncXML.SendOneOnOnePreview paramSendOneOnOnePreview)
  {
	  this.preview = paramSendOneOnOnePreview;
  }

  public void run()
  {
        if(AsyncXML.status==17){
            AsyncXML.StopAzaThread = false;
            AsyncXML.General_msg.clear();
            AsyncXML.ChatOneToOne netCall = new AsyncXML.ChatOneToOne();
            netCall.forceRefresh=true;
            Brivarex_2.ThreadAzaPool.add(netCall,new String[]{AsyncXML.FriendsID});
            AsyncXML.handler.postDelayed(AsyncXML.Update_One2One,100);
        }
        Toast.makeText(AsyncXML.main, R.string.Info_sent, Toast.LENGTH_LONG).show();
  }
}
