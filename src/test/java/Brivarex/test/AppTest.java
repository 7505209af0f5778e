/*
 * Base for the app's Robolectric tests. Before each test it puts the app's mutable statics back to
 * the values they had when first seen, registers Media as the phone's media store, and starts a
 * BackendServer on a local port that AsyncXML is pointed at; after each test it stops that server.
 * Tests drive the app through launch, loggedIn and the view helpers, all of which go through the
 * static Brivarex_2.main. They also talk to the same server directly through backend, as other
 * users' devices would.
 */
package Brivarex.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;
import backend.BackendServer;
import com.facebook.model.GraphUser;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Vector;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Each test gets its own backend stand-in; the app is pointed at it and launched from its manifest. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public abstract class AppTest {
    /**
     * A new server for every test, started in startBackend and stopped in stopBackend.
     */
    BackendServer server;
    /**
     * Set by launch and null until a test launches the app, so pick needs launch or loggedIn to
     * have run first.
     */
    ActivityController<Brivarex_2> app;

    /** The app's statics, and its stand-ins' (store, Facebook), as a fresh process has them: every test starts from these. */
    private static Map<Field, Object> fresh;

    @Before
    public void startBackend() throws Exception {
        // The classes whose statics are reset: every class nested in Brivarex_2, Brivarex_2
        // itself, and the network, push, store and login classes the app uses.
        List<Class<?>> owners = new ArrayList<>(Arrays.asList(Brivarex_2.class.getDeclaredClasses()));
        owners.addAll(Arrays.asList(Brivarex_2.class, AsyncXML.class, altalio.parse.AzaParse.class,
                com.amazon.inapp.purchasing.PurchasingManager.class, com.facebook.Session.class));
        // The snapshot is static, so only the first test to run in this class loader takes it;
        // later tests only restore it.
        if (fresh == null) {
            fresh = new HashMap<>();
            for (Class<?> owner : owners)
                for (Field f : owner.getDeclaredFields())
                    if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                        f.setAccessible(true);
                        Object v = f.get(null);
                        // A Vector is copied so that the app adding to the live one later leaves
                        // the snapshot as it was.
                        fresh.put(f, v instanceof Vector ? new Vector<Object>((Vector<?>) v) : v);
                    }
        }
        for (Map.Entry<Field, Object> e : fresh.entrySet()) {
            Object now = e.getKey().get(null);
            // A Vector is refilled in place rather than swapped, so the instance the field holds
            // now, and anything already holding it, sees the snapshot's contents; any other value,
            // null included, is simply set back.
            if (now instanceof Vector && e.getValue() instanceof Vector) {
                ((Vector<?>) now).clear();
                ((Vector<Object>) now).addAll((Vector<?>) e.getValue());
            } else e.getKey().set(null, e.getValue());
        }
        // Routes the app's queries on MediaStore's authority to Media, so the Uris made by
        // mediaItem resolve to file paths.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // The URL below is built from server.port() rather than the 0 passed in, so it follows
        // whatever port the server reports.
        server = BackendServer.start("127.0.0.1", 0);
        // Set after the restore loop, which would otherwise put AsyncXML.server back to its
        // snapshot value; every backend call below puts its task after this.
        AsyncXML.server = "http://127.0.0.1:" + server.port() + "/";
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Launches the app and waits until it has left the startup screen (0). */
    Brivarex_2 launch() {
        // setup() takes the activity through create, start and resume before the wait begins.
        app = Robolectric.buildActivity(Brivarex_2.class).setup();
        Screens.waitFor(() -> Brivarex_2.status != 0);
        return app.get();
    }

    /** Posts one request to the backend as the app does, and answers its XML. */
    String backend(String task, String... fields) throws Exception {
        // Fields come as name, value pairs: ("user", "ann", "pass", "a b") makes the body
        // user=ann&pass=a+b; only the values are URL-encoded, and an odd count fails on fields[i +
        // 1].
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2)
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(AsyncXML.server + task).openConnection();
        // Writing a body makes HttpURLConnection send a POST.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter makes the whole answer one token; an empty answer makes next()
            // throw.
            return in.useDelimiter("\\A").next();
        }
    }

    /** A user that registered earlier, as another device would. */
    void registered(String name, String password) throws Exception {
        // The mail address is derived from the name, so one name always gives the same address.
        backend("Register", "name", name, "mail", name + "@mail.example", "password", password);
    }

    /** Registers a user, launches the app and logs in through the pre-login screen; ends on search (5). */
    Brivarex_2 loggedIn(String name, String password) throws Exception {
        // Registration goes to the backend first, so the account exists before the app's login
        // screen submits it.
        registered(name, password);
        launch();
        logIn(name, password);
        Screens.waitFor(() -> Brivarex_2.status == 5);
        return app.get();
    }

    /** On the pre-login screen (18): types the name and password and taps Login. */
    static void logIn(String name, String password) {
        type(R.id.UserName, name);
        type(R.id.PassWord, password);
        click(R.id.Login);
    }

    /** Logs another user in on the backend, as their own device would; answers their session. */
    String session(String name, String password) throws Exception {
        // Each call posts a new Login, so the session answered belongs to that login.
        return attribute(backend("Login", "user", name, "pass", password), "session");
    }

    /** A user's id, from their login on the backend. */
    String id(String name, String password) throws Exception {
        return attribute(backend("Login", "user", name, "pass", password), "id");
    }

    /** The first value of attribute name in a backend answer. */
    static String attribute(String answer, String name) {
        // The lazy .*? with \b takes the first name="..." pair whose name starts at a word
        // boundary, so asking for id does not match inside blogid, and (?s) lets the match cross
        // lines. Example: for <u id="7" session="ab"/> and name session, the answer is ab. If name
        // is absent nothing matches and the whole answer comes back unchanged; name goes into the
        // pattern as is.
        return answer.replaceAll("(?s).*?\\b" + name + "=\"([^\"]*)\".*", "$1");
    }

    static void click(int id) {
        // Brivarex_2.main must hold the app's current layout; an id not in it makes findViewById
        // answer null and this line throw.
        Brivarex_2.main.findViewById(id).performClick();
    }

    static void type(int id, String text) {
        ((TextView) Brivarex_2.main.findViewById(id)).setText(text);
    }

    static String text(int id) {
        return ((TextView) Brivarex_2.main.findViewById(id)).getText().toString();
    }

    /** The message of the dialog shown last ("" if none shows a message). */
    static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        // No dialog yet, or a dialog without a DialogMessage view, both yield "".
        TextView message = d == null ? null : (TextView) d.findViewById(R.id.DialogMessage);
        return message == null ? "" : message.getText().toString();
    }

    /** Writes a JPEG of the given size to file (making its folder); answers file. */
    static File jpeg(File file, int width, int height) throws IOException {
        // mkdirs leaves an existing folder alone, so the same path can be written again.
        file.getParentFile().mkdirs();
        // An RGB image with no alpha channel, all black since nothing is drawn on it.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /** Makes file an item of the phone's media store (see Media); answers the item's Uri. */
    static Uri mediaItem(File file) {
        // The item number is the map's size plus one, so items are numbered 1, 2, 3 in the order
        // they are made; startBackend does not clear paths, so the numbering continues across
        // tests.
        Uri item = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(Media.paths.size() + 1));
        Media.paths.put(item, file.getPath());
        return item;
    }

    /**
     * Answers the gallery picker the app started last (requests 2 and 3 of Brivarex_2.onActivityResult) as Android
     * would: file, as an item of the media store. A photo picker lists the phone's shared pictures.
     */
    void pick(File file) {
        // A request must be pending: none, or one that is not ACTION_PICK, fails the test before
        // any result is sent.
        ShadowActivity.IntentForResult asked = shadowOf(app.get()).getNextStartedActivityForResult();
        assertNotNull(asked);
        assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
        // A picker with a MIME type is taken as is; one without must name the external images Uri
        // as its data.
        if (asked.intent.getType() == null) assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, asked.intent.getData());
        // Delivers RESULT_OK and the item's Uri to the activity's onActivityResult, under the same
        // intent the app started.
        shadowOf(app.get()).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(mediaItem(file)));
    }

    /**
     * The phone's media store, which every test has: an item's file path, in its DATA column, for the app; and a
     * scan of the file a camera is asked to write (Android's own, as the app starts the camera), answering its Uri.
     */
    public static final class Media extends ContentProvider {
        /**
         * Static and final, so it is shared by every test and every Media instance and is not
         * reset between tests.
         */
        static final Map<Uri, String> paths = new HashMap<>();

        /**
         * Answers every method the same way: arg is read as a file path and handed back as a file
         * Uri under EXTRA_STREAM.
         */
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // Always one DATA row, whatever columns, selection or order are asked; an unknown Uri
            // gives a row holding null.
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
            c.addRow(new Object[] {paths.get(uri)});
            return c;
        }

        public String getType(Uri uri) {
            return null;
        }

        /**
         * Inserts, deletes and updates change nothing: they answer null and 0.
         */
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String where, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 0;
        }
    }

    /** A Facebook user: Laura Smith, female, born 04/15/1990, with the given locale. */
    static GraphUser laura(String locale) {
        // Only gender is in the map; locale and email come through getProperty, and any other
        // property answers null.
        Map<String, Object> map = Collections.singletonMap("gender", "female");
        return new GraphUser() {
            public String getId() {
                return "100200300";
            }

            public String getFirstName() {
                return "Laura";
            }

            public String getLastName() {
                return "Smith";
            }

            public String getBirthday() {
                return "04/15/1990";
            }

            public Map<String, Object> asMap() {
                return map;
            }

            public Object getProperty(String name) {
                return name.equals("locale") ? locale : name.equals("email") ? "laura@mail.example" : null;
            }
        };
    }
}
