package Brivarex.test;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import com.google.ads.AdListener;
import com.parse.ParseGeoPoint;
import com.parse.ParseInstallation;
import java.util.Vector;

public class Brivarex_2 extends FragmentActivity implements  AdListener,  LocationListener  {
	
	static Brivarex_2 main;
	
	static boolean LocalizeMe								=	true;
	
	public static String Friend_name						=   		"";  
	public static String Friend_blog_id						=			"";
	
    static					Vector<String>					    Original_image					= 		new Vector<String>();
	static					Vector<String>					    Url_Video						= 		new Vector<String>();
	static					Vector<String>					    General_names					= 		new Vector<String>();
	static					Vector<String>					    General_relationship			= 		new Vector<String>();
	static					Vector<String>					    General_id						= 		new Vector<String>();
	
	static					Vector<String>					    General_times					= 		new Vector<String>();
	static					  String							My_id 							=		"";
    static					  String							My_name 						=		"";
    
    static					  String							My_real_lat 							=		"";
    static					  String							My_real_lon 							=		"";
    
    static                     String							Selected_blog_id 				=		"";
	public static      		    int								status							=		0;
	
	
	static                    String 						    SessionId        				=   "";
	public                     static float                          Density;
	int aza 																					=           0;
	
	static int											Screen_width							=					0;
	static int											Screen_height							=					0;
	
		
	static String[]     	    ChatUser                  =    new String[10];
	public static String     	ChatName                  =    "";
	public static String     	ChatId                    =    "";
	
	public  static String 		FriendsID; 
	
    static int  time																=   0;
    
    static String 												OldFriend_name;
    static int													Userpage								=		0;
    
    static boolean												DeletePressed							=		false;
	static String 												OldFriendsID; 
	LocationManager lm;
	long timeToSave;
	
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
	            if(timeToSave==0L || System.currentTimeMillis()-timeToSave>60000L){
	            	try{
	            		// The timestamp is taken before the save, so a failing save still waits a
	            		// full minute before retrying.
	            		timeToSave								= System.currentTimeMillis();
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
            	 // id in wallpost.CheckSet as the box is toggled.
            	 if(DeletePressed){
            		 viewHolder.DeleteCheckBox.setVisibility(View.VISIBLE);
            		 							viewHolder.DeleteCheckBox.setTag(id.elementAt(position));
            		 viewHolder.DeleteCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

                         @Override
                         public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
                         	
                        	 
                      		String ThisId							=		(String) buttonView.getTag();
                      		if(DeBugger.debug)	System.out.println("ThisId "+ThisId);
                      		if(isChecked)		wallpost.CheckSet.add(ThisId);				else wallpost.CheckSet.remove(ThisId);
                      		if(DeBugger.debug)	System.out.println("CheckSet "+wallpost.CheckSet);
                      		  
                             
                        
                         }

                       

                 } );
                 
            		 
            	 }
            	
            	 viewHolder.Date.setText((String) time.elementAt(position));
           	 viewHolder.Comment.setText((String) msg.elementAt(position));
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
           	
           	// Name and balloon both open the commenter's page: they set FileContainer.Comm_User
           	// from the tag and status 10, then call_class(22).
           	viewHolder.BaseColorComment.setTag(aliasid.elementAt(position));
            viewHolder.BaseColorComment.setOnClickListener(new View.OnClickListener(){

               public void onClick(View v) {
            	   
            	   Brivarex_2.vibrate(50);
            	    String alias_id							=		(String) v.getTag();
					 FileContainer.Comm_User  = alias_id;
					status						=	10;
					
					call_class(22);
               }	   
				
				
			});
           	
           	
           	viewHolder.Name.setTag(aliasid.elementAt(position));
            viewHolder.Name.setOnClickListener(new View.OnClickListener(){

               public void onClick(View v) {
            	   
            	   Brivarex_2.vibrate(50);
					String alias_id							=		(String) v.getTag();
					 FileContainer.Comm_User  = alias_id;
					status						=	10;
					if(DeBugger.Show_LOG)					System.out.println("aliasname "+alias_id);
					call_class(22);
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
         					if(DeBugger.debug)							System.out.println("ThisId "+ThisId);
         					if(isChecked)		wallpost.CheckSet.add(ThisId);					else wallpost.CheckSet.remove(ThisId);
         				if(DeBugger.debug)							System.out.println("CheckSet "+wallpost.CheckSet);
                        
                         }

                       

                 } );
                 
            		 
            	 }
            	 
            	 
            	 viewHolder.Date.setText((String) time.elementAt(position));
           	 viewHolder.Comment.setText((String) msg.elementAt(position));
           	viewHolder.Comment.setOnClickListener(new View.OnClickListener(){
        		  public void onClick(View v) {
        			  int Surface_Msgs					=		v.getHeight();
        			
        		  }
           	});
           	 // Shows the localized "Commented" label followed by the post's comment count.
           	 viewHolder.Commeted.setText(main.getResources().getString(R.string.Commented)+" "+(String) commentnum.elementAt(position));

           	// Row and arrow clicks do the same thing. Each sets status 5 and Selected_blog_id,
           	// queues the comment fetch for that id, then calls call_class(17).
           	view.setTag(id.elementAt(position));
           	
           	view.setOnClickListener(new View.OnClickListener(){

                public void onClick(View v) {
					String BlogId							=		(String) v.getTag();
					
					 
					Brivarex_2.status						=	5;
					Brivarex_2.Selected_blog_id			=			BlogId;
					
					AsyncXML.CommentAndBlog az= new AsyncXML.CommentAndBlog();
					
					ThreadAzaPool.add(az, new String[]{BlogId});
					
					call_class(17);
             }	   
				
				
			});
           	
             viewHolder.RightArrow.setTag(id.elementAt(position));
             viewHolder.RightArrow.setOnClickListener(new View.OnClickListener(){

                 public void onClick(View v) {
              	    Brivarex_2.vibrate(50);

					String BlogId							=		(String) v.getTag();
					
					 
					Brivarex_2.status						=	5;
					Brivarex_2.Selected_blog_id			=			BlogId;
					
					AsyncXML.CommentAndBlog az= new AsyncXML.CommentAndBlog();
					
					ThreadAzaPool.add(az, new String[]{BlogId});
					
					call_class(17);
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
	
	
	
	
	
}
