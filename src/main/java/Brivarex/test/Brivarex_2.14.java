package Brivarex.test;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.LocationListener;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import java.util.Vector;

public class Brivarex_2 extends FragmentActivity implements AdListener,LocationListener{
	    
	public static class INT{
		int num=-1;
		String Friend_id;
		String Friend_blog_id;
		String ChatUs[];
		String Friendname;
		public INT(int n,String f_id,String f_blog_id,String []cu,String Friendname){
			num=n;
			Friend_id=f_id;
			Friend_blog_id=f_blog_id;
			ChatUs=cu;
			this.Friendname=Friendname;
		}
	}
    static Bitmap ImageOrVideo;
    static Brivarex_2 main;        
    static boolean IsVideo = false;
    public static long ShoutTime = 0L;
    static boolean LocalizeMe = true;
    static boolean Called_by_back=false;
    static Vector<String> Original_image = new Vector<String>();
    static Vector<String> Url_Video = new Vector<String>();
    static boolean StopAzaThread = false;
    static Vector<String> General_names = new Vector<String>();
    static Vector<String> General_relationship = new Vector<String>();
    static Vector<String> General_ages = new Vector<String>();
    static Vector<String> General_locations = new Vector<String>();
    static Vector<String> General_id = new Vector<String>();
    public static Vector<String> General_msg = new Vector<String>();
    static Vector<String> General_times = new Vector<String>();
    static Vector<String> General_read = new Vector<String>();
    static Vector<String> General_aliadid = new Vector<String>();
    static Vector<String> General_commentum = new Vector<String>();
    static String My_id = "";
    static String My_blog_id = "";
    static int My_day = 1;
    static int My_month = 1;
    static int My_year = 1997;
    static String Selected_blog_id = "";
    public static int status = 0;
    static String Localization = "";
    static MyDialog MyProgressDialog = null;
    static String ImagePath = "";
    static int post_amount = -1;
    static int ChatStatus = 0;
    static String[] ChatUser = new String[10];
    public static String ChatId = "";
    static boolean Started = false;
  
    public static Vector<INT> New_Back;

    static int Userpage;
    static boolean DeletePressed;
    static Vector<String> DeleteList;

    public static void call_class_without_asynch(int Class){
    	if (MyProgressDialog!=null)MyProgressDialog.cancel();
    	MyProgressDialog=null;
        if (Class==-1) return;
        switch(Class){
        case 0:{createLogo();break;}
        case 1:{createRegister();break;}
        case 2:{createRegister2();break;}
        case 3:{createRegister3();break;}
        case 4:{createChat();break;}
        case 5:{createSearch();break;}
        case 6:{createProfile();break;}
        case 7:{createSystem();break;}
        case 8:{createBlog();break;}
        case 9:{createGallery();break;}
        case 10:{createMail();break;}
        case 11:{createFriends();break;}
        case 12:{createFriendHome();break;}
        case 13:{createHisFriends();break;}
        case 14:{createHisBlog();break;}
        case 15:{createCommnetBlog();break;}
        case 16:{createChatList();break;}
        case 17:{createOne_to_one();break;}
        case 18:{createPreLogin();break;}
        case 19:{createNo_connection();break;}
        case 22:{createAddChat();break;}
        case 23:{createGames();break;}
        case 25:{
        	if (AsyncXML.cache.size()==0)
    			Toast.makeText(main, R.string.DlError, Toast.LENGTH_LONG).show();
    		else{
    			FoundIt=false;
    			createFindPartPhoto();
    		}
    		break;
        }
        case 28:{createEditChat();break;}
        case 29:{createPandoraGallery();break;}
        case 30:{createPandoraFriends();break;}
        case 31:{createHisPandoraGallery();break;}
        case 33:{createSetings();break;}
        case 34:{createHelp();break;}
        case 35:{createPassword();break;}
        case 36:{createHisPandoraFriends();break;}
        }
    }    
    
