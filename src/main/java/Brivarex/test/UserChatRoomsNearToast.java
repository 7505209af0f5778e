/*
 * Runnable that turns a nearby-rooms search result into feedback: "Executed" shows nothing,
 * "NothingFound" shows the NothingFound toast, and any other result, read as an error, shows
 * DlError on AsyncXML.main.
 */
package Brivarex.test;

import android.widget.Toast;

class UserChatRoomsNearToast
        implements Runnable {
    UserChatRoomsNearToast(final AsyncXML.UserChatRoomsNear loader, final String result) {
        near = loader;
        this.result = result;
    }

    @Override
    public void run() {
        if (result.equals("Executed")) {
            return;
        }
        if (result.equals("NothingFound")) {
            Toast.makeText(AsyncXML.main, R.string.NothingFound, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(AsyncXML.main, R.string.DlError, Toast.LENGTH_LONG).show();
        }

        return;
    }

    final AsyncXML.UserChatRoomsNear near;
    private final String result;
}
