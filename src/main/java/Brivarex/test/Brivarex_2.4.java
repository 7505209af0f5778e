package Brivarex.test;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.location.LocationListener;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.facebook.model.GraphUser;
import com.google.ads.AdListener;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class Brivarex_2 extends FragmentActivity implements LocationListener,AdListener{
	private static Uri imageUri;
	static Bitmap ImageOrVideo;
	static boolean IsVideo=false;
	static String Shared_user="";
	static String Shared_pass="";
	static String My_chat_url="";
	static String My_chat_video="";
	static String My_FB_ID="";
	static String My_FB_DATE="";
	static String My_FB_COUNTRY="";
	static String My_FB_GENDER="";
	static int My_day=1;
	static int My_month=1;
	static int My_year=1997;
	public static int status=0;
	static boolean Connected=false;
	static String friends_id="0";
	public static Handler handler = null;
	static String ImagePath="";
	static String RegisterName="";
	static String RegisterMail="";
	static String RegisterPassword="";
	static SharedPreferences mSharedPreferences;
	int aza=0;
	static Brivarex_2 main;
	public static Vector<INT> New_Back;
	
	static public class INT{
		int num=-1;
		String Friend_id;
		String Friend_blog_id;
		String[] ChatUs;
		String Friendname;
		public INT(int n,String f,String b,String[] Ch,String fr){
			num=n;
			Friend_id=f;
			Friend_blog_id=b;
			ChatUs=Ch;
			Friendname=fr;
		}
	}
	
	 public static void takeVideo() {
	   Intent cameraIntent = new  Intent(MediaStore.ACTION_VIDEO_CAPTURE);
	   cameraIntent.putExtra(android.provider.MediaStore.EXTRA_VIDEO_QUALITY, 0);
	   main.startActivityForResult(cameraIntent, 1);
	 }
	 
	 /**
	  * Gathers the files that pass filter directly under rootDir, then, when recursive, goes
	  * depth-first into every readable subdirectory. A directory the filter also accepts is both
	  * listed and descended into. A missing path or a non-directory gives an empty list.
	  */
	 public static List<File> listFiles(File rootDir, FileFilter filter, boolean recursive) {
         List<File> result = new ArrayList<File>();
         if (rootDir.exists() && rootDir.isDirectory()) {
         File[] files = rootDir.listFiles(filter);
         for (File f : files) {
             // Skips entries already collected, so a file is listed once even if it is reached
             // twice.
             if (!result.contains(f)) {
             result.add(f);
             }
         }
       if (recursive) {
         files = rootDir.listFiles(new DirFilter());
         for (File f : files) {
           if (f.canRead()) {
             result.addAll(listFiles(f, filter, recursive));
           }
         }
       }
     }
     return result;
    }

	public static class DirFilter implements FileFilter {
       public boolean accept(File pathname) {
       return pathname.isDirectory();
       }
     }
	
	
public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
		
		 // Request code 999999 is passed only to the superclass. Every other code also goes to the
		 // Facebook callback and then to the media handling below.
		 if(requestCode==999999) {
			 super.onActivityResult(requestCode, resultCode, data);
		 	} else {
		 		super.onActivityResult(requestCode, resultCode, data);
		 		UtilsAndroid.onActivityResultCallFB(this,requestCode, resultCode, data);
			        Uri selectedImage;
			        String[]  filePathColumn;
			        Cursor cursor;
			        int columnIndex;
			        switch(requestCode){
			        case 0:
			        case 2:{
				        if (resultCode == RESULT_OK){
				        	IsVideo=false;
				        	 // Code 2 is a gallery pick resolved through the content resolver.
				        	 // Code 0 is a camera shot written to imageUri, so its path is read
				        	 // straight from that Uri.
				        	 if (requestCode == 2){
					       // Let's read picked image from device
					        selectedImage = data.getData();
					        filePathColumn = new String[] { MediaStore.Images.Media.DATA };
					        cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
					        cursor.moveToFirst();        
					        columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					        ImagePath = cursor.getString(columnIndex);
					        cursor.close();
					        // The file extension alone decides between a video thumbnail, an
					        // EXIF-aware decode and a plain decode. Thumbnail kind 1 is MINI_KIND.
					        if (ImagePath.endsWith("3gp") || ImagePath.endsWith("mp4")){
					        	ImageOrVideo = ThumbnailUtils.createVideoThumbnail(ImagePath, 1);
					        }else if (ImagePath.endsWith("jpg") || ImagePath.endsWith("jpeg")){
					        	try {
									// The default of 1 is the EXIF "normal" orientation, so JPEGs
									// without the tag are not rotated.
									int orientation = new ExifInterface(ImagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
									ImageOrVideo = decodeFile(new File(ImagePath),orientation);
								} catch (IOException e1) {
									ImageOrVideo = decodeFile(new File(ImagePath));
								}
							}else {
					        	ImageOrVideo = decodeFile(new File(ImagePath));
							}
					        }else{
					        	ImagePath=imageUri.getPath();
								if (ImagePath.endsWith("3gp") || ImagePath.endsWith("mp4")){
									ImageOrVideo = ThumbnailUtils.createVideoThumbnail(imageUri.getPath(), 1);
						        }else if (ImagePath.endsWith("jpg") || ImagePath.endsWith("jpeg")){
						        	try {
										int orientation = new ExifInterface(imageUri.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
										ImageOrVideo = decodeFile(new File(imageUri.getPath()),orientation);
									} catch (IOException e1) {
										ImageOrVideo = decodeFile(new File(imageUri.getPath()));
									}
								}else {
					        		ImageOrVideo = decodeFile(new File(imageUri.getPath()));
							}
					        }
				        }
			        }break;
			        // Code 1 comes from takeVideo and code 3 from a video pick. Either way the
			        // thumbnail comes from the file path of the returned Uri.
			        case 1:
			        case 3:{
			        	if (resultCode == RESULT_OK){

				        // Let's read picked video from device
				        selectedImage = data.getData();
				        filePathColumn = new String[] { MediaStore.Images.Media.DATA };
				        cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
				        cursor.moveToFirst();        
				        columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				        ImagePath = cursor.getString(columnIndex);
				        cursor.close();
			        	ImageOrVideo = ThumbnailUtils.createVideoThumbnail(ImagePath, 1);
			        	}
			        }
			        default:
			        break;
			        }
					// The view updates are posted to handler. status picks the screen whose
					// widgets receive the new bitmap.
					handler.post(new Runnable() {
					public void run() {
						switch(requestCode){
				        case 0:
				        case 1:
				        case 2:
				        case 3:{
							if(status==2) {
								ImageView im = (ImageView)main.findViewById(R.id.AddPhoto);
								if(im !=null) {
									im.setImageBitmap(ImageOrVideo);
									
									// A result counts as video when it came from a video request
									// or its path ends in 3gp or mp4. Only then does the cover get
									// the video badge and IsVideo become true.
									if (resultCode == RESULT_OK && (requestCode==1 || requestCode==3 || ImagePath.endsWith("3gp") || ImagePath.endsWith("mp4"))){
										IsVideo=true;
										((ImageView)main.findViewById(R.id.CoverPhoto)).setBackgroundResource(R.drawable.video);
									}else
										((ImageView)main.findViewById(R.id.CoverPhoto)).setBackgroundDrawable(null);
									}
								}else if(status==22 || status==28) {

									ImageView im = (ImageView)main.findViewById(R.id.AddPhoto);
									if(im !=null) {
										im.setImageBitmap(ImageOrVideo);
										// Clears the previous chat media so the newly picked item
										// replaces it.
										if (resultCode == RESULT_OK) {
											My_chat_url="";
											My_chat_video="";
										}
										if (resultCode == RESULT_OK && (requestCode==1 || requestCode==3 || ImagePath.endsWith("3gp") || ImagePath.endsWith("mp4"))){
											IsVideo=true;
											((ImageView)main.findViewById(R.id.CoverPhoto)).setBackgroundResource(R.drawable.video);
										}else
											((ImageView)main.findViewById(R.id.CoverPhoto)).setBackgroundDrawable(null);
									
									}

								}else if(status==6 || status==9){

									
									// Only a successful result with a non-empty path starts an
									// upload and the moderation notice. A cancelled pick leaves
									// the screen untouched.
									if(ImagePath!=null && !ImagePath.equals("") && resultCode == RESULT_OK){
										AsyncXML.UploadPreview aza=new AsyncXML.UploadPreview();
										ThreadAzaPool.addUnBlockable(aza,new String[]{ImagePath});
										MyDialog d=new MyDialog();
										d.setTitle(main.getResources().getString(R.string.Alert));
										d.setMessage(main.getResources().getString(R.string.ModerateTitle));
										d.show();
									}
								}else if(status==29){

									
									if(ImagePath!=null && !ImagePath.equals("") && resultCode == RESULT_OK){
										AsyncXML.UploadPandoraPreview aza=new AsyncXML.UploadPandoraPreview();
										ThreadAzaPool.addUnBlockable(aza,new String[]{ImagePath});
										MyDialog d=new MyDialog();
										d.setTitle(main.getResources().getString(R.string.Alert));
										d.setMessage(main.getResources().getString(R.string.ModerateTitle));
										d.show();
									}
								}else {
									
									if (resultCode == RESULT_OK) {

										LinearLayout SendBar = (LinearLayout) main.findViewById(R.id.SendBar);
										ImageView Addimage = (ImageView) main.findViewById(R.id.Addimage);
										// These two views are present only on the screen this
										// branch updates. When either is missing, nothing is
										// shown.
										if (SendBar != null && Addimage != null) {

											final ImageView ProfileImage;
											final ImageView FakeDimension;
											final MyButton Remove; 

											ProfileImage = (ImageView) main.findViewById(R.id.ProfileImageAdded);
											FakeDimension = (ImageView) main.findViewById(R.id.FakeDimensionAdded);

											ProfileImage.setImageBitmap(ImageOrVideo);

											if (resultCode == RESULT_OK && (requestCode == 1 || requestCode == 3
													|| ImagePath.endsWith("3gp") || ImagePath.endsWith("mp4"))) {
												FakeDimension.setBackgroundResource(R.drawable.video);
											}

											Remove = (MyButton) main.findViewById(R.id.Remove);
											Remove.setOnClickListener(new View.OnClickListener() {
												public void onClick(View v) {
													
													ProfileImage.setImageBitmap(null);
													ProfileImage.setVisibility(View.GONE);
													FakeDimension.setVisibility(View.GONE);
													Remove.setVisibility(View.GONE);
													// Clearing the path and bitmap drops the attachment
													// as well as hiding it.
													ImagePath = "";
													ImageOrVideo = null;
													
												}
											});

											ProfileImage.setVisibility(View.VISIBLE);
											FakeDimension.setVisibility(View.VISIBLE);
											Remove.setVisibility(View.VISIBLE);

										}
									}
								}
								break;
				        	}
				        }
					}

				});
			 }
		 }


	protected Dialog onCreateDialog(int id,Bundle args){
		  // Every dialog id gets the same non-cancellable loading dialog.
		  ProgressDialog dialog = new ProgressDialog(main);
		  dialog.setCancelable(false);
		  dialog.setMessage(main.getResources().getString(R.string.Loading));
		  return dialog;
		}

	public Bitmap decodeFile(File f,int rotation){
	    Bitmap b = null;
	    try {
	        //Decode image size
	        BitmapFactory.Options o = new BitmapFactory.Options();
	        // This first pass reads only the dimensions, so no pixels are allocated.
	        o.inJustDecodeBounds = true;

	        BitmapFactory.decodeStream(new FileInputStream(f), null, o);

	        int width_tmp = o.outWidth, height_tmp = o.outHeight;
	        int scale = 1;

	        // Halves until either side would fall below 70. Example: 1000x800 goes to 500x400,
	        // 250x200 and 125x100, giving scale 8. Images under 140 px on a side keep scale 1.
	        while (true) {
	            if (width_tmp / 2 < 70 || height_tmp / 2 < 70)
	                break;
	            width_tmp /= 2;
	            height_tmp /= 2;
	            scale *= 2;
	        }

	        //decode with inSampleSize
	        BitmapFactory.Options o2 = new BitmapFactory.Options();
	        o2.inSampleSize = scale;
	        b = BitmapFactory.decodeStream(new FileInputStream(f), null, o2);
	        
	        
	  /* Create Matrix to re-create image */
	  Matrix matrix = new Matrix();

	  /* decode image rotation */
	if (rotation==3) {           /* 3: rotate 180 degree */
	   matrix.postRotate(180);
	  } else if (rotation==6) {     /* 6: rotate 90 degree */
	   matrix.postRotate(90);
	  } else if (rotation==8) {     /* 8: rotate 270 degree */
	   matrix.postRotate(270);
	  }
	  
	  try{
	  // If rotation throws, including when b is null because decoding failed, the unrotated b is
	  // returned.
	  b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
	  }catch(Throwable e){}
	  
	        
	        
	        
	    } catch (FileNotFoundException e) {
	    	b = null;
	    }
	    return b;
	}
	
	public Bitmap decodeFile(File f){
        try {
            //Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;

            BitmapFactory.decodeStream(new FileInputStream(f), null, o);

            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            int scale = 1;

            // The same power-of-two reduction as the rotating overload, without the EXIF step.
            while (true) {
                if (width_tmp / 2 < 70 || height_tmp / 2 < 70)
                    break;
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }

            //decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            Bitmap b = BitmapFactory.decodeStream(new FileInputStream(f), null, o2);
            return b;
        } catch (FileNotFoundException e) {
        }
        return null;
    }
	
	
	 protected void onSaveInstanceState (Bundle outState){
		  super.onSaveInstanceState(outState);
			UtilsAndroid.onSaveInstanceStateCallFB(outState);
		  outState.putInt ("Status", status);
		  outState.putBoolean ("Connected", Connected);
		  outState.putString ("friends_id", friends_id);
		  // Nothing is saved for an empty New_Back. Entries are stored in reverse: element i goes
		  // to slot size-i-1, so the last element lands at index 0. Each ChatUs array gets its own
		  // key suffixed with that slot. Friendname is not saved.
		  if (!New_Back.isEmpty()){
			  int Array_int[]=new int[New_Back.size()];
			  String Array_string[]=new String[New_Back.size()];
			  String Array_string2[]=new String[New_Back.size()];
			  for (int i=0;i<New_Back.size();i++){
				  INT temp=New_Back.elementAt(i);
				  Array_int[New_Back.size()-i-1]=temp.num;
				  Array_string[New_Back.size()-i-1]=temp.Friend_id;
				  Array_string2[New_Back.size()-i-1]=temp.Friend_blog_id;
				  outState.putStringArray ("New_Back_StringChatUser"+(New_Back.size()-i-1), temp.ChatUs);
			  }
			  outState.putIntArray ("New_Back_int", Array_int);
			  outState.putStringArray ("New_Back_String", Array_string);
			  outState.putStringArray ("New_Back_String2", Array_string2);
		  }
	}

	

		public static void Play_video(String video){
			Intent tostart=new Intent(Intent.ACTION_VIEW);
		    tostart.setDataAndType(Uri.parse(video),"video/*");
			Brivarex_2.main.startActivity(tostart);}

public void Call_PreLogin(){
	New_Back.clear();
	MyButton Login;
	Login=(MyButton)main.findViewById(R.id.Login);

	CheckBox myCheckBox = (CheckBox)main.findViewById(R.id.RememberMe);
	myCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
			// Unchecking "remember me" overwrites the stored user and password with empty strings
			// but keeps the date values.
			if (!arg1) {
				savePreferencesData("", "", My_day, My_month,
						My_year);
			}
		}
	});

	

	Login.setOnClickListener(new View.OnClickListener() {
		public void onClick(View arg0) {
		    vibrate(50);
			
			
		    EditText u,p;
			u=(EditText)main.findViewById(R.id.UserName);
			p=(EditText)main.findViewById(R.id.PassWord);
			// Login starts only when both fields are non-empty. Otherwise the click does nothing
			// beyond the vibration.
			if (!u.getText().toString().equals("") && !p.getText().toString().equals("")){
				AsyncXML.Login l=new AsyncXML.Login();
				ThreadAzaPool.add(true,l, new String[]{u.getText().toString(),p.getText().toString()});
				MyDialog d=new MyDialog();
				d.setProgressDialog();
				d.show();
				
				InputMethodManager im = (InputMethodManager)main.getSystemService(Context.INPUT_METHOD_SERVICE);
				im.hideSoftInputFromWindow(u.getWindowToken(), 0);
				}}});
	
	MyButton Register;
	Register=(MyButton)main.findViewById(R.id.Register);
	Register.setOnClickListener(new View.OnClickListener()  {
		public void onClick(View arg0) {
			vibrate(50);
			call_class(1);
			
		}});
	
		
		MyEditText p=(MyEditText)main.findViewById(R.id.PassWord);
		Typeface typeFace=Typeface.createFromAsset(p.getContext().getAssets(),"impact_aza.ttf");
		p.setTypeface(typeFace);
		p.setText(Shared_pass);
		p.setTransformationMethod(new PasswordTransformationMethod());
		p.invalidate();
		
		MyEditText u=(MyEditText)main.findViewById(R.id.UserName);
		u.setText(Shared_user);
		u.setTypeface(typeFace);
		u.invalidate();
		
		MyTextView f=(MyTextView)main.findViewById(R.id.ForgotPassword);
		f.setMovementMethod(LinkMovementMethod.getInstance());
		Spannable spans = (Spannable) f.getText();
		ClickableSpan clickSpan = new ClickableSpan() {
		public void onClick(View arg0) {
			vibrate(50);
			String loc = main.getResources().getString(R.string.localization);
			String url ="https://m.app-host.example/forgot_pwd.jsp?localization="+loc;
			Intent i = new Intent(Intent.ACTION_VIEW);
		    i.setData(Uri.parse(url));
		    startActivity(i);
		}};
		spans.setSpan(clickSpan, 0, spans.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		
		ImageView FacebookLogin = (ImageView)main.findViewById(R.id.FacebookLogin);
		FacebookLogin.setOnClickListener(new View.OnClickListener()  {
			public void onClick(View v) {
				MyDialog d=new MyDialog();
				d.setProgressDialog();
				d.show();
				
				// start Facebook Login
				UtilsAndroid.onClickLoginFB();
				UtilsAndroid.setListenerFB(new UtilsAndroid.FBListener() {public void getUser(GraphUser user){
					String newname="";
					
					
					String name=user.getFirstName();
					My_FB_GENDER=user.asMap().get("gender").toString();
					My_FB_DATE=user.getBirthday();
					// Drops the first three characters of the locale, so a value like "en_US"
					// yields "US".
					My_FB_COUNTRY=((String) user.getProperty("locale")).substring(3);
					My_FB_ID=user.getId();
					
					
					String LastName=user.getLastName();
					
					// up to 8 letters of the first name, then up to 2 upper-cased letters of the last name
					for (int i = 0; i < Math.min(8,name.length()); i++){
						if ((name.charAt(i) >= 65 && name.charAt(i) <= 90) || (name.charAt(i) >= 97 && name.charAt(i) <= 122))
					    newname=newname+name.charAt(i);
					   }
					
					for (int i = 0; i < Math.min(2,LastName.length()); i++){
						if ((LastName.charAt(i) >= 65 && LastName.charAt(i) <= 90) || (LastName.charAt(i) >= 97 && LastName.charAt(i) <= 122))
							newname=newname+(LastName.charAt(i)+"").toUpperCase();
					   }
					
					String mail=(String) user.getProperty("email");
					RegisterName=newname.replaceAll("\\s+","");
					RegisterMail=mail;
					// A Facebook registration sends an empty password.
					RegisterPassword="";
					AsyncXML.RegisterFromFb aza=new AsyncXML.RegisterFromFb();
					ThreadAzaPool.add(true,aza, new String[]{});
				}
				});
				
				
				
				
			}});
		

		//TWITTER
		ImageView TwitterLogin = (ImageView)main.findViewById(R.id.TwitterLogin);
		// The button is hidden, yet its listener below is still attached.
		TwitterLogin.setVisibility(View.GONE);
		
		mSharedPreferences = getApplicationContext().getSharedPreferences("TwitterShared", 0);
		if (!isTwitterLoggedInAlready()) {
			Uri uri = this.getIntent().getData();
			// When the activity is reopened by the OAuth callback Uri and no login is stored, the
			// Twitter login finishes here.
			if (uri != null && uri.toString().startsWith("oauth://t4jsample")) {
				AsyncXML.TwLogin aza=new AsyncXML.TwLogin();
				aza.execute(new String[]{});
			}
		}

		TwitterLogin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if (!isTwitterLoggedInAlready()) {
					AsyncXML.TwConfigurationBuilder aza=new AsyncXML.TwConfigurationBuilder();
					aza.execute(new String[]{});

				} else {
					Toast.makeText(getApplicationContext(), "Already Logged into twitter", Toast.LENGTH_LONG).show();
				}
			}
		});
		
}




}
