package Brivarex.test;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import com.google.ads.AdListener;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.TitlePageIndicator;
import java.io.File;
import java.util.Vector;

/**
 * Activity whose profile state lives in static fields. Listeners reach views through the static
 * main reference rather than through their own instance.
 */
public class Brivarex_2  extends FragmentActivity  implements AdListener , LocationListener {

	private static Uri imageUri;
	
	public static String Friend_name ="";
	public static String Friend_blog_id ="";
	static boolean Called_by_back = false;
	
	static Vector<String> Original_image = new Vector<String>();
	static String My_name="";
	static String My_country="";
	static String My_age="";
	static String My_sex="";
	static String My_desc="";
	static int My_day=1;
	static int My_month=1;
	/**
	 * Default birth date 1/1/1997, shown until the user picks one.
	 */
	static int My_year=1997;
	/**
	 * These defaults are the "no answer" codes that the display code below maps to the NoAnswer
	 * text.
	 */
	static String My_Relationship="cx-profile-dating-0-noanswer";
	static String My_Ethnicity="cx-profile-dating-0-ethnicitynone";
	static String My_GenderId="cx-profile-dating-0-genidnone";
	static String My_LookingFor="";
	static boolean its_back = false;
	static boolean Modified = false;

	static Vector<ResolveInfo> intent = new Vector<ResolveInfo>();
	
	static Brivarex_2 main;
	
	public static AsyncXML Axml ;

	int aza=0;

	static String Search_LookingFor ="";
	static String[] ChatUser = new String[10];
	public static String FriendsID;

	/**
	 * A snapshot of a screen to return to on back. num is passed to Back_option, and the other
	 * fields are restored into the statics first.
	 */
	public static class INT {
		int num=-1;
		String Friend_id;
		String Friend_blog_id;
		String[] ChatUs;
		String Friendname;
		
		public INT(int n, String f, String b, String[] Ch, String fr){
			num = n;
			Friend_id = f;
			Friend_blog_id = b;
			ChatUs = Ch;
			Friendname = fr;
		}
		
	}
	
	public static class MyAdapter extends FragmentStatePagerAdapter {
		 
		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The pager never asks for a position when the list is empty, because getCount is 0.
			// So the modulo never divides by zero. Position 2 of 5 images reads "P. 3/5".
			return "P. "+((position%Original_image.size())+1)+"/"+Original_image.size();
		}

		@Override
		public int getCount() {
			return Original_image.size();
		}

		@Override
		public Fragment getItem(int position) {
				
			ImageFragment im = new ImageFragment();
			// Url_Video must hold an entry for every index of Original_image, or elementAt throws.
			im.setPorition(Original_image.elementAt(position),Url_Video.elementAt(position));
			return im;
		}
		
	}
	
	static boolean male = false;
	static boolean female = false;
	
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
						INT id = Last_back();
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
							// no previous screen: go to the profile screen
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
							// Picks only from images on internal storage.
							Intent i = new Intent(Intent.ACTION_PICK,
			                        android.provider.MediaStore.Images.Media.INTERNAL_CONTENT_URI);
			                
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
            male = true;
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
				android.app.DatePickerDialog.OnDateSetListener listner = new android.app.DatePickerDialog.OnDateSetListener() {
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
			        android.app.DatePickerDialog d = new android.app.DatePickerDialog(main, listner, My_year, My_month-1, My_day);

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

}
