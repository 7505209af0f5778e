/*
 * Runnable for an AsyncXML.SetLocation task; its run method performs no action.
 */
package Brivarex.test;

class AsyncXML$SetLocation$1
  implements Runnable
{
	final AsyncXML.SetLocation location;
  AsyncXML$SetLocation$1(AsyncXML.SetLocation paramSetLocation)
  {
	  this.location = paramSetLocation;
  }

  public void run()
  {
  }
}
