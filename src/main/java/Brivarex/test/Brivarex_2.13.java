package Brivarex.test;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import com.facebook.model.GraphUser;
import com.google.ads.AdListener;
import com.google.ads.AdView;
import java.io.File;
import java.util.Vector;

/**
 * Single activity that swaps layouts with setContentView and picks the screen to build from the
 * static status code. Static methods reach the current instance through main.
 */
public class Brivarex_2 extends FragmentActivity implements
        AdListener, LocationListener {

    static int directP = -1;
    public static boolean SUBSPAID = false;
    static AdView adView;

    public static String Friend_name = "";
    public static String Friend_blog_id = "";
    static String Shared_user = "";
    static String Shared_pass = "";
    public static AsyncXML Axml;
    private static Uri imageUri;

    public static Vector<INT> New_Back;
    static boolean Called_by_back = false;

    /**
     * Back-history entry. It holds a snapshot of the friend state plus the num code that is handed
     * back to Back_option when the entry is restored.
     */
    public static class INT {
        int num = -1;
        String Friend_id;
        String Friend_blog_id;
        String[] ChatUs;
        String Friendname;

        public INT(int n, String f, String b, String[] Ch, String fr) {
            num = n;
            Friend_id = f;
            Friend_blog_id = b;
            ChatUs = Ch;
            Friendname = fr;
        }
    }

    static Brivarex_2 main;

    static boolean StopAzaThread = false;
    static Vector<String> General_names = new Vector<String>();
    public static Vector<String> General_msg = new Vector<String>();
    static Vector<String> General_times = new Vector<String>();
    static Vector<String> General_read = new Vector<String>();
    static Vector<String> General_aliadid = new Vector<String>();
    static Vector<String> General_commentum = new Vector<String>();
    static Vector<String> General_lon = new Vector<String>();

    static String My_id = "";
    public static int status = 0;

    boolean EXITNOW;
    static boolean its_back = false;
    static boolean Come_from_login = true;
    public static Handler handler = null;

    static MyDialog MyProgressDialog = null;

    LocationManager lm;

    static boolean started = false;
    static Vector<ResolveInfo> intent = new Vector<ResolveInfo>();

    public static String FriendsID;
    /**
     * Ten slots for chat users. A back-history entry can replace the whole array.
     */
    static String[] ChatUser = new String[10];
    static String OldFriend_name;
    static String OldFriendsID;
    int aza = 0;

    /**
     * Runs after every setContentView, so listeners are rebound for whichever layout was just
     * loaded. Each view is null-checked because only some layouts contain it.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();

        LinearLayout SendBar = (LinearLayout) main
                .findViewById(R.id.SendBar);
        ImageView Addimage = (ImageView) main.findViewById(R.id.Addimage);
        ImageView InviteIcon = (ImageView) main.findViewById(R.id.InviteIcon);
        if (InviteIcon != null) {
            InviteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vibrate(50);
                    InviteFriends();
                }
            });
        }
        ImageView FbIcon = (ImageView) main.findViewById(R.id.FbIcon);
        if (FbIcon != null) {
            FbIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vibrate(50);
                    UtilsAndroid.onClickLoginFB();
                    UtilsAndroid.setListenerFB(new UtilsAndroid.FBListener() {
                        @Override
                        public void getUser(GraphUser user) {
                            UtilsAndroid.InvitesFB(main.getResources().getString(
                                    R.string.Invite_subject));
                        }
                    });
                }
            });
        }

        if (SendBar != null && Addimage != null) {
            Addimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vibrate(50);
                    final MyDialog d = new MyDialog();
                    d.setTitle(main.getResources().getString(
                            R.string.Choose_photo_video));
                    LayoutInflater inflater = main.getLayoutInflater();
                    if (AsyncXML.Debug)
                        System.out.println("Call layout "
                                + R.layout.layout_share);
                    View view = inflater.inflate(R.layout.layout_share, null);
                    ImageView tph = (ImageView) view.findViewById(R.id.TakePhoto);
                    ImageView tvi = (ImageView) view.findViewById(R.id.TakeVideo);
                    ImageView gph = (ImageView) view.findViewById(R.id.AddPhoto);
                    ImageView gvi = (ImageView) view.findViewById(R.id.AddVideo);
                    tph.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            vibrate(50);
                            Intent intent = new Intent(
                                    MediaStore.ACTION_IMAGE_CAPTURE);
                            // The camera writes the picture to this file rather than returning it.
                            // The same Uri goes into imageUri so the path outlives this dialog for
                            // the result handler.
                            File photo = new File(
                                    Environment.getExternalStorageDirectory(),
                                    "Pic.jpg");
                            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    Uri.fromFile(photo));
                            imageUri = Uri.fromFile(photo);
                            // Request codes tell the results apart: 0 is a camera photo, 1 a
                            // camera video, 2 a gallery photo and 3 a gallery video.
                            main.startActivityForResult(intent, 0);
                            d.cancel();
                        }
                    });
                    tvi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            vibrate(50);
                            Intent cameraIntent = new Intent(
                                    android.provider.MediaStore.ACTION_VIDEO_CAPTURE);
                            // Quality 0 asks the recorder for its low-quality setting.
                            cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY,
                                    0);
                            main.startActivityForResult(cameraIntent, 1);
                            d.cancel();
                        }
                    });
                    gph.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            vibrate(50);
                            Intent i = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.INTERNAL_CONTENT_URI);
                            main.startActivityForResult(i, 2);
                            d.cancel();
                        }
                    });
                    gvi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            vibrate(50);
                            // No data Uri is given, so the type alone selects what can be picked.
                            Intent i = new Intent(Intent.ACTION_PICK, null);
                            String mimeType = "video/*";
                            i.setType(mimeType);
                            main.startActivityForResult(i, 3);
                            d.cancel();
                        }
                    });
                    d.setView(view);
                    d.show();
                }
            });
        }
        Button ButtonBack = (Button) main.findViewById(R.id.ButtonBack);
        if (ButtonBack != null) {
            ButtonBack.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    vibrate(50);
                    INT id;
                    // A null entry means the history is empty, and the search screen opens
                    // instead.
                    id = Last_back();
                    if (id != null) {
                        // The flags and friend fields are restored before Back_option runs, so the
                        // screen it reopens sees the earlier friend, not the current one.
                        Called_by_back = true;
                        FriendsID = id.Friend_id;
                        Friend_blog_id = id.Friend_blog_id;
                        Friend_name = id.Friendname;
                        its_back = true;
                        ChatUser = id.ChatUs;
                        Brivarex_2.Axml.Back_option(id.num);
                    } else {
                        call_class(5);
                    }
                }
            });
        }
        ImageView MenuButton = (ImageView) main.findViewById(R.id.MenuButton);
        if (MenuButton != null) {
            // Returning false lets the click listener below still fire after the pressed image has
            // been shown and hidden.
            MenuButton.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View arg0, MotionEvent arg1) {
                    // Swap in the pressed image while the finger is down
                    switch (arg1.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            arg0.setVisibility(View.INVISIBLE);
                            main.findViewById(R.id.MenuButtonPress).setVisibility(
                                    View.VISIBLE);
                            break;
                        case MotionEvent.ACTION_UP:
                            arg0.setVisibility(View.VISIBLE);
                            main.findViewById(R.id.MenuButtonPress).setVisibility(
                                    View.INVISIBLE);
                            break;
                    }
                    return false;
                }
            });
            MenuButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    vibrate(50);
                    // changeSide is called before toggle on every open.
                    SlidingPanel sliding = (SlidingPanel) main.findViewById(R.id.panelSideMenuBar);
                    sliding.changeSide();
                    sliding.toggle();
                }
            });

            // The side menu icons are looked up only in layouts that have MenuButton.
            ImageView SideMenuSearch = (ImageView) main.findViewById(R.id.SideMenuSearch);
            ImageView SideMenuDiary = (ImageView) main.findViewById(R.id.SideMenuDiary);
            ImageView SideMenuChat = (ImageView) main.findViewById(R.id.SideMenuChat);
            ImageView SideMenuMessage = (ImageView) main.findViewById(R.id.SideMenuMessage);
            ImageView SideMenuFirends = (ImageView) main.findViewById(R.id.SideMenuFirends);
            ImageView SideMenuGallery = (ImageView) main.findViewById(R.id.SideMenuGallery);
            ImageView SideMenuPandora = (ImageView) main.findViewById(R.id.SideMenuPandora);
            ImageView SideMenuGames = (ImageView) main.findViewById(R.id.SideMenuGames);
            ImageView SideMenuProfile = (ImageView) main.findViewById(R.id.SideMenuProfile);
            ImageView SideMenuSetting = (ImageView) main.findViewById(R.id.SideMenuSetting);

            SideMenuSearch.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    vibrate(50);
                    call_class(5);
                    // A jump from the side menu starts a fresh back history, so Back cannot return
                    // to screens left before the jump.
                    New_Back.clear();
                }
            });
            SideMenuDiary.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    vibrate(50);
                    call_class(8);
                    New_Back.clear();
                }
            });
            SideMenuChat.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    vibrate(50);
                    call_class(4);
                    New_Back.clear();
                }
            });
            SideMenuMessage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    vibrate(50);
                    call_class(10);
                    New_Back.clear();
                }
            });
            SideMenuFirends.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    vibrate(50);
                    call_class(11);
                    New_Back.clear();
                }
            });
            SideMenuGallery.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    vibrate(50);
                    call_class(9);
                    New_Back.clear();
                }
            });
            SideMenuPandora.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    vibrate(50);
                    call_class(29);
                    New_Back.clear();
                }
            });
            SideMenuGames.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    vibrate(50);
                    call_class(23);
                    New_Back.clear();
                }
            });
            SideMenuProfile.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    vibrate(50);
                    MyDialog d = new MyDialog();
                    d.setProgressDialog();
                    d.show();
                    AsyncXML.OpenProfile aza = new AsyncXML.OpenProfile();
                    // The profile loads on the pool with no arguments while the progress dialog is
                    // shown.
                    ThreadAzaPool.add(true, aza, new String[0]);
                    New_Back.clear();
                }
            });
            SideMenuSetting.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    vibrate(50);
                    call_class(7);
                    New_Back.clear();
                }
            });

        }
        ImageView HomeButton = (ImageView) main.findViewById(R.id.HomeButton);
        if (HomeButton != null) {
            HomeButton.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View arg0, MotionEvent arg1) {
                    switch (arg1.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            arg0.setVisibility(View.INVISIBLE);
                            main.findViewById(R.id.HomeButtonPress).setVisibility(
                                    View.VISIBLE);
                            break;
                        case MotionEvent.ACTION_UP:
                            arg0.setVisibility(View.VISIBLE);
                            main.findViewById(R.id.HomeButtonPress).setVisibility(
                                    View.INVISIBLE);
                            break;
                    }
                    return false;
                }
            });
            HomeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    vibrate(50);
                    call_class(5);
                    New_Back.clear();
                }
            });
        }

        ImageView ShoutButton = (ImageView) main.findViewById(R.id.ShoutButton);
        if (ShoutButton != null) {
            ShoutButton.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View arg0, MotionEvent arg1) {
                    switch (arg1.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            arg0.setVisibility(View.INVISIBLE);
                            main.findViewById(R.id.ShoutButtonPress).setVisibility(
                                    View.VISIBLE);
                            break;
                        case MotionEvent.ACTION_UP:
                            arg0.setVisibility(View.VISIBLE);
                            main.findViewById(R.id.ShoutButtonPress).setVisibility(
                                    View.INVISIBLE);
                            break;
                    }
                    return false;
                }
            });
            ShoutButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    vibrate(50);
                    MyDialog d = new MyDialog();
                    d.CreateShout();
                    d.show();
                }
            });
        }
        // Paid subscribers never see the banner. It is hidden on each layout change because every
        // new layout brings its own ad view.
        AdView banner = (AdView) this.findViewById(R.id.adView);
        if (SUBSPAID && banner != null)
            banner.setVisibility(View.GONE);

        // Build the screen that belongs to the current status
        switch (status) {
            case 18:
                Call_PreLogin();
                break;
            case 22:
            case 28:
                Call_Add_Chat();
                break;

            case 5:
                Call_Search();
                break;
            case 31:
                Call_His_Gallery();
                break;
            case 9:
                Call_Gallery();
                break;
            case 25:
                Call_GameFindPartPhoto();
                break;
            case 29:
                Call_MyPandoraGallery();
                break;
            case 23:
                Call_Games();
                break;
            case 6:
                Call_Profile();
                break;
            case 33:
                Call_Settings();
                break;
            case 34:
                Call_Help();
                break;
            case 35:
                EditPassWord();
                break;
            case 8:
                Call_Blog();
                break;
            case 12:
                Call_Home_Friend();
                break;
            case 10:
                Call_Mail();
                break;
            case 7:
                Call_System();
                break;
            case 4:
                Call_Chat();
                break;
            case 16:
                Call_ChatList();
                break;
            case 11:
            case 30:
                Call_Friends();
                break;
            case 13:
            case 36:
                Call_Friends();
                break;
            case 14:
                Call_His_Blog();
                break;
            case 15:
                Call_Comment_Blog();
                break;
            case 17:
                Call_One2One();
                break;
            case 19:
                Call_No_Connection();
                break;
            case 1:
                Call_Register();
                break;
            case 24:
                Call_No_Server();
                break;
            case 2:
                Call_Register2();
                break;
            case 3:
                Call_Register3();
                break;
            case 0:
                // Status 0 is the startup state. Saved credentials decide between logging in
                // straight away and showing the pre-login screen.
                Come_from_login = true;
                updatePreferencesData();

                // Created lazily on the first pass. onContentChanged runs on the UI thread, so
                // posts go to that thread.
                if (handler == null)
                    handler = new Handler();

                // Both the user and the password must be non-empty to try an automatic login. If
                // either is blank, pre-login is shown.
                if (Shared_user.equals("") == false
                        && Shared_pass.equals("") == false) {
                    AsyncXML.Login l = new AsyncXML.Login();
                    // directP starts at -1 and is passed through unchanged to the login task.
                    l.directPass = directP;
                    ThreadAzaPool.add(true, l, new String[]{Shared_user, Shared_pass});
                } else {
                    // The switch to status 18 is posted rather than called directly, so the next
                    // setContentView happens after this callback returns, not inside it.
                    handler.post(new Runnable() {
                        public void run() {
                            call_class(18);
                        }
                    });
                }
                break;
        }

    }

    /**
     * Fills the chat list and the chatter strip. This runs only while the chat list screen (status
     * 16) is shown and there is at least one message.
     */
    static void Update_Chat_FinalStep() {
        if (status != 19 && status == 16 && General_msg != null && General_msg.isEmpty() == false) {
            ListView Generic_list = (ListView) main.findViewById(R.id.ChatList);
            if (Generic_list != null) {
                // The old adapter is dropped before the new one is set.
                Generic_list.setAdapter(null);

                // The adapter gets a plain copy of the names as its item array, along with the
                // vectors themselves.
                String[] objects = new String[General_names.size()];
                int i;
                for (i = 0; i < General_names.size(); ++i) {
                    objects[i] = General_names.elementAt(i);
                }
                UpdateChat_Adapter temp_list_adapter = new UpdateChat_Adapter(
                        main, R.layout.insidechat, objects, General_names,
                        General_msg, General_aliadid);
                Generic_list.setAdapter(temp_list_adapter);
                LayoutInflater inflater = main.getLayoutInflater();
                LinearLayout l = (LinearLayout) main
                        .findViewById(R.id.ChatterScrollLayout);
                // Chatters are rebuilt from scratch on each update, so old rows never pile up.
                l.removeAllViews();
                // General_commentum, General_times, General_read and General_lon are parallel.
                // Index i must exist in each of them for every index of General_commentum. Rows
                // with an empty General_commentum entry are skipped.
                for (i = 0; i < General_commentum.size(); ++i) {
                    if (General_commentum.elementAt(i).equals("") == false) {
                        View v = inflater.inflate(R.layout.chatters, null);
                        MyTextView name = (MyTextView) v.findViewById(R.id.Name);
                        ResizableImageView sexual = (ResizableImageView) v
                                .findViewById(R.id.SexualOrientation);
                        ImageView ProfileImage = (ImageView) v
                                .findViewById(R.id.ProfileImage);
                        ProgressBar waitforimages = (ProgressBar) v
                                .findViewById(R.id.waitforimages);
                        name.setText(General_commentum.elementAt(i));
                        // An empty label counts as Straight. An unknown label keeps the layout's
                        // default image.
                        if (General_times.elementAt(i).equals("")
                                || General_times.elementAt(i).equals("Straight"))
                            sexual.setImageResource(R.drawable.gender_straight);
                        else if (General_times.elementAt(i).equals("Lesbian"))
                            sexual.setImageResource(R.drawable.gender_lesbian);
                        else if (General_times.elementAt(i).equals("Gay"))
                            sexual.setImageResource(R.drawable.gender_gay);
                        else if (General_times.elementAt(i).equals("Bisexual"))
                            sexual.setImageResource(R.drawable.gender_bisex);

                        // The row tag holds the user id opened on tap. The image tag holds the
                        // value DlPreview gets with the image view.
                        ProfileImage.setTag(General_read.elementAt(i));
                        v.setTag(General_lon.elementAt(i));
                        v.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                String id = (String) v.getTag();
                                MyDialog d = new MyDialog();
                                d.setProgressDialog();
                                d.show();
                                // The current friend is saved before being replaced, so the
                                // previous one can be brought back.
                                OldFriendsID = FriendsID;
                                OldFriend_name = Friend_name;
                                FriendsID = id;
                                // Tapping yourself opens your own profile instead of the friend
                                // profile.
                                if (FriendsID.equals(My_id)) {
                                    AsyncXML.OpenProfile aza = new AsyncXML.OpenProfile();
                                    ThreadAzaPool.add(true, aza, new String[0]);
                                } else {
                                    // Cleared before the friend profile task is queued.
                                    StopAzaThread = false;
                                    AsyncXML.OpenProfileFriends aza = new AsyncXML.OpenProfileFriends();
                                    ThreadAzaPool.add(true, aza, new String[0]);
                                }
                            }
                        });
                        AsyncXML.DlPreview aza = new AsyncXML.DlPreview();
                        // Each visible row queues its own preview download together with the
                        // progress bar shown while it waits.
                        ThreadAzaPool.add(aza, new View[]{ProfileImage, waitforimages});
                        l.addView(v);
                    }
                }
            }
        }
    }

    private static void createNo_connection() {
        // Status must be set before setContentView, because that call triggers onContentChanged,
        // which builds the screen for status 19.
        status = 19;
        if (AsyncXML.Debug)
            System.out.println("Call layout "
                    + R.layout.connection_error);
        main.setContentView(R.layout.connection_error);
    }

    /**
     * Callback for MyDialog buttons.
     */
    abstract static class OnMyButtonClick {
        public OnMyButtonClick() {
        }

        public abstract void onClick();
    }

    /**
     * EXITNOW is set only by the exit confirmation. The key after it goes to the default handling
     * once, and then the flag is cleared.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (EXITNOW) {
            {
                EXITNOW = false;
                return super.onKeyDown(keyCode, event);
            }

        } else {
            {
                // Every key vibrates while the app is not exiting, including keys passed on below.
                vibrate(50);
                // Back closes the open side panel first, then a full-size image, and only after
                // that asks whether to exit.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    SlidingPanel sc = (SlidingPanel) main
                            .findViewById(R.id.panelSideMenuBar);
                    if (sc != null && sc.getVisibility() == View.VISIBLE)
                        sc.toggle();
                    else {
                        ImageViewTouch im = (ImageViewTouch) main
                                .findViewById(R.id.HugeImage);
                        if (im != null && im.getVisibility() == View.VISIBLE)
                            im.setVisibility(View.INVISIBLE);
                        else {
                            MyDialog d = new MyDialog();
                            d.setTitle(main.getResources().getString(
                                    R.string.ExitAsk));
                            d.setMessage("");
                            d.setPositiveOnMyButtonClick(new OnMyButtonClick() {
                                @Override
                                public void onClick() {
                                    // status and started are reset so the next launch starts again
                                    // from the status 0 login step.
                                    EXITNOW = true;
                                    status = 0;
                                    started = false;
                                    MyProgressDialog = null;
                                    // Location updates are removed before finish so the listener
                                    // is not kept registered after the activity ends.
                                    if (lm != null)
                                        lm.removeUpdates(Brivarex_2.this);
                                    main.finish();
                                }
                            }, main.getResources().getString(R.string.Ok));
                            d.setNegativeOnMyButtonClick(null,
                                    main.getResources().getString(
                                            R.string.Cancel));
                            d.show();
                        }
                    }
                } else {
                    // Keys other than Back get the default handling.
                    return super.onKeyDown(keyCode, event);
                }
            }
        }
        // Back is consumed here, so the system never closes the activity by itself.
        return true;
    }
}
