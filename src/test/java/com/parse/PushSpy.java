/*
 * Puts a push controller into ParseCorePlugins that records each ParsePush.State it receives as a
 * Push snapshot in a shared static list, then answers with a failed task. A test calls install()
 * first, which empties the list and registers the spy. ParseTestSupport.reset after the test drops
 * the registration but does not touch the list, so it still holds that test's pushes until the
 * next install().
 */
package com.parse;

import bolts.Task;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;

/**
 * Test side: takes the place of Parse's push sender (its cloud can't be reached) and keeps every push
 * the app sends, in order; each send then fails, as it does offline.
 */
public class PushSpy extends ParsePushController {
    /** One push as the app sent it. */
    public static final class Push {
        /** The channels it goes to (setChannel), or null when it goes by query. */
        public final Set<String> channels;
        /** The "channels" condition of its query (setQuery), or null when it goes by channel. */
        public final Object queryChannels;
        public final JSONObject data;

        Push(ParsePush.State state) {
            channels = state.channelSet();
            // Only the query's "channels" constraint is kept; the query's other conditions are not
            // recorded.
            queryChannels = state.queryState() == null ? null : state.queryState().constraints().get("channels");
            data = state.data();
        }
    }

    /** The pushes sent since install(), first first. */
    public static final List<Push> sent = new CopyOnWriteArrayList<>();

    private PushSpy() {
        super(null);
    }

    /** Registers the spy for the current test (ParseTestSupport.reset drops it afterwards). */
    public static void install() {
        // The list is cleared here rather than in reset, so pushes from an earlier test never show
        // up in this test's list.
        sent.clear();
        ParseCorePlugins.getInstance().registerPushController(new PushSpy());
    }

    @Override
    public Task<Void> sendInBackground(ParsePush.State state, String sessionToken) {
        sent.add(new Push(state));
        // The push is recorded before the failure is returned, so even a caller that handles the
        // error leaves its push in sent.
        return Task.forError(new ParseException(ParseException.CONNECTION_FAILED, "offline"));
    }
}
