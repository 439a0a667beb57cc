/*
 * Backs a restaurant list from an ArrayList of POJO_RestaurantData, one row per element in list
 * order. getView reuses recycled rows, fills the name, address and contact texts from the element
 * at that position, and asks MyApplication to load its thumbnail under the "Restaurant" type.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvorix.aboutdelhi.MyApplication;
import com.selvorix.aboutdelhi.R;

import java.util.ArrayList;

import pojo.POJO_RestaurantData;

/**
 * One row per restaurant: name, address, contact number and thumbnail.
 */
public class RestaurantInfoDataAdapter extends BaseAdapter {
	private final Activity activity;
	private final LayoutInflater inflater;
	private final ArrayList<POJO_RestaurantData> list;

	public RestaurantInfoDataAdapter(Activity activity, ArrayList<POJO_RestaurantData> list) {
		this.activity = activity;
		this.list = list;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the whole POJO, so a click handler can read any of its fields.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when no recycled row is offered; a recycled row has all three texts
			// rewritten, so none keeps values from its earlier position.
			convertView = inflater.inflate(R.layout.restaurant_row, parent, false);
		}
		POJO_RestaurantData data = list.get(position);
		((TextView) convertView.findViewById(R.id.txt_restaurant_name)).setText(data.getRestaurant_name());
		((TextView) convertView.findViewById(R.id.txt_restaurant_address)).setText(data.getAddress());
		((TextView) convertView.findViewById(R.id.txt_restaurant_contact)).setText(data.getContact_num());
		ImageView image = (ImageView) convertView.findViewById(R.id.img_restaurant_thumb);
		((MyApplication) activity.getApplicationContext()).getImageURL(data.getThumbnail_url(), image, "Restaurant");
		return convertView;
	}
}
