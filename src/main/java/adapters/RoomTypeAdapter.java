/*
 * Shows room type descriptions as label and long-text pairs. The data is swapped in through
 * setData, which also refreshes the list.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvorix.aboutdelhi.R;

import java.util.ArrayList;
import java.util.List;

import pojo.POJO_RoomType;

public class RoomTypeAdapter extends BaseAdapter
{
	Context mCon;
	private List<POJO_RoomType> data = new ArrayList<POJO_RoomType>();
	private final LayoutInflater inflater;
	public RoomTypeAdapter(Context con)
	{
		mCon = con;
		inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setData(List<POJO_RoomType> list)
	{
		// The list is kept by reference and may be null; getCount and getItem then report no rows.
		data = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int idx)
	{
		return data == null ? null : data.get(idx);
	}

	@Override
	public long getItemId(int idx)
	{
		return idx;
	}

	static class ListHolder
	{
		TextView descriptiontxt;
		TextView descriptionlongtxt;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ListHolder holder;
		// A recycled view without a holder tag is inflated again, so only rows built here are
		// reused.
		if (convertView == null || convertView.getTag() == null)
		{
			convertView = inflater.inflate(R.layout.activity_hoteldetail_screen_view6_listitem, parent, false);
			holder = new ListHolder();
			holder.descriptiontxt = (TextView) convertView.findViewById(R.id.descriptiontxt);
			holder.descriptionlongtxt = (TextView) convertView.findViewById(R.id.descriptionlongtxt);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ListHolder) convertView.getTag();
		}
		// The short description gets a trailing colon, for example "Bed:", so it reads as a label
		// before the long text.
		holder.descriptiontxt.setText(data.get(position).getDescription() + ":");
		holder.descriptionlongtxt.setText(data.get(position).getDescriptionLong());
		return convertView;
	}
}
