/*
 * Fills one weather row per forecast entry with the maximum and minimum, the weekday, the
 * condition text and an icon. Views are reused through a ViewHolder kept in each row's tag. The
 * icon's resource id comes from the application object, cast to MyApplication, and is looked up by
 * the forecast condition.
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

import pojo.POJO_Weather_Forecast_Conditions;

public class WeatherAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	/**
	 * The list is held by reference and never copied. getCount and getItem read it directly, so a
	 * null list throws, and changes show only after notifyDataSetChanged.
	 */
	private final ArrayList<POJO_Weather_Forecast_Conditions>list;
	Context context;


	public WeatherAdapter(Context context, ArrayList<POJO_Weather_Forecast_Conditions> list) {
		this.list=list;
		inflater=LayoutInflater.from(context);
		this.context=context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView==null) {
			holder=new ViewHolder();
			convertView=inflater.inflate(R.layout.activity_weather_row, null);
			holder.txtWeatherMax=(TextView) convertView.findViewById(R.id.txt_weather_max);
			holder.txtWeatherMin=(TextView) convertView.findViewById(R.id.txt_weather_min);
			holder.txtWeatherDay=(TextView) convertView.findViewById(R.id.txt_weather_day);
			holder.txtWeatherCondition=(TextView) convertView.findViewById(R.id.txt_weather_day_condition);
			holder.imgWeather=(ImageView) convertView.findViewById(R.id.img_weather_max);
			convertView.setTag(holder);
		}
		else {
			holder=(ViewHolder) convertView.getTag();
		}
		// Concatenating with a string turns the value into text, so a numeric getter never reaches
		// setText's resource-id overload.
		holder.txtWeatherMax.setText(""+list.get(position).getMax());
		holder.txtWeatherMin.setText(""+list.get(position).getMin());
		holder.txtWeatherDay.setText(list.get(position).getDay_of_week());
		holder.txtWeatherCondition.setText("Condition: "+list.get(position).getFore_condition());
		// The icon is set as the view's background, not its image source, and it is looked up
		// again on every bind, so a recycled row never keeps the previous row's icon.
		holder.imgWeather.setBackgroundResource(((MyApplication)context.getApplicationContext()).getWeatherImageResorceID(list.get(position).getFore_condition(), false));
		
		return convertView;
	}
	public static class ViewHolder {
		TextView txtWeatherMax;
		TextView txtWeatherMin;
		TextView txtWeatherDay;
		TextView txtWeatherCondition;
		ImageView imgWeather;
	}
	


}