    private static void createLogo(){
        status = 0;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903091");
        main.setContentView(R.layout.nomadaxmain);
    }   
    private static void createRegister(){
        status = 1;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903097");
        main.setContentView(R.layout.register);
    }
    private static void createRegister2(){
        status = 2;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903098");
        main.setContentView(R.layout.register_2);
    }
    private static void createRegister3(){
        status = 3;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903099");
        main.setContentView(R.layout.register_3);
    }
    private static void createChat() {
        status = 4;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903043");
        main.setContentView(R.layout.chatrooms);
    }

    private static void createSearch() {
        status = 5;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903100");
        main.setContentView(R.layout.search);
    }
    private static void createProfile() {
        status = 6;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903090");
        main.setContentView(R.layout.my_profile);
    }
    private static void createSystem() {
        status = 7;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903093");
        main.setContentView(R.layout.options);
    }
    
    private static void createBlog() {
        status = 8;
        Selected_blog_id = My_blog_id;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903072");
        main.setContentView(R.layout.diary);
    }

    private static void createGallery() {
        status = 9;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903089");
        main.setContentView(R.layout.my_gallery);
    }
    private static void createPandoraGallery() {
        status = 29;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903094");
        main.setContentView(R.layout.pandora_gallery);
    }
    private static void createHisPandoraGallery() {
        status = 31;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903103");
        main.setContentView(R.layout.theyr_profile);
    }
    
    private static void createMail() {
        status = 10;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903085");
        main.setContentView(R.layout.mail);
    }

    private static void createFriends() {
        status = 11;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903074");
        main.setContentView(R.layout.friends);
    }
    private static void createPandoraFriends() {
        status = 30;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903095");
        main.setContentView(R.layout.pandorafriends);
    }
    private static void createFriendHome() {
        status = 12;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903103");
        main.setContentView(R.layout.theyr_profile);
    }
    private static void createHisFriends() {
        status = 13;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903077");
        main.setContentView(R.layout.hisfriends);
    }
    
    private static void createHisBlog(){
        status = 14;
        Selected_blog_id = Friend_blog_id;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903072");
        main.setContentView(R.layout.diary);
    }
    private static void createCommnetBlog() {
        status = 15;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903061");
        main.setContentView(R.layout.comment_list);
    }
    private static void createChatList() {
        status = 16;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903041");
        main.setContentView(R.layout.chat);
    }
    private static void createOne_to_one() {
        status = 17;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903092");
        main.setContentView(R.layout.one2one);
    }
    private static void createPreLogin() {
        status = 18;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903096");
        main.setContentView(R.layout.pre_login);
    } 
    public static void createEditChat() {
        status = 28;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903065");
        main.setContentView(R.layout.create_chat);
    }
    public static void createAddChat() {
        status = 22;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903065");
        main.setContentView(R.layout.create_chat);
    }
    private static void createPassword(){
        status = 35;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903040");
        main.setContentView(R.layout.change_password);
    }
    private static void createHelp(){
        status = 34;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903076");
        main.setContentView(R.layout.help);
    }
    private static void createSetings(){
        status = 33;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903101");
        main.setContentView(R.layout.settings);
    }
    private static void createGames(){
        status = 23;	
        if (AsyncXML.Debug)System.out.println("Call layout 2130903075"); 		
        main.setContentView(R.layout.game);
    }
    private static void createFindPartPhoto(){
        status = 25;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903073"); 		
        main.setContentView(R.layout.findpartphoto);  
    }
    private static void createHisPandoraFriends() {
        status = 36;
        if (AsyncXML.Debug)System.out.println("Call layout 2130903078");
        main.setContentView(R.layout.hispandorafriends);
    }
    
    public static boolean hasStorage(boolean requireWriteAccess) {
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }

        if (!requireWriteAccess && Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }            

