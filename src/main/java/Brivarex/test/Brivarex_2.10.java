package Brivarex.test;
import android.content.Context;
import android.location.LocationListener;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.ads.AdListener;
import java.util.Vector;

/**
 * Activity whose screen builders below reach views, resources and system services through the
 * static main rather than this, so they act on whichever instance main holds.
 */
public class Brivarex_2 extends FragmentActivity implements AdListener, LocationListener
{
  /**
   * Shared handle to the activity. Every listener below reads views through it, so it must be set
   * before any of these methods run.
   */
  static Brivarex_2 main;

  /**
   * Callback used for MyDialog buttons. The delete confirmations below pass one as the positive
   * action.
   */
  abstract static class OnMyButtonClick
  {
    public OnMyButtonClick()
    {
    }

    public abstract void onClick();
  }

  /**
   * Fills the dialog's country list from World_Desc and narrows it as the user types in the search
   * field.
   */
  public void CreateCountryList(final MyDialog d,final MyTextView result)
  {

    ListView l=(ListView)d.mainview.findViewById(R.id.CountryList);
    final MyEditText SearchFilter=(MyEditText)d.mainview.findViewById(R.id.SearchFilter);
    final ArrayAdapter<String> adapter=new ArrayAdapter<String>(main,android.R.layout.simple_list_item_1,World_Desc);
    l.setAdapter(adapter);
    l.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {

      @Override
      public void onItemClick(AdapterView<?> arg0, View arg1,
                              int arg2, long arg3)
      {
        InputMethodManager im=(InputMethodManager)main.getSystemService(
          Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(SearchFilter.getWindowToken(),0);
        // Once the list is filtered, the clicked position no longer matches World_Desc, so the
        // index is found again from the row's text. If a name appears twice, indexOf returns the
        // first match.
        country_num=World_Desc.indexOf(((TextView)arg1).getText().toString());
        result.setText(World_Desc.elementAt(country_num));
        // The keyboard is hidden before the dialog closes, while the search field's window token
        // still belongs to a visible window.
        d.cancel();
      }
    });
    TextWatcher filterTextWatcher=new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s)
      {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
                                    int after)
      {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before,
                                int count)
      {
        // The list is filtered again on every keystroke. An empty query shows the whole list.
        adapter.getFilter().filter(s);
      }
    };
    SearchFilter.addTextChangedListener(filterTextWatcher);

  }

  /**
   * Number picker. Plus stops at max, Minus wraps past min to max, and Ok copies the typed value
   * into result.
   */
  public void CreatePickerAtt(final MyDialog d,final int min,final int max,final MyTextView result)
  {
    MyButton Plus=(MyButton)d.mainview.findViewById(R.id.Plus);
    MyButton Minus=(MyButton)d.mainview.findViewById(R.id.Minus);
    final MyEditText NumEdit=(MyEditText)d.mainview.findViewById(R.id.NumEdit);
    Plus.setOnClickListener(new View.OnClickListener()
    {

      @Override
      public void onClick(View arg0)
      {
        String num=NumEdit.getText().toString();
        int n=0;
        try
        {
          // Empty or non-numeric text counts as 0, so the first press shows 1. Only the upper
          // bound is enforced here.
          n=Integer.parseInt(num);
        }catch(Throwable e)
        {

        }
        n++;
        if (n>max) n=max;
        NumEdit.setText(""+n);
      }
    });
    Minus.setOnClickListener(new View.OnClickListener()
    {

      @Override
      public void onClick(View arg0)
      {
        String num=NumEdit.getText().toString();
        boolean failed=false;
        int n=0;
        try
        {
          n=Integer.parseInt(num);
        }catch(Throwable e)
        {
          // Unlike Plus, an unparsable value clears the field instead of producing a number.
          failed=true;
        }
        n--;
        // Below the minimum wraps around to the maximum
        if (n<min) n=max;
        if (failed)
        {
          NumEdit.setText("");
        }else
        {
          NumEdit.setText(""+n);
        }
      }
    });
    MyButton Ok=(MyButton)d.mainview.findViewById(R.id.Ok);
    Ok.setOnClickListener(new View.OnClickListener()
    {

      @Override
      public void onClick(View arg0)
      {
        String num=NumEdit.getText().toString();
        boolean failed=false;
        int n=0;
        try
        {
          n=Integer.parseInt(num);
        }catch(Throwable e)
        {
          failed=true;
        }
        // Empty or non-numeric text puts an empty string into result. A number is copied as typed,
        // without checking it against min or max.
        if (failed)
        {
          result.setText("");
        }else
        {
          result.setText(""+n);

        }
        InputMethodManager im=(InputMethodManager)main.getSystemService(
          Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(NumEdit.getWindowToken(),0);
        d.cancel();
      }
    });

  }


  public static String Friend_name="";
  static Vector<String> World_Desc=new Vector<String>();
  static boolean StopAzaThread=false;
  public static Vector<String> General_msg= new Vector<String>();
 static Vector<String> General_read=new Vector<String>();
  static String My_name="";
  static String My_blog_id="";
  static String Selected_blog_id="";
  public static int status=0;
  public static Handler handler=null;
  static String ImagePath="";
  static String SendText="";
  static int post_amount=-1;
  static String This_Url_video="";
  static String This_Url="";
  static int country_num=0;
  public static String ChatId="";
  static int inboxstatus;
  static boolean DeletePressed;
  static Vector<String> DeleteList;
  int aza=0;



  /**
   * inboxstatus 0, 1 and 2 stand for InBox, OutBox and PandoraBox, as set by the click handlers
   * below. The tab drawn with message_bg_button_empty is the current one.
   */
  public void Call_Mail()
  {
    if (inboxstatus==0)
    {
      RelativeLayout Relative3=(RelativeLayout)main.findViewById(R.id.Relative3);
      Relative3.setBackgroundResource(R.drawable.message_bg_button);
      RelativeLayout Relative1=(RelativeLayout)main.findViewById(R.id.Relative1);
      Relative1.setBackgroundResource(R.drawable.message_bg_button);
      RelativeLayout Relative2=(RelativeLayout)main.findViewById(R.id.Relative2);
      Relative2.setBackgroundResource(R.drawable.message_bg_button_empty);
    }else if (inboxstatus==1)
    {
      RelativeLayout Relative3=(RelativeLayout)main.findViewById(R.id.Relative3);
      Relative3.setBackgroundResource(R.drawable.message_bg_button);
      RelativeLayout Relative2=(RelativeLayout)main.findViewById(R.id.Relative2);
      Relative2.setBackgroundResource(R.drawable.message_bg_button);
      RelativeLayout Relative1=(RelativeLayout)main.findViewById(R.id.Relative1);
      Relative1.setBackgroundResource(R.drawable.message_bg_button_empty);
    }else if (inboxstatus==2)
    {
      RelativeLayout Relative3=(RelativeLayout)main.findViewById(R.id.Relative3);
      Relative3.setBackgroundResource(R.drawable.message_bg_button_empty);
      RelativeLayout Relative2=(RelativeLayout)main.findViewById(R.id.Relative2);
      Relative2.setBackgroundResource(R.drawable.message_bg_button);
      RelativeLayout Relative1=(RelativeLayout)main.findViewById(R.id.Relative1);
      Relative1.setBackgroundResource(R.drawable.message_bg_button);
    }
    ImageView Delete=(ImageView)main.findViewById(R.id.DeleteButton);
    // Swaps in the pressed image while the finger is down. Returning false leaves the event
    // unconsumed, so the click listener still fires.
    Delete.setOnTouchListener(new View.OnTouchListener()
    {

      @Override
      public boolean onTouch(View arg0, MotionEvent arg1)
      {
        switch(arg1.getAction())
        {
        case MotionEvent.ACTION_DOWN:
          {
            arg0.setVisibility(View.INVISIBLE);
            main.findViewById(R.id.DeleteButtonPress).setVisibility(View.VISIBLE);

          }break;
        case MotionEvent.ACTION_UP:
          {
            arg0.setVisibility(View.VISIBLE);
            main.findViewById(R.id.DeleteButtonPress).setVisibility(View.INVISIBLE);
          }break;
        }
        return(false);
      }
    });
    // Two-step delete. The first press enters selection mode with an empty DeleteList. The second
    // press leaves that mode and, if rows were chosen, asks for confirmation before deleting.
    Delete.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        ListView Generic_list=(ListView)main.findViewById(R.id.MailList);
        if (!DeletePressed)
        {
          DeleteList.clear();
          // The expression flips DeletePressed. The adapter is then redrawn so its rows reflect
          // the new mode.
          DeletePressed=!DeletePressed?true:false;
          Mail_adapter m=(Mail_adapter)Generic_list.getAdapter();
          if (m!=null)
          {
            m.notifyDataSetChanged();
          }
        }else
        {
          DeletePressed=!DeletePressed?true:false;
          // Nothing was selected, so the list is only redrawn to leave selection mode, and nothing
          // is sent.
          if (DeleteList.isEmpty())
          {
            Mail_adapter m=(Mail_adapter)Generic_list.getAdapter();
            if (m!=null)
            {
              m.notifyDataSetChanged();
            }
          }else
          {
            MyDialog d=new MyDialog();
            d.setTitle(main.getResources().getString(R.string.Alert));
            String message=main.getResources().getString(R.string.DeleteQuestion);
            d.setMessage(message);
            d.setPositiveOnMyButtonClick(new OnMyButtonClick()
            {

              @Override
              public void onClick()
              {
                AsyncXML.DeleteMsg aza=new AsyncXML.DeleteMsg();
                // DeleteMsg receives DeleteList itself as its only argument.
                ThreadAzaPool.addUnBlockable(aza, new Vector[]{DeleteList});
              }

            }, main.getResources().getString(R.string.Ok));
            d.setNegativeOnMyButtonClick(null, main.getResources().getString(R.string.Cancel));
            d.show();
          }



        }
      }
    });
    ImageView Received_msg=(ImageView)main.findViewById(R.id.InBox);
    Received_msg.setOnClickListener(new View.OnClickListener()
    {

      @Override
      public void onClick(View v)
      {
        // Switching tabs always leaves delete mode and drops any selection before the new folder
        // loads.
        vibrate(50);
        ImageView Delete=(ImageView)main.findViewById(R.id.DeleteButton);
        Delete.setVisibility(View.VISIBLE);
        DeletePressed=false;
        DeleteList.clear();
        ListView Generic_list=(ListView)main.findViewById(R.id.MailList);
        if (Generic_list!=null)
        {
          inboxstatus=0;
          General_msg.clear();
          RelativeLayout Relative3=(RelativeLayout)main.findViewById(R.id.Relative3);
          Relative3.setBackgroundResource(R.drawable.message_bg_button);
          RelativeLayout Relative1=(RelativeLayout)main.findViewById(R.id.Relative1);
          Relative1.setBackgroundResource(R.drawable.message_bg_button);
          RelativeLayout Relative2=(RelativeLayout)main.findViewById(R.id.Relative2);
          Relative2.setBackgroundResource(R.drawable.message_bg_button_empty);

          // The list and message cache are emptied, StopAzaThread is cleared and post_amount is
          // reset to -1 before the fetch is queued. RefreshingMail then runs 100 ms later to pick
          // up the results.
          Generic_list.setAdapter(null);
          Brivarex_2.StopAzaThread=false;
          post_amount=-1;
          AsyncXML.MyMail aza=new AsyncXML.MyMail();
          ThreadAzaPool.add(true, aza, new String[]{});
          ProgressBar rl=(ProgressBar)main.findViewById(R.id.ProgressInsideList);
          if (rl!=null)
          {
            rl.setVisibility(View.VISIBLE);
          }
          handler.postDelayed(RefreshingMail, 100);
        }
      }
    });
    ImageView Sent_msg=(ImageView)main.findViewById(R.id.OutBox);
    Sent_msg.setOnClickListener(new View.OnClickListener()
    {

      @Override
      public void onClick(View v)
      {
      vibrate(50);
        ImageView Delete=(ImageView)main.findViewById(R.id.DeleteButton);
        // The delete button is hidden for sent messages and shown for the other two folders.
        Delete.setVisibility(View.INVISIBLE);
        DeletePressed=false;
        DeleteList.clear();
        ListView Generic_list=(ListView)main.findViewById(R.id.MailList);
        if (Generic_list!=null)
        {
          inboxstatus=1;
          General_msg.clear();
          RelativeLayout Relative3=(RelativeLayout)main.findViewById(R.id.Relative3);
          Relative3.setBackgroundResource(R.drawable.message_bg_button);
          RelativeLayout Relative2=(RelativeLayout)main.findViewById(R.id.Relative2);
          Relative2.setBackgroundResource(R.drawable.message_bg_button);
          RelativeLayout Relative1=(RelativeLayout)main.findViewById(R.id.Relative1);
          Relative1.setBackgroundResource(R.drawable.message_bg_button_empty);

          Generic_list.setAdapter(null);
          Brivarex_2.StopAzaThread=false;
          post_amount=-1;
          General_read.clear();
          AsyncXML.MyMailOut aza=new AsyncXML.MyMailOut();
          // The sent folder is fetched with forceRefresh set, and General_read is emptied for this
          // folder and PandoraBox but not for InBox.
          aza.forceRefresh=true;
          ThreadAzaPool.add(true, aza, new String[]{});
          ProgressBar rl=(ProgressBar)main.findViewById(R.id.ProgressInsideList);
          if (rl!=null)
          {
            rl.setVisibility(View.VISIBLE);
          }
          handler.postDelayed(RefreshingMail, 100);
        }
      }
    });
    ImageView Pandora_msg=(ImageView)main.findViewById(R.id.PandoraBox);
    Pandora_msg.setOnClickListener(new View.OnClickListener()
    {

      @Override
      public void onClick(View v)
      {
        vibrate(50);
        ImageView Delete=(ImageView)main.findViewById(R.id.DeleteButton);
        Delete.setVisibility(View.VISIBLE);
        DeletePressed=false;
        DeleteList.clear();
        ListView Generic_list=(ListView)main.findViewById(R.id.MailList);
        if (Generic_list!=null)
        {
          inboxstatus=2;
          General_msg.clear();
          RelativeLayout Relative3=(RelativeLayout)main.findViewById(R.id.Relative3);
          Relative3.setBackgroundResource(R.drawable.message_bg_button_empty);
          RelativeLayout Relative2=(RelativeLayout)main.findViewById(R.id.Relative2);
          Relative2.setBackgroundResource(R.drawable.message_bg_button);
          RelativeLayout Relative1=(RelativeLayout)main.findViewById(R.id.Relative1);
          Relative1.setBackgroundResource(R.drawable.message_bg_button);

          Generic_list.setAdapter(null);
          Brivarex_2.StopAzaThread=false;
          General_read.clear();
          post_amount=-1;
          AsyncXML.MyMailPandora aza=new AsyncXML.MyMailPandora();
          ThreadAzaPool.add(true, aza, new String[]{});
          ProgressBar rl=(ProgressBar)main.findViewById(R.id.ProgressInsideList);
          if (rl!=null)
          {
            rl.setVisibility(View.VISIBLE);
          }
          handler.postDelayed(RefreshingMail, 100);
        }
      }
    });
    // When the screen opens, only the list is cleared and a refresh is scheduled. No fetch is
    // queued here.
    ListView Generic_list=(ListView)main.findViewById(R.id.MailList);
    if (Generic_list!=null)
    {
      Generic_list.setAdapter(null);
      handler.postDelayed(RefreshingMail, 100);
    }
  }

  public void Call_HisFriends()
  {
    handler.postDelayed(UpdateHisFriends, 100);
  }

  public void Call_Friends()
  {
    MyTextView SearchTitle=(MyTextView)main.findViewById(R.id.SearchTitle);
    // 36: Pandora friends screen, 13: friends screen
    if (status==36)
    {
      SearchTitle.setText(Friend_name+":\n"+main.getResources().getString(R.string.PandoraFrieds));
    }else if (status==13)
    {
      SearchTitle.setText(Friend_name+":\n"+main.getResources().getString(R.string.Friends));
    }
    handler.postDelayed(UpdateHisFriends, 100);
  }

  /**
   * Sets up a diary page: the title, the profile preview, a delete mode for comments, and sending
   * a comment.
   */
  public void Call_Comment_Blog()
  {
    MyTextView title=(MyTextView)main.findViewById(R.id.SearchTitle);
    String text=main.getResources().getString(R.string.DiaryOf);
    if (Selected_blog_id.equals(My_blog_id))
    {
      // DiaryOf carries a **Name** placeholder. The own name is used when the selected blog is the
      // user's own blog.
      text=text.replace("**Name**",My_name);
    }else
    {
      text=text.replace("**Name**",Friend_name);
    }
    title.setText(text);
    MyTextView date=(MyTextView)main.findViewById(R.id.Date);
    date.setVisibility(View.INVISIBLE);
    ImageView FakeDimension=(ImageView)main.findViewById(R.id.FakeDimension);
    ImageView ProfileImage=(ImageView)main.findViewById(R.id.ProfileImage);
    // The tag is set even when the URL is empty. A preview download is queued only for a non-empty
    // URL.
    ProfileImage.setTag(This_Url);
    if (!This_Url.equals(""))
    {
      MyOnClickListener onclick=new MyOnClickListener();
      onclick.url=This_Url;
      if (!This_Url_video.equals(""))
      {
        onclick.videourl=This_Url_video;
      }
      ProfileImage.setOnClickListener(onclick);
      AsyncXML.DlPreview aza=new AsyncXML.DlPreview();
      ThreadAzaPool.add(aza, new View[]{ProfileImage,FakeDimension});
    }
    final MyTextView Comment=(MyTextView)main.findViewById(R.id.Comment);
    Comment.setText(SendText);

    ImageView Delete=(ImageView)main.findViewById(R.id.DeleteButton);
    // Comments can be deleted only on the user's own blog. Otherwise the button is hidden, though
    // its listeners are still attached.
    if (!Selected_blog_id.equals(My_blog_id))
    {
      Delete.setVisibility(View.INVISIBLE);
    }
    Delete.setOnTouchListener(new View.OnTouchListener()
    {

      @Override
      public boolean onTouch(View arg0, MotionEvent arg1)
      {
        switch(arg1.getAction())
        {
        case MotionEvent.ACTION_DOWN:
          {
            arg0.setVisibility(View.INVISIBLE);
            main.findViewById(R.id.DeleteButtonPress).setVisibility(View.VISIBLE);

          }break;
        case MotionEvent.ACTION_UP:
          {
            arg0.setVisibility(View.VISIBLE);
            main.findViewById(R.id.DeleteButtonPress).setVisibility(View.INVISIBLE);
          }break;
        }
        return(false);
      }
    });
    Delete.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        ListView Generic_list=(ListView)main.findViewById(R.id.DiaryCommentList);
        if (!DeletePressed)
        {
          DeleteList.clear();
          DeletePressed=!DeletePressed?true:false;
          BlogComment_adapter m=(BlogComment_adapter)Generic_list.getAdapter();
          if (m!=null)
          {
            m.notifyDataSetChanged();
          }
        }else
        {
          DeletePressed=!DeletePressed?true:false;
          if (DeleteList.isEmpty())
          {
            BlogComment_adapter m=(BlogComment_adapter)Generic_list.getAdapter();
            if (m!=null)
            {
              m.notifyDataSetChanged();
            }
          }else
          {
            MyDialog d=new MyDialog();
            d.setTitle(main.getResources().getString(R.string.Alert));
            String message=main.getResources().getString(R.string.DeleteQuestion);
            d.setMessage(message);
            d.setPositiveOnMyButtonClick(new OnMyButtonClick()
            {

              @Override
              public void onClick()
              {
                Vector<String> vec=new Vector<String>();
                // The first vector carries the owner's blog id, and the second carries the comment
                // ids chosen in DeleteList.
                vec.add(My_blog_id);
                AsyncXML.DeleteCommentBlog aza=new AsyncXML.DeleteCommentBlog();
                ThreadAzaPool.addUnBlockable(aza, new Vector[]{vec, DeleteList});
              }

            }, main.getResources().getString(R.string.Ok));
            d.setNegativeOnMyButtonClick(null, main.getResources().getString(R.string.Cancel));
            d.show();
          }



        }
      }
    });

    MyButton send=(MyButton)main.findViewById(R.id.Send);
    send.setOnClickListener(new View.OnClickListener()
    {

      @Override
      public void onClick(View v)
      {
      vibrate(50);
        MyEditText EditSendText=(MyEditText)main.findViewById(R.id.EditSendText);
        // Sending is allowed with text, an attached image path, or both. Empty text with no image
        // does nothing.
        if (!EditSendText.getText().toString().equals("") || !(ImagePath.equals("")))
        {
          StopAzaThread=false;
          // The text is saved in SendText before the field is cleared, because the queued task and
          // the Comment view use that copy.
          SendText=EditSendText.getText().toString();
          EditSendText.setText("");
          InputMethodManager im=(InputMethodManager)main.getSystemService(
          Context.INPUT_METHOD_SERVICE);
          im.hideSoftInputFromWindow(EditSendText.getWindowToken(),0);
          AsyncXML.SendBlogComment aza=new AsyncXML.SendBlogComment();
          ThreadAzaPool.addUnBlockable(aza, new String[]{ Selected_blog_id, ChatId, SendText });
        }
      }
    });
    handler.postDelayed(UpdateCommentBlog,100);
  }

}
