package Brivarex.test;
import android.app.DatePickerDialog;
import android.location.LocationListener;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.google.ads.AdListener;
import java.util.Locale;
import java.util.Vector;

/**
 * Profile choices live in static fields shared by all instances. main is the instance whose views
 * Call_Register3 wires up.
 */
public class Brivarex_2 extends FragmentActivity implements AdListener, LocationListener
{
static Brivarex_2 main=null;
static Vector<String> World_Country  = new Vector<String>();
static Vector<String> World_Desc  = new Vector<String>();

static String My_FB_DATE="";
static String My_FB_COUNTRY="";
static String My_FB_GENDER="";
static int My_day=1;
static int My_month=1;
static int My_year=1997;
static String My_Relationship = "cx-profile-dating-0-noanswer";
static String My_Ethnicity = "cx-profile-dating-0-ethnicitynone";
static String My_GenderId = "cx-profile-dating-0-genidnone";
static String My_LookingFor="";

static int country_num=0;
static boolean male=false;
static boolean female=false;

int aza=0;

public static int PRECISION = 10;
private static final int[] SINE;

abstract static class OnCustomDialogItemPicker
	{
	public OnCustomDialogItemPicker() {}

	public abstract void onItemClick(int id,Object item);
	}

abstract static class OnMyButtonClick
	{
	public OnMyButtonClick() {}

	public abstract void onClick();
	}


/**
 * Reaches every view through the static main, which must already be set. Each My_FB_* value is
 * applied once and then cleared to "", so a later call keeps what the user picked.
 */
public void Call_Register3()
	{
	final ImageView Fema = (ImageView)main.findViewById(R.id.GenderFemale);
	final ImageView Male = (ImageView)main.findViewById(R.id.GenderMale);
	
	// Only the exact strings "female" and "male" preset a gender. Anything else leaves the male
	// and female flags unchanged.
	if (My_FB_GENDER!=null && My_FB_GENDER.equals("female"))
		{
		Male.setImageResource(R.drawable.gender_button_male_empty);
		Fema.setImageResource(R.drawable.gender_button_female);
		female=true;
		male=false;
		My_FB_GENDER="";
		}
	else
	if (My_FB_GENDER!=null && My_FB_GENDER.equals("male"))
		{
		Male.setImageResource(R.drawable.gender_button_male);
		Fema.setImageResource(R.drawable.gender_button_female_empty);
		female=false;
		male=true;
		My_FB_GENDER="";
		}
		

	final MyTextView date = (MyTextView)main.findViewById(R.id.TextDateBirthSet);
	
	if (My_FB_DATE!=null && !My_FB_DATE.equals(""))
		{
		// My_FB_DATE must be "MM/DD/YYYY": "04/15/1990" gives month 4, day 15, year 1990. Shorter
		// text throws StringIndexOutOfBoundsException; non-digits throw NumberFormatException.
		My_day = Integer.parseInt(My_FB_DATE.substring(3,5));
		My_month = Integer.parseInt(My_FB_DATE.substring(0,2));
		My_year = Integer.parseInt(My_FB_DATE.substring(6,10));
		date.setText(""+My_month + "/" + My_day + "/"+My_year);
		My_FB_DATE="";
		}

	final MyTextView ShowLocation = (MyTextView)main.findViewById(R.id.ShowLocation);

	String loc=Locale.getDefault().getCountry();	
	// A preset country takes precedence over the device locale. If neither is set, country_num
	// keeps its earlier value.
	if (My_FB_COUNTRY!=null && !My_FB_COUNTRY.equals(""))
		{
		country_num = World_Country.indexOf(My_FB_COUNTRY);
		My_FB_COUNTRY="";
		}
	else
		{
		if (loc!=null && !loc.equals("")) country_num = World_Country.indexOf(loc);
		}
		
	// World_Desc is indexed by World_Country positions, so the two lists must stay in the same
	// order. The chosen code must be present in World_Country, since indexOf gives -1 otherwise.
	ShowLocation.setText(World_Desc.elementAt(country_num));		
			
	ShowLocation.setOnClickListener(new  android.view.View.OnClickListener() 
	{
	public void onClick(View v) 
		{
		Brivarex_2.vibrate(50);
		MyDialog d = new MyDialog();
		d.CreateFilterSearch();
		CreateCountryList(d,ShowLocation);
		d.show();
		}
	});

	MyTextView robertinstruction = (MyTextView)main.findViewById(R.id.Suggestion);
	robertinstruction.setText(Html.fromHtml(main.getResources().getString(R.string.TextSexSuggestion)));
	

	MyButton back = (MyButton)main.findViewById(R.id.ButtonBack);
	back.setOnClickListener(new  android.view.View.OnClickListener() 
		{
		public void onClick(View v) 
			{
			 Brivarex_2.vibrate(50);

			 MyDialog d = new MyDialog();

			 d.setTitle(main.getResources().getString(R.string.Alert));
			 d.setMessage(main.getResources().getString(R.string.BackAlert2));
			 d.setPositiveOnMyButtonClick(new OnMyButtonClick()
				{
				public void onClick() 
					{
					call_class(2);
					}},main.getResources().getString(R.string.Ok));
					d.setNegativeOnMyButtonClick(null,main.getResources().getString(R.string.Cancel));
					d.show();
			 }
		});



	Fema.setOnClickListener(new  android.view.View.OnClickListener() 
		{
		public void onClick(View v) 
			{
			Brivarex_2.vibrate(50);

			Male.setImageResource(R.drawable.gender_button_male_empty);
			Fema.setImageResource(R.drawable.gender_button_female);
			female=true;
			male=false;
			}
		});



	Male.setOnClickListener(new  android.view.View.OnClickListener() 
		{
		public void onClick(View v) 
		{
		Brivarex_2.vibrate(50);
		Male.setImageResource(R.drawable.gender_button_male);
		Fema.setImageResource(R.drawable.gender_button_female_empty);
		female=false;
		male=true;
		}
		});

	date.setOnClickListener(new  android.view.View.OnClickListener() 
		{
		public void onClick(View v) 
		{
		Brivarex_2.vibrate(50);
		// DatePickerDialog months are 0-based while My_month is 1-based, hence the +1 here and the
		// -1 when opening.
		DatePickerDialog d = new DatePickerDialog(main, new DatePickerDialog.OnDateSetListener() 
			{
			public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) 
				{
				MyTextView date = (MyTextView)main.findViewById(R.id.TextDateBirthSet);
				date.setText(""+(monthOfYear+1) + "/" + dayOfMonth + "/"+year);
				My_day=dayOfMonth;
				My_month=monthOfYear+1;
				My_year=year;
				}
			},My_year,My_month-1,My_day);

		d.show();
		}

		});

