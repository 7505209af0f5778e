package Brivarex.test;

import android.widget.Toast;

class AsyncXML$SendOne2OneMessage$2
  implements Runnable
{
	final AsyncXML.SendOne2OneMessage message;
  private final String result;

  AsyncXML$SendOne2OneMessage$2(AsyncXML.SendOne2OneMessage paramSendOne2OneMessage, String result)
  {
	  this.message = paramSendOne2OneMessage;
    this.result = result;
  }

  public void run()
  {
    // After a send, General_msg is cleared and a forced ChatOneToOne reload is queued, with
    // Update_One2One scheduled 100 ms later.
    if (this.result.equals("Not Executed"))
      Toast.makeText(AsyncXML.main, R.string.DlError, Toast.LENGTH_LONG).show();
    else if(this.result.equals("Executed")){
    	AsyncXML.StopAzaThread = false;
    	AsyncXML.General_msg.clear();
        AsyncXML.ChatOneToOne netCall = new AsyncXML.ChatOneToOne();
        netCall.forceRefresh=true;

        Brivarex_2.ThreadAzaPool.add(netCall,new String[]{AsyncXML.FriendsID});
        AsyncXML.handler.postDelayed(AsyncXML.Update_One2One,100);

    }
    else {
        	// Unknown result text is shown directly as the toast.
        	Toast.makeText(AsyncXML.main, this.result, Toast.LENGTH_LONG).show();
    }
  }
}
