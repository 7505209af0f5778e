package Brivarex.test;

import android.content.Context;
import android.location.LocationListener;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import com.google.ads.AdListener;
import java.io.File;
import java.io.FileFilter;
import java.util.Vector;

public class Brivarex_2 extends FragmentActivity implements AdListener, LocationListener
{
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
					OldFriendsID = FriendsID;
					// With HisProfile the tapped user's id is used. Otherwise the handler uses the
					// own id at P_Account.poslogin, which must parse as an int.
					if(HisProfile)
					{
						FriendsID = id.elementAt(((Integer)(v.getTag())).intValue());
					}
					else
					{
						FriendsID = OwnId.elementAt(Integer.parseInt(P_Account.poslogin));
					}

					Brivarex_2.call_class(70);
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
						OldFriendsID = FriendsID;
						if(HisProfile)
						{
							FriendsID = id.elementAt(((Integer)(v.getTag())).intValue());
						}
						else
						{
							FriendsID = OwnId.elementAt(Integer.parseInt(P_Account.poslogin));
						}

						Brivarex_2.call_class(70);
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

						OldFriendsID = FriendsID;
						if(HisProfile)
						{
							FriendsID = id.elementAt(((Integer)(v.getTag())).intValue());
						}
						else
						{
							FriendsID = OwnId.elementAt(Integer.parseInt(P_Account.poslogin));
						}

						Brivarex_2.call_class(70);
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

						OldFriendsID = FriendsID;
						if(HisProfile)
						{
							FriendsID = id.elementAt(((Integer)(v.getTag())).intValue());
						}
						else
						{
							FriendsID = OwnId.elementAt(Integer.parseInt(P_Account.poslogin));
						}

						Brivarex_2.call_class(70);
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
/**
 * This accepts directories only; plain files are rejected.
 */
public static class DirFilter implements FileFilter {
    public boolean accept(File dir) {
      return dir.isDirectory();
    }
  }
	/**
	 * The adapters use this for the inflater and findViewById, so it must be non-null while they
	 * are in use.
	 */
	static Brivarex_2 main;

	/**
	 * These are parallel Vectors indexed by the same position, and the adapters read them
	 * directly, so they must stay the same length.
	 */
	static Vector<String> Original_image = new Vector<String>();
	static Vector<String> Url_Video = new Vector<String>();
	static Vector<String> General_names = new Vector<String>();
	static Vector<String> General_locations = new Vector<String>();
	static Vector<String> General_times = new Vector<String>();
	static Vector<String> General_lat = new Vector<String>();
	static Vector<String> General_lon = new Vector<String>();
	static public String  Friend_name = "";

	// Current screen; 11, 13, 30 and 36 are friend lists
	public static int status = 0;

	/**
	 * ChatUser has the same ten-slot layout as the array built in getView.
	 */
	static String[] ChatUser = new String[10];
	public static String ChatName = "";
	public static String ChatId = "";
	static String OldFriend_name;

	static public String FriendsID;
	static String OldFriendsID;

	/**
	 * This is the page size. Load-more requires the name count to be a multiple of it, and it must
	 * not be zero.
	 */
	static int UserAmount;
	static int Userpage;

	int aza = 0;
}
