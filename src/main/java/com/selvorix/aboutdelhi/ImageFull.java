/*
 * Shows a single remote image full-screen in a zoomable view. onCreate reads the URL from the
 * launching intent's "ImageUrl" extra and starts DownloadImageTask, which opens the URL and
 * decodes a bitmap off the UI thread. Back on the UI thread the bitmap is rescaled so its shorter
 * side is 1000 px. The zoom view is then shown and the fallback image hidden, or the reverse if
 * scaling produced nothing.
 */
package com.selvorix.aboutdelhi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.selvorix.imagezoom.ImageViewTouch;

import java.io.InputStream;
import java.net.URL;

public class ImageFull extends Activity
{
	private String imagelist;
	private ImageView imgBackground_not_available_zoom;
	private ImageViewTouch mImageView;
	private float scale_ratio = 0;
	private float width  = 0;
	private float height = 0;
	/**
	 * Written by the background thread; holds the decoded bitmap, or null after any failure.
	 */
	private Bitmap hotelImage = null;

	@Override
	protected void onCreate(Bundle icicle) 
	{
		super.onCreate(icicle);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zoomimage);	
		imagelist= getIntent().getExtras().getString("ImageUrl");
		imgBackground_not_available_zoom=(ImageView)findViewById(R.id.imgBackground_not_available_zoom);

		mImageView = (ImageViewTouch) findViewById(R.id.image);

		new DownloadImageTask().execute(imagelist);
	}

	private class DownloadImageTask extends AsyncTask<String, Void, Bitmap>
	{

		@Override
		protected Bitmap doInBackground(String... imgURL)
		{
			 try
			 {
				 BitmapFactory.Options bfo = new BitmapFactory.Options();
				 bfo.inDither = false;
				 bfo.inPurgeable = true;
				 bfo.inInputShareable = true;
				 bfo.inTempStorage = new byte[32 * 1024];
				 
				 // A missing extra or a malformed URL makes this line throw inside the try, so the
				 // task returns null.
				 InputStream rs=new URL(imgURL[0]).openStream();
				 
				 // decodeStream returns null for data it cannot decode, and that null is what
				 // onPostExecute receives.
				 hotelImage = BitmapFactory.decodeStream(rs, null, bfo);
				 rs.close();
			 }
			 catch (Exception e)
			 {
				e.printStackTrace();
				hotelImage = null;
			 }
		     return hotelImage;
		}

		protected void onPostExecute(Bitmap result) 
		{
			// On a null result neither view's visibility is touched, so the layout's initial state
			// stays on screen.
			if (result != null)
			{
				// Scale so that the shorter side becomes 1000 px
				if (result.getWidth() > result.getHeight())
				{
					// Landscape example, 2000x1500: ratio 1000/1500 = 0.667, width 1333.3, height
					// 1000. Square images take the else branch.
					scale_ratio = 1000f / result.getHeight();
					height = 1000;
					width = scale_ratio * result.getWidth();
				}
				else
				{
					scale_ratio = 1000f / result.getWidth();
					height = scale_ratio * result.getHeight();
					width = 1000;
				}
				Bitmap imagefullBMP = null;
				try
				{
					// The int casts truncate, so 1333.3 becomes 1333.
					imagefullBMP = Bitmap.createScaledBitmap(result,(int) width,(int) height, true);
				} catch (Exception e)
				{
					Log.e("err", e.toString());
				}
				if(imagefullBMP != null)
				{
					mImageView.setImageBitmapReset(imagefullBMP, 0,true);
					imgBackground_not_available_zoom.setVisibility(View.GONE);
					mImageView.setVisibility(View.VISIBLE);
				}
				else
				{
					imgBackground_not_available_zoom.setVisibility(View.VISIBLE);
					mImageView.setVisibility(View.GONE);
				}
			}
		}	
	}

}
