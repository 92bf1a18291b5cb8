/*
 * Fills each ListView row with an app's name, description and icon, plus an action label and a
 * share button. The label reads INSTALL or OPEN depending on whether the package is installed.
 * Clicking it checks again, then opens the market page or launches the app. Icons come from a
 * bundled drawable when Util.getImageId finds one, otherwise from JalnotiaAppActivity's static
 * loader, else a default.
 */
package com.jalnotia.translate.awabeapp;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.translate.R;
import com.jalnotia.translate.common.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class JalnotiaAppAdapter extends BaseAdapter {
	/**
	 * The empty list is replaced by the constructor argument, and getCount reads that argument
	 * directly.
	 */
	ArrayList<AppEntry> entries = new ArrayList<AppEntry>();
	Activity mContext;
	public Resources res;
	DisplayImageOptions optionsImage = new DisplayImageOptions.Builder()
	.showImageOnFail(R.drawable.ic_android_app)
	.showImageOnLoading(R.drawable.ic_android_app)
	.cacheOnDisk(true)
	.cacheInMemory(true)
	.considerExifParams(true)
	.build();
	public JalnotiaAppAdapter(Activity context, ArrayList<AppEntry> entries) {
		mContext = context;
		this.entries = entries;
	}
	
	@Override
	public int getCount() {
		return entries.size();
	}
	
	@Override
	public Object getItem(int position) {
		return entries.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids come from each entry's own id, not from its position.
		return entries.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		final AppEntry entry = entries.get(position);
		ViewHolder view;
		// A new row is inflated only when no recycled view is offered. Its child views are cached
		// in a ViewHolder tag, so reused rows skip the lookups.
		if (vi == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vi = inflater.inflate(R.layout.item_appawabe, null);
			view = new ViewHolder();
			view.tvtitle = (TextView) vi.findViewById(R.id.tv_title);
			view.tvinstall = (TextView) vi.findViewById(R.id.tv_install);
			view.tvdes = (TextView)vi.findViewById(R.id.tv_des);
			view.img = (ImageView) vi.findViewById(R.id.img_icon_app);
			view.btnShare = (ImageButton) vi.findViewById(R.id.btn_share);
			vi.setTag(view);
			
		} else {
			view = (ViewHolder) convertView.getTag();
		}
		view.tvtitle.setText(entry.getName());
		view.tvdes.setText(entry.getDes());
		if(!Util.isAppInstall(mContext, entry.getStrpackage()))
			view.tvinstall.setText("INSTALL");
		else{
			view.tvinstall.setText("OPEN");
		}
		// Uses the same fallback order as AdmodJalnotiaAppActivity. The loader branch depends on
		// JalnotiaAppActivity having set its static field.
		if(Util.getImageId(mContext, entry.getIcon()) != 0){
			view.img.setImageResource(Util.getImageId(mContext, entry.getIcon()));
		}else if(JalnotiaAppActivity.imageloader != null){
			JalnotiaAppActivity.imageloader.displayImage(entry.getLinkIcon(), view.img, optionsImage);
		}else{
			view.img.setImageResource(R.drawable.ic_android_app);
		}
		// Listeners are set on every bind so a recycled row acts on its current entry, not the one
		// it showed before.
		view.tvinstall.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Install state is checked again at click time because the package may be
				// installed or removed after the row was drawn.
				if(!Util.isAppInstall(mContext, entry.getStrpackage()))
					Util.gotoAppMarket(mContext, entry.getStrpackage());
				else{
					Util.openApp(mContext, entry.getStrpackage());
				}
			}
		});
		view.btnShare.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Util.share(mContext, entry.getName(),entry.getDes(), entry.getStrpackage());
			}
		});
		return vi;
	}

	/**
	 * Caches a row's child views so getView avoids repeated findViewById calls on reused rows.
	 */
	static class ViewHolder {
		TextView tvtitle,tvinstall,tvdes;
		ImageButton btnShare;
		ImageView img;
	}

}
