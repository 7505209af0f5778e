/*
 * Sends a push notification for a one-to-one message. It builds a JSON payload carrying the alert
 * text, a badge increment, Application.TYPE_MSG, the sender's name and id, and a FromBrivarex
 * flag. It sends this through ParsePush on the channel "Channel_User_" plus pushid, with the empty
 * callback class for completion.
 */
package Brivarex.test;

import com.parse.ParsePush;

import org.json.JSONObject;

class AsyncXML$SendOne2OneMessage$1
  implements Runnable
{
	final AsyncXML.SendOne2OneMessage message;
	  private final String pushmsg;
	  private final String pushid;
  AsyncXML$SendOne2OneMessage$1(AsyncXML.SendOne2OneMessage paramSendOne2OneMessage, String paramString1, String paramString2)
  {
	  this.message = paramSendOne2OneMessage;
	   this.pushmsg = paramString1;
	    this.pushid = paramString2;
  }

  public void run()
  {
	  try{
          // Each double quote becomes two single quotes, the same marks that wrap the text in the
          // alert; for example, a"b becomes a''b.
          String man = pushmsg.replace("\"", "''");
      JSONObject data = new JSONObject();

          try {
              data.put("alert", AsyncXML.My_name + ": "+AsyncXML.main.getResources().getString(R.string.Wrote)+" ''" + man+"''");
              data.put("badge", "Increment");
              data.put("Type", Application.TYPE_MSG);
              data.put("Name", AsyncXML.My_name);
              data.put("ObjId", AsyncXML.My_id+"");
              data.put("FromBrivarex", true);
          } catch (Exception ex)
          {
              ex.printStackTrace();
              // If building the JSON fails, the push is abandoned and nothing is sent.
              return;
          }

      ParsePush push = new ParsePush();
      push.setData(data);
      push.setChannel("Channel_User_"+pushid);
      push.sendInBackground(new AsyncXML$SendOne2OneMessage$1$1(this));
	  }
	  catch(Throwable e){
		  System.out.println("Crash in send message push axml");
	  }
  }
}
