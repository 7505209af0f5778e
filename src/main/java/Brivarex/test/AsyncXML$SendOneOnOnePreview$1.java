/*
 * Builds and sends the same message push payload as the one-to-one message runnable, but takes its
 * values from a parameter array. params[0] completes the "Channel_User_" channel name and
 * params[1] is the message text. The send passes no callback, and any Throwable is caught and
 * printed.
 */
package Brivarex.test;

import com.parse.ParsePush;

import org.json.JSONObject;

class AsyncXML$SendOneOnOnePreview$1
  implements Runnable
{
	final AsyncXML.SendOneOnOnePreview preview;
	  private final String[] params;
  AsyncXML$SendOneOnOnePreview$1(AsyncXML.SendOneOnOnePreview paramSendOneOnOnePreview, String[] paramArrayOfString)
  {
	   this.preview = paramSendOneOnOnePreview;
	    this.params = paramArrayOfString;
  }

  public void run()
  {
	  try{
          // The array needs at least two elements; a shorter array throws, and the outer catch
          // handles it.
          String man = params[1].replace("\"", "''");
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
              return;
          }

      ParsePush push = new ParsePush();
      push.setData(data);
      push.setChannel("Channel_User_"+params[0]);
      push.sendInBackground();
	  }
	  catch(Throwable e){
		  System.out.println("Crash in SendMessage push");
	  }

  }
}
