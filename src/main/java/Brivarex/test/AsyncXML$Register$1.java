/*
 * Handles an AsyncXML.Register result. "Executed" starts an AsyncXML.LoginFromRegister task
 * through ThreadAzaPool.addUnBlockable, using the stored RegisterName and RegisterPassword. "Not
 * Executed" only dismisses the shared progress dialog. Any other string is treated as an error
 * message and is shown in an Error dialog after the progress dialog is dismissed.
 */
package Brivarex.test;

class AsyncXML$Register$1 implements Runnable {
	final AsyncXML.Register register;
	private final String result;

	AsyncXML$Register$1(AsyncXML.Register paramRegister, String result) {
		this.register = paramRegister;
		this.result = result;
	}

	public void run() {
		if (result.equals("Executed")) {
			AsyncXML.LoginFromRegister netCall = new AsyncXML.LoginFromRegister();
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
