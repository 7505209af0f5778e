/*
 * Follows the Register completion handler, but for AsyncXML.RegisterFromFb. On "Executed" it
 * queues AsyncXML.LoginFromRegisterFB with RegisterName and RegisterPassword. On "Not Executed" it
 * cancels and nulls MyProgressDialog. Any other result also clears the dialog and then shows the
 * result text itself under the Error title.
 */
package Brivarex.test;

class AsyncXML$RegisterFromFb$1 implements Runnable {
	final AsyncXML.RegisterFromFb fb;
	private final String result;

	AsyncXML$RegisterFromFb$1(AsyncXML.RegisterFromFb paramRegisterFromFb, String result) {
		this.fb = paramRegisterFromFb;
		this.result = result;
	}

	public void run() {
		if (result.equals("Executed")) {
			AsyncXML.LoginFromRegisterFB netCall = new AsyncXML.LoginFromRegisterFB();
			Brivarex_2.ThreadAzaPool.addUnBlockable(netCall, new String[] { AsyncXML.RegisterName, AsyncXML.RegisterPassword });
		}
		else if (result.equals("Not Executed")) {
			if (AsyncXML.MyProgressDialog != null) {
				AsyncXML.MyProgressDialog.cancel();
			}
			AsyncXML.MyProgressDialog = null;
		}
		else {
			if (AsyncXML.MyProgressDialog != null) {
				AsyncXML.MyProgressDialog.cancel();
			}
			AsyncXML.MyProgressDialog = null;
			Brivarex_2.MyDialog ALERT = new Brivarex_2.MyDialog();
			ALERT.setTitle(AsyncXML.main.getResources().getString(R.string.Error));
			ALERT.setMessage(result);
			ALERT.show();
		}
	}
}
