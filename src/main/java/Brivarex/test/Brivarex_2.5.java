package Brivarex.test;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import com.google.ads.AdListener;

/**
 * Activity that wires click handlers and fills profile text through the static main rather than
 * this. Every lookup expects main's current layout to hold the requested ids. A missing id gives
 * null from findViewById and fails on the cast's first use.
 */
public class Brivarex_2 extends FragmentActivity implements
AdListener, LocationListener {

	/**
	 * Shared by all methods and listeners of this class. It must be set before any Call_*,
	 * EditPassword or FriendProfileSetData runs.
	 */
	static Brivarex_2 main;
	static SharedPreferences mSharedPreferences;
	int aza = 0;
	static boolean ShoutOut = true;
	static boolean LocalizeMe = true;
	public static String Friend_name = "";
	static String Friend_country_desc = "";
	static String Friend_country_dist = "";
	static String Friend_age = "";
	static String Friend_sex = "";
	static String Friend_desc = "";
	static String Friend_Relationship = "";
	static String Friend_LookingFor = "";
	static String Friend_GenderID = "";
	static String Friend_Ethnicity = "";
	LocationManager lm;
	static String My_blog_status = "";
	
	/**
	 * Callback handed to MyDialog.setHugeText. Every use in this class has an empty body, so the
	 * dialog button starts no further action from here.
	 */
	abstract static class OnMyButtonClick {

		public OnMyButtonClick() {

		}

		public abstract void onClick();

	}

	/**
	 * Yields false when the key was never stored. The key spelling must match the one used when
	 * the flag is written.
	 */
	private boolean isTwitterLoggedInAlready() {
		return mSharedPreferences.getBoolean("isTwitterLogedIn", false);
	}

	/**
	 * Each help button vibrates, then shows a dialog whose text and title come from string
	 * resources.
	 */
	public void Call_Help() {

		MyButton Shout = (MyButton) main.findViewById(R.id.Shout);
		Shout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				vibrate(50);
				MyDialog d = new MyDialog();

				String text = main.getResources().getString(
						R.string.ShoutHelpText);

				d.setHugeText(text, main.getResources().getString(
						R.string.ShoutOut), new OnMyButtonClick() {
					@Override
					public void onClick() {
					}
				}, main.getResources().getString(R.string.Ok));
				d.show();
			}
		});

		MyButton Profile = (MyButton) main.findViewById(R.id.Profile);
		Profile.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				vibrate(50);
				MyDialog d = new MyDialog();

				String text = main.getResources().getString(
						R.string.Help_profile);

				d.setHugeText(text, main.getResources().getString(
						R.string.ProfileHelp), new OnMyButtonClick() {
					@Override
					public void onClick() {
					}
				}, main.getResources().getString(R.string.Ok));
				d.show();
			}
		});

		MyButton Pandora = (MyButton) main.findViewById(R.id.Pandora);
		Pandora.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				vibrate(50);

				MyDialog d = new MyDialog();

				String text = main.getResources().getString(
						R.string.PandoraHelpText);

				d.setHugeText(text, main.getResources().getString(
						R.string.Pandora), new OnMyButtonClick() {
					@Override
					public void onClick() {
					}
				}, main.getResources().getString(R.string.Ok));
				d.show();
			}
		});

		MyButton Games = (MyButton) main.findViewById(R.id.Games);
		Games.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				vibrate(50);

				MyDialog d = new MyDialog();

				String text = main.getResources().getString(
						R.string.GameHelpText);

				d.setHugeText(text, main.getResources().getString(
						R.string.Games), new OnMyButtonClick() {
					@Override
					public void onClick() {
					}
				}, main.getResources().getString(R.string.Ok));
				d.show();
			}
		});

		MyButton Search = (MyButton) main.findViewById(R.id.Search);
		Search.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				vibrate(50);

				MyDialog d = new MyDialog();

				String text = main.getResources().getString(R.string.Help_search);

				d.setHugeText(text, main.getResources().getString(
						R.string.Search), new OnMyButtonClick() {
					@Override
					public void onClick() {
					}
				}, main.getResources().getString(R.string.Ok));
				d.show();
			}
		});

	}

	public void EditPassWord() {

		MyButton pass_request = (MyButton) main.findViewById(R.id.Confirm);
		pass_request.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				vibrate(50);

				MyEditText Actual_pass = (MyEditText) main
						.findViewById(R.id.EditTextOldPassword);
				MyEditText new_pass = (MyEditText) main
						.findViewById(R.id.EditTextNewPassword);
				MyEditText new_pass_confirm = (MyEditText) main
						.findViewById(R.id.EditConfirmTextPassword);

				// Nothing is sent unless all three fields are non-empty, and nothing is shown in
				// that case either. New and confirmation values are not compared here; all three
				// go to EditPassword as typed.
				if (!Actual_pass.getText().toString().equals("")
						&& !new_pass.getText().toString().equals("")
						&& !new_pass_confirm.getText().toString().equals("")) {

					String acp = Actual_pass.getText().toString();
					String nwp = new_pass.getText().toString();
					String cfp = new_pass_confirm.getText().toString();

					AsyncXML.EditPassword aza = new AsyncXML.EditPassword();

					ThreadAzaPool
							.addUnBlockable(aza, new String[] { acp, nwp, cfp });

				}

			}

		});
	}

	public void Call_Settings() {

		final ImageView ShoutOn = (ImageView) main.findViewById(R.id.ShoutOn);
		final ImageView ShoutOff = (ImageView) main
				.findViewById(R.id.ShoutOff);

		// Exactly one image of each pair is visible. A click flips the static flag, persists it,
		// then swaps the images, so the shown image always matches the saved flag.
		if (ShoutOut == true) {
			ShoutOff.setVisibility(View.GONE);
			ShoutOn.setVisibility(View.VISIBLE);
		} else {
			ShoutOn.setVisibility(View.GONE);
			ShoutOff.setVisibility(View.VISIBLE);
		}
		ShoutOn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ShoutOut = false;
				saveShout();
				ShoutOn.setVisibility(View.GONE);
				ShoutOff.setVisibility(View.VISIBLE);
			}
		});
		ShoutOff.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ShoutOut = true;
				saveShout();
				ShoutOff.setVisibility(View.GONE);
				ShoutOn.setVisibility(View.VISIBLE);
			}
		});

		final ImageView NotOn = (ImageView) main.findViewById(R.id.NotOn);
		final ImageView NotOff = (ImageView) main.findViewById(R.id.NotOff);

		// Unlike the other pairs, the flag is passed straight to saveNot and no static field is
		// changed here.
		NotOn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				saveNot(false);
				NotOn.setVisibility(View.GONE);
				NotOff.setVisibility(View.VISIBLE);
			}
		});
		NotOff.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				saveNot(true);
				NotOff.setVisibility(View.GONE);
				NotOn.setVisibility(View.VISIBLE);
			}
		});
		final ImageView GPSOn = (ImageView) main.findViewById(R.id.GPSOn);
		final ImageView GPSOff = (ImageView) main.findViewById(R.id.GPSOff);

		if (LocalizeMe == true) {
			GPSOff.setVisibility(View.GONE);
			GPSOn.setVisibility(View.VISIBLE);
		} else {
			GPSOn.setVisibility(View.GONE);
			GPSOff.setVisibility(View.VISIBLE);
		}
		GPSOn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LocalizeMe = false;
				saveLocalize();
				GPSOn.setVisibility(View.GONE);
				GPSOff.setVisibility(View.VISIBLE);
			}
		});
		// Sets LocalizeMe and saves it even when neither provider is enabled, in which case no
		// location request is made. With a null Looper, each single update is delivered on the
		// looper of the calling thread, here the UI thread.
		GPSOff.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LocalizeMe = true;
				lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
					lm.requestSingleUpdate(LocationManager.GPS_PROVIDER,
							Brivarex_2.this, null);
				}
				if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
					lm.requestSingleUpdate(LocationManager.NETWORK_PROVIDER,
							Brivarex_2.this, null);
				}
				saveLocalize();
				GPSOff.setVisibility(View.GONE);
				GPSOn.setVisibility(View.VISIBLE);
			}
		});

		final ImageView publicblog = (ImageView) main.findViewById(R.id.SwitchImagePublic);
		final ImageView friendblog = (ImageView) main.findViewById(R.id.SwitchImageFriend);

		// Only the exact value "PUBLIC" shows the public image. The empty default, or any other
		// value, shows the friends image.
		if (My_blog_status.equals("PUBLIC")) {
			friendblog.setVisibility(View.GONE);
			publicblog.setVisibility(View.VISIBLE);
		} else {
			publicblog.setVisibility(View.GONE);
			friendblog.setVisibility(View.VISIBLE);
		}
		
		
		// The views and My_blog_status change at once, and the server request is only queued. The
		// two images thus act as a toggle: clicking the visible one switches to the other state.
		friendblog.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				publicblog.setVisibility(View.VISIBLE);
				friendblog.setVisibility(View.GONE);
				
				AsyncXML.ChangeBlogVisibility aza = new AsyncXML.ChangeBlogVisibility();
				ThreadAzaPool.addUnBlockable(aza, new String[] { "PUBLIC" });
				My_blog_status = "PUBLIC";
				
				}
		});
		
		
		publicblog.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				publicblog.setVisibility(View.GONE);
				friendblog.setVisibility(View.VISIBLE);
				
				AsyncXML.ChangeBlogVisibility aza = new AsyncXML.ChangeBlogVisibility();
				ThreadAzaPool.addUnBlockable(aza, new String[] { "FRIENDS" });
				My_blog_status = "FRIENDS";
			}
		});

		MyButton ButtonChangePassWord = (MyButton) main
				.findViewById(R.id.ButtonChangePassWord);
		ButtonChangePassWord.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				vibrate(50);

				call_class(35);

			}
		});

	}

	public void InviteFriends() {

		// Plain-text share intent; createChooser makes the user pick the target app every time.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(
				Intent.EXTRA_SUBJECT,
				main.getResources().getString(R.string.Invite_your_friend));
		intent.putExtra(Intent.EXTRA_TEXT, main.getResources().getString(R.string.Invite_subject));
		Brivarex_2.main.startActivity(Intent.createChooser(intent,
				Brivarex_2.main.getString(R.string.Invite)));

	}

	/**
	 * Yields null when the package lookup throws NameNotFoundException.
	 */
	public String getVersionName() {

		String s = null;

		try {
			PackageInfo pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);

			s = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return s;
	}

	public void Call_System() {

		MyButton Setting = (MyButton) main.findViewById(R.id.Settings);
		Setting.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				vibrate(50);

				call_class(33);
			}
		});

		MyButton Help = (MyButton) main.findViewById(R.id.Help);
		Help.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				vibrate(50);

				call_class(34);
			}
		});

		MyButton AboutUs = (MyButton) main.findViewById(R.id.AboutUs);
		AboutUs.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				vibrate(50);

				MyDialog d = new MyDialog();

				String text = main.getResources().getString(R.string.AboutUsText);
				// Every occurrence of the marker in the about text is replaced with the version
				// name.
				text = text.replace("**VERS**", getVersionName());

						d.setHugeText(text, main.getResources().getString(
								R.string.AboutUs), new OnMyButtonClick() {
							@Override
							public void onClick() {}
				}, main.getResources().getString(R.string.Ok));
				d.show();
			}
		});

		MyButton ContactUs = (MyButton) main.findViewById(R.id.ContactUs);
		ContactUs.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				vibrate(50);

				// EXTRA_EMAIL takes a String array of recipients, not a single string.
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.setType("text/html");
				emailIntent.putExtra(Intent.EXTRA_EMAIL,
						new String[] { "support@mail.example" });
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, main.getResources()
						.getString(R.string.NeedSupport));
				main.startActivity(Intent.createChooser(emailIntent,
						main.getResources().getString(R.string.ContactUs)));
			}
		});

		MyButton LogOut = (MyButton) main.findViewById(R.id.LogOut);
		LogOut.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				vibrate(50);

				// Logout is queued with add(true, ...), unlike the other requests here, which use
				// addUnBlockable.
				AsyncXML.Logout aza = new AsyncXML.Logout();

				ThreadAzaPool.add(true, aza, new String[] {});
			}
		});

	}
	
	
	
	
	public void FriendProfileSetData() {

		MyTextView TextName = (MyTextView) main.findViewById(R.id.TextName);
		TextName.setText(Friend_name);

		MyTextView TextAge = (MyTextView) main.findViewById(R.id.TextAge);
		// Age and sex share one view, on two lines.
		TextAge.setText(Friend_age + "\n" + Friend_sex);

		MyTextView TextBorn = (MyTextView) main.findViewById(R.id.TextBorn);
		TextBorn.setText(Friend_country_desc);

		MyTextView TextActualLocation = (MyTextView) main
				.findViewById(R.id.TextActualLocation);
		TextActualLocation.setText(Friend_country_dist);

		MyTextView TextSexualOrientation = (MyTextView) main
				.findViewById(R.id.TextSexualOrientation);
		MyTextView TextGenderID = (MyTextView) main
				.findViewById(R.id.TextGenderID);
		MyTextView TextEthnicity = (MyTextView) main
				.findViewById(R.id.TextEthnicity);
		MyTextView TextViewLookingFor = (MyTextView) main
				.findViewById(R.id.TextViewLookingFor);
		TextViewLookingFor.setText(Friend_desc);

		String relation = "";

		// Relationship codes map to localized labels. The no-answer code and any unrecognised code
		// both give an empty string.
		if (Friend_Relationship.equals("cx-profile-dating-0-noanswer")) {
			relation = "";
		} else if (Friend_Relationship.equals("cx-profile-dating-1-single")) {
			relation = main.getResources().getString(R.string.Single);
		} else if (Friend_Relationship.equals("cx-profile-dating-2-married")) {
			relation = main.getResources().getString(R.string.Married);
		} else if (Friend_Relationship.equals("cx-profile-dating-3-divorced")) {
			relation = main.getResources().getString(R.string.Divorced);
		} else if (Friend_Relationship.equals("cx-profile-dating-4-widowed")) {
			relation = main.getResources().getString(R.string.Widowed);
		} else if (Friend_Relationship.equals("cx-profile-dating-5-partnered")) {
			relation = main.getResources().getString(R.string.Partnered);
		}

		// Friend_LookingFor holds an orientation code and ends up in TextSexualOrientation.
		// TextViewLookingFor shows Friend_desc instead.
		String lookingfor = "";

		if (Friend_LookingFor.equals("cx-profile-dating-0-none")) {
			lookingfor = "";
		} else if (Friend_LookingFor.equals("cx-profile-dating-3-gay")) {
			lookingfor = main.getResources().getString(R.string.Gay);
		} else if (Friend_LookingFor.equals("cx-profile-dating-1-strt")) {
			lookingfor = main.getResources().getString(R.string.Straight);
		} else if (Friend_LookingFor.equals("cx-profile-dating-4-les")) {
			lookingfor = main.getResources().getString(R.string.Lesbian);
		} else if (Friend_LookingFor.equals("cx-profile-dating-2-bi")) {
			lookingfor = main.getResources().getString(R.string.Bisex);
		}

		String genderid = "";

		if (Friend_GenderID.equals("cx-profile-dating-0-genidnone")) {
			genderid = "";
		} else if (Friend_GenderID.equals("cx-profile-dating-1-cross")) {
			genderid = main.getResources().getString(R.string.Crossdresser);
		} else if (Friend_GenderID.equals("cx-profile-dating-2-transgender")) {
			genderid = main.getResources().getString(R.string.Transgender);
		} else if (Friend_GenderID.equals("cx-profile-dating-3-transexual")) {
			genderid = main.getResources().getString(R.string.Transexual);
		}

		String ethnicity = "";

		if (Friend_Ethnicity.equals("cx-profile-dating-0-ethnicitynone")) {
			ethnicity = "";
		} else if (Friend_Ethnicity.equals("cx-profile-dating-1-asian")) {
			ethnicity = main.getResources().getString(R.string.Asian);
		} else if (Friend_Ethnicity.equals("cx-profile-dating-2-black")) {
			ethnicity = main.getResources().getString(R.string.Black);
		} else if (Friend_Ethnicity.equals("cx-profile-dating-3-latin")) {
			ethnicity = main.getResources().getString(R.string.Latin);
		} else if (Friend_Ethnicity.equals("cx-profile-dating-4-middleeastern")) {
			ethnicity = main.getResources().getString(R.string.MiddleEastern);
		} else if (Friend_Ethnicity.equals("cx-profile-dating-5-mixed")) {
			ethnicity = main.getResources().getString(R.string.Mixed);
		} else if (Friend_Ethnicity.equals("cx-profile-dating-6-nativeamerican")) {
			ethnicity = main.getResources().getString(R.string.NativeAmerican);
		} else if (Friend_Ethnicity.equals("cx-profile-dating-7-southasian")) {
			ethnicity = main.getResources().getString(R.string.SouthAsian);
		} else if (Friend_Ethnicity.equals("cx-profile-dating-8-white")) {
			ethnicity = main.getResources().getString(R.string.White);
		} else if (Friend_Ethnicity.equals("cx-profile-dating-9-brasil")) {
			ethnicity = main.getResources().getString(R.string.Brazilian);
		} else if (Friend_Ethnicity.equals("cx-profile-dating-10-other")) {
			ethnicity = main.getResources().getString(R.string.Other);
		}

		// An empty mapping hides the row rather than showing blank text.
		if (ethnicity.equals(""))
			TextEthnicity.setVisibility(View.GONE);
		else
			TextEthnicity.setText(ethnicity);

		if (genderid.equals(""))
			TextGenderID.setVisibility(View.GONE);
		else
			TextGenderID.setText(genderid);

		// The row is hidden only when both parts are empty. When just one is set, the text keeps
		// the separator: relation "Single" with lookingfor "" gives "Single\n".
		if (relation.equals("") && lookingfor.equals(""))
			TextSexualOrientation.setVisibility(View.GONE);
		else
			TextSexualOrientation
					.setText(relation + "\n" + lookingfor);

	}
	
	
	
	}
