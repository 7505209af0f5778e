package Brivarex.test;

import android.widget.Toast;

class UpdateChatRoomResultToast
        implements Runnable {
    UpdateChatRoomResultToast(final AsyncXML.UpdateChatRoom loader, final String result) {
        room = loader;
        this.result = result;
    }

    @Override
    public void run() {
        // Any result other than "NothingFound", error text included, moves on to the final update
        // step in Brivarex_2.
        if (result.equals("NothingFound")) {
            Toast.makeText(AsyncXML.main, R.string.NothingFound, Toast.LENGTH_LONG).show();
        } else {
            Brivarex_2.Update_Chat_FinalStep();    /*in  brivarex_2*/
        }

        return;
    }

    final AsyncXML.UpdateChatRoom room;
    private final String result;
}
