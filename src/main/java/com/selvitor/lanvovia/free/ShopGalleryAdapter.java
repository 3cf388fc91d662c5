/*
 * Gallery adapter for the shop that always reports 18 positions. Positions below
 * SportConfig.sportCount show the drawable named "goods" plus the 1-based position; the rest get
 * an empty ImageView.
 */
package com.selvitor.lanvovia.free;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.selvitor.lanvovia.teams.SportConfig;

final class ShopGalleryAdapter extends BaseAdapter {
	final ShopActivity activity;

	ShopGalleryAdapter(ShopActivity paramShopActivity) {
		this.activity = paramShopActivity;
	}

	private int imageId;

	public final int getCount() {
		return 18;
	}

	public final Object getItem(int paramInt) {
		return Integer.valueOf(paramInt);
	}

	public final long getItemId(int paramInt) {
		return paramInt;
	}

	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		// A new view is built on every call, and the recycled view passed in is not reused.
		ImageView imageView = new ImageView(activity);
		if (paramInt < SportConfig.sportCount) {
			imageView.setLayoutParams(new Gallery.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			// Position 0 looks up "goods1" and position 2 looks up "goods3"; getIdentifier returns
			// 0 when no such drawable exists.
			this.imageId = this.activity.getResources().getIdentifier("goods"
					+ (paramInt + 1), "drawable",
					this.activity.getPackageName());
			imageView.setImageResource(this.imageId);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		return imageView;
	}
}
