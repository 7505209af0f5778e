package Brivarex.test;

import Brivarex.test.utils.ButtonClickerObserver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.google.ads.AdListener;
import com.parse.ParsePush;
import com.parse.ParseUser;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

public class Brivarex_2 extends FragmentActivity implements AdListener,LocationListener {

	private static final int[] SINE = new int[] {
		0, 36, 71, 107, 143, 178, 213, 248, 282, 316, 350, 384, 416, 449, 481, 512, 
		543, 573, 602, 630, 658, 685, 711, 737, 761, 784, 807, 828, 849, 868, 887, 904, 
		920, 935, 949, 962, 974, 984, 994, 1002, 1008, 1014, 1018, 1022, 1023, 1024 
		};

	// ------------------------------------------------------------------ \\
	// ------------------------- MAIN PREFERENCE ------------------------ \\
	// ------------------------------------------------------------------ \\
	public static float Density;

	// ------------------ Pressed to keep track when pause and it back ----------------- \\
	public static Vector<INT> New_Back;
	/**
	 * True until onStart runs and again after onStop.
	 */
	public static boolean PAUSEDACTIVITY = true;

	static int directP = -1; // direct event requested by the launching intent
	
	static boolean ShoutOut = true;

	// ------------------------------------------------------------------ \\
	// -------------------- GLOBAL ASYNC & USERNAME --------------------- \\
	// ------------------------------------------------------------------ \\
	public static AsyncXML Axml; // AsyncXML

	// ------------------------------------------------------------------ \\
	// ------------------- GLOBAL TO SAVE FRIENDS NAMES ---------------- \\
	// ------------------------------------------------------------------ \\
	public static String Friend_name = "";
	public static String Friend_blog_id = "";
	static String OldFriend_name = "";
	public static String FriendsID = "";
	static String OldFriendsID = "";

	// ------------------------------------------------------------------ \\
	// ------------------------ GLOBAL ENV VARIABLE --------------------- \\
	// ------------------------------------------------------------------ \\
	static String Main_language;
	static String Main_Country;

	// ------------------------------------------------------------------ \\
	// ---------------------------------- AZAPPI ------------------------ \\
	// ------------------------------------------------------------------ \\
	static Vector<String> World_Country = new Vector<String>(); // used to save the country abbreviation
	static Vector<String> World_Desc = new Vector<String>(); // save the meaning of the country abbreviation

	// ------------------------------------------------------------------ \\
	// ----------------------------- ASYNC THREAD ----------------------- \\
	// ------------------------------------------------------------------ \\
	static boolean StopAzaThread = false; // allow all the AZAPPI Async Thread to stop
	
	static Brivarex_2 main; // pointer to the main activity

	// ------------------------------------------------------------------ \\
	// -------------------------------- GAME ---------------------------- \\
	// ------------------------------------------------------------------ \\
	static int time = 30;
	static boolean FoundIt = false;
	static boolean GamePaused = false;
	static int life = 3;
	static int photonum = 0;

	// ------------------------------------------------------------------ \\
	// ------------------------- OTHER GLOBALS -------------------------- \\
	// ------------------------------------------------------------------ \\
	static String temp_lat = "";
	static String temp_long = "";
	static int msg_amount = 0;
	static boolean timeSwitcher = false;
	static int inboxstatus = 0;
	static int UserAmount = 20;
	static int Userpage = 0;
	static boolean DeletePressed = false;
	static Vector<String> DeleteList = new Vector<String>();

	public static String ChatName = "";
	public static String ChatId = "";

	LocationManager lm;
	public Map<String, String> requestIds;
	int aza = 0;

	/**
	 * One entry of the New_Back stack; num stays -1 unless a value is given.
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
	static String My_chat_id = "";
	static String My_chat_url = "";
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
						time = Math.max(30 - photonum++, 10);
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
						time = Math.max(30 - photonum, 10);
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
	// ------------------------- GLOBAL VARIABLES ----------------------- \\
	// ------------------------------------------------------------------ \\
	static Vector<String> General_names = new Vector<String>();
	static Vector<String> General_relationship = new Vector<String>();
	static Vector<String> General_id = new Vector<String>();
	static Vector<String> General_read = new Vector<String>();

	static Vector<String> General_commentum = new Vector<String>();

	// ------------------------------------------------------------------ \\
	// ------------------------- GLOBAL VARIABLES ----------------------- \\
	// ------------------------------------------------------------------ \\
	static String My_name = "";
	public static int status = 0;

	static boolean Connected = false;
	static String friends_id = "0";

	// ------------------------------------------------------------------ \\
	// ---------------------------- HANDLER -------------------------- \\
	// ------------------------------------------------------------------ \\
	public static Handler handler = null;

	// ------------------------------------------------------------------ \\
	// --------------------- GLOBAL TO TAKE PHOTOS ---------------------- \\
	// ---------------------- VIDEO ------------------------------------- \\
	// ------------------------------------------------------------------ \\
	static int Screen_width = 0;
	static int Screen_height = 0;
	private static Uri imageUri;
	private static Vibrator vibrator;

	// ------------------------------------------------------------------ \\
	// ------------------------------ EXIT ---------------------------- \\
	// ------------------------------------------------------------------ \\
	boolean EXITNOW = false;
	long timeToSave = 0;
	// ------------------------------------------------------------------ \\
	// ---------------------------- START ---------------------------- \\
	// ------------------------------------------------------------------ \\

	static MyDialog MyProgressDialog = null;
	static boolean started = false;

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

			// first entry: any country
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
	public static boolean getNot() {
		if (My_name.equals(""))
			return true;
		// Preferences are kept per user in "MyPref_" + My_name. With no user name the default true
		// is returned and the save methods do nothing.
		return main.getSharedPreferences("MyPref_" + My_name, 0).getBoolean("Notifications", true);
	}

	public static void saveNot(boolean not) {
		if (My_name.equals(""))
			return;

		SharedPreferences prefs = main.getSharedPreferences("MyPref_" + My_name, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("Notifications", not);
		editor.commit();

		// Also refreshes ShoutOut, since the stored value is the source of truth.
		updateShoutOut();
	}

	public static void saveShout() {
		if (My_name.equals(""))
			return;

		SharedPreferences prefs = main.getSharedPreferences("MyPref_" + My_name, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("ShoutOut", ShoutOut);
		editor.commit();

		updateShoutOut();
	}

	/**
	 * Re-reads the stored flag into ShoutOut. It only subscribes when the flag is true; nothing
	 * here unsubscribes.
	 */
	static void updateShoutOut() {
		if (My_name.equals(""))
			return;

		ShoutOut = main.getSharedPreferences("MyPref_" + My_name, 0).getBoolean("ShoutOut", true);
		if (ShoutOut)
			ParsePush.subscribeInBackground("ShoutOut");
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
			New_Back = new Vector<INT>();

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
			New_Back = new Vector<INT>();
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
					INT temp = new INT(t[i], s[i], s2[i], ch, Brivarex_2.OldFriend_name);

					New_Back.add(temp);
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
		Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.INTERNAL_CONTENT_URI);
		// Request code 2 marks an image pick and 3 a video pick, so the result handler can tell
		// them apart.
		main.startActivityForResult(i, 2);
	}

	static public void get_gallery_video() {
		Intent i = new Intent(Intent.ACTION_PICK,null);
		i.setType("video/*");
		main.startActivityForResult(i, 3);
	}
}
