package com.cyvenex.base.widget.wheel.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter whose items are text rows: the layout set with setItemResource (a plain TextView
 * when none), with the text put into the TextView set by setItemTextResource (or the row itself).
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

	protected Context context;
	private int itemResource;
	private int itemTextResource;
	private final DataSetObservable observable = new DataSetObservable();

	/**
	 * The observable lets wheels that register through registerDataSetObserver be told by
	 * notifyDataChangedEvent to redraw.
	 */
	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	/** Text of the item at index. */
	protected abstract CharSequence getItemText(int index);

	public void setItemResource(int itemResource) {
		this.itemResource = itemResource;
	}

	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// Out-of-range indexes give null rather than a row, so callers must handle null.
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		// A recycled row keeps its layout; only its text is replaced.
		View view = convertView != null ? convertView : newView(parent);
		getTextView(view).setText(getItemText(index));
		return view;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : newView(parent);
		// Blank rows reuse the item layout, so they come out as tall as real items.
		getTextView(view).setText("");
		return view;
	}

	private View newView(ViewGroup parent) {
		if (itemResource != 0) {
			// Inflating against parent without attaching gives the row the parent's layout params.
			View view = LayoutInflater.from(context).inflate(itemResource, parent, false);
			// The wheel draws its rows without attaching them, so a single line that scrolls
			// horizontally would never be scrolled to its centred text.
			getTextView(view).setHorizontallyScrolling(false);
			return view;
		}
		TextView text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		// The default row has 18 sp text and 12 px of padding above and below.
		text.setTextSize(18);
		text.setPadding(0, 12, 0, 12);
		return text;
	}

	private TextView getTextView(View view) {
		// With an id set, the row layout must hold a TextView with that id; with none, the row
		// itself must be a TextView.
		return (TextView) (itemTextResource != 0 ? view.findViewById(itemTextResource) : view);
	}

	/** Tells the wheels showing this adapter to redraw. */
	public void notifyDataChangedEvent() {
		observable.notifyChanged();
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observable.registerObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observable.unregisterObserver(observer);
	}
}
