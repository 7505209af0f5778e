/*
 * Builds one centered text label as the whole fragment view. A tap gives short vibration feedback
 * and then hands off to the game launcher.
 */
package Brivarex.test;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A page of the game list (MyGameAdapter). Its one game is find-part-of-the-photo: a tap starts it
 * through call_class(ID_GAMEFINDPARTPHOTO), which sets the time, lives and photo count of a new game.
 */
public class GameFragment extends Fragment {

    int position = 0;

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in code rather than inflated, with getActivity() as its context, so
        // the fragment must be attached when this runs.
        TextView game = new TextView(getActivity());
        game.setText(R.string.Games);
        game.setGravity(Gravity.CENTER);
        game.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Feedback comes first, 50 ms of vibration, and only then is the game screen
                // requested.
                Brivarex_2.vibrate(50);
                Brivarex_2.call_class(Brivarex_2.ID_GAMEFINDPARTPHOTO);
            }
        });
        return game;
    }
}
