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
	static boolean isVideo=false;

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
	public static class INT {
		int num=-1;
		String Friend_id;
		String Friend_blog_id;
		String[] ChatUs;
		String Friendname;

		 public INT(int n, String f, String b, String[] Ch, String fr)
		{
			num=n;
			Friend_id=f;
			Friend_blog_id=b;
			ChatUs=Ch;
			Friendname=fr;
		}
	 
	}
	public static Vector<INT> New_Back;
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
    static String selec_msg_id;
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
}
