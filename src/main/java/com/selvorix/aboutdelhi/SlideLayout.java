/*
 * Fills the menu list from ENTRIES and maps a tapped position to the screen it starts through
 * screenIntent, then closes the slide-out through the hosting MyFragment's helper. The hosting
 * activity must be a MyFragment, or the cast in the click handler fails.
 */
package com.selvorix.aboutdelhi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selvorix.hotel.HotelBookingActivity;

/**
 * The slide-out menu MyFragment shows: one entry per screen that returns to the menu. A tap opens
 * that screen and closes the menu.
 */
public class SlideLayout extends Fragment {

	/**
	 * The order here must match the case numbers in screenIntent: position 4, "Must Visit", starts
	 * MustVisitInfo, so moving an entry without moving its case would open the wrong screen.
	 */
	private static final String[] ENTRIES = { "Hotels", "Metro Route", "First Train", "Last Train",
			"Must Visit", "Night Life", "Weather", "Share", "More" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.slide_layout, container, false);
		ListView list = (ListView) view.findViewById(R.id.slide_list);
		list.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.slide_layout_row, ENTRIES));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				startActivity(screenIntent(position));
				((MyFragment) getActivity()).getSlideoutHelper().close();
			}
		});
		return view;
	}

	/** The screen of the entry at position, in the order of ENTRIES. */
	private Intent screenIntent(int position) {
		switch (position) {
		case 0:
			return new Intent(getActivity(), HotelBookingActivity.class);
		case 1:
			return new Intent(getActivity(), MetroShedule.class);
		case 2:
			// First Train and Last Train both open MetroTrainTime and differ only in the isFirst
			// extra.
			return new Intent(getActivity(), MetroTrainTime.class).putExtra("isFirst", true);
		case 3:
			return new Intent(getActivity(), MetroTrainTime.class).putExtra("isFirst", false);
		case 4:
			return new Intent(getActivity(), MustVisitInfo.class);
		case 5:
			return new Intent(getActivity(), NightLifeInfo.class);
		case 6:
			return new Intent(getActivity(), Weather.class);
		case 7:
			return new Intent(getActivity(), Share.class);
		// Position 8, "More", is reached through default, so any position beyond the listed cases
		// also opens More.
		default:
			return new Intent(getActivity(), More.class);
		}
	}
}
