/*
 * Runnable that speaks up only on failure: the result "Not Executed" shows the DlError toast on
 * AsyncXML.main, and every other result, success included, shows nothing.
 */
package Brivarex.test;

import android.widget.Toast;

class PrivateChatUpdateToast
        implements Runnable {
    PrivateChatUpdateToast(final AsyncXML.UpdatePrivateChat loader, final String result) {
        chat = loader;
        this.result = result;
    }

    @Override
    public void run() {
        if (result.equals("Not Executed")) {
            Toast.makeText(AsyncXML.main, R.string.DlError, Toast.LENGTH_LONG).show();
        }

        return;
    }

    final AsyncXML.UpdatePrivateChat chat;
    private final String result;
}
