/*
 * Finishes a DlPreview on screen by reading views[1]: an ImageView becomes visible, a ProgressBar
 * is set to GONE, and other view types or null change nothing.
 */
package Brivarex.test;

import Brivarex.test.AsyncXML.DlPreview;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

class DlPreviewRunnable implements Runnable{
	private final View[] views;
	final DlPreview owner;
	
	DlPreviewRunnable(DlPreview outer, View[] views)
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
