/*
 * Drops Parse's eventually queue and resets both plugin registries, so each test starts without
 * controllers registered by an earlier one.
 */
package com.parse;

/** Parse keeps its plugins in statics, which outlive each test's Application: clear them. */
public class ParseTestSupport {
    public static void reset() {
        Parse.eventuallyQueue = null;
        ParseCorePlugins.getInstance().reset();
        ParsePlugins.reset();
    }
}
