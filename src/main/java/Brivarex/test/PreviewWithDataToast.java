/*
 * Runnable that hands the result string from the upload-with-data task straight to a long toast on
 * AsyncXML.main, without checking its value.
 */
package Brivarex.test;

import android.widget.Toast;

class PreviewWithDataToast
        implements Runnable {
    PreviewWithDataToast(final AsyncXML.UploadPreviewWithData loader, final String result) {
        data = loader;
        this.result = result;
    }

    @Override
    public void run() {
        Toast.makeText(AsyncXML.main, result, Toast.LENGTH_LONG).show();
    }

    final AsyncXML.UploadPreviewWithData data;
    private final String result;
}
