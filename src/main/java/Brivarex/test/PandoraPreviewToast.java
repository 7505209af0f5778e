/*
 * Runnable that shows the raw result text of a Pandora preview upload as a long toast on
 * AsyncXML.main, whatever that text is.
 */
package Brivarex.test;

import android.widget.Toast;

class PandoraPreviewToast
        implements Runnable {
    PandoraPreviewToast(final AsyncXML.UploadPandoraPreview loader, final String result) {
        preview = loader;
        this.result = result;
    }

    @Override
    public void run() {
        Toast.makeText(AsyncXML.main, result, Toast.LENGTH_LONG).show();
    }

    final AsyncXML.UploadPandoraPreview preview;
    private final String result;
}
