/*
 * Completion callback for an AsyncXML.SendPushToAll push; done ignores its ParseException argument
 * and does nothing.
 */
package Brivarex.test;

import com.parse.ParseException;
import com.parse.SendCallback;

class AsyncXML$SendPushToAll$1
  implements SendCallback
{
  
	final AsyncXML.SendPushToAll all;
  AsyncXML$SendPushToAll$1(AsyncXML.SendPushToAll paramSendPushToAll)
  {
	  this.all = paramSendPushToAll;
  }

  public void done(ParseException e)
  {
  }
}
