package com.cyvenex.base.widget.wheel.adapters;

import android.content.Context;

import com.sollalix.buy.dialog.cityAll.CityAllItem;

import java.util.List;

/**
 * Wheel adapter over a list of address nodes; each shows its name. A null list shows no items.
 */
public class ArrayListWheelAdapter extends AbstractWheelTextAdapter {

	private final List<CityAllItem> items;

	public ArrayListWheelAdapter(Context context, List<CityAllItem> items) {
		super(context);
		this.items = items;
	}

	@Override
	protected CharSequence getItemText(int index) {
		// This is only reached for indexes below getItemsCount(), so a null list never gets here
		// through getItem.
		return items.get(index).name;
	}

	@Override
	public int getItemsCount() {
		return items == null ? 0 : items.size();
	}
}
