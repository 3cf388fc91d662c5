/*
 * Feeds the color picker grid with one cell per entry of the setting's imageIds. Each cell is an
 * ImageView showing the bitmap that PlayerSetting.loadBitmap returns for that position.
 */
package com.selvitor.lanvovia.free;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

final class ColorGridAdapter extends BaseAdapter {
	final PlayerSetting setting;

	ColorGridAdapter(PlayerSetting setting) {
		this.setting = setting;
	}

	@Override
	public final int getCount() {
		return setting.imageIds.length;
	}

	@Override
	public final Object getItem(int position) {
		return setting.imageIds[position];
	}

	@Override
	public final long getItemId(int position) {
		return setting.imageIds[position];
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;

		// A recycled cell keeps the CENTER scale type it was given at creation, and only its
		// bitmap is replaced.
		if(convertView == null) {
			imageView = new ImageView(setting);
			imageView.setScaleType(ImageView.ScaleType.CENTER);
		} else {
			imageView = (ImageView) convertView;
		}

		imageView.setImageBitmap(PlayerSetting.loadBitmap(setting, position));
		return imageView;
	}
}
