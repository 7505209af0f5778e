/*
 * Runnable that displays the preview upload's result string verbatim as a long toast on
 * AsyncXML.main, success or error alike.
 */
package Brivarex.test;

import android.widget.Toast;

class PreviewToast
        implements Runnable {
    PreviewToast(final AsyncXML.UploadPreview loader, final String result) {
        preview = loader;
        this.result = result;
    }

    @Override
    public void run() {
        Toast.makeText(AsyncXML.main, result, Toast.LENGTH_LONG).show();
    }

    final AsyncXML.UploadPreview preview;
    private final String result;
}
