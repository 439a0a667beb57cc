/*
 * Backs a list with one row per entry of names, reusing recycled row views and passing each row's
 * thumbnail URL to MyApplication.getImageURL together with the type given at construction. names
 * and imageUrls are read at the same position, so imageUrls needs at least as many entries as
 * names.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvorix.aboutdelhi.MyApplication;
import com.selvorix.aboutdelhi.R;

import java.util.ArrayList;

/**
 * One row per must-visit place: its name and its thumbnail, loaded through the application.
 */
public class MustVisitInfoAdapter extends BaseAdapter {
	private final Context context;
	private final LayoutInflater inflater;
	private final ArrayList<String> names;
	private final ArrayList<String> imageUrls;
	private final String type;

	public MustVisitInfoAdapter(Context context, ArrayList<String> names, ArrayList<String> imageUrls, String type) {
		this.context = context;
		this.names = names;
		this.imageUrls = imageUrls;
		this.type = type;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when the list offers none to reuse; a reused row gets its
			// name text overwritten below.
			convertView = inflater.inflate(R.layout.mustvisit_row, parent, false);
		}
		((TextView) convertView.findViewById(R.id.txt_mustvisit_name)).setText(names.get(position));
		// The type string goes to getImageURL unchanged for every row.
		ImageView image = (ImageView) convertView.findViewById(R.id.img_mustvisit_thumb);
		((MyApplication) context.getApplicationContext()).getImageURL(imageUrls.get(position), image, type);
		return convertView;
	}
}
