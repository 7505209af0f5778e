/*
 * Shows one gallery page, either a subscription pitch or a preview image with an optional video.
 * setUrls must run before the view is built, and url and Videourl also survive recreation through
 * the saved-state bundle. For the "SUBSNEEDED" marker, onCreateView fills text from
 * Brivarex_2.General_SubString via splitter and links a button to Brivarex_2.SendToMarket.
 * Otherwise DlPreview fetches the bitmap in the background and sets it in onPostExecute.
 */
package Brivarex.test;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.Vector;

public class ImageFragment
        extends Fragment {

    /**
     * Image address, or the "SUBSNEEDED" marker that switches to the subscription layout; an empty
     * Videourl keeps the play overlay hidden.
     */
    String url = "";
    String Videourl = "";

    public ImageFragment() {

    }

    /**
     * onCreateView reads both fields, so this must run before the view is built; a bundle restored
     * in onCreate overwrites them.
     */
    public void setUrls(String u, String v) {
        this.url = u;
        this.Videourl = v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            url = savedInstanceState.getString("url");
            Videourl = savedInstanceState.getString("Videourl");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", url);
        outState.putString("Videourl", Videourl);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(
                R.layout.image_layout, container,

                false);
        // Only an exact match picks the subscription branch; any other value, including the empty
        // default, is treated as an image address.
        if (url.equals("SUBSNEEDED")) {
            ResizableImageView imageView = (ResizableImageView)view.findViewById(R.id.GallerySub);
            imageView.setVisibility(View.VISIBLE);
            // nosubm is chosen when either sex set seeks "cx-profile-dating-1-male" or a male
            // value seeks "cx-profile-dating-3-both"; every other combination falls to nosub. For
            // example, a female value seeking "cx-profile-dating-3-both" fails all five tests and
            // gets nosub.
            if ((Brivarex_2.My_sex.equals(Brivarex_2.Axml.xMALE_EN) || Brivarex_2.My_sex.equals(Brivarex_2.Axml.xMALE_ES) || Brivarex_2.My_sex.equals(Brivarex_2.Axml.xMALE_BR))
                    && Brivarex_2.My_LookingFor.equals("cx-profile-dating-1-male")) {
                imageView.setImageResource(R.drawable.nosubm);
            } else {
                if ((Brivarex_2.My_sex.equals(Brivarex_2.Axml.xMALE_EN) || Brivarex_2.My_sex.equals(Brivarex_2.Axml.xMALE_ES) || Brivarex_2.My_sex.equals(Brivarex_2.Axml.xMALE_BR))
                        && Brivarex_2.My_LookingFor.equals("cx-profile-dating-2-female")) {
                    imageView.setImageResource(R.drawable.nosub);
                } else {
                    if ((Brivarex_2.My_sex.equals(Brivarex_2.Axml.xFEMALE_EN) || Brivarex_2.My_sex.equals(Brivarex_2.Axml.xFEMALE_ES) || Brivarex_2.My_sex.equals(Brivarex_2.Axml.xFEMALE_BR))
                            && Brivarex_2.My_LookingFor.equals("cx-profile-dating-2-female")) {
                        imageView.setImageResource(R.drawable.nosub);
                    } else {
                        if ((Brivarex_2.My_sex.equals(Brivarex_2.Axml.xFEMALE_EN) || Brivarex_2.My_sex.equals(Brivarex_2.Axml.xFEMALE_ES) || Brivarex_2.My_sex.equals(Brivarex_2.Axml.xFEMALE_BR))
                                && Brivarex_2.My_LookingFor.equals("cx-profile-dating-1-male")) {
                            imageView.setImageResource(R.drawable.nosubm);
                        } else {
                            if (((Brivarex_2.My_sex.equals(Brivarex_2.Axml.xMALE_EN) || Brivarex_2.My_sex.equals(Brivarex_2.Axml.xMALE_ES) || Brivarex_2.My_sex.equals(Brivarex_2.Axml.xMALE_BR)))
                                    && Brivarex_2.My_LookingFor.equals("cx-profile-dating-3-both")) {
                                imageView.setImageResource(R.drawable.nosubm);
                            } else {
                                imageView.setImageResource(R.drawable.nosub);
                            }
                        }
                    }
                }
            }
            LinearLayout l = (LinearLayout)view.findViewById(R.id.GalleryLayout);
            l.setVisibility(View.VISIBLE);
            // The split must yield at least nine parts: index 0 is the title and indexes 1 to 8
            // are the bulleted features.
            String[] arr = splitter(Brivarex_2.General_SubString, "**sep**");
            MyTextView SubTitle = (MyTextView)view.findViewById(R.id.SubTitle);
            MyTextView Feature1 = (MyTextView)view.findViewById(R.id.Feature1);
            MyTextView Feature2 = (MyTextView)view.findViewById(R.id.Feature2);
            MyTextView Feature3 = (MyTextView)view.findViewById(R.id.Feature3);
            MyTextView Feature4 = (MyTextView)view.findViewById(R.id.Feature4);
            MyTextView Feature5 = (MyTextView)view.findViewById(R.id.Feature5);
            MyTextView Feature6 = (MyTextView)view.findViewById(R.id.Feature6);
            MyTextView Feature7 = (MyTextView)view.findViewById(R.id.Feature7);
            MyTextView Feature8 = (MyTextView)view.findViewById(R.id.Feature8);

            SubTitle.setText(arr[0]);
            Feature1.setText(" • " + arr[1]);
            Feature2.setText(" • " + arr[2]);
            Feature3.setText(" • " + arr[3]);
            Feature4.setText(" • " + arr[4]);
            Feature5.setText(" • " + arr[5]);
            Feature6.setText(" • " + arr[6]);
            Feature7.setText(" • " + arr[7]);
            Feature8.setText(" • " + arr[8]);

            ProgressBar pb = (ProgressBar)view.findViewById(R.id.waitforimages);
            pb.setVisibility(ProgressBar.GONE);
            MyButton ButtonSubscribe = (MyButton)view.findViewById(R.id.ButtonSubscribe);
            ButtonSubscribe.setOnClickListener(new View.OnClickListener() {
                public void onClick(View clickedView) {
                    Brivarex_2.SendToMarket();
                }
            });
        } else {
            ResizableImageView imageView = (ResizableImageView)view.findViewById(R.id.GalleryImage);
            ProgressBar pb = (ProgressBar)view.findViewById(R.id.waitforimages);
            DlPreview d = new DlPreview();
            imageView.setTag(url);
            // Index 0 is the view that receives the bitmap and is read for the url tag; index 1 is
            // the spinner to hide once the download ends.
            d.execute(new View[] {imageView, pb});
            // Only a non-empty Videourl shows the play overlay and makes a tap on the image play
            // the video.
            if (!Videourl.equals("")) {
                ImageView im = (ImageView)view.findViewById(R.id.GalleryVideo);
                im.setVisibility(View.VISIBLE);
                imageView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Brivarex_2.Play_video(Videourl);
                    }
                });
            }
        }


        return view;
    }

    /**
     * Cuts input at each delimiter and keeps empty pieces, so n delimiters give n+1 parts. For
     * example, "a**sep**b**sep**" adds "a", then "b", then the empty rest, giving ["a","b",""];
     * input without the delimiter comes back as one element.
     */
    public static String[] splitter (String input, final String delimiter) {
        final Vector<String> vec = new Vector<>();
        int index;

        while (true) {
            index = input.indexOf(delimiter);
            if (index == -1) {
                vec.add(input);
                break;
            }
            vec.add(input.substring(0, index));
            input = input.substring(index + delimiter.length());
        }
        final String[] arr = new String[vec.size()];
        for (int i = 0; i < vec.size(); i++) {
            arr[i] = vec.elementAt(i);
        }

        return arr;
    }

    /**
     * Returns the image view only when its tag held a url and the download did not throw; the
     * bitmap itself travels in bp.
     */
    static class DlPreview
            extends AsyncTask<View, Void, ResizableImageView> {

        private DlPreview() {

        }

        protected void onPreExecute() {

        }

        protected void onProgressUpdate(final Void... values) {

        }

        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs after the
         * background step returns.
         */
        Bitmap bp;

        @Override
        protected ResizableImageView doInBackground(final View... params) {
            ResizableImageView view = null;
            try {
                // A null or empty tag skips the download and returns null, so onPostExecute draws
                // nothing.
                String url = (String)params[0].getTag();
                if (url != null) {
                    if (!url.equals("")) {
                        // Download the preview image from the view's tag
                        bp = Brivarex_2.Axml.ImageOperations(url);
                        // The visibility change is posted to Brivarex_2.handler instead of being
                        // made on this background thread. A ProgressBar in params[1] is hidden and
                        // an ImageView is shown; ProgressBar does not extend ImageView, so the
                        // spinner from onCreateView takes the second test.
                        Brivarex_2.handler.post(new Runnable() {
                             public void run() {
                                     if (params[1] != null) {
                                         if (params[1] instanceof ImageView) {
                                             params[1].setVisibility(ImageView.VISIBLE);
                                         } else {
                                             if (params[1] instanceof ProgressBar) {
                                                 params[1].setVisibility(ProgressBar.GONE);
                                             }
                                         }
                                     }
                            }
                         });
                        view = (ResizableImageView)params[0];
                    }
                }
            }  catch (Throwable e) {
                // Any failure, ImageOperations included, leaves view null so no bitmap is set, and
                // raises Brivarex_2.StopAzaThread.
                Brivarex_2.StopAzaThread = true;
            }

            return view;
        }

        @Override
        protected void onPostExecute(ResizableImageView result) {
            // Runs on the UI thread after the download; null means no url, no download or a
            // failure.
            if (result != null) {
                result.setImageBitmap(bp);
                result.invalidate();
                result.setVisibility(View.VISIBLE);
            }
        }
    }
}
