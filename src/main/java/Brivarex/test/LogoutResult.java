/*
 * Handles the logout result on the UI thread: "Executed" calls call_class(18), "Not Executed" is
 * silent, and any other text is shown in an error dialog.
 */
package Brivarex.test;

class LogoutResult implements Runnable {

	private final String result;
	final AsyncXML.Logout logout;

	LogoutResult(AsyncXML.Logout logout, String result) {
		this.logout = logout;
		this.result = result;
	}

	@Override
	public void run() {

		if (result.equals("Executed")) {
			AsyncXML.call_class(18);
		} else if (!result.equals("Not Executed")) {
			Brivarex_2.MyDialog d = new Brivarex_2.MyDialog();
			d.setTitle(AsyncXML.main.getResources().getString(R.string.Error));
			d.setMessage(result);
			d.show();

		}
	}
}
