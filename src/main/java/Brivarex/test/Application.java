/*
 * Runs once when the app process starts, initializing the Parse client and its Twitter login, then
 * registering this device for push messages. The TYPE_ ints are shared constants.
 */
package Brivarex.test;

import com.parse.Parse;
import com.parse.ParseInstallation;
import com.parse.ParsePush;
import com.parse.ParseTwitterUtils;

public class Application extends android.app.Application{
	public static final int TYPE_MSG = 0;
	public static final int TYPE_CHAT = 1;
	public static final int TYPE_SHOUT = 2;
	public static final int TYPE_PANDORA = 3;
	public static final int TYPE_UPLOAD = 4;
	public static final int TYPE_BLOG = 5;
	public static final int TYPE_PANBLOG = 6;
	
  @Override
  public void onCreate() {
	super.onCreate();
	
	// This must come before the push and installation calls below, which depend on an initialized
	// Parse client.
	Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID",
			"YOUR_PARSE_CLIENT_KEY");
	
    ParseTwitterUtils.initialize("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");

	
	ParsePush.subscribeInBackground("global");
    ParseInstallation.getCurrentInstallation().saveInBackground();
  }

}
