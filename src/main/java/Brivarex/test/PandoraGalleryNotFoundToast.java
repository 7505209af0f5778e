/*
 * Runnable that reports a gallery load result: "Executed" shows nothing, "Not Executed" shows the
 * NothingFound toast on AsyncXML.main, and any other result is dropped silently.
 */
package Brivarex.test;

import android.widget.Toast;

class PandoraGalleryNotFoundToast
        implements Runnable {
    PandoraGalleryNotFoundToast(final AsyncXML.TheyrPandoraGallery loader, final String result) {
        gallery = loader;
        this.result = result;
    }

    @Override
    public void run() {
        if (result.equals("Executed")) {
            return;
        }
        if (result.equals("Not Executed")) {
            Toast.makeText(AsyncXML.main, R.string.NothingFound, Toast.LENGTH_LONG).show();
        }

        return;
    }

    final AsyncXML.TheyrPandoraGallery gallery;
    private final String result;
}
