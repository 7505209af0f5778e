/*
 * Runs the result of a gallery fetch on the UI thread; only "Not Executed" is acted on here, with
 * a long download-error toast.
 */
package Brivarex.test;

import android.widget.Toast;

class HisGalleryResult implements Runnable {

	private final String result;
	final AsyncXML.HisGallery gallery;

	HisGalleryResult(AsyncXML.HisGallery gallery, String result) {
		this.gallery = gallery;
		this.result = result;

	}

	public void run() {

		if (result.equals("Executed")) {

		} else if (result.equals("Not Executed")) {
			Toast.makeText(AsyncXML.main, R.string.DlError,
					Toast.LENGTH_LONG).show();
		}

	}
}
