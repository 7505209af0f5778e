/*
 * Turns Parse push messages into app notifications and routes a tapped push into the right part of
 * the app. Both getNotification and onPushOpen read the same JSON payload stored under
 * KEY_PUSH_DATA. Both also read and change static state held in Brivarex_2, such as status,
 * FriendsID, ChatId and ThreadAzaPool. getNotification attaches open and delete broadcasts that
 * carry the original extras, so tapping the notification reaches onPushOpen and swiping it away
 * reaches onPushDismiss, which resets the badge counter.
 */
package altalio.parse;

import static Brivarex.test.Application.TYPE_MSG;
import static Brivarex.test.Application.TYPE_CHAT;
import static Brivarex.test.Application.TYPE_SHOUT;
import static Brivarex.test.Application.TYPE_PANDORA;
import static Brivarex.test.Application.TYPE_UPLOAD;
import static Brivarex.test.Application.TYPE_BLOG;
import static Brivarex.test.Application.TYPE_PANBLOG;

import Brivarex.test.AsyncXML;
import Brivarex.test.Brivarex_2;
import Brivarex.test.R;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.parse.ParsePushBroadcastReceiver;

import java.util.Random;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class AzaParse extends ParsePushBroadcastReceiver {

	/**
	 * Static, so the count carries across receiver instances; each shown notification raises it by
	 * one and a dismissal resets it to zero.
	 */
	public static int numMessages = 0;
	Vector<String> listname = new Vector<String>();

	/**
	 * A paused activity is relaunched with extras that describe the target. Otherwise the shared
	 * static state is set directly and the screen is switched, skipped when that same screen and
	 * id are already showing.
	 */
	@Override
	public void onPushOpen(Context context, Intent intent) {
		String ObjId = "";
		int type = -1;
		String Name = "";
		String ChatId = "";
		String ChatName = "";
		// stays true when the push carries none of the known fields
		boolean oldone = true;
		try {
			// A JSONException stops reading at that field but keeps what was read before it: if
			// "Type" is present but not an int, type stays -1 while oldone may already be false.
			JSONObject json = new JSONObject(intent.getExtras().getString(KEY_PUSH_DATA));
			if (json.has("ObjId")) {
				ObjId = json.getString("ObjId");
				oldone = false;
			}
			if (json.has("Name")) {
				Name = json.getString("Name");
				oldone = false;
			}
			if (json.has("ChatId")) {
				ChatId = json.getString("ChatId");
				oldone = false;
			}
			if (json.has("ChatName")) {
				ChatName = json.getString("ChatName");
				oldone = false;
			}
			if (json.has("Type")) {
				type = json.getInt("Type");
				oldone = false;
			}
		} catch (JSONException e) {
		}
		if (oldone) {
			if (Brivarex_2.PAUSEDACTIVITY) {
				Intent i = new Intent(context, Brivarex_2.class);
				// The context comes from a broadcast, not an Activity, so the activity is started
				// with FLAG_ACTIVITY_NEW_TASK.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			}
		} else {
			if (Brivarex_2.PAUSEDACTIVITY) {
				Intent i = new Intent(context, Brivarex_2.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// A type that matches no branch, such as the default -1, still starts the activity
				// but without any extras.
				if (type == TYPE_MSG) {
					i.putExtra("Name", Name);
					i.putExtra("Type", type);
					i.putExtra("ObjId", ObjId);
				} else if (type == TYPE_CHAT) {
					i.putExtra("ChatId", ChatId);
					i.putExtra("ChatName", ChatName);
					i.putExtra("Type", type);
				} else if (type == TYPE_PANDORA) {
					i.putExtra("Type", type);
				} else if (type == TYPE_SHOUT || type == TYPE_UPLOAD || type == TYPE_PANBLOG) {
					i.putExtra("Type", type);
					i.putExtra("ObjId", ObjId);
				} else if (type == TYPE_BLOG) {
					i.putExtra("Type", type);
					i.putExtra("ObjId", ObjId);
					i.putExtra("Name", Name);
				}
				context.startActivity(i);
			} else {
				if (type == TYPE_MSG) {
					// Example: with status 17 and FriendsID equal to ObjId, the method returns
					// here, which also skips the cancelAll at the end, so the notifications stay.
					if (Brivarex_2.status == 17 && Brivarex_2.FriendsID.equals(ObjId)) {
						return;
					}
					Brivarex_2.FriendsID = ObjId;
					Brivarex_2.Friend_name = Name;
					Brivarex_2.call_class(17);
				} else if (type == TYPE_CHAT) {
					if (Brivarex_2.status == 16 && Brivarex_2.ChatId.equals(ChatId)) {
						return;
					}
					Brivarex_2.ChatId = ChatId;
					Brivarex_2.ChatName = ChatName;
					Brivarex_2.call_class(16);
				} else if (type == TYPE_PANDORA) {
					// Only status is checked here because this type carries no id to compare.
					if (Brivarex_2.status == 10) {
						return;
					}
					Brivarex_2.New_Back.clear();
					Brivarex_2.call_class(10);
				} else if (type == TYPE_SHOUT || type == TYPE_UPLOAD || type == TYPE_PANBLOG) {
					// This branch has no check against the current screen; it always queues a
					// profile-opening task, and isPandora is set only for TYPE_PANBLOG.
					Brivarex_2.FriendsID = ObjId;
					AsyncXML.OpenProfileFriends aza = new AsyncXML.OpenProfileFriends();
					if (type == TYPE_PANBLOG) {
						aza.isPandora = true;
					}
					Brivarex_2.ThreadAzaPool.add(true, aza, new String[] {});
				} else if (type == TYPE_BLOG) {
					Brivarex_2.Friend_blog_id = ObjId;
					Brivarex_2.Friend_name = Name;
					Brivarex_2.call_class(14);
				}
			}
		}
		// Clears every notification the app has posted, not only this one.
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancelAll();
	}

	@Override
	protected Notification getNotification(Context context, Intent intent) {
		// Returning null here displays nothing and leaves numMessages unchanged.
		if (!Brivarex_2.getNotificationsOn()) {
			return null;
		}
		Notification notification;
		Bundle extras = intent.getExtras();
		// Random request codes keep each PendingIntent distinct. PendingIntents are matched
		// without comparing extras, so a shared code with FLAG_UPDATE_CURRENT would overwrite the
		// extras of earlier notifications.
		Random random = new Random();
		int contentIntentRequestCode = random.nextInt();
		int deleteIntentRequestCode = random.nextInt();
		String packageName = context.getPackageName();
		Intent contentIntent = new Intent(ACTION_PUSH_OPEN);
		contentIntent.putExtras(extras);
		contentIntent.setPackage(packageName);
		Intent deleteIntent = new Intent(ACTION_PUSH_DELETE);
		deleteIntent.putExtras(extras);
		deleteIntent.setPackage(packageName);
		PendingIntent pContentIntent = PendingIntent.getBroadcast(context, contentIntentRequestCode, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		PendingIntent pDeleteIntent = PendingIntent.getBroadcast(context, deleteIntentRequestCode, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		String msg = "";
		String ObjId = "";
		String ChatId = "";
		boolean FromBrivarex = false;
		try {
			JSONObject json = new JSONObject(intent.getExtras().getString(KEY_PUSH_DATA));
			if (json.has("alert")) {
				msg = json.getString("alert");
			}
			if (json.has("ObjId")) {
				ObjId = json.getString("ObjId");
			}
			if (json.has("ChatId")) {
				ChatId = json.getString("ChatId");
			}
			if (json.has("FromBrivarex")) {
				FromBrivarex = json.getBoolean("FromBrivarex");
			}
		} catch (JSONException e) {
		}
		// Returning null shows no notification, so a push not marked FromBrivarex, or one whose
		// JSON fails to parse, stays silent.
		if (!FromBrivarex) {
			return null;
		}
		// When that one-to-one conversation is already open, its messages are cleared and
		// refetched with forceRefresh, and Update_One2One is posted after 100 ms. The notification
		// is still built afterwards. The empty check stops an empty FriendsID from matching a push
		// with no ObjId.
		if (Brivarex_2.status == 17 && Brivarex_2.FriendsID.equals(ObjId) && !ObjId.equals("")) {
			Brivarex_2.General_msg.clear();
			AsyncXML.ChatOneToOne chatonetoone = new AsyncXML.ChatOneToOne();
			chatonetoone.forceRefresh = true;
			Brivarex_2.ThreadAzaPool.add(chatonetoone, new String[] { Brivarex_2.FriendsID });
			Brivarex_2.handler.postDelayed(Brivarex_2.Update_One2One, 100);
		}
		// Refreshes the chat room and restarts its timer when that room is already open; an empty
		// ChatId never matches.
		if (Brivarex_2.status == 16 && Brivarex_2.ChatId.equals(ChatId) && !ChatId.equals("")) {
			AsyncXML.UpdateChatRoom aza = new AsyncXML.UpdateChatRoom();
			Brivarex_2.ThreadAzaPool.add(aza, new String[] {});
			Brivarex_2.timer_chat();
		}

		// Lights, vibration and sound are OR-ed into a single flag set.
		int defaults = Notification.DEFAULT_LIGHTS;
		defaults |= Notification.DEFAULT_VIBRATE;
		defaults |= Notification.DEFAULT_SOUND;

		Bitmap notificationLargeIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
		// The pre-increment means the first notification after a reset shows 1.
		notification = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.icon).setLargeIcon(notificationLargeIconBitmap)
				.setContentIntent(pContentIntent).setDeleteIntent(pDeleteIntent).setContentTitle(context.getResources().getString(R.string.app_name)).setContentText(msg).setDefaults(defaults).setNumber(++numMessages).build();
		return notification;
	}

	@Override
	protected void onPushDismiss(Context context, Intent intent) {
		// Resets the badge count so the next notification shows 1 again.
		numMessages = 0;
		listname.clear();
	}

	@Override
	public void onPushReceive(Context context, Intent intent) {
		// Only delegates to the base class, which calls getNotification to build and show the
		// notification.
		super.onPushReceive(context, intent);
	}

}