		final MyTextView ShowEtniticy = (MyTextView)main.findViewById(R.id.ShowEtniticy);
		// A code not in this chain leaves the text as the layout set it.
		if (My_Ethnicity.equals("cx-profile-dating-0-ethnicitynone")) ShowEtniticy.setText(R.string.NoAnswer);
		else if (My_Ethnicity.equals("cx-profile-dating-1-asian")) ShowEtniticy.setText(R.string.Asian);
		else if (My_Ethnicity.equals("cx-profile-dating-2-black")) ShowEtniticy.setText(R.string.Black);
		else if (My_Ethnicity.equals("cx-profile-dating-3-latin")) ShowEtniticy.setText(R.string.Latin);
		else if (My_Ethnicity.equals("cx-profile-dating-4-middleeastern")) ShowEtniticy.setText(R.string.MiddleEastern);
		else if (My_Ethnicity.equals("cx-profile-dating-5-mixed")) ShowEtniticy.setText(R.string.Mixed);
		else if (My_Ethnicity.equals("cx-profile-dating-6-nativeamerican")) ShowEtniticy.setText(R.string.NativeAmerican);
		else if (My_Ethnicity.equals("cx-profile-dating-7-southasian")) ShowEtniticy.setText(R.string.SouthAsian);
		else if (My_Ethnicity.equals("cx-profile-dating-8-white")) ShowEtniticy.setText(R.string.White);
		else if (My_Ethnicity.equals("cx-profile-dating-9-brasil")) ShowEtniticy.setText(R.string.Brazilian);
		else if (My_Ethnicity.equals("cx-profile-dating-10-other")) ShowEtniticy.setText(R.string.Other);

