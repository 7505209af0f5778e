package Brivarex.test;
import android.content.pm.ResolveInfo;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import com.google.ads.AdListener;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.TitlePageIndicator;
import java.util.Map;
import java.util.Timer;
import java.util.Vector;

/**
 * Activity whose static runnables reach the UI through the static main field, so main must hold
 * the live instance before any of them runs.
 */
public class Brivarex_2 extends FragmentActivity implements AdListener, LocationListener {
	static Brivarex_2 main;
	/**
	 * Compared against the literal "true"; any other value, including the empty default, counts as
	 * not a friend.
	 */
	static String Friend_is_friend = ""; 
	/**
	 * Same rule as Friend_is_friend: only "true" counts as blocked.
	 */
	static String Friend_is_blocked = "";
	static boolean IsPandoraFriend = false;
	/**
	 * When true, each polling runnable clears its list or hides its progress bar and does not post
	 * itself again, which ends the 100 ms retry loop.
	 */
	static boolean StopAzaThread = false;
	/**
	 * The runnables call handler.postDelayed without a null check, so this must be assigned before
	 * any of them is posted.
	 */
	public static Handler handler = null;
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
		public Fragment getItem(int position) { 
			ImageFragment im=new ImageFragment();
			// Image and video entries are paired by index, so Url_Video needs at least as many
			// elements as Original_image.
			im.setPorition(Original_image.elementAt(position),Url_Video.elementAt(position));

			return im;
		}
	}
	static Vector<String> Original_image = new Vector<String>();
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
		public static int status=0; 
		static String SendText="";
		static String sendnotification = "";
		static int SavedGenderSearch = -1;
		static String SavedMinAgeSearch = "";
		static String SavedMaxAgeSearch = "";
		static int SavedCountrySearch = -1;
		static boolean SavedNearMe = false;
		static boolean SavedWithPhoto = false;
		static Vector<ResolveInfo> intent = new Vector<ResolveInfo>();

		/*ONE TO ONE*/
		static Vector<String> General_names = new Vector<String>();
		static Vector<String> General_relationship = new Vector<String>();
		static Vector<String> General_ages = new Vector<String>();
		static Vector<String> General_id = new Vector<String>();
		public static Vector<String> General_msg = new Vector<String>();
		static Vector<String> General_times = new Vector<String>();
		static Vector<String> General_read = new Vector<String>();
		static Vector<String> General_aliadid = new Vector<String>();
		static Vector<String> General_commentum = new Vector<String>();
		static Vector<String> General_lat = new Vector<String>();
		static Vector<String> General_lon = new Vector<String>();
		static int post_amount = -1;
		static String ChatFilter="";
		static int ChatStatus=0;
		
		static String[] country_array = null;

		static String SavedName = "";
		static int SavedPos = 0;
		
		static boolean SearchMale = false; static boolean SearchFemale = false; static boolean SearchBoth = false;
		static String Search_Relationship="NoSearch"; static String Search_GenderID="NoSearch"; static String Search_Ethnicity="NoSearch"; 
		static String Search_LookingFor=""; static String Search_num_age_1=""; static String Search_num_age_2="";
		static boolean ShowPhotoBool = false; static boolean NearByMeBool = true;
		static String Next_friend_name=""; static String This_Url_video=""; static String This_Url=""; static String This_Sender=""; 
		static int country_num = 0; static int operator_num = 0;
		static String RegisterName = "";static String RegisterMail = ""; static String RegisterPhone = ""; static String RegisterPassword = "";
		static String helper_string=""; 
		static String ActualPass = ""; static String NewPass = ""; static String NewPassConfirm = ""; static String NewMail = "";
		static int GenderProfile = 0; static String ProfileName = ""; static String ProfileDesc = ""; 
		static String [] ChatUser = new String [10];static public String ChatName = ""; static public String ChatId = "";
		static boolean Started = false; 
		
		static Timer timer=null;
		static boolean male=false; static boolean female=false; 
		public static int PRECISION = 10;
		private static final int[] SINE;

		static int time; static boolean FoundIt; 
		static boolean GamePaused; static int life;
		
		static int photonum;static String temp_lat; static String temp_long;
		static int msg_amount;static boolean timeSwitcher;
		static int inboxstatus;
		static String OldFriend_name;
		static int UserAmount; static int Userpage;
		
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
		int MAX_USER=6;
		int MAX_USER_HOME=9;
		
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
		
		static boolean DeletePressed;static Vector<String> DeleteList;
		public static String FriendsID; static String OldFriendsID;
		LocationManager lm;
		private String currentUser;
		Timer location_timer; boolean Timer_task=false;
		long elapsed;int aza=0;
}
