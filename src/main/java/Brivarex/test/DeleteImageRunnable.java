package Brivarex.test;

import static Brivarex.test.AsyncXML.Original_image;
import static Brivarex.test.AsyncXML.UpdateGallery;
import static Brivarex.test.AsyncXML.handler;
import static Brivarex.test.AsyncXML.main;
import static Brivarex.test.Brivarex_2.ThreadAzaPool;

import Brivarex.test.AsyncXML.DeleteImage;
import Brivarex.test.AsyncXML.MyGallery;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

class DeleteImageRunnable implements Runnable{
	private final String result;
	final DeleteImage owner;
	
	DeleteImageRunnable(DeleteImage outer, String result)
	{
		this.owner = outer;
		this.result = result;
	}
	
	public void run() {

		
		if(result.equals("Not Executed"))
		{
			Toast.makeText(main,R.string.DlError,Toast.LENGTH_LONG).show();
		}
		else if(result.equals("Executed"))
		{
			// Clears the image list, forces a MyGallery reload without arguments and posts
			// UpdateGallery 100 ms later to redraw.
			// The pager's adapter reads the list, so it is told at once that the list is empty.
			ViewPager pager = (ViewPager) main.findViewById(R.id.GalleryView);
			Original_image.clear();
			if (pager != null && pager.getAdapter() != null) pager.getAdapter().notifyDataSetChanged();
			MyGallery aza = new MyGallery();
			aza.forceRefresh = true;
			ThreadAzaPool.add(aza, new String[] {});
			handler.postDelayed(UpdateGallery, 100);
		}
		else
		{
			Toast.makeText(main,result,Toast.LENGTH_LONG).show();
		}
		
		
		
		
	}
}
