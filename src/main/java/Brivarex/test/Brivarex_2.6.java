package Brivarex.test;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.google.ads.AdListener;
import java.io.File;
import java.util.Vector;

/**
 * Activity that wires the friend, gallery and owner-gallery screens; the shared state is static
 * and views are looked up through main, so each Call_* method expects main to hold the matching
 * layout.
 */
public class Brivarex_2 extends FragmentActivity implements AdListener , LocationListener{

	public static AsyncXML Axml;
	static Vector <String> Original_image = new Vector <String> ();
	static Vector <String> ids = new Vector <String> ();
	private static Uri imageUri;
	
	static Brivarex_2 main;
	
	static boolean StopAzaThread = false;
	static boolean Called_by_back = false;
	static boolean its_back = false;
	
	public static Handler handler = null;
	static Vector<ResolveInfo> intent = new  Vector <ResolveInfo>();
	public static String Friend_name ="";
	public static String Friend_blog_id ="";
	static String Friend_is_blocked = "";
	
	/**
	 * Fixed size of 10; an INT restore replaces the whole array reference.
	 */
	static String[] ChatUser = new String [10];
	static boolean timeSwitcher;
	static String OldFriend_name;
	public static String FriendsID;
	static String OldFriendsID;
	int aza = 0;
	
	/**
	 * Saved friend state used when going back to an earlier screen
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
					INT id = Last_back();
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
					
				}else{
					
					AsyncXML.Block aza = new AsyncXML.Block();		
					ThreadAzaPool.addUnBlockable(aza, new String[]{FriendsID});

					UnBlock.setVisibility(View.VISIBLE);
					BlockIm.setVisibility(View.GONE);
					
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
							
							// Picks from the internal images table, not from external storage.
							Intent i = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.INTERNAL_CONTENT_URI);
			            	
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
						
						Intent i = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.INTERNAL_CONTENT_URI);
		            	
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

}
