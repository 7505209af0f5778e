/*
 * Updates the second view of a DlPreviewImageTouch view array: an ImageView is made visible, a
 * ProgressBar is removed from layout with GONE, and a null entry is left alone. The array needs at
 * least two entries.
 */
package Brivarex.test;

import Brivarex.test.AsyncXML.DlPreviewImageTouch;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

class DlPreviewImageTouchRunnable implements Runnable{
	private final View[] views;
	final DlPreviewImageTouch owner;
	
	DlPreviewImageTouchRunnable(DlPreviewImageTouch outer, View[] views)
	{
		this.owner = outer;
		this.views = views;
	}
	
	public void run() {
		if(views[1] != null)
		{
			if(views[1] instanceof ImageView)
				views[1].setVisibility(View.VISIBLE);
			else if(views[1] instanceof ProgressBar)
				views[1].setVisibility(View.GONE);
		}
		
	}
}
