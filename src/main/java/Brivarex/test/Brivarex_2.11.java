package Brivarex.test;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.google.ads.AdListener;
import com.parse.ParseInstallation;
import com.parse.ParsePush;
import com.parse.ParseQuery;
import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.json.JSONObject;

	public class Brivarex_2 extends FragmentActivity implements AdListener, LocationListener {
		
		static Bitmap ImageOrVideo;
		public static boolean PAUSEDACTIVITY = true;
		public static boolean SUBSPAID=false;
		public static String Friend_name = "";
		static Brivarex_2 main;
		
		int aza = 0;
		private static Uri imageUri;
		static boolean IsVideo = false;
		static boolean StopAzaThread = false;
		
		static String My_name="";
		public static Handler handler = null;
	
		static String ImagePath="", SendText="",sendnotification="";
		
		static Vector<ResolveInfo> intent = new Vector<ResolveInfo>();

		static String RegisterName = "", RegisterMail = "", RegisterPassword = "";
		public static String ChatName = "", ChatId = "";
		
		static boolean Started=false;
		static Timer timer = null;
	
		public static String FriendsID;
		
		/**
		 * Button callback for MyDialog, with no View argument.
		 */
		abstract static class OnMyButtonClick{  
		    public OnMyButtonClick() {}

		    public abstract void onClick();  
		}  
	
		public void Call_One2One() {
			MyTextView SearchTitle = (MyTextView) main.findViewById(R.id.SearchTitle);
			SearchTitle.setText(Friend_name);

			ImageView del = (ImageView) main.findViewById(R.id.DeleteButton);
			del.setVisibility(View.GONE);
			
			MyButton send = (MyButton) main.findViewById(R.id.Send);
			send.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					vibrate(50);
					MyEditText EditSendText = (MyEditText) main.findViewById(R.id.EditSendText);

					// Sends if there is text, an attached image, or both.
					if (EditSendText.getText().toString().equals("") == true
							&& ImagePath.equals("") == true)
						return;

					// The text is copied before the field is cleared, so it reaches the queued
					// task.
					SendText = EditSendText.getText().toString();
					EditSendText.setText("");

					InputMethodManager im = (InputMethodManager) main.getSystemService(INPUT_METHOD_SERVICE);
				    im.hideSoftInputFromWindow(EditSendText.getWindowToken(), 0);

					Brivarex_2.StopAzaThread=false;
					
					// Text only goes as a plain message; with an attachment the image path goes
					// along with the text.
					if (ImagePath.equals("") == true) {
						AsyncXML.SendOne2OneMessage aza = new AsyncXML.SendOne2OneMessage(); 
						ThreadAzaPool.addUnBlockable(aza, new String[]{FriendsID, SendText}); 
					} else {
						ImageView ProfileImage = (ImageView) main.findViewById(R.id.ProfileImageAdded);
						ImageView FakeDimension = (ImageView) main.findViewById(R.id.FakeDimensionAdded);
						MyButton Remove = (MyButton) main.findViewById(R.id.Remove);
						if (ProfileImage != null) {
							ProfileImage.setImageBitmap(null);
							ProfileImage.setImageBitmap(null);
							ProfileImage.setVisibility(View.GONE);
							FakeDimension.setVisibility(View.GONE);
							Remove.setVisibility(View.GONE);
						}

						AsyncXML.SendOneOnOnePreview aza = new AsyncXML.SendOneOnOnePreview();
						ThreadAzaPool.addUnBlockable(aza, new String[]{FriendsID, SendText, ImagePath});
						
						// The attachment is cleared after queuing, so the next send is text-only
						// unless a new image is picked.
						ImagePath = ""; 
						ImageOrVideo=null;
					}
				}

			});

			handler.postDelayed(Update_One2One, 100);
		}
		
		/**
		 * Starts the chat refresh once; Started blocks a second Timer until abort() clears it. A
		 * cancelled Timer cannot be rescheduled, so each start builds a new one.
		 */
		public static void timer_chat(){
			if (Started==true) return;
			Started=true;
			timer = new Timer();

			// periodic chat refresh while the activity is visible
			Brivarex_2.timer.schedule(new TimerTask() {
				@Override
				public void run() {
					// The task runs on the Timer thread, so it skips ticks while paused and hands
					// the refresh to the handler to run on the handler's thread.
					if (PAUSEDACTIVITY) return;
					handler.post(main.Update_Chat);
				}
		    }, 90000, 90000);
		}
		
		/**
		 * Stops the periodic refresh and lets the next timer_chat() start a new Timer.
		 */
		public static void abort(){
			Started=false;
			timer.cancel();
		}
		
		@Override
		public void onPause()
		{
			super.onPause();
		    Brivarex_2.PAUSEDACTIVITY = true;
			
			Brivarex_2.GamePaused = true;
		}
		@Override
		public void onResume()
		{
			super.onResume();
		    // Lets timer ticks through again until the next onPause().
		    Brivarex_2.PAUSEDACTIVITY = false;
			
			// Asks again on every resume for item data on the "NomaPlus" SKU and for the user id.
			Set<String> skuSet = new HashSet<String>();
			skuSet.add("NomaPlus");
		    PurchasingManager.initiateItemDataRequest(skuSet);
		    PurchasingManager.initiateGetUserIdRequest();
		    
			Brivarex_2.GamePaused = false;
		}
		
		static boolean GamePaused;

		public void Call_ChatList() {
			final MyCheckBox ch = (MyCheckBox) main.findViewById(R.id.CheckInChat);

			// Counts subscribed chat channels other than the one open now. Empty, "ShoutOut",
			// "global" and "Channel_User…" entries are ignored. Example: channels global,
			// Channel_User12, Channel_5, Channel_9 with ChatId 9 give 2 - 1 = 1.
			List<String> list = ParseInstallation.getCurrentInstallation().getList("channels");
			Iterator itr = list.iterator();
			int count=0;
			while (itr.hasNext()) { 
				String key = (String) itr.next(); 
				if (key.equals("")==false&&key.equals("ShoutOut")==false&&key.startsWith("Channel_User")==false&&(key.equals("global")==false))
					count++;
				// The current chat's own channel was counted above, so it is taken off again and
				// the box starts checked.
				if (key.equals("Channel_"+ChatId)==true){ 
					count--;
					ch.setChecked(true);
				}
			}
			
			MyButton Chatters = (MyButton) main.findViewById(R.id.Chatters);
			Chatters.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					Brivarex_2.vibrate(50);
					
					SlidingPanel sp = (SlidingPanel) Brivarex_2.main.findViewById(R.id.panelSideMenuBar);
					sp.changeSide();
					sp.toggle();	
				}
			});
			
			CheckPaid();
			// Subscription toggles freely when paid or when no other chat channel is held;
			// otherwise each click checks payment first.
			if (SUBSPAID==true || count==0){
				ch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							ParsePush.subscribeInBackground("Channel_"+ChatId);
						} else { 
							ParsePush.unsubscribeInBackground("Channel_"+ChatId);
						}
					}
				});
			} else {
				ch.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						// CheckPaid() runs again on every click, so paying while on this screen
						// unlocks the box.
						CheckPaid();
						if (SUBSPAID==true){
							MyCheckBox ch = (MyCheckBox) main.findViewById(R.id.CheckInChat);
							ch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
								@Override
								public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
									if (isChecked) {
										ParsePush.subscribeInBackground("Channel_"+ChatId);
									} else { 
										ParsePush.unsubscribeInBackground("Channel_"+ChatId);
									}
								}
							});
						} else {
							// A click on a CompoundButton has already toggled it before onClick,
							// so this reverts the tick when unpaid.
							ch.setChecked(false);
			    	    	MyDialog d = new MyDialog();
							d.setTitle(main.getResources().getString(R.string.Alert));
			    	    	String shoutmsg = main.getResources().getString(R.string.ChatInPromoSubs);
			    	    	d.setMessage(shoutmsg);
			    	    	d.setPositiveOnMyButtonClick(new OnMyButtonClick() {
								@Override
								public void onClick() {
									SendToMarket();
								}
							},main.getResources().getString(R.string.Ok));
			    	    	d.setNegativeOnMyButtonClick(null, main.getResources().getString(R.string.Cancel));
			    	    	d.show();
						}
					}
				});
			}

			MyButton send = (MyButton) main.findViewById(R.id.Send);
			send.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					vibrate(50);
					
					MyEditText line = (MyEditText) main.findViewById(R.id.EditSendText);
	
					if (line.getText().toString().equals("") == true)
						return;
	
					SendText = line.getText().toString();
					line.setText("");

					InputMethodManager im = (InputMethodManager) main.getSystemService(INPUT_METHOD_SERVICE);
				    im.hideSoftInputFromWindow(line.getWindowToken(), 0);
					
					// The periodic refresh stops once the user sends a message; nothing in this
					// handler restarts it.
					abort();
					Brivarex_2.StopAzaThread=false;
					
					// The push goes out only after sendnotification is set, and it is set at the
					// end of this method.
					if (sendnotification.equals("")==false)
						try {
							// Double quotes become two single quotes, because the text is wrapped
							// in '' in the alert. Example: say "hi" becomes say ''hi''.
							String string = SendText.replace("\"", "''");
							JSONObject data = new JSONObject();
							try {
								data.put("alert", My_name + ": " + My_name + " " + main.getResources().getString(R.string.Wrote) +" ''" +string + "''"  );
								data.put("badge", "Increment");
								data.put("Type", 1);
								data.put("ChatId", ChatId);
								data.put("ChatName", ChatName);
								data.put("ObjId", ""+sendnotification);
								data.put("FromBrivarex", true);
							} catch (Exception ex) {
								ex.printStackTrace();
					            // If the payload cannot be built, the chat message itself is not
					            // queued either.
					            return;
					        }
			
							ParsePush push = new ParsePush();
							push.setData(data);
			
							ParseQuery<ParseInstallation> pushQuery = ParseInstallation.getQuery(); 
							// Targets every installation on this chat's channel except the
							// sender's own device.
							pushQuery.whereNotEqualTo("objectId", ParseInstallation.getCurrentInstallation().getObjectId());
							pushQuery.whereEqualTo("channels", sendnotification);
							push.setQuery(pushQuery);
							push.sendInBackground();
						} catch (Throwable e){
							System.out.println("Crash in Chat-in push");
						}
					
					AsyncXML.SendMessageChat aza = new AsyncXML.SendMessageChat();
					ThreadAzaPool.addUnBlockable(aza, new String[]{ChatId, SendText});
				}
			});

			TextView title_chat = (TextView) main.findViewById(R.id.ChatTitle);
			title_chat.setText(ChatName);
			
			// First refresh 100 ms after the listeners are in place.
			handler.postDelayed(Update_Chat, 100);
			
			sendnotification="Channel_" +ChatId;
			Update_Chat_FinalStep();
			timer_chat();
		}
		
		public void Call_Register() {
			MyButton back = (MyButton) main.findViewById(R.id.ButtonBack);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					vibrate(50);
					call_class(18);
				}
			});
			
			MyButton next = (MyButton) main.findViewById(R.id.ButtonContinue);
			next.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					vibrate(50);
					MyEditText mail = (MyEditText) main.findViewById(R.id.EditTextEmail);
					MyEditText name = (MyEditText) main.findViewById(R.id.EditTextName);
					MyEditText pass = (MyEditText) main.findViewById(R.id.EditTextPassword);
					
					// Silently does nothing until all three fields are filled and the terms box is
					// ticked.
					if (mail.getText().toString().equals("") == true
					|| name.getText().toString().equals("") == true
					|| pass.getText().toString().equals("") == true) return;
					
					MyCheckBox c = (MyCheckBox) main.findViewById(R.id.TosCheck);
					if (c.isChecked()==false){
						return;
					}

					RegisterName = name.getText().toString();
					RegisterMail = mail.getText().toString();
					RegisterPassword = pass.getText().toString();
					
					boolean error=false;

					// Name and password may hold only ASCII letters and digits. Example: "bob_1"
					// fails on '_'. An empty value passes, but emptiness is rejected above. The
					// email is not checked.
					for (int i=0; i<RegisterName.length(); i++){
						if ((RegisterName.charAt(i)<'A' || RegisterName.charAt(i)>'Z')
						&&(RegisterName.charAt(i)<'a' || RegisterName.charAt(i)>'z')
						&&(RegisterName.charAt(i)<'0' || RegisterName.charAt(i)>'9')){
							error=true;
						}
						
					}
					for (int i=0; i<RegisterPassword.length(); i++){
						if ((RegisterPassword.charAt(i)<'A' || RegisterPassword.charAt(i)>'Z')
						&&(RegisterPassword.charAt(i)<'a' || RegisterPassword.charAt(i)>'z')
						&&(RegisterPassword.charAt(i)<'0' || RegisterPassword.charAt(i)>'9')){
							error=true;
						}
						
					}
					
					if (error==true){
						MyDialog d = new MyDialog();
						d.setTitle(main.getResources().getString(R.string.Alert));
						d.setMessage(main.getResources().getString(R.string.WrongCharacter));
						d.setPositiveOnMyButtonClick(new OnMyButtonClick() {
							@Override
							public void onClick() {
							}
						},main.getResources().getString(R.string.Ok));
						d.show();
						
						return;
					}

					// The progress dialog is shown after the registration task is queued and stays
					// until something else dismisses it.
					AsyncXML.Register aza = new AsyncXML.Register();
					ThreadAzaPool.add(true, aza, new String[]{});

					MyDialog d = new MyDialog();
					d.setProgressDialog();
					d.show();
					
					InputMethodManager im = (InputMethodManager) main.getSystemService(INPUT_METHOD_SERVICE);
				    im.hideSoftInputFromWindow(mail.getWindowToken(), 0);
				}
			});
			
			MyEditText p = (MyEditText) main.findViewById(R.id.EditTextPassword);
			p.setTransformationMethod(new PasswordTransformationMethod());
			
			p.setTypeface( Typeface.createFromAsset(p.getContext().getAssets(),"impact_aza.ttf" ));
			p.invalidate();
			

			MyEditText u = (MyEditText) main.findViewById(R.id.EditTextName);
			u.setTypeface( Typeface.createFromAsset(p.getContext().getAssets(),"impact_aza.ttf" ));
			u.invalidate();
			

			MyEditText m = (MyEditText) main.findViewById(R.id.EditTextEmail);
			m.setTypeface( Typeface.createFromAsset(p.getContext().getAssets(),"impact_aza.ttf" ));
			m.invalidate();
			

			MyTextView f = (MyTextView) main.findViewById(R.id.TosText);
	        f.setMovementMethod(LinkMovementMethod.getInstance());
	        // The cast needs the view's text to be held as Spannable. The span covers the whole
	        // text, so tapping anywhere opens the disclaimer.
	        Spannable  spans = (Spannable) f.getText();
	        ClickableSpan clickSpan = new ClickableSpan() {
	            @Override
	            public void onClick(View arg0) {
	            	Brivarex_2.vibrate(50);
	                final MyDialog d = new MyDialog();
	                d.setHugeText(Brivarex_2.main.getResources().getString(R.string.Disclaimer),
	                             Brivarex_2.main.getResources().getString(R.string.Disclaimer_title),
	                             new OnMyButtonClick() {
	                                 @Override
	                                 public void onClick() {
	                                      // Accepting the disclaimer ticks the terms box for the
	                                      // user.
	                                      MyCheckBox c = (MyCheckBox) Brivarex_2.main.findViewById(R.id.TosCheck);
	                                      c.setChecked(true);
	                                }
	                             }, Brivarex_2.main.getResources().getString(R.string.Ok));
	                d.show();
	            }
	        };

            spans.setSpan(clickSpan, 0, spans.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		}
		

		public void Call_Register2() {
			MyButton back = (MyButton) main.findViewById(R.id.ButtonBack);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					vibrate(50);


			    	    	// Leaving this step needs confirmation; Ok goes to screen 1.
			    	    	MyDialog d = new MyDialog();
							d.setTitle(main.getResources().getString(R.string.Alert));
			    	    	d.setMessage(main.getResources().getString(R.string.BackAlert));
			    	    	d.setPositiveOnMyButtonClick(new OnMyButtonClick() {
								@Override
								public void onClick() {
									call_class(1);
								}
							},main.getResources().getString(R.string.Ok));
			    	    	d.setNegativeOnMyButtonClick(null, main.getResources().getString(R.string.Cancel));
			    	    	d.show();
				}
			});

			ImageView AddPhoto = (ImageView) main.findViewById(R.id.AddPhoto);
			if (ImageOrVideo!=null)
				AddPhoto.setImageBitmap(ImageOrVideo); 
			
			// The video marker is only added here, never removed, for as long as this view lives.
			if (IsVideo==true){
				ImageView p = (ImageView) main.findViewById(R.id.CoverPhoto);
				p.setBackgroundResource(R.drawable.video);
			}
			
			AddPhoto.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					vibrate(50);
	    	    	final MyDialog d = new MyDialog();
					d.setTitle(main.getResources().getString(R.string.Choose_photo_video));
	    	    	
					LayoutInflater inflater = main.getLayoutInflater();
					if (AsyncXML.Debug) System.out.println("Call layout 2130903082");
		            View view = inflater.inflate(R.layout.layout_share, null);
		            
		        	ImageView tph = (ImageView) view.findViewById(R.id.TakePhoto);
		        	ImageView tvi = (ImageView) view.findViewById(R.id.TakeVideo);
		        	ImageView gph = (ImageView) view.findViewById(R.id.AddPhoto);
		        	ImageView gvi = (ImageView) view.findViewById(R.id.AddVideo);
		            
		            
		            tph.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							vibrate(50);
							// Request codes 0 to 3 tell the results apart in onActivityResult: 0
							// photo capture, 1 video capture, 2 picked image, 3 picked video.
							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				            File photo = new File(Environment.getExternalStorageDirectory(),  "Pic.jpg");
				            // With EXTRA_OUTPUT the camera writes to Pic.jpg on external storage,
				            // and the result intent may carry no data. imageUri keeps the location
				            // to read it back.
				            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
				            imageUri = Uri.fromFile(photo);
				            main.startActivityForResult(intent, 0);
				            
				            d.cancel();
					}});
		            tvi.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							vibrate(50);
							Intent cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
				            // Quality 0 asks the camera for low-quality video.
				            cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
				            main.startActivityForResult(cameraIntent, 1);
				            
				            d.cancel();
					}});
		            gph.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								vibrate(50);
								Intent i = new Intent(
									    Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
			            		
								main.startActivityForResult(i, 2);
								
								d.cancel();
							
		            }});
		            gvi.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							vibrate(50);
							Intent i = new Intent(Intent.ACTION_PICK, null);
		            		i.setType("video/*"); 
		            		
							main.startActivityForResult(i, 3);
							
							d.cancel();
					}});

		            d.setView(view);

					d.show();
				}
			});
			
			MyButton next = (MyButton) main.findViewById(R.id.ButtonContinue);
			next.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					vibrate(50);

					// The preview upload is queued only when a file was chosen. The flow continues
					// to screen 3 either way, without waiting for the upload.
					if (ImagePath!=null&&ImagePath.equals("")==false) {
						AsyncXML.UploadPreview aza = new AsyncXML.UploadPreview();
						ThreadAzaPool.addUnBlockable(aza, new String[]{ImagePath});
					}

					call_class(3);
					
				}
			});
		}
		
	}
