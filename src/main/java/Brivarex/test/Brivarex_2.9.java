package Brivarex.test;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import com.google.ads.AdListener;
import java.util.Vector;

/**
 * This is the search screen. Its filter choices live in static fields so they survive the view
 * being rebuilt. The listener callbacks here also read and write those fields.
 */
public class Brivarex_2 extends FragmentActivity implements AdListener, LocationListener{
	
	LocationManager lm;
	int aza=0;
	public static Vector<INT> New_Back;
	static Brivarex_2 main;
	/**
	 * Holds the location labels, indexed by country_num.
	 */
	static Vector<String> World_Desc=new Vector<String>();
	static boolean StopAzaThread=false;
	static Vector<String> General_names=new Vector<String>();
	
	
	//save data Search
	
	static String My_Relationship="cx-profile-dating-0-noanswer";
	/**
	 * Must be assigned before Call_Search runs, because both posts of UpdateHomeMain go through
	 * it.
	 */
	public static Handler handler=null;
	
	static String SavedName="";
	static boolean SearchMale=false;
	static boolean SearchFemale=false;
	static boolean SearchBoth=false;
	static String Search_Relationship="NoSearch";
	static String Search_GenderID = "NoSearch";
	static String Search_Ethnicity = "NoSearch";
	static String Search_LookingFor="";
	static String Search_num_age_1="";
	static String Search_num_age_2="";
	static boolean ShowPhotoBool=false;
	static boolean NearByMeBool=true;
	static int country_num=0;
	static int Userpage;
	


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
		ShowMinAge.setText(Search_num_age_1);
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
		ShowMaxAge.setText(Search_num_age_2);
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
				   Search_num_age_1=ShowMinAge.getText().toString();
				   Search_num_age_2=ShowMaxAge.getText().toString();
				   

					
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
     * Callback for MyDialog list choices. pos is the index into the array given to setList.
     */
    abstract static class OnCustomDialogItemPicker{
             public OnCustomDialogItemPicker(){}

             public abstract void onItemClick(int pos,Object object);
    }

}
