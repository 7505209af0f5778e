package com.parse;

import bolts.Task;
import java.util.Set;
import org.json.JSONObject;

/**
 * Test side: takes the place of Parse's push sender (its cloud can't be reached) and keeps the
 * channels and data of the last push the app sent; the send then fails, as it does offline.
 */
public class PushSpy extends ParsePushController {
    public static volatile Set<String> channels;
    public static volatile JSONObject data;

    private PushSpy() {
        super(null);
    }

    /** Registers the spy for the current test (ParseTestSupport.reset drops it afterwards). */
    public static void install() {
        channels = null;
        data = null;
        ParseCorePlugins.getInstance().registerPushController(new PushSpy());
    }

    @Override
    public Task<Void> sendInBackground(ParsePush.State state, String sessionToken) {
        channels = state.channelSet();
        data = state.data();
        return Task.forError(new ParseException(ParseException.CONNECTION_FAILED, "offline"));
    }
}
