// Stand-in for Google Maps v1 ItemizedOverlay: keeps the marker and the items populate() collects
// from createItem(); no map draws them, so taps reach onTap(int) only when called.
package com.google.android.maps;

import java.util.ArrayList;

import android.graphics.drawable.Drawable;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

	private final Drawable defaultMarker;
	private final ArrayList<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable defaultMarker) {
		this.defaultMarker = defaultMarker;
	}

	/** Sets the bounds so the marker's bottom centre sits on the point. */
	protected static Drawable boundCenterBottom(Drawable marker) {
		int w = Math.max(0, marker.getIntrinsicWidth());
		int h = Math.max(0, marker.getIntrinsicHeight());
		marker.setBounds(-w / 2, -h, w - w / 2, 0);
		return marker;
	}

	/** Reads the items again from createItem(0..size()-1). */
	protected void populate() {
		items.clear();
		int n = size();
		for (int i = 0; i < n; i++) {
			items.add(createItem(i));
		}
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	public Item getItem(int position) {
		return items.get(position);
	}

	protected boolean onTap(int index) {
		return false;
	}
}
