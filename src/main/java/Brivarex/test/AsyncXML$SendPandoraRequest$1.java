/*
 * Turns an AsyncXML.SendPandoraRequest result into exactly one long toast, chosen by exact string
 * comparison, with "Not Executed" mapped to the DlError message. Unlike the other handlers here,
 * it touches no other AsyncXML state.
 */
package Brivarex.test;

import android.widget.Toast;

class AsyncXML$SendPandoraRequest$1
  implements Runnable
{
  
	final AsyncXML.SendPandoraRequest request;
  private final String result;

  AsyncXML$SendPandoraRequest$1(AsyncXML.SendPandoraRequest paramSendPandoraRequest, String result)
  {
	  this.request = paramSendPandoraRequest;
    this.result = result;
  }

  public void run()
  {
    // "Executed" shows Info_sent; the server's error text is shown as it is.
    if (this.result.equals("Not Executed"))
      Toast.makeText(AsyncXML.main, R.string.DlError, Toast.LENGTH_LONG).show();
    else if (this.result.equals("Executed")) {
      Toast.makeText(AsyncXML.main, R.string.Info_sent, Toast.LENGTH_LONG).show();
    }
    else
      Toast.makeText(AsyncXML.main, this.result, Toast.LENGTH_LONG).show();
  }
}
