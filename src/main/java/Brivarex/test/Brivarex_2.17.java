package Brivarex.test;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.LocationListener;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import com.google.ads.AdListener;
import java.util.Vector;

public class Brivarex_2 extends FragmentActivity implements AdListener, LocationListener {

	public static class MyAdapter extends FragmentStatePagerAdapter {

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {

			// Page titles are 1-based; with 5 images, position 2 shows "P. 3/5".
			return "P. " + ((position % Original_image.size()) + 1) + "/"
					+ Original_image.size();
		}

		@Override
		public int getCount() {
			return Original_image.size();
		}

		@Override
		public Fragment getItem(int position) {
			final ImageFragment im = new ImageFragment();
			// Original_image and Url_Video are parallel: the entry at a position in one must match
			// the same position in the other, and Url_Video must be at least as long.
			im.setPorition(Original_image.elementAt(position),
					Url_Video.elementAt(position));
			return im;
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
			@SuppressWarnings("static-access")
			final LayoutInflater inflater = (LayoutInflater) main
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
									// DeleteThis at most once.
									if (!DeleteThis.contains(buttonView.getTag()
											.toString().trim())) {
										DeleteThis.add(buttonView.getTag().toString()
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
						if (MyProfileRequest != null)
							MyProfileRequest.cancel(true);
						MyProfileRequest = new AsyncXML.XMLCallsHandler();
						MyProfileRequest.ProfileData = General_Profile_data;
						final Intent myIntent = new Intent(main,
								Profile_View_Activity.class);

						main.startActivity(myIntent);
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
				// The tag holds the row position. The click handler maps it back through id to the
				// MailID extra.
				holder.ChatComment.setTag(position);
				holder.ChatComment.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (MyProfileRequest != null)
							MyProfileRequest.cancel(true);
						MyProfileRequest = new AsyncXML.XMLCallsHandler();
						MyProfileRequest.ProfileData = General_Profile_data;
						final Intent myIntent = new Intent(main,
								QuickMsg_Activity.class);
						myIntent.putExtra("Action", "REPLY");
						myIntent.putExtra("MailID", Mail_ID
								.get(id.elementAt((Integer) v.getTag())));
						main.startActivity(myIntent);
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
			@SuppressWarnings("static-access")
			final LayoutInflater inflater = (LayoutInflater) main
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
					MyProfileRequest = new AsyncXML.XMLCallsHandler();
					MyProfileRequest.ProfileData = General_Profile_data;
					final Intent myIntent = new Intent(main,
							Profile_View_Activity.class);
					Originalimageclick = Original_image.elementAt(v
							.getVerticalScrollbarPosition() * 4);
					main.startActivity(myIntent);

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
						MyProfileRequest = new AsyncXML.XMLCallsHandler();
						MyProfileRequest.ProfileData = General_Profile_data;
						final Intent myIntent = new Intent(main,
								Profile_View_Activity.class);
						Originalimageclick = Original_image.elementAt(v
								.getVerticalScrollbarPosition() * 4);
						main.startActivity(myIntent);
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
						MyProfileRequest = new AsyncXML.XMLCallsHandler();
						MyProfileRequest.ProfileData = General_Profile_data;
						final Intent myIntent = new Intent(main,
								Profile_View_Activity.class);
						Originalimageclick = Original_image.elementAt(v
								.getVerticalScrollbarPosition() * 4);
						main.startActivity(myIntent);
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
						MyProfileRequest = new AsyncXML.XMLCallsHandler();
						MyProfileRequest.ProfileData = General_Profile_data;
						final Intent myIntent = new Intent(main,
								Profile_View_Activity.class);
						Originalimageclick = Original_image.elementAt(v
								.getVerticalScrollbarPosition() * 4);
						main.startActivity(myIntent);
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

	/**
	 * A plain holder for one friend entry. The constructor always sets num, so the -1 default
	 * applies only to fields read before construction.
	 */
	public static class INT {
		int num = -1;
		String Friend_id;
		String Friend_blog_id;
		String[] ChatUs;
		String Friendname;

		public INT(int n, String f, String b, String[] Ch, String fr) {
			this.num = n;
			this.Friend_id = f;
			this.Friend_blog_id = b;
			this.ChatUs = Ch;
			this.Friendname = fr;
		}

	}

	/**
	 * Original_image and Url_Video are shared by the pager and the home grid; their indices must
	 * line up with General_names and General_relationship.
	 */
	static Vector<String> Original_image = new Vector<String>();
	static Vector<String> Url_Video = new Vector<String>();
	static Vector<String> General_names = new Vector<String>();
	static Vector<String> General_relationship = new Vector<String>();
	/**
	 * The static activity is what the adapters use to inflate rows, look up the progress bar and
	 * start activities.
	 */
	static Brivarex_2 main;

	/**
	 * UserAmount is the page size that the home grid's load-more check divides by.
	 */
	static int UserAmount;
	static int Userpage;

	/**
	 * inboxstatus selects which mailbox the mail adapter loads more from.
	 */
	static int inboxstatus;

	// Mail Settings
	static boolean DeletePressed;
	static DatePicker date;

	int aza = 0;
}
