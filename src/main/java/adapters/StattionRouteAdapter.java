/*
 * Shows a route as a list of station names, with the first row flagged red and the last flagged
 * green. Middle rows show a junction marker when the name contains "junction", and an arrow with a
 * second dot when it contains "change here"; both checks are done in lower case. A parallel int
 * array picks each row's dot colour pair through setDotColor. countofChangeHERE counts transfer
 * entries in the same station array.
 */
package adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvorix.aboutdelhi.R;

@SuppressLint({ "InflateParams", "DefaultLocale" })
public class StattionRouteAdapter extends BaseAdapter {
	private int[] mArrDotImages = new int[] { R.drawable.bluedot, R.drawable.greendot, R.drawable.yellowdot, R.drawable.reddot, };
	LayoutInflater inflater;
	String[] arrayList;
	int[]  arrayDotList;  //array holding the dot color index for each station.
	
	Context context;
	
	// Both arrays are kept by reference. arrayListDots needs an entry for every station, because
	// getView indexes it by position.
	public StattionRouteAdapter(Context context, String[] arrayList, int[] arrayListDots) {
		inflater = LayoutInflater.from(context);
		this.arrayList = arrayList;
		
		this.arrayDotList = arrayListDots;
		this.context = context;
	}

	@Override
	public int getCount() {
		
		return (arrayList != null && arrayList.length > 0) ? arrayList.length : 0;
	}

	@Override
	public Object getItem(int position) {
		return arrayList[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.stationlist, null);

			holder.txtStationName = (TextView) convertView.findViewById(R.id.txtPathFrom);
			holder.imgStartEndFlag = (ImageView) convertView.findViewById(R.id.img_startendflag);
			holder.imgJunction = (ImageView) convertView.findViewById(R.id.img_junctionflag);
			holder.imgarrow = (ImageView) convertView.findViewById(R.id.imgarraow);
			holder.imgjunctionstart = (ImageView) convertView.findViewById(R.id.img_junctionstartdot);
			holder.imgjunctionend = (ImageView) convertView.findViewById(R.id.imgjunctionenddot);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every branch sets every visibility it uses, so a recycled row keeps nothing from its
		// previous position. With a single station, position 0 is also the last, and the red flag
		// wins because this branch is checked first.
		if (position == 0) {

			holder.imgStartEndFlag.setImageResource(R.drawable.redflag); // to Show Red Flag on the top of View.
			holder.txtStationName.setTypeface(null, Typeface.BOLD);
			holder.imgJunction.setVisibility(View.GONE);
			holder.imgarrow.setVisibility(View.GONE);
			holder.imgjunctionstart.setVisibility(View.GONE);  
			holder.imgjunctionend.setVisibility(View.GONE); 

		}

		else if (position == arrayList.length - 1) {
			holder.imgStartEndFlag.setImageResource(R.drawable.greenflag); // to Show Green Flag on the bottom of View.

			
			holder.txtStationName.setTypeface(null, Typeface.BOLD);
			holder.imgJunction.setVisibility(View.GONE);
			holder.imgarrow.setVisibility(View.GONE);
			holder.imgjunctionstart.setVisibility(View.GONE);  
			holder.imgjunctionend.setVisibility(View.GONE); 
		}

		else {
			// Middle rows clear the flag with a transparent resource instead of hiding the view,
			// so the flag view keeps its space.
			holder.imgStartEndFlag.setImageResource(android.R.color.transparent);
			holder.txtStationName.setTypeface(null, Typeface.BOLD);
			holder.imgjunctionstart.setVisibility(View.VISIBLE);  
			
			if (arrayList[position].toLowerCase().contains("junction")) {
				holder.imgJunction.setVisibility(View.VISIBLE);
				
			} else {
				
				// INVISIBLE rather than GONE keeps the junction marker's space in the row.
				holder.imgJunction.setVisibility(View.INVISIBLE);
			}
			
			if (arrayList[position].toLowerCase().contains("change here")) {
				holder.imgjunctionend.setVisibility(View.VISIBLE);
				holder.imgarrow.setVisibility(View.VISIBLE);
			}else{
				holder.imgjunctionend.setVisibility(View.GONE);
				holder.imgarrow.setVisibility(View.GONE);
			}
		}
        
		// The lower-case check matches any casing, but the removal strips only the exact text
		// "<Change Here>". So "Station A <Change Here>" shows "Station A ", while other casings
		// keep the marker.
		if (arrayList[position].toLowerCase().contains("change here")){
			
			holder.txtStationName.setText(arrayList[position].replace("<Change Here>", ""));
		}
		else{
			
			// This tag is set on the name TextView, not on the row, so it does not disturb the
			// ViewHolder tag.
			holder.txtStationName.setTag(0);
			holder.txtStationName.setText(arrayList[position]);
		}
		setDotColor(holder.imgjunctionstart, holder.imgjunctionend, arrayDotList[position]);
		
		return convertView;
	}
	
	// need to set the color of the imageview.
	
	public void setDotColor(ImageView imgStartDot, ImageView imgEndDot, int cnt) {
		
		// Each index gives a start and end dot that step through blue, green, yellow, red and back
		// to blue; for example, 2 gives yellow then red. Any other value changes neither image, so
		// a recycled row keeps its previous dots.
		switch (cnt) {
		case 0:
			
			imgStartDot.setImageResource(R.drawable.bluedot);
			imgEndDot.setImageResource(R.drawable.greendot);
			
			
			break;
		case 1:
			
			imgStartDot.setImageResource(R.drawable.greendot);
			imgEndDot.setImageResource(R.drawable.yellowdot);
			
			break;
			
		case 2:
			
			imgStartDot.setImageResource(R.drawable.yellowdot);
			imgEndDot.setImageResource(R.drawable.reddot);
			
			break;
			
			
		case 3:
			
			imgStartDot.setImageResource(R.drawable.reddot);
			imgEndDot.setImageResource(R.drawable.bluedot);
			
			break;
			



		default:
			break;
		}
		
	}
	
	
	
	
	private class ViewHolder {
		ImageView imgStartEndFlag, imgJunction, imgarrow, imgjunctionstart, imgjunctionend;
		TextView txtStationName;
		ListView lstRoute;
	}

	// Counts entries of the adapter's own station array that contain "change here" in any case,
	// logs the total at error level and returns it. A null array throws.
	public int countofChangeHERE(String data[]) {

		int CHCount = 0;

		for (int i = 0; i < arrayList.length; i++) { // to get the number Of Change Here is passed in the array.

			if (arrayList[i].toLowerCase().contains("change here")) {

				CHCount++;

			}

		}
		Log.e("ChangeHereCount", CHCount + "");

		return CHCount;
	}

}
