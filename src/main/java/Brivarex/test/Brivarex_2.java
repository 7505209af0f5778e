package Brivarex.test;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import com.google.ads.AdListener;
import com.google.ads.AdView;
import java.util.Timer;
import java.util.Vector;
import twitter4j.Twitter;
import twitter4j.auth.RequestToken;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.TitlePageIndicator;
import java.util.Map;
import Brivarex.test.utils.ButtonClickerObserver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.TextView;
import com.amazon.inapp.purchasing.Offset;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.parse.ParsePush;
import com.parse.ParseUser;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Locale;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.facebook.model.GraphUser;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.app.DatePickerDialog;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.view.View.OnTouchListener;
import org.json.JSONObject;
import android.widget.SlidingDrawer;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.text.Spanned;
import com.parse.ParseInstallation;
import com.parse.ParseQuery;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TimerTask;
import android.text.Html;
import android.view.KeyEvent;
import com.google.ads.Ad;
import com.google.ads.AdRequest;
import android.location.Location;
import android.view.ViewGroup;
import android.widget.AbsListView;
import com.parse.ParseGeoPoint;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;

public class Brivarex_2 extends FragmentActivity  implements  AdListener, LocationListener {

	/**
	 * Starts as true, so the activity counts as paused until it reports otherwise.
	 */
	public static boolean PAUSEDACTIVITY = true;

	/**
	 * The Runnables below look up views through this reference, so it must point to the live
	 * activity before any of them runs.
	 */
	static Brivarex_2 main;
	static int directP=-1;
    /**
     * Starts at -1 so that RefreshingMail keeps polling until a real count is known. A value of 0
     * ends the polling.
     */
    static int post_amount = -1;
	
	static boolean HasMore=false;
	static boolean IsVideo=false;

	static boolean SeeTuts=true;
    public static boolean	SUBSPAID=false;
	static boolean FbOn=false;
	static boolean TWOn=false;
	static String Social_id="";
    static String access_token=null;

	public static long ShoutTime=0;
	static long expires=0;
	static boolean ShoutOut=true;

	static boolean LocalizeMe=true;
	public static String Friend_name="";
	static String Friend_country="";
	static String Friend_country_desc="";
	static String Friend_country_dist="";
	static String Friend_age="";
	static String Friend_sex="";
	static String Friend_desc="";
	static String OldFriend_blog_id="";
	public static String Friend_blog_id="";
	static String Friend_is_friend="";
	static String Friend_is_blocked="";
	static String Friend_blog_amount="";
	static String Friend_friends_amount="";
	static boolean IsPandoraFriend=false;

	static String Friend_Relationship="";
	static String Friend_LookingFor="";
	static String Friend_GenderID="";
	static String Friend_Ethnicity="";

	static String Shared_user="";
	static String Shared_pass="";
	static String InMemory_user="";
	static String InMemory_pass="";

	static AdView adView;
	static DatePicker date;
	
	static boolean Called_by_back=false;

	private static final String MY_PREFERENCES = "MyPref";
	private static final String TEXT_USER = "user";
	private static final String TEXT_PASS = "pass";
	private static final String TEXT_DAY = "day";
	private static final String TEXT_MONTH = "month";
	private static final String TEXT_YEAR = "year";
private static final int DIALOG_BILLING_NOT_SUPPORTED_ID=2;

    
	 static Vector<String> World_Country=new Vector<String>();
	static	Vector<String> World_Desc=new Vector<String>();
	static	Vector<String> Original_image=new Vector<String>();
	static	Vector<String> Url_Video=new Vector<String>();
	static	Vector<String> ids=new Vector<String>();
	static	boolean StopAzaThread=false;

	/**
	 * An entry in New_Back. The constructor sets every field, so the -1 default for num applies
	 * only to code that bypasses it.
	 */
	public static class BackEntry {
		int num=-1;
		String Friend_id;
		String Friend_blog_id;
		String[] ChatUs;
		String Friendname;

		 public BackEntry(int n, String f, String b, String[] Ch, String fr)
		{
			num=n;
			Friend_id=f;
			Friend_blog_id=b;
			ChatUs=Ch;
			Friendname=fr;
		}
	 
	}
	public static Vector<BackEntry> New_Back;
	static final String PREF_KEY_TWITTER_LOGIN = "isTwitterLogedIn";
    static final String PREF_KEY_OAUTH_TOKEN = "oauth_token";
    static final String PREF_KEY_OAUTH_SECRET = "oauth_token_secret";

	static String TWITTER_CONSUMER_KEY="YOUR_TWITTER_CONSUMER_KEY";
	static String TWITTER_CONSUMER_SECRET="YOUR_TWITTER_CONSUMER_SECRET";
	static String PREFERENCE_NAME="twitter_oauth";
	static final String TWITTER_CALLBACK_URL = "oauth://t4jsample";
	static final String URL_TWITTER_AUTH = "auth_url";
	/**
	 * These are the standard OAuth 1.0a query parameter names read from the callback URI after
	 * authorisation.
	 */
	static final String URL_TWITTER_OAUTH_TOKEN = "oauth_token";
	static final String URL_TWITTER_OAUTH_VERIFIER = "oauth_verifier";

	static final String applicationId = "YOUR_APPLICATION_ID";

	/**
	 * These vectors are shared by UpdateBlog, UpdateCommentBlog and RefreshingMail. Each one shows
	 * whatever the vectors hold when it runs, so whichever loader filled them last decides the
	 * content.
	 */
	static Vector<String> General_names=new Vector<String>();
	static Vector<String> General_relationship=new Vector<String>();
	static Vector<String> General_ages=new Vector<String>();
	static Vector<String> General_locations=new Vector<String>();
	static Vector<String> General_id=new Vector<String>();
	public static Vector<String> General_msg=new Vector<String>();
	static Vector<String> General_times=new Vector<String>();
	static Vector<String> General_read=new Vector<String>();
	static Vector<String> General_aliadid=new Vector<String>();
	static Vector<String> General_commentum= new Vector<String>();
	static Vector<String> General_lat= new Vector<String>();
	static Vector<String> General_lon= new Vector<String>();



    static String selected_msg;
    static String selected_msg_id;
    static String selected_msg_alias_id;
    static String selected_msg_alias;
    static String selected_time;

	static String General_SubString="";
	static String My_chat_id="";
	static String My_chat_desc="";
	static String My_chat_url="";
	static String My_chat_video="";
	
	static String BlogImage="";
	static String BlogVideo="";
	static String My_id="";
	static String My_name="";
	static String My_country="";
	static String My_age="";
	static String My_sex="";
	static String My_desc="";
	static String My_blog_id="";

	static BitmapDrawable My_image;
	static String My_image_Big;
	static BitmapDrawable current_drawable;
	static String current_drawable_string;

	static String My_FB_ID="";
	static String My_FB_DATE="";
	static String My_FB_COUNTRY="";
	static String My_FB_GENDER="";

    static String My_blog_status="";
	static String My_email="";
	static String I_am_disabled="";
	static String My_Video="";
 
	static String My_lat="";
	static String My_long="";
	static String My_real_lat="";
	static String My_real_lon="";
    static String My_location_name="";
	
	/**
	 * The default birth date is 1 January 1997 until a stored or user-chosen date replaces it.
	 */
	static int My_day=1;
	static int My_month=1;
	static int My_year=1997;
	static String My_Relationship="cx-profile-dating-0-noanswer";
	static String My_Ethnicity="cx-profile-dating-0-ethnicitynone";
	static String My_GenderId="cx-profile-dating-0-genidnone";
	static String My_LookingFor="";
	
    // Angles in degrees and fixed-point radians (scaled by 1024)
    public static final  int PI_DEGREES_DOUBLE = 360;
    public static final  int PI_DEGREES = 180;
    public static final  int PI_DEGREES_HALF = 90;
    /**
     * PI is pi scaled by 1024: 3.14159 * 1024 = 3216.99, rounded to 3217. PI_34 is 3/4 pi (2412.7,
     * truncated), PI_DOUBLE is 2 * 3217, and PI_Q is pi/4 (804.2, truncated).
     */
    public static final  int PI = 3217; 
    public static final  int PI_34 = 2412; 
    public static final  int PI_DOUBLE = 6434; 
    public static final  int PI_Q = 804; 
	
	static final String PENDING_REQUEST_BUNDLE_KEY = "Brivarex.test:PendingRequest";
	private static Uri imageUri;
	static String Selected_blog_id="";

	public static int status=0;
	static int old_status=0;
	static int Helper_status=0;

	static boolean Connected=false;
	static boolean its_back=false;
	static boolean Come_from_login=true;

	static String friends_id="0";

 
	/**
	 * Every polling Runnable below calls handler.postDelayed, so this must be set before any of
	 * them is posted.
	 */
	public static Handler handler = null;
	static Twitter twitter;
	static RequestToken requestToken;
	static SharedPreferences mSharedPreferences;
	static AlertDialog alert_search;
   static Timer timer_home;
   
   
	static Vector<String>[] MainDictionary;

	static String Main_language;
	static String Main_Country;

	static String SessionId="";
	static int Old_class=-1;
	static boolean fake_home_created=false;
	static boolean home_created=false;
	
	static final long TIMEOUT = 50000;
	protected static final long INTERVAL_MAP = 100000;
	protected static final long INTERVAL_MAP_G = 90000;

    
	static final int NUM_USERS = 6;
	static final int NUM_USERS_HOME = 9;
	private static Vibrator vibrator;
	static boolean timeSwitcher = false;
	static boolean friends_clicked=false;
    private static final int SINE_COUNT = 45;
    /**
     * Screen ids stored in status and old_status. The values are not contiguous: 20, 21, 27 and 32
     * are not assigned here.
     */
    static final int ID_LOGO=0;
    static final int ID_REGISTER=1;
    static final int ID_REGISTER_2=2;
    static final int ID_REGISTER_3=3;
    static final int ID_CHAT=4;
    static final int ID_SEARCH=5;
    static final int ID_PROFILE=6;
    static final int ID_SYSTEM=7;
    static final int ID_BLOG=8;
    static final int ID_GALLERY=9;
    public static final int ID_MAIL=10;
    static final int ID_FRIENDS=11;
    static final int ID_HOME_FRIEND=12;
    static final int ID_HIS_FRIENDS=13;
    static final int ID_HIS_BLOG=14;
    static final int ID_COMMENT_BLOG=15;
    public static final int ID_CHAT_LIST=16;
    public static final int ID_ONE_TO_ONE_CHAT=17;
    static final int ID_PRELOGIN=18;
    static final int ID_NO_CONNECTION=19;
	static final int ID_ADD_CHAT=22;
	static final int ID_GAMES=23;
	static final int ID_NO_SERVER=24;
	static final int ID_GAMEFINDPARTPHOTO=25;
	static final int ID_GAMEFINDIT=26;
	static final int ID_EDIT_CHAT=28;

	static final int ID_PANDORA_GALLERY=29;
	static final int ID_PANDORA_FRIENDS=30;
    static final int ID_HIS_PANDORA_GALLERY=31;

	static final int ID_SETTINGS=33;
	static final int ID_HELP=34;
	static final int ID_EDIT_PASSWORD=35;
	static final int ID_HIS_PANDORAFRIENDS=36;

    public static float Density;
    static int Screen_width=0;
    static int Screen_height=0;
	static String Localization="";
	static boolean First_connection_error=false;
	static   String global_error="";
	static 	String PersonalImageId="";

	static   MyDialog MyProgressDialog=null;

	public static AsyncXML Axml;
	 ////////*****************************************************PRELOGIN
		public static String _siteId="10903";
		public static String _partnerId="YOUR_PARTNER_ID";
		static String PreLoginName1="";
		static String PreLoginName2="";
		static String PreLoginName3="";
		static String PreLoginName4="";
		static String PreLoginName5="";
		static String PreLoginName6="";
		/**
		 * The array holds NUM_USERS_HOME (9) entries, while temp_users starts at NUM_USERS (6), so
		 * not every slot is filled at first.
		 */
		static ProfileClass[] ProfileArray=new ProfileClass[NUM_USERS_HOME];
		public static class ProfileClass {
			String Name="";
		    int Gender=-1;
			String id="";
			String age="";
			byte[] image ;
		}
		static int temp_users=NUM_USERS;
		static boolean started=false;
 		
		static Bitmap ImageOrVideo;

	static String ImagePath = "";
/****** BLOG BEGIN*********************************************/
final static Runnable UpdateBlog = new Runnable() {
public void run() {
	if(AsyncXML.SYSTEMENABLED)System.out.println("Brivarex UpdateBlog");
	// StopAzaThread cancels the polling loop: the list is emptied, the spinner is hidden, and
	// nothing is re-posted.
	if(StopAzaThread) {
		ListView Generic_list = (ListView) main.findViewById(R.id.DiaryList);
		if(Generic_list!=null)
		Generic_list.setAdapter(null);
	
		ProgressBar rl=(ProgressBar)main. findViewById(R.id.ProgressInsideChat);	
		if(rl!=null)
			  rl.setVisibility(View.INVISIBLE);
 		
	}
	else {
		
		
		ListView Generic_list = (ListView) main.findViewById(R.id.DiaryList);
		if(Generic_list!=null) {
			
			
			if(General_names==null || 	General_names.isEmpty()) {	
				ProgressBar rl=(ProgressBar)main. findViewById(R.id.ProgressInsideChat);	
				if(rl!=null)
					  rl.setVisibility(View.VISIBLE);
		 			// Re-posts itself every 300 ms while the names are still empty. It stops only
		 			// when data arrives, StopAzaThread is set, or DiaryList leaves the layout.
		 			handler.postDelayed(UpdateBlog, 300);
				
			}
			else {
			
	  // The old adapter is dropped before the new one is built from the current contents of the
	  // shared General_* vectors.
	  Generic_list.setAdapter(null);
	    
		String[]  object=new String[General_names.size()];
		for(int i=0; i<General_names.size(); i++) {
 			object[i]=General_names.elementAt(i);
 		}
 		  
 	    
 	    
 	  ProgressBar rl=(ProgressBar)main. findViewById(R.id.ProgressInsideChat);
		if(rl!=null)
			  rl.setVisibility(View.INVISIBLE);
 	    Generic_list.setAdapter(new Blog_adapter(main,R.layout.my_comment, object,General_names,General_times,
 					 General_commentum, General_msg, General_id, Generic_list)); 
		}
		}
		}
		
}
};

final static Runnable UpdateCommentBlog = new Runnable() {
	public void run() {
		if(AsyncXML.SYSTEMENABLED)System.out.println("Brivarex UpdateCommentBlog");
		// StopAzaThread cancels the loop here as well: the comment list is cleared, the spinner is
		// hidden, and the task is not re-posted.
		if(StopAzaThread) {
			ListView Generic_list = (ListView) main.findViewById(R.id.DiaryCommentList);
			if(Generic_list!=null)
			Generic_list.setAdapter(null);
		
			ProgressBar rl=(ProgressBar)main. findViewById(R.id.ProgressInsideChat);	
			if(rl!=null)
				  rl.setVisibility(View.INVISIBLE);
	 		
		}
		else {
		
		ListView Generic_list = (ListView) main.findViewById(R.id.DiaryCommentList);
		if(Generic_list!=null) {
			
			
			if(General_names==null || 	General_names.isEmpty()) {	
				ProgressBar rl=(ProgressBar)main. findViewById(R.id.ProgressInsideChat);	
				if(rl!=null)
					  rl.setVisibility(View.VISIBLE);
		 			// Polls every 300 ms until comment data is present in the shared vectors.
		 			handler.postDelayed(UpdateCommentBlog, 300);
				
			}
			else {
			
	  Generic_list.setAdapter(null);
	    
		String[]  object=new String[General_names.size()];
		for(int i=0; i<General_names.size(); i++) {
 			object[i]=General_names.elementAt(i);
 		}
 	    
 	      ProgressBar rl=(ProgressBar)main. findViewById(R.id.ProgressInsideChat);
			if(rl!=null)
				  rl.setVisibility(View.INVISIBLE);
 		Generic_list.setAdapter(new BlogComment_adapter(main, R.layout.my_comment, object,
 				General_names, General_times, General_msg, General_id, General_aliadid,Generic_list, 
 				General_lat, General_lon)); 
			}
		}
		}
	}
};

/******** MAIL BEGIN*********************************************/

final static Runnable RefreshingMail = new Runnable() {
	public void run() {
		if(AsyncXML.SYSTEMENABLED)System.out.println("Brivarex RefreshingMail");
		if(StopAzaThread) {
			ListView Generic_list = (ListView) main.findViewById(R.id.MailList);
			if(Generic_list!=null)
			Generic_list.setAdapter(null);
		
			ProgressBar rl=(ProgressBar)main. findViewById(R.id.ProgressInsideList);	
			if(rl!=null)
				  rl.setVisibility(View.INVISIBLE);
	 		
		}
		else {
		
		ListView Generic_list = (ListView) main.findViewById(R.id.MailList);
		if(Generic_list!=null) {
			
			// A post_amount of 0 means there is nothing to load, so polling stops with the spinner
			// hidden. The initial -1 does not match, so the loop keeps waiting for data.
			if(post_amount==0) {
				ProgressBar rl=(ProgressBar)main. findViewById(R.id.ProgressInsideList);	
				if(rl!=null)
					  rl.setVisibility(View.INVISIBLE);
		 		
			}
			else {
			if(General_msg==null || 	General_msg.isEmpty()) {	
				ProgressBar rl=(ProgressBar)main. findViewById(R.id.ProgressInsideList);	
				if(rl!=null)
					  rl.setVisibility(View.VISIBLE);
		 			// Re-posts itself every 100 ms until messages arrive, StopAzaThread is set, or
		 			// MailList is no longer in the current layout.
		 			handler.postDelayed(RefreshingMail, 100);
				
			}
			else {
					
	 	      ProgressBar rl=(ProgressBar)main. findViewById(R.id.ProgressInsideList);	
				if(rl!=null)
					  rl.setVisibility(View.INVISIBLE);
	 	       
 			
 			String[]  objects=new String[General_names.size()];
			for(int i=0; i<General_names.size(); i++) {
	 			objects[i]=General_names.elementAt(i);
	 		}
	 		  
	 	    
	 	     Mail_adapter temp_list_adapter= new Mail_adapter(main,R.layout.mailmessage, General_names,
						 General_times, General_read,General_msg,General_id,General_aliadid,objects,Generic_list);
	 	      Generic_list.setAdapter(temp_list_adapter);
			}
			}
			}
			}
		
}
};

// Alternates the gallery's icons and their text labels every 6 seconds while the gallery is shown
final static Runnable SwitchTextGallery = new Runnable() {
	public void run() {
		
			// The flag is true while the switch loop is running. It is cleared and the loop ends
			// once AddImageText is gone, meaning the gallery layout is no longer shown.
			timeSwitcher=true;
			MyTextView AddImageText = (MyTextView) main.findViewById( R.id.AddImageText );
			if(AddImageText==null) {
				timeSwitcher=false;
				return;
			}
			MyTextView RemoveImageText = (MyTextView) main.findViewById( R.id.RemoveImageText );
			MyTextView GalleryText = (MyTextView) main.findViewById( R.id.GalleryText );
			ImageView Add = (ImageView) main.findViewById( R.id.Add );
			ImageView Remove = (ImageView) main.findViewById( R.id.Remove );
			ImageView ToPandora = (ImageView) main.findViewById( R.id.ToPandora );
			ImageView BackToGallery = (ImageView) main.findViewById( R.id.BackToGallery );
			// The visibility of AddImageText decides which half is shown next. The icons and the
			// labels are always set opposite to each other.
			if(AddImageText.getVisibility()==View.INVISIBLE) {
				Add.setVisibility(View.INVISIBLE);
				Remove.setVisibility(View.INVISIBLE);
				// Only one of ToPandora and BackToGallery is expected in a given gallery layout,
				// so the other icon is toggled when ToPandora is absent.
				if(ToPandora==null)
					BackToGallery.setVisibility(View.INVISIBLE);
				else ToPandora.setVisibility(View.INVISIBLE);
				AddImageText.setVisibility(View.VISIBLE);
				RemoveImageText.setVisibility(View.VISIBLE);
				GalleryText.setVisibility(View.VISIBLE);
			}
			else {
				Add.setVisibility(View.VISIBLE);
				Remove.setVisibility(View.VISIBLE);
				if(ToPandora==null)
					BackToGallery.setVisibility(View.VISIBLE);
				else ToPandora.setVisibility(View.VISIBLE);
				AddImageText.setVisibility(View.INVISIBLE);
				RemoveImageText.setVisibility(View.INVISIBLE);
				GalleryText.setVisibility(View.INVISIBLE);
			}
				// Re-posting here keeps the loop alive; each run flips the state once, so a full
				// cycle takes 12 seconds.
				handler.postDelayed(SwitchTextGallery, 6000);
		
}
};
	public static class MyAdapter extends FragmentStatePagerAdapter {
		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// One-based page label, for example position 2 of 5 images gives "P. 3/5"; the modulo
			// keeps the first number within 1..size.
			return "P. "+(position%Original_image.size()+1)+"/"+Original_image.size();
		}

		@Override
		public int getCount() {
			return Original_image.size();
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public Fragment getItem(int position) { 
			ImageFragment im=new ImageFragment();
			// Image and video entries are paired by index, so Url_Video needs at least as many
			// elements as Original_image.
			im.setUrls(Original_image.elementAt(position),Url_Video.elementAt(position));

			return im;
		}
	}
	/**
	 * Swaps each action between its icon and its text label every 6 seconds; DiaryText's
	 * visibility is the only record of which side is showing.
	 */
	static final Runnable SwitchTextProfile = new Runnable() {
		public void run() {
			timeSwitcher=true;
			MyTextView  DiaryText=(MyTextView)main.findViewById(R.id.DiaryText);
			// No DiaryText means the profile layout is not shown, so the loop ends here without
			// posting itself again.
			if(DiaryText==null) timeSwitcher=false;
			else{
				MyTextView  ChatText=(MyTextView)main.findViewById(R.id.ChatText);
				MyTextView  ProfileText=(MyTextView)main.findViewById(R.id.ProfileText);
				MyTextView  AddText=(MyTextView)main.findViewById(R.id.AddText);
				MyTextView  RemoveText=(MyTextView)main.findViewById(R.id.RemoveText);
				MyTextView  BlockText=(MyTextView)main.findViewById(R.id.BlockText);
				MyTextView  UnBlockText=(MyTextView)main.findViewById(R.id.UnBlockText);
				MyTextView  PandoraText=(MyTextView)main.findViewById(R.id.PandoraText);
				MyTextView  GalleryText=(MyTextView)main.findViewById(R.id.GalleryText);

				ImageView  Pandora=(ImageView)main.findViewById(R.id.Pandora);
				ImageView  ToGallery=(ImageView)main.findViewById(R.id.ToGallery);
				ImageView  BlockIm=(ImageView)main.findViewById(R.id.Block);
				ImageView  UnBlock=(ImageView)main.findViewById(R.id.UnBlock);
				ImageView  Add=(ImageView)main.findViewById(R.id.Add);
				ImageView  Remove=(ImageView)main.findViewById(R.id.Remove);
				ImageView  Diary=(ImageView)main.findViewById(R.id.Diary);
				ImageView  Chat=(ImageView)main.findViewById(R.id.Chat);
				ImageView  Profile=(ImageView)main.findViewById(R.id.Profile);

				if(DiaryText.getVisibility()==View.INVISIBLE){			
					Diary.setVisibility(View.INVISIBLE); Chat.setVisibility(View.INVISIBLE); Profile.setVisibility(View.INVISIBLE);
					// A GONE Pandora icon means the gallery button takes its place, so only the
					// visible one of the two is swapped.
					if(Pandora.getVisibility()==View.GONE)
					{ToGallery.setVisibility(View.INVISIBLE);  GalleryText.setVisibility(View.VISIBLE);}
					else
					{Pandora.setVisibility(View.INVISIBLE);  PandoraText.setVisibility(View.VISIBLE);}

					if(Friend_is_blocked.equals("true"))
					{UnBlock.setVisibility(View.INVISIBLE);  UnBlockText.setVisibility(View.VISIBLE);}
					else
					{BlockIm.setVisibility(View.INVISIBLE);  BlockText.setVisibility(View.VISIBLE);}
					if(Friend_is_friend.equals("true")){
						RemoveText.setVisibility(View.VISIBLE); Remove.setVisibility(View.INVISIBLE);
					}
					else{
						Add.setVisibility(View.INVISIBLE);  AddText.setVisibility(View.VISIBLE);
					}

					// Status 31 selects the Pandora wording for the remove label; every other
					// status uses the plain one.
					if(status==31) RemoveText.setText(R.string.PandoraRemove);
					else{
						RemoveText.setText(R.string.Not_mine_friends);
					}
					if(IsPandoraFriend) PandoraText.setText(R.string.PandoraView);
					else{
						PandoraText.setText(R.string.PandoraString);
					}
					DiaryText.setVisibility(View.VISIBLE); ChatText.setVisibility(View.VISIBLE); ProfileText.setVisibility(View.VISIBLE);
				}
				else{
					Diary.setVisibility(View.VISIBLE); Chat.setVisibility(View.VISIBLE); Profile.setVisibility(View.VISIBLE);
					if(Pandora.getVisibility()==View.GONE)
					{ToGallery.setVisibility(View.VISIBLE); GalleryText.setVisibility(View.INVISIBLE);}
					else
					{Pandora.setVisibility(View.VISIBLE);  PandoraText.setVisibility(View.INVISIBLE);}
					if(Friend_is_blocked.equals("true"))
					{UnBlock.setVisibility(View.VISIBLE);  UnBlockText.setVisibility(View.INVISIBLE);}
					else
					{BlockIm.setVisibility(View.VISIBLE);  BlockText.setVisibility(View.INVISIBLE);}

					if(Friend_is_friend.equals("true")){
						RemoveText.setVisibility(View.INVISIBLE); Remove.setVisibility(View.VISIBLE);
					}
					else{
						Add.setVisibility(View.VISIBLE); AddText.setVisibility(View.INVISIBLE);
					}

					// Every label is hidden, including those not shown in the other branch, so no
					// text from an earlier state stays on screen.
					DiaryText.setVisibility(View.INVISIBLE); ChatText.setVisibility(View.INVISIBLE); ProfileText.setVisibility(View.INVISIBLE);
					AddText.setVisibility(View.INVISIBLE); RemoveText.setVisibility(View.INVISIBLE);
					BlockText.setVisibility(View.INVISIBLE); UnBlockText.setVisibility(View.INVISIBLE);
					PandoraText.setVisibility(View.INVISIBLE); GalleryText.setVisibility(View.INVISIBLE);
				}
				// The next swap is scheduled only on this path, which keeps the cycle running for
				// as long as DiaryText exists.
				handler.postDelayed(SwitchTextProfile, 6000);
			}
		}};

		static final Runnable UpdateGallery = new Runnable() {
			public void run() {
				if(AsyncXML.SYSTEMENABLED) System.out.println("Brivarex UpdateGallery");
				if(StopAzaThread){
					ProgressBar rl =(ProgressBar)main.findViewById(R.id.ProgressInsideImage);
					if(rl!=null) rl.setVisibility(View.INVISIBLE);			
				}
				else{
					ViewPager mPager=(ViewPager) main.findViewById(R.id.GalleryView);
					if(mPager!=null){
						// Polls every 100 ms with the spinner visible until the image list is
						// filled or StopAzaThread is set.
						if (Original_image == null || Original_image.isEmpty()) {	
							ProgressBar rl =(ProgressBar)main.findViewById(R.id.ProgressInsideImage);
							if(rl!=null) rl.setVisibility(View.VISIBLE);
							handler.postDelayed(UpdateGallery, 100);
						}
						else{
							if(!Original_image.isEmpty()){
								// A new adapter is built on every fill so the pager reads the
								// current contents of Original_image.
								MyAdapter mAdapter = new MyAdapter(main.getSupportFragmentManager());	
								mAdapter.notifyDataSetChanged();
								mPager.setAdapter(mAdapter);

								
								final ImageView AddPhoto=(ImageView)main.findViewById(R.id.AddPhoto);
								ProgressBar rl =(ProgressBar)main.findViewById(R.id.ProgressInsideImage);
								// An empty first URL or a missing AddPhoto view leaves nothing to
								// load, so the spinner is hidden right away.
								if(Original_image.elementAt(0).equals("") || AddPhoto==null){
									if(rl!=null) rl.setVisibility(View.INVISIBLE);
								}
								else{	
									// The tag carries the URL to load, and the progress bar goes
									// to the pool with the view.
									AddPhoto.setTag(Original_image.elementAt(0));
									
									AsyncXML.DlPreview d = new AsyncXML.DlPreview();
									ThreadAzaPool.add(d,new View[]{AddPhoto,rl});	
								}
								CirclePageIndicator titleIndicator = (CirclePageIndicator)main.findViewById(R.id.titles);
								// At 15 or more pages the dot indicator is replaced by the titled
								// one.
								if(Original_image.size()>=15){
									TitlePageIndicator mIndicator = (TitlePageIndicator)main.findViewById(R.id.indicator);
									mIndicator.setVisibility(View.VISIBLE);
									titleIndicator.setVisibility(View.GONE);
									mIndicator.setViewPager(mPager);
								}
								else{
									titleIndicator.setVisibility(View.VISIBLE);
									main.findViewById(R.id.indicator).setVisibility(View.GONE);
									titleIndicator.setViewPager(mPager);
								}
							}

						}
					}
				}
			}
		};

		public static final Runnable Update_One2One = new Runnable() {
			public void run() {
				if(AsyncXML.SYSTEMENABLED) System.out.println("Brivarex Update_One2One");
				if(StopAzaThread){
					ListView Generic_list=(ListView) main.findViewById(R.id.One2OneList);
					if(Generic_list!=null) Generic_list.setAdapter(null);
					ProgressBar rl =(ProgressBar)main.findViewById(R.id.ProgressInsideChat);
					if(rl!=null) rl.setVisibility(View.INVISIBLE);
				}
				else { if(status==17){
					ListView Generic_list=(ListView) main.findViewById(R.id.One2OneList);
					if(Generic_list!=null) {
						if (General_msg == null || General_msg.isEmpty()) {
							ProgressBar rl =(ProgressBar)main.findViewById(R.id.ProgressInsideChat);
							if(rl!=null) rl.setVisibility(View.VISIBLE);
							handler.postDelayed(Update_One2One, 100);	
						}
						else{
							// The old adapter is detached before the new one is built from the
							// vectors.
							Generic_list.setAdapter(null);
							// One row per name, and the adapter reads the other General_ vectors
							// by the same index, so they must be at least as long as
							// General_names.
							String[] object=new String[General_names.size()];
							for(int i=0;i<General_names.size();i++){
								object[i]=General_names.elementAt(i);
							}
							ProgressBar rl =(ProgressBar)main.findViewById(R.id.ProgressInsideChat);
							if(rl!=null) rl.setVisibility(View.INVISIBLE);
							//set adapter
							Generic_list.setAdapter(new BlogComment_adapter(main, R.layout.my_comment, object,General_names,
									General_times,General_msg, General_id, General_aliadid,
									 Generic_list, General_lat,General_lon));
						}
					}
				}
			}
		}

		};
		/**********VALUES*************/
		static String current_id="";
		static boolean Modified=false;
		static boolean Status_switch=false;
		static String MessageFromHome="";
		static String SearchName = "";
		static int GenderSearch = 0;
		static String MinAgeSearch = "";
		static String MaxAgeSearch = "";
		static boolean WithPhoto = false;
		static boolean NearMe=false;
		static int CountrySearch = -1; 
		static String SendText="";
		static String sendnotification = "";
		static int SavedGenderSearch = -1;
		static String SavedMinAgeSearch = "";
		static String SavedMaxAgeSearch = "";
		static int SavedCountrySearch = -1;
		static boolean SavedNearMe = false;
		static boolean SavedWithPhoto = false;
		static Vector<ResolveInfo> intent = new Vector<ResolveInfo>();
		static String ChatFilter="";
		static int ChatStatus=0;
		
		static String[] country_array = null;

		static String SavedName = "";
		static int SavedPos = 0;
		
		static boolean SearchMale = false; static boolean SearchFemale = false; static boolean SearchBoth = false;
		static String Search_Relationship="NoSearch"; static String Search_GenderID="NoSearch"; static String Search_Ethnicity="NoSearch"; 
		static String Search_LookingFor=""; static String Search_min_age=""; static String Search_max_age="";
		static boolean ShowPhotoBool = false; static boolean NearByMeBool = true;
		static String Next_friend_name=""; static String This_Url_video=""; static String This_Url=""; static String This_Sender=""; 
		static int country_num = 0; static int operator_num = 0;
		static String RegisterName = "";static String RegisterMail = ""; static String RegisterPhone = ""; static String RegisterPassword = "";
		static String helper_string=""; 
		static String ActualPass = ""; static String NewPass = ""; static String NewPassConfirm = ""; static String NewMail = "";
		static int GenderProfile = 0; static String ProfileName = ""; static String ProfileDesc = ""; 
		static String [] ChatUser = new String [10];static public String ChatName = ""; static public String ChatId = "";
		static boolean ChatTimerStarted = false; 
		
		static Timer timer=null;
		static boolean male=false; static boolean female=false; 
		public static int PRECISION = 10; static boolean FoundIt; 
		static boolean GamePaused;
		
		static int photonum;
		static int inboxstatus; static int Userpage;
		
		private boolean notSupported = false;
		public Map<String, String> requestIds;
		final Runnable UpdateHisFriends = new Runnable() {
			public void run() {
				if(AsyncXML.SYSTEMENABLED) System.out.println("Brivarex UpdateHisFriends");
				if(StopAzaThread){
					ListView Generic_list=(ListView) main.findViewById(R.id.FriendList);
					if(Generic_list!=null) Generic_list.setAdapter(null);
					ProgressBar rl =(ProgressBar)main.findViewById(R.id.ProgressInsideList);
					if(rl!=null) rl.setVisibility(View.INVISIBLE);
				}
				else{
					ListView Generic_list=(ListView) main.findViewById(R.id.FriendList);
					if(Generic_list!=null){
						if(General_names == null || General_names.isEmpty()) {
						}
						else {
							int i=0;
							// Four names make one row, rounded up; for example 10 names give 10/4
							// + 1 = 3 rows.
							if(General_names.size() % 4 != 0)i=1;
							// The row strings are empty placeholders that only set the row count;
							// the adapter reads the entries from the vectors.
							String [] chat_temp=new String[General_names.size()/4+i];
							for(int j=0;j<chat_temp.length;j++){
								chat_temp[j]="";
							}
							Generic_list.setAdapter(new Friends_adapter(main, R.layout.chat, chat_temp, 
									General_names,  General_relationship, General_id, General_read, Generic_list));
							ProgressBar  ProgressInsideList=(ProgressBar) main.findViewById(R.id.ProgressInsideList);
							if(ProgressInsideList!=null) ProgressInsideList.setVisibility(View.INVISIBLE);
							// Returning here skips the clear-and-retry steps below, which run only
							// when the name list is empty.
							return;
						}
						// Empty name list: the stale list is cleared and the check repeats after
						// 100 ms.
						if(Generic_list!=null) Generic_list.setAdapter(null);
						ProgressBar  rl=(ProgressBar) main.findViewById(R.id.ProgressInsideList);
						if(rl!=null) rl.setVisibility(View.VISIBLE);
						handler.postDelayed(UpdateHisFriends, 100);
					}
				}
			}
		};
		final Runnable Update_Chat = new Runnable() {
			public void run() {
				if(AsyncXML.SYSTEMENABLED) System.out.println("Brivarex Update_Chat");
				if(StopAzaThread){
					ListView Generic_list=(ListView) main.findViewById(R.id.ChatList);
					if(Generic_list!=null) Generic_list.setAdapter(null);
					ProgressBar rl =(ProgressBar)main.findViewById(R.id.ProgressInsideChat);
					if(rl!=null) rl.setVisibility(View.INVISIBLE);
				}
				else{
					ListView Generic_list=(ListView) main.findViewById(R.id.ChatList);
					if(Generic_list!=null) {
						if (General_msg == null || General_msg.isEmpty()) {
							ProgressBar rl =(ProgressBar)main.findViewById(R.id.ProgressInsideChat);
							if(rl!=null) rl.setVisibility(View.VISIBLE);
							handler.postDelayed(Update_Chat, 100);	
						}
						else{
							//set adapter
							ProgressBar rl =(ProgressBar)main.findViewById(R.id.ProgressInsideChat);
							if(rl!=null) rl.setVisibility(View.INVISIBLE);
							// Called only once General_msg is non-empty.
							Update_Chat_FinalStep();
						}
					}
				}

			}
		};
		
		final Runnable UpdateChatUserMain = new Runnable() {
			public void run() {
				if(AsyncXML.SYSTEMENABLED) System.out.println("Brivarex UpdateChatUserMain");
				if(StopAzaThread){
					ListView Generic_list=(ListView) main.findViewById(R.id.ChatroomList);
					if(Generic_list!=null) Generic_list.setAdapter(null);
					ProgressBar rl =(ProgressBar)main.findViewById(R.id.ProgressInsideChatList);
					if(rl!=null) rl.setVisibility(View.INVISIBLE);
				}
				else{
					ListView Generic_list=(ListView) main.findViewById(R.id.ChatroomList);
					if(Generic_list!=null) {
						// Readiness is judged by General_commentum, but the rows are built from
						// General_names, so both must be filled together.
						if (General_commentum == null || General_commentum.isEmpty()) {
							if(Generic_list!=null) Generic_list.setAdapter(null);
							ProgressBar rl =(ProgressBar)main.findViewById(R.id.ProgressInsideChatList);
							if(rl!=null)rl.setVisibility(View.VISIBLE);
							handler.postDelayed(UpdateChatUserMain, 100);	
						}
						else{
							//set adapter
							ProgressBar rl =(ProgressBar)main.findViewById(R.id.ProgressInsideChatList);
							if(rl!=null) rl.setVisibility(View.INVISIBLE);
							String [] chat_temp=new String[General_names.size()];
							for(int i=0;i<General_names.size();i++){
								chat_temp[i]=General_names.elementAt(i);
							}						
							// All vectors passed here are read by row index and must line up with
							// General_names.
							Generic_list.setAdapter(new Chat_adapterUser(main, R.layout.chatblock, chat_temp, 
									General_names,  General_msg, General_commentum, General_id, General_ages, General_aliadid));
						}
					}
				}
			}
		};
		
		static boolean DeletePressed;
		LocationManager lm;
		private String currentUser;
		Timer location_timer; boolean Timer_task=false;

	private static final int[] SINE = new int[] {
		0, 36, 71, 107, 143, 178, 213, 248, 282, 316, 350, 384, 416, 449, 481, 512, 
		543, 573, 602, 630, 658, 685, 711, 737, 761, 784, 807, 828, 849, 868, 887, 904, 
		920, 935, 949, 962, 974, 984, 994, 1002, 1008, 1014, 1018, 1022, 1023, 1024 
		};
	static String OldFriend_name = "";
	public static String FriendsID = "";
	static String OldFriendsID = "";

	// ------------------------------------------------------------------ \\
	// -------------------------------- GAME ---------------------------- \\
	// ------------------------------------------------------------------ \\
	static int time = 30;
	static int life = 3;

	// ------------------------------------------------------------------ \\
	// ------------------------- OTHER GLOBALS -------------------------- \\
	// ------------------------------------------------------------------ \\
	static String temp_lat = "";
	static String temp_long = "";
	static int UserAmount = 20;
	static Vector<String> DeleteList = new Vector<String>();

	// ------------------------------------------------------------------ \\
	// -------------------- Update Chat and Home ListView --------------- \\
	// ------------------------------------------------------------------ \\
	final Runnable UpdateChatMain = new Runnable() {
		public void run() {

			if (AsyncXML.SYSTEMENABLED) System.out.println("Brivarex UpdateChatMain");
			
			// When the async threads are told to stop, the list is emptied and the spinner hidden
			// instead of waiting for data.
			if (StopAzaThread) {

				// ListViewChatMain
				ListView Generic_list = (ListView) main.findViewById(R.id.ChatroomList);

				if (Generic_list != null) {
					Generic_list.setAdapter(null);
				}

				// hide progrez bar
				ProgressBar rl = (ProgressBar) main.findViewById(R.id.ProgressInsideChatList);
				if (rl != null)
					rl.setVisibility(View.INVISIBLE);
			}

			else {

				ListView Generic_list = (ListView) main.findViewById(R.id.ChatroomList);

				if (Generic_list == null) {
					return;
				}

				if (General_commentum == null || General_commentum.isEmpty()) {

					Generic_list.setAdapter(null);

					// show progrez bar
					ProgressBar rl = (ProgressBar) main.findViewById(R.id.ProgressInsideChatList);
					if (rl != null)
						rl.setVisibility(View.VISIBLE);

					// Polls every 100 ms until comments arrive. If the list view is gone the
					// method returns before this line, which ends the polling.
					handler.postDelayed(UpdateChatMain, 100);
				}

				else {

					if (!My_chat_id.equals("")) { // ChatRoom
						((MyTextView) main.findViewById(R.id.AddChat)).setText(R.string.EditChat);

						if (!My_chat_url.equals("")) {
							AsyncXML.DlOnlyImage aza = new AsyncXML.DlOnlyImage();
							ThreadAzaPool.add(aza, new String[] { My_chat_url });
						}
					}
					
					{ // CHATLIST
						
						ImageView but = (ImageView) main.findViewById(R.id.ChatListButton);						
						but.setEnabled(true);
						
						// hide progrez bar
						ProgressBar rl = (ProgressBar) main.findViewById(R.id.ProgressInsideChatList);
						if (rl != null)
							rl.setVisibility(View.INVISIBLE);
					}

					// The adapter gets a snapshot array of the names, but the live comment and id
					// vectors.
					String[] chat_temp = new String[General_names.size()];
					for (int i = 0; i < General_names.size(); i++)
						chat_temp[i] = General_names.elementAt(i);

					Generic_list.setAdapter(new Chat_adapter(main, R.layout.chatblock, chat_temp, General_commentum, General_id));
				}
			}
		}
	};
	final Runnable UpdateHomeMain = new Runnable() {public void run() {
		
		if (AsyncXML.SYSTEMENABLED) System.out.println("Brivarex UpdateHomeMain");
		
		if (StopAzaThread) {

			// ListView of the search
			ListView Generic_list = (ListView) main.findViewById(R.id.SearchList);
			
			if (Generic_list != null)
				Generic_list.setAdapter(null);

			// hide progrez bar
			ProgressBar rl = (ProgressBar) main.findViewById(R.id.ProgressBheindList);
			if (rl != null)
				rl.setVisibility(View.INVISIBLE);
			
			// hide progrez bar
			rl = (ProgressBar) main.findViewById(R.id.ProgressInsideList);
			if (rl != null)
				rl.setVisibility(View.INVISIBLE);
		}
		
		else {
			ListView Generic_list = (ListView) main.findViewById(R.id.SearchList);
			
			if (Generic_list == null) return;

			if (General_names == null || General_names.isEmpty()) {
				if (Generic_list != null)
					Generic_list.setAdapter(null);
				
				// show progrez bar
				ProgressBar rl = (ProgressBar) main.findViewById(R.id.ProgressInsideList);
				if (rl != null)
					rl.setVisibility(View.VISIBLE);

				// Same 100 ms polling as the chat list, until names arrive.
				handler.postDelayed(UpdateHomeMain, 100);
			}

			else {
				// search has only bloc of four for each lines
				String[] chat_temp = new String[General_names.size() / 4 + ((General_names.size() % 4 == 0) ? 0 : 1)];
					
				for (int i = 0; i < chat_temp.length; i++)
					chat_temp[i] = "";

				Generic_list.setAdapter(new Home_adapter(main, R.layout.chat, chat_temp, General_names, General_relationship,
						General_id, General_read, Generic_list));

				ProgressBar ProgressInsideList = (ProgressBar) main.findViewById(R.id.ProgressInsideList);
				if (ProgressInsideList != null)
					ProgressInsideList.setVisibility(View.INVISIBLE);
			}
		}
	}};

	int[] fixedpos = new int[2];
	final int MINTIME = 10;

	// ------------------------------------------------------------------ \\
	// ----------------------- GAME: FIND THE PHOTO --------------------- \\
	// ------------------------------------------------------------------ \\
	// ticks every 100 ms, the counter "time" goes down every 9 ticks
	private Runnable updateGameFindPhoto = new Runnable() {
		public int mytime = 0;

		public void run() {
			if (status != 25)
				return;

			if (GamePaused) {
				handler.postDelayed(updateGameFindPhoto, 100);
				return;
			}

			mytime++;

			if (FoundIt) {
				mytime = 0;

				TextView t = (TextView) main.findViewById(R.id.MainText);
				t.setText(main.getResources().getString(R.string.GoodJob));
				t.setTextColor(Color.RED);

				// blink the text
				handler.postDelayed(new Runnable() {
					public void run() {
						((TextView) main.findViewById(R.id.MainText)).setTextColor(Color.GREEN);
					}
				}, 100);
				handler.postDelayed(new Runnable() {
					public void run() {
						((TextView) main.findViewById(R.id.MainText)).setTextColor(Color.BLUE);
					}
				}, 200);
				handler.postDelayed(new Runnable() {
					public void run() {
						((TextView) main.findViewById(R.id.MainText)).setTextColor(Color.YELLOW);
					}
				}, 300);
				handler.postDelayed(new Runnable() {
					public void run() {
						((TextView) main.findViewById(R.id.MainText)).setTextColor(Color.MAGENTA);
					}
				}, 400);

				((ImageView) main.findViewById(R.id.ImageView02)).setOnTouchListener(null);

				// next photo, with less time
				handler.postDelayed(new Runnable() {
					public void run() {
						// Post-increment uses the old photonum: photonum 0 gives 30, photonum 5
						// gives 25, and from photonum 20 on it stays at the floor of 10.
						time = Math.max(30 - photonum++, MINTIME);
						FoundIt = false;
						call_class_without_asynch(25);
					}
				}, 500);
			}

			else if (mytime == 9 && time <= 1) { // time is over
				mytime = 0;

				((ImageView) main.findViewById(R.id.ImageView02)).setOnTouchListener(null);

				TextView t = (TextView) main.findViewById(R.id.MainTime);
				t.setText(main.getResources().getString(R.string.Time) + " " + 0);

				TextView t1 = (TextView) main.findViewById(R.id.MainText);
				t1.setTextColor(Color.MAGENTA);
				t1.setText(main.getResources().getString(R.string.Ouch));

				handler.postDelayed(new Runnable() {
					public void run() {
						// photonum is not incremented on a miss, so a lost life replays with the
						// same time as the last round.
						time = Math.max(30 - photonum, MINTIME);
						// The game ends when life reaches 0; three misses with the starting value
						// of 3.
						life--;

						if (life <= 0) {
							TextView t = (TextView) main.findViewById(R.id.MainText);
							t.setTextColor(Color.BLUE);
							t.setText("GAME OVER!!");

							handler.postDelayed(new Runnable() {
								public void run() {
									call_class_without_asynch(23);
								}
							}, 500);
						}
						else
							call_class_without_asynch(25);
					}
				}, 500);
			}

			else if (mytime == 9) {
				mytime = 0;
				time--;
				handler.postDelayed(updateGameFindPhoto, 100);
			}

			else
				handler.postDelayed(updateGameFindPhoto, 100);

			// Clamped so the label never shows a negative time.
			if (time < 0)
				time = 0;

			TextView t = (TextView) main.findViewById(R.id.MainTime);
			t.setText(main.getResources().getString(R.string.Time) + " " + time);
		}
	};

	// ------------------------------------------------------------------ \\
	// ------------------------------ EXIT ---------------------------- \\
	// ------------------------------------------------------------------ \\
	boolean EXITNOW = false;
	long lastLocationSave = 0;

	// ------------------------------------------------------------------ \\
	// -------------------------- COUNTRY LIST ------------------------ \\
	// ------------------------------------------------------------------ \\
	public static void loadInfos() {
		try {
			String tmp = Locale.getDefault().getDisplayLanguage();
			String language = "en.txt";
			// getDisplayLanguage names the language in the default locale, so these match the
			// Spanish and Portuguese names. Any other language falls back to en.txt.
			if (tmp.equals("espa\u00f1ol"))
				language = "es.txt";
			else if (tmp.equals("portugu\u00eas"))
				language = "br.txt";

			BufferedReader br = new BufferedReader(new InputStreamReader(main.getAssets().open(language)));

			int switcher = 0;
			String temp = "";
			Vector<String> op_code_temp = new Vector<String>();
			Vector<String> op_temp = new Vector<String>();

			// first entry: any country (the lists are read anew on each start)
			World_Desc.clear();
			World_Country.clear();
			World_Desc.add(main.getResources().getString(R.string.Any));
			World_Country.add("");
			op_temp.add("");
			op_code_temp.add("");

			// records are separated by "$$": country, an ignored line, description,
			// then pairs of op code / op
			while (true) {
				int read = br.read();
				// Text after the last line break is never stored, and the reader is closed only on
				// this path. An IOException leaves the country lists partly filled.
				if (read == -1) {
					br.close();
					return;
				}

				// Each '\r' and each '\n' ends a line, so a "\r\n" pair yields an extra empty line
				// that takes a field slot.
				if (read != '\n' && read != '\r') {
					char aza = (char) read;
					temp = temp + aza;
					continue;
				}

				if (temp.equals("$$")) {
					switcher = 0;
					op_temp.clear();
					op_code_temp.clear();
					temp = "";
					continue;
				}

				switch (switcher) {
					case 0:
						World_Country.add(temp);
						break;
					case 2:
						World_Desc.add(temp);
						break;
					case 3:
						op_code_temp.add(temp);
						break;
					case 4:
						op_temp.add(temp);
						break;
					default:
						break;
				}

				if (++switcher == 5)
					switcher = 3;

				temp = "";
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	// ------------------------------------------------------------------ \\
	// -------------------------- PREFERENCES ------------------------- \\
	// ------------------------------------------------------------------ \\
	public static boolean getNotificationsOn() {
		if (My_name.equals(""))
			return true;
		// Preferences are kept per user in "MyPref_" + My_name. With no user name the default true
		// is returned and the save methods do nothing.
		return main.getSharedPreferences("MyPref_" + My_name, MODE_PRIVATE).getBoolean("Notifications", true);
	}

	public static void saveNotificationsOn(boolean on) {
		if (My_name.equals(""))
			return;

		SharedPreferences prefs = main.getSharedPreferences("MyPref_" + My_name, MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("Notifications", on);
		editor.commit();

		// Also refreshes ShoutOut, since the stored value is the source of truth.
		updateShoutOut();
	}

	public static void saveShout() {
		if (My_name.equals(""))
			return;

		SharedPreferences prefs = main.getSharedPreferences("MyPref_" + My_name, MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("ShoutOut", ShoutOut);
		editor.commit();

		updateShoutOut();
	}

	/**
	 * Re-reads the stored flag into ShoutOut. It subscribes to the ShoutOut channel when the flag
	 * is true and unsubscribes when it is false.
	 */
	static void updateShoutOut() {
		if (My_name.equals(""))
			return;

		ShoutOut = main.getSharedPreferences("MyPref_" + My_name, MODE_PRIVATE).getBoolean("ShoutOut", true);
		if (ShoutOut)
			ParsePush.subscribeInBackground("ShoutOut");
		else
			ParsePush.unsubscribeInBackground("ShoutOut");
	}

	// ------------------------------------------------------------------ \\
	// ---------------------------- LIFECYCLE ---------------------- \\
	// ------------------------------------------------------------------ \\
	@Override
	public void onDestroy() {
		UtilsAndroid.onEndSessionFlurry(this);

		// The activity itself is the location listener, so it is removed before the activity goes
		// away.
		if (lm != null)
			lm.removeUpdates(this);

		// Runs on every destroy, including recreation after a configuration change.
		ParseUser.logOut();

		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();

		// Cleared here and set again in onStop, so the flag is false only while the activity is
		// visible.
		PAUSEDACTIVITY = false;
		UtilsAndroid.onStartSessionFlurry(this, "YOUR_FLURRY_API_KEY");
		UtilsAndroid.onStartCallFB();
		
		ButtonClickerObserver buttonClickerObserver = new ButtonClickerObserver(this);
		PurchasingManager.registerObserver(buttonClickerObserver);
	}

	@Override
	public void onStop() {
		super.onStop();
		PAUSEDACTIVITY = true;
		UtilsAndroid.onStopCallFB();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestIds = new HashMap<String, String>();
		
		// FLurry & Facebook
		UtilsAndroid.onCreateCallFlurry(this, "YOUR_FLURRY_API_KEY");
		UtilsAndroid.onCreateCallFB(this, savedInstanceState);

		Display display = getWindowManager().getDefaultDisplay();
		Screen_width = display.getWidth();
		Screen_height = display.getHeight();

		ParsePush.subscribeInBackground("");

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		Density = metrics.density;
		
		// main must be set before updateLocalize, loadInfos and the preference helpers, which all
		// read it.
		main = this;

		Main_language = main.getResources().getString(R.string.Loc_language);
		Main_Country = main.getResources().getConfiguration().locale.getCountry();

		if (New_Back == null)
			New_Back = new Vector<BackEntry>();

		// started is static and outlives the activity, so on recreation in the same process lm
		// stays null. That is why onDestroy checks it.
		if (!started) { // usually true

			lm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
			// A null looper delivers the single fix on the calling thread's looper, here the main
			// thread.
			if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER))
				lm.requestSingleUpdate(LocationManager.GPS_PROVIDER, this, null);
			if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
				lm.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, this, null);
		}

		if (savedInstanceState != null) {
			New_Back = new Vector<BackEntry>();
			status = savedInstanceState.getInt("Status");

			Connected = savedInstanceState.getBoolean("Connected");
			friends_id = savedInstanceState.getString("friends_id");

			int[] t = savedInstanceState.getIntArray("New_Back_int");
			if (t != null) {
				String[] s = savedInstanceState.getStringArray("New_Back_String");
				String[] s2 = savedInstanceState.getStringArray("New_Back_String2");

				for (int i = 0; i < t.length; i++) {
					// The chat users of entry i are kept under a key suffixed with i; a missing
					// key gives null.
					String[] ch = savedInstanceState.getStringArray("New_Back_StringChatUser" + i);
					// Every restored entry gets the same Friendname, the current OldFriend_name,
					// because per-entry names are not saved.
					BackEntry temp = new BackEntry(t[i], s[i], s2[i], ch, Brivarex_2.OldFriend_name);

					New_Back.add(0, temp); // slot 0 holds the newest entry
				}
			}
		}

		updateLocalize();

		Axml = new AsyncXML(); // instantiate async class

		// load the country list from the assets
		if (!started)
			loadInfos();

		started = true;

		// restore the progress dialog
		if (MyProgressDialog != null)
			MyProgressDialog.show();

		String objid = getIntent().getStringExtra("ObjId");
		int type = getIntent().getIntExtra("Type", -1);

		// direct entry requested by the launching intent
		if (type >= 0) {
			status = 0;

			if (type == 0) {
				Brivarex_2.FriendsID = objid;
				Brivarex_2.Friend_name = getIntent().getStringExtra("Name");
				directP = type;
			}

			if (type == 1) {
				Brivarex_2.ChatId = getIntent().getStringExtra("ChatId");
				Brivarex_2.ChatName = getIntent().getStringExtra("ChatName");
				directP = type;
			}

			if (type == 3) {
				directP = type;
			}

			if (type == 2 || type == 4 || type == 6) {
				directP = type;
				Brivarex_2.FriendsID = objid;
			}

			if (type == 5) {
				directP = type;
				Brivarex_2.Friend_name = getIntent().getStringExtra("Name");
				Brivarex_2.Friend_blog_id = objid;

			}

		}

		// Status 0 goes through call_class; any restored status goes through
		// call_class_without_asynch.
		if (status == 0)
			call_class(status);
		else
			call_class_without_asynch(status);

	}

	public static boolean vibrate(long time_ms) {
		// The system service is fetched once and cached. The result is always true.
		if (vibrator == null)
			vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(time_ms);
		return true;
	}

	public static void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File photo = new File(Environment.getExternalStorageDirectory(), "Pic.jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
		// The camera writes to this file, so its Uri is kept to read the picture when result code
		// 0 comes back.
		imageUri = Uri.fromFile(photo);
		main.startActivityForResult(intent, 0);
	}
	
	static public void get_gallery_image() {
		Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Request code 2 marks an image pick and 3 a video pick, so the result handler can tell
		// them apart.
		main.startActivityForResult(i, 2);
	}

	static public void get_gallery_video() {
		Intent i = new Intent(Intent.ACTION_PICK,null);
		i.setType("video/*");
		main.startActivityForResult(i, 3);
	}
	
	 public static void takeVideo() {
	   Intent cameraIntent = new  Intent(MediaStore.ACTION_VIDEO_CAPTURE);
	   cameraIntent.putExtra(android.provider.MediaStore.EXTRA_VIDEO_QUALITY, 0);
	   main.startActivityForResult(cameraIntent, 1);
	 }
	 
	 /**
	  * Gathers the files that pass filter directly under rootDir, then, when recursive, goes
	  * depth-first into every readable subdirectory. A directory the filter also accepts is both
	  * listed and descended into. A missing path or a non-directory gives an empty list.
	  */
	 public static List<File> listFiles(File rootDir, FileFilter filter, boolean recursive) {
         List<File> result = new ArrayList<File>();
         if (rootDir.exists() && rootDir.isDirectory()) {
         File[] files = rootDir.listFiles(filter);
         for (File f : files) {
             // Skips entries already collected, so a file is listed once even if it is reached
             // twice.
             if (!result.contains(f)) {
             result.add(f);
             }
         }
       if (recursive) {
         files = rootDir.listFiles(new DirFilter());
         for (File f : files) {
           if (f.canRead()) {
             result.addAll(listFiles(f, filter, recursive));
           }
         }
       }
     }
     return result;
    }

	public static class DirFilter implements FileFilter {
       public boolean accept(File pathname) {
       return pathname.isDirectory();
       }
     }
	
	
public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
		
		 // Request code 999999 is passed only to the superclass. Every other code also goes to the
		 // Facebook callback and then to the media handling below.
		 if(requestCode==999999) {
			 super.onActivityResult(requestCode, resultCode, data);
		 	} else {
		 		super.onActivityResult(requestCode, resultCode, data);
		 		UtilsAndroid.onActivityResultCallFB(this,requestCode, resultCode, data);
			        Uri selectedImage;
			        String[]  filePathColumn;
			        Cursor cursor;
			        int columnIndex;
			        switch(requestCode){
			        case 0:
			        case 2:{
				        if (resultCode == RESULT_OK){
				        	IsVideo=false;
				        	 // Code 2 is a gallery pick resolved through the content resolver.
				        	 // Code 0 is a camera shot written to imageUri, so its path is read
				        	 // straight from that Uri.
				        	 if (requestCode == 2){
					       // Let's read picked image from device
					        selectedImage = data.getData();
					        filePathColumn = new String[] { MediaStore.Images.Media.DATA };
					        cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
					        // An item that the resolver answers without a file path leaves no media picked.
					        if (cursor == null) return;
					        cursor.moveToFirst();        
					        columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					        ImagePath = cursor.getString(columnIndex);
					        cursor.close();
					        if (ImagePath == null) { ImagePath = ""; return; }
					        // The file extension alone decides between a video thumbnail, an
					        // EXIF-aware decode and a plain decode. Thumbnail kind 1 is MINI_KIND.
					        if (ImagePath.endsWith("3gp") || ImagePath.endsWith("mp4")){
					        	ImageOrVideo = ThumbnailUtils.createVideoThumbnail(ImagePath, 1);
					        }else if (ImagePath.endsWith("jpg") || ImagePath.endsWith("jpeg")){
					        	try {
									// The default of 1 is the EXIF "normal" orientation, so JPEGs
									// without the tag are not rotated.
									int orientation = new ExifInterface(ImagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
									ImageOrVideo = decodeFile(new File(ImagePath),orientation);
								} catch (IOException e1) {
									ImageOrVideo = decodeFile(new File(ImagePath));
								}
							}else {
					        	ImageOrVideo = decodeFile(new File(ImagePath));
							}
					        }else{
					        	ImagePath=imageUri.getPath();
								if (ImagePath.endsWith("3gp") || ImagePath.endsWith("mp4")){
									ImageOrVideo = ThumbnailUtils.createVideoThumbnail(imageUri.getPath(), 1);
						        }else if (ImagePath.endsWith("jpg") || ImagePath.endsWith("jpeg")){
						        	try {
										int orientation = new ExifInterface(imageUri.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
										ImageOrVideo = decodeFile(new File(imageUri.getPath()),orientation);
									} catch (IOException e1) {
										ImageOrVideo = decodeFile(new File(imageUri.getPath()));
									}
								}else {
					        		ImageOrVideo = decodeFile(new File(imageUri.getPath()));
							}
					        }
				        }
			        }break;
			        // Code 1 comes from takeVideo and code 3 from a video pick. Either way the
			        // thumbnail comes from the file path of the returned Uri.
			        case 1:
			        case 3:{
			        	if (resultCode == RESULT_OK){

				        // Let's read picked video from device
				        selectedImage = data.getData();
				        filePathColumn = new String[] { MediaStore.Images.Media.DATA };
				        cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
				        if (cursor == null) return;
				        cursor.moveToFirst();        
				        columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				        ImagePath = cursor.getString(columnIndex);
				        cursor.close();
				        if (ImagePath == null) { ImagePath = ""; return; }
			        	ImageOrVideo = ThumbnailUtils.createVideoThumbnail(ImagePath, 1);
			        	}
			        }
			        default:
			        break;
			        }
					// The view updates are posted to handler. status picks the screen whose
					// widgets receive the new bitmap.
					handler.post(new Runnable() {
					public void run() {
						switch(requestCode){
				        case 0:
				        case 1:
				        case 2:
				        case 3:{
							if(status==2) {
								ImageView im = (ImageView)main.findViewById(R.id.AddPhoto);
								if(im !=null) {
									im.setImageBitmap(ImageOrVideo);
									
									// A result counts as video when it came from a video request
									// or its path ends in 3gp or mp4. Only then does the cover get
									// the video badge and IsVideo become true.
									if (resultCode == RESULT_OK && (requestCode==1 || requestCode==3 || ImagePath.endsWith("3gp") || ImagePath.endsWith("mp4"))){
										IsVideo=true;
										((ImageView)main.findViewById(R.id.CoverPhoto)).setBackgroundResource(R.drawable.video);
									}else
										((ImageView)main.findViewById(R.id.CoverPhoto)).setBackgroundDrawable(null);
									}
								}else if(status==22 || status==28) {

									ImageView im = (ImageView)main.findViewById(R.id.AddPhoto);
									if(im !=null) {
										im.setImageBitmap(ImageOrVideo);
										// Clears the previous chat media so the newly picked item
										// replaces it.
										if (resultCode == RESULT_OK) {
											My_chat_url="";
											My_chat_video="";
										}
										if (resultCode == RESULT_OK && (requestCode==1 || requestCode==3 || ImagePath.endsWith("3gp") || ImagePath.endsWith("mp4"))){
											IsVideo=true;
											((ImageView)main.findViewById(R.id.CoverPhoto)).setBackgroundResource(R.drawable.video);
										}else
											((ImageView)main.findViewById(R.id.CoverPhoto)).setBackgroundDrawable(null);
									
									}

								}else if(status==6 || status==9){

									
									// Only a successful result with a non-empty path starts an
									// upload and the moderation notice. A cancelled pick leaves
									// the screen untouched.
									if(ImagePath!=null && !ImagePath.equals("") && resultCode == RESULT_OK){
										AsyncXML.UploadPreview aza=new AsyncXML.UploadPreview();
										ThreadAzaPool.addUnBlockable(aza,new String[]{ImagePath});
										MyDialog d=new MyDialog();
										d.setTitle(main.getResources().getString(R.string.Alert));
										d.setMessage(main.getResources().getString(R.string.ModerateTitle));
										d.show();
									}
								}else if(status==29){

									
									if(ImagePath!=null && !ImagePath.equals("") && resultCode == RESULT_OK){
										AsyncXML.UploadPandoraPreview aza=new AsyncXML.UploadPandoraPreview();
										ThreadAzaPool.addUnBlockable(aza,new String[]{ImagePath});
										MyDialog d=new MyDialog();
										d.setTitle(main.getResources().getString(R.string.Alert));
										d.setMessage(main.getResources().getString(R.string.ModerateTitle));
										d.show();
									}
								}else {
									
									if (resultCode == RESULT_OK) {

										LinearLayout SendBar = (LinearLayout) main.findViewById(R.id.SendBar);
										ImageView Addimage = (ImageView) main.findViewById(R.id.Addimage);
										// These two views are present only on the screen this
										// branch updates. When either is missing, nothing is
										// shown.
										if (SendBar != null && Addimage != null) {

											final ImageView ProfileImage;
											final ImageView FakeDimension;
											final MyButton Remove; 

											ProfileImage = (ImageView) main.findViewById(R.id.ProfileImageAdded);
											FakeDimension = (ImageView) main.findViewById(R.id.FakeDimensionAdded);

											ProfileImage.setImageBitmap(ImageOrVideo);

											if (resultCode == RESULT_OK && (requestCode == 1 || requestCode == 3
													|| ImagePath.endsWith("3gp") || ImagePath.endsWith("mp4"))) {
												FakeDimension.setBackgroundResource(R.drawable.video);
											}

											Remove = (MyButton) main.findViewById(R.id.Remove);
											Remove.setOnClickListener(new View.OnClickListener() {
												public void onClick(View v) {
													
													ProfileImage.setImageBitmap(null);
													ProfileImage.setVisibility(View.GONE);
													FakeDimension.setVisibility(View.GONE);
													Remove.setVisibility(View.GONE);
													// Clearing the path and bitmap drops the attachment
													// as well as hiding it.
													ImagePath = "";
													ImageOrVideo = null;
													
												}
											});

											ProfileImage.setVisibility(View.VISIBLE);
											FakeDimension.setVisibility(View.VISIBLE);
											Remove.setVisibility(View.VISIBLE);

										}
									}
								}
								break;
				        	}
				        }
					}

				});
			 }
		 }


	protected Dialog onCreateDialog(int id,Bundle args){
		  // Every dialog id gets the same non-cancellable loading dialog.
		  ProgressDialog dialog = new ProgressDialog(main);
		  dialog.setCancelable(false);
		  dialog.setMessage(main.getResources().getString(R.string.Loading));
		  return dialog;
		}

	public Bitmap decodeFile(File f,int rotation){
	    Bitmap b = null;
	    try {
	        //Decode image size
	        BitmapFactory.Options o = new BitmapFactory.Options();
	        // This first pass reads only the dimensions, so no pixels are allocated.
	        o.inJustDecodeBounds = true;

	        FileInputStream in = new FileInputStream(f);
	        BitmapFactory.decodeStream(in, null, o);
	        in.close();

	        int width_tmp = o.outWidth, height_tmp = o.outHeight;
	        int scale = 1;

	        // Halves until either side would fall below 70. Example: 1000x800 goes to 500x400,
	        // 250x200 and 125x100, giving scale 8. Images under 140 px on a side keep scale 1.
	        while (true) {
	            if (width_tmp / 2 < 70 || height_tmp / 2 < 70)
	                break;
	            width_tmp /= 2;
	            height_tmp /= 2;
	            scale *= 2;
	        }

	        //decode with inSampleSize
	        BitmapFactory.Options o2 = new BitmapFactory.Options();
	        o2.inSampleSize = scale;
	        in = new FileInputStream(f);
	        b = BitmapFactory.decodeStream(in, null, o2);
	        in.close();
	        
	        
	  /* Create Matrix to re-create image */
	  Matrix matrix = new Matrix();

	  /* decode image rotation */
	if (rotation==3) {           /* 3: rotate 180 degree */
	   matrix.postRotate(180);
	  } else if (rotation==6) {     /* 6: rotate 90 degree */
	   matrix.postRotate(90);
	  } else if (rotation==8) {     /* 8: rotate 270 degree */
	   matrix.postRotate(270);
	  }
	  
	  try{
	  // If rotation throws, including when b is null because decoding failed, the unrotated b is
	  // returned.
	  b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
	  }catch(Throwable e){}
	  
	        
	        
	        
	    } catch (IOException e) {
	    	b = null;
	    }
	    return b;
	}
	
	public Bitmap decodeFile(File f){
        try {
            //Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;

            FileInputStream in = new FileInputStream(f);
            BitmapFactory.decodeStream(in, null, o);
            in.close();

            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            int scale = 1;

            // The same power-of-two reduction as the rotating overload, without the EXIF step.
            while (true) {
                if (width_tmp / 2 < 70 || height_tmp / 2 < 70)
                    break;
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }

            //decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            in = new FileInputStream(f);
            Bitmap b = BitmapFactory.decodeStream(in, null, o2);
            in.close();
            return b;
        } catch (IOException e) {
        }
        return null;
    }
	
	
	 protected void onSaveInstanceState (Bundle outState){
		  super.onSaveInstanceState(outState);
			UtilsAndroid.onSaveInstanceStateCallFB(outState);
		  outState.putInt ("Status", status);
		  outState.putBoolean ("Connected", Connected);
		  outState.putString ("friends_id", friends_id);
		  // Nothing is saved for an empty New_Back. Entries are stored in reverse: element i goes
		  // to slot size-i-1, so the last element lands at index 0. Each ChatUs array gets its own
		  // key suffixed with that slot. Friendname is not saved.
		  if (!New_Back.isEmpty()){
			  int Array_int[]=new int[New_Back.size()];
			  String Array_string[]=new String[New_Back.size()];
			  String Array_string2[]=new String[New_Back.size()];
			  for (int i=0;i<New_Back.size();i++){
				  BackEntry temp=New_Back.elementAt(i);
				  Array_int[New_Back.size()-i-1]=temp.num;
				  Array_string[New_Back.size()-i-1]=temp.Friend_id;
				  Array_string2[New_Back.size()-i-1]=temp.Friend_blog_id;
				  outState.putStringArray ("New_Back_StringChatUser"+(New_Back.size()-i-1), temp.ChatUs);
			  }
			  outState.putIntArray ("New_Back_int", Array_int);
			  outState.putStringArray ("New_Back_String", Array_string);
			  outState.putStringArray ("New_Back_String2", Array_string2);
		  }
	}

	

		public static void Play_video(String video){
			Intent tostart=new Intent(Intent.ACTION_VIEW);
		    tostart.setDataAndType(Uri.parse(video),"video/*");
			Brivarex_2.main.startActivity(tostart);}

public void Call_PreLogin(){
	New_Back.clear();
	MyButton Login;
	Login=(MyButton)main.findViewById(R.id.Login);

	CheckBox myCheckBox = (CheckBox)main.findViewById(R.id.RememberMe);
	myCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
			// Unchecking "remember me" overwrites the stored user and password with empty strings
			// but keeps the date values.
			if (!arg1) {
				savePreferencesData("", "", My_day, My_month,
						My_year);
			}
		}
	});

	

	Login.setOnClickListener(new View.OnClickListener() {
		public void onClick(View arg0) {
		    vibrate(50);
			
			
		    EditText u,p;
			u=(EditText)main.findViewById(R.id.UserName);
			p=(EditText)main.findViewById(R.id.PassWord);
			// Login starts only when both fields are non-empty. Otherwise the click does nothing
			// beyond the vibration.
			if (!u.getText().toString().equals("") && !p.getText().toString().equals("")){
				AsyncXML.Login l=new AsyncXML.Login();
				ThreadAzaPool.add(true,l, new String[]{u.getText().toString(),p.getText().toString()});
				MyDialog d=new MyDialog();
				d.setProgressDialog();
				d.show();
				
				InputMethodManager im = (InputMethodManager)main.getSystemService(Context.INPUT_METHOD_SERVICE);
				im.hideSoftInputFromWindow(u.getWindowToken(), 0);
				}}});
	
	MyButton Register;
	Register=(MyButton)main.findViewById(R.id.Register);
	Register.setOnClickListener(new View.OnClickListener()  {
		public void onClick(View arg0) {
			vibrate(50);
			call_class(1);
			
		}});
	
		
		MyEditText p=(MyEditText)main.findViewById(R.id.PassWord);
		Typeface typeFace=Typeface.createFromAsset(p.getContext().getAssets(),"impact_aza.ttf");
		p.setTypeface(typeFace);
		p.setText(Shared_pass);
		p.setTransformationMethod(new PasswordTransformationMethod());
		p.invalidate();
		
		MyEditText u=(MyEditText)main.findViewById(R.id.UserName);
		u.setText(Shared_user);
		u.setTypeface(typeFace);
		u.invalidate();
		
		MyTextView f=(MyTextView)main.findViewById(R.id.ForgotPassword);
		f.setMovementMethod(LinkMovementMethod.getInstance());
		Spannable spans = (Spannable) f.getText();
		ClickableSpan clickSpan = new ClickableSpan() {
		public void onClick(View arg0) {
			vibrate(50);
			String loc = main.getResources().getString(R.string.localization);
			String url ="https://m.app-host.example/forgot_pwd.jsp?localization="+loc;
			Intent i = new Intent(Intent.ACTION_VIEW);
		    i.setData(Uri.parse(url));
		    startActivity(i);
		}};
		spans.setSpan(clickSpan, 0, spans.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		
		ImageView FacebookLogin = (ImageView)main.findViewById(R.id.FacebookLogin);
		FacebookLogin.setOnClickListener(new View.OnClickListener()  {
			public void onClick(View v) {
				MyDialog d=new MyDialog();
				d.setProgressDialog();
				d.show();
				
				// start Facebook Login
				UtilsAndroid.onClickLoginFB();
				UtilsAndroid.setListenerFB(new UtilsAndroid.FBListener() {public void getUser(GraphUser user){
					String newname="";
					
					
					String name=user.getFirstName();
					// A missing gender or locale presets nothing.
					My_FB_GENDER=String.valueOf(user.asMap().get("gender"));
					My_FB_DATE=user.getBirthday();
					// Drops the first three characters of the locale, so a value like "en_US"
					// yields "US".
					String locale=(String) user.getProperty("locale");
					My_FB_COUNTRY=locale==null || locale.length()<3 ? "" : locale.substring(3);
					My_FB_ID=user.getId();
					
					
					String LastName=user.getLastName();
					
					// up to 8 letters of the first name, then up to 2 upper-cased letters of the last name
					for (int i = 0; i < Math.min(8,name.length()); i++){
						if ((name.charAt(i) >= 65 && name.charAt(i) <= 90) || (name.charAt(i) >= 97 && name.charAt(i) <= 122))
					    newname=newname+name.charAt(i);
					   }
					
					for (int i = 0; i < Math.min(2,LastName.length()); i++){
						if ((LastName.charAt(i) >= 65 && LastName.charAt(i) <= 90) || (LastName.charAt(i) >= 97 && LastName.charAt(i) <= 122))
							newname=newname+(LastName.charAt(i)+"").toUpperCase();
					   }
					
					String mail=(String) user.getProperty("email");
					RegisterName=newname.replaceAll("\\s+","");
					RegisterMail=mail;
					// A Facebook registration sends an empty password.
					RegisterPassword="";
					AsyncXML.RegisterFromFb aza=new AsyncXML.RegisterFromFb();
					ThreadAzaPool.add(true,aza, new String[]{});
				}
				});
				
				
				
				
			}});
		

		//TWITTER
		ImageView TwitterLogin = (ImageView)main.findViewById(R.id.TwitterLogin);
		// The button is hidden, yet its listener below is still attached.
		TwitterLogin.setVisibility(View.GONE);
		
		mSharedPreferences = getApplicationContext().getSharedPreferences("TwitterShared", MODE_PRIVATE);
		if (!isTwitterLoggedInAlready()) {
			Uri uri = this.getIntent().getData();
			// When the activity is reopened by the OAuth callback Uri and no login is stored, the
			// Twitter login finishes here.
			if (uri != null && uri.toString().startsWith(TWITTER_CALLBACK_URL)) {
				AsyncXML.TwLogin aza=new AsyncXML.TwLogin();
				aza.execute(new String[]{});
			}
		}

		TwitterLogin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if (!isTwitterLoggedInAlready()) {
					AsyncXML.TwConfigurationBuilder aza=new AsyncXML.TwConfigurationBuilder();
					aza.execute(new String[]{});

				} else {
					Toast.makeText(getApplicationContext(), "Already Logged into twitter", Toast.LENGTH_LONG).show();
				}
			}
		});
		
}
	
	/**
	 * Callback handed to MyDialog.setHugeText. Every use in this class has an empty body, so the
	 * dialog button starts no further action from here.
	 */
	abstract static class OnMyButtonClick {

		public OnMyButtonClick() {

		}

		public abstract void onClick();

	}

	/**
	 * Yields false when the key was never stored. The key spelling must match the one used when
	 * the flag is written.
	 */
	private boolean isTwitterLoggedInAlready() {
		return mSharedPreferences.getBoolean(PREF_KEY_TWITTER_LOGIN, false);
	}

	/**
	 * Each help button vibrates, then shows a dialog whose text and title come from string
	 * resources.
	 */
	public void Call_Help() {

		MyButton Shout = (MyButton) main.findViewById(R.id.Shout);
		Shout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				vibrate(50);
				MyDialog d = new MyDialog();

				String text = main.getResources().getString(
						R.string.ShoutHelpText);

				d.setHugeText(text, main.getResources().getString(
						R.string.ShoutOut), new OnMyButtonClick() {
					@Override
					public void onClick() {
					}
				}, main.getResources().getString(R.string.Ok));
				d.show();
			}
		});

		MyButton Profile = (MyButton) main.findViewById(R.id.Profile);
		Profile.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				vibrate(50);
				MyDialog d = new MyDialog();

				String text = main.getResources().getString(
						R.string.Help_profile);

				d.setHugeText(text, main.getResources().getString(
						R.string.ProfileHelp), new OnMyButtonClick() {
					@Override
					public void onClick() {
					}
				}, main.getResources().getString(R.string.Ok));
				d.show();
			}
		});

		MyButton Pandora = (MyButton) main.findViewById(R.id.Pandora);
		Pandora.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				vibrate(50);

				MyDialog d = new MyDialog();

				String text = main.getResources().getString(
						R.string.PandoraHelpText);

				d.setHugeText(text, main.getResources().getString(
						R.string.Pandora), new OnMyButtonClick() {
					@Override
					public void onClick() {
					}
				}, main.getResources().getString(R.string.Ok));
				d.show();
			}
		});

		MyButton Games = (MyButton) main.findViewById(R.id.Games);
		Games.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				vibrate(50);

				MyDialog d = new MyDialog();

				String text = main.getResources().getString(
						R.string.GameHelpText);

				d.setHugeText(text, main.getResources().getString(
						R.string.Games), new OnMyButtonClick() {
					@Override
					public void onClick() {
					}
				}, main.getResources().getString(R.string.Ok));
				d.show();
			}
		});

		MyButton Search = (MyButton) main.findViewById(R.id.Search);
		Search.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				vibrate(50);

				MyDialog d = new MyDialog();

				String text = main.getResources().getString(R.string.Help_search);

				d.setHugeText(text, main.getResources().getString(
						R.string.Search), new OnMyButtonClick() {
					@Override
					public void onClick() {
					}
				}, main.getResources().getString(R.string.Ok));
				d.show();
			}
		});

	}

	public void EditPassWord() {

		MyButton pass_request = (MyButton) main.findViewById(R.id.Confirm);
		pass_request.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				vibrate(50);

				MyEditText Actual_pass = (MyEditText) main
						.findViewById(R.id.EditTextOldPassword);
				MyEditText new_pass = (MyEditText) main
						.findViewById(R.id.EditTextNewPassword);
				MyEditText new_pass_confirm = (MyEditText) main
						.findViewById(R.id.EditConfirmTextPassword);

				// Nothing is sent unless all three fields are non-empty, and nothing is shown in
				// that case either. New and confirmation values are not compared here; all three
				// go to EditPassword as typed.
				if (!Actual_pass.getText().toString().equals("")
						&& !new_pass.getText().toString().equals("")
						&& !new_pass_confirm.getText().toString().equals("")) {

					String acp = Actual_pass.getText().toString();
					String nwp = new_pass.getText().toString();
					String cfp = new_pass_confirm.getText().toString();

					AsyncXML.EditPassword aza = new AsyncXML.EditPassword();

					ThreadAzaPool
							.addUnBlockable(aza, new String[] { acp, nwp, cfp });

				}

			}

		});
	}

	public void Call_Settings() {

		final ImageView ShoutOn = (ImageView) main.findViewById(R.id.ShoutOn);
		final ImageView ShoutOff = (ImageView) main
				.findViewById(R.id.ShoutOff);

		// Exactly one image of each pair is visible. A click flips the static flag, persists it,
		// then swaps the images, so the shown image always matches the saved flag.
		if (ShoutOut == true) {
			ShoutOff.setVisibility(View.GONE);
			ShoutOn.setVisibility(View.VISIBLE);
		} else {
			ShoutOn.setVisibility(View.GONE);
			ShoutOff.setVisibility(View.VISIBLE);
		}
		ShoutOn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ShoutOut = false;
				saveShout();
				ShoutOn.setVisibility(View.GONE);
				ShoutOff.setVisibility(View.VISIBLE);
			}
		});
		ShoutOff.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ShoutOut = true;
				saveShout();
				ShoutOff.setVisibility(View.GONE);
				ShoutOn.setVisibility(View.VISIBLE);
			}
		});

		final ImageView NotOn = (ImageView) main.findViewById(R.id.NotOn);
		final ImageView NotOff = (ImageView) main.findViewById(R.id.NotOff);
		NotOn.setVisibility(getNotificationsOn() ? View.VISIBLE : View.GONE);
		NotOff.setVisibility(getNotificationsOn() ? View.GONE : View.VISIBLE);

		// Unlike the other pairs, the flag is passed straight to saveNotificationsOn and no static
		// field is changed here.
		NotOn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				saveNotificationsOn(false);
				NotOn.setVisibility(View.GONE);
				NotOff.setVisibility(View.VISIBLE);
			}
		});
		NotOff.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				saveNotificationsOn(true);
				NotOff.setVisibility(View.GONE);
				NotOn.setVisibility(View.VISIBLE);
			}
		});
		final ImageView GPSOn = (ImageView) main.findViewById(R.id.GPSOn);
		final ImageView GPSOff = (ImageView) main.findViewById(R.id.GPSOff);

		if (LocalizeMe == true) {
			GPSOff.setVisibility(View.GONE);
			GPSOn.setVisibility(View.VISIBLE);
		} else {
			GPSOn.setVisibility(View.GONE);
			GPSOff.setVisibility(View.VISIBLE);
		}
		GPSOn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LocalizeMe = false;
				saveLocalize();
				GPSOn.setVisibility(View.GONE);
				GPSOff.setVisibility(View.VISIBLE);
			}
		});
		// Sets LocalizeMe and saves it even when neither provider is enabled, in which case no
		// location request is made. With a null Looper, each single update is delivered on the
		// looper of the calling thread, here the UI thread.
		GPSOff.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LocalizeMe = true;
				lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
					lm.requestSingleUpdate(LocationManager.GPS_PROVIDER,
							Brivarex_2.this, null);
				}
				if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
					lm.requestSingleUpdate(LocationManager.NETWORK_PROVIDER,
							Brivarex_2.this, null);
				}
				saveLocalize();
				GPSOff.setVisibility(View.GONE);
				GPSOn.setVisibility(View.VISIBLE);
			}
		});

		final ImageView publicblog = (ImageView) main.findViewById(R.id.SwitchImagePublic);
		final ImageView friendblog = (ImageView) main.findViewById(R.id.SwitchImageFriend);

		// Only the exact value "PUBLIC" shows the public image. The empty default, or any other
		// value, shows the friends image.
		if (My_blog_status.equals("PUBLIC")) {
			friendblog.setVisibility(View.GONE);
			publicblog.setVisibility(View.VISIBLE);
		} else {
			publicblog.setVisibility(View.GONE);
			friendblog.setVisibility(View.VISIBLE);
		}
		
		
		// The views and My_blog_status change at once, and the server request is only queued. The
		// two images thus act as a toggle: clicking the visible one switches to the other state.
		friendblog.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				publicblog.setVisibility(View.VISIBLE);
				friendblog.setVisibility(View.GONE);
				
				AsyncXML.ChangeBlogVisibility aza = new AsyncXML.ChangeBlogVisibility();
				ThreadAzaPool.addUnBlockable(aza, new String[] { "PUBLIC" });
				My_blog_status = "PUBLIC";
				
				}
		});
		
		
		publicblog.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				publicblog.setVisibility(View.GONE);
				friendblog.setVisibility(View.VISIBLE);
				
				AsyncXML.ChangeBlogVisibility aza = new AsyncXML.ChangeBlogVisibility();
				ThreadAzaPool.addUnBlockable(aza, new String[] { "FRIENDS" });
				My_blog_status = "FRIENDS";
			}
		});

		MyButton ButtonChangePassWord = (MyButton) main
				.findViewById(R.id.ButtonChangePassWord);
		ButtonChangePassWord.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				vibrate(50);

				call_class(35);

			}
		});

	}

	public void InviteFriends() {

		// Plain-text share intent; createChooser makes the user pick the target app every time.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(
				Intent.EXTRA_SUBJECT,
				main.getResources().getString(R.string.Invite_your_friend));
		intent.putExtra(Intent.EXTRA_TEXT, main.getResources().getString(R.string.Invite_subject));
		Brivarex_2.main.startActivity(Intent.createChooser(intent,
				Brivarex_2.main.getString(R.string.Invite)));

	}

	/**
	 * Yields null when the package lookup throws NameNotFoundException.
	 */
	public String getVersionName() {

		String s = null;

		try {
			PackageInfo pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);

			s = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return s;
	}

	public void Call_System() {

		MyButton Setting = (MyButton) main.findViewById(R.id.Settings);
		Setting.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				vibrate(50);

				call_class(33);
			}
		});

		MyButton Help = (MyButton) main.findViewById(R.id.Help);
		Help.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				vibrate(50);

				call_class(34);
			}
		});

		MyButton AboutUs = (MyButton) main.findViewById(R.id.AboutUs);
		AboutUs.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				vibrate(50);

				MyDialog d = new MyDialog();

				String text = main.getResources().getString(R.string.AboutUsText);
				// Every occurrence of the marker in the about text is replaced with the version
				// name.
				text = text.replace("**VERS**", getVersionName());

						d.setHugeText(text, main.getResources().getString(
								R.string.AboutUs), new OnMyButtonClick() {
							@Override
							public void onClick() {}
				}, main.getResources().getString(R.string.Ok));
				d.show();
			}
		});

		MyButton ContactUs = (MyButton) main.findViewById(R.id.ContactUs);
		ContactUs.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				vibrate(50);

				// EXTRA_EMAIL takes a String array of recipients, not a single string.
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.setType("text/html");
				emailIntent.putExtra(Intent.EXTRA_EMAIL,
						new String[] { "support@mail.example" });
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, main.getResources()
						.getString(R.string.NeedSupport));
				main.startActivity(Intent.createChooser(emailIntent,
						main.getResources().getString(R.string.ContactUs)));
			}
		});

		MyButton LogOut = (MyButton) main.findViewById(R.id.LogOut);
		LogOut.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				vibrate(50);

				// Logout is queued with add(true, ...), unlike the other requests here, which use
				// addUnBlockable.
				AsyncXML.Logout aza = new AsyncXML.Logout();

				ThreadAzaPool.add(true, aza, new String[] {});
			}
		});

	}
	
	
	
	
	public void FriendProfileSetData() {

		MyTextView TextName = (MyTextView) main.findViewById(R.id.TextName);
		TextName.setText(Friend_name);

		MyTextView TextAge = (MyTextView) main.findViewById(R.id.TextAge);
		// Age and sex share one view, on two lines.
		TextAge.setText(Friend_age + "\n" + Friend_sex);

		MyTextView TextBorn = (MyTextView) main.findViewById(R.id.TextBorn);
		TextBorn.setText(Friend_country_desc);

		MyTextView TextActualLocation = (MyTextView) main
				.findViewById(R.id.TextActualLocation);
		TextActualLocation.setText(Friend_country_dist);

		MyTextView TextSexualOrientation = (MyTextView) main
				.findViewById(R.id.TextSexualOrientation);
		MyTextView TextGenderID = (MyTextView) main
				.findViewById(R.id.TextGenderID);
		MyTextView TextEthnicity = (MyTextView) main
				.findViewById(R.id.TextEthnicity);
		MyTextView TextViewLookingFor = (MyTextView) main
				.findViewById(R.id.TextViewLookingFor);
		TextViewLookingFor.setText(Friend_desc);

		String relation = "";

		// Relationship codes map to localized labels. The no-answer code and any unrecognised code
		// both give an empty string.
		if (Friend_Relationship.equals("cx-profile-dating-0-noanswer")) {
			relation = "";
		} else if (Friend_Relationship.equals("cx-profile-dating-1-single")) {
			relation = main.getResources().getString(R.string.Single);
		} else if (Friend_Relationship.equals("cx-profile-dating-2-married")) {
			relation = main.getResources().getString(R.string.Married);
		} else if (Friend_Relationship.equals("cx-profile-dating-3-divorced")) {
			relation = main.getResources().getString(R.string.Divorced);
		} else if (Friend_Relationship.equals("cx-profile-dating-4-widowed")) {
			relation = main.getResources().getString(R.string.Widowed);
		} else if (Friend_Relationship.equals("cx-profile-dating-5-partnered")) {
			relation = main.getResources().getString(R.string.Partnered);
		}

		// Friend_LookingFor holds an orientation code and ends up in TextSexualOrientation.
		// TextViewLookingFor shows Friend_desc instead.
		String lookingfor = "";

		if (Friend_LookingFor.equals("cx-profile-dating-0-none")) {
			lookingfor = "";
		} else if (Friend_LookingFor.equals("cx-profile-dating-3-gay")) {
			lookingfor = main.getResources().getString(R.string.Gay);
		} else if (Friend_LookingFor.equals("cx-profile-dating-1-strt")) {
			lookingfor = main.getResources().getString(R.string.Straight);
		} else if (Friend_LookingFor.equals("cx-profile-dating-4-les")) {
			lookingfor = main.getResources().getString(R.string.Lesbian);
		} else if (Friend_LookingFor.equals("cx-profile-dating-2-bi")) {
			lookingfor = main.getResources().getString(R.string.Bisex);
		}

		String genderid = "";

		if (Friend_GenderID.equals("cx-profile-dating-0-genidnone")) {
			genderid = "";
		} else if (Friend_GenderID.equals("cx-profile-dating-1-cross")) {
			genderid = main.getResources().getString(R.string.Crossdresser);
		} else if (Friend_GenderID.equals("cx-profile-dating-2-transgender")) {
			genderid = main.getResources().getString(R.string.Transgender);
		} else if (Friend_GenderID.equals("cx-profile-dating-3-transexual")) {
			genderid = main.getResources().getString(R.string.Transexual);
		}

		String ethnicity = "";

		if (Friend_Ethnicity.equals("cx-profile-dating-0-ethnicitynone")) {
			ethnicity = "";
		} else if (Friend_Ethnicity.equals("cx-profile-dating-1-asian")) {
			ethnicity = main.getResources().getString(R.string.Asian);
		} else if (Friend_Ethnicity.equals("cx-profile-dating-2-black")) {
			ethnicity = main.getResources().getString(R.string.Black);
		} else if (Friend_Ethnicity.equals("cx-profile-dating-3-latin")) {
			ethnicity = main.getResources().getString(R.string.Latin);
		} else if (Friend_Ethnicity.equals("cx-profile-dating-4-middleeastern")) {
			ethnicity = main.getResources().getString(R.string.MiddleEastern);
		} else if (Friend_Ethnicity.equals("cx-profile-dating-5-mixed")) {
			ethnicity = main.getResources().getString(R.string.Mixed);
		} else if (Friend_Ethnicity.equals("cx-profile-dating-6-nativeamerican")) {
			ethnicity = main.getResources().getString(R.string.NativeAmerican);
		} else if (Friend_Ethnicity.equals("cx-profile-dating-7-southasian")) {
			ethnicity = main.getResources().getString(R.string.SouthAsian);
		} else if (Friend_Ethnicity.equals("cx-profile-dating-8-white")) {
			ethnicity = main.getResources().getString(R.string.White);
		} else if (Friend_Ethnicity.equals("cx-profile-dating-9-brasil")) {
			ethnicity = main.getResources().getString(R.string.Brazilian);
		} else if (Friend_Ethnicity.equals("cx-profile-dating-10-other")) {
			ethnicity = main.getResources().getString(R.string.Other);
		}

		// An empty mapping hides the row rather than showing blank text.
		if (ethnicity.equals(""))
			TextEthnicity.setVisibility(View.GONE);
		else
			TextEthnicity.setText(ethnicity);

		if (genderid.equals(""))
			TextGenderID.setVisibility(View.GONE);
		else
			TextGenderID.setText(genderid);

		// The row is hidden only when both parts are empty. When just one is set, the text keeps
		// the separator: relation "Single" with lookingfor "" gives "Single\n".
		if (relation.equals("") && lookingfor.equals(""))
			TextSexualOrientation.setVisibility(View.GONE);
		else
			TextSexualOrientation
					.setText(relation + "\n" + lookingfor);

	}
	
	
	/**
	 * Handles slide photos from gallery for user
	 */
	public void Call_His_Gallery() {
		
		ImageView FriendButton = (ImageView) main.findViewById(R.id.FriendButton);
				
		FriendButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				switch(arg1.getAction()){
				case MotionEvent.ACTION_DOWN:
					arg0.setVisibility(View.INVISIBLE);
					main.findViewById(R.id.FriendButtonPress).setVisibility(View.VISIBLE);
					break ;
				case MotionEvent.ACTION_UP:
					arg0.setVisibility(View.VISIBLE);
					main.findViewById(R.id.FriendButtonPress).setVisibility(View.INVISIBLE);
					break ;
				}
				// Returning false lets the event continue, so the click listener on the same view
				// still fires; this listener only swaps the normal and pressed images.
				return false;
			}
		});
		
			
		FriendButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				vibrate(50);
				// The current friend is saved before navigating, so the later screen can still
				// reach it.
				OldFriendsID = FriendsID;	
				OldFriend_name = Friend_name;
				call_class(36);
			}
		});
				
		
		MyTextView name = (MyTextView) main.findViewById(R.id.SearchTitle);
		name.setText("Pandora: "+Friend_name);
	
		
		SlidingPanel sp = ((SlidingPanel) main.findViewById(R.id.panel));
		
		LinearLayout Diary = (LinearLayout) main.findViewById(R.id.DiaryLayout);
		Diary.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				vibrate(50);
				OldFriendsID = FriendsID;	
				OldFriend_name = Friend_name;
				call_class(14);		
			}			
		});	
		
		LinearLayout Chat = (LinearLayout) main.findViewById(R.id.ChatLayout);
		Chat.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				vibrate(50);	
				OldFriendsID = FriendsID;	
				OldFriend_name = Friend_name;
				call_class(17);	
				
			}			
		});	
		
		FriendProfileSetData();
			
		LinearLayout Profile = (LinearLayout) main.findViewById(R.id.ProfileLayout);
		Profile.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				vibrate(50);
				sp.toggle();
				
			}			
		});	
		
		ImageView Add = (ImageView) main.findViewById(R.id.Add);
		Add.setVisibility(View.GONE);
		
		
		ImageView Remove = (ImageView) main.findViewById(R.id.Remove);
		Remove.setVisibility(View.VISIBLE);
		LinearLayout FriendLayout = (LinearLayout) main.findViewById(R.id.FriendLayout);
		FriendLayout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				vibrate(50);

				 AsyncXML.RemovePandoraFriend aza = new  AsyncXML.RemovePandoraFriend();		
					ThreadAzaPool.addUnBlockable(aza, new String[]{FriendsID});
				
					// The progress dialog stays up while the removal job runs and the screen
					// changes.
					MyDialog d = new Brivarex_2.MyDialog();
					d.setProgressDialog();
					d.show();	
					
					// When an earlier state exists, the friend fields and both back flags are set
					// before Back_option runs, so it sees the restored friend; with no earlier
					// state, call_class(5) is used instead.
					BackEntry id = Last_back();
					if(id!=null){	
						Called_by_back =true;
						FriendsID=id.Friend_id;
						Friend_blog_id=id.Friend_blog_id;		
						Friend_name = id.Friendname;
						its_back = true;
						ChatUser = id.ChatUs;		
						Axml.Back_option(id.num);					
					}else{
						call_class(5);
					}			
			}
			
		});
		
		
		ImageView BlockIm = (ImageView) main.findViewById(R.id.Block);
		final ImageView UnBlock = (ImageView) main.findViewById(R.id.UnBlock);
		
		LinearLayout BlockLayout = (LinearLayout) main.findViewById(R.id.BlockLayout);
		BlockLayout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				vibrate(50);	
				
				// Only the exact string "true" counts as blocked; an empty or any other value
				// takes the block branch. The icons flip at once, without waiting for the queued
				// request.
				if(Friend_is_blocked.equals("true")){
					AsyncXML.DontBlock aza = new AsyncXML.DontBlock();		
					ThreadAzaPool.addUnBlockable(aza, new String[]{FriendsID});
					
					UnBlock.setVisibility(View.GONE);
					BlockIm.setVisibility(View.VISIBLE);
					Friend_is_blocked="false";
				}else{
					
					AsyncXML.Block aza = new AsyncXML.Block();		
					ThreadAzaPool.addUnBlockable(aza, new String[]{FriendsID});

					UnBlock.setVisibility(View.VISIBLE);
					BlockIm.setVisibility(View.GONE);
					Friend_is_blocked="true";
				}
			}			
		});	
		
		// The first icon state mirrors Friend_is_blocked, matching the choice the click handler
		// will make.
		if(Friend_is_blocked.equals("true")){
			UnBlock.setVisibility(View.VISIBLE);
			BlockIm.setVisibility(View.GONE);
		}else{
			UnBlock.setVisibility(View.GONE);
			BlockIm.setVisibility(View.VISIBLE);
		}
		ImageView Pandora = (ImageView) main.findViewById(R.id.Pandora);	
		ImageView ToGallery = (ImageView) main.findViewById(R.id.ToGallery);
		ToGallery.setVisibility(View.VISIBLE);
		Pandora.setVisibility(View.GONE);
		LinearLayout Gallery = (LinearLayout) main.findViewById(R.id.GalleryLayout);	
		Gallery.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				vibrate(50);	
				// The image list is emptied before the new profile load fills it.
				Original_image.clear();
				
				MyDialog d = new MyDialog();
				d.setProgressDialog();
				d.show();
		
				// Cleared before the profile job is queued, so the flag does not carry over from
				// an earlier stop.
				StopAzaThread=false;				
				AsyncXML.OpenProfileFriends aza = new  AsyncXML.OpenProfileFriends();
				aza.isPandora = false;
				ThreadAzaPool.add(true,aza, new String[]{});	
				
			}			
		});	
		
		// The gallery refresh runs after 100 ms. The text switch is first posted after 6 s, and
		// only while timeSwitcher is false.
		handler.postDelayed(Brivarex_2.UpdateGallery, 100); 
		if(!timeSwitcher){	
			handler.postDelayed(Brivarex_2.SwitchTextProfile, 6000L);
		}		
	}
	
	
	/**
	 * Handles slide photos from gallery for owner
	 */
	public void Call_Gallery(){
			
		ImageView share = (ImageView) main.findViewById(R.id.Share);
		// The share view may not exist in this layout, so it is only hidden when found.
		if(share!=null){
			share.setVisibility(View.GONE);
			share.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					vibrate(50);	
				}
			});		
		}
			
			LinearLayout Add = (LinearLayout) main.findViewById(R.id.AddImageLayout);
			Add.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					vibrate(50);	

					final MyDialog d = new MyDialog();
					d.setTitle(main.getResources().getString(R.string.Choose_photo_video));
					LayoutInflater inflater = main.getLayoutInflater();
					if(AsyncXML.Debug){
						  System.out.println("Call layout 2130903082");				 
					  }
					View view = inflater.inflate(R.layout.layout_share, null);
					final ImageView tph = (ImageView) view.findViewById(R.id.TakePhoto);
					final ImageView  tvi = (ImageView) view.findViewById(R.id.TakeVideo);
					final ImageView gph = (ImageView) view.findViewById(R.id.AddPhoto);
					final ImageView gvi = (ImageView) view.findViewById(R.id.AddVideo);	
					
					tph.setOnClickListener(new View.OnClickListener(){
						public void onClick(View v){
							vibrate(50);	
							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							// The capture is written to a fixed file, so each new photo replaces
							// Pic.jpg. The URI is kept in a static field because when EXTRA_OUTPUT
							// is set, the camera writes to that file rather than returning the
							// image in the result.
							File photo = new File(Environment.getExternalStorageDirectory(), "Pic.jpg");
							intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
							imageUri = Uri.fromFile(photo);
							// Request codes 0 to 3 tell photo capture, video capture, image pick
							// and video pick apart when the result arrives.
							main .startActivityForResult(intent, 0);
							d.cancel();
						}
					});
					tvi.setOnClickListener(new View.OnClickListener(){
						public void onClick(View v){
							vibrate(50);	
							// A quality extra of 0 asks the camera for low-quality video.
							Intent cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY,0);
							main.startActivityForResult(cameraIntent, 1);
							d.cancel();
						}
					});
					
					gph.setOnClickListener(new View.OnClickListener(){
						public void onClick(View v){
							vibrate(50);	
							
							// Picks from the images table on shared (external) storage.
							Intent i = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			            	
							main .startActivityForResult(i,2);
							d.cancel();
						}
					});
					gvi.setOnClickListener(new View.OnClickListener(){
						public void onClick(View v){
							vibrate(50);	
							
							Intent i = new Intent(Intent.ACTION_PICK, null);
			        		i.setType("video/*");
			        		main .startActivityForResult(i, 3);
							d.cancel();
						}
					});						
					d.setView (view);
					d.show();
					
					
				}			
			});	
			LinearLayout Remove = (LinearLayout) main.findViewById(R.id.RemoveImageLayout);
			Remove.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					vibrate(50);	
					// The id sent is the one at the pager's current page, so ids must stay in the
					// same order as the pages; an empty list or a missing pager sends nothing.
					if(!Original_image.isEmpty()){
						ViewPager mPager = (ViewPager) findViewById(R.id.GalleryView);
											
						 if(mPager!=null){
							 AsyncXML.DeleteImage aza = new  AsyncXML.DeleteImage();		
							 ThreadAzaPool.addUnBlockable(aza, new String[]{ids.elementAt(mPager.getCurrentItem())});
						}
					}
				}			
			});	
		
			// GalleryLayout is reused, and its meaning here is navigation rather than loading the
			// friend's gallery.
			LinearLayout ToPandora = (LinearLayout) main.findViewById(R.id.GalleryLayout);
			ToPandora.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					vibrate(50);						
					call_class(29);
				}			
			});	

			// Same scheduling as the friend screen: refresh after 100 ms, with the text switch
			// starting only when timeSwitcher is false.
			handler.postDelayed(UpdateGallery, 100); 
			if(!timeSwitcher){	
				handler.postDelayed(SwitchTextGallery, 6000L);
			}					
	}
	
	
	/**
	 * Handles click on friends and delete button on bottom
	 */
	public void Call_MyPandoraGallery() {
		
		
		ImageView PandoraFriends = (ImageView) main.findViewById(R.id.PandoraFriends);
		
		PandoraFriends.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				switch(arg1.getAction()){
				case MotionEvent.ACTION_DOWN:
					arg0.setVisibility(View.INVISIBLE);
					main.findViewById(R.id.PandoraFriendsPress).setVisibility(View.VISIBLE);
					break ;
				case MotionEvent.ACTION_UP:
					arg0.setVisibility(View.VISIBLE);
					main.findViewById(R.id.PandoraFriendsPress).setVisibility(View.INVISIBLE);
					break ;
				}
				// Returning false keeps the click listener working; this only swaps the pressed
				// image in and out.
				return false;
			}
		});
		
		PandoraFriends.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				vibrate(50);			
				call_class(30);
			}			
		});	
		
		final ImageView share = (ImageView) main.findViewById(R.id.Share);	
		share.setVisibility(View.GONE);
		
		LinearLayout Add = (LinearLayout) main.findViewById(R.id.AddImageLayout);
		Add.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				vibrate(50);	

				final MyDialog d = new MyDialog();
				d.setTitle(main.getResources().getString(R.string.Choose_photo_video));
				LayoutInflater inflater = main.getLayoutInflater();
				if(AsyncXML.Debug){
					  System.out.println("Call layout 2130903082");				 
				  }
				View view = inflater.inflate(R.layout.layout_share, null);
				final ImageView tph = (ImageView) view.findViewById(R.id.TakePhoto);
				final ImageView  tvi = (ImageView) view.findViewById(R.id.TakeVideo);
				final ImageView gph = (ImageView) view.findViewById(R.id.AddPhoto);
				final ImageView gvi = (ImageView) view.findViewById(R.id.AddVideo);	
				
				tph.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v){
						vibrate(50);	
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						File photo = new File(Environment.getExternalStorageDirectory(), "Pic.jpg");
						intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
						imageUri = Uri.fromFile(photo);
						main .startActivityForResult(intent, 0);
						d.cancel();
					}
				});
				tvi.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v){
						vibrate(50);	
						Intent cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY,0);
						main.startActivityForResult(cameraIntent, 1);
						d.cancel();
					}
				});
				
				gph.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v){
						vibrate(50);	
						
						Intent i = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		            	
						main .startActivityForResult(i,2);
						d.cancel();
					}
				});
				gvi.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v){
						vibrate(50);	
						
						Intent i = new Intent(Intent.ACTION_PICK, null);
		        		i.setType("video/*");
		        		main .startActivityForResult(i, 3);
						d.cancel();
					}
				});						
				d.setView (view);
				d.show();
				
				
			}			
		});	
		
		LinearLayout Remove = (LinearLayout) main.findViewById(R.id.RemoveImageLayout);
		Remove.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				vibrate(50);	
				// Same rule as the owner gallery: ids is indexed by the current pager page, and
				// nothing is sent when the list is empty or the pager is absent.
				if(!Original_image.isEmpty()){
					ViewPager mPager = (ViewPager) findViewById(R.id.GalleryView);
										
					 if(mPager!=null){
						 AsyncXML.DeletePandoraImage aza = new  AsyncXML.DeletePandoraImage();		
						 ThreadAzaPool.addUnBlockable(aza, new String[]{ids.elementAt(mPager.getCurrentItem())});
					}
				}
			}			
		});	
	
		LinearLayout BackToGallery = (LinearLayout) main.findViewById(R.id.GalleryLayout);
		BackToGallery.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				vibrate(50);						
				call_class(9);
			}			
		});	
		if(!timeSwitcher){	
			handler.postDelayed(SwitchTextGallery, 6000L);
		}

		handler.postDelayed(UpdateGallery, 100);
		
	}
	
	/**
	 * Callback for list dialogs. position is the index of the chosen entry in the list given to
	 * setList.
	 */
	abstract static class OnCustomDialogItemPicker {

		public OnCustomDialogItemPicker() {
        }
		
		public abstract void onItemClick(int position, Object m);
	}
	
	/**
	 * Binds the profile panel's views to the static My_* values and wires their listeners. It must
	 * run after a layout holding these ids is set, or the casts get null views. Modified is reset
	 * first so that only edits made after this call cause a save.
	 */
	public void Call_Profile(){

		Modified = false;
		
		final MyEditText  TextName = ((MyEditText) main.findViewById(R.id.TextName) );
		TextName.setHint(My_name);
		MyTextView  TextAge = ((MyTextView) main.findViewById(R.id.TextAge) );
		TextAge.setText(My_age);
		final MyTextView  TextBorn = ((MyTextView) main.findViewById(R.id.TextBorn) );
		TextBorn.setText(My_country);
		EditText e = ((EditText) main.findViewById(R.id.EditTextLookingFor));
		e.setHint(My_desc);
		
		final SlidingPanel sp = ((SlidingPanel)main.findViewById(R.id.panel));
		Button ButtonBack = (Button)main.findViewById(R.id.ButtonBack);
		// This button is not present in every layout, so it is checked for null.
		if (ButtonBack!=null) {
			ButtonBack.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Brivarex_2.vibrate(50);
					// Any typed name counts as a change, even if nothing else was touched.
					if (!TextName.getText().toString().equals("")) {
						Modified = true;
					}
					// Saves only when the panel is open and something changed. Otherwise this
					// button acts as back navigation.
					if (sp.isOpen && Modified) {

						EditText e = ((EditText) main.findViewById(R.id.EditTextLookingFor));
						AsyncXML.EditProfile aza = new AsyncXML.EditProfile();
						// Zero-pads day and month for the request, so 7 becomes "07" and 12 stays
						// "12".
						String day_str = ""+My_day;
						String month_str = ""+My_month;
						if (My_day<10) {
							day_str = "0"+My_day;
						}
						if (My_month<10) {
							month_str = "0"+My_month;
						}
						
						String name = TextName.getText().toString();
						if (name.equals("")) {
							name = My_name;
						}
						
						// Argument order is gender, day, month, year, description, name. Empty
						// fields fall back to the stored My_desc and My_name. Gender is "FEMALE"
						// whenever male is false.
						ThreadAzaPool.addUnBlockable(aza, new String[]{male ? "MALE" : "FEMALE" ,day_str,month_str,""+My_year,(!e.getText().toString().equals("")) ? e.getText().toString() : My_desc,name});
						 sp.toggle();
					}
					else {
						// A null result means there is no screen to return to.
						BackEntry id = Last_back();
						if(id!=null){
							// The friend fields are restored before Back_option, so the screen it
							// rebuilds sees the snapshot's values.
							Called_by_back = true;
							FriendsID = id.Friend_id;
							Friend_blog_id = id.Friend_blog_id;
							Friend_name = id.Friendname;
							its_back = true;
							// Takes the snapshot's array itself, not a copy.
							ChatUser  = id.ChatUs;
							Axml.Back_option(id.num);
						}
						else {
							// no previous screen: go to the search screen
							call_class(5);
						}
					}
					}
				});
		}
		
		MyTextView name = ((MyTextView) main.findViewById(R.id.SearchTitle) );
		name.setText(My_name+",\n"+My_age);
		MyButton ButtonOpenProfile = ((MyButton) main.findViewById(R.id.ButtonOpenProfile) );
		ButtonOpenProfile.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Brivarex_2.vibrate(50);
				if (!TextName.getText().toString().equals("")) {
					Modified = true;
				}
				if (sp.isOpen && Modified) {

					EditText e = ((EditText) main.findViewById(R.id.EditTextLookingFor));
					AsyncXML.EditProfile aza = new AsyncXML.EditProfile();
					String name = TextName.getText().toString();
					String day_str = ""+My_day;
					String month_str = ""+My_month;
					if (My_day<10) {
						day_str = "0"+My_day;
					}
					if (My_month<10) {
						month_str = "0"+My_month;
					}
					
					if (name.equals("")) {
						name = My_name;
					}
					ThreadAzaPool.addUnBlockable(aza, new String[]{male ? "MALE" : "FEMALE" ,day_str,month_str,""+My_year,(!e.getText().toString().equals("")) ? e.getText().toString() : My_desc,name});
				}
					 // Unlike the back button, this one toggles the panel whether or not a save
					 // was queued.
					 sp.toggle();
				}
			});
		ImageView AddPhoto = ((ImageView) main.findViewById(R.id.AddPhoto) );
		AddPhoto.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Brivarex_2.vibrate(50);
				
				final MyDialog d = new MyDialog();	
				
				d.setTitle(main.getResources().getString(R.string.Choose_photo_video));
				 LayoutInflater inflater = main.getLayoutInflater();
				 if (AsyncXML.Debug){
					 System.out.println("Call layout "+R.layout.layout_share);
				 }
				 View view = inflater.inflate(R.layout.layout_share, null);
				 ImageView tph = (ImageView)view.findViewById(R.id.TakePhoto);
				 ImageView tvi = (ImageView)view.findViewById(R.id.TakeVideo);
				 ImageView gph = (ImageView)view.findViewById(R.id.AddPhoto);
				 ImageView gvi = (ImageView)view.findViewById(R.id.AddVideo);
			     tph.setOnClickListener(new OnClickListener()
			     {

						@Override
						public void onClick(View v) {
							Brivarex_2.vibrate(50);
							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			    	            // the camera writes the photo to this file; imageUri keeps it for the result
			    	            File photo = new File(Environment.getExternalStorageDirectory(),  "Pic.jpg");
			    	             intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
			    	             imageUri = Uri.fromFile(photo);
			    	            // Request codes 0 to 3 (photo, video, picked photo, picked video)
			    	            // let the result handler tell the four sources apart.
			    	            main.startActivityForResult(intent, 0);
			    	            d.cancel();		       
							
						}});
			     tvi.setOnClickListener(new OnClickListener()
			     {

						@Override
						public void onClick(View v) {
							Brivarex_2.vibrate(50);
		       Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_VIDEO_CAPTURE);
		       // Quality 0 asks the camera for low-quality video.
		       cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
		       main.startActivityForResult(cameraIntent, 1);
		       d.cancel();		       
					}});
			     gph.setOnClickListener(new OnClickListener()
			     {

						@Override
						public void onClick(View v) {
							Brivarex_2.vibrate(50);
							// Picks from the images on shared (external) storage.
							Intent i = new Intent(Intent.ACTION_PICK,
			                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			                
			                main.startActivityForResult(i, 2);							
			                d.cancel();
						}
					});
			     gvi.setOnClickListener(new OnClickListener()
			     {

						@Override
						public void onClick(View v) {
							Brivarex_2.vibrate(50);
						       Intent i = new Intent(Intent.ACTION_PICK,null);
						       i.setType("video/*");
				                main.startActivityForResult(i, 3);
				                d.cancel();
						}
					});

				d.setView(view);
				
				d.show();
				
			}
		});
		
		final ImageView OrientationArrow = ((ImageView) main.findViewById(R.id.OrientationArrow) );
		final ImageView Fema =  ((ImageView) main.findViewById(R.id.GenderFemale) );
		final ImageView Male =  ((ImageView) main.findViewById(R.id.GenderMale) );
		// The stored sex may arrive in any of three languages, so all three constants are
		// accepted.
		if (My_sex.equals(Axml.xMALE_EN) || My_sex.equals(Axml.xMALE_ES) || My_sex.equals(Axml.xMALE_BR) ) {
			Male.setImageResource(R.drawable.gender_button_male) ; 
    		Fema.setImageResource(R.drawable.gender_button_female_empty);
    		female = false;
            male = true;
            if (Search_LookingFor.equals("cx-profile-dating-1-strt")) {

       			OrientationArrow.setImageResource(R.drawable.sexorient_arrow_up);
       			Search_LookingFor = "cx-profile-dating-1-strt";
       		}
		}
		else if (My_sex.equals(Axml.xFEMALE_EN) || My_sex.equals(Axml.xFEMALE_ES) || My_sex.equals(Axml.xFEMALE_BR) ) {
    		Male.setImageResource(R.drawable.gender_button_male_empty);
    		Fema.setImageResource(R.drawable.gender_button_female);
    		female = true;
            male = false;
    		if (Search_LookingFor.equals("cx-profile-dating-1-strt")) {
    			OrientationArrow.setImageResource(R.drawable.sexorient_arrow_up);
    			Search_LookingFor = "cx-profile-dating-1-strt";
    		}
		}
		else 
        {
            female = false;
            male = false;
        }

		// An unknown value leaves the arrow as the layout or the block above set it.
		if (My_LookingFor.equals("cx-profile-dating-1-strt"))
		{

			OrientationArrow.setImageResource(R.drawable.sexorient_arrow_up);
		}
		else if (My_LookingFor.equals("cx-profile-dating-3-gay"))
		{

			OrientationArrow.setImageResource(R.drawable.sexorient_arrow_left);
		}
		else if (My_LookingFor.equals("cx-profile-dating-1-strt"))
		{

			OrientationArrow.setImageResource(R.drawable.sexorient_arrow_up);
		}
		else if (My_LookingFor.equals("cx-profile-dating-4-les"))
		{

			OrientationArrow.setImageResource(R.drawable.sexorient_arrow_right);
		}
		else if (My_LookingFor.equals("cx-profile-dating-1-strt"))
		{

			OrientationArrow.setImageResource(R.drawable.sexorient_arrow_up);
		}
		else if (My_LookingFor.equals("cx-profile-dating-2-bi"))
		{

			OrientationArrow.setImageResource(R.drawable.sexorient_arrow_down);
		}
		// picks the orientation from the angle of the touch around the centre of the colour wheel
		android.view.View.OnTouchListener orintatiotouch  = new View.OnTouchListener()
		{

			int radius = -1;

			@Override
			public boolean onTouch(View v, final MotionEvent event)
			{
				boolean flag = true;
				Modified = true;
				int i = Math.round(event.getX());
				int j = Math.round(event.getY());
				if (radius == -1)
					radius = main.getResources().getDrawable(R.drawable.sexorient).getIntrinsicHeight()>>1;
				// 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE. DOWN is consumed so the
				// later MOVE and UP events arrive, and the arrow follows the finger. Any other
				// action returns false and is not consumed, though Modified is already set.
				switch (event.getAction())
				{
				case 0: 
					break;
				case 1: 
					// Offsets from the wheel centre. x and y are measured from the view's
					// top-left, so both are positive when the touch is left of or above the
					// centre.
					i = radius - i;
					j = radius - j;
					// Integer arithmetic throughout. Shift binds looser than * and /, so this is
					// ((atan(i,j)*180/314)*100) >> 10, a divide by 1024 at the end. For example,
					// atan giving 1024 yields 184320/314 = 587, times 100 = 58700, >>10 = 57.
					// Values in the gaps 30-60, 120-150, 210-240 and 300-330, exactly 330, or
					// below 0 match no sector and leave the choice unchanged.
					int deegre  = atan(i,j)*180/(314)*100>>10;
					if ((deegre >= 0 && deegre < 30)||deegre >330)
                    {
						OrientationArrow.setImageResource(R.drawable.sexorient_arrow_left);
                        My_LookingFor = "cx-profile-dating-3-gay";
                        Male.setImageResource(R.drawable.gender_button_male) ; 
                		Fema.setImageResource(R.drawable.gender_button_female_empty);
                		female = false;
                        male = true;
                    }
                    else if (deegre >= 60 && deegre < 120)
                    {
						OrientationArrow.setImageResource(R.drawable.sexorient_arrow_up);
                        My_LookingFor = "cx-profile-dating-1-strt";
                    }
                    else if (deegre >= 150 && deegre < 210)
                    {
						OrientationArrow.setImageResource(R.drawable.sexorient_arrow_right);
                        My_LookingFor = "cx-profile-dating-4-les";
                        Male.setImageResource(R.drawable.gender_button_male_empty);
                		Fema.setImageResource(R.drawable.gender_button_female);
                		female = true;
                        male = false;
                    }
                    else if (deegre >= 240 && deegre < 300)
                    {
						OrientationArrow.setImageResource(R.drawable.sexorient_arrow_down);
                        My_LookingFor = "cx-profile-dating-2-bi";
                    }
					break;
				case 2: 
					i = radius - i;
					j = radius - j;
					deegre = atan(i,j) * 180/(314)*100>>10;
					
					if ((deegre >= 0 && deegre < 30)||deegre >330)
                    {

						OrientationArrow.setImageResource(R.drawable.sexorient_arrow_left);
                        My_LookingFor = "cx-profile-dating-3-gay";
                        Male.setImageResource(R.drawable.gender_button_male) ; 
                		Fema.setImageResource(R.drawable.gender_button_female_empty);
                		female = false;
                        male = true;
                    }
                    else if (deegre >= 60 && deegre < 120)
                    {

						OrientationArrow.setImageResource(R.drawable.sexorient_arrow_up);
                        My_LookingFor = "cx-profile-dating-1-strt";
                    }
                    else if (deegre >= 150 && deegre < 210)
                    {

						OrientationArrow.setImageResource(R.drawable.sexorient_arrow_right);
                        My_LookingFor = "cx-profile-dating-4-les";
                        Male.setImageResource(R.drawable.gender_button_male_empty);
                		Fema.setImageResource(R.drawable.gender_button_female);
                		female = true;
                        male = false;
                    }
                    else if (deegre >= 240 && deegre < 300)
                    {

						OrientationArrow.setImageResource(R.drawable.sexorient_arrow_down);
                        My_LookingFor = "cx-profile-dating-2-bi";
                    }
					break;
				default:
					flag = false;
					break;
				}
				
				return flag;
			}


		};
		
		// A final copy so the anonymous gender listeners below can reference it.
		final android.view.View.OnTouchListener orintatiotouch1  = orintatiotouch;
		
		final ImageView OrientationColors = ((ImageView) main.findViewById(R.id.OrientationColors) );
		
		
		Fema.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Modified = true;
				Brivarex_2.vibrate(50);
				// Choosing a gender enables the orientation wheel if it was not yet active.
				OrientationColors.setOnTouchListener(orintatiotouch1);
    			Male.setImageResource(R.drawable.gender_button_male_empty);
        		Fema.setImageResource(R.drawable.gender_button_female);
        		female = true;
                male = false;
			}
		});

		Male.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Modified = true;
				Brivarex_2.vibrate(50);
				OrientationColors.setOnTouchListener(orintatiotouch1);
    			Male.setImageResource(R.drawable.gender_button_male);
        		Fema.setImageResource(R.drawable.gender_button_female_empty);
        		female = false;
                male = true;
			}
		});
		
		MyTextView date = (MyTextView)main.findViewById(R.id.TextDateBirthSet);
		
    	// Shown as month/day/year, for example "3/7/1997".
    	date.setText(My_month+"/"+My_day+"/"+My_year);
    	
		date.setOnClickListener(new OnClickListener()
        {

		    @Override
		    public void onClick(View v)
		    {
		    	Modified = true;
		    	Brivarex_2.vibrate(50);
				DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
			        // called when the date has been picked
			        @Override
			        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			        	
			        	MyTextView date = (MyTextView)main.findViewById(R.id.TextDateBirthSet);
		        	    	
	    		    	// DatePicker months are 0-based. March arrives as 2 and is stored as 3.
	    		    	date.setText((monthOfYear+1)+"/"+dayOfMonth+"/"+year);
	    		    	My_day=dayOfMonth;
			        	My_month = (monthOfYear+1);
			        	My_year = year;
			            		}
			        };

			        // Converts the stored 1-based month back to the picker's 0-based form.
			        DatePickerDialog d = new DatePickerDialog(main, listener, My_year, My_month-1, My_day);

			        d.show();

		    }});
		
		final MyTextView ShowEtniticy = (MyTextView)main.findViewById(R.id.ShowEtniticy);
		if (My_Ethnicity.equals("cx-profile-dating-0-ethnicitynone")) {
			ShowEtniticy.setText(R.string.NoAnswer);
		}
		else if (My_Ethnicity.equals("cx-profile-dating-1-asian")) {
			ShowEtniticy.setText(R.string.Asian);
		}
		else if (My_Ethnicity.equals("cx-profile-dating-2-black")) {
			ShowEtniticy.setText(R.string.Black);
		}
		else if (My_Ethnicity.equals("cx-profile-dating-3-latin")) {
			ShowEtniticy.setText(R.string.Latin);
		}
		else if (My_Ethnicity.equals("cx-profile-dating-4-middleeastern")) {
			ShowEtniticy.setText(R.string.MiddleEastern);
		}
		else if (My_Ethnicity.equals("cx-profile-dating-5-mixed")) {
			ShowEtniticy.setText(R.string.Mixed);
		}
		else if (My_Ethnicity.equals("cx-profile-dating-6-nativeamerican")) {
			ShowEtniticy.setText(R.string.NativeAmerican);
		}
		else if (My_Ethnicity.equals("cx-profile-dating-7-southasian")) {
			ShowEtniticy.setText(R.string.SouthAsian);
		}
		else if (My_Ethnicity.equals("cx-profile-dating-8-white")) {
			ShowEtniticy.setText(R.string.White);
		}
		else if (My_Ethnicity.equals("cx-profile-dating-9-brasil")) {
			ShowEtniticy.setText(R.string.Brazilian);
		}
		else if (My_Ethnicity.equals("cx-profile-dating-10-other")) {
			ShowEtniticy.setText(R.string.Other);
		}
		else {
			ShowEtniticy.setText(R.string.NoAnswer);
		}
		ShowEtniticy.setOnClickListener(new OnClickListener()
        {

		    @Override
		    public void onClick(final View v)
		    {
		    	Modified = true;
		    	Brivarex_2.vibrate(50);
				final MyDialog d = new MyDialog();
				d.setTitle(main.getResources().getString(R.string.Relationship));
				// Order matters: the list index chosen below maps to the code string with the same
				// number.
				final String[] arr = {
						main.getResources().getString(R.string.NoAnswer),
						main.getResources().getString(R.string.Asian),
						main.getResources().getString(R.string.Black),
						main.getResources().getString(R.string.Latin),
						main.getResources().getString(R.string.MiddleEastern),
						main.getResources().getString(R.string.Mixed),
						main.getResources().getString(R.string.NativeAmerican),
						main.getResources().getString(R.string.SouthAsian),
						main.getResources().getString(R.string.White),
						main.getResources().getString(R.string.Brazilian),
						main.getResources().getString(R.string.Other)				
					};
		            d.setList(arr);
		            d.setOnCustomDialogItemPicker(new OnCustomDialogItemPicker() {
		       @Override
		       public void onItemClick(final int id, final Object arg1) {
		    	   
		    	   		ShowEtniticy.setText(arr[id]);
		    	   		LinearLayout l = (LinearLayout)main.findViewById(R.id.LinearRelationship); 
		    	   		l.invalidate();
		    	   		d.cancel();
		    	   		// Index 0 to 10 picks the code whose number equals the index.
		    	   		if (id==0) {
		    	   			My_Ethnicity="cx-profile-dating-0-ethnicitynone";
		    	   		}
		    	   		else if (id==1) {
		    	   			My_Ethnicity="cx-profile-dating-1-asian";
		    	   		}
		    	   		else if (id==2) {
		    	   			My_Ethnicity="cx-profile-dating-2-black";
		    	   		}
		    	   		else if (id==3) {
		    	   			My_Ethnicity="cx-profile-dating-3-latin";
		    	   		}
		    	   		else if (id==4) {
		    	   			My_Ethnicity="cx-profile-dating-4-middleeastern";
		    	   		}
		    	   		else if (id==5) {
		    	   			My_Ethnicity="cx-profile-dating-5-mixed";
		    	   		}
		    	   		else if (id==6) {
		    	   			My_Ethnicity="cx-profile-dating-6-nativeamerican";
		    	   		}
		    	   		else if (id==7) {
		    	   			My_Ethnicity="cx-profile-dating-7-southasian";
		    	   		}
		    	   		else if (id==8) {
		    	   			My_Ethnicity="cx-profile-dating-8-white";
		    	   		}
		    	   		else if (id==9) {
		    	   			My_Ethnicity="cx-profile-dating-9-brasil";
		    	   		}
		    	   		else if (id==10) {
		    	   			My_Ethnicity="cx-profile-dating-10-other";
		    	   		}
		       }
		    });
		            d.show();
		    	   
		   	}});
		
		final MyTextView ShowGenderID = (MyTextView)main.findViewById(R.id.ShowGenderID);
		// No else branch, so an unknown value keeps the layout's text.
		if (My_GenderId.equals("cx-profile-dating-0-genidnone")) {
			ShowGenderID.setText(R.string.NoAnswer);
		}
		else if (My_GenderId.equals("cx-profile-dating-1-cross")) {
			ShowGenderID.setText(R.string.Crossdresser);
		}
		else if (My_GenderId.equals("cx-profile-dating-2-transgender")) {
			ShowGenderID.setText(R.string.Transgender);
		}
		else if (My_GenderId.equals("cx-profile-dating-3-transexual")) {
			ShowGenderID.setText(R.string.Transexual);
		}
		ShowGenderID.setOnClickListener(new OnClickListener()
        {

		    @Override
		    public void onClick(final View v)
		    {
		    	Modified = true;
		    	Brivarex_2.vibrate(50);
				final MyDialog d = new MyDialog();
				d.setTitle(main.getResources().getString(R.string.Relationship));
				final String[] arr = {
						main.getResources().getString(R.string.NoAnswer),
						main.getResources().getString(R.string.Crossdresser),
						main.getResources().getString(R.string.Transgender),
						main.getResources().getString(R.string.Transexual)
					};
		            d.setList(arr);
		            d.setOnCustomDialogItemPicker(new OnCustomDialogItemPicker() {
		       @Override
		       public void onItemClick(final int id, final Object arg1) {
		    	   
		    	   		ShowGenderID.setText(arr[id]);
		    	   		LinearLayout l = (LinearLayout)main.findViewById(R.id.LinearRelationship); 
		    	   		l.invalidate();
		    	   		d.cancel();
		    	   		// Index 0 to 3 picks the code whose number equals the index.
		    	   		if (id==0) {
		    	   			My_GenderId="cx-profile-dating-0-genidnone";
		    	   		}
		    	   		else if (id==1) {
		    	   			My_GenderId="cx-profile-dating-1-cross";
		    	   		}
		    	   		else if (id==2) {
		    	   			My_GenderId="cx-profile-dating-2-transgender";
		    	   		}
		    	   		else if (id==3) {
		    	   			My_GenderId="cx-profile-dating-3-transexual";
		    	   		}
		       }
		    });
		            d.show();
		    	   
		   	}});
		final MyTextView ShowRelationship = (MyTextView)main.findViewById(R.id.ShowRelationship);
		// No else branch, so an unknown value keeps the layout's text.
		if (My_Relationship.equals("cx-profile-dating-0-noanswer")) {
			ShowRelationship.setText(R.string.NoAnswer);
		}
		else if (My_Relationship.equals("cx-profile-dating-1-single")) {
			ShowRelationship.setText(R.string.Single);
		}
		else if (My_Relationship.equals("cx-profile-dating-2-married")) {
			ShowRelationship.setText(R.string.Married);
		}
		else if (My_Relationship.equals("cx-profile-dating-3-divorced")) {
			ShowRelationship.setText(R.string.Divorced);
		}
		else if (My_Relationship.equals("cx-profile-dating-4-widowed")) {
			ShowRelationship.setText(R.string.Widowed);
		}
		else if (My_Relationship.equals("cx-profile-dating-5-partnered")) {
			ShowRelationship.setText(R.string.Partnered);
		}
		ShowRelationship.setOnClickListener(new OnClickListener()
        {

		    @Override
		    public void onClick(final View v)
		    {
		    	Modified = true;
		    	Brivarex_2.vibrate(50);
		    	
				final MyDialog d = new MyDialog();
				d.setTitle(main.getResources().getString(R.string.Relationship));
				final String[] arr = {
						main.getResources().getString(R.string.NoAnswer),
						main.getResources().getString(R.string.Single),
						main.getResources().getString(R.string.Married),
						main.getResources().getString(R.string.Divorced),
						main.getResources().getString(R.string.Widowed),
						main.getResources().getString(R.string.Partnered)
					};
		            d.setList(arr);
		            d.setOnCustomDialogItemPicker(new OnCustomDialogItemPicker() {
		       @Override
		       public void onItemClick(final int id, final Object arg1) {
		    	   
		    	   		ShowRelationship.setText(arr[id]);
		    	   		LinearLayout l = (LinearLayout)main.findViewById(R.id.LinearRelationship); 
		    	   		l.invalidate();
		    	   		d.cancel();
		    	   		// Index 0 to 5 picks the code whose number equals the index.
		    	   		if (id==0) {
		    	   			My_Relationship = "cx-profile-dating-0-noanswer";
		    	   		}
		    	   		else if (id==1) {
		    	   		My_Relationship = "cx-profile-dating-1-single";
		    	   		}
		    	   		else if (id==2) {
		    	   		My_Relationship =  "cx-profile-dating-2-married";
		    	   		}
		    	   		else if (id==3) {
		    	   		My_Relationship =  "cx-profile-dating-3-divorced";
		    	   		}
		    	   		else if (id==4) {
		    	   		My_Relationship =  "cx-profile-dating-4-widowed";
		    	   		}
		    	   		else if (id==5) {
			    	   	My_Relationship =  "cx-profile-dating-5-partnered";
		    	   		}
		       }
		    });
		            d.show();
		    	   
		   	}});		
		
		if (!male && !female) {
			OrientationArrow.setVisibility(View.GONE);
		}
			if (!male && !female) {
			OrientationColors.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					MyDialog d = new MyDialog();
					d.setTitle(main.getResources().getString(R.string.Warning));
					d.setMessage(main.getResources().getString(R.string.MustSelectGender));
					d.show();
				}
			});
		}
		else {
			OrientationColors.setOnTouchListener(orintatiotouch);
		}
		
		// The gallery, preview and indicator are set up only when there is at least one picture.
		if (!Original_image.isEmpty()) {
			
			MyAdapter mAdapter = new MyAdapter(getSupportFragmentManager());
			mAdapter.notifyDataSetChanged();
			final ViewPager mPager = (ViewPager)findViewById(R.id.GalleryView);
			
			// Detaching the previous adapter first makes the pager drop its old pages before the
			// new adapter is attached.
			mPager.setAdapter(null);
			mPager.setAdapter(mAdapter);
			ImageView AddPhoto1 = ((ImageView) main.findViewById(R.id.AddPhoto) );
			ProgressBar rl = ((ProgressBar) main.findViewById(R.id.ProgressInsideImage) );
			
			// An empty first entry means there is no preview to load, so the spinner is hidden
			// instead.
			if (!Original_image.elementAt(0).equals("")) {
				// The tag carries the first entry to DlPreview, which receives the image view and
				// its progress bar.
				AddPhoto1.setTag(Original_image.elementAt(0));
			AsyncXML.DlPreview d = new AsyncXML.DlPreview();
			ThreadAzaPool.add(d, new View[]{AddPhoto1,rl});
			}
			else {
				if (rl!=null) {
					rl.setVisibility(View.INVISIBLE);
				}
			}
			
			CirclePageIndicator titleIndicator = (CirclePageIndicator)main.findViewById(R.id.titles);
			
			// many pictures: use the numbered title indicator instead of the dots
			if (Original_image.size()>=15) {
				TitlePageIndicator mIndicator = (TitlePageIndicator)main.findViewById(R.id.indicator);
				mIndicator.setVisibility(View.VISIBLE);
				titleIndicator.setVisibility(View.GONE);
				mIndicator.setViewPager(mPager);
			}
			else {
				titleIndicator.setViewPager(mPager);
			}
			
		}

}
	
	public void Call_Home_Friend(){
		
		
		ImageView FriendButton=(ImageView)main.findViewById(R.id.FriendButton);
		
		// Swaps in the pressed image on ACTION_DOWN and restores it on ACTION_UP. Returning false
		// lets the click listener below still fire.
		FriendButton.setOnTouchListener(new OnTouchListener(){

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				
				
				switch(arg1.getAction())
				{
				case MotionEvent.ACTION_DOWN:
					arg0.setVisibility(View.INVISIBLE);
					main.findViewById(R.id.FriendButtonPress).setVisibility(View.VISIBLE);
				    break;
				case MotionEvent.ACTION_UP:
					arg0.setVisibility(View.VISIBLE);
					main.findViewById(R.id.FriendButtonPress).setVisibility(View.INVISIBLE);
				    break;
				}
				return false;		
				
			}
			
		});
		
		FriendButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				vibrate(50);
			    call_class(13);
				
			}
			
		});
		
		MyTextView name=(MyTextView)main.findViewById(R.id.SearchTitle);
		// Name and age are shown on two lines.
		name.setText(Friend_name+"\n"+Friend_age);
		
		
		final SlidingPanel sp=(SlidingPanel)main.findViewById(R.id.panel);
		
		
		LinearLayout Diary=(LinearLayout)main.findViewById(R.id.DiaryLayout);
		Diary.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				
				vibrate(50);
				
				// Saves the current friend's id and name before switching page, so they can be
				// restored later.
				OldFriendsID=FriendsID;
				OldFriend_name=Friend_name;
				call_class(14); //Call Friend Blog Page
				
			}
			
		});
		
		LinearLayout Chat=(LinearLayout)main.findViewById(R.id.ChatLayout);
		Chat.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				
				vibrate(50);
				
				OldFriendsID=FriendsID;
				OldFriend_name=Friend_name;
				call_class(17);
				
			}
			
		});
		
		
		//Call Set Data from Profile
		FriendProfileSetData();
		
		
		LinearLayout Profile=(LinearLayout)main.findViewById(R.id.ProfileLayout);
		Profile.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				vibrate(50);
				
				sp.toggle();
				
			}
			
		});
		
		final ImageView Add=(ImageView)main.findViewById(R.id.Add);
		Add.setVisibility(View.GONE);
		
		final ImageView Remove=(ImageView)main.findViewById(R.id.Remove);
		
		// Sets the starting icon state; the click handler below flips it on each press.
		if(Friend_is_friend.equals("true"))
		{
			Remove.setVisibility(View.VISIBLE);
			Add.setVisibility(View.GONE);
		}
		else
		{
			Remove.setVisibility(View.GONE);
			Add.setVisibility(View.VISIBLE);
		}
		
		LinearLayout FriendLayout=(LinearLayout)main.findViewById(R.id.FriendLayout);
		FriendLayout.setOnClickListener(new OnClickListener(){
           
			@Override
			public void onClick(View v) {
				vibrate(50);
				
				// The icon and flag flip at once, without waiting for the server's reply. The
				// request carries the FriendsID that was current at click time.
				if(Friend_is_friend.equals("true"))
				{
					//Send Remove
					AsyncXML.RemoveFriend aza=new AsyncXML.RemoveFriend();
					ThreadAzaPool.addUnBlockable(aza, new String[]{FriendsID});
					
					Remove.setVisibility(View.GONE);
					Add.setVisibility(View.VISIBLE);
					
					Friend_is_friend="false";
				}
				else
				{
					//Send Add
					AsyncXML.AddFriend aza=new AsyncXML.AddFriend();
					ThreadAzaPool.addUnBlockable(aza, new String[]{FriendsID});
					
					Remove.setVisibility(View.VISIBLE);
					Add.setVisibility(View.GONE);
					
					Friend_is_friend="true";
					
				}
				
				
			}
			
		});
		
		final ImageView BlockIm=(ImageView)main.findViewById(R.id.Block);
		final ImageView UnBlock=(ImageView)main.findViewById(R.id.UnBlock);
		
		LinearLayout BlockLayout=(LinearLayout)main.findViewById(R.id.BlockLayout);
		BlockLayout.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				vibrate(50);
				
				// Same immediate toggle as the friend button, here for block and unblock.
				if(Friend_is_blocked.equals("true"))
				{
					//Send UnBlock
					AsyncXML.DontBlock aza=new AsyncXML.DontBlock();
					ThreadAzaPool.addUnBlockable(aza, new String[]{FriendsID});
					
					UnBlock.setVisibility(View.GONE);
					BlockIm.setVisibility(View.VISIBLE);
					
					Friend_is_blocked="false";
				}
				else
				{
					//Send Block
					AsyncXML.Block aza=new AsyncXML.Block();
					ThreadAzaPool.addUnBlockable(aza, new String[]{FriendsID});
					
					UnBlock.setVisibility(View.VISIBLE);
					BlockIm.setVisibility(View.GONE);
					
					Friend_is_blocked="true";					
				}
				
			}
			
		});
		
		if(Friend_is_blocked.equals("true"))
		{
			UnBlock.setVisibility(View.VISIBLE);
			BlockIm.setVisibility(View.GONE);
		}
		else
		{
			UnBlock.setVisibility(View.GONE);
			BlockIm.setVisibility(View.VISIBLE);
		}
		
	
		final ImageView ToGallery=(ImageView)main.findViewById(R.id.ToGallery);
		ToGallery.setVisibility(View.GONE);
		
		
		LinearLayout Gallery=(LinearLayout)main.findViewById(R.id.GalleryLayout);
		Gallery.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				vibrate(50);
				
				//Check Pandora
				if(IsPandoraFriend)
				{
					
					// Empties the image list before the fetch, so old images are not shown
					// alongside the new ones.
					Original_image.clear();
					
					MyDialog d=new MyDialog();
					d.setProgressDialog();
					d.show();
					
					StopAzaThread=false;
					AsyncXML.OpenProfileFriends aza=new AsyncXML.OpenProfileFriends();
					aza.isPandora=true;
					ThreadAzaPool.add(true, aza, new String[]{});
				}
				else
				{
					//Send Pandora Request
					 StopAzaThread=false;
					// The access request is queued before the push payload is built. If building
					// the JSON throws, the request has already been sent, but the push and the
					// info dialog are skipped.
					AsyncXML.SendPandoraRequest aza=new AsyncXML.SendPandoraRequest();
					String msg=main.getResources().getString(R.string.PandoraGrantAccess);
					// "**user**" in the resource text is replaced with the sender's own name.
					msg=msg.replace("**user**", My_name);
					
					ThreadAzaPool.addUnBlockable(aza, new String[]{msg});
					
					msg = msg.replace("\"", "''");
					JSONObject data = new JSONObject();
					try {
						data.put("alert", msg);
						// Parse push convention: "Increment" raises the receiver's badge count by
						// one.
						data.put("badge", "Increment");
						data.put("Type",Application.TYPE_PANDORA);
						data.put("ObjId", sendnotification);
						data.put("FromBrivarex", true);
					} catch (Exception e) {
						e.printStackTrace();
						return;
					}
					ParsePush push=new ParsePush();
					push.setData(data);
				    // One push channel per user, so only FriendsID's devices get the notification.
				    push.setChannel("Channel_User_"+FriendsID);
				    push.sendInBackground();
				
					
					MyDialog d=new MyDialog();
					d.setTitle(R.string.Information);
					String msganswer=main.getResources().getString(R.string.PandoraResponse);
					msganswer=msganswer.replace("**user**", Friend_name);
					d.setMessage(msganswer);
					
					d.show();
				
				}
				
				
			}
			
		});
		
		// The profile text switch starts only when timeSwitcher is false, after 6000 ms. The
		// gallery redraw is always scheduled, after 100 ms.
		if(timeSwitcher==false)
		{
		//Toggle
		handler.postDelayed(SwitchTextProfile, 6000);
		}
		
		handler.postDelayed(UpdateGallery, 100);
		
		
	}
	
	public void Call_Blog()
	{
		
		ImageView Delete=(ImageView)main.findViewById(R.id.DeleteButton);
		Delete.setOnTouchListener(new OnTouchListener(){

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				
				
				switch(arg1.getAction())
				{
				case MotionEvent.ACTION_DOWN:
					arg0.setVisibility(View.INVISIBLE);
					main.findViewById(R.id.DeleteButtonPress).setVisibility(View.VISIBLE);
				    break;
				case MotionEvent.ACTION_UP:
					arg0.setVisibility(View.VISIBLE);
					main.findViewById(R.id.DeleteButtonPress).setVisibility(View.INVISIBLE);
				    break;
				}
				return false;			
				
			}
			
		});
		
		Delete.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				
				
				ListView Generic_list=(ListView)main.findViewById(R.id.DiaryList);
				
				// The first press enters selection mode and empties DeleteList. The second press
				// leaves it.
				if(DeletePressed==false)
				{
					//Start Delete
					DeleteList.clear();
					
					// Flips the flag, so the adapter redraws its rows in selection mode.
					DeletePressed=!DeletePressed;
									
					Blog_adapter m=(Blog_adapter) Generic_list.getAdapter();
					if(m!=null)
						m.notifyDataSetChanged();
					
				}
				else
				{
					//Stop Delete
					DeletePressed=!DeletePressed;
					
					// Leaving selection mode with nothing selected just redraws. The mode ends
					// before the dialog, so Cancel also leaves selection mode.
					if(DeleteList.isEmpty())
					{
						Blog_adapter m=(Blog_adapter) Generic_list.getAdapter();
						if(m!=null)
							m.notifyDataSetChanged();
					}
					else
					{
						MyDialog d=new MyDialog();
						d.setTitle(main.getResources().getString(R.string.Alert));
						d.setMessage(main.getResources().getString(R.string.DeleteQuestion));
						d.setPositiveOnMyButtonClick(new OnMyButtonClick() {
							
							@Override
							public void onClick() {
								
								//Call Delete Blogs
								Vector <String>vec=new Vector<String>();
								// The task gets two vectors: the owning blog id, and the selected
								// entries.
								vec.add(My_blog_id);
								AsyncXML.DeleteBlog aza=new AsyncXML.DeleteBlog();
								ThreadAzaPool.addUnBlockable(aza, new Vector[]{vec,DeleteList});
								
							}
						}, main.getResources().getString(R.string.Ok));
						
						d.setNegativeOnMyButtonClick(null, main.getResources().getString(R.string.Cancel));
						
						d.show();
					}
				}
				
				
			}
			
		});
		MyButton send=(MyButton)main.findViewById(R.id.Send);
		send.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				vibrate(50);
				
				//Test Empty
				MyEditText EditSendText=(MyEditText)main.findViewById(R.id.EditSendText);
				// Returns only when both the text and the image are empty. An image with no text
				// is still posted.
				if(EditSendText.getText().toString().equals(""))
				{
					if(ImagePath.equals(""))
					{
						return;
					}
				}
				
				//********Send Comment and Post******
				
				StopAzaThread=false;
				// The text is stored before the field is cleared, so the queued task gets the
				// typed text.
				SendText=EditSendText.getText().toString();
				
				EditSendText.setText("");
				
				InputMethodManager im=(InputMethodManager)main.getSystemService(INPUT_METHOD_SERVICE);
				im.hideSoftInputFromWindow(EditSendText.getWindowToken(),0);
				
				// An empty ImagePath means a text-only post. Otherwise the image goes through the
				// preview upload with the same text.
				if(ImagePath.equals(""))
				{
				//Normal blog post
					AsyncXML.SendBlogPost aza=new AsyncXML.SendBlogPost();
					ThreadAzaPool.addUnBlockable(aza, new String[]{Selected_blog_id,SendText,My_blog_status});
					
				}
				else
				{
				//Call Preview and Post Blog
					
					ImageView ProfileImage=(ImageView)main.findViewById(R.id.ProfileImageAdded);
					ImageView FakeDimension=(ImageView)main.findViewById(R.id.FakeDimensionAdded);
					MyButton Remove=(MyButton)main.findViewById(R.id.Remove);
					
					//Clear the added image
			        if(ProfileImage!=null)
			        {	
			        	ProfileImage.setImageBitmap(null);
			        	
			        	ProfileImage.setVisibility(View.GONE);
			        	FakeDimension.setVisibility(View.GONE);
			        	Remove.setVisibility(View.GONE);
			        }
			     	    
			        //UploadFiles
			        AsyncXML.SendBlogPreview aza=new AsyncXML.SendBlogPreview();
					// The attachment is cleared after queuing, so the next post is text-only
					// unless a new image is picked.
					ThreadAzaPool.addUnBlockable(aza, new String[]{Selected_blog_id,SendText,ImagePath,My_blog_status});
					ImagePath = "";
					ImageOrVideo=null;
			        
			        
					
				}
				
			}
			
		});
		
		//Draw Update
		handler.postDelayed(UpdateBlog, 100);
	}

	public void Call_His_Blog()
	{
		// "**Name**" in the resource text is replaced with the friend's name.
		MyTextView title=(MyTextView)main.findViewById(R.id.SearchTitle);
		String text=main.getResources().getString(R.string.DiaryOf);
		text=text.replace("**Name**", Friend_name);		
		title.setText(text);
		
		// Read-only view of a friend's diary: no delete button and no send bar.
		ImageView Delete=(ImageView)main.findViewById(R.id.DeleteButton);
		Delete.setVisibility(View.GONE);
		
		LinearLayout rl=(LinearLayout)main.findViewById(R.id.SendBar);
		rl.setVisibility(View.GONE);
		
		//Draw Update
		handler.postDelayed(UpdateBlog, 100);
		
	}
	
	public void Call_Chat()
	{
		MyTextView Title=(MyTextView)main.findViewById(R.id.FilterResearch);
		
		if(ChatStatus==0)
		{
			Title.setText(R.string.GenericChats);
		}
		else if(ChatStatus==2 )
		{
			Title.setText(R.string.ChatUserTitle);
		}
		else if(ChatStatus==3 )
		{
			Title.setText(R.string.FriendsChats);
		}
		else if(ChatStatus==4)
		{
			Title.setText(R.string.MyChats);
		}
		else if(ChatStatus==5)
		{
			Title.setText(R.string.NearbyChats);
		}
		
		
		
		ImageView but=(ImageView)main.findViewById(R.id.ChatListButton); //Disabled
		but.setEnabled(false);
		
		but.setOnTouchListener(new OnTouchListener(){

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				
				
				switch(arg1.getAction())
				{
				case MotionEvent.ACTION_DOWN:
					arg0.setVisibility(View.INVISIBLE);
					main.findViewById(R.id.ChatListButtonPress).setVisibility(View.VISIBLE);
				    break;
				case MotionEvent.ACTION_UP:
					arg0.setVisibility(View.VISIBLE);
					main.findViewById(R.id.ChatListButtonPress).setVisibility(View.INVISIBLE);
				    break;
				}
				return false;		
				
			}
			
		});
		
		
		but.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				
				SlidingPanel ChatMenuList=(SlidingPanel)main.findViewById(R.id.ChatMenuList);
				ChatMenuList.changeSide();
				ChatMenuList.toggle();
				
			}
			
		});
		
	
		MyTextView text=(MyTextView)main.findViewById(R.id.GenericChats);
		text.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				
				// Each filter button clears the shared list and adapter and shows the spinner
				// before the fetch is queued. Rows from the previous filter are not shown.
				ChatStatus=0;
				vibrate(50);
				MyTextView Title=(MyTextView)main.findViewById(R.id.FilterResearch);
				Title.setText(R.string.GenericChats);
				
				General_commentum.clear();
		        ListView list=(ListView)main.findViewById(R.id.ChatroomList);
		        if(list!=null)
		        list.setAdapter(null);
		        
		        ProgressBar rl=(ProgressBar)main.findViewById(R.id.ProgressInsideChatList);
		        
		        if(rl!=null)
		        rl.setVisibility(View.VISIBLE);
			    
		        StopAzaThread=false;
		        AsyncXML.ChatRooms aza=new AsyncXML.ChatRooms();
				ThreadAzaPool.add(true, aza, new String[]{});
		        
				handler.postDelayed(UpdateChatMain, 100);

				
			}
			
		});
		
		MyTextView text1=(MyTextView)main.findViewById(R.id.FriendsChats);
		text1.setOnClickListener(new OnClickListener(){
			
			@Override
			public void onClick(View v) {
				
				ChatStatus=3;
				vibrate(50);
				TextView Title=(TextView)main.findViewById(R.id.FilterResearch);
				Title.setText(R.string.FriendsChats);
				
				General_commentum.clear();
		        ListView list=(ListView)main.findViewById(R.id.ChatroomList);
		        if(list!=null)
		        list.setAdapter(null);
		        
		        ProgressBar rl=(ProgressBar)main.findViewById(R.id.ProgressInsideChatList);
		        
		        if(rl!=null)
		        rl.setVisibility(View.VISIBLE);
			    
		        // The filter text is set before UserChatRooms is queued.
		        ChatFilter="buddy";
		        StopAzaThread=false;
		        AsyncXML.UserChatRooms aza=new AsyncXML.UserChatRooms();
				ThreadAzaPool.add(true, aza, new String[]{});
				
				handler.postDelayed(UpdateChatUserMain, 100);
				
				
			}
			
		});
		
MyTextView text2=(MyTextView)main.findViewById(R.id.MyChats);
		
		text2.setOnClickListener(new OnClickListener(){
			
			@Override
			public void onClick(View v) {
				
				ChatStatus=4;
				vibrate(50);
				TextView Title=(TextView)main.findViewById(R.id.FilterResearch);
				Title.setText(R.string.MyChats);
				
				General_commentum.clear();
		        ListView list=(ListView)main.findViewById(R.id.ChatroomList);
		        if(list!=null)
		        list.setAdapter(null);
		        
		        ProgressBar rl=(ProgressBar)main.findViewById(R.id.ProgressInsideChatList);
		        
		        if(rl!=null)
		        rl.setVisibility(View.VISIBLE);
			    
		        ChatFilter="my";
		        StopAzaThread=false;
		        AsyncXML.UserChatRooms aza=new AsyncXML.UserChatRooms();
				ThreadAzaPool.add(true, aza, new String[]{});
				
				handler.postDelayed(UpdateChatUserMain, 100);
				
				
			}
			
		});
		
MyTextView text3=(MyTextView)main.findViewById(R.id.AddChat);
		
		text3.setOnClickListener(new OnClickListener(){
			
			@Override
			public void onClick(View v) {
				
				vibrate(50);
				
				CheckPaid();
				
				if(SUBSPAID)//IF PAID
				{
					StopAzaThread=false;
					
					OldFriendsID=FriendsID;
					OldFriend_name=Friend_name;
					// An empty My_chat_id means the user has no chat yet, so open the create page
					// (22). Otherwise open the edit page (28).
					if(My_chat_id.equals(""))
					   call_class(22);//Send to Create Chat
					else
					   call_class(28);//Send To Edit Chat
				}
				else// IF NOT PAID POPUP
				{
					MyDialog d1=new MyDialog();
				  	d1.setTitle(main.getResources().getString(R.string.Alert));
				  	
				  	String shoutmsg=main.getResources().getString(R.string.CreateChatPromoSubs);
				  	d1.setMessage(shoutmsg);
				  	
				  	d1.setPositiveOnMyButtonClick(new OnMyButtonClick() {
						
						@Override
						public void onClick() {
			                
							SendToMarket();

						}
					}, main.getResources().getString(R.string.Ok));

				  	
				  	d1.setNegativeOnMyButtonClick(null, main.getResources().getString(R.string.Cancel));
				  	
				  	d1.show();
				}
				
			}
			
		});
		
		
		//Place Update Handler
		if(ChatStatus==0)
		handler.postDelayed(UpdateChatMain, 100);
		else
        handler.postDelayed(UpdateChatUserMain, 100);		
		
		
	}
	
	//Check if Subscriptions are paid
	public static void CheckPaid() {
		// The store answers the purchases already made to the registered observer.
		PurchasingManager.initiatePurchaseUpdatesRequest(Offset.BEGINNING);
	}
	
	
	//Send To Market for Purchase
	public static void SendToMarket() {
		// Buy a product by initiating a purchase request
		PurchasingManager.initiatePurchaseRequest("NomaPlus");
		

	}
	
	public String getCurrentUser() {
		return currentUser;
	}

	public void setCurrentUser(String currentUser) {
		this.currentUser = currentUser;
	}
	


/**
 * Fills the search drawer from the saved static filters and then wires its controls. main and
 * New_Back must be non-null here, and World_Desc must have an entry at country_num.
 */
public void  Call_Search(){
		
		
		
		 // Asks for one fix from each enabled provider, with callbacks on the calling thread's
		 // looper. If neither provider is enabled, no update is requested.
		 lm = (LocationManager)getSystemService(LOCATION_SERVICE); 
		    if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) 
		    lm.requestSingleUpdate(LocationManager.GPS_PROVIDER, this, null); 
		 
		    if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) 
		    lm.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, this, null);
		
		final ImageView OrientationColors = (ImageView)main.findViewById(R.id.OrientationColors);

		
		
		final MyEditText EditTextUserName = (MyEditText)main.findViewById(R.id.EditTextUserName);
		final MyCheckBox DisableOrientation = (MyCheckBox)main.findViewById(R.id.DisableOrientation);
		final MyTextView ShowLocation = (MyTextView)main.findViewById(R.id.ShowLocation);
		final ImageView OrientationArrow = (ImageView)main.findViewById(R.id.OrientationArrow);
		
		final ImageView Fema = (ImageView)main.findViewById(R.id.GenderFemale);
		final ImageView Male = (ImageView)main.findViewById(R.id.GenderMale);
		final ImageView Both = (ImageView)main.findViewById(R.id.GenderBoth);
		final MyTextView ShowRelationship=(MyTextView)main.findViewById(R.id.ShowRelationship);
		final MyTextView GenderID=(MyTextView)main.findViewById(R.id.ShowGenderID);
		final MyTextView Ethnicity=(MyTextView)main.findViewById(R.id.ShowEtniticy);

			
		
		
			EditTextUserName.setText(SavedName);
			
			// "NoSearch" and the empty string both mean no filter. A code not listed below leaves
			// the text as the layout set it.
			if (Search_GenderID.equals("NoSearch") || Search_GenderID.equals(""))
					GenderID.setText(R.string.NoAnswer);
			else
			{
				if (Search_GenderID.equals("cx-profile-dating-1-cross"))
					GenderID.setText(R.string.Crossdresser);
				else if (Search_GenderID.equals("cx-profile-dating-2-transgender"))
					GenderID.setText(R.string.Transgender);
				else if (Search_GenderID.equals("cx-profile-dating-3-transexual"))
					GenderID.setText(R.string.Transexual);
			}
			
			if (Search_Ethnicity.equals("cx-profile-dating-0-ethnicitynone") || Search_Ethnicity.equals(""))
					Ethnicity.setText(R.string.NoAnswer);
			else
			{
				if (Search_Ethnicity.equals("cx-profile-dating-1-asian"))
					Ethnicity.setText(R.string.Asian);
				else if (Search_Ethnicity.equals("cx-profile-dating-2-black"))
					Ethnicity.setText(R.string.Black);
				else if (Search_Ethnicity.equals("cx-profile-dating-3-latin"))
					Ethnicity.setText(R.string.Latin);
				else if (Search_Ethnicity.equals("cx-profile-dating-4-middleeastern"))
					Ethnicity.setText(R.string.MiddleEastern);
				else if (Search_Ethnicity.equals("cx-profile-dating-5-mixed"))
					Ethnicity.setText(R.string.Mixed);
				else if (Search_Ethnicity.equals("cx-profile-dating-6-nativeamerican"))
					Ethnicity.setText(R.string.NativeAmerican);
				else if (Search_Ethnicity.equals("cx-profile-dating-7-southasian"))
					Ethnicity.setText(R.string.SouthAsian);
				else if (Search_Ethnicity.equals("cx-profile-dating-8-white"))
					Ethnicity.setText(R.string.White);
				else if (Search_Ethnicity.equals("cx-profile-dating-9-brasil"))
					Ethnicity.setText(R.string.Brazilian);
				else if (Search_Ethnicity.equals("cx-profile-dating-10-other"))
					Ethnicity.setText(R.string.Other);
			}
				
			
			if (Search_Relationship.equals("NoSearch") || Search_Relationship.equals(""))
				ShowRelationship.setText(R.string.NoAnswer);
			else
			{
				if (Search_Relationship.equals("cx-profile-dating-1-single"))
					ShowRelationship.setText(R.string.Single);			
				else if (Search_Relationship.equals("cx-profile-dating-2-married"))
					ShowRelationship.setText(R.string.Married);
				else if (Search_Relationship.equals("cx-profile-dating-3-divorced"))
					ShowRelationship.setText(R.string.Divorced);
				else if (Search_Relationship.equals("cx-profile-dating-4-widowed"))
					ShowRelationship.setText(R.string.Widowed);
				else if (Search_Relationship.equals("cx-profile-dating-5-partnered"))
					ShowRelationship.setText(R.string.Partnered);
			}
			
			
		    
			// An empty Search_LookingFor means the orientation wheel is off.
			if (Search_LookingFor.equals(""))
			{
				DisableOrientation.setChecked(false);
				OrientationColors.setImageResource(R.drawable.sexorient_disabled);
				
			}
			else if (Search_LookingFor.equals("cx-profile-dating-3-gay"))
			{
				DisableOrientation.setChecked(true);
				OrientationColors.setImageResource(R.drawable.sexorient);
				OrientationArrow.setImageResource(R.drawable.sexorient_arrow_left);
			}
			else if (Search_LookingFor.equals("cx-profile-dating-4-les"))
			{
				DisableOrientation.setChecked(true);
				OrientationColors.setImageResource(R.drawable.sexorient);
				OrientationArrow.setImageResource(R.drawable.sexorient_arrow_right);
			}
			else if (Search_LookingFor.equals("cx-profile-dating-2-bi"))
			{
				DisableOrientation.setChecked(true);
				OrientationColors.setImageResource(R.drawable.sexorient);
				OrientationArrow.setImageResource(R.drawable.sexorient_arrow_down);
			}
			else if (Search_LookingFor.equals("cx-profile-dating-1-strt"))
			{
				DisableOrientation.setChecked(true);
				OrientationColors.setImageResource(R.drawable.sexorient);
				OrientationArrow.setImageResource(R.drawable.sexorient_arrow_up);
			}
			
			
		// elementAt throws if country_num is not a valid index into World_Desc.
		ShowLocation.setText(World_Desc.elementAt(country_num));
		
	

		Fema.setOnClickListener(new View.OnClickListener() {
			   public void onClick(View v) {
				   
				   vibrate(50);
				   
				   Male.setImageResource(R.drawable.gender_button_male_empty);
				   Fema.setImageResource(R.drawable.gender_button_female);
				   Both.setImageResource(R.drawable.gender_button_both_empty);
				   
				   SearchFemale=true;
				   SearchMale=false;
				   SearchBoth=false;
				   // Re-selecting a single gender keeps an existing straight orientation and its
				   // up arrow.
				   if (Search_LookingFor.equals("cx-profile-dating-1-strt"))
					   {
					   	OrientationArrow.setImageResource(R.drawable.sexorient_arrow_up);
					   	Search_LookingFor="cx-profile-dating-1-strt";
					   }	   
			   }
		});
		
		Male.setOnClickListener(new View.OnClickListener() {
			   public void onClick(View v) {
				   
				   vibrate(50);
				   Male.setImageResource(R.drawable.gender_button_male);
				   Fema.setImageResource(R.drawable.gender_button_female_empty);
				   Both.setImageResource(R.drawable.gender_button_both_empty);
				   
				   SearchFemale=false;
				   SearchMale=true;
				   SearchBoth=false;
				   
				   if (Search_LookingFor.equals("cx-profile-dating-1-strt"))
					   {
					   	OrientationArrow.setImageResource(R.drawable.sexorient_arrow_up);
					   	Search_LookingFor="cx-profile-dating-1-strt";
					   }
				   
			   }
		});
		

		Both.setOnClickListener(new View.OnClickListener() {
			   public void onClick(View v) {
				   
				   vibrate(50);
				   
				   Male.setImageResource(R.drawable.gender_button_male_empty);
				   Fema.setImageResource(R.drawable.gender_button_female_empty);
				   Both.setImageResource(R.drawable.gender_button_both);
				   
				   SearchFemale=false;
				   SearchMale=false;
				   SearchBoth=true;
				   
				   // Choosing both genders turns orientation off. Unchecking also fires the
				   // DisableOrientation listener, which sets the disabled image as well.
				   DisableOrientation.setChecked(false);
				   Brivarex_2.Search_LookingFor = "";
				   OrientationColors.setImageResource(R.drawable.sexorient_disabled);
				   			    
			   }
		});
		
		// The saved gender restores the button images. SearchBoth wins if more than one flag is
		// true. If none is set, the layout images stay.
		if (SearchBoth==true)
		{
			Male.setImageResource(R.drawable.gender_button_male_empty);
			Fema.setImageResource(R.drawable.gender_button_female_empty);
			Both.setImageResource(R.drawable.gender_button_both);
		}
		else if (SearchMale==true)
		{
			Male.setImageResource(R.drawable.gender_button_male);
			Fema.setImageResource(R.drawable.gender_button_female_empty);
			Both.setImageResource(R.drawable.gender_button_both_empty);
		}
		else if (SearchFemale==true)
		{
			Male.setImageResource(R.drawable.gender_button_male_empty);
			Fema.setImageResource(R.drawable.gender_button_female);
			Both.setImageResource(R.drawable.gender_button_both_empty);
		}
		
		
		final MyTextView ShowMinAge = (MyTextView)main.findViewById(R.id.ShowMinAge);
		ShowMinAge.setText(Search_min_age);
		ShowMinAge.setOnClickListener(new View.OnClickListener() {
			   public void onClick(View v) {
				   
				   vibrate(50);
				   
				   MyDialog d = new MyDialog();
				   d.CreatePicker();
				   
				   // Both age pickers offer 0 to 99. The chosen text is read back only when the
				   // drawer closes.
				   CreatePickerAtt(d,0,99,ShowMinAge);
				   
				   d.show();
				   
			   }
		});
		
		final MyTextView ShowMaxAge = (MyTextView)main.findViewById(R.id.ShowMaxAge);
		ShowMaxAge.setText(Search_max_age);
		ShowMaxAge.setOnClickListener(new View.OnClickListener() {
			   public void onClick(View v) {
				   
				   vibrate(50);
				   
				    MyDialog d = new MyDialog ();
					d.CreatePicker();
					CreatePickerAtt(d,0,99,ShowMaxAge);
					d.show();	 
			   }
		});	
		
		
		ShowLocation.setOnClickListener(new View.OnClickListener() {
			   public void onClick(View v) {
				   
				   vibrate(50);

				   MyDialog d = new MyDialog();
				   d.CreateFilterSearch();
				   CreateCountryList(d,ShowLocation);
				   d.show();
				   
			   }
		});	
		
		
		
		ShowRelationship.setOnClickListener(new View.OnClickListener() {
			   public void onClick(View v) {
				   
				   vibrate(50);

				   final MyDialog d = new MyDialog();
				   d.setTitle(main.getResources().getString(R.string.Relationship));
				   final String [] arr= {main.getResources().getString(R.string.Any),main.getResources().getString(R.string.Single),main.getResources().getString(R.string.Married),main.getResources().getString(R.string.Divorced),main.getResources().getString(R.string.Widowed),main.getResources().getString(R.string.Partnered)};
				   d.setList(arr);
				   d.setOnCustomDialogItemPicker(new OnCustomDialogItemPicker() {
											public void onItemClick(int id,Object object)
													{
													// arr[id] and the code picked below must stay in the
													// same order. Index 0 clears the filter.
													ShowRelationship.setText(arr[id]);
													
													LinearLayout l=(LinearLayout)main.findViewById(R.id.LinearRelationship);
												  	l.invalidate();
												  	
												  	d.cancel();
												  	
												  	// An id outside 0 to 5 changes the label but leaves
												  	// Search_Relationship unchanged.
												  	if(id==0){
												  		Search_Relationship="NoSearch";
												  	}else if(id==1){
												  		Search_Relationship="cx-profile-dating-1-single";
												  	}else if(id==2){
												  		Search_Relationship="cx-profile-dating-2-married";
												  	}else if(id==3){
												  		Search_Relationship="cx-profile-dating-3-divorced";
												  	}else if(id==4){
												  		Search_Relationship="cx-profile-dating-4-widowed";
												  	}else if(id==5){
												  		Search_Relationship="cx-profile-dating-5-partnered";
												  		} 		
													
											}});
				    
				   d.show();
			   }
		});
		
		
		
		GenderID.setOnClickListener(new View.OnClickListener() {
			   public void onClick(View v) {
				   
				   vibrate(50);
				   final MyDialog d = new MyDialog();
				   d.setTitle(main.getResources().getString(R.string.Relationship));
				   final String [] arr= {main.getResources().getString(R.string.NoAnswer),main.getResources().getString(R.string.Crossdresser),main.getResources().getString(R.string.Transgender),main.getResources().getString(R.string.Transexual)};
				   d.setList(arr);
				   d.setOnCustomDialogItemPicker(new OnCustomDialogItemPicker() {
											public void onItemClick(int id,Object object)
													{
													GenderID.setText(arr[id]);
													
													LinearLayout l=(LinearLayout)main.findViewById(R.id.LinearRelationship);
												  	l.invalidate();
												  	
												  	d.cancel();
												  	
												  	// Index positions match the order of arr above. 0
												  	// clears the filter.
												  	if(id==0){
												  		Search_GenderID="NoSearch";
												  	}else if(id==1){
												  		Search_GenderID="cx-profile-dating-1-cross";
												  	}else if(id==2){
												  		Search_GenderID="cx-profile-dating-2-transgender";
												  	}else if(id==3){
												  		Search_GenderID="cx-profile-dating-3-transexual";
												  	}
												  	  		
													
											}});
				    
				   d.show();    
			   }
		});	
		
		Ethnicity.setOnClickListener(new View.OnClickListener() {
			   public void onClick(View v) {
				   
				   vibrate(50);

				   final MyDialog d = new MyDialog();
				   d.setTitle(main.getResources().getString(R.string.Relationship));
				   final String [] arr= {main.getResources().getString(R.string.NoAnswer),main.getResources().getString(R.string.Asian),main.getResources().getString(R.string.Black),main.getResources().getString(R.string.Latin),main.getResources().getString(R.string.MiddleEastern),main.getResources().getString(R.string.Mixed),main.getResources().getString(R.string.NativeAmerican),main.getResources().getString(R.string.SouthAsian),main.getResources().getString(R.string.White),main.getResources().getString(R.string.Brazilian),main.getResources().getString(R.string.Other)};
				   d.setList(arr);
				   d.setOnCustomDialogItemPicker(new OnCustomDialogItemPicker() {
											public void onItemClick(int id,Object object)
													{
													Ethnicity.setText(arr[id]);
													
													LinearLayout l=(LinearLayout)main.findViewById(R.id.LinearRelationship);
												  	l.invalidate();
												  	
												  	d.cancel();
												  	
												  	// Index positions match the order of arr above. 0
												  	// stores "NoSearch".
												  	if(id==0){
												  		Search_Ethnicity="NoSearch";
												  	}else if(id==1){
												  		Search_Ethnicity="cx-profile-dating-1-asian";
												  	}else if(id==2){
												  		Search_Ethnicity="cx-profile-dating-2-black";
												  	}else if(id==3){
												  		Search_Ethnicity="cx-profile-dating-3-latin";
												  	}else if(id==4){
												  		Search_Ethnicity="cx-profile-dating-4-middleeastern";
												  	}else if(id==5){
												  		Search_Ethnicity="cx-profile-dating-5-mixed";
												  	}else if(id==6){
												  		Search_Ethnicity="cx-profile-dating-6-nativeamerican";
												  	}else if(id==7){
												  		Search_Ethnicity="cx-profile-dating-7-southasian";
												  	}else if(id==8){
												  		Search_Ethnicity="cx-profile-dating-8-white";
												  	}else if(id==9){
												  		Search_Ethnicity="cx-profile-dating-9-brasil";
												  	}else if(id==10){
												  		Search_Ethnicity="cx-profile-dating-10-other";
												  		} 		
													
											}});
				    
				   d.show();
			   }
		});	
		

		
		final MyCheckBox ShowPhoto = (MyCheckBox)main.findViewById(R.id.ShowPhoto);
		ShowPhoto.setChecked(ShowPhotoBool);
		ShowPhoto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				// Only mirrors the checkbox into the static field. The value is used when a search
				// runs.
				ShowPhotoBool=arg1;				
			}
			
			});
		
		final MyCheckBox NearByMe = (MyCheckBox)main.findViewById(R.id.NearByMe);
		// The checked state is set before the listener is attached, so this call does not go
		// through the listener.
		NearByMe.setChecked(NearByMeBool);
		NearByMe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				NearByMeBool=arg1;			
			}
			
			});

		NearByMe.setChecked(NearByMeBool);
		ShowPhoto.setChecked(ShowPhotoBool);

		
		DisableOrientation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				// Turning orientation on starts at straight with the up arrow. If both genders
				// were selected, it switches to male, since the wheel works with one gender.
				if (arg1==true)
				{
					OrientationColors.setImageResource(R.drawable.sexorient);
					if (SearchBoth==true)
						{					
							Male.setImageResource(R.drawable.gender_button_male);
							Fema.setImageResource(R.drawable.gender_button_female_empty);
							Both.setImageResource(R.drawable.gender_button_both_empty);
							
							SearchFemale=false;
							SearchMale=true;
							SearchBoth=false;
						}
					OrientationArrow.setImageResource(R.drawable.sexorient_arrow_up);
				    Brivarex_2.Search_LookingFor = "cx-profile-dating-1-strt";
				  
				
				}
				else
				{
					OrientationColors.setImageResource(R.drawable.sexorient_disabled);
				}
				
			}
			
			
		});
			
		// picks the orientation from the touch angle around the centre of the colour wheel
		OrientationColors.setOnTouchListener(new View.OnTouchListener(){
			
			int radius = -1;
			int x,y,a,i;
			public boolean onTouch(View v, MotionEvent event) {
				i=1;
				// The wheel reacts only while the DisableOrientation box is checked, despite the
				// box's name.
				if (DisableOrientation.isChecked()==true)
				{
					x=Math.round(event.getX());
					y=Math.round(event.getY());
					
					// Half the drawable's intrinsic height is used as the wheel centre on both
					// axes, which assumes the image is square and drawn at its intrinsic size. It
					// is computed on the first touch only, while radius is still -1.
					if(radius == -1) radius = (main.getResources().getDrawable(R.drawable.sexorient)).getIntrinsicHeight()>>1;
					
					switch (event.getAction()){
						case MotionEvent.ACTION_DOWN:
							// Returning true for ACTION_DOWN keeps the later MOVE and UP events of
							// the gesture coming to this listener.
							i=1;
							break;
						case MotionEvent.ACTION_MOVE:
							i=1;
							// Both coordinates are flipped so they measure from the touch point
							// toward the centre before the angle is taken.
							x = radius - x;
							y = radius - y;
							// Integer arithmetic runs left to right: the atan result is multiplied
							// by 180, divided by 314, multiplied by 100, then shifted right by 10,
							// which divides by 1024 and rounds toward negative infinity. For
							// example, 1000 gives 180000, then 573, then 57300, then 55. Keep this
							// order, because regrouping the terms changes the truncation.
							a = ( atan(x, y) * 180/314 *100)>>10;
							
							// Each sector is 60 units wide with a 30-unit gap between sectors.
							// When a lands in a gap, or equals exactly 330, or is negative, the
							// arrow and Search_LookingFor stay as they were.
							if(a >=0 && a<30 || a>330) 
							{
								OrientationArrow.setImageResource(R.drawable.sexorient_arrow_left);
								Search_LookingFor="cx-profile-dating-3-gay";
								
								// The left sector also forces the male gender button, so the
								// gender stays consistent with the orientation chosen.
								if (SearchMale==false)
								{
									Male.setImageResource(R.drawable.gender_button_male);
									Fema.setImageResource(R.drawable.gender_button_female_empty);
									Both.setImageResource(R.drawable.gender_button_both_empty);
									
									SearchFemale=false;
									SearchMale=true;
									SearchBoth=false;
								}
							}
							else if(a>=60&&a<120) 
							{
								OrientationArrow.setImageResource(R.drawable.sexorient_arrow_up);
								Search_LookingFor="cx-profile-dating-1-strt";
							}
							else if(a>=150&&a<210) 
							{
								OrientationArrow.setImageResource(R.drawable.sexorient_arrow_right);
								Search_LookingFor="cx-profile-dating-4-les";
									// The right sector also forces the female gender button.
									if (SearchFemale==false)
									{
										Male.setImageResource(R.drawable.gender_button_male_empty);
										Fema.setImageResource(R.drawable.gender_button_female);
										Both.setImageResource(R.drawable.gender_button_both_empty);
										SearchFemale=true;
										SearchMale=false;
										SearchBoth=false;
									}		
							}
							else if(a>=240&&a<300) 
							{
								OrientationArrow.setImageResource(R.drawable.sexorient_arrow_down);
								Search_LookingFor="cx-profile-dating-2-bi";
							}
							break;
						case MotionEvent.ACTION_UP:
							i=1;
							x = radius - x;
							y = radius - y;
							// This repeats the ACTION_MOVE mapping so the final lift position
							// decides the result. Change both blocks together.
							a = ( atan(x, y) * 180/314 *100)>>10;

							
							if(a >=0 && a<30 || a>330) 
							{
								OrientationArrow.setImageResource(R.drawable.sexorient_arrow_left);
								Search_LookingFor="cx-profile-dating-3-gay";
								
								if (SearchMale==false)
								{
									Male.setImageResource(R.drawable.gender_button_male);
									Fema.setImageResource(R.drawable.gender_button_female_empty);
									Both.setImageResource(R.drawable.gender_button_both_empty);
									
									SearchFemale=false;
									SearchMale=true;
									SearchBoth=false;
								}
							}
							else if(a >= 60 && a< 120) 
							{
								OrientationArrow.setImageResource(R.drawable.sexorient_arrow_up);
								Search_LookingFor="cx-profile-dating-1-strt";
							}
							else if(a >= 150 && a < 210) 
							{
								OrientationArrow.setImageResource(R.drawable.sexorient_arrow_right);
								Search_LookingFor="cx-profile-dating-4-les";
									
									if (SearchFemale==false)
									{
										Male.setImageResource(R.drawable.gender_button_male_empty);
										Fema.setImageResource(R.drawable.gender_button_female);
										Both.setImageResource(R.drawable.gender_button_both_empty);
										SearchFemale=true;
										SearchMale=false;
										SearchBoth=false;
									}
							}
							else if(a >= 240 && a < 300) 
							{
								OrientationArrow.setImageResource(R.drawable.sexorient_arrow_down);
								Search_LookingFor="cx-profile-dating-2-bi";
							}
							
							break;
						default:
							// Only unhandled actions return false. While orientation is disabled,
							// i stays 1, so the touch is still consumed with no effect.
							i=0;
							break;
					}
				}
				return i==1;
			}
		
		});
		
		final SlidingDrawer sd=(SlidingDrawer)main.findViewById(R.id.slidingDrawer1);
		sd.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() 
		{
			   public void onDrawerClosed() 
			   {	

				   // Closing the drawer starts a fresh search. It resets paging and clears the
				   // earlier names before any new results arrive.
				   Userpage=0;
				   StopAzaThread=false;
				   General_names.clear();

				   // The typed name and age labels are saved only here. Values changed without
				   // closing the drawer are not kept.
				   SavedName=EditTextUserName.getText().toString();
				   Search_min_age=ShowMinAge.getText().toString();
				   Search_max_age=ShowMaxAge.getText().toString();
				   

					
					AsyncXML.SearchHome aza= new AsyncXML.SearchHome();
					
					// The search task is queued through ThreadAzaPool and is not run directly
					// here.
					ThreadAzaPool.add(true,aza);
					
					// Schedules the home refresh 100 ms after the search is queued.
					handler.postDelayed(UpdateHomeMain, 100);
					
			   }
		});
		
		// Clears New_Back before the first refresh is posted.
		New_Back.clear();
		handler.postDelayed(UpdateHomeMain, 100);

		
	}

  /**
   * Fills the dialog's country list from World_Desc and narrows it as the user types in the search
   * field.
   */
  public void CreateCountryList(final MyDialog d,final MyTextView result)
  {

    ListView l=(ListView)d.mainview.findViewById(R.id.CountryList);
    final MyEditText SearchFilter=(MyEditText)d.mainview.findViewById(R.id.SearchFilter);
    final ArrayAdapter<String> adapter=new ArrayAdapter<String>(main,android.R.layout.simple_list_item_1,World_Desc);
    l.setAdapter(adapter);
    l.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {

      @Override
      public void onItemClick(AdapterView<?> arg0, View arg1,
                              int arg2, long arg3)
      {
        InputMethodManager im=(InputMethodManager)main.getSystemService(
          Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(SearchFilter.getWindowToken(),0);
        // Once the list is filtered, the clicked position no longer matches World_Desc, so the
        // index is found again from the row's text. If a name appears twice, indexOf returns the
        // first match.
        country_num=World_Desc.indexOf(((TextView)arg1).getText().toString());
        result.setText(World_Desc.elementAt(country_num));
        // The keyboard is hidden before the dialog closes, while the search field's window token
        // still belongs to a visible window.
        d.cancel();
      }
    });
    TextWatcher filterTextWatcher=new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s)
      {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
                                    int after)
      {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before,
                                int count)
      {
        // The list is filtered again on every keystroke. An empty query shows the whole list.
        adapter.getFilter().filter(s);
      }
    };
    SearchFilter.addTextChangedListener(filterTextWatcher);

  }

  /**
   * Number picker. Plus stops at max, Minus wraps past min to max, and Ok copies the typed value
   * into result.
   */
  public void CreatePickerAtt(final MyDialog d,final int min,final int max,final MyTextView result)
  {
    MyButton Plus=(MyButton)d.mainview.findViewById(R.id.Plus);
    MyButton Minus=(MyButton)d.mainview.findViewById(R.id.Minus);
    final MyEditText NumEdit=(MyEditText)d.mainview.findViewById(R.id.NumEdit);
    Plus.setOnClickListener(new View.OnClickListener()
    {

      @Override
      public void onClick(View arg0)
      {
        String num=NumEdit.getText().toString();
        int n=0;
        try
        {
          // Empty or non-numeric text counts as 0, so the first press shows 1. Only the upper
          // bound is enforced here.
          n=Integer.parseInt(num);
        }catch(Throwable e)
        {

        }
        n++;
        if (n>max) n=max;
        NumEdit.setText(""+n);
      }
    });
    Minus.setOnClickListener(new View.OnClickListener()
    {

      @Override
      public void onClick(View arg0)
      {
        String num=NumEdit.getText().toString();
        boolean failed=false;
        int n=0;
        try
        {
          n=Integer.parseInt(num);
        }catch(Throwable e)
        {
          // Unlike Plus, an unparsable value clears the field instead of producing a number.
          failed=true;
        }
        n--;
        // Below the minimum wraps around to the maximum
        if (n<min) n=max;
        if (failed)
        {
          NumEdit.setText("");
        }else
        {
          NumEdit.setText(""+n);
        }
      }
    });
    MyButton Ok=(MyButton)d.mainview.findViewById(R.id.Ok);
    Ok.setOnClickListener(new View.OnClickListener()
    {

      @Override
      public void onClick(View arg0)
      {
        String num=NumEdit.getText().toString();
        boolean failed=false;
        int n=0;
        try
        {
          n=Integer.parseInt(num);
        }catch(Throwable e)
        {
          failed=true;
        }
        // Empty or non-numeric text puts an empty string into result. A number is copied as typed,
        // without checking it against min or max.
        if (failed)
        {
          result.setText("");
        }else
        {
          result.setText(""+n);

        }
        InputMethodManager im=(InputMethodManager)main.getSystemService(
          Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(NumEdit.getWindowToken(),0);
        d.cancel();
      }
    });

  }



  /**
   * inboxstatus 0, 1 and 2 stand for InBox, OutBox and PandoraBox, as set by the click handlers
   * below. The tab drawn with message_bg_button_empty is the current one.
   */
  public void Call_Mail()
  {
    if (inboxstatus==0)
    {
      RelativeLayout Relative3=(RelativeLayout)main.findViewById(R.id.Relative3);
      Relative3.setBackgroundResource(R.drawable.message_bg_button);
      RelativeLayout Relative1=(RelativeLayout)main.findViewById(R.id.Relative1);
      Relative1.setBackgroundResource(R.drawable.message_bg_button);
      RelativeLayout Relative2=(RelativeLayout)main.findViewById(R.id.Relative2);
      Relative2.setBackgroundResource(R.drawable.message_bg_button_empty);
    }else if (inboxstatus==1)
    {
      RelativeLayout Relative3=(RelativeLayout)main.findViewById(R.id.Relative3);
      Relative3.setBackgroundResource(R.drawable.message_bg_button);
      RelativeLayout Relative2=(RelativeLayout)main.findViewById(R.id.Relative2);
      Relative2.setBackgroundResource(R.drawable.message_bg_button);
      RelativeLayout Relative1=(RelativeLayout)main.findViewById(R.id.Relative1);
      Relative1.setBackgroundResource(R.drawable.message_bg_button_empty);
    }else if (inboxstatus==2)
    {
      RelativeLayout Relative3=(RelativeLayout)main.findViewById(R.id.Relative3);
      Relative3.setBackgroundResource(R.drawable.message_bg_button_empty);
      RelativeLayout Relative2=(RelativeLayout)main.findViewById(R.id.Relative2);
      Relative2.setBackgroundResource(R.drawable.message_bg_button);
      RelativeLayout Relative1=(RelativeLayout)main.findViewById(R.id.Relative1);
      Relative1.setBackgroundResource(R.drawable.message_bg_button);
    }
    ImageView Delete=(ImageView)main.findViewById(R.id.DeleteButton);
    // Swaps in the pressed image while the finger is down. Returning false leaves the event
    // unconsumed, so the click listener still fires.
    Delete.setOnTouchListener(new View.OnTouchListener()
    {

      @Override
      public boolean onTouch(View arg0, MotionEvent arg1)
      {
        switch(arg1.getAction())
        {
        case MotionEvent.ACTION_DOWN:
          {
            arg0.setVisibility(View.INVISIBLE);
            main.findViewById(R.id.DeleteButtonPress).setVisibility(View.VISIBLE);

          }break;
        case MotionEvent.ACTION_UP:
          {
            arg0.setVisibility(View.VISIBLE);
            main.findViewById(R.id.DeleteButtonPress).setVisibility(View.INVISIBLE);
          }break;
        }
        return(false);
      }
    });
    // Two-step delete. The first press enters selection mode with an empty DeleteList. The second
    // press leaves that mode and, if rows were chosen, asks for confirmation before deleting.
    Delete.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        ListView Generic_list=(ListView)main.findViewById(R.id.MailList);
        if (!DeletePressed)
        {
          DeleteList.clear();
          // The expression flips DeletePressed. The adapter is then redrawn so its rows reflect
          // the new mode.
          DeletePressed=!DeletePressed;
          Mail_adapter m=(Mail_adapter)Generic_list.getAdapter();
          if (m!=null)
          {
            m.notifyDataSetChanged();
          }
        }else
        {
          DeletePressed=!DeletePressed;
          // Nothing was selected, so the list is only redrawn to leave selection mode, and nothing
          // is sent.
          if (DeleteList.isEmpty())
          {
            Mail_adapter m=(Mail_adapter)Generic_list.getAdapter();
            if (m!=null)
            {
              m.notifyDataSetChanged();
            }
          }else
          {
            MyDialog d=new MyDialog();
            d.setTitle(main.getResources().getString(R.string.Alert));
            String message=main.getResources().getString(R.string.DeleteQuestion);
            d.setMessage(message);
            d.setPositiveOnMyButtonClick(new OnMyButtonClick()
            {

              @Override
              public void onClick()
              {
                AsyncXML.DeleteMsg aza=new AsyncXML.DeleteMsg();
                // DeleteMsg receives DeleteList itself as its only argument.
                ThreadAzaPool.addUnBlockable(aza, new Vector[]{DeleteList});
              }

            }, main.getResources().getString(R.string.Ok));
            d.setNegativeOnMyButtonClick(null, main.getResources().getString(R.string.Cancel));
            d.show();
          }



        }
      }
    });
    ImageView Received_msg=(ImageView)main.findViewById(R.id.InBox);
    Received_msg.setOnClickListener(new View.OnClickListener()
    {

      @Override
      public void onClick(View v)
      {
        // Switching tabs always leaves delete mode and drops any selection before the new folder
        // loads.
        vibrate(50);
        ImageView Delete=(ImageView)main.findViewById(R.id.DeleteButton);
        Delete.setVisibility(View.VISIBLE);
        DeletePressed=false;
        DeleteList.clear();
        ListView Generic_list=(ListView)main.findViewById(R.id.MailList);
        if (Generic_list!=null)
        {
          inboxstatus=0;
          General_msg.clear();
          RelativeLayout Relative3=(RelativeLayout)main.findViewById(R.id.Relative3);
          Relative3.setBackgroundResource(R.drawable.message_bg_button);
          RelativeLayout Relative1=(RelativeLayout)main.findViewById(R.id.Relative1);
          Relative1.setBackgroundResource(R.drawable.message_bg_button);
          RelativeLayout Relative2=(RelativeLayout)main.findViewById(R.id.Relative2);
          Relative2.setBackgroundResource(R.drawable.message_bg_button_empty);

          // The list and message cache are emptied, StopAzaThread is cleared and post_amount is
          // reset to -1 before the fetch is queued. RefreshingMail then runs 100 ms later to pick
          // up the results.
          Generic_list.setAdapter(null);
          Brivarex_2.StopAzaThread=false;
          post_amount=-1;
          AsyncXML.MyMail aza=new AsyncXML.MyMail();
          ThreadAzaPool.add(true, aza, new String[]{});
          ProgressBar rl=(ProgressBar)main.findViewById(R.id.ProgressInsideList);
          if (rl!=null)
          {
            rl.setVisibility(View.VISIBLE);
          }
          handler.postDelayed(RefreshingMail, 100);
        }
      }
    });
    ImageView Sent_msg=(ImageView)main.findViewById(R.id.OutBox);
    Sent_msg.setOnClickListener(new View.OnClickListener()
    {

      @Override
      public void onClick(View v)
      {
      vibrate(50);
        ImageView Delete=(ImageView)main.findViewById(R.id.DeleteButton);
        // The delete button is hidden for sent messages and shown for the other two folders.
        Delete.setVisibility(View.INVISIBLE);
        DeletePressed=false;
        DeleteList.clear();
        ListView Generic_list=(ListView)main.findViewById(R.id.MailList);
        if (Generic_list!=null)
        {
          inboxstatus=1;
          General_msg.clear();
          RelativeLayout Relative3=(RelativeLayout)main.findViewById(R.id.Relative3);
          Relative3.setBackgroundResource(R.drawable.message_bg_button);
          RelativeLayout Relative2=(RelativeLayout)main.findViewById(R.id.Relative2);
          Relative2.setBackgroundResource(R.drawable.message_bg_button);
          RelativeLayout Relative1=(RelativeLayout)main.findViewById(R.id.Relative1);
          Relative1.setBackgroundResource(R.drawable.message_bg_button_empty);

          Generic_list.setAdapter(null);
          Brivarex_2.StopAzaThread=false;
          post_amount=-1;
          General_read.clear();
          AsyncXML.MyMailOut aza=new AsyncXML.MyMailOut();
          // The sent folder is fetched with forceRefresh set, and General_read is emptied for this
          // folder and PandoraBox but not for InBox.
          aza.forceRefresh=true;
          ThreadAzaPool.add(true, aza, new String[]{});
          ProgressBar rl=(ProgressBar)main.findViewById(R.id.ProgressInsideList);
          if (rl!=null)
          {
            rl.setVisibility(View.VISIBLE);
          }
          handler.postDelayed(RefreshingMail, 100);
        }
      }
    });
    ImageView Pandora_msg=(ImageView)main.findViewById(R.id.PandoraBox);
    Pandora_msg.setOnClickListener(new View.OnClickListener()
    {

      @Override
      public void onClick(View v)
      {
        vibrate(50);
        ImageView Delete=(ImageView)main.findViewById(R.id.DeleteButton);
        Delete.setVisibility(View.VISIBLE);
        DeletePressed=false;
        DeleteList.clear();
        ListView Generic_list=(ListView)main.findViewById(R.id.MailList);
        if (Generic_list!=null)
        {
          inboxstatus=2;
          General_msg.clear();
          RelativeLayout Relative3=(RelativeLayout)main.findViewById(R.id.Relative3);
          Relative3.setBackgroundResource(R.drawable.message_bg_button_empty);
          RelativeLayout Relative2=(RelativeLayout)main.findViewById(R.id.Relative2);
          Relative2.setBackgroundResource(R.drawable.message_bg_button);
          RelativeLayout Relative1=(RelativeLayout)main.findViewById(R.id.Relative1);
          Relative1.setBackgroundResource(R.drawable.message_bg_button);

          Generic_list.setAdapter(null);
          Brivarex_2.StopAzaThread=false;
          General_read.clear();
          post_amount=-1;
          AsyncXML.MyMailPandora aza=new AsyncXML.MyMailPandora();
          ThreadAzaPool.add(true, aza, new String[]{});
          ProgressBar rl=(ProgressBar)main.findViewById(R.id.ProgressInsideList);
          if (rl!=null)
          {
            rl.setVisibility(View.VISIBLE);
          }
          handler.postDelayed(RefreshingMail, 100);
        }
      }
    });
    // When the screen opens, only the list is cleared and a refresh is scheduled. No fetch is
    // queued here.
    ListView Generic_list=(ListView)main.findViewById(R.id.MailList);
    if (Generic_list!=null)
    {
      Generic_list.setAdapter(null);
      handler.postDelayed(RefreshingMail, 100);
    }
  }

  public void Call_HisFriends()
  {
    handler.postDelayed(UpdateHisFriends, 100);
  }

  public void Call_Friends()
  {
    MyTextView SearchTitle=(MyTextView)main.findViewById(R.id.SearchTitle);
    // 36: Pandora friends screen, 13: friends screen
    if (status==36)
    {
      SearchTitle.setText(Friend_name+":\n"+main.getResources().getString(R.string.PandoraFrieds));
    }else if (status==13)
    {
      SearchTitle.setText(Friend_name+":\n"+main.getResources().getString(R.string.Friends));
    }
    handler.postDelayed(UpdateHisFriends, 100);
  }

  /**
   * Sets up a diary page: the title, the profile preview, a delete mode for comments, and sending
   * a comment.
   */
  public void Call_Comment_Blog()
  {
    MyTextView title=(MyTextView)main.findViewById(R.id.SearchTitle);
    String text=main.getResources().getString(R.string.DiaryOf);
    if (Selected_blog_id.equals(My_blog_id))
    {
      // DiaryOf carries a **Name** placeholder. The own name is used when the selected blog is the
      // user's own blog.
      text=text.replace("**Name**",My_name);
    }else
    {
      text=text.replace("**Name**",Friend_name);
    }
    title.setText(text);
    MyTextView date=(MyTextView)main.findViewById(R.id.Date);
    date.setVisibility(View.INVISIBLE);
    ImageView FakeDimension=(ImageView)main.findViewById(R.id.FakeDimension);
    ImageView ProfileImage=(ImageView)main.findViewById(R.id.ProfileImage);
    // The tag is set even when the URL is empty. A preview download is queued only for a non-empty
    // URL.
    ProfileImage.setTag(This_Url);
    if (!This_Url.equals(""))
    {
      MyOnClickListener onclick=new MyOnClickListener();
      onclick.url=This_Url;
      if (!This_Url_video.equals(""))
      {
        onclick.videourl=This_Url_video;
      }
      ProfileImage.setOnClickListener(onclick);
      AsyncXML.DlPreview aza=new AsyncXML.DlPreview();
      ThreadAzaPool.add(aza, new View[]{ProfileImage,FakeDimension});
    }
    final MyTextView Comment=(MyTextView)main.findViewById(R.id.Comment);
    Comment.setText(SendText);

    ImageView Delete=(ImageView)main.findViewById(R.id.DeleteButton);
    // Comments can be deleted only on the user's own blog. Otherwise the button is hidden, though
    // its listeners are still attached.
    if (!Selected_blog_id.equals(My_blog_id))
    {
      Delete.setVisibility(View.INVISIBLE);
    }
    Delete.setOnTouchListener(new View.OnTouchListener()
    {

      @Override
      public boolean onTouch(View arg0, MotionEvent arg1)
      {
        switch(arg1.getAction())
        {
        case MotionEvent.ACTION_DOWN:
          {
            arg0.setVisibility(View.INVISIBLE);
            main.findViewById(R.id.DeleteButtonPress).setVisibility(View.VISIBLE);

          }break;
        case MotionEvent.ACTION_UP:
          {
            arg0.setVisibility(View.VISIBLE);
            main.findViewById(R.id.DeleteButtonPress).setVisibility(View.INVISIBLE);
          }break;
        }
        return(false);
      }
    });
    Delete.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        ListView Generic_list=(ListView)main.findViewById(R.id.DiaryCommentList);
        if (!DeletePressed)
        {
          DeleteList.clear();
          DeletePressed=!DeletePressed;
          BlogComment_adapter m=(BlogComment_adapter)Generic_list.getAdapter();
          if (m!=null)
          {
            m.notifyDataSetChanged();
          }
        }else
        {
          DeletePressed=!DeletePressed;
          if (DeleteList.isEmpty())
          {
            BlogComment_adapter m=(BlogComment_adapter)Generic_list.getAdapter();
            if (m!=null)
            {
              m.notifyDataSetChanged();
            }
          }else
          {
            MyDialog d=new MyDialog();
            d.setTitle(main.getResources().getString(R.string.Alert));
            String message=main.getResources().getString(R.string.DeleteQuestion);
            d.setMessage(message);
            d.setPositiveOnMyButtonClick(new OnMyButtonClick()
            {

              @Override
              public void onClick()
              {
                Vector<String> vec=new Vector<String>();
                // The first vector carries the owner's blog id, and the second carries the comment
                // ids chosen in DeleteList.
                vec.add(My_blog_id);
                AsyncXML.DeleteCommentBlog aza=new AsyncXML.DeleteCommentBlog();
                ThreadAzaPool.addUnBlockable(aza, new Vector[]{vec, DeleteList});
              }

            }, main.getResources().getString(R.string.Ok));
            d.setNegativeOnMyButtonClick(null, main.getResources().getString(R.string.Cancel));
            d.show();
          }



        }
      }
    });

    MyButton send=(MyButton)main.findViewById(R.id.Send);
    send.setOnClickListener(new View.OnClickListener()
    {

      @Override
      public void onClick(View v)
      {
      vibrate(50);
        MyEditText EditSendText=(MyEditText)main.findViewById(R.id.EditSendText);
        // Sending is allowed with text, an attached image path, or both. Empty text with no image
        // does nothing.
        if (!EditSendText.getText().toString().equals("") || !(ImagePath.equals("")))
        {
          StopAzaThread=false;
          // The text is saved in SendText before the field is cleared, because the queued task and
          // the Comment view use that copy.
          SendText=EditSendText.getText().toString();
          EditSendText.setText("");
          InputMethodManager im=(InputMethodManager)main.getSystemService(
          Context.INPUT_METHOD_SERVICE);
          im.hideSoftInputFromWindow(EditSendText.getWindowToken(),0);
          AsyncXML.SendBlogComment aza=new AsyncXML.SendBlogComment();
          ThreadAzaPool.addUnBlockable(aza, new String[]{ Selected_blog_id, ChatId, SendText });
        }
      }
    });
    handler.postDelayed(UpdateCommentBlog,100);
  }  
	
		public void Call_One2One() {
			MyTextView SearchTitle = (MyTextView) main.findViewById(R.id.SearchTitle);
			SearchTitle.setText(Friend_name);

			ImageView del = (ImageView) main.findViewById(R.id.DeleteButton);
			del.setVisibility(View.GONE);
			
			MyButton send = (MyButton) main.findViewById(R.id.Send);
			send.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					vibrate(50);
					MyEditText EditSendText = (MyEditText) main.findViewById(R.id.EditSendText);

					// Sends if there is text, an attached image, or both.
					if (EditSendText.getText().toString().equals("") == true
							&& ImagePath.equals("") == true)
						return;

					// The text is copied before the field is cleared, so it reaches the queued
					// task.
					SendText = EditSendText.getText().toString();
					EditSendText.setText("");

					InputMethodManager im = (InputMethodManager) main.getSystemService(INPUT_METHOD_SERVICE);
				    im.hideSoftInputFromWindow(EditSendText.getWindowToken(), 0);

					Brivarex_2.StopAzaThread=false;
					
					// Text only goes as a plain message; with an attachment the image path goes
					// along with the text.
					if (ImagePath.equals("") == true) {
						AsyncXML.SendOne2OneMessage aza = new AsyncXML.SendOne2OneMessage(); 
						ThreadAzaPool.addUnBlockable(aza, new String[]{FriendsID, SendText}); 
					} else {
						ImageView ProfileImage = (ImageView) main.findViewById(R.id.ProfileImageAdded);
						ImageView FakeDimension = (ImageView) main.findViewById(R.id.FakeDimensionAdded);
						MyButton Remove = (MyButton) main.findViewById(R.id.Remove);
						if (ProfileImage != null) {
							ProfileImage.setImageBitmap(null);
							ProfileImage.setVisibility(View.GONE);
							FakeDimension.setVisibility(View.GONE);
							Remove.setVisibility(View.GONE);
						}

						AsyncXML.SendOneOnOnePreview aza = new AsyncXML.SendOneOnOnePreview();
						ThreadAzaPool.addUnBlockable(aza, new String[]{FriendsID, SendText, ImagePath});
						
						// The attachment is cleared after queuing, so the next send is text-only
						// unless a new image is picked.
						ImagePath = ""; 
						ImageOrVideo=null;
					}
				}

			});

			handler.postDelayed(Update_One2One, 100);
		}
		
		/**
		 * Starts the chat refresh once; ChatTimerStarted blocks a second Timer until abort() clears
		 * it. A cancelled Timer cannot be rescheduled, so each start builds a new one.
		 */
		public static void timer_chat(){
			if (ChatTimerStarted) return;
			ChatTimerStarted=true;
			timer = new Timer();

			// periodic chat refresh while the activity is visible
			Brivarex_2.timer.schedule(new TimerTask() {
				@Override
				public void run() {
					// The task runs on the Timer thread, so it skips ticks while paused and hands
					// the refresh to the handler to run on the handler's thread.
					if (PAUSEDACTIVITY) return;
					// Update_Chat only redraws, so the room's lines are fetched anew while it is shown.
					handler.post(new Runnable() {
						public void run() {
							if (status == ID_CHAT_LIST) ThreadAzaPool.add(new AsyncXML.UpdateChatRoom(), new String[0]);
						}
					});
					handler.post(main.Update_Chat);
				}
		    }, 90000, 90000);
		}
		
		/**
		 * Stops the periodic refresh and lets the next timer_chat() start a new Timer.
		 */
		public static void abort(){
			ChatTimerStarted=false;
			timer.cancel();
		}
		
		@Override
		public void onPause()
		{
			super.onPause();
		    Brivarex_2.PAUSEDACTIVITY = true;
			
			Brivarex_2.GamePaused = true;
		}
		@Override
		public void onResume()
		{
			super.onResume();
		    // Lets timer ticks through again until the next onPause().
		    Brivarex_2.PAUSEDACTIVITY = false;
			
			// Asks again on every resume for item data on the "NomaPlus" SKU and for the user id.
			Set<String> skuSet = new HashSet<String>();
			skuSet.add("NomaPlus");
		    PurchasingManager.initiateItemDataRequest(skuSet);
		    PurchasingManager.initiateGetUserIdRequest();
		    
			Brivarex_2.GamePaused = false;
		}

		public void Call_ChatList() {
			final MyCheckBox ch = (MyCheckBox) main.findViewById(R.id.CheckInChat);

			// Counts subscribed chat channels other than the one open now. Empty, "ShoutOut",
			// "global" and "Channel_User…" entries are ignored. Example: channels global,
			// Channel_User12, Channel_5, Channel_9 with ChatId 9 give 2 - 1 = 1.
			List<String> list = ParseInstallation.getCurrentInstallation().getList("channels");
			Iterator itr = list.iterator();
			int count=0;
			while (itr.hasNext()) { 
				String key = (String) itr.next(); 
				if (key.equals("")==false&&key.equals("ShoutOut")==false&&key.startsWith("Channel_User")==false&&(key.equals("global")==false))
					count++;
				// The current chat's own channel was counted above, so it is taken off again and
				// the box starts checked.
				if (key.equals("Channel_"+ChatId)==true){ 
					count--;
					ch.setChecked(true);
				}
			}
			
			MyButton Chatters = (MyButton) main.findViewById(R.id.Chatters);
			Chatters.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					Brivarex_2.vibrate(50);
					
					SlidingPanel sp = (SlidingPanel) Brivarex_2.main.findViewById(R.id.panelSideMenuBar);
					sp.changeSide();
					sp.toggle();	
				}
			});
			
			CheckPaid();
			// Subscription toggles freely when paid or when no other chat channel is held;
			// otherwise each click checks payment first.
			if (SUBSPAID==true || count==0){
				ch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							ParsePush.subscribeInBackground("Channel_"+ChatId);
						} else { 
							ParsePush.unsubscribeInBackground("Channel_"+ChatId);
						}
					}
				});
			} else {
				ch.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						// CheckPaid() runs again on every click, so paying while on this screen
						// unlocks the box.
						CheckPaid();
						if (SUBSPAID==true){
							MyCheckBox ch = (MyCheckBox) main.findViewById(R.id.CheckInChat);
							ch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
								@Override
								public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
									if (isChecked) {
										ParsePush.subscribeInBackground("Channel_"+ChatId);
									} else { 
										ParsePush.unsubscribeInBackground("Channel_"+ChatId);
									}
								}
							});
							// this click has already ticked the box before its listener was set
							if (ch.isChecked()) ParsePush.subscribeInBackground("Channel_"+ChatId);
						} else {
							// A click on a CompoundButton has already toggled it before onClick,
							// so this reverts the tick when unpaid.
							ch.setChecked(false);
			    	    	MyDialog d = new MyDialog();
							d.setTitle(main.getResources().getString(R.string.Alert));
			    	    	String shoutmsg = main.getResources().getString(R.string.ChatInPromoSubs);
			    	    	d.setMessage(shoutmsg);
			    	    	d.setPositiveOnMyButtonClick(new OnMyButtonClick() {
								@Override
								public void onClick() {
									SendToMarket();
								}
							},main.getResources().getString(R.string.Ok));
			    	    	d.setNegativeOnMyButtonClick(null, main.getResources().getString(R.string.Cancel));
			    	    	d.show();
						}
					}
				});
			}

			MyButton send = (MyButton) main.findViewById(R.id.Send);
			send.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					vibrate(50);
					
					MyEditText line = (MyEditText) main.findViewById(R.id.EditSendText);
	
					if (line.getText().toString().equals("") == true)
						return;
	
					SendText = line.getText().toString();
					line.setText("");

					InputMethodManager im = (InputMethodManager) main.getSystemService(INPUT_METHOD_SERVICE);
				    im.hideSoftInputFromWindow(line.getWindowToken(), 0);
					
					// The periodic refresh stops once the user sends a message; nothing in this
					// handler restarts it.
					abort();
					Brivarex_2.StopAzaThread=false;
					
					// The push goes out only after sendnotification is set, and it is set at the
					// end of this method.
					if (sendnotification.equals("")==false)
						try {
							// Double quotes become two single quotes, because the text is wrapped
							// in '' in the alert. Example: say "hi" becomes say ''hi''.
							String string = SendText.replace("\"", "''");
							JSONObject data = new JSONObject();
							try {
								data.put("alert", ChatName + ": " + My_name + " " + main.getResources().getString(R.string.Wrote) +" ''" +string + "''"  );
								data.put("badge", "Increment");
								data.put("Type", Application.TYPE_CHAT);
								data.put("ChatId", ChatId);
								data.put("ChatName", ChatName);
								data.put("ObjId", sendnotification);
								data.put("FromBrivarex", true);
							} catch (Exception ex) {
								ex.printStackTrace();
					            // If the payload cannot be built, the chat message itself is not
					            // queued either.
					            return;
					        }
			
							ParsePush push = new ParsePush();
							push.setData(data);
			
							ParseQuery<ParseInstallation> pushQuery = ParseInstallation.getQuery(); 
							// Targets every installation on this chat's channel except the
							// sender's own device.
							pushQuery.whereNotEqualTo("objectId", ParseInstallation.getCurrentInstallation().getObjectId());
							pushQuery.whereEqualTo("channels", sendnotification);
							push.setQuery(pushQuery);
							push.sendInBackground();
						} catch (Throwable e){
							System.out.println("Crash in Chat-in push");
						}
					
					AsyncXML.SendMessageChat aza = new AsyncXML.SendMessageChat();
					ThreadAzaPool.addUnBlockable(aza, new String[]{ChatId, SendText});
				}
			});

			TextView title_chat = (TextView) main.findViewById(R.id.ChatTitle);
			title_chat.setText(ChatName);
			
			// First refresh 100 ms after the listeners are in place.
			handler.postDelayed(Update_Chat, 100);
			
			sendnotification="Channel_" +ChatId;
			Update_Chat_FinalStep();
			timer_chat();
		}
		
		public void Call_Register() {
			MyButton back = (MyButton) main.findViewById(R.id.ButtonBack);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					vibrate(50);
					call_class(18);
				}
			});
			
			MyButton next = (MyButton) main.findViewById(R.id.ButtonContinue);
			next.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					vibrate(50);
					MyEditText mail = (MyEditText) main.findViewById(R.id.EditTextEmail);
					MyEditText name = (MyEditText) main.findViewById(R.id.EditTextName);
					MyEditText pass = (MyEditText) main.findViewById(R.id.EditTextPassword);
					
					// Silently does nothing until all three fields are filled and the terms box is
					// ticked.
					if (mail.getText().toString().equals("") == true
					|| name.getText().toString().equals("") == true
					|| pass.getText().toString().equals("") == true) return;
					
					MyCheckBox c = (MyCheckBox) main.findViewById(R.id.TosCheck);
					if (c.isChecked()==false){
						return;
					}

					RegisterName = name.getText().toString();
					RegisterMail = mail.getText().toString();
					RegisterPassword = pass.getText().toString();
					
					boolean error=false;

					// Name and password may hold only ASCII letters and digits. Example: "bob_1"
					// fails on '_'. An empty value passes, but emptiness is rejected above. The
					// email is not checked.
					for (int i=0; i<RegisterName.length(); i++){
						if ((RegisterName.charAt(i)<'A' || RegisterName.charAt(i)>'Z')
						&&(RegisterName.charAt(i)<'a' || RegisterName.charAt(i)>'z')
						&&(RegisterName.charAt(i)<'0' || RegisterName.charAt(i)>'9')){
							error=true;
						}
						
					}
					for (int i=0; i<RegisterPassword.length(); i++){
						if ((RegisterPassword.charAt(i)<'A' || RegisterPassword.charAt(i)>'Z')
						&&(RegisterPassword.charAt(i)<'a' || RegisterPassword.charAt(i)>'z')
						&&(RegisterPassword.charAt(i)<'0' || RegisterPassword.charAt(i)>'9')){
							error=true;
						}
						
					}
					
					if (error==true){
						MyDialog d = new MyDialog();
						d.setTitle(main.getResources().getString(R.string.Alert));
						d.setMessage(main.getResources().getString(R.string.WrongCharacter));
						d.setPositiveOnMyButtonClick(new OnMyButtonClick() {
							@Override
							public void onClick() {
							}
						},main.getResources().getString(R.string.Ok));
						d.show();
						
						return;
					}

					// The progress dialog is shown after the registration task is queued and stays
					// until something else dismisses it.
					AsyncXML.Register aza = new AsyncXML.Register();
					ThreadAzaPool.add(true, aza, new String[]{});

					MyDialog d = new MyDialog();
					d.setProgressDialog();
					d.show();
					
					InputMethodManager im = (InputMethodManager) main.getSystemService(INPUT_METHOD_SERVICE);
				    im.hideSoftInputFromWindow(mail.getWindowToken(), 0);
				}
			});
			
			MyEditText p = (MyEditText) main.findViewById(R.id.EditTextPassword);
			p.setTransformationMethod(new PasswordTransformationMethod());
			
			p.setTypeface( Typeface.createFromAsset(p.getContext().getAssets(),"impact_aza.ttf" ));
			p.invalidate();
			

			MyEditText u = (MyEditText) main.findViewById(R.id.EditTextName);
			u.setTypeface( Typeface.createFromAsset(p.getContext().getAssets(),"impact_aza.ttf" ));
			u.invalidate();
			

			MyEditText m = (MyEditText) main.findViewById(R.id.EditTextEmail);
			m.setTypeface( Typeface.createFromAsset(p.getContext().getAssets(),"impact_aza.ttf" ));
			m.invalidate();
			

			MyTextView f = (MyTextView) main.findViewById(R.id.TosText);
	        f.setMovementMethod(LinkMovementMethod.getInstance());
	        // The cast needs the view's text to be held as Spannable. The span covers the whole
	        // text, so tapping anywhere opens the disclaimer.
	        Spannable  spans = (Spannable) f.getText();
	        ClickableSpan clickSpan = new ClickableSpan() {
	            @Override
	            public void onClick(View arg0) {
	            	Brivarex_2.vibrate(50);
	                final MyDialog d = new MyDialog();
	                d.setHugeText(Brivarex_2.main.getResources().getString(R.string.Disclaimer),
	                             Brivarex_2.main.getResources().getString(R.string.Disclaimer_title),
	                             new OnMyButtonClick() {
	                                 @Override
	                                 public void onClick() {
	                                      // Accepting the disclaimer ticks the terms box for the
	                                      // user.
	                                      MyCheckBox c = (MyCheckBox) Brivarex_2.main.findViewById(R.id.TosCheck);
	                                      c.setChecked(true);
	                                }
	                             }, Brivarex_2.main.getResources().getString(R.string.Ok));
	                d.show();
	            }
	        };

            spans.setSpan(clickSpan, 0, spans.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		}
		

		public void Call_Register2() {
			MyButton back = (MyButton) main.findViewById(R.id.ButtonBack);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					vibrate(50);


			    	    	// Leaving this step needs confirmation; Ok goes to screen 1.
			    	    	MyDialog d = new MyDialog();
							d.setTitle(main.getResources().getString(R.string.Alert));
			    	    	d.setMessage(main.getResources().getString(R.string.BackAlert));
			    	    	d.setPositiveOnMyButtonClick(new OnMyButtonClick() {
								@Override
								public void onClick() {
									call_class(1);
								}
							},main.getResources().getString(R.string.Ok));
			    	    	d.setNegativeOnMyButtonClick(null, main.getResources().getString(R.string.Cancel));
			    	    	d.show();
				}
			});

			ImageView AddPhoto = (ImageView) main.findViewById(R.id.AddPhoto);
			if (ImageOrVideo!=null)
				AddPhoto.setImageBitmap(ImageOrVideo); 
			
			// The video marker is only added here, never removed, for as long as this view lives.
			if (IsVideo==true){
				ImageView p = (ImageView) main.findViewById(R.id.CoverPhoto);
				p.setBackgroundResource(R.drawable.video);
			}
			
			AddPhoto.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					vibrate(50);
	    	    	final MyDialog d = new MyDialog();
					d.setTitle(main.getResources().getString(R.string.Choose_photo_video));
	    	    	
					LayoutInflater inflater = main.getLayoutInflater();
					if (AsyncXML.Debug) System.out.println("Call layout 2130903082");
		            View view = inflater.inflate(R.layout.layout_share, null);
		            
		        	ImageView tph = (ImageView) view.findViewById(R.id.TakePhoto);
		        	ImageView tvi = (ImageView) view.findViewById(R.id.TakeVideo);
		        	ImageView gph = (ImageView) view.findViewById(R.id.AddPhoto);
		        	ImageView gvi = (ImageView) view.findViewById(R.id.AddVideo);
		            
		            
		            tph.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							vibrate(50);
							// Request codes 0 to 3 tell the results apart in onActivityResult: 0
							// photo capture, 1 video capture, 2 picked image, 3 picked video.
							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				            File photo = new File(Environment.getExternalStorageDirectory(),  "Pic.jpg");
				            // With EXTRA_OUTPUT the camera writes to Pic.jpg on external storage,
				            // and the result intent may carry no data. imageUri keeps the location
				            // to read it back.
				            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
				            imageUri = Uri.fromFile(photo);
				            main.startActivityForResult(intent, 0);
				            
				            d.cancel();
					}});
		            tvi.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							vibrate(50);
							Intent cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
				            // Quality 0 asks the camera for low-quality video.
				            cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
				            main.startActivityForResult(cameraIntent, 1);
				            
				            d.cancel();
					}});
		            gph.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								vibrate(50);
								Intent i = new Intent(
									    Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			            		
								main.startActivityForResult(i, 2);
								
								d.cancel();
							
		            }});
		            gvi.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							vibrate(50);
							Intent i = new Intent(Intent.ACTION_PICK, null);
		            		i.setType("video/*"); 
		            		
							main.startActivityForResult(i, 3);
							
							d.cancel();
					}});

		            d.setView(view);

					d.show();
				}
			});
			
			MyButton next = (MyButton) main.findViewById(R.id.ButtonContinue);
			next.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					vibrate(50);

					// The preview upload is queued only when a file was chosen. The flow continues
					// to screen 3 either way, without waiting for the upload.
					if (ImagePath!=null&&ImagePath.equals("")==false) {
						AsyncXML.UploadPreview aza = new AsyncXML.UploadPreview();
						ThreadAzaPool.addUnBlockable(aza, new String[]{ImagePath});
					}

					call_class(3);
					
				}
			});
		}


/**
 * Reaches every view through the static main, which must already be set. Each My_FB_* value is
 * applied once and then cleared to "", so a later call keeps what the user picked.
 */
public void Call_Register3()
	{
	final ImageView Fema = (ImageView)main.findViewById(R.id.GenderFemale);
	final ImageView Male = (ImageView)main.findViewById(R.id.GenderMale);
	
	// Only the exact strings "female" and "male" preset a gender. Anything else leaves the male
	// and female flags unchanged.
	if (My_FB_GENDER!=null && My_FB_GENDER.equals("female"))
		{
		Male.setImageResource(R.drawable.gender_button_male_empty);
		Fema.setImageResource(R.drawable.gender_button_female);
		female=true;
		male=false;
		My_FB_GENDER="";
		}
	else
	if (My_FB_GENDER!=null && My_FB_GENDER.equals("male"))
		{
		Male.setImageResource(R.drawable.gender_button_male);
		Fema.setImageResource(R.drawable.gender_button_female_empty);
		female=false;
		male=true;
		My_FB_GENDER="";
		}
		

	final MyTextView date = (MyTextView)main.findViewById(R.id.TextDateBirthSet);
	
	if (My_FB_DATE!=null && !My_FB_DATE.equals(""))
		{
		// My_FB_DATE must be "MM/DD/YYYY": "04/15/1990" gives month 4, day 15, year 1990. Shorter
		// text throws StringIndexOutOfBoundsException; non-digits throw NumberFormatException.
		My_day = Integer.parseInt(My_FB_DATE.substring(3,5));
		My_month = Integer.parseInt(My_FB_DATE.substring(0,2));
		My_year = Integer.parseInt(My_FB_DATE.substring(6,10));
		date.setText(""+My_month + "/" + My_day + "/"+My_year);
		My_FB_DATE="";
		}

	final MyTextView ShowLocation = (MyTextView)main.findViewById(R.id.ShowLocation);

	String loc=Locale.getDefault().getCountry();	
	// A preset country takes precedence over the device locale. If neither is set, country_num
	// keeps its earlier value.
	if (My_FB_COUNTRY!=null && !My_FB_COUNTRY.equals(""))
		{
		country_num = World_Country.indexOf(My_FB_COUNTRY);
		My_FB_COUNTRY="";
		}
	else
		{
		if (loc!=null && !loc.equals("")) country_num = World_Country.indexOf(loc);
		}
		
	// World_Desc is indexed by World_Country positions, so the two lists must stay in the same
	// order. A code missing from World_Country (indexOf gives -1) falls back to entry 0, Any.
	if (country_num < 0) country_num = 0;
	ShowLocation.setText(World_Desc.elementAt(country_num));		
			
	ShowLocation.setOnClickListener(new  android.view.View.OnClickListener() 
	{
	public void onClick(View v) 
		{
		Brivarex_2.vibrate(50);
		MyDialog d = new MyDialog();
		d.CreateFilterSearch();
		CreateCountryList(d,ShowLocation);
		d.show();
		}
	});

	MyTextView suggestion = (MyTextView)main.findViewById(R.id.Suggestion);
	suggestion.setText(Html.fromHtml(main.getResources().getString(R.string.TextSexSuggestion)));
	

	MyButton back = (MyButton)main.findViewById(R.id.ButtonBack);
	back.setOnClickListener(new  android.view.View.OnClickListener() 
		{
		public void onClick(View v) 
			{
			 Brivarex_2.vibrate(50);

			 MyDialog d = new MyDialog();

			 d.setTitle(main.getResources().getString(R.string.Alert));
			 d.setMessage(main.getResources().getString(R.string.BackAlert2));
			 d.setPositiveOnMyButtonClick(new OnMyButtonClick()
				{
				public void onClick() 
					{
					call_class(2);
					}},main.getResources().getString(R.string.Ok));
					d.setNegativeOnMyButtonClick(null,main.getResources().getString(R.string.Cancel));
					d.show();
			 }
		});



	Fema.setOnClickListener(new  android.view.View.OnClickListener() 
		{
		public void onClick(View v) 
			{
			Brivarex_2.vibrate(50);

			Male.setImageResource(R.drawable.gender_button_male_empty);
			Fema.setImageResource(R.drawable.gender_button_female);
			female=true;
			male=false;
			}
		});



	Male.setOnClickListener(new  android.view.View.OnClickListener() 
		{
		public void onClick(View v) 
		{
		Brivarex_2.vibrate(50);
		Male.setImageResource(R.drawable.gender_button_male);
		Fema.setImageResource(R.drawable.gender_button_female_empty);
		female=false;
		male=true;
		}
		});

	date.setOnClickListener(new  android.view.View.OnClickListener() 
		{
		public void onClick(View v) 
		{
		Brivarex_2.vibrate(50);
		// DatePickerDialog months are 0-based while My_month is 1-based, hence the +1 here and the
		// -1 when opening.
		DatePickerDialog d = new DatePickerDialog(main, new DatePickerDialog.OnDateSetListener() 
			{
			public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) 
				{
				MyTextView date = (MyTextView)main.findViewById(R.id.TextDateBirthSet);
				date.setText(""+(monthOfYear+1) + "/" + dayOfMonth + "/"+year);
				My_day=dayOfMonth;
				My_month=monthOfYear+1;
				My_year=year;
				}
			},My_year,My_month-1,My_day);

		d.show();
		}

		});

		final MyTextView ShowEtniticy = (MyTextView)main.findViewById(R.id.ShowEtniticy);
		// A code not in this chain leaves the text as the layout set it.
		if (My_Ethnicity.equals("cx-profile-dating-0-ethnicitynone")) ShowEtniticy.setText(R.string.NoAnswer);
		else if (My_Ethnicity.equals("cx-profile-dating-1-asian")) ShowEtniticy.setText(R.string.Asian);
		else if (My_Ethnicity.equals("cx-profile-dating-2-black")) ShowEtniticy.setText(R.string.Black);
		else if (My_Ethnicity.equals("cx-profile-dating-3-latin")) ShowEtniticy.setText(R.string.Latin);
		else if (My_Ethnicity.equals("cx-profile-dating-4-middleeastern")) ShowEtniticy.setText(R.string.MiddleEastern);
		else if (My_Ethnicity.equals("cx-profile-dating-5-mixed")) ShowEtniticy.setText(R.string.Mixed);
		else if (My_Ethnicity.equals("cx-profile-dating-6-nativeamerican")) ShowEtniticy.setText(R.string.NativeAmerican);
		else if (My_Ethnicity.equals("cx-profile-dating-7-southasian")) ShowEtniticy.setText(R.string.SouthAsian);
		else if (My_Ethnicity.equals("cx-profile-dating-8-white")) ShowEtniticy.setText(R.string.White);
		else if (My_Ethnicity.equals("cx-profile-dating-9-brasil")) ShowEtniticy.setText(R.string.Brazilian);
		else if (My_Ethnicity.equals("cx-profile-dating-10-other")) ShowEtniticy.setText(R.string.Other);

		ShowEtniticy.setOnClickListener(new  android.view.View.OnClickListener() 
			{
			public void onClick(View v) 
				{
				Brivarex_2.vibrate(50);

				final MyDialog d = new MyDialog();
				d.setTitle(main.getResources().getString(R.string.Relationship));
				final String arr[] = {	main.getResources().getString(R.string.NoAnswer),
						main.getResources().getString(R.string.Asian),
						main.getResources().getString(R.string.Black),
						main.getResources().getString(R.string.Latin),
						main.getResources().getString(R.string.MiddleEastern),
						main.getResources().getString(R.string.Mixed),
						main.getResources().getString(R.string.NativeAmerican),
						main.getResources().getString(R.string.SouthAsian),
						main.getResources().getString(R.string.White),
						main.getResources().getString(R.string.Brazilian),
						main.getResources().getString(R.string.Other)
						};
				d.setList(arr);

				d.setOnCustomDialogItemPicker(new OnCustomDialogItemPicker()

				{
				public void onItemClick(int id,Object item) 
					{
					ShowEtniticy.setText(arr[id]);
					LinearLayout l = (LinearLayout)main.findViewById(R.id.LinearRelationship);
					l.invalidate();
					d.cancel();
					// id is the position in arr, so this chain and the order of arr must change
					// together. The same holds for the other two pickers.
					if (id==0) My_Ethnicity = "cx-profile-dating-0-ethnicitynone";
					else if (id==1) My_Ethnicity = "cx-profile-dating-1-asian";
					else if (id==2) My_Ethnicity = "cx-profile-dating-2-black";
					else if (id==3) My_Ethnicity = "cx-profile-dating-3-latin";
					else if (id==4) My_Ethnicity = "cx-profile-dating-4-middleeastern";
					else if (id==5) My_Ethnicity = "cx-profile-dating-5-mixed";
					else if (id==6) My_Ethnicity = "cx-profile-dating-6-nativeamerican";
					else if (id==7) My_Ethnicity = "cx-profile-dating-7-southasian";
					else if (id==8) My_Ethnicity = "cx-profile-dating-8-white";
					else if (id==9) My_Ethnicity = "cx-profile-dating-9-brasil";
					else if (id==10) My_Ethnicity = "cx-profile-dating-10-other";
					}});
				d.show();

				}
			});
		
		
		final MyTextView ShowGenderID = (MyTextView)main.findViewById(R.id.ShowGenderID);
		if (My_GenderId.equals("cx-profile-dating-0-genidnone")) ShowGenderID.setText(R.string.NoAnswer);
		else if (My_GenderId.equals("cx-profile-dating-1-cross")) ShowGenderID.setText(R.string.Crossdresser);
		else if (My_GenderId.equals("cx-profile-dating-2-transgender")) ShowGenderID.setText(R.string.Transgender);
		else if (My_GenderId.equals("cx-profile-dating-3-transexual")) ShowGenderID.setText(R.string.Transexual);
		
		ShowGenderID.setOnClickListener(new  android.view.View.OnClickListener() 
		{
		public void onClick(View v) 
			{
			Brivarex_2.vibrate(50);

			final MyDialog d = new MyDialog();
			d.setTitle(main.getResources().getString(R.string.Relationship));
			final String arr[] = {	main.getResources().getString(R.string.NoAnswer),
					main.getResources().getString(R.string.Crossdresser),
					main.getResources().getString(R.string.Transgender),
					main.getResources().getString(R.string.Transexual)
					};
			d.setList(arr);

			d.setOnCustomDialogItemPicker(new OnCustomDialogItemPicker()

			{
			public void onItemClick(int id,Object item) 
				{
				ShowGenderID.setText(arr[id]);
				LinearLayout l = (LinearLayout)main.findViewById(R.id.LinearRelationship);
				l.invalidate();
				d.cancel();
				if (id==0) My_GenderId = "cx-profile-dating-0-genidnone";
				else if (id==1) My_GenderId = "cx-profile-dating-1-cross";
				else if (id==2) My_GenderId = "cx-profile-dating-2-transgender";
				else if (id==3) My_GenderId = "cx-profile-dating-3-transexual";
				}});
			d.show();

			}
		});

		final MyTextView ShowRelationship = (MyTextView)main.findViewById(R.id.ShowRelationship);
		if (My_Relationship.equals("cx-profile-dating-0-noanswer")) ShowRelationship.setText(R.string.NoAnswer);
		else if (My_Relationship.equals("cx-profile-dating-1-single")) ShowRelationship.setText(R.string.Single);
		else if (My_Relationship.equals("cx-profile-dating-2-married")) ShowRelationship.setText(R.string.Married);
		else if (My_Relationship.equals("cx-profile-dating-3-divorced")) ShowRelationship.setText(R.string.Divorced);
		else if (My_Relationship.equals("cx-profile-dating-4-widowed")) ShowRelationship.setText(R.string.Widowed);
		else if (My_Relationship.equals("cx-profile-dating-5-partnered")) ShowRelationship.setText(R.string.Partnered);

		ShowRelationship.setOnClickListener(new  android.view.View.OnClickListener() 
			{
			public void onClick(View v) 
				{
				Brivarex_2.vibrate(50);

				final MyDialog d = new MyDialog();
				d.setTitle(main.getResources().getString(R.string.Relationship));
				final String arr[] = {	main.getResources().getString(R.string.NoAnswer),
						main.getResources().getString(R.string.Single),
						main.getResources().getString(R.string.Married),
						main.getResources().getString(R.string.Divorced),
						main.getResources().getString(R.string.Widowed),
						main.getResources().getString(R.string.Partnered)
						};
				d.setList(arr);

				d.setOnCustomDialogItemPicker(new OnCustomDialogItemPicker()

				{
				public void onItemClick(int id,Object item) 
					{
					ShowRelationship.setText(arr[id]);
					LinearLayout l = (LinearLayout)main.findViewById(R.id.LinearRelationship);
					l.invalidate();
					d.cancel();
					if (id==0) My_Relationship = "cx-profile-dating-0-noanswer";
					else if (id==1) My_Relationship = "cx-profile-dating-1-single";
					else if (id==2) My_Relationship = "cx-profile-dating-2-married";
					else if (id==3) My_Relationship = "cx-profile-dating-3-divorced";
					else if (id==4) My_Relationship = "cx-profile-dating-4-widowed";
					else if (id==5) My_Relationship = "cx-profile-dating-5-partnered";
					}});
				d.show();

				}
			});
		
		final ImageView OrientationArrow = (ImageView)main.findViewById(R.id.OrientationArrow);
		
		final ImageView OrientationColors = (ImageView)main.findViewById(R.id.OrientationColors);
		OrientationColors.setOnTouchListener(new View.OnTouchListener() 
			{
			int radius=-1;
			public boolean onTouch(View v,MotionEvent event1) 
				{
				int x=Math.round(event1.getX());
				int y=Math.round(event1.getY());
				int xx,yy;
				int a;
			
				// Computed once per listener, on the first event; -1 marks it as not yet known.
				// Half the intrinsic height serves as the centre offset on both axes.
				if (radius==-1) radius=main.getResources().getDrawable(R.drawable.sexorient).getIntrinsicHeight() >> 1;
				switch (event1.getAction()) 
					{
					case MotionEvent.ACTION_UP:
						// The drawable's centre is taken as (radius, radius). xx is positive left
						// of centre and yy is positive above it. So left maps to 0 degrees, up to
						// 89, right to 179 and down to 270.
						xx=(radius)-x;
						yy=(radius)-y;
						// Converts atan's radians*1024 to whole degrees. The *180 /314 *100 steps
						// approximate dividing by PI, and >>10 removes the 1024 scale. Example:
						// 1608*180/314 = 921, *100 = 92100, >>10 = 89. The division runs before
						// the *100, so reordering these steps shifts results by a degree or so.
						a=(atan(xx,yy)*180/314*100)>>10;
						// Only 60-degree sectors around the four directions select a value. A
						// touch in the gaps between them keeps the previous arrow and
						// My_LookingFor. The break leaves the switch and reaches the final return
						// true.
						if (a>=0 && a<30 || a>330)
							{
							OrientationArrow.setImageResource(R.drawable.sexorient_arrow_left);
							 My_LookingFor="cx-profile-dating-3-gay";
								break;
							}
						 	else if (a>=60 && a<120)
							{
						 		OrientationArrow.setImageResource(R.drawable.sexorient_arrow_up);
						 		 My_LookingFor="cx-profile-dating-1-strt";
						 	break;
							}
							else if (a>=150 && a<210)
							{
								OrientationArrow.setImageResource(R.drawable.sexorient_arrow_right);
								 My_LookingFor="cx-profile-dating-4-les";
							break;
							}
							else if (a>=240 && a<300)
							{
								OrientationArrow.setImageResource(R.drawable.sexorient_arrow_down);
								 My_LookingFor="cx-profile-dating-2-bi";
							break;
							}
					 return true;
					// Same mapping as ACTION_UP, so the arrow follows the finger while dragging.
					case MotionEvent.ACTION_MOVE:
							xx=(radius)-x;
							yy=(radius)-y;
							a=(atan(xx,yy)*180/314*100)>>10;
							if (a>=0 && a<30 || a>330)
								{
								OrientationArrow.setImageResource(R.drawable.sexorient_arrow_left);
								 My_LookingFor="cx-profile-dating-3-gay";
									break;
								}
								 else if (a>=60 && a<120)
								{
									 OrientationArrow.setImageResource(R.drawable.sexorient_arrow_up);
									 My_LookingFor="cx-profile-dating-1-strt";
								 break;
								}
								else if (a>=150 && a<210)
								{
									OrientationArrow.setImageResource(R.drawable.sexorient_arrow_right);
									 My_LookingFor="cx-profile-dating-4-les";
								break;
								}
								else if (a>=240 && a<300)
								{
									OrientationArrow.setImageResource(R.drawable.sexorient_arrow_down);
									 My_LookingFor="cx-profile-dating-2-bi";
								break;
								}
					 return true;
					
					// Consuming ACTION_DOWN is what makes the view deliver the MOVE and UP events
					// that follow in the gesture.
					case MotionEvent.ACTION_DOWN:
						  return true;

					default:
						  return false;
							
					}
				return true;
				}
			});

	

	MyButton next = (MyButton)main.findViewById(R.id.ButtonContinue);
	next.setOnClickListener(new  android.view.View.OnClickListener() 
		{
		public void onClick(View v) 
			{
			Brivarex_2.vibrate(50);
			
			// Continue is refused until a gender is preset or tapped.
			if ( (male==false) && (female==false) )
				{
				MyDialog d = new MyDialog();
				d.setTitle(main.getResources().getString(R.string.Warning));
				d.setMessage(main.getResources().getString(R.string.MustSelectGender));
				d.show();
				}
			else
					{
				 	EditText e = (EditText)main.findViewById(R.id.EditTextLookingFor);
				    AsyncXML.EditProfileByRegister aza = new 	AsyncXML.EditProfileByRegister();
				    String day_str="" + My_day;
				    String month_str="" + My_month;
				    // Day and month are zero-padded to two digits: day 5 becomes "05", while 15
				    // stays "15".
				    if (My_day<10) day_str="0"+My_day;
					if (My_month<10) month_str="0"+My_month;
					// Parameters go in the order gender, day, month, year, looking-for text. The
					// request is queued, and call_class(5) runs at once without waiting for it.
					ThreadAzaPool.addUnBlockable(aza,new String[]{male?"MALE":"FEMALE",day_str,month_str,""+My_year,e.getText().toString()});
					call_class(5);
					}
			}
		});
	}


/** Point at angle a (degrees) and distance r; x and y are not used. */
public int[] intersect(int x,int y,int r,int a)
		{
		// Writes into the shared fixedpos array, so each call overwrites the previous result;
		// callers that keep it must copy it. Values carry the SINE table's scale times r.
		fixedpos[0]=cos(a)*r;
		fixedpos[1]=sin(a)*r;
		return fixedpos;
		}

/** Ang: in degrees, taken modulo 360 */
public static final int sin(int ang)
	{
	// Normalises any angle to 0..359: -30 becomes 330 and 720 becomes 0.
	if (ang<0) ang=(360-(-ang)%360)%360;
	else ang=ang%360;
	
	// SINE is read in 2-degree steps with index 0..45, so it needs at least 46 entries covering 0
	// to 90 degrees, and adjacent degrees share an entry. Example: sin(100) has 100%90 = 10, so
	// the index is 5, and ang<180 selects SINE[40], the 80-degree entry.
	int dif=(ang%90)>>1;
	
	return ang<90?SINE[dif]:ang<180?SINE[SINE_COUNT-dif]:ang<270?-SINE[dif]:-SINE[SINE_COUNT-dif];
	}
	
/**
 * A quarter-turn shift, so cos(0) reads the same entry as sin(90).
 */
public static final int cos(int ang)
	{
	return sin(ang+90);
	}

/** This method returns a number that measure the angle (0 -> 6.28 Radians), scaled by 1024 */
public static final int atan(int x,int y)
	{
	// Returns the angle in radians scaled by 1024, from 0 up to about 6434 (2*3217), and returns 0
	// for the origin. Each half-plane uses a linear estimate from (x-|y|)/(x+|y|), which is exact
	// only at multiples of PI/4. Examples: (1,0) gives 0, (0,1) gives 1608, (-1,0) gives 3216 and
	// (0,-1) gives 4826.
	if (x==0 && y==0) return 0;
	int ang,ay;
	
	if (y<0) ay=-y;
	else ay=y;
	
	// 804 ~ PI/4, 2412 ~ 3*PI/4, 3217 ~ PI (all scaled by 1024)
	if (x>=0)
		{
		// PRECISION only sets how finely the ratio is resolved before it is scaled back. The 1024
		// scale of the result comes from the constants. At 10, |x| and |y| must stay below about
		// two million, or the shift overflows int.
		ang=804-(((x-ay)<<PRECISION)/(x+ay)*804>>PRECISION);
		}
	else
		{
		ang=2412-(((x+ay)<<PRECISION)/(ay-x)*804>>PRECISION);
		}
		
	// For y<0 the upper-half angle is mirrored, so the result is 2*PI minus that angle.
	if (y<0)
		{
		ang=3217-ang;
		return ang+3217;
		}
	else
	return ang;
	}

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
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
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
                    BackEntry id;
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
        if (status == ID_CHAT_LIST && General_msg != null && General_msg.isEmpty() == false) {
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

    /**
     * Create (22) or edit (28) my chat room: name, description and photo; the edit page can also
     * delete the room. Both go back to the chat rooms (4).
     */
    public void Call_Add_Chat() {
        final MyEditText name = (MyEditText) main.findViewById(R.id.EditTextName);
        final EditText desc = (EditText) main.findViewById(R.id.EditTextLookingFor);
        ImageView photo = (ImageView) main.findViewById(R.id.AddPhoto);
        ImageView delete = (ImageView) main.findViewById(R.id.DeleteButton);
        if (status == ID_EDIT_CHAT) {
            desc.setText(My_chat_desc);
            if (!My_chat_url.equals("")) {
                photo.setTag(My_chat_url);
                ThreadAzaPool.add(new AsyncXML.DlPreview(), new View[]{photo, main.findViewById(R.id.CoverPhoto)});
            }
        } else
            delete.setVisibility(View.GONE);
        photo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                get_gallery_image();
            }
        });
        ((MyButton) main.findViewById(R.id.ButtonContinue)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String[] room = new String[]{name.getText().toString(), desc.getText().toString(), ImagePath};
                if (status == ID_ADD_CHAT)
                    chatThenRooms(new AsyncXML.AddPrivateChat(), room);
                else
                    chatThenRooms(new AsyncXML.UpdatePrivateChat(), room);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                chatThenRooms(new AsyncXML.DeleteChatOp(), My_chat_id);
            }
        });
    }

    /**
     * Runs a task on my chat room and, once its answer is in (the rooms fetched before it would
     * miss the change), goes back to the chat rooms (4) if this page is still shown.
     */
    static void chatThenRooms(final AsyncTask<String, ?, ?> task, String... params) {
        ThreadAzaPool.addUnBlockable(task, params);
        handler.post(new Runnable() {
            public void run() {
                if (task.getStatus() != AsyncTask.Status.FINISHED)
                    handler.postDelayed(this, 100);
                else if (status == ID_ADD_CHAT || status == ID_EDIT_CHAT)
                    call_class(4);
            }
        });
    }

    /** No connection (19, 24): Retry starts over from the startup screen. */
    public void Call_No_Connection() {
        MyButton retry = (MyButton) main.findViewById(R.id.Retry);
        retry.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                call_class(ID_LOGO);
            }
        });
    }

    public void Call_No_Server() {
        Call_No_Connection();
    }

    /**
     * Games (23): the game list, one page per game (MyGameAdapter). The game's photos are the
     * users' photos of a search, loaded into AsyncXML.cache once.
     */
    public void Call_Games() {
        ViewPager pager = (ViewPager) main.findViewById(R.id.GalleryView);
        pager.setAdapter(new MyGameAdapter(getSupportFragmentManager()));
        if (AsyncXML.cache.isEmpty()) {
            ThreadAzaPool.add(new AsyncXML.SearchHome(), new String[0]);
            handler.post(GamePhotos);
        }
    }

    /** Polls every 100 ms, while the game list shows, until the search's photos arrive, then loads them. */
    final Runnable GamePhotos = new Runnable() {
        public void run() {
            if (status != ID_GAMES)
                return;
            if (Original_image.isEmpty())
                handler.postDelayed(GamePhotos, 100);
            else
                for (String url : Original_image)
                    if (!url.equals(""))
                        ThreadAzaPool.add(new AsyncXML.DlOnlyImage(), new String[]{url});
        }
    };

    /**
     * Find the part of the photo (25): a cut of one cached photo is shown beside the whole photo,
     * and a touch on the photo where the cut comes from finds it. updateGameFindPhoto keeps the
     * time and the lives.
     */
    public void Call_GameFindPartPhoto() {
        final Bitmap photo = AsyncXML.cache.elementAt(photonum % AsyncXML.cache.size());
        final int w = photo.getWidth() / 4, h = photo.getHeight() / 4;
        final int x = (int) (Math.random() * (photo.getWidth() - w)), y = (int) (Math.random() * (photo.getHeight() - h));
        ((ImageView) main.findViewById(R.id.ImageView01)).setImageBitmap(Bitmap.createBitmap(photo, x, y, w, h));
        ImageView whole = (ImageView) main.findViewById(R.id.ImageView02);
        whole.setImageBitmap(photo);
        whole.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent e) {
                // the view stretches the photo over its whole size
                float px = e.getX() * photo.getWidth() / v.getWidth(), py = e.getY() * photo.getHeight() / v.getHeight();
                if (px >= x && px < x + w && py >= y && py < y + h)
                    FoundIt = true;
                return true;
            }
        });
        handler.removeCallbacks(updateGameFindPhoto);
        handler.post(updateGameFindPhoto);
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

    public static void call_class_without_asynch(int Class){
    	if (MyProgressDialog!=null)MyProgressDialog.cancel();
    	MyProgressDialog=null;
        if (Class==-1) return;
        switch(Class){
        case 0:{createLogo();break;}
        case 1:{createRegister();break;}
        case 2:{createRegister2();break;}
        case 3:{createRegister3();break;}
        case 4:{createChat();break;}
        case 5:{createSearch();break;}
        case 6:{createProfile();break;}
        case 7:{createSystem();break;}
        case 8:{createBlog();break;}
        case 9:{createGallery();break;}
        case 10:{createMail();break;}
        case 11:{createFriends();break;}
        case 12:{createFriendHome();break;}
        case 13:{createHisFriends();break;}
        case 14:{createHisBlog();break;}
        case 15:{createCommentBlog();break;}
        case 16:{createChatList();break;}
        case 17:{createOne_to_one();break;}
        case 18:{createPreLogin();break;}
        case 19:{createNo_connection();break;}
        case 22:{createAddChat();break;}
        case 23:{createGames();break;}
        case 25:{
        	if (AsyncXML.cache.size()==0)
    			Toast.makeText(main, R.string.DlError, Toast.LENGTH_LONG).show();
    		else{
    			FoundIt=false;
    			createFindPartPhoto();
    		}
    		break;
        }
        case 28:{createEditChat();break;}
        case 29:{createPandoraGallery();break;}
        case 30:{createPandoraFriends();break;}
        case 31:{createHisPandoraGallery();break;}
        case 33:{createSettings();break;}
        case 34:{createHelp();break;}
        case 35:{createPassword();break;}
        case 36:{createHisPandoraFriends();break;}
        }
    }    
    
    private static void createLogo(){
        status = 0;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903091");
        main.setContentView(R.layout.nomadaxmain);
    }   
    private static void createRegister(){
        status = 1;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903097");
        main.setContentView(R.layout.register);
    }
    private static void createRegister2(){
        status = 2;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903098");
        main.setContentView(R.layout.register_2);
    }
    private static void createRegister3(){
        status = 3;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903099");
        main.setContentView(R.layout.register_3);
    }
    private static void createChat() {
        status = 4;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903043");
        main.setContentView(R.layout.chatrooms);
    }

    private static void createSearch() {
        status = 5;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903100");
        main.setContentView(R.layout.search);
    }
    private static void createProfile() {
        status = 6;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903090");
        main.setContentView(R.layout.my_profile);
    }
    private static void createSystem() {
        status = 7;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903093");
        main.setContentView(R.layout.options);
    }
    
    private static void createBlog() {
        status = 8;
        Selected_blog_id = My_blog_id;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903072");
        main.setContentView(R.layout.diary);
    }

    private static void createGallery() {
        status = 9;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903089");
        main.setContentView(R.layout.my_gallery);
    }
    private static void createPandoraGallery() {
        status = 29;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903094");
        main.setContentView(R.layout.pandora_gallery);
    }
    private static void createHisPandoraGallery() {
        status = 31;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903103");
        main.setContentView(R.layout.theyr_profile);
    }
    
    private static void createMail() {
        status = 10;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903085");
        main.setContentView(R.layout.mail);
    }

    private static void createFriends() {
        status = 11;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903074");
        main.setContentView(R.layout.friends);
    }
    private static void createPandoraFriends() {
        status = 30;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903095");
        main.setContentView(R.layout.pandorafriends);
    }
    private static void createFriendHome() {
        status = 12;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903103");
        main.setContentView(R.layout.theyr_profile);
    }
    private static void createHisFriends() {
        status = 13;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903077");
        main.setContentView(R.layout.hisfriends);
    }
    
    private static void createHisBlog(){
        status = 14;
        Selected_blog_id = Friend_blog_id;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903072");
        main.setContentView(R.layout.diary);
    }
    private static void createCommentBlog() {
        status = 15;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903061");
        main.setContentView(R.layout.comment_list);
    }
    private static void createChatList() {
        status = 16;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903041");
        main.setContentView(R.layout.chat);
    }
    private static void createOne_to_one() {
        status = 17;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903092");
        main.setContentView(R.layout.one2one);
    }
    private static void createPreLogin() {
        status = 18;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903096");
        main.setContentView(R.layout.pre_login);
    } 
    public static void createEditChat() {
        status = 28;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903065");
        main.setContentView(R.layout.create_chat);
    }
    public static void createAddChat() {
        status = 22;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903065");
        main.setContentView(R.layout.create_chat);
    }
    private static void createPassword(){
        status = 35;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903040");
        main.setContentView(R.layout.change_password);
    }
    private static void createHelp(){
        status = 34;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903076");
        main.setContentView(R.layout.help);
    }
    private static void createSettings(){
        status = 33;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903101");
        main.setContentView(R.layout.settings);
    }
    private static void createGames(){
        status = 23;	
        if (AsyncXML.Debug)System.out.println("Call layout 2130903075"); 		
        main.setContentView(R.layout.game);
    }
    private static void createFindPartPhoto(){
        status = 25;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903073"); 		
        main.setContentView(R.layout.findpartphoto);  
    }
    private static void createHisPandoraFriends() {
        status = 36;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903078");
        main.setContentView(R.layout.hispandorafriends);
    }
    
    public static boolean hasStorage(boolean requireWriteAccess) {
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }

        if (!requireWriteAccess && Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }            

        return false;
    }
    
    
    private BackEntry Last_back(){
    	BackEntry n=null;
    	try{
    		n=New_Back.lastElement();
    	}catch(Throwable t){
    		return n;
    	}
    	New_Back.removeElementAt(New_Back.size()-1);
    	return n;
    }
    
    public static void call_class(int nclass){
    	if (ChatTimerStarted)
			Brivarex_2.abort();
    	System.gc();
    	ChatStatus=0;
    	timeSwitcher = false;
		Userpage = 0;
		
    	General_names = new Vector<String>();
    	if (General_read == null)
    		General_read = new Vector<String>();
    	
    	StopAzaThread = false;
        General_relationship.clear();
        General_names.clear();
        General_ages.clear();
        General_locations.clear();
        General_id.clear();
        General_msg.clear();
        General_times.clear();
        General_read.clear();
        General_aliadid.clear();                                    
        General_commentum.clear();
        Original_image.clear();
    	Url_Video.clear();
        ImagePath = "";
        ImageOrVideo = null;
    	
    	if (MyProgressDialog!=null)MyProgressDialog.cancel();
    	MyProgressDialog=null;
         IsVideo = false;
    	DeletePressed = false;
    	DeleteList.clear();
    	
        if (nclass == -1)return;
        if (!Called_by_back){
        	BackEntry n=new BackEntry(status,OldFriendsID,Friend_blog_id,ChatUser,OldFriend_name);
        	New_Back.add(n);
        }
        switch (nclass) {
        case 0:
        {
            createLogo();
            break;
        }
        case 1:
        {
        	UtilsAndroid.sendFlurry("Register view");
            createRegister();
            break;
        }
        case 2:
        {
        	UtilsAndroid.sendFlurry("Register page 2 view");
            createRegister2();
            break;
        }
        case 3:
        {
        	UtilsAndroid.sendFlurry("Register page 3 view");
            createRegister3();
            break;
        }
        case 4:
        {
        	UtilsAndroid.sendFlurry("Chat view");
        	if (ChatStatus==0){
        		AsyncXML.ChatRooms chats=new AsyncXML.ChatRooms();
        		ThreadAzaPool.add(true, chats, new String[0]);        		
        	}else{
        		AsyncXML.UserChatRooms userchats=new AsyncXML.UserChatRooms();
        		ThreadAzaPool.add(true, userchats, new String[0]);        		
        	}
            createChat();
            break;
        }
        case 5:
        {
        	UtilsAndroid.sendFlurry("Home view");
        	Userpage=0;
        	AsyncXML.SearchHome home=new AsyncXML.SearchHome();
    		ThreadAzaPool.add(true, home, new String[0]);
            createSearch();
            break;
        }
        case 6:
        {        	
        	UtilsAndroid.sendFlurry("My profile view");
            createProfile();
            break;
        }
        case 7:
        {
        	UtilsAndroid.sendFlurry("System view");
            createSystem();
            break;
        }
        case 8:
        {
        	UtilsAndroid.sendFlurry("My blog view");
        	AsyncXML.MyBlog myblog=new AsyncXML.MyBlog();
    		ThreadAzaPool.add(true, myblog, new String[0]);
            createBlog();
            break;
        }
        case 9:
        {
        	UtilsAndroid.sendFlurry("Gallery view");
            Original_image.clear();
        	AsyncXML.MyGallery homemygallery=new AsyncXML.MyGallery();
    		ThreadAzaPool.add(true, homemygallery, new String[0]);
            createGallery();
            break;
        }
        case 29:
        {
        	UtilsAndroid.sendFlurry("My Pandora gallery view");
        	Original_image.clear();
        	AsyncXML.MyPandoraGallery homemypandoragallery=new AsyncXML.MyPandoraGallery();
        	ThreadAzaPool.add(true, homemypandoragallery, new String[0]);
        	createPandoraGallery();
        	break;
        }
        case 36:
        {
        	UtilsAndroid.sendFlurry("Other Pandora friends view");
        	AsyncXML.HisPandoraFriends hispandorafriends=new AsyncXML.HisPandoraFriends();
        	ThreadAzaPool.add(true, hispandorafriends, new String[0]);
        	createHisPandoraFriends();
        	break;
        }
        case 30:
        {
        	UtilsAndroid.sendFlurry("My Pandora friends view");
        	AsyncXML.PandoraFriends pandorafriends=new AsyncXML.PandoraFriends();
        	ThreadAzaPool.add(true, pandorafriends, new String[0]);
        	createPandoraFriends();
        	break;
        }
        case 31:
        {
        	UtilsAndroid.sendFlurry("Friends pandora gallery view");
        	Original_image.clear();
        	AsyncXML.TheyrPandoraGallery hispandoragallery = new AsyncXML.TheyrPandoraGallery();
               ThreadAzaPool.add(true, hispandoragallery, new String[]{FriendsID});
               createHisPandoraGallery();
               break;
        }
        case 10:
        {
        	UtilsAndroid.sendFlurry("Mail view");
        	inboxstatus=0;
        	post_amount=-1;
        	AsyncXML.MyMail mail=new AsyncXML.MyMail();
    		ThreadAzaPool.add(true, mail, new String[0]);
            createMail();
            break;
        }
        case 11:
        {
        	UtilsAndroid.sendFlurry("My friends view");
        	AsyncXML.Friends friends=new AsyncXML.Friends();
    		ThreadAzaPool.add(true, friends, new String[0]);
            createFriends();
            break;
        }
        case 12:
        {
            createFriendHome();
            break;
        }
        case 13:
        {
        	UtilsAndroid.sendFlurry("Other friends view");
        	AsyncXML.HisFriends otherfriends=new AsyncXML.HisFriends();
    		ThreadAzaPool.add(true, otherfriends, new String[0]);
            createHisFriends();
            break;
        }
        case 14:{
        	UtilsAndroid.sendFlurry("Friends blog view");
        	AsyncXML.HisBlog otherblog=new AsyncXML.HisBlog();
    		ThreadAzaPool.add(true, otherblog, new String[]{Friend_blog_id});
    		createHisBlog();
            break;
        }
        case 15:{
        	UtilsAndroid.sendFlurry("Comment view");
        	AsyncXML.CommentAndBlog comments=new AsyncXML.CommentAndBlog();
    		ThreadAzaPool.add(true, comments, new String[]{Selected_blog_id, ChatId});
            createCommentBlog();
            break;
        }
        case 16:
        {
        	UtilsAndroid.sendFlurry("Chat list view");
        	AsyncXML.UpdateChatRoom updatechat=new AsyncXML.UpdateChatRoom();
    		ThreadAzaPool.add(true, updatechat, new String[0]);
    		createChatList();
            break;
        }
        case 17:
        {
        	UtilsAndroid.sendFlurry("1 to 1 msg view");
        	AsyncXML.ChatOneToOne onetoone=new AsyncXML.ChatOneToOne();
    		ThreadAzaPool.add(true, onetoone, new String[]{FriendsID});
            createOne_to_one();
            break;
        }
        case 18:
        {
            createPreLogin();
            break;
        }
        case 19:
        case 24:
        {
        	UtilsAndroid.sendFlurry("Disconnected view");
            createNo_connection();
            break;
        }
        case 22:
        {
        	UtilsAndroid.sendFlurry("Create chat view");
            createAddChat();
            break;
        }
        case 23:
        {
        	UtilsAndroid.sendFlurry("Game list view");
        	createGames();
        	break;
        }
        case 25:
        {
        	UtilsAndroid.sendFlurry("Game find photo view");
        	if (AsyncXML.cache.size()==0){
        		Toast.makeText(main, R.string.DlError, Toast.LENGTH_LONG).show();
        		break;
        	}
        	time=30;
        	life=3;
        	FoundIt=false;
        	photonum=0;
        	createFindPartPhoto();         		
        	break;
        }
        case 28:
        {
        	UtilsAndroid.sendFlurry("Edit chat view");
        	createEditChat();
        	break;
        }
        case 33:
        {
        	createSettings();
        	break;
        }
        case 34:
        {
        	createHelp();
        	break;
        }
        case 35:
        {
        	createPassword();
        	break;
        }
        }
        Called_by_back=false;
    }
    
    public static void saveLocalize(){
    	SharedPreferences myprefLocalize = main.getSharedPreferences(
				"Localize", MODE_PRIVATE);
		SharedPreferences.Editor prefsPrivateEditor = myprefLocalize.edit();
		prefsPrivateEditor.putBoolean("localizeMe", LocalizeMe);
		prefsPrivateEditor.putLong("ShoutTime", ShoutTime);
		prefsPrivateEditor.commit();
		updateLocalize();    	
    }
    /**
	 * Reloads the localization preferences
	 */
    static void updateLocalize(){
    	SharedPreferences MyPrefLocalize = main.getSharedPreferences(
				"Localize", MODE_PRIVATE);		
		LocalizeMe = MyPrefLocalize.getBoolean("localizeMe", true);
		ShoutTime= MyPrefLocalize.getLong("ShoutTime", 0);
    }
    
    /**
     * Saves users preferences data
     * @param userName
     * @param pass
     * @param day
     * @param month
     * @param year
     */
    public static void savePreferencesData(String userName, String pass,
			int day, int month, int year) {
		SharedPreferences myPref = main.getSharedPreferences(
				MY_PREFERENCES, MODE_PRIVATE);
		SharedPreferences.Editor prefsPrivateEditor = myPref.edit();
		prefsPrivateEditor.putString("user", userName);
		prefsPrivateEditor.putString("pass", pass);
		prefsPrivateEditor.putInt("day", day);
		prefsPrivateEditor.putInt("month", month);
		prefsPrivateEditor.putInt("year", year);
		prefsPrivateEditor.putString("Localization", Localization);
		prefsPrivateEditor.commit();
		updatePreferencesData();
	}

	
	/**
	 * Update users preferences data
	 */
	static void updatePreferencesData() {
		SharedPreferences MyPref = main.getSharedPreferences(MY_PREFERENCES,
				MODE_PRIVATE);
		
		Shared_user = MyPref.getString("user", "");
		Shared_pass = MyPref.getString("pass", "");
		try{
			My_day = MyPref.getInt("day", 1);
			My_month = MyPref.getInt("month", 1);
			My_year = MyPref.getInt("year", 1997);
		}catch(Throwable t){
			// older versions may have stored the date as strings
			try{								
				My_day = Integer.parseInt(MyPref.getString("day", "1"));
				My_month = Integer.parseInt(MyPref.getString("month", "1"));
				My_year = Integer.parseInt(MyPref.getString("year", "1997"));
			}catch(Throwable t2){
				My_day = 1;
				My_month = 1;
				My_year = 1997;
			}
		}
		Localization = MyPref.getString("Localization", "");
	}
	
	/**
	 * To go to user profile reset these parameters
	 * and start AsycTask to download images and parameters.
	 * 
	 * @param id The id of the user who must be opened his profile.
	 */
	public static void load_friend(String id) {
		OldFriendsID = FriendsID;
		OldFriend_name = Friend_name;
		FriendsID = id;
		MyDialog md = new MyDialog();
		md.setProgressDialog();
		md.show();
		if (FriendsID.equals(My_id)) {
			AsyncXML.OpenProfile openprofile = new AsyncXML.OpenProfile();
			ThreadAzaPool.add(true, openprofile, new String[0]);
		} else {
			StopAzaThread=false;			
			AsyncXML.OpenProfileFriends openprofile = new AsyncXML.OpenProfileFriends();
			ThreadAzaPool.add(true, openprofile, new String[0]);
		}
	}
	  
	@Override
	public void onDismissScreen(Ad arg0) {}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {}

	@Override
	public void onLeaveApplication(Ad arg0) {}

	@Override
	public void onPresentScreen(Ad arg0) {}

	@Override
	public void onReceiveAd(Ad arg0) {}
	
	/**
	 * Decodes an image from raw bytes at full size. If that runs out of memory, it decodes again
	 * downsampled to suit the screen. A null array throws before any decode. Undecodable data
	 * gives null, and an out-of-memory error on the second decode reaches the caller.
	 */
	public static Bitmap decodeByteArray(byte[] data){
		Bitmap b									= 	null;
		try {
			b					   					=   BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (OutOfMemoryError e) {
			// Out of memory: decode again, downsampled to a size that depends on the screen
				BitmapFactory.Options o 		   	= 	new BitmapFactory.Options();
     		    // Bounds-only pass: fills outWidth and outHeight without allocating pixels, so it
     		    // cannot run out of memory the way the first decode did.
     		    o.inJustDecodeBounds 		 		= 	true;
     		    BitmapFactory.decodeByteArray(data, 0, data.length,o);
     		  // Target minimum edge: 100 at density 1.0, 70 below it, 300 above it when either
     		  // screen side exceeds 1100, and 140 otherwise.
     		  int REQUIRED_SIZE 				=  	140;
     		  
     		     if(Density==1.0f) {
     		    	 								  REQUIRED_SIZE = 100;
     		     } else if(Density<=1.0f) {
     		    	 								  REQUIRED_SIZE = 70;
     		     } else if(Screen_width>1100 || Screen_height>1100 ) {
    		    	 								  REQUIRED_SIZE = 300;
    		     }
                
                    int width_tmp					=   o.outWidth, height_tmp = o.outHeight;
                    int scale 						= 	1;
                    // Halves while both halves stay at or above the target, so the result never
                    // drops below REQUIRED_SIZE on either side. With 1600x1200 and a target of 140
                    // it steps through 800x600, 400x300 and 200x150, then stops because 100 < 140.
                    // That gives scale 8. An image already under twice the target keeps scale 1.
                    while(true) {
                        if(width_tmp/2<REQUIRED_SIZE || height_tmp/2<REQUIRED_SIZE) {
                            break;
                        }
                        width_tmp 					/= 	2;
                        height_tmp 					/= 	2;
                        scale 						*= 	2;
                    }

                    // decode with inSampleSize
                    BitmapFactory.Options o2 	 	= 	new BitmapFactory.Options();
                    // The sample size is a power of two, which BitmapFactory applies exactly.
                    o2.inSampleSize 			 	= 	scale;
                    b								=	BitmapFactory.decodeByteArray(data, 0, data.length,o2);
		}
		return b;
		
		
	}
	
	
	@Override
	public void onLocationChanged(Location location) {
		
		if(location!=null && LocalizeMe ){
			 // These strings keep only float precision. The Parse geopoint below uses the full
			 // double values.
			 float lat = (float) (location.getLatitude());
	  			My_real_lat       = Float.toString(lat);
	           float lon = (float) (location.getLongitude());
	            My_real_lon       = Float.toString(lon);
	            // Save the position at most once a minute
	            if(lastLocationSave==0L || System.currentTimeMillis()-lastLocationSave>60000L){
	            	try{
	            		// The timestamp is taken before the save, so a failing save still waits a
	            		// full minute before retrying.
	            		lastLocationSave								= System.currentTimeMillis();
	            		double latint 							= location.getLatitude();
	            		double lonint 							= location.getLongitude();
	            		ParseInstallation installation 			= ParseInstallation.getCurrentInstallation();
	            		ParseGeoPoint point 					= new ParseGeoPoint(latint,lonint);
	            		installation.put("location",point);
	            		installation.saveInBackground();
	            	} catch(Throwable e){
	            		System.out.println("Crash in Saving parsegeopoint");
	            	}
	  			// Kept in its own try so a Parse failure above does not stop the server update.
	  			// That update is skipped until both the session and the user name are known.
	  			try {
					if(SessionId.equals("")||My_name.equals(""))return;
	  			AsyncXML.UpdateLocation aza             = new AsyncXML.UpdateLocation();
	  			ThreadAzaPool.addUnBlockable(aza,new String[]{My_real_lat,My_real_lon});
				} catch (Throwable e) {
					System.out.println("Crash in Saving location pos");
				}
	            }
		}
		// Runs even when the location is null or LocalizeMe is false, so the listener is dropped
		// after a single callback. Further fixes need a new registration.
		lm.removeUpdates(this);
      
		
	}

	
	
	@Override
	public void onProviderDisabled(String provider) {
		 
		
	}

	
	@Override
	public void onProviderEnabled(String provider) {
		
		
	}

	
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
		
	}

	
	
	/**
	 * Comment list for a blog or chat. Each row reads the parallel vectors handed in and the
	 * static General_relationship, Original_image and Url_Video at the same position. All of them
	 * must hold at least as many elements as the adapter has items. Loads further pages of 20 when
	 * scrolled to the end.
	 */
	public static class  BlogComment_adapter extends  ArrayAdapter<String>   implements  AbsListView.OnScrollListener{
   	 
		Vector<String> obj; Vector<String> time; Vector<String> msg; Vector<String> id; Vector<String> distance;
		
		Vector<String> gender;ListView lv; Vector<String> aliasid;
		public BlogComment_adapter(Context context, int textViewResourceId,
				String[] objects,Vector<String> n,Vector<String> t,Vector<String> ms,Vector<String> i,Vector<String> ai, ListView l,Vector<String> ge,Vector<String> di) {
			super(context, textViewResourceId, objects);
			obj	 								= n; time = t;aliasid = ai;msg = ms;id = i;lv =  l;

			gender							=	ge;
			
							distance						=	di;
	
	
	
	        // Attach the listener to the AdapterView
	        l.setOnScrollListener(this);
        }
		int currentFirstVisibleItem; int currentVisibleItemCount; boolean isLoading = false; int currentScrollState;
		
		class ViewHolder{
			MyTextView 								Name;
			MyTextView 											Date;
			MyCheckBox DeleteCheckBox;
			MyTextView 								 			Comment;
			ImageView										ProfileImage;
			ImageView										FakeDimension; ImageView			BaseColorComment; ImageView		RightArrow;
			
			
			
			
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			

			LayoutInflater inflater 			 	= 	main.getLayoutInflater();
			
			if(AsyncXML.Debug)System.out.println("Call layout 2130903088");
			
			View view;
			
			 if(aliasid.elementAt(position).equals(My_id)){ view 	= 		inflater.inflate(R.layout.my_comment_answer, parent, false);} else {
			view  							 	= inflater.inflate(R.layout.comment_answer, parent, false);
			 }
			
				ViewHolder viewHolder			=new ViewHolder();
			 viewHolder.Name=(MyTextView) 					view.findViewById(R.id.YouWrote);
			 viewHolder.Date= (MyTextView) 					view.findViewById(R.id.Date);
			 viewHolder.DeleteCheckBox= (MyCheckBox) 		view.findViewById(R.id.DeleteCheckBox);
             viewHolder.Comment=(MyTextView) 				view.findViewById(R.id.Comment);
             viewHolder.ProfileImage=(ImageView) 			view.findViewById(R.id.ProfileImage);
             viewHolder.FakeDimension=(ImageView) 			view.findViewById(R.id.FakeDimension);
             
             viewHolder.BaseColorComment=(ImageView) 		view.findViewById(R.id.BaseColorComment);
             viewHolder.RightArrow=(ImageView) 				view.findViewById(R.id.RightArrow);
             
             // Any exception while binding is swallowed, and the row is returned with whatever was
             // set so far.
             try{
            	 
            	 // Only other users' comments are coloured. An empty or "Straight" relationship
            	 // gets the straight theme. Values other than Lesbian, Gay and Bisexual keep the
            	 // layout's defaults.
            	 if(!aliasid.elementAt(position).equals(My_id)){
            	 	 if((!General_relationship.elementAt(position).equals("")) && !General_relationship.elementAt(position).equals("Straight")){
                		 
                		 if(General_relationship.elementAt(position).equals("Lesbian")){
                			
                			 viewHolder.BaseColorComment.setBackgroundResource(R.drawable.baloon_lesbian);
                			 viewHolder.FakeDimension.setImageResource(R.drawable.chatter_lesbian);
                			 viewHolder.RightArrow.setImageResource(R.drawable.baloon_arrow_yellow);
                			 
                		 } else if(General_relationship.elementAt(position).equals("Gay")){
                			 
                			 viewHolder.BaseColorComment.setBackgroundResource(R.drawable.baloon_gay);
                			 viewHolder.FakeDimension.setImageResource(R.drawable.chatter_gay);
                			 viewHolder.RightArrow.setImageResource(R.drawable.baloon_arrow_blu);
                		 } else 
                		 
                			 if(General_relationship.elementAt(position).equals("Bisexual")){
                				 viewHolder.BaseColorComment.setBackgroundResource(R.drawable.baloon_bisex);
                				 viewHolder.FakeDimension.setImageResource(R.drawable.chatter_bisex);
                				 viewHolder.RightArrow.setImageResource(R.drawable.baloon_arrow_purple);
            			 }
                		 
                	 } else {
                		 viewHolder.BaseColorComment.setBackgroundResource(R.drawable.baloon_straight);
        			 	viewHolder.FakeDimension.setImageResource(R.drawable.chatter_straight);
        			 	viewHolder.RightArrow.setImageResource(R.drawable.baloon_arrow_green);
            	 
                	 }
                 }
            	 
            	 
            	 // The checkbox tag carries the comment id, so the listener adds or removes that
            	 // id in DeleteList as the box is toggled.
            	 if(DeletePressed){
            		 viewHolder.DeleteCheckBox.setVisibility(View.VISIBLE);
            		 							viewHolder.DeleteCheckBox.setTag(id.elementAt(position));
            		 viewHolder.DeleteCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

                         @Override
                         public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
                         	
                        	 
                      		String ThisId							=		(String) buttonView.getTag();
                      		if(AsyncXML.Debug)	System.out.println("ThisId "+ThisId);
                      		if(isChecked)		DeleteList.add(ThisId);				else DeleteList.remove(ThisId);
                      		if(AsyncXML.Debug)	System.out.println("CheckSet "+DeleteList);
                      		  
                             
                        
                         }

                       

                 } );
                 
            		 
            	 }
            	
            	 viewHolder.Date.setText(time.elementAt(position));
           	 viewHolder.Comment.setText(msg.elementAt(position));
           	viewHolder.Comment.setOnClickListener(new View.OnClickListener(){
        		  public void onClick(View v) {
        			  int Surface_Msgs					=		v.getHeight();
        			
        		  }
           	});
           	 
           	// The image URL sits in the tag before the preview download is queued with this view.
           	viewHolder.ProfileImage.setTag(Original_image.elementAt(position));
           	 
           	 if(aliasid.elementAt(position).equals(My_id)){
                viewHolder.Name.setText(obj.elementAt(position));	
             } else {
            	viewHolder.Name.setText(obj.elementAt(position)+"  "+gender.elementAt(position)+", "+distance.elementAt(position));
                
             }	 
           	
           	// Name and balloon both open the commenter's profile: they set FileContainer.Comm_User
           	// from the tag, then load_friend.
           	viewHolder.BaseColorComment.setTag(aliasid.elementAt(position));
            viewHolder.BaseColorComment.setOnClickListener(new View.OnClickListener(){

               public void onClick(View v) {
            	   
            	   Brivarex_2.vibrate(50);
            	    String alias_id							=		(String) v.getTag();
					 FileContainer.Comm_User  = alias_id;
					load_friend(alias_id);
               }	   
				
				
			});
           	
           	
           	viewHolder.Name.setTag(aliasid.elementAt(position));
            viewHolder.Name.setOnClickListener(new View.OnClickListener(){

               public void onClick(View v) {
            	   
            	   Brivarex_2.vibrate(50);
					String alias_id							=		(String) v.getTag();
					 FileContainer.Comm_User  = alias_id;
					if(AsyncXML.Debug)					System.out.println("aliasname "+alias_id);
					load_friend(alias_id);
               }	   
				
				
			});
           	
           	MyOnClickListener onclick										=		new 		MyOnClickListener();
           	// The position is set only when the row has an image URL. Otherwise the listener keeps
           	// whatever position MyOnClickListener starts with.
           	if(!Original_image.elementAt(position).equals("")){ 
           		
           		 					 onclick.position     =     position;
                 					 
                 					
           	}
           	viewHolder.ProfileImage.setOnClickListener(onclick);
           	
           	if(Url_Video.elementAt(position)!=null && !Url_Video.elementAt(position).equals("")) 	viewHolder.FakeDimension.setBackgroundResource(R.drawable.video);
                
        		   AsyncXML.DlPreview d=new AsyncXML.DlPreview();
         		   ThreadAzaPool.add(d,new View[]{viewHolder.ProfileImage,viewHolder.FakeDimension});
           	 
             } catch(Throwable e){
             }
             

 			return   view;
		}
		
		
		    
		 @Override
		 public void onScroll(AbsListView view, int firstVisibleItem,
		         int visibleItemCount, int totalItemCount) {

		     // Keep track of the visible items
		     this.currentFirstVisibleItem 		= 		firstVisibleItem;
		     this.currentVisibleItemCount 		= 		visibleItemCount;
		 }
		 @Override
		 public void onScrollStateChanged(AbsListView view, int scrollState) {
		        this.currentScrollState 		= 		scrollState;

		        // The list has now scrolled so check whether isScrollCompleted should be called
		        if (this.currentVisibleItemCount + this.currentFirstVisibleItem == this.obj.size() ){
		        			if(!(this.obj.size()%20==0)) return;
		        			
		            isScrollCompleted();
		        }
	 }
		 
		 
		 /**
		     * Called when the list has completely scrolled to the very bottom.
		     */
		    private void loadMoreData() {
		    	ProgressBar ProgressBheindList 	=	(ProgressBar) main.findViewById(R.id.ProgressBheindList);
		    	
		         if(ProgressBheindList!=null) ProgressBheindList.setVisibility(View.VISIBLE);
				 // The page counter is static and shared by both adapters. It is advanced before
				 // the request that uses it.
				 Userpage							=	Userpage+1;
				 // Status 17 pages a one-to-one chat with FriendsID. Otherwise it pages the
				 // comments of Selected_blog_id together with ChatId.
				 if(Brivarex_2.status==17){
		        	 
		        		 
			    	AsyncXML.ChatOneToOne az	= new  AsyncXML.ChatOneToOne();
			 		az.isSearchingNew									= 		true;
		 			ThreadAzaPool.add(az,new String[]{FriendsID});
		        	 
		        	 
		         } else {
		        	 AsyncXML.CommentAndBlog aza = 	new  AsyncXML.CommentAndBlog();
		        	 aza.isSearchingNew									= 		true;
		        	 
		        	 
		        	 ThreadAzaPool.add(aza, new String[]{Selected_blog_id,ChatId});
		        	 
		         }
		    }
		 
		 private void isScrollCompleted() {
		        // Needs at least one visible row, which keeps an empty list from fetching. It
		        // waits for the scroll to come to rest.
		        if (this.currentVisibleItemCount > 0 && this.currentScrollState == SCROLL_STATE_IDLE){ 
		        	
		        	if(isLoading)return;
		        	
		        	 // Set before loading so repeated idle events do not queue the same page
		        	 // twice.
		        	 isLoading = true;
		             loadMoreData();
		        	
		        }
		    }
		 
	}
	
	
	/**
	 * Blog post list. It pages by 20 the same way the comment list does and opens a post's
	 * comments on click.
	 */
	public static class  Blog_adapter   extends  ArrayAdapter<String>   implements  AbsListView.OnScrollListener {
   	 
		Vector<String> obj; Vector<String> time; Vector<String> msg; Vector<String> id;Vector<String> commentnum ;
		
		boolean isLoading;
		
		Vector<String> gender;ListView lv;
		public Blog_adapter(Context context, int textViewResourceId,
				String[] objects,Vector<String> n,Vector<String> t,Vector<String> cm,Vector<String> ms,Vector<String> i,ListView l) {
			super(context, textViewResourceId, objects);
			isLoading												= 				false;
			obj	 													= n; time = t;commentnum = cm;msg = ms;id = i;lv =  l;
		
	
	        // Attach the listener to the AdapterView
	        l.setOnScrollListener(this);
        } 
		
		
		/** Keeps the tapped post (id in ChatId, its image, video and text for the header) and opens its comments (15). */
		void openComments(String BlogId) {
			int p = id.indexOf(BlogId);
			ChatId = BlogId;
			This_Url = Original_image.elementAt(p);
			This_Url_video = Url_Video.elementAt(p);
			SendText = msg.elementAt(p);
			call_class(ID_COMMENT_BLOG);
		}

		class ViewHolder{
			MyTextView 								YouWrote;
			MyTextView 								Date;
			MyCheckBox 										DeleteCheckBox;
			MyTextView 								Comment;
			MyTextView 								Commeted;
			ImageView										ProfileImage;
			ImageView										RightArrow; ImageView FakeDimension;
			
			
			
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater 			 	= 	main.getLayoutInflater();
			if(AsyncXML.Debug)System.out.println("Call layout 2130903087");
			// Like the comment list, it inflates a fresh row on every call.
			View view  							 	= inflater.inflate(R.layout.my_comment, parent, false);
			ViewHolder viewHolder			=new ViewHolder();
			 viewHolder.YouWrote=(MyTextView) 					view.findViewById(R.id.YouWrote);
			 viewHolder.DeleteCheckBox= (MyCheckBox) 				view.findViewById(R.id.DeleteCheckBox);
			 viewHolder.Date= (MyTextView) 					view.findViewById(R.id.Date);
             viewHolder.Comment=(MyTextView) 					view.findViewById(R.id.Comment);
             viewHolder.Commeted=(MyTextView) 					view.findViewById(R.id.Commeted);
             viewHolder.ProfileImage=(ImageView) 					view.findViewById(R.id.ProfileImage);
             viewHolder.RightArrow=(ImageView) 					view.findViewById(R.id.RightArrow);
             viewHolder.FakeDimension= (ImageView) 			 view.findViewById(R.id.FakeDimension);
             
             try{
            	 if(DeletePressed){
            		 viewHolder.DeleteCheckBox.setVisibility(View.VISIBLE);
            		 							viewHolder.DeleteCheckBox.setTag(id.elementAt(position));
            		 viewHolder.DeleteCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

                         @Override
                         public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
                      		String ThisId							=		(String) buttonView.getTag();
         					if(AsyncXML.Debug)							System.out.println("ThisId "+ThisId);
         					if(isChecked)		DeleteList.add(ThisId);					else DeleteList.remove(ThisId);
         				if(AsyncXML.Debug)							System.out.println("CheckSet "+DeleteList);
                        
                         }

                       

                 } );
                 
            		 
            	 }
            	 
            	 
            	 viewHolder.Date.setText(time.elementAt(position));
           	 viewHolder.Comment.setText(msg.elementAt(position));
           	viewHolder.Comment.setOnClickListener(new View.OnClickListener(){
        		  public void onClick(View v) {
        			  int Surface_Msgs					=		v.getHeight();
        			
        		  }
           	});
           	 // Shows the localized "Commented" label followed by the post's comment count.
           	 viewHolder.Commeted.setText(main.getResources().getString(R.string.Commented)+" "+commentnum.elementAt(position));

           	// Row and arrow clicks do the same thing: openComments.
           	view.setTag(id.elementAt(position));
           	
           	view.setOnClickListener(new View.OnClickListener(){

                public void onClick(View v) {
					openComments((String) v.getTag());
             }	   
				
				
			});
           	
             viewHolder.RightArrow.setTag(id.elementAt(position));
             viewHolder.RightArrow.setOnClickListener(new View.OnClickListener(){

                 public void onClick(View v) {
              	    Brivarex_2.vibrate(50);

					openComments((String) v.getTag());
               }	   
				
				
			});
           	
           	
           	
           	viewHolder.ProfileImage.setTag(Original_image.elementAt(position));
			
			MyOnClickListener onclick										=		new 		MyOnClickListener();
           	
           	 onclick.position     =     position;
           	 viewHolder.ProfileImage.setOnClickListener(onclick);
  
           	 // "YouShared" replaces the header only when the post has a non-null, non-empty image
           	 // URL.
           	 if(!(Original_image.elementAt(position)==null)){
           		 if(!Original_image.elementAt(position).equals(""))
           	 viewHolder.YouWrote.setText(R.string.YouShared);}
           	
           	 if(Url_Video.elementAt(position)!=null && !Url_Video.elementAt(position).equals("")) viewHolder.FakeDimension.setBackgroundResource(R.drawable.video);
             
               AsyncXML.DlPreview d=new AsyncXML.DlPreview();
	   		   ThreadAzaPool.add(d,new View[]{viewHolder.ProfileImage,viewHolder.FakeDimension});
            } catch(Throwable e){
          	  // A binding failure returns the partly filled row instead of propagating.
          	  return view;
            }


			return   view;
		}
		
		 int currentFirstVisibleItem; int currentVisibleItemCount;  int currentScrollState;
		   
	
	    
	 @Override
	 public void onScroll(AbsListView view, int firstVisibleItem,
	         int visibleItemCount, int totalItemCount) {

	     // Keep track of the visible items
	     this.currentFirstVisibleItem 		= 		firstVisibleItem;
	     this.currentVisibleItemCount 		= 		visibleItemCount;
	 }
	 
	 @Override
	 public void onScrollStateChanged(AbsListView view, int scrollState) {
	        this.currentScrollState 		= 		scrollState;

	        // The list has now scrolled so check whether isScrollCompleted should be called
	        if (this.currentVisibleItemCount + this.currentFirstVisibleItem == this.obj.size() ){
	        			if(!(this.obj.size()%20==0)) return;
	        			
	            isScrollCompleted();
	        }
 }
	 private void loadMoreData() {
	       	    	ProgressBar ProgressBheindList 	=	(ProgressBar) main.findViewById(R.id.ProgressBheindList);
	    	
	         if(ProgressBheindList!=null) ProgressBheindList.setVisibility(View.VISIBLE);
			 Userpage							=	Userpage+1;	
	        
			 // Status 14 pages the friend's blog Friend_blog_id. Any other status pages the user's
			 // own blog.
			 if(status==14){
	 
		        
		    	AsyncXML.HisBlog	   					 asblog 				= 		new AsyncXML.HisBlog();
				asblog.isSearchingNew									=		true;
				ThreadAzaPool.add(asblog,new String[]{Friend_blog_id});
		    	
		    	} else {
		    		AsyncXML.MyBlog	   					 asblog 				= 		new AsyncXML.MyBlog();
		    		asblog.isSearchingNew									=		true;
					ThreadAzaPool.add(asblog,new String[]{});
		    	}
	    }
	 
	 private void isScrollCompleted() {
	        if (this.currentVisibleItemCount > 0 && this.currentScrollState == SCROLL_STATE_IDLE){ 
	        	
	        	if(isLoading)return;
	        	
	        	 isLoading = true;
	             loadMoreData();
	        	
	        }
	    }
	}
	
	
	
	
	
/**
 * Chat room list. It is the only adapter here that reuses rows through a ViewHolder stored in the
 * view's tag.
 */
public class Chat_adapter extends ArrayAdapter<String> {
   	 

		String[] obj; 
	
		
		Vector<String> counter; Vector<String> id; 
	  
		
		class ViewHolder{
			
			MyTextView 								ChatName;
			LinearLayout										ChatBlockLinear;
			MyTextView 								ChatUsers;
			ImageView										ChatImageOriginal;
			
			
			
			
		}
	
		public Chat_adapter(Context context, int textViewResourceId,
				String[] objects,Vector<String> count,Vector<String> id) {
			super(context, textViewResourceId, objects);
			
			obj	 								= objects;
			counter								= count;
			this.id	 								= id;
        }
		
		
		@Override
		public View getView(final  int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			
			// Views are looked up once per inflated row. Recycled rows take their holder from the
			// tag.
			if(convertView==null){
				LayoutInflater inflater 			 		= 	main.getLayoutInflater();
				if(AsyncXML.Debug)	System.out.println("Call layout 2130903042");
				convertView			     		= inflater.inflate(R.layout.chatblock, parent, false);
					viewHolder								=new ViewHolder();
            
				  viewHolder.ChatName=(MyTextView) 			convertView.findViewById(R.id.ChatName);
				 
				
				  viewHolder.ChatUsers=(MyTextView) 		convertView.findViewById(R.id.ChatUsers);
				  
				  viewHolder.ChatBlockLinear=(LinearLayout) 	convertView.findViewById(R.id.ChatBlockLinear);
				  
				  viewHolder.ChatImageOriginal=(ImageView) 	convertView.findViewById(R.id.ChatImageOriginal);
           
				  
				  
				  convertView.setTag(viewHolder );
				  
			 } else {
				 viewHolder					 					= 	(ViewHolder) convertView.getTag();
				  
		}
			try {
				if(obj!=null ){
					
					
					// A few fixed chat ids get their own icon, and every other id gets the generic
					// one. The icon is set on every bind, so a recycled row never keeps a previous
					// room's image.
					if(id.elementAt(position).equals("653")){viewHolder.ChatImageOriginal.setImageResource(R.drawable.chat_icon_bipolar);} else if(id.elementAt(position).equals("647")){
						
						viewHolder.ChatImageOriginal.setImageResource(R.drawable.chat_icon_confiesalo);	
					} else if(id.elementAt(position).equals("636")){
						
						viewHolder.ChatImageOriginal.setImageResource(R.drawable.chat_icon_rock);	
					} else if(id.elementAt(position).equals("642")){
						viewHolder.ChatImageOriginal.setImageResource(R.drawable.chat_icon_elsexo);	
						
					} else if(id.elementAt(position).equals("198")){
						
						viewHolder.ChatImageOriginal.setImageResource(R.drawable.chat_icon_lineaabierta);	
					} else {
						viewHolder.ChatImageOriginal.setImageResource(R.drawable.chat_icon_generic);
						
					}
					
					
					
			 viewHolder.ChatName.setText(obj[position]);
          
			viewHolder.ChatUsers.setText(counter.elementAt(position));
			
			
			// The position is rewritten on every bind, so a recycled row's click always refers to
			// the room it currently shows.
			viewHolder.ChatBlockLinear.setTag(position);
			viewHolder.ChatBlockLinear.setOnClickListener( new View.OnClickListener(){
			  
			  
				@Override
				public void onClick(View v) {
					vibrate(50L);
					// The click reads the room from the static General_names and General_id, not
					// from this adapter's own arrays. Those vectors must share this list's order.
					ChatUser							=			null;
					int pos								=			(Integer) v.getTag();
					ChatName							=			General_names.elementAt(pos);
					ChatId								=			General_id.elementAt(pos);
					// Saves the current friend id and name before the chat opens, so they can be
					// restored afterwards.
					OldFriendsID						=			FriendsID ;
					OldFriend_name						=			Friend_name;
					call_class(16);
				}
			});
			}
		} catch(Throwable e){
			return convertView;
		}
		       
			return   convertView;
		}
	}
	////// Chat read //////
	public class Chat_adapterUser extends ArrayAdapter<String> 
	{
		String[] obj;
		Vector<String> msg;
		Vector<String> names;
		Vector<String> commentnum;
		Vector<String> id;
		Vector<String> alias;
		Vector<String> aliasid;

		public Chat_adapterUser(Context context, int textViewResourceId, String[] objects, Vector<String> name, Vector<String> msg, Vector<String> comment, Vector<String> id, Vector<String> alias, Vector<String> aliaid) 
		{
			super(context, textViewResourceId, objects);
			obj = objects;
			names = name;
			this.msg   = msg;
			commentnum = comment;
			this.id = id;
			this.alias = alias;
			aliasid = aliaid;

		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) 
		{
			// This uses the static main activity's inflater, so main must be set before the list
			// renders. Every call inflates a new row without using convertView.
			LayoutInflater inflater = main.getLayoutInflater();
			if(AsyncXML.Debug)System.out.println("Call layout "+R.layout.chatblock);
			View row = inflater.inflate(R.layout.chatblock, parent, false);
			ViewHolder holder = new ViewHolder();

			holder.ChatName    = (MyTextView) row.findViewById(R.id.ChatName);
			holder.ChatUsers = (MyTextView) row.findViewById(R.id.ChatUsers);
			holder.ChatBlockLinear = (LinearLayout) row.findViewById(R.id.ChatBlockLinear);

			holder.ChatImageOriginal   = (ImageView)row.findViewById(R.id.ChatImageOriginal);
			holder.ChatImageOriginal.setVisibility(View.GONE);

			holder.ChatImage    = (ImageView)row.findViewById(R.id.ChatImage);
			holder.FakeDimension    = (ImageView)row.findViewById(R.id.FakeDimension);

			// Every lookup assumes the parallel Vectors have at least position + 1 entries. Any
			// exception is swallowed, and the row is returned partly filled.
			try
			{
				if(obj != null)
				{
					holder.ChatName.setText(names.elementAt(position));
					holder.ChatUsers.setText(commentnum.elementAt(position));
					// A non-empty General_times entry gets a downloaded preview. An empty one
					// falls back to a bundled icon chosen by chat id.
					if(!General_times.elementAt(position).equals(""))
					{
						MyOnClickListener onclick = new MyOnClickListener();

						////// Is video //////
						if(Url_Video.elementAt(position)!=null&&!Url_Video.elementAt(position).equals(""))
						{
							// Video rows overlay the video drawable, and the click carries the
							// video URL as well as url.
							holder.FakeDimension.setBackgroundResource(R.drawable.video);
							onclick.videourl = Url_Video.elementAt(position);
						}

						AsyncXML.DlPreview d = new AsyncXML.DlPreview();
						// The tag is set before the views are handed to ThreadAzaPool.
						holder.ChatImage.setTag(General_times.elementAt(position));
						ThreadAzaPool.add(d, new View[]{holder.ChatImage,holder.FakeDimension});
						onclick.url = General_times.elementAt(position);
						holder.ChatImage.setOnClickListener(onclick);
					}
					else
					{
						// Known chat ids map to their own icons, and any other id gets the generic
						// one.
						if(id.elementAt(position).equals("653"))holder.ChatImageOriginal.setImageResource(R.drawable.chat_icon_bipolar);
						else if(id.elementAt(position).equals("647"))holder.ChatImageOriginal.setImageResource(R.drawable.chat_icon_confiesalo);
						else if(id.elementAt(position).equals("636"))holder.ChatImageOriginal.setImageResource(R.drawable.chat_icon_rock);
						else if(id.elementAt(position).equals("642"))holder.ChatImageOriginal.setImageResource(R.drawable.chat_icon_elsexo);
						else if(id.elementAt(position).equals("198"))holder.ChatImageOriginal.setImageResource(R.drawable.chat_icon_lineaabierta);
						else holder.ChatImageOriginal.setImageResource(R.drawable.chat_icon_generic);
						holder.ChatImageOriginal.setVisibility(View.VISIBLE);
					}

					// Slot order is fixed: 0 name, 1 msg, 2 time/preview, 3 id, 4 alias, 5
					// aliasid, 6 location, 7 lat, 8 lon, 9 video URL. Anything that reads ChatUser
					// depends on this order.
					final String[] arr = new String[10];
					arr[0]=names.elementAt(position);
					arr[1]=msg.elementAt(position);
					arr[2]=General_times.elementAt(position);
					arr[3]=id.elementAt(position);
					arr[4]=alias.elementAt(position);
					arr[5]=aliasid.elementAt(position);
					arr[6]=General_locations.elementAt(position);
					arr[7]=General_lat.elementAt(position);
					arr[8]=General_lon.elementAt(position);
					arr[9]=Url_Video.elementAt(position);
					holder.ChatBlockLinear.setTag(arr);
					holder.ChatBlockLinear.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							vibrate(50L);
							// The data comes from the clicked view's tag, not from the captured
							// position, so every row carries its own copy.
							ChatUser = (String[])v.getTag();
							ChatName= ChatUser[0];
							ChatId = ChatUser[3];
							// The current friend id and name are saved before screen 16 opens.
							OldFriendsID = FriendsID;
							OldFriend_name = Friend_name;

							Brivarex_2.call_class(16);
						}
					});
				}

			}
			catch(Throwable e)
			{
			}
			return row;
		}

		class ViewHolder
		{
			MyTextView ChatName;
			MyTextView ChatUsers;
			ImageView ChatImage;
			ImageView ChatImageOriginal;
			ImageView FakeDimension;
			LinearLayout ChatBlockLinear;
		}
	}

	/////// Friends view //////
	static public class Friends_adapter extends ArrayAdapter<String> implements AbsListView.OnScrollListener
	{
		ListView lv;
		String[] object;
		boolean isLoading = false;
		Vector<String> obj;
		Vector<String> relation;
		Vector<String> id;
		Vector<String> gender;
		int currentFirstVisibleItem;
		int currentVisibleItemCount;
		int currentScrollState;

		public Friends_adapter(Context context, int textViewResourceId, String[] objects, Vector<String> n, Vector<String> r, Vector<String> i, Vector<String> g, ListView l) 
		{
			super(context, textViewResourceId, objects);
			object = objects;
			obj = n;
			relation = r;
			id = i;
			lv = l;

			// The adapter registers itself as the list's scroll listener, which drives paging.
			lv.setOnScrollListener(this);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) 
		{
			LayoutInflater inflater = main.getLayoutInflater();

			if(AsyncXML.Debug)System.out.println("Call layout "+R.layout.user);
			View userlayout = inflater.inflate(R.layout.user, parent, false);
			if(AsyncXML.Debug)System.out.println("Call layout "+R.layout.userrow);
			View row = inflater.inflate(R.layout.userrow, parent, false);
			final ViewHolder holder = new ViewHolder();
			// Each list row holds up to four users, so row p covers items 4p to 4p+3, and num is
			// how many users remain from this row's first slot. For example, with 10 users, row 2
			// gives num = 10 - 8 = 2, so only slots 1 and 2 are filled.
			final int num = obj.size()-(position*4);
			holder.user1   = (RelativeLayout)row.findViewById(R.id.User1);	
			holder.user2   = (RelativeLayout)row.findViewById(R.id.User2);
			holder.user3   = (RelativeLayout)row.findViewById(R.id.User3);
			holder.user4   = (RelativeLayout)row.findViewById(R.id.User4);

			holder.user1Name    = (MyTextView) userlayout.findViewById(R.id.Name);
			holder.user1ProfileImage    = (ImageView)userlayout.findViewById(R.id.ProfileImage);
			holder.user1waitforimages = (ProgressBar) userlayout.findViewById(R.id.waitforimages);	
			holder.user1.addView(userlayout);
			// The tag is the absolute index into id, and the click handler reads it back.
			holder.user1.setTag(position*4);
			holder.user1.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					vibrate(50);
					load_friend(id.elementAt((Integer) v.getTag()));
				}
			});

			if(num>1)
			{
				if(AsyncXML.Debug)System.out.println("Call layout "+R.layout.user);
				userlayout = inflater.inflate(R.layout.user, parent, false);
				holder.user2Name    = (MyTextView) userlayout.findViewById(R.id.Name);
				holder.user2ProfileImage    = (ImageView)userlayout.findViewById(R.id.ProfileImage);
				holder.user2waitforimages = (ProgressBar) userlayout.findViewById(R.id.waitforimages);	
				holder.user2.addView(userlayout);
				holder.user2.setTag(position*4+1);
				holder.user2.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						vibrate(50);
						load_friend(id.elementAt((Integer) v.getTag()));
					}
				});

			}
			if(num>2)
			{
				if(AsyncXML.Debug)System.out.println("Call layout "+R.layout.user);
				userlayout = inflater.inflate(R.layout.user, parent, false);
				holder.user3Name    = (MyTextView) userlayout.findViewById(R.id.Name);
				holder.user3ProfileImage    = (ImageView)userlayout.findViewById(R.id.ProfileImage);
				holder.user3waitforimages = (ProgressBar) userlayout.findViewById(R.id.waitforimages);	
				holder.user3.addView(userlayout);
				holder.user3.setTag(position*4+2);
				holder.user3.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						vibrate(50);

						load_friend(id.elementAt((Integer) v.getTag()));
					}
				});
			}
			if(num>3)
			{
				if(AsyncXML.Debug)System.out.println("Call layout "+R.layout.user);
				userlayout = inflater.inflate(R.layout.user, parent, false);

				holder.user4Name    = (MyTextView) userlayout.findViewById(R.id.Name);
				holder.user4ProfileImage    = (ImageView)userlayout.findViewById(R.id.ProfileImage);
				holder.user4waitforimages = (ProgressBar) userlayout.findViewById(R.id.waitforimages);	
				holder.user4.addView(userlayout);
				holder.user4.setTag(position*4+3);
				holder.user4.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						vibrate(50);

						load_friend(id.elementAt((Integer) v.getTag()));
					}
				});
			}

			try
			{
				ResizableImageView imUser1 = (ResizableImageView)holder.user1.findViewById(R.id.SexualOrientation);
				// An empty relation and "Straight" both show the straight icon. Any other
				// unmatched value leaves the image unchanged.
				if(relation.elementAt(position*4).equals("") || relation.elementAt(position*4).equals("Straight"))
				{
					imUser1.setImageResource(R.drawable.gender_straight);
				}
				else if(relation.elementAt(position*4).equals("Lesbian"))
				{
					imUser1.setImageResource(R.drawable.gender_lesbian);
				}
				else if(relation.elementAt(position*4).equals("Gay"))
				{
					imUser1.setImageResource(R.drawable.gender_gay);
				}	
				else if(relation.elementAt(position*4).equals("Bisexual"))
				{
					imUser1.setImageResource(R.drawable.gender_bisex);
				}

				holder.user1Name.setText(obj.elementAt(position*4));
				// The image key goes on the tag before the view and its progress bar are queued
				// together for download.
				holder.user1ProfileImage.setTag(Original_image.elementAt(position*4));

				AsyncXML.DlPreview d = new AsyncXML.DlPreview();
				ThreadAzaPool.add(d, new View[]{holder.user1ProfileImage,holder.user1waitforimages});

				if(num>1)
				{
					ResizableImageView imUser2 = (ResizableImageView)holder.user2.findViewById(R.id.SexualOrientation);
					if(relation.elementAt(position*4+1).equals("") || relation.elementAt(position*4+1).equals("Straight"))
					{
						imUser2.setImageResource(R.drawable.gender_straight);
					}
					else if(relation.elementAt(position*4+1).equals("Lesbian"))
					{
						imUser2.setImageResource(R.drawable.gender_lesbian);
					}
					else if(relation.elementAt(position*4+1).equals("Gay"))
					{
						imUser2.setImageResource(R.drawable.gender_gay);
					}	
					else if(relation.elementAt(position*4+1).equals("Bisexual"))
					{
						imUser2.setImageResource(R.drawable.gender_bisex);
					}

					holder.user2Name.setText(obj.elementAt(position*4+1));
					holder.user2ProfileImage.setTag(Original_image.elementAt(position*4+1));
					AsyncXML.DlPreview d1 = new AsyncXML.DlPreview();
					ThreadAzaPool.add(d1, new View[]{holder.user2ProfileImage,holder.user2waitforimages});
				}
				else
				{
					holder.user2 = null;
				}

				if(num>2)
				{
					ResizableImageView imUser3 = (ResizableImageView)holder.user3.findViewById(R.id.SexualOrientation);
					if(relation.elementAt(position*4+2).equals("") || relation.elementAt(position*4+2).equals("Straight"))
					{
						imUser3.setImageResource(R.drawable.gender_straight);
					}
					else if(relation.elementAt(position*4+2).equals("Lesbian"))
					{
						imUser3.setImageResource(R.drawable.gender_lesbian);
					}
					else if(relation.elementAt(position*4+2).equals("Gay"))
					{
						imUser3.setImageResource(R.drawable.gender_gay);
					}	
					else if(relation.elementAt(position*4+2).equals("Bisexual"))
					{
						imUser3.setImageResource(R.drawable.gender_bisex);
					}

					holder.user3Name.setText(obj.elementAt(position*4+2));
					holder.user3ProfileImage.setTag(Original_image.elementAt(position*4+2));

					AsyncXML.DlPreview d2 = new AsyncXML.DlPreview();
					ThreadAzaPool.add(d2, new View[]{holder.user3ProfileImage,holder.user3waitforimages});
				}
				else
				{
					holder.user3 = null;
				}

				if(num>3)
				{
					ResizableImageView imUser4 = (ResizableImageView)holder.user4.findViewById(R.id.SexualOrientation);
					if(relation.elementAt(position*4+3).equals("") || relation.elementAt(position*4+3).equals("Straight"))
					{
						imUser4.setImageResource(R.drawable.gender_straight);
					}
					else if(relation.elementAt(position*4+3).equals("Lesbian"))
					{
						imUser4.setImageResource(R.drawable.gender_lesbian);
					}
					else if(relation.elementAt(position*4+3).equals("Gay"))
					{
						imUser4.setImageResource(R.drawable.gender_gay);
					}	
					else if(relation.elementAt(position*4+3).equals("Bisexual"))
					{
						imUser4.setImageResource(R.drawable.gender_bisex);
					}

					holder.user4Name.setText(obj.elementAt(position*4+3));
					holder.user4ProfileImage.setTag(Original_image.elementAt(position*4+3));

					AsyncXML.DlPreview d3 = new AsyncXML.DlPreview();
					ThreadAzaPool.add(d3, new View[]{holder.user4ProfileImage,holder.user4waitforimages});
				}
				else
				{
					holder.user4 = null;
				}

			}
			catch(Throwable e)
			{
			}
			return row;
		}
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			currentFirstVisibleItem = firstVisibleItem;
			currentVisibleItemCount = visibleItemCount;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

			this.currentScrollState = scrollState;

			int i = 0;
			// The row count rounds up, so a partial group of four still gets a row. For example,
			// 10 names give 10/4 + 1 = 3 rows, and 8 names give exactly 2.
			if(General_names.size()%4==0)
			{
				i = 0;
			}
			else
			{
				i = 1;
			}
			//If already reach bottom and the last page was full, load more.
			if(currentVisibleItemCount + currentFirstVisibleItem == General_names.size()/4 + i &&
					(General_names.size() % UserAmount == 0))
			{
				this.isScrollCompleted();
			}
		}

		private void isScrollCompleted() {
			// This only loads while the list is idle with something visible. isLoading is set
			// before the request, so later idle events do not queue the same page again.
			if (currentVisibleItemCount > 0 && this.currentScrollState == SCROLL_STATE_IDLE && !isLoading) 
			{
				//Load your data
				isLoading = true;
				loadMoreData();
			}
		}

		private void loadMoreData()
		{
			// The progress bar may be absent from the current layout, hence the null check.
			ProgressBar ProgressBheindList = (ProgressBar)main.findViewById(R.id.ProgressBheindList);
			if(ProgressBheindList!=null)ProgressBheindList.setVisibility(View.VISIBLE);
			// The page counter advances before the request is queued.
			Userpage++;
			// status picks the loader: 30 and 36 use the Pandora variants, 11 uses own friends,
			// and 13 uses another user's friends.
			if(status==30)
			{
				AsyncXML.PandoraFriends aza = new AsyncXML.PandoraFriends();
				aza.isSearchingNew = true;
				ThreadAzaPool.add(aza, new String[0]);
			}
			else
			{
				if(status ==11)
				{
					AsyncXML.Friends aza = new AsyncXML.Friends();
					aza.isSearchingNew = true;
					ThreadAzaPool.add(aza, new String[0]);
				}
				else if(status==13)
				{
					AsyncXML.HisFriends aza = new AsyncXML.HisFriends();
					aza.isSearchingNew = true;
					ThreadAzaPool.add(aza, new String[0]);
				}
				else if(status==36)
				{
					AsyncXML.HisPandoraFriends aza = new AsyncXML.HisPandoraFriends();
					aza.isSearchingNew = true;
					ThreadAzaPool.add(aza, new String[0]);
				}
			}
		}

		class ViewHolder
		{
			RelativeLayout user1;
			MyTextView user1Name;
			ImageView user1ProfileImage;
			ProgressBar user1waitforimages;

			RelativeLayout user2;
			MyTextView user2Name;
			ImageView user2ProfileImage;
			ProgressBar user2waitforimages;

			RelativeLayout user3;
			MyTextView user3Name;
			ImageView user3ProfileImage;
			ProgressBar user3waitforimages;

			RelativeLayout user4;
			MyTextView user4Name;
			ImageView user4ProfileImage;
			ProgressBar user4waitforimages;

		}
	}

	public static class Mail_adapter extends ArrayAdapter<String> implements
			android.widget.AbsListView.OnScrollListener {

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

			currentFirstVisibleItem = firstVisibleItem;
			currentVisibleItemCount = visibleItemCount;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

			this.currentScrollState = scrollState;

			// More mail is requested only when the last visible row reaches the end of the list
			// and the list size is a multiple of 10. A full page suggests more may follow. For
			// example, with 20 names, first visible 14 and 6 visible, 14 + 6 = 20 and a load
			// starts; with 23 names nothing happens.
			if (currentVisibleItemCount + currentFirstVisibleItem == this.name
					.size()
					&& this.name.size()
							% 10 == 0) {
				this.isScrollCompleted();
			}
		}

		private void loadMoreData() {
			final ProgressBar ProgressBheindList = (ProgressBar) Brivarex_2.main
					.findViewById(R.id.ProgressBheindList);
			if (ProgressBheindList != null) {
				ProgressBheindList.setVisibility(View.VISIBLE);
			}
			// Userpage is shared static state, advanced before the task is queued so that the task
			// runs against the next page.
			Userpage++;
			// inboxstatus picks the mail task: 0 MyMail, 1 MyMailOut, 2 MyMailPandora. Any other
			// value shows the progress bar and advances the page without queuing a task.
			if (inboxstatus == 0) {
				final AsyncXML.MyMail aza = new AsyncXML.MyMail();
				aza.isSearchingNew = true;
				ThreadAzaPool.add(aza, new String[0]);
			} else if (inboxstatus == 1) {
				final AsyncXML.MyMailOut aza = new AsyncXML.MyMailOut();
				aza.isSearchingNew = true;
				ThreadAzaPool.add(aza, new String[0]);
			} else if (inboxstatus == 2) {
				final AsyncXML.MyMailPandora aza = new AsyncXML.MyMailPandora();
				aza.isSearchingNew = true;
				ThreadAzaPool.add(aza, new String[0]);
			}
		}

		private void isScrollCompleted() {
			// Loads only when rows are visible, scrolling has stopped and no load is marked as
			// running. isLoading is set before queuing, so later idle events are ignored while it
			// stays true.
			if ((this.currentVisibleItemCount > 0)
					&& (this.currentScrollState == SCROLL_STATE_IDLE)
					&& !this.isLoading) {
				this.isLoading = true;
				loadMoreData();
			}
		}

		Vector<String> name;
		Vector<String> date;
		Vector<String> msg;
		Vector<String> id;
		Vector<String> aliasid;
		Vector<String> read;
		boolean isLoading = false;
		int currentFirstVisibleItem;
		int currentVisibleItemCount;
		int currentScrollState;

		ListView lv;

		public Mail_adapter(Context context, int textViewResourceId,
				Vector<String> n, Vector<String> d, Vector<String> r,
				Vector<String> m, Vector<String> i, Vector<String> a,
				String[] objects, ListView l) {
			super(context, textViewResourceId, objects);
			this.name = n;
			this.date = d;
			this.msg = m;
			this.id = i;
			this.read = r;
			this.aliasid = a;
			this.lv = l;
			this.lv.setOnScrollListener(this);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// 1. Create inflater
			final LayoutInflater inflater = main
					.getLayoutInflater();

			if (AsyncXML.Debug)
			{
				// The number printed is only a debug label for the layout being inflated.
				System.out.println("Call layout 2130903086");
			}
			// 2. Get rowView from inflater
			final View rowView = inflater.inflate(R.layout.mailmessage, parent,
					false);

			// 3. Get ViewHolder out of rowView
			final ViewHolder holder = new ViewHolder();

			holder.ChatBlockLayout = (LinearLayout) rowView
					.findViewById(R.id.ChatBlockLayout);
			holder.DeleteCheckBox = (MyCheckBox) rowView
					.findViewById(R.id.DeleteCheckBox);
			holder.Name = (MyTextView) rowView.findViewById(R.id.Name);
			holder.Date = (MyTextView) rowView.findViewById(R.id.Date);
			holder.ChatComment = (MyTextView) rowView
					.findViewById(R.id.ChatComment);
			holder.MessageImage = (ImageView) rowView
					.findViewById(R.id.MessageImage);

			try {

				// Checkboxes show only in delete mode. Each box carries its message id as its tag.
				if (DeletePressed) {
					holder.DeleteCheckBox.setVisibility(View.VISIBLE);
					holder.DeleteCheckBox
							.setTag(this.id.elementAt(position));
					holder.DeleteCheckBox
							.setOnCheckedChangeListener(new OnCheckedChangeListener() {

								@Override
								public void onCheckedChanged(
										CompoundButton buttonView,
										boolean isChecked) {
									// Ids are trimmed before the check, so each id is added to
									// DeleteList at most once, and taken out when unticked.
									if (!isChecked) DeleteList.remove(buttonView.getTag().toString().trim());
									else if (!DeleteList.contains(buttonView.getTag()
											.toString().trim())) {
										DeleteList.add(buttonView.getTag().toString()
												.trim());
									}

								}
							});
				}
				// General_relationship is indexed by the same position as this adapter's vectors,
				// so it must stay aligned with them. An empty value is coloured like "Straight",
				// and any other value keeps the layout's default background.
				if (General_relationship.elementAt(position).equals("")
						|| General_relationship.elementAt(position).equals(
								"Straight")) {
					holder.ChatBlockLayout.setBackgroundColor(-8388737);

				} else if (General_relationship.elementAt(position).equals(
						"Lesbian")) {
					holder.ChatBlockLayout.setBackgroundColor(-1577601);

				} else if (General_relationship.elementAt(position).equals(
						"Gay")) {
					holder.ChatBlockLayout.setBackgroundColor(-7943959);

				} else if (General_relationship.elementAt(position).equals(
						"Bisexual")) {
					holder.ChatBlockLayout.setBackgroundColor(-2980893);

				}

				holder.Name.setText(this.name.elementAt(position));
				holder.Name.setTag(position);
				holder.Name.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						load_friend(aliasid.elementAt((Integer) v.getTag()));
					}
				});
				holder.Date.setText(this.date.elementAt(position));
				// A non-null read entry marks the row bold. The emptiness check keeps an empty
				// vector from throwing on lookup.
				if (this.read != null && !this.read.isEmpty()
						&& this.read.elementAt(position) != null) {
					holder.ChatComment.setTypeface(Typeface
							.defaultFromStyle(Typeface.BOLD));
				}
				holder.ChatComment.setText(this.msg.elementAt(position));
				// The tag holds the row position. The click handler opens the conversation with
				// the row's sender.
				holder.ChatComment.setTag(position);
				holder.ChatComment.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (inboxstatus == 2) {
							ThreadAzaPool.addUnBlockable(new AsyncXML.GrantAccess(), new String[]{aliasid.elementAt((Integer) v.getTag())});
							return;
						}
						OldFriendsID = FriendsID;
						OldFriend_name = Friend_name;
						FriendsID = aliasid.elementAt((Integer) v.getTag());
						Friend_name = name.elementAt((Integer) v.getTag());
						call_class(17);
					}
				});
			} catch (final Throwable e) {
			}

			return rowView;

		}

		class ViewHolder {
			LinearLayout ChatBlockLayout;
			ImageView MessageImage;
			MyCheckBox DeleteCheckBox;
			MyTextView ChatComment;
			MyTextView Name;
			MyTextView Date;
		}
	}

	/**
	 * Each list row shows up to four users. User k of row p is at index p*4 + k in obj, id,
	 * relation and Original_image, so all four must stay aligned.
	 */
	public static class Home_adapter extends ArrayAdapter<String>
			implements AbsListView.OnScrollListener {

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

			currentFirstVisibleItem = firstVisibleItem;
			currentVisibleItemCount = visibleItemCount;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

			this.currentScrollState = scrollState;
			final int modi;
			// The row count is the number of names divided by 4, rounded up; 18 names give 4 + 1 =
			// 5 rows.
			if (General_names.size() % 4 == 0) {
				modi = 0;
			} else {
				modi = 1;
			}

			// A load starts once the visible rows reach the last row and the loaded count is a
			// whole multiple of UserAmount, meaning the last page came back full.
			if (currentVisibleItemCount + currentFirstVisibleItem == (General_names.size()
					/ 4) + modi
					&& General_names.size()
							% UserAmount == 0) {
				this.isScrollCompleted();
			}
		}

		private void loadMoreData() {
			final ProgressBar ProgressBheindList = (ProgressBar) Brivarex_2.main
					.findViewById(R.id.ProgressBheindList);
			if (ProgressBheindList != null) {
				ProgressBheindList.setVisibility(View.VISIBLE);
			}
			// This is the same static page counter that the mail adapter advances.
			Userpage++;
			final AsyncXML.SearchHome aza = new AsyncXML.SearchHome();
			aza.isSearchingNew = true;
			ThreadAzaPool.add(aza, new String[0]);
		}

		private void isScrollCompleted() {
			if ((this.currentVisibleItemCount > 0)
					&& (this.currentScrollState == SCROLL_STATE_IDLE)
					&& !this.isLoading) {
				this.isLoading = true;
				loadMoreData();
			}
		}

		class ViewHolder {
			RelativeLayout user1;
			ImageView user1ProfileImage;
			ProgressBar user1waitforimages;
			MyTextView user1Name;
			RelativeLayout user2;
			ImageView user2ProfileImage;
			ProgressBar user2waitforimages;
			MyTextView user2Name;
			RelativeLayout user3;
			ImageView user3ProfileImage;
			ProgressBar user3waitforimages;
			MyTextView user3Name;
			RelativeLayout user4;
			ImageView user4ProfileImage;
			ProgressBar user4waitforimages;
			MyTextView user4Name;
		}

		String[] object;
		Vector<String> obj;
		Vector<String> id;
		Vector<String> gender;
		Vector<String> relation;
		boolean isLoading = false;
		int currentFirstVisibleItem;
		int currentVisibleItemCount;
		int currentScrollState;

		ListView lv;

		public Home_adapter(Context context, int textViewResourceId,
				String[] objects, Vector<String> n, Vector<String> r,
				Vector<String> i, Vector<String> g, ListView l) {
			super(context, textViewResourceId, objects);

			this.object = objects;
			this.obj = n;
			this.relation = r;
			this.id = i;
			this.lv = l;
			this.lv.setOnScrollListener(this);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// 1. Create inflater
			final LayoutInflater inflater = main
					.getLayoutInflater();
			if (AsyncXML.Debug)
			{
				System.out.println("Call layout 2130903104");
			}
			if (AsyncXML.Debug)
			{
				System.out.println("Call layout 2130903105");
			}
			// The first slot is always filled, because any valid row has at least one user.
			final View rowViewf = inflater.inflate(R.layout.user, parent,
					false);
			final View rowView = inflater.inflate(R.layout.userrow, parent,
					false);
			int itemsleft;
			// This is the number of users from this row onward; with 18 names, row 4 has 2 left,
			// so only slots 1 and 2 are filled.
			itemsleft = this.obj.size() - (position * 4);
			// 3. Get ViewHolder out of rowView
			final ViewHolder holder = new ViewHolder();

			holder.user1 = (RelativeLayout) rowView.findViewById(R.id.User1);
			holder.user2 = (RelativeLayout) rowView.findViewById(R.id.User2);
			holder.user3 = (RelativeLayout) rowView.findViewById(R.id.User3);
			holder.user4 = (RelativeLayout) rowView.findViewById(R.id.User4);
			holder.user1Name = (MyTextView) rowViewf.findViewById(R.id.Name);
			holder.user1ProfileImage = (ImageView) rowViewf
					.findViewById(R.id.ProfileImage);
			holder.user1waitforimages = (ProgressBar) rowViewf
					.findViewById(R.id.waitforimages);
			// Every slot gets its own freshly inflated user view inside its User1..User4
			// container.
			holder.user1.addView(rowViewf);
			holder.user1.setTag(this.id.elementAt(position * 4));
			holder.user1.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					load_friend((String) v.getTag());

				}
			});
			// Slots 2 to 4 are inflated only when that many users remain, so the last row may show
			// fewer than four.
			if (itemsleft > 1) {
				if (AsyncXML.Debug)
				{
					System.out.println("Call layout 2130903104");
				}
				final View rowView1u = inflater.inflate(R.layout.user, parent,
						false);
				holder.user2Name = (MyTextView) rowView1u.findViewById(R.id.Name);
				holder.user2ProfileImage = (ImageView) rowView1u
						.findViewById(R.id.ProfileImage);
				holder.user2waitforimages = (ProgressBar) rowView1u
						.findViewById(R.id.waitforimages);
				holder.user2.addView(rowView1u);
				holder.user2.setTag(this.id.elementAt(position * 4 + 1));
				holder.user2.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						load_friend((String) v.getTag());
					}
				});
			}
			if (itemsleft > 2) {
				if (AsyncXML.Debug)
				{
					System.out.println("Call layout 2130903104");
				}
				final View rowView2u = inflater.inflate(R.layout.user, parent,
						false);
				holder.user3Name = (MyTextView) rowView2u.findViewById(R.id.Name);
				holder.user3ProfileImage = (ImageView) rowView2u
						.findViewById(R.id.ProfileImage);
				holder.user3waitforimages = (ProgressBar) rowView2u
						.findViewById(R.id.waitforimages);
				holder.user3.addView(rowView2u);
				holder.user3.setTag(this.id.elementAt(position * 4 + 2));
				holder.user3.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						load_friend((String) v.getTag());
					}
				});
			}
			if (itemsleft > 3) {
				if (AsyncXML.Debug)
				{
					System.out.println("Call layout 2130903104");
				}
				final View rowView3u = inflater.inflate(R.layout.user, parent,
						false);
				holder.user4Name = (MyTextView) rowView3u.findViewById(R.id.Name);
				holder.user4ProfileImage = (ImageView) rowView3u
						.findViewById(R.id.ProfileImage);
				holder.user4waitforimages = (ProgressBar) rowView3u
						.findViewById(R.id.waitforimages);
				holder.user4.addView(rowView3u);
				holder.user4.setTag(this.id.elementAt(position * 4 + 3));
				holder.user4.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						load_friend((String) v.getTag());
					}
				});
			}
			// Orientation icons, names and previews are filled in this second pass, after all slot
			// views exist.
			try {
				final ResizableImageView imUser1 = (ResizableImageView) holder.user1
						.findViewById(R.id.SexualOrientation);
				// An empty relation shows the straight icon. Unknown values leave the icon unset.
				if (this.relation.elementAt(position * 4).equals("")
						|| this.relation.elementAt(position * 4).equals(
								"Straight")) {
					imUser1.setImageResource(R.drawable.gender_straight);

				} else if (this.relation.elementAt(position * 4).equals(
						"Lesbian")) {
					imUser1.setImageResource(R.drawable.gender_lesbian);

				} else if (this.relation.elementAt(position * 4).equals("Gay")) {
					imUser1.setImageResource(R.drawable.gender_gay);

				} else if (this.relation.elementAt(position * 4).equals(
						"Bisexual")) {
					imUser1.setImageResource(R.drawable.gender_bisex);

				}
				// itemsleft is recomputed with the same formula, so both passes agree on how many
				// slots are filled.
				itemsleft = this.obj.size() - (position * 4);

				holder.user1Name.setText(this.obj.elementAt(position * 4));
				// The preview's image key is stored as its tag before the download is queued,
				// together with the image and its progress bar.
				holder.user1ProfileImage.setTag(Original_image
						.elementAt(position * 4));
				{
					final AsyncXML.DlPreview d = new AsyncXML.DlPreview();
					ThreadAzaPool.add(
							d, new View[] { holder.user1ProfileImage,
							holder.user1waitforimages });
				}
				if (itemsleft > 1) {
					final ResizableImageView imUser2 = (ResizableImageView) holder.user2
							.findViewById(R.id.SexualOrientation);
					if (this.relation.elementAt(position * 4 + 1).equals("")
							|| this.relation.elementAt(position * 4 + 1)
									.equals("Straight")) {
						imUser2.setImageResource(R.drawable.gender_straight);

					} else if (this.relation.elementAt(position * 4 + 1)
							.equals("Lesbian")) {
						imUser2.setImageResource(R.drawable.gender_lesbian);

					} else if (this.relation.elementAt(position * 4 + 1)
							.equals("Gay")) {
						imUser2.setImageResource(R.drawable.gender_gay);

					} else if (this.relation.elementAt(position * 4 + 1)
							.equals("Bisexual")) {
						imUser2.setImageResource(R.drawable.gender_bisex);

					}
					holder.user2Name
							.setText(this.obj.elementAt(position * 4 + 1));
					holder.user2ProfileImage.setTag(Original_image
							.elementAt(position * 4 + 1));
					{
						final AsyncXML.DlPreview d = new AsyncXML.DlPreview();
						ThreadAzaPool.add(
								d, new View[] { holder.user2ProfileImage,
								holder.user2waitforimages });
					}
				} else {
					// Slots beyond the remaining users are cleared in the holder; their containers
					// stay in the layout empty.
					holder.user2 = null;
				}
				if (itemsleft > 2) {

					final ResizableImageView imUser3 = (ResizableImageView) holder.user3
							.findViewById(R.id.SexualOrientation);
					if (this.relation.elementAt(position * 4 + 2).equals("")
							|| this.relation.elementAt(position * 4 + 2)
									.equals("Straight")) {
						imUser3.setImageResource(R.drawable.gender_straight);

					} else if (this.relation.elementAt(position * 4 + 2)
							.equals("Lesbian")) {
						imUser3.setImageResource(R.drawable.gender_lesbian);

					} else if (this.relation.elementAt(position * 4 + 2)
							.equals("Gay")) {
						imUser3.setImageResource(R.drawable.gender_gay);

					} else if (this.relation.elementAt(position * 4 + 2)
							.equals("Bisexual")) {
						imUser3.setImageResource(R.drawable.gender_bisex);

					}
					holder.user3Name
							.setText(this.obj.elementAt(position * 4 + 2));
					holder.user3ProfileImage.setTag(Original_image
							.elementAt(position * 4 + 2));
					{
						final AsyncXML.DlPreview d = new AsyncXML.DlPreview();
						ThreadAzaPool.add(
								d, new View[] { holder.user3ProfileImage,
								holder.user3waitforimages });
					}
				} else {
					holder.user3 = null;
				}
				if (itemsleft > 3) {

					final ResizableImageView imUser4 = (ResizableImageView) holder.user4
							.findViewById(R.id.SexualOrientation);
					if (this.relation.elementAt(position * 4 + 3).equals("")
							|| this.relation.elementAt(position * 4 + 3)
									.equals("Straight")) {
						imUser4.setImageResource(R.drawable.gender_straight);

					} else if (this.relation.elementAt(position * 4 + 3)
							.equals("Lesbian")) {
						imUser4.setImageResource(R.drawable.gender_lesbian);

					} else if (this.relation.elementAt(position * 4 + 3)
							.equals("Gay")) {
						imUser4.setImageResource(R.drawable.gender_gay);

					} else if (this.relation.elementAt(position * 4 + 3)
							.equals("Bisexual")) {
						imUser4.setImageResource(R.drawable.gender_bisex);

					}
					holder.user4Name
							.setText(this.obj.elementAt(position * 4 + 3));
					holder.user4ProfileImage.setTag(Original_image
							.elementAt(position * 4 + 3));
					{
						final AsyncXML.DlPreview d = new AsyncXML.DlPreview();
						ThreadAzaPool.add(
								d, new View[] { holder.user4ProfileImage,
								holder.user4waitforimages });
					}
				} else {
					holder.user4 = null;
				}

			} catch (final Throwable e) {
			}

			return rowView;

		}

	}

  public static class MyDialog
  {
    Dialog dialog;
    View mainview;
    View common;
    OnMyButtonClick positive;
    OnMyButtonClick negative;
    OnMyButtonClick neutral;

    public MyDialog()
    {
      // Each MyDialog has its own Dialog, and its button listeners dismiss that one.
      dialog = new Dialog(main, android.R.style.Theme_Translucent_NoTitleBar);
      LayoutInflater inflater = main.getLayoutInflater();
      if (AsyncXML.Debug)
        System.out.println("Call layout 2130903066");
      mainview = inflater.inflate(R.layout.custom_dialog, null);
      dialog.setContentView(mainview);
      LinearLayout l = (LinearLayout) mainview.findViewById(R.id.DialogMainView);

      if (AsyncXML.Debug)
        System.out.println("Call layout 2130903084");
      common = inflater.inflate(R.layout.layout_text_button, null);
      TextView t = (TextView) common.findViewById(R.id.DialogMessage);
      LinearLayout lb = (LinearLayout) common.findViewById(R.id.ButtonLinear);
      ((LinearLayout) common).removeView(t);
      ((LinearLayout) common).removeView(lb);
      l.addView(t);
      l.addView(lb);

      // The positive button starts with the Ok text. The set*OnMyButtonClick methods replace the
      // text and make the button visible.
      Button b = (Button) lb.findViewById(R.id.PositiveButton);
      b.setText(R.string.Ok);
      b.setOnClickListener(new View.OnClickListener()
      {
        
        @Override
        public void onClick(View v)
        {
          // The dialog is dismissed first, whether or not a callback is set.
          dialog.dismiss();
          if (positive != null)
          {
            positive.onClick();
          }
        }
      });
      Button b1 = (Button) lb.findViewById(R.id.NegativeButton);
      b1.setOnClickListener(new View.OnClickListener()
      {  
        @Override
        public void onClick(View v)
        {
          dialog.dismiss();
          if (negative != null)
          {
            negative.onClick();
          }
        }
      });
      Button b2 = (Button) lb.findViewById(R.id.NeutralButton);
      b2.setOnClickListener(new View.OnClickListener()
      {
        
        @Override
        public void onClick(View v)
        {
          dialog.dismiss();
          if (neutral != null)
          {
            neutral.onClick();
          }
        }
      });
    }

    public void CreateFilterSearch()
    {
      LayoutInflater inflater = main.getLayoutInflater();
      if (AsyncXML.Debug)
        System.out.println("Call layout 2130903067");
      mainview = inflater.inflate(R.layout.custom_dialog_country_list, null);
      dialog.setContentView(mainview);
    }

    /**
     * The picker is static, so the last one set is used by every DialogListAdapter.
     */
    static OnCustomDialogItemPicker picker;
    public void CreatePicker()
    {
      LayoutInflater inflater = main.getLayoutInflater();
      if (AsyncXML.Debug)
        System.out.println("Call layout 2130903069");
      mainview = inflater.inflate(R.layout.custom_dialog_numpicker, null);
      dialog.setContentView(mainview);
    }

    public void CreateShout()
    {
      LayoutInflater inflater = main.getLayoutInflater();
      if (AsyncXML.Debug)
        System.out.println("Call layout 2130903071");
      mainview = inflater.inflate(R.layout.custom_dialog_shout, null);
      dialog.setContentView(mainview);
      final MyButton send = (MyButton) mainview.findViewById(R.id.Send);
      send.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          MyEditText text = (MyEditText) mainview.findViewById(R.id.EditSendText);
          ThreadAzaPool.addUnBlockable(new AsyncXML.SendPushToAll(), new String[]{text.getText().toString()});
          dialog.dismiss();
        }
      });
    }

    public void setHugeText(String text, String title, OnMyButtonClick o, String btext)
    {
      LayoutInflater inflater = main.getLayoutInflater();
      if (AsyncXML.Debug)
        System.out.println("Call layout 2130903068");
      mainview = inflater.inflate(R.layout.custom_dialog_full, null);
      dialog.setContentView(mainview);
      LinearLayout l = (LinearLayout) mainview.findViewById(R.id.DialogMainView);

      if (AsyncXML.Debug)
        System.out.println("Call layout 2130903084");
      common = inflater.inflate(R.layout.layout_text_button, null);
      TextView t = (TextView) common.findViewById(R.id.DialogMessage);
      LinearLayout lb = (LinearLayout) common.findViewById(R.id.ButtonLinear);
      ((LinearLayout) common).removeView(t);
      ((LinearLayout) common).removeView(lb);
      l.addView(t);
      l.addView(lb);

      Button b = (Button) lb.findViewById(R.id.PositiveButton);
      b.setOnClickListener(new View.OnClickListener()
      {
        
        @Override
        public void onClick(View v)
        {
          dialog.dismiss();
          if (positive != null)
          {
            positive.onClick();
          }
        }
      });
      Button b1 = (Button) lb.findViewById(R.id.NegativeButton);
      b1.setOnClickListener(new View.OnClickListener()
      {
        
        @Override
        public void onClick(View v)
        {
          dialog.dismiss();
          if (negative != null)
          {
            negative.onClick();
          }
        }
      });
      Button b2 = (Button) lb.findViewById(R.id.NeutralButton);
      b2.setOnClickListener(new View.OnClickListener()
      {
        
        @Override
        public void onClick(View v)
        {
          dialog.dismiss();
          if (neutral != null)
          {
            neutral.onClick();
          }
        }
      });
      setMessage(text);
      setTitle(title);
      setPositiveOnMyButtonClick(o, btext);
    }

    public void setPositiveOnMyButtonClick(OnMyButtonClick o, String text)
    {
      positive = o;
      // The button is looked up in the current mainview. If that layout has no such button, only
      // the callback is stored.
      Button b = (Button) mainview.findViewById(R.id.PositiveButton);
      if (b != null)
      {
        b.setText(text);
        b.setVisibility(View.VISIBLE);
      }
    }

    public void setNegativeOnMyButtonClick(OnMyButtonClick o, String text)
    {
      negative = o;
      Button b = (Button) mainview.findViewById(R.id.NegativeButton);
      if (b != null)
      {
        b.setText(text);
        b.setVisibility(View.VISIBLE);
      }
    }

    public void setNeutralOnMyButtonClick(OnMyButtonClick o, String text)
    {
      neutral = o;
      Button b = (Button) mainview.findViewById(R.id.NeutralButton);
      if (b != null)
      {
        b.setText(text);
        b.setVisibility(View.VISIBLE);
      }
    }

    public void setProgressDialog()
    {
      LayoutInflater inflater = main.getLayoutInflater();
      if (AsyncXML.Debug)
        System.out.println("Call layout 2130903070");
      mainview = inflater.inflate(R.layout.custom_dialog_progress, null);
      dialog.setContentView(mainview);
      // The progress dialog registers itself as the shared MyProgressDialog.
      MyProgressDialog = this;
      setTitle(main.getResources().getString(R.string.Loading));
    }

    /**
     * The current mainview must contain DialogMainView. All of its children are replaced by the
     * list.
     */
    public void setList(String[] arr)
    {
      LayoutInflater inflater = main.getLayoutInflater();
      LinearLayout l = (LinearLayout) mainview.findViewById(R.id.DialogMainView);

      if (AsyncXML.Debug)
        System.out.println("Call layout 2130903081");
      common = inflater.inflate(R.layout.layout_list, null);
      l.removeAllViews();
      l.addView(common);

      ListView list = (ListView) common.findViewById(R.id.CustomDialogList);
      if (AsyncXML.Debug)
        System.out.println("Call layout 2130903063");
      DialogListAdapter adapter = new DialogListAdapter(main, R.layout.country_stringlist, arr);
      list.setAdapter(adapter);
    }

    public void setOnCustomDialogItemPicker(OnCustomDialogItemPicker p)
    {
      picker = p;
    }

    public void setView(int id)
    {
      LinearLayout l = (LinearLayout) mainview.findViewById(R.id.DialogMainView);
      View v = main.getLayoutInflater().inflate(id, null);
      l.removeAllViews();
      l.addView(v);
    }

    public void setView(View v)
    {
      LinearLayout l = (LinearLayout) mainview.findViewById(R.id.DialogMainView);
      l.removeAllViews();
      l.addView(v);
    }

    /**
     * These setters need DialogTitle or DialogMessage in the current mainview layout.
     */
    public void setTitle(int title)
    {
      TextView t = (TextView) mainview.findViewById(R.id.DialogTitle);
      t.setText(title);
    }

    public void setMessage(int message)
    {
      TextView t = (TextView) mainview.findViewById(R.id.DialogMessage);
      t.setText(message);
    }

    public void setTitle(String title)
    {
      TextView t = (TextView) mainview.findViewById(R.id.DialogTitle);
      t.setText(title);
    }

    public void setMessage(String message)
    {
      TextView t = (TextView) mainview.findViewById(R.id.DialogMessage);
      t.setText(message);
    }

    public void show()
    {
      dialog.show();
    }

    public void cancel()
    {
      dialog.cancel();
    }

    public static class DialogListAdapter extends ArrayAdapter<String> implements View.OnClickListener
    {
      int resource;
      String[] obj;

      public DialogListAdapter(Context context, int textViewResourceId, String[] objects)
      {
        super(context, textViewResourceId, objects);
        resource = textViewResourceId;
        obj = objects;
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent)
      {
        View row = convertView;
        if (row == null)
        {
          LayoutInflater inflater = main.getLayoutInflater();
          row = inflater.inflate(resource, parent, false);
        }
        TextView label = (TextView) row.findViewById(R.id.Name);
        label.setText(obj[position]);
        // The position is kept on the row's tag and read back as an Integer when the row is
        // clicked.
        row.setTag(position);
        row.setOnClickListener(this);
        return row;
      }

      @Override
      public void onClick(View v)
      {
        vibrate(50);
        if (picker != null)
        {
          picker.onItemClick((Integer) v.getTag(), v);
        }
      }
    }
  }

  public static class MyOnClickListener implements android.view.View.OnClickListener
  {
    /**
     * The default -2 means no row position has been assigned, and -1 selects the placeholder
     * image.
     */
    public int position = -2;
    String url = null;
    String videourl = null;

    @Override
    public void onClick(View v)
    {
      Drawable d = ((ImageView) v).getDrawable();
      if (d != null)
      {
        ImageViewTouch im = (ImageViewTouch) main.findViewById(R.id.HugeImage);
        if (im != null)
        {
          // Without a video the full image is loaded, otherwise the video is played
          int pos = position;
          // The full image is shown only when no explicit videourl is set and the position has no
          // usable video entry: the position is negative, Url_Video is empty, or the entry is ""
          // or " ". Otherwise the video is played.
          if (videourl == null
              && (pos < 0 || Url_Video.isEmpty() || Url_Video.elementAt(pos).equals("") || Url_Video.elementAt(
                  pos).equals(" ")))
          {
            // Position -1 shows the placeholder drawable instead of downloading anything.
            if (pos == -1)
            {
              BitmapDrawable b = (BitmapDrawable) main.getResources().getDrawable(R.drawable.nodata);
              im.setImageDrawable(b);
            }
            else
            {
              // An explicit url takes precedence over the Original_image entry at this position.
              // The address travels on the image view's tag. The view and its progress bar are
              // passed to the task as views[0] and views[1].
              im.setTag(url != null ? url : Original_image.elementAt(position));
              ProgressBar HugeImagePB = (ProgressBar) main.findViewById(R.id.HugeImagePB);
              HugeImagePB.setVisibility(View.VISIBLE);
              AsyncXML.DlPreviewImageTouch d1 = new AsyncXML.DlPreviewImageTouch();
              android.view.View views[] = new android.view.View[2];
              views[0] = im;
              views[1] = HugeImagePB;

              ThreadAzaPool.add(d1, views);
            }
          }
          else
          {
            // An explicit videourl takes precedence over the Url_Video entry at this position.
            Play_video(videourl != null ? videourl : Url_Video.elementAt(pos));
          }
        }
      }
    }
  }

  public static class RBCFileFilter implements FileFilter
  {

    @Override
    public boolean accept(File pathname)
    {
      String suffix = ".jpg";

      // The match is case-insensitive, so "A.JPG" is accepted but ".jpeg" is not.
      return pathname.getName().toLowerCase().endsWith(suffix);
    }

  }

  public class Subs
  {
    String Id;
    String Name;
  }

  public static class MyGameAdapter extends FragmentStatePagerAdapter
  {

    public MyGameAdapter(FragmentManager fm)
    {
      super(fm);
    }

    @Override
    public int getCount()
    {
      // Only one page exists, so getItem is only asked for position 0.
      return 1;
    }

    @Override
    public Fragment getItem(int position)
    {
      GameFragment g = new GameFragment();
      g.setPosition(position);
      return g;
    }
  }

  public static class ThreadAzaPool
  {
    static Vector<AsyncTask> ListAsync = new Vector<AsyncTask>();
    static Vector<AsyncTask> UnBlockableListAsync = new Vector<AsyncTask>();

    public static <T> void addUnBlockable(AsyncTask<T, ?, ?> task, T... params)
    {
      for (int i = 0; i < UnBlockableListAsync.size(); i++)
      {
        AsyncTask temp = UnBlockableListAsync.elementAt(i);
        if (temp == null)
        {
          UnBlockableListAsync.remove(i);
        }
        if (temp.getStatus() == AsyncTask.Status.FINISHED)
          UnBlockableListAsync.remove(i);
      }

      UnBlockableListAsync.add(task);

      executeAsyncTask(task, params);
    }

    public static <T> void add(AsyncTask<T, ?, ?> task, T... params)
    {
      add(false, task, params);
    }

    /**
     * With forceCancel, every pending or running task in ListAsync is cancelled with interruption
     * and the list is cleared. After that, only the new task is tracked. Tasks added through
     * addUnBlockable live in their own list and are never cancelled here.
     */
    public static <T> void add(boolean forceCancel, AsyncTask<T, ?, ?> task, T... params)
    {
      // Finished tasks are pruned before the new one is added, so the list does not grow with
      // every call.
      for (int i = 0; i < ListAsync.size(); i++)
      {
        AsyncTask temp = ListAsync.elementAt(i);
        if (temp == null)
        {
          ListAsync.remove(i);
        }
        if (temp.getStatus() == AsyncTask.Status.FINISHED)
          ListAsync.remove(i);
      }

      if (forceCancel)
      {
        for (int i = 0; i < ListAsync.size(); i++)
        {
          AsyncTask temp = ListAsync.elementAt(i);
          if (temp != null)
            if (temp.getStatus() != AsyncTask.Status.FINISHED)
              if (temp.getStatus() == AsyncTask.Status.PENDING
                  || temp.getStatus() == AsyncTask.Status.RUNNING)
                temp.cancel(true);
        }
        ListAsync.clear();
      }
      ListAsync.add(task);
      executeAsyncTask(task, params);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static <T> void executeAsyncTask(AsyncTask<T, ?, ?> task, T... params)
    {
      // From Honeycomb on, plain execute() runs tasks one after another on a single thread. Using
      // THREAD_POOL_EXECUTOR lets queued downloads run in parallel.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
      else
        task.execute(params);
    }
  }

  public static class UpdateChat_Adapter extends ArrayAdapter<String>
  {

    Vector<String> names, msg, aliasid;

    public UpdateChat_Adapter(Context context, int resource, String[] objects,
        Vector<String> name, Vector<String> msg, Vector<String> aliasid)
    {
      super(context, resource, objects);
      this.names = name;
      this.msg = msg;
      this.aliasid = aliasid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      LayoutInflater inflater = main.getLayoutInflater();
      if (AsyncXML.Debug)
        System.out.println("Call layout 2130903080");
      View view = inflater.inflate(R.layout.insidechat, parent, false);
      ViewHolder h = new ViewHolder();
      h.Name = (MyTextView) view.findViewById(R.id.Name);
      h.Date = (MyTextView) view.findViewById(R.id.Date);
      h.ChatComment = (MyTextView) view.findViewById(R.id.ChatComment);
      h.ProfileImage = (ImageView) view.findViewById(R.id.ProfileImage);
      h.FakeDimension = (ImageView) view.findViewById(R.id.FakeDimension);
      h.Date.setVisibility(View.INVISIBLE);
      LinearLayout n = (LinearLayout) view.findViewById(R.id.InsideChatID);

      // An empty value and "Straight" share one style. A value matching none of the four leaves
      // the inflated background and icon unchanged.
      if (General_relationship.elementAt(position).equals("")
          || General_relationship.elementAt(position).equals("Straight"))
      {
        int incolor = -8388737;
        n.setBackgroundColor(incolor);
        h.FakeDimension.setImageResource(R.drawable.chatter_straight);
      }
      else
      if (General_relationship.elementAt(position).equals("Lesbian"))
      {
        int incolor = -1577601;
        n.setBackgroundColor(incolor);
        h.FakeDimension.setImageResource(R.drawable.chatter_lesbian);
      }
      else
      if (General_relationship.elementAt(position).equals("Gay"))
      {
        int incolor = -7943959;
        n.setBackgroundColor(incolor);
        h.FakeDimension.setImageResource(R.drawable.chatter_gay);
      }
      else
      if (General_relationship.elementAt(position).equals("Bisexual"))
      {
        int incolor = -2980893;
        n.setBackgroundColor(incolor);
        h.FakeDimension.setImageResource(R.drawable.chatter_bisex);
      }
        
      view.setTag(h);
      // Names, msg, aliasid, Original_image, Url_Video and General_relationship must all hold an
      // entry at this position. Any exception here is swallowed, and the row is returned partly
      // filled.
      try
      {
        h.Name.setText(names.elementAt(position));
        h.Name.setTag(aliasid.elementAt(position));
        h.Name.setOnClickListener(new View.OnClickListener()
        {
          
          @Override
          public void onClick(View v)
          {
          }
        });
        h.ChatComment.setText(msg.elementAt(position));
        h.ChatComment.setOnClickListener(new View.OnClickListener()
        {
          
          @Override
          public void onClick(View v)
          {
            v.setVisibility(View.GONE);
            // The comment view was just set GONE, so any nested LinearLayout with more than two
            // children under InsideChatID is hidden.
            LinearLayout insideChat = (LinearLayout)((LinearLayout)v.getParent().getParent()).findViewById(R.id.InsideChatID);
            int u = insideChat.getChildCount();
            for (int i=0;i<u;i++)
            {
              if (insideChat.getChildAt(i) instanceof LinearLayout)
              {
                if (((LinearLayout)insideChat.getChildAt(i)).getChildCount() > 2)
                {
                  if (v.getVisibility() == View.VISIBLE)
                    insideChat.getChildAt(i).setVisibility(View.VISIBLE);
                  else
                    insideChat.getChildAt(i).setVisibility(View.GONE);
                      
                }
              }
            }
          }
        });
        h.ProfileImage.setTag(Original_image.elementAt(position));
        MyOnClickListener onclick = new MyOnClickListener();
        onclick.position = position;
        h.ProfileImage.setOnClickListener(onclick);
        // Null or "" means the row has no video. The click handler also treats " " as no video.
        if (Url_Video.elementAt(position) != null && !Url_Video.elementAt(position).equals(""))
        {
          h.FakeDimension.setBackgroundResource(R.drawable.video);
        }
        AsyncXML.DlPreview d = new AsyncXML.DlPreview();
        android.view.View views[] = new android.view.View[2];
        views[0] = h.ProfileImage;
        views[1] = h.FakeDimension;

        ThreadAzaPool.add(d, views);
      }
      catch (Throwable e)
      {

      }
      return view;
    }

    class ViewHolder
    {
      MyTextView Name;
      MyTextView Date;
      MyTextView ChatComment;
      ImageView ProfileImage;
      ImageView FakeDimension;
    }

  }
}