		ShowEtniticy.setOnClickListener(new  android.view.View.OnClickListener() 
			{
			public void onClick(View v) 
				{
				Brivarex_2.vibrate(50);

				final MyDialog d = new MyDialog();
				d.setTitle(main.getResources().getString(R.string.Relationship));
				final String arr[] = {	main.getResources().getString(R.string.NoAnswer),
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

				d.setOnCustomDialogItemPicker(new OnCustomDialogItemPicker()

				{
				public void onItemClick(int id,Object item) 
					{
					ShowEtniticy.setText(arr[id]);
					LinearLayout l = (LinearLayout)main.findViewById(R.id.LinearRelationship);
					l.invalidate();
					d.cancel();
					// id is the position in arr, so this chain and the order of arr must change
					// together. The same holds for the other two pickers.
					if (id==0) My_Ethnicity = "cx-profile-dating-0-ethnicitynone";
					else if (id==1) My_Ethnicity = "cx-profile-dating-1-asian";
					else if (id==2) My_Ethnicity = "cx-profile-dating-2-black";
					else if (id==3) My_Ethnicity = "cx-profile-dating-3-latin";
					else if (id==4) My_Ethnicity = "cx-profile-dating-4-middleeastern";
					else if (id==5) My_Ethnicity = "cx-profile-dating-5-mixed";
					else if (id==6) My_Ethnicity = "cx-profile-dating-6-nativeamerican";
					else if (id==7) My_Ethnicity = "cx-profile-dating-7-southasian";
					else if (id==8) My_Ethnicity = "cx-profile-dating-8-white";
					else if (id==9) My_Ethnicity = "cx-profile-dating-9-brasil";
					else if (id==10) My_Ethnicity = "cx-profile-dating-10-other";
					}});
				d.show();

				}
			});
		
		
		final MyTextView ShowGenderID = (MyTextView)main.findViewById(R.id.ShowGenderID);
		if (My_GenderId.equals("cx-profile-dating-0-genidnone")) ShowGenderID.setText(R.string.NoAnswer);
		else if (My_GenderId.equals("cx-profile-dating-1-cross")) ShowGenderID.setText(R.string.Crossdresser);
		else if (My_GenderId.equals("cx-profile-dating-2-transgender")) ShowGenderID.setText(R.string.Transgender);
		else if (My_GenderId.equals("cx-profile-dating-3-transexual")) ShowGenderID.setText(R.string.Transexual);
		
		ShowGenderID.setOnClickListener(new  android.view.View.OnClickListener() 
		{
		public void onClick(View v) 
			{
			Brivarex_2.vibrate(50);

			final MyDialog d = new MyDialog();
			d.setTitle(main.getResources().getString(R.string.Relationship));
			final String arr[] = {	main.getResources().getString(R.string.NoAnswer),
					main.getResources().getString(R.string.Crossdresser),
					main.getResources().getString(R.string.Transgender),
					main.getResources().getString(R.string.Transexual)
					};
			d.setList(arr);

			d.setOnCustomDialogItemPicker(new OnCustomDialogItemPicker()

			{
			public void onItemClick(int id,Object item) 
				{
				ShowGenderID.setText(arr[id]);
				LinearLayout l = (LinearLayout)main.findViewById(R.id.LinearRelationship);
				l.invalidate();
				d.cancel();
				if (id==0) My_GenderId = "cx-profile-dating-0-genidnone";
				else if (id==1) My_GenderId = "cx-profile-dating-1-cross";
				else if (id==2) My_GenderId = "cx-profile-dating-2-transgender";
				else if (id==3) My_GenderId = "cx-profile-dating-3-transexual";
				}});
			d.show();

			}
		});

		final MyTextView ShowRelationship = (MyTextView)main.findViewById(R.id.ShowRelationship);
		if (My_Relationship.equals("cx-profile-dating-0-noanswer")) ShowRelationship.setText(R.string.NoAnswer);
		else if (My_Relationship.equals("cx-profile-dating-1-single")) ShowRelationship.setText(R.string.Single);
		else if (My_Relationship.equals("cx-profile-dating-2-married")) ShowRelationship.setText(R.string.Married);
		else if (My_Relationship.equals("cx-profile-dating-3-divorced")) ShowRelationship.setText(R.string.Divorced);
		else if (My_Relationship.equals("cx-profile-dating-4-widowed")) ShowRelationship.setText(R.string.Widowed);
		else if (My_Relationship.equals("cx-profile-dating-5-partnered")) ShowRelationship.setText(R.string.Partnered);

		ShowRelationship.setOnClickListener(new  android.view.View.OnClickListener() 
			{
			public void onClick(View v) 
				{
				Brivarex_2.vibrate(50);

				final MyDialog d = new MyDialog();
				d.setTitle(main.getResources().getString(R.string.Relationship));
				final String arr[] = {	main.getResources().getString(R.string.NoAnswer),
						main.getResources().getString(R.string.Single),
						main.getResources().getString(R.string.Married),
						main.getResources().getString(R.string.Divorced),
						main.getResources().getString(R.string.Widowed),
						main.getResources().getString(R.string.Partnered)
						};
				d.setList(arr);

				d.setOnCustomDialogItemPicker(new OnCustomDialogItemPicker()

				{
				public void onItemClick(int id,Object item) 
					{
					ShowRelationship.setText(arr[id]);
					LinearLayout l = (LinearLayout)main.findViewById(R.id.LinearRelationship);
					l.invalidate();
					d.cancel();
					if (id==0) My_Relationship = "cx-profile-dating-0-noanswer";
					else if (id==1) My_Relationship = "cx-profile-dating-1-single";
					else if (id==2) My_Relationship = "cx-profile-dating-2-married";
					else if (id==3) My_Relationship = "cx-profile-dating-3-divorced";
					else if (id==4) My_Relationship = "cx-profile-dating-4-widowed";
					else if (id==5) My_Relationship = "cx-profile-dating-5-partnered";
					}});
				d.show();

				}
			});
		
		final ImageView OrientationArrow = (ImageView)main.findViewById(R.id.OrientationArrow);
		
		final ImageView OrientationColors = (ImageView)main.findViewById(R.id.OrientationColors);
		OrientationColors.setOnTouchListener(new View.OnTouchListener() 
			{
			int radius=-1;
			public boolean onTouch(View v,MotionEvent event1) 
				{
				int x=Math.round(event1.getX());
				int y=Math.round(event1.getY());
				int xx,yy;
				int a;
			
				// Computed once per listener, on the first event; -1 marks it as not yet known.
				// Half the intrinsic height serves as the centre offset on both axes.
				if (radius==-1) radius=main.getResources().getDrawable(R.drawable.sexorient).getIntrinsicHeight() >> 1;
				switch (event1.getAction()) 
					{
					case MotionEvent.ACTION_UP:
						// The drawable's centre is taken as (radius, radius). xx is positive left
						// of centre and yy is positive above it. So left maps to 0 degrees, up to
						// 89, right to 179 and down to 270.
						xx=(radius)-x;
						yy=(radius)-y;
						// Converts atan's radians*1024 to whole degrees. The *180 /314 *100 steps
						// approximate dividing by PI, and >>10 removes the 1024 scale. Example:
						// 1608*180/314 = 921, *100 = 92100, >>10 = 89. The division runs before
						// the *100, so reordering these steps shifts results by a degree or so.
						a=(atan(xx,yy)*180/314*100)>>10;
						// Only 60-degree sectors around the four directions select a value. A
						// touch in the gaps between them keeps the previous arrow and
						// My_LookingFor. The break leaves the switch and reaches the final return
						// true.
						if (a>=0 && a<30 || a>330)
							{
							OrientationArrow.setImageResource(R.drawable.sexorient_arrow_left);
							 My_LookingFor="cx-profile-dating-3-gay";
								break;
							}
						 	else if (a>=60 && a<120)
							{
						 		OrientationArrow.setImageResource(R.drawable.sexorient_arrow_up);
						 		 My_LookingFor="cx-profile-dating-1-strt";
						 	break;
							}
							else if (a>=150 && a<210)
							{
								OrientationArrow.setImageResource(R.drawable.sexorient_arrow_right);
								 My_LookingFor="cx-profile-dating-4-les";
							break;
							}
							else if (a>=240 && a<300)
							{
								OrientationArrow.setImageResource(R.drawable.sexorient_arrow_down);
								 My_LookingFor="cx-profile-dating-2-bi";
							break;
							}
					 return true;
					// Same mapping as ACTION_UP, so the arrow follows the finger while dragging.
					case MotionEvent.ACTION_MOVE:
							xx=(radius)-x;
							yy=(radius)-y;
							a=(atan(xx,yy)*180/314*100)>>10;
							if (a>=0 && a<30 || a>330)
								{
								OrientationArrow.setImageResource(R.drawable.sexorient_arrow_left);
								 My_LookingFor="cx-profile-dating-3-gay";
									break;
								}
								 else if (a>=60 && a<120)
								{
									 OrientationArrow.setImageResource(R.drawable.sexorient_arrow_up);
									 My_LookingFor="cx-profile-dating-1-strt";
								 break;
								}
								else if (a>=150 && a<210)
								{
									OrientationArrow.setImageResource(R.drawable.sexorient_arrow_right);
									 My_LookingFor="cx-profile-dating-4-les";
								break;
								}
								else if (a>=240 && a<300)
								{
									OrientationArrow.setImageResource(R.drawable.sexorient_arrow_down);
									 My_LookingFor="cx-profile-dating-2-bi";
								break;
								}
					 return true;
					
					// Consuming ACTION_DOWN is what makes the view deliver the MOVE and UP events
					// that follow in the gesture.
					case MotionEvent.ACTION_DOWN:
						  return true;

					default:
						  return false;
							
					}
				return true;
				}
			});

	

	MyButton next = (MyButton)main.findViewById(R.id.ButtonContinue);
	next.setOnClickListener(new  android.view.View.OnClickListener() 
		{
		public void onClick(View v) 
			{
			Brivarex_2.vibrate(50);
			
			// Continue is refused until a gender is preset or tapped.
			if ( (male==false) && (female==false) )
				{
				MyDialog d = new MyDialog();
				d.setTitle(main.getResources().getString(R.string.Warning));
				d.setMessage(main.getResources().getString(R.string.MustSelectGender));
				d.show();
				}
			else
					{
				 	EditText e = (EditText)main.findViewById(R.id.EditTextLookingFor);
				    AsyncXML.EditProfileByRegister aza = new 	AsyncXML.EditProfileByRegister();
				    String day_str="" + My_day;
				    String month_str="" + My_month;
				    // Day and month are zero-padded to two digits: day 5 becomes "05", while 15
				    // stays "15".
				    if (My_day<10) day_str="0"+My_day;
					if (My_month<10) month_str="0"+My_month;
					// Parameters go in the order gender, day, month, year, looking-for text. The
					// request is queued, and call_class(5) runs at once without waiting for it.
					ThreadAzaPool.addUnBlockable(aza,new String[]{male?"MALE":"FEMALE",day_str,month_str,""+My_year,e.getText().toString()});
					call_class(5);
					}
			}
		});
	}

int fixedpos[]=new int[2];

/** Point at angle a (degrees) and distance r; x and y are not used. */
public int[] intersect(int x,int y,int r,int a)
		{
		// Writes into the shared fixedpos array, so each call overwrites the previous result;
		// callers that keep it must copy it. Values carry the SINE table's scale times r.
		fixedpos[0]=cos(a)*r;
		fixedpos[1]=sin(a)*r;
		return fixedpos;
		}

/** Ang: in degrees, taken modulo 360 */
public static final int sin(int ang)
	{
	// Normalises any angle to 0..359: -30 becomes 330 and 720 becomes 0.
	if (ang<0) ang=(360-(-ang)%360)%360;
	else ang=ang%360;
	
	// SINE is read in 2-degree steps with index 0..45, so it needs at least 46 entries covering 0
	// to 90 degrees, and adjacent degrees share an entry. Example: sin(100) has 100%90 = 10, so
	// the index is 5, and ang<180 selects SINE[40], the 80-degree entry.
	int dif=(ang%90)>>1;
	
	return ang<90?SINE[dif]:ang<180?SINE[45-dif]:ang<270?-SINE[dif]:-SINE[45-dif];
	}
	
/**
 * A quarter-turn shift, so cos(0) reads the same entry as sin(90).
 */
public static final int cos(int ang)
	{
	return sin(ang+90);
	}

/** This method returns a number that measure the angle (0 -> 6.28 Radians), scaled by 1024 */
public static final int atan(int x,int y)
	{
	// Returns the angle in radians scaled by 1024, from 0 up to about 6434 (2*3217), and returns 0
	// for the origin. Each half-plane uses a linear estimate from (x-|y|)/(x+|y|), which is exact
	// only at multiples of PI/4. Examples: (1,0) gives 0, (0,1) gives 1608, (-1,0) gives 3216 and
	// (0,-1) gives 4826.
	if (x==0 && y==0) return 0;
	int ang,ay;
	
	if (y<0) ay=-y;
	else ay=y;
	
	// 804 ~ PI/4, 2412 ~ 3*PI/4, 3217 ~ PI (all scaled by 1024)
	if (x>=0)
		{
		// PRECISION only sets how finely the ratio is resolved before it is scaled back. The 1024
		// scale of the result comes from the constants. At 10, |x| and |y| must stay below about
		// two million, or the shift overflows int.
		ang=804-(((x-ay)<<PRECISION)/(x+ay)*804>>PRECISION);
		}
	else
		{
		ang=2412-(((x+ay)<<PRECISION)/(ay-x)*804>>PRECISION);
		}
		
	// For y<0 the upper-half angle is mirrored, so the result is 2*PI minus that angle.
	if (y<0)
		{
		ang=3217-ang;
		return ang+3217;
		}
	else
	return ang;
	}

}
