package Brivarex.test;
import android.location.LocationListener;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.google.ads.AdListener;
import com.parse.ParsePush;
import java.util.Vector;

import org.json.JSONObject;

public class Brivarex_2 extends FragmentActivity implements AdListener,LocationListener{ 
	
	private String currentUser;
	
	/**
	 * Shared instance that every Call_* method uses for view lookups, so it must be set before any
	 * of them runs. The current layout must contain the ids they look up, or the unguarded lookups
	 * throw a NullPointerException.
	 */
	static Brivarex_2 main=null;
	
	//Check if user Subscribes
    public static boolean SUBSPAID=false;
	
	public static String Friend_name="";
	static String Friend_age="";
	/**
	 * Holds the text "true" or anything else. Only the exact string "true" counts as friend; the
	 * same applies to Friend_is_blocked.
	 */
	static String Friend_is_friend="";
	static String Friend_is_blocked="";
	static boolean IsPandoraFriend=false;
	static Vector<String> Original_image=new Vector<String>();
	static boolean StopAzaThread=false;
	static Vector<String> General_commentum=new Vector<String>();
	static String My_chat_id="";
	static String My_name="";
	static String My_blog_id="";
	static String My_blog_status="";
	static String Selected_blog_id="";
	public static Handler handler=null;
	static String ImagePath="";
	static String SendText="";
	static String sendnotification="";
	static String ChatFilter="";
	/**
	 * Chat list filter: 0 general, 2 user, 3 friends, 4 mine, 5 nearby. Call_Chat leaves the title
	 * unchanged for any other value.
	 */
	static int ChatStatus=0;
	static boolean timeSwitcher;
	static String OldFriend_name;
	static boolean DeletePressed;
	static Vector<String> DeleteList;
	public static String FriendsID;
	static String OldFriendsID;
	int aza=0;
	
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
		
		final ImageView view=(ImageView)main.findViewById(R.id.Pandora);
	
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
					
					msg.replace("\"", "''");
					JSONObject data = new JSONObject();
					try {
						data.put("alert", msg);
						// Parse push convention: "Increment" raises the receiver's badge count by
						// one.
						data.put("badge", "Increment");
						data.put("Type",3);
						data.put("ObjId", ""+sendnotification);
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
					DeletePressed=(DeletePressed==false)?true:false;
									
					Blog_adapter m=(Blog_adapter) Generic_list.getAdapter();
					if(m!=null)
						m.notifyDataSetChanged();
					
				}
				else
				{
					//Stop Delete
					DeletePressed=(DeletePressed==false)?true:false;
					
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
			        	ProfileImage.setImageBitmap(null);
			        	
			        	ProfileImage.setVisibility(View.GONE);
			        	FakeDimension.setVisibility(View.GONE);
			        	Remove.setVisibility(View.GONE);
			        }
			     	    
			        //UploadFiles
			        AsyncXML.SendBlogPreview aza=new AsyncXML.SendBlogPreview();
					// ImagePath is not reset here, so it stays set after this upload.
					ThreadAzaPool.addUnBlockable(aza, new String[]{Selected_blog_id,SendText,ImagePath,My_blog_status});
			        
			        
					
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
		
	}
	
	
	
	/**
	 * Callback used for the positive button of the dialogs. A null callback is passed for the
	 * negative buttons.
	 */
	abstract static class OnMyButtonClick {
 		
		public OnMyButtonClick() {		
		}
		
		public abstract void onClick();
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

	
}
