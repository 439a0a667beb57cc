/*
 * Supplies the two pages a pager shows for one place, both built from the same
 * POJO_MustVisitInfoData. Position 0 inflates a description page; any other position inflates an
 * image page that decodes a file saved under Constants.appfolderDirectory when it exists, and
 * otherwise asks MyApplication to load the URL with the "NonNetwork" type. The context must be a
 * MustVisitInfoData activity, because its nameSeparator builds the saved file name. Tapping the
 * image starts ImageFull with the image URL.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvorix.aboutdelhi.ImageFull;
import com.selvorix.aboutdelhi.MustVisitInfoData;
import com.selvorix.aboutdelhi.MyApplication;
import com.selvorix.aboutdelhi.R;

import constantcodes.Constants;

import java.io.File;

import pojo.POJO_MustVisitInfoData;

/**
 * The ViewFlow pages of one place: page 0 its description, page 1 its large image (the saved file
 * when MustVisitInfo has stored it, else downloaded); a tap on the image opens ImageFull.
 */
public class MustVisitInfoDataAdapter extends BaseAdapter {
	private final Context context;
	private final LayoutInflater inflater;
	private final POJO_MustVisitInfoData data;

	public MustVisitInfoDataAdapter(Context context, POJO_MustVisitInfoData data) {
		this.context = context;
		this.data = data;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Fixed at two, the description page and the image page.
		return 2;
	}

	@Override
	public Object getItem(int position) {
		return data;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused: each call inflates a fresh page, since the two positions
		// need different layouts.
		if (position == 0) {
			View page = inflater.inflate(R.layout.mustvisit_page_desc, parent, false);
			((TextView) page.findViewById(R.id.txt_mustvisit_desc)).setText(data.getPlace_desc());
			return page;
		}
		View page = inflater.inflate(R.layout.mustvisit_page_image, parent, false);
		ImageView image = (ImageView) page.findViewById(R.id.img_mustvisit_large);
		final String url = data.getLarge_imageurl();
		// the file name MustVisitInfo.saveImages stores the image under
		File saved = new File(Constants.appfolderDirectory, ((MustVisitInfoData) context).nameSeparator(url));
		if (saved.exists()) {
			image.setImageBitmap(BitmapFactory.decodeFile(saved.getPath()));
		} else {
			((MyApplication) context.getApplicationContext()).getImageURL(url, image, "NonNetwork");
		}
		// ImageFull gets the URL rather than the saved file path, so the URL is sent even when the
		// picture came from disk.
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, ImageFull.class).putExtra("ImageUrl", url));
			}
		});
		return page;
	}
}
