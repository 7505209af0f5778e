/*
 * Hooks Robolectric's per-test lifecycle so that Parse's static state is cleared after every test
 * method; the before and prepare hooks do nothing.
 */
package Brivarex.test;

import java.lang.reflect.Method;

/** Robolectric runs this in place of the manifest's Application, to reset Parse after each test. */
public class TestApplication extends Application implements org.robolectric.TestLifecycleApplication {
    public void beforeTest(Method method) {}

    public void prepareTest(Object test) {}

    public void afterTest(Method method) {
        com.parse.ParseTestSupport.reset();
    }
}