        return false;
    }
    static int time;
    static boolean FoundIt, timeSwitcher;
    static int life;
    static int photonum;
    static int inboxstatus;
    
    
    private INT Last_back(){
    	INT n=null;
    	try{
    		n=New_Back.lastElement();
    	}catch(Throwable t){
    		return n;
    	}
    	New_Back.removeElementAt(New_Back.size()-1);
    	return n;
    }
    
    int aza=0;
    
    public static void call_class(int nclass){
    	if (Started)
			Brivarex_2.abort();
    	System.gc();
    	ChatStatus=0;
    	timeSwitcher = false;
		Userpage = 0;
		
    	General_names = new Vector<String>();
    	if (General_read == null)
    		General_read = new Vector<String>();
    	
    	StopAzaThread = false;
        General_relationship.clear();
        General_names.clear();
        General_ages.clear();
        General_locations.clear();
        General_id.clear();
        General_msg.clear();
        General_times.clear();
        General_read.clear();
        General_aliadid.clear();                                    
        General_commentum.clear();
        Original_image.clear();
    	Url_Video.clear();
        ImagePath = "";
        ImageOrVideo = null;
    	
    	if (MyProgressDialog!=null)MyProgressDialog.cancel();
    	MyProgressDialog=null;
         IsVideo = false;
    	DeletePressed = false;
    	DeleteList.clear();
    	
        if (nclass == -1)return;
        if (!Called_by_back){
        	INT n=new INT(status,OldFriendsID,Friend_blog_id,ChatUser,OldFriend_name);
        	New_Back.add(n);
        }
        switch (nclass) {
        case 0:
        {
            createLogo();
            break;
        }
        case 1:
        {
        	UtilsAndroid.sendFlurry("Register view");
            createRegister();
            break;
        }
        case 2:
        {
        	UtilsAndroid.sendFlurry("Register page 2 view");
            createRegister2();
            break;
        }
        case 3:
        {
        	UtilsAndroid.sendFlurry("Register page 3 view");
            createRegister3();
            break;
        }
        case 4:
        {
        	UtilsAndroid.sendFlurry("Chat view");
        	if (ChatStatus==0){
        		AsyncXML.ChatRooms chats=new AsyncXML.ChatRooms();
        		ThreadAzaPool.add(true, chats, new String[0]);        		
        	}else{
        		AsyncXML.UserChatRooms userchats=new AsyncXML.UserChatRooms();
        		ThreadAzaPool.add(true, userchats, new String[0]);        		
        	}
            createChat();
            break;
        }
        case 5:
        {
        	UtilsAndroid.sendFlurry("Home view");
        	Userpage=0;
        	AsyncXML.SearchHome home=new AsyncXML.SearchHome();
    		ThreadAzaPool.add(true, home, new String[0]);
            createSearch();
            break;
        }
        case 6:
        {        	
        	UtilsAndroid.sendFlurry("My profile view");
            createProfile();
            break;
        }
        case 7:
        {
        	UtilsAndroid.sendFlurry("System view");
            createSystem();
            break;
        }
        case 8:
        {
        	UtilsAndroid.sendFlurry("My blog view");
        	AsyncXML.MyBlog myblog=new AsyncXML.MyBlog();
    		ThreadAzaPool.add(true, myblog, new String[0]);
            createBlog();
            break;
        }
        case 9:
        {
        	UtilsAndroid.sendFlurry("Gallery view");
            Original_image.clear();
        	AsyncXML.MyGallery homemygallery=new AsyncXML.MyGallery();
    		ThreadAzaPool.add(true, homemygallery, new String[0]);
            createGallery();
            break;
        }
        case 29:
        {
        	UtilsAndroid.sendFlurry("My Pandora gallery view");
        	Original_image.clear();
        	AsyncXML.MyPandoraGallery homemypandoragallery=new AsyncXML.MyPandoraGallery();
        	ThreadAzaPool.add(true, homemypandoragallery, new String[0]);
        	createPandoraGallery();
        	break;
        }
        case 36:
        {
        	UtilsAndroid.sendFlurry("Other Pandora friends view");
        	AsyncXML.HisPandoraFriends hispandorafriends=new AsyncXML.HisPandoraFriends();
        	ThreadAzaPool.add(true, hispandorafriends, new String[0]);
        	createHisPandoraFriends();
        	break;
        }
        case 30:
        {
        	UtilsAndroid.sendFlurry("My Pandora friends view");
        	AsyncXML.PandoraFriends symyfriends=new AsyncXML.PandoraFriends();
        	ThreadAzaPool.add(true, symyfriends, new String[0]);
        	createPandoraFriends();
        	break;
        }
        case 31:
        {
        	UtilsAndroid.sendFlurry("Friends pandora gallery view");
        	Original_image.clear();
        	AsyncXML.TheyrPandoraGallery syhysharedgallery = new AsyncXML.TheyrPandoraGallery();
               ThreadAzaPool.add(true, syhysharedgallery, new String[]{FriendsID});
               createHisPandoraGallery();
               break;
        }
        case 10:
        {
        	UtilsAndroid.sendFlurry("Mail view");
        	inboxstatus=0;
        	post_amount=-1;
        	AsyncXML.MyMail mail=new AsyncXML.MyMail();
    		ThreadAzaPool.add(true, mail, new String[0]);
            createMail();
            break;
        }
        case 11:
        {
        	UtilsAndroid.sendFlurry("My friends view");
        	AsyncXML.Friends friends=new AsyncXML.Friends();
    		ThreadAzaPool.add(true, friends, new String[0]);
            createFriends();
            break;
        }
        case 12:
        {
            createFriendHome();
            break;
        }
        case 13:
        {
        	UtilsAndroid.sendFlurry("Other friends view");
        	AsyncXML.HisFriends otherfriends=new AsyncXML.HisFriends();
    		ThreadAzaPool.add(true, otherfriends, new String[0]);
            createHisFriends();
            break;
        }
        case 14:{
        	UtilsAndroid.sendFlurry("Friends blog view");
        	AsyncXML.HisBlog otherblog=new AsyncXML.HisBlog();
    		ThreadAzaPool.add(true, otherblog, new String[]{Friend_blog_id});
    		createHisBlog();
            break;
        }
        case 15:{
        	UtilsAndroid.sendFlurry("Comment view");
        	AsyncXML.CommentAndBlog comments=new AsyncXML.CommentAndBlog();
    		ThreadAzaPool.add(true, comments, new String[]{Selected_blog_id, ChatId});
            createCommnetBlog();
            break;
        }
        case 16:
        {
        	UtilsAndroid.sendFlurry("Chat list view");
        	AsyncXML.UpdateChatRoom updatechat=new AsyncXML.UpdateChatRoom();
    		ThreadAzaPool.add(true, updatechat, new String[0]);
    		createChatList();
            break;
        }
        case 17:
        {
        	UtilsAndroid.sendFlurry("1 to 1 msg view");
        	AsyncXML.ChatOneToOne onetoone=new AsyncXML.ChatOneToOne();
    		ThreadAzaPool.add(true, onetoone, new String[]{FriendsID});
            createOne_to_one();
            break;
        }
        case 18:
        {
            createPreLogin();
            break;
        }
        case 19:
        case 24:
        {
        	UtilsAndroid.sendFlurry("Disconnected view");
            createNo_connection();
            return;
        }
        case 22:
        {
        	UtilsAndroid.sendFlurry("Create chat view");
            createAddChat();
            break;
        }
        case 23:
        {
        	UtilsAndroid.sendFlurry("Game list view");
        	createGames();
        	break;
        }
        case 25:
        {
        	UtilsAndroid.sendFlurry("Game find photo view");
        	if (AsyncXML.cache.size()==0){
        		Toast.makeText(main, R.string.DlError, Toast.LENGTH_LONG).show();
        		return;
        	}
        	time=30;
        	life=3;
        	FoundIt=false;
        	photonum=0;
        	createFindPartPhoto();         		
        	break;
        }
        case 28:
        {
        	UtilsAndroid.sendFlurry("Edit chat view");
        	createEditChat();
        	break;
        }
        case 33:
        {
        	createSetings();
        	break;
        }
        case 34:
        {
        	createHelp();
        	break;
        }
        case 35:
        {
        	createPassword();
        	break;
        }
        }
        Called_by_back=false;
    }
    
    public static void saveLocalize(){
    	SharedPreferences myprefLocalize = main.getSharedPreferences(
				"Localize", MODE_PRIVATE);
		SharedPreferences.Editor prefsPrivateEditor = myprefLocalize.edit();
		prefsPrivateEditor.putBoolean("localizeMe", LocalizeMe);
		prefsPrivateEditor.putLong("ShoutTime", ShoutTime);
		prefsPrivateEditor.commit();
		updateLocalize();    	
    }
    /**
	 * Reloads the localization preferences
	 */
    static void updateLocalize(){
    	SharedPreferences MyPrefLocalize = main.getSharedPreferences(
				"Localize", MODE_PRIVATE);		
		LocalizeMe = MyPrefLocalize.getBoolean("localizeMe", true);
		ShoutTime= MyPrefLocalize.getLong("ShoutTime", 0);
    }
    
    /**
     * Saves users preferences data
     * @param userName
     * @param pass
     * @param day
     * @param month
     * @param year
     */
    public static void savePreferencesData(String userName, String pass,
			int day, int month, int year) {
		SharedPreferences myprefLocalize = main.getSharedPreferences(
				"MyPref", MODE_PRIVATE);
		SharedPreferences.Editor prefsPrivateEditor = myprefLocalize.edit();
		prefsPrivateEditor.putString("user", userName);
		prefsPrivateEditor.putString("pass", pass);
		prefsPrivateEditor.putInt("day", day);
		prefsPrivateEditor.putInt("month", month);
		prefsPrivateEditor.putInt("year", year);
		prefsPrivateEditor.putString("Localization", Localization);
		prefsPrivateEditor.commit();
		updatePreferencesData();
	}

	
	/**
	 * Update users preferences data
	 */
	static void updatePreferencesData() {
		SharedPreferences MyPref = main.getSharedPreferences("MyPref",
				MODE_PRIVATE);
		
		Shared_user = MyPref.getString("user", "");
		Shared_pass = MyPref.getString("pass", "");
		try{
			My_day = MyPref.getInt("day", 1);
			My_month = MyPref.getInt("month", 1);
			My_year = MyPref.getInt("year", 1997);
		}catch(Throwable t){
			// older versions may have stored the date as strings
			try{								
				My_day = Integer.parseInt(MyPref.getString("day", "1"));
				My_month = Integer.parseInt(MyPref.getString("month", "1"));
				My_year = Integer.parseInt(MyPref.getString("year", "1997"));
			}catch(Throwable t2){
				My_day = 1;
				My_month = 1;
				My_year = 1997;
			}
		}
		Localization = MyPref.getString("Localization", "");
	}
	
    static String Shared_user = "";
    static String Shared_pass = "";
    
    public static String FriendsID;
    static String OldFriendsID;
	public static String Friend_name = "";
	public static String Friend_blog_id = "";
		
	static String OldFriend_name;
	
	/**
	 * To go to user profile reset these parameters
	 * and start AsycTask to download images and parameters.
	 * 
	 * @param id The id of the user who must be opened his profile.
	 */
	public static void load_friend(String id) {
		OldFriendsID = FriendsID;
		OldFriend_name = Friend_name;
		FriendsID = id;
		MyDialog md = new MyDialog();
		md.setProgressDialog();
		md.show();
		if (FriendsID.equals(My_id)) {
			AsyncXML.OpenProfile openprofile = new AsyncXML.OpenProfile();
			ThreadAzaPool.add(true, openprofile, new String[0]);
		} else {
			StopAzaThread=false;			
			AsyncXML.OpenProfileFriends openprofile = new AsyncXML.OpenProfileFriends();
			ThreadAzaPool.add(true, openprofile, new String[0]);
		}
	}
	  
	@Override
	public void onDismissScreen(Ad arg0) {}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {}

	@Override
	public void onLeaveApplication(Ad arg0) {}

	@Override
	public void onPresentScreen(Ad arg0) {}

	@Override
	public void onReceiveAd(Ad arg0) {}		

}
