package Brivarex.test;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationListener;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.ads.AdListener;
import java.io.File;
import java.io.FileFilter;
import java.util.Vector;

public class Brivarex_2 extends FragmentActivity implements AdListener, LocationListener
{
  /**
   * Dialogs, adapters and click handlers inflate layouts and find views through this activity, so
   * it must be set before any of them run.
   */
  static Brivarex_2 main;

  /**
   * These vectors are indexed by the same position as the chat rows.
   */
  static Vector<String> Original_image = new Vector<String>();
  static Vector<String> Url_Video= new Vector<String>();
  static Vector<String> General_relationship= new Vector<String>();

  public static class MyDialog
  {
    static Dialog dialog;
    View mainview;
    View common;
    OnMyButtonClick positive;
    OnMyButtonClick negative;
    OnMyButtonClick neutral;

    public MyDialog()
    {
      // The Dialog is static, so each new MyDialog replaces the one shared by every instance. All
      // button listeners dismiss whichever dialog is current.
      dialog = new Dialog(main, android.R.style.Theme_Translucent_NoTitleBar);
      LayoutInflater inflater = main.getLayoutInflater();
      if (AsyncXML.Debug)
        System.out.println("Call layout 2130903066");
      mainview = inflater.inflate(R.layout.custom_dialog, null);
      dialog.setContentView(mainview);
      LinearLayout l = (LinearLayout) mainview.findViewById(R.id.DialogMainView);

      if (AsyncXML.Debug)
        System.out.println("Call layout 2130903084");
      common = inflater.inflate(R.layout.layout_text_button, null);
      TextView t = (TextView) common.findViewById(R.id.DialogMessage);
      LinearLayout lb = (LinearLayout) common.findViewById(R.id.ButtonLinear);
      ((LinearLayout) common).removeView(t);
      ((LinearLayout) common).removeView(lb);
      l.addView(t);
      l.addView(lb);

      // The positive button starts with the Ok text. The set*OnMyButtonClick methods replace the
      // text and make the button visible.
      Button b = (Button) lb.findViewById(R.id.PositiveButton);
      b.setText(R.string.Ok);
      b.setOnClickListener(new View.OnClickListener()
      {
        
        @Override
        public void onClick(View v)
        {
          // The dialog is dismissed first, whether or not a callback is set.
          dialog.dismiss();
          if (positive != null)
          {
            positive.onClick();
          }
        }
      });
      Button b1 = (Button) lb.findViewById(R.id.NegativeButton);
      b1.setOnClickListener(new View.OnClickListener()
      {  
        @Override
        public void onClick(View v)
        {
          dialog.dismiss();
          if (negative != null)
          {
            negative.onClick();
          }
        }
      });
      Button b2 = (Button) lb.findViewById(R.id.NeutralButton);
      b2.setOnClickListener(new View.OnClickListener()
      {
        
        @Override
        public void onClick(View v)
        {
          dialog.dismiss();
          if (neutral != null)
          {
            neutral.onClick();
          }
        }
      });
    }

    public void CreateFilterSearch()
    {
      LayoutInflater inflater = main.getLayoutInflater();
      if (AsyncXML.Debug)
        System.out.println("Call layout 2130903067");
      mainview = inflater.inflate(R.layout.custom_dialog_country_list, null);
      dialog.setContentView(mainview);
    }

    /**
     * The picker is static, so the last one set is used by every DialogListAdapter.
     */
    static OnCustomDialogItemPicker picker;
    public void CreatePicker()
    {
      LayoutInflater inflater = main.getLayoutInflater();
      if (AsyncXML.Debug)
        System.out.println("Call layout 2130903069");
      mainview = inflater.inflate(R.layout.custom_dialog_numpicker, null);
      dialog.setContentView(mainview);
    }

