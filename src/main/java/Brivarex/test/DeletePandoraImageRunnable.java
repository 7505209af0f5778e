package Brivarex.test;

import static Brivarex.test.AsyncXML.Original_image;
import static Brivarex.test.AsyncXML.UpdateGallery;
import static Brivarex.test.AsyncXML.handler;
import static Brivarex.test.AsyncXML.main;
import static Brivarex.test.Brivarex_2.ThreadAzaPool;

import Brivarex.test.AsyncXML.DeletePandoraImage;
import Brivarex.test.AsyncXML.MyPandoraGallery;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

class DeletePandoraImageRunnable implements Runnable{
	private final String result;
	final DeletePandoraImage owner;
	
	DeletePandoraImageRunnable(DeletePandoraImage outer, String result)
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
			// Clears the image list, forces a MyPandoraGallery reload and posts the same
			// UpdateGallery refresh used for ordinary gallery deletes.
			// The pager's adapter reads the list, so it is told at once that the list is empty.
			ViewPager pager = (ViewPager) main.findViewById(R.id.GalleryView);
			Original_image.clear();
			if (pager != null && pager.getAdapter() != null) pager.getAdapter().notifyDataSetChanged();
			MyPandoraGallery aza = new MyPandoraGallery();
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
