/*
 * Runnable that turns a user chat-rooms result into feedback: "Executed" shows nothing,
 * "NothingFound" shows the NothingFound toast, and any other result is treated as an error and
 * shows DlError on AsyncXML.main.
 */
package Brivarex.test;

import android.widget.Toast;

class UserChatRoomsToast
        implements Runnable {
    UserChatRoomsToast(final AsyncXML.UserChatRooms loader, final String result) {
        rooms = loader;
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

    final AsyncXML.UserChatRooms rooms;
    private final String result;
}