    public void CreateShout()
    {
      LayoutInflater inflater = main.getLayoutInflater();
      if (AsyncXML.Debug)
        System.out.println("Call layout 2130903071");
      mainview = inflater.inflate(R.layout.custom_dialog_shout, null);
      dialog.setContentView(mainview);
      final MyButton send = (MyButton) mainview.findViewById(R.id.Send);
      send.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          mainview.setVisibility(View.GONE);
        }
      });
    }

    public void setHugeText(String text, String title, OnMyButtonClick o, String btext)
    {
      LayoutInflater inflater = main.getLayoutInflater();
      if (AsyncXML.Debug)
        System.out.println("Call layout 2130903068");
      mainview = inflater.inflate(R.layout.custom_dialog_full, null);
      dialog.setContentView(mainview);
      LinearLayout l = (LinearLayout) mainview.findViewById(R.id.DialogMainView);

      if (AsyncXML.Debug)
        System.out.println("Call layout 2130903084");
      common = inflater.inflate(R.layout.layout_text_button, null);
      TextView t = (TextView) common.findViewById(R.id.DialogMessage);
      LinearLayout lb = (LinearLayout) common.findViewById(R.id.ButtonLinear);
      ((LinearLayout) common).removeView(t);
      ((LinearLayout) common).removeView(lb);
      l.addView(t);
      l.addView(lb);

      Button b = (Button) lb.findViewById(R.id.PositiveButton);
      b.setOnClickListener(new View.OnClickListener()
      {
        
        @Override
        public void onClick(View v)
        {
          dialog.dismiss();
          if (positive != null)
          {
            positive.onClick();
          }
        }
      });
      Button b1 = (Button) lb.findViewById(R.id.NegativeButton);
      b1.setOnClickListener(new View.OnClickListener()
      {
        
        @Override
        public void onClick(View v)
        {
          dialog.dismiss();
          if (negative != null)
          {
            negative.onClick();
          }
        }
      });
      Button b2 = (Button) lb.findViewById(R.id.NeutralButton);
      b2.setOnClickListener(new View.OnClickListener()
      {
        
        @Override
        public void onClick(View v)
        {
          dialog.dismiss();
          if (neutral != null)
          {
            neutral.onClick();
          }
        }
      });
      setMessage(text);
      setTitle(title);
      setPositiveOnMyButtonClick(o, btext);
    }

    public void setPositiveOnMyButtonClick(OnMyButtonClick o, String text)
    {
      positive = o;
      // The button is looked up in the current mainview. If that layout has no such button, only
      // the callback is stored.
      Button b = (Button) mainview.findViewById(R.id.PositiveButton);
      if (b != null)
      {
        b.setText(text);
        b.setVisibility(View.VISIBLE);
      }
    }

    public void setNegativeOnMyButtonClick(OnMyButtonClick o, String text)
    {
      negative = o;
      Button b = (Button) mainview.findViewById(R.id.NegativeButton);
      if (b != null)
      {
        b.setText(text);
        b.setVisibility(View.VISIBLE);
      }
    }

    public void setNeutralOnMyButtonClick(OnMyButtonClick o, String text)
    {
      neutral = o;
      Button b = (Button) mainview.findViewById(R.id.NeutralButton);
      if (b != null)
      {
        b.setText(text);
        b.setVisibility(View.VISIBLE);
      }
    }

    public void setProgressDialog()
    {
      LayoutInflater inflater = main.getLayoutInflater();
      if (AsyncXML.Debug)
        System.out.println("Call layout 2130903070");
      mainview = inflater.inflate(R.layout.custom_dialog_progress, null);
      dialog.setContentView(mainview);
      // The progress dialog registers itself as the shared MyProgressDialog.
      MyProgressDialog = this;
      setTitle(main.getResources().getString(R.string.Loading));
    }

    /**
     * The current mainview must contain DialogMainView. All of its children are replaced by the
     * list.
     */
    public void setList(String[] arr)
    {
      LayoutInflater inflater = main.getLayoutInflater();
      LinearLayout l = (LinearLayout) mainview.findViewById(R.id.DialogMainView);

      if (AsyncXML.Debug)
        System.out.println("Call layout 2130903081");
      common = inflater.inflate(R.layout.layout_list, null);
      l.removeAllViews();
      l.addView(common);

      ListView list = (ListView) common.findViewById(R.id.CustomDialogList);
      if (AsyncXML.Debug)
        System.out.println("Call layout 2130903063");
      DialogListAdapter adapter = new DialogListAdapter(main, R.layout.country_stringlist, arr);
      list.setAdapter(adapter);
    }

    public void setOnCustomDialogItemPicker(OnCustomDialogItemPicker p)
    {
      picker = p;
    }

    public void setView(int id)
    {
      LinearLayout l = (LinearLayout) mainview.findViewById(R.id.DialogMainView);
      View v = main.getLayoutInflater().inflate(id, null);
      l.removeAllViews();
      l.addView(v);
    }

    public void setView(View v)
    {
      LinearLayout l = (LinearLayout) mainview.findViewById(R.id.DialogMainView);
      l.removeAllViews();
      l.addView(v);
    }

    /**
     * These setters need DialogTitle or DialogMessage in the current mainview layout.
     */
    public void setTitle(int title)
    {
      TextView t = (TextView) mainview.findViewById(R.id.DialogTitle);
      t.setText(title);
    }

    public void setMessage(int title)
    {
      TextView t = (TextView) mainview.findViewById(R.id.DialogMessage);
      t.setText(title);
    }

    public void setTitle(String title)
    {
      TextView t = (TextView) mainview.findViewById(R.id.DialogTitle);
      t.setText(title);
    }

    public void setMessage(String title)
    {
      TextView t = (TextView) mainview.findViewById(R.id.DialogMessage);
      t.setText(title);
    }

    public void show()
    {
      dialog.show();
    }

    public void cancel()
    {
      dialog.cancel();
    }

    public static class DialogListAdapter extends ArrayAdapter<String> implements View.OnClickListener
    {
      int resource;
      String[] obj;

      public DialogListAdapter(Context context, int textViewResourceId, String[] objects)
      {
        super(context, textViewResourceId, objects);
        resource = textViewResourceId;
        obj = objects;
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent)
      {
        View row = convertView;
        if (row == null)
        {
          LayoutInflater inflater = main.getLayoutInflater();
          row = inflater.inflate(resource, parent, false);
        }
        TextView label = (TextView) row.findViewById(R.id.Name);
        label.setText(obj[position]);
        // The position is kept on the row's tag and read back as an Integer when the row is
        // clicked.
        row.setTag(position);
        row.setOnClickListener(this);
        return row;
      }

      @Override
      public void onClick(View v)
      {
        vibrate(50);
        if (picker != null)
        {
          picker.onItemClick((Integer) v.getTag(), v);
        }
      }
    }
  }

  static MyDialog MyProgressDialog = null;

  static abstract class OnMyButtonClick
  {
    public abstract void onClick();
  }

  static abstract class OnCustomDialogItemPicker
  {
    public abstract void onItemClick(int position, Object o);
  }

  public static class MyOnClickListener implements android.view.View.OnClickListener
  {
    /**
     * The default -2 means no row position has been assigned, and -1 selects the placeholder
     * image.
     */
    public int position = -2;
    String url = null;
    String videourl = null;

    @Override
    public void onClick(View v)
    {
      Drawable d = ((ImageView) v).getDrawable();
      if (d != null)
      {
        ImageViewTouch im = (ImageViewTouch) main.findViewById(R.id.HugeImage);
        if (im != null)
        {
          // Without a video the full image is loaded, otherwise the video is played
          int pos = position;
          // The full image is shown only when no explicit videourl is set and the position has no
          // usable video entry: the position is negative, Url_Video is empty, or the entry is ""
          // or " ". Otherwise the video is played.
          if (videourl == null
              && (pos < 0 || Url_Video.isEmpty() || Url_Video.elementAt(pos).equals("") || Url_Video.elementAt(
                  pos).equals(" ")))
          {
            // Position -1 shows the placeholder drawable instead of downloading anything.
            if (pos == -1)
            {
              BitmapDrawable b = (BitmapDrawable) main.getResources().getDrawable(R.drawable.nodata);
              im.setImageDrawable(b);
            }
            else
            {
              // An explicit url takes precedence over the Original_image entry at this position.
              // The address travels on the image view's tag. The view and its progress bar are
              // passed to the task as views[0] and views[1].
              im.setTag(url != null ? url : Original_image.elementAt(position));
              ProgressBar HugeImagePB = (ProgressBar) main.findViewById(R.id.HugeImagePB);
              HugeImagePB.setVisibility(View.VISIBLE);
              AsyncXML.DlPreviewImageTouch d1 = new AsyncXML.DlPreviewImageTouch();
              android.view.View views[] = new android.view.View[2];
              views[0] = im;
              views[1] = HugeImagePB;

              ThreadAzaPool.add(d1, views);
            }
          }
          else
          {
            // An explicit videourl takes precedence over the Url_Video entry at this position.
            Play_video(videourl != null ? videourl : Url_Video.elementAt(pos));
          }
        }
      }
    }
  }

  public static class RBCFileFilter implements FileFilter
  {

    @Override
    public boolean accept(File pathname)
    {
      String suffix = ".jpg";

      // The match is case-insensitive, so "A.JPG" is accepted but ".jpeg" is not.
      return pathname.getName().toLowerCase().endsWith(suffix);
    }

  }

  public static class ProfileClass
  {
    String Name = "";
    int Gender = -1;
    String id = "";
    String age = "";
    byte[] image;
  }

  public class Subs
  {
    String Id;
    String Name;
  }

  public static class MyGameAdapter extends FragmentStatePagerAdapter
  {

    public MyGameAdapter(FragmentManager fm)
    {
      super(fm);
    }

    @Override
    public int getCount()
    {
      // Only one page exists, so getItem is only asked for position 0.
      return 1;
    }

    @Override
    public Fragment getItem(int position)
    {
      GameFragment g = new GameFragment();
      g.setPosition(position);
      return g;
    }
  }

  public static class ThreadAzaPool
  {
    static Vector<AsyncTask> ListAsync = new Vector<AsyncTask>();
    static Vector<AsyncTask> UnBlockableListAsync = new Vector<AsyncTask>();

    public static <T> void addUnBlockable(AsyncTask<T, ?, ?> task, T... params)
    {
      for (int i = 0; i < UnBlockableListAsync.size(); i++)
      {
        AsyncTask temp = UnBlockableListAsync.elementAt(i);
        if (temp == null)
        {
          UnBlockableListAsync.remove(i);
        }
        if (temp.getStatus() == AsyncTask.Status.FINISHED)
          UnBlockableListAsync.remove(i);
      }

      UnBlockableListAsync.add(task);

      executeAsyncTask(task, params);
    }

    public static <T> void add(AsyncTask<T, ?, ?> task, T... params)
    {
      add(false, task, params);
    }

    /**
     * With forceCancel, every pending or running task in ListAsync is cancelled with interruption
     * and the list is cleared. After that, only the new task is tracked. Tasks added through
     * addUnBlockable live in their own list and are never cancelled here.
     */
    public static <T> void add(boolean forceCancel, AsyncTask<T, ?, ?> task, T... params)
    {
      // Finished tasks are pruned before the new one is added, so the list does not grow with
      // every call.
      for (int i = 0; i < ListAsync.size(); i++)
      {
        AsyncTask temp = ListAsync.elementAt(i);
        if (temp == null)
        {
          ListAsync.remove(i);
        }
        if (temp.getStatus() == AsyncTask.Status.FINISHED)
          ListAsync.remove(i);
      }

      if (forceCancel)
      {
        for (int i = 0; i < ListAsync.size(); i++)
        {
          AsyncTask temp = ListAsync.elementAt(i);
          if (temp != null)
            if (temp.getStatus() != AsyncTask.Status.FINISHED)
              if (temp.getStatus() == AsyncTask.Status.PENDING
                  || temp.getStatus() == AsyncTask.Status.RUNNING)
                temp.cancel(true);
        }
        ListAsync.clear();
      }
      ListAsync.add(task);
      executeAsyncTask(task, params);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static <T> void executeAsyncTask(AsyncTask<T, ?, ?> task, T... params)
    {
      // From Honeycomb on, plain execute() runs tasks one after another on a single thread. Using
      // THREAD_POOL_EXECUTOR lets queued downloads run in parallel.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
      else
        task.execute(params);
    }
  }

  public static class UpdateChat_Adapter extends ArrayAdapter<String>
  {

    Vector<String> names, msg, aliasid;

    public UpdateChat_Adapter(Context context, int resource, String[] objects,
        Vector<String> name, Vector<String> msg, Vector<String> aliasid)
    {
      super(context, resource, objects);
      this.names = name;
      this.msg = msg;
      this.aliasid = aliasid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      LayoutInflater inflater = main.getLayoutInflater();
      if (AsyncXML.Debug)
        System.out.println("Call layout 2130903080");
      View view = inflater.inflate(R.layout.insidechat, parent, false);
      ViewHolder h = new ViewHolder();
      h.Name = (MyTextView) view.findViewById(R.id.Name);
      h.Date = (MyTextView) view.findViewById(R.id.Date);
      h.ChatComment = (MyTextView) view.findViewById(R.id.ChatComment);
      h.ProfileImage = (ImageView) view.findViewById(R.id.ProfileImage);
      h.FakeDimension = (ImageView) view.findViewById(R.id.FakeDimension);
      h.Date.setVisibility(View.INVISIBLE);
      LinearLayout n = (LinearLayout) view.findViewById(R.id.InsideChatID);

      // An empty value and "Straight" share one style. A value matching none of the four leaves
      // the inflated background and icon unchanged.
      if (General_relationship.elementAt(position).equals("")
          || General_relationship.elementAt(position).equals("Straight"))
      {
        int incolor = -8388737;
        n.setBackgroundColor(incolor);
        h.FakeDimension.setImageResource(R.drawable.chatter_straight);
      }
      else
      if (General_relationship.elementAt(position).equals("Lesbian"))
      {
        int incolor = -1577601;
        n.setBackgroundColor(incolor);
        h.FakeDimension.setImageResource(R.drawable.chatter_lesbian);
      }
      else
      if (General_relationship.elementAt(position).equals("Gay"))
      {
        int incolor = -7943959;
        n.setBackgroundColor(incolor);
        h.FakeDimension.setImageResource(R.drawable.chatter_gay);
      }
      else
      if (General_relationship.elementAt(position).equals("Bisexual"))
      {
        int incolor = -2980893;
        n.setBackgroundColor(incolor);
        h.FakeDimension.setImageResource(R.drawable.chatter_bisex);
      }
        
      view.setTag(h);
      // Names, msg, aliasid, Original_image, Url_Video and General_relationship must all hold an
      // entry at this position. Any exception here is swallowed, and the row is returned partly
      // filled.
      try
      {
        h.Name.setText(names.elementAt(position));
        h.Name.setTag(aliasid.elementAt(position));
        h.Name.setOnClickListener(new View.OnClickListener()
        {
          
          @Override
          public void onClick(View v)
          {
          }
        });
        h.ChatComment.setText(msg.elementAt(position));
        h.ChatComment.setOnClickListener(new View.OnClickListener()
        {
          
          @Override
          public void onClick(View v)
          {
            ((MyTextView)v).setVisibility(View.GONE);
            // The comment view was just set GONE, so any nested LinearLayout with more than two
            // children under InsideChatID is hidden.
            LinearLayout mainmain = (LinearLayout)((LinearLayout)v.getParent().getParent()).findViewById(R.id.InsideChatID);
            int u = mainmain.getChildCount();
            for (int i=0;i<u;i++)
            {
              if (mainmain.getChildAt(i) instanceof LinearLayout)
              {
                if (((LinearLayout)mainmain.getChildAt(i)).getChildCount() > 2)
                {
                  if (v.getVisibility() == View.VISIBLE)
                    ((LinearLayout)mainmain.getChildAt(i)).setVisibility(View.VISIBLE);
                  else
                    ((LinearLayout)mainmain.getChildAt(i)).setVisibility(View.GONE);
                      
                }
              }
            }
          }
        });
        h.ProfileImage.setTag(Original_image.elementAt(position));
        MyOnClickListener onclick = new MyOnClickListener();
        onclick.position = position;
        h.ProfileImage.setOnClickListener(onclick);
        // Null or "" means the row has no video. The click handler also treats " " as no video.
        if (Url_Video.elementAt(position) != null && !Url_Video.elementAt(position).equals(""))
        {
          h.FakeDimension.setBackgroundResource(R.drawable.video);
        }
        AsyncXML.DlPreview d = new AsyncXML.DlPreview();
        android.view.View views[] = new android.view.View[2];
        views[0] = h.ProfileImage;
        views[1] = h.FakeDimension;

        ThreadAzaPool.add(d, views);
      }
      catch (Throwable e)
      {

      }
      return view;
    }

    class ViewHolder
    {
      MyTextView Name;
      MyTextView Date;
      MyTextView ChatComment;
      ImageView ProfileImage;
      ImageView FakeDimension;
    }

  }
  
}
