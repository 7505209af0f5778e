/*
 * Runs when an AsyncXML.MyPandoraGallery task completes, carrying its result string. Only the
 * exact value "Not Executed" shows the long NothingFound toast; every other result, "Executed"
 * included, is ignored.
 */
package Brivarex.test;

import android.widget.Toast;

class AsyncXML$MyPandoraGallery$1 implements Runnable {
	final AsyncXML.MyPandoraGallery gallery;
	private final String result;

	AsyncXML$MyPandoraGallery$1(AsyncXML.MyPandoraGallery paramMyPandoraGallery, String result) {
		this.gallery = paramMyPandoraGallery;
		this.result = result;
	}

	public void run() {
		if (!result.equals("Executed")) {			
			if (result.equals("Not Executed")) {
				Toast.makeText(AsyncXML.main, R.string.NothingFound, Toast.LENGTH_LONG).show();
			}			
		}
	}
}
