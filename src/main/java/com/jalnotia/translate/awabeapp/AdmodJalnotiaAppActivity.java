/*
 * Shows a dialog-sized promotion for a single app passed in as a serialized AppEntry extra, with
 * cancel and install actions. On creation it increments a per-package counter and a global
 * ads-shown counter in ReferenceControl, then sizes the window with Util.getSreenWidth at factor
 * 0.9. The icon comes from a bundled drawable named by the entry, else from the image loader at
 * the entry's icon link. Back is ignored and outside touches do not close it, so only the two
 * buttons finish the activity.
 */
package com.jalnotia.translate.awabeapp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.translate.R;
import com.jalnotia.translate.common.Util;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

public class AdmodJalnotiaAppActivity extends Activity{
	
	/**
	 * Intent extra key under which the caller passes the AppEntry to show.
	 */
	public static final String EXTRA_APP_ENTRY = "EXTRA_APP_ENTRY";
	public static final int NUM_ADS_APP = 2;
	private AppEntry entry = new AppEntry();
	ImageView imgIconApp;
	TextView tvAppName;
	TextView tvAppDes;
	ImageLoader imageloader;
	/**
	 * Per-request options that override the loader defaults, showing ic_android_app while loading
	 * and on failure, and caching on disk and in memory.
	 */
	DisplayImageOptions optionsImage = new DisplayImageOptions.Builder()
			.showImageOnFail(R.drawable.ic_android_app)
			.showImageOnLoading(R.drawable.ic_android_app)
			.cacheOnDisk(true)
			.cacheInMemory(true)
			.considerExifParams(true)
			.build();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		entry = (AppEntry)getIntent().getSerializableExtra(EXTRA_APP_ENTRY);
		// Without an entry the activity closes before any counter is touched or layout is set.
		if(entry == null){
			finish();
			return;
		}
		
		// The counter is keyed by the entry's package name, so each promoted app keeps its own
		// show count.
		int count = ReferenceControl.getIntValue(this, entry.getStrpackage());
		ReferenceControl.putIntValue(this, entry.getStrpackage(), count + 1);
		// Window features must be requested before setContentView, so this call must stay above
		// it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_admod_appawabe);
		// setLayout is applied after setContentView so the window width is not reset by the
		// layout.
		getWindow().setLayout(Util.getSreenWidth(this, 0.9), LayoutParams.WRAP_CONTENT);
		setFinishOnTouchOutside(false);
		
		imgIconApp = (ImageView)findViewById(R.id.img_icon_app);
		tvAppName = (TextView)findViewById(R.id.tv_title);
		tvAppDes = (TextView)findViewById(R.id.tv_des);
		tvAppName.setText(entry.getName());
		tvAppDes.setText(entry.getDes());
		
		findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.tv_install).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Util.gotoAppMarket(AdmodJalnotiaAppActivity.this, entry.getStrpackage());
				finish();
			}
		});
		initImageLoader(this);
		// A result of 0 is treated as no bundled drawable for this entry's icon name.
		if(Util.getImageId(this, entry.getIcon()) != 0){
			imgIconApp.setImageResource(Util.getImageId(this, entry.getIcon()));
		}else if(imageloader != null){
			imageloader.displayImage(entry.getLinkIcon(), imgIconApp, optionsImage);
		}else{
			imgIconApp.setImageResource(R.drawable.ic_android_app);
		}
		// Counts every shown promotion across all packages, separately from the per-package count
		// above.
		ReferenceControl.setNumAdsApp(this, ReferenceControl.getNumAdsApp(this) +1);
	}
	
	/**
	 * Empty on purpose, so the back key cannot dismiss the promotion.
	 */
	@Override
	public void onBackPressed() {}
	
	@Override
	public void finish() {
		super.finish();
	}
	 /**
	  * Configures the process-wide ImageLoader singleton: two threads, FIFO order and a
	  * 1048576-byte (1 MiB) LRU memory cache. Defaults fade images in over 500 ms after a 50 ms
	  * delay. displayImage above passes its own options, which replace these defaults.
	  */
	 private void initImageLoader(Context context) {
	        DisplayImageOptions display_options = new DisplayImageOptions.Builder()
	                .resetViewBeforeLoading(true)
	                .displayer(new FadeInBitmapDisplayer(500))
	                .delayBeforeLoading(50)
	                .cacheInMemory(true)
	                .cacheOnDisk(false).considerExifParams(false)
	                .bitmapConfig(Bitmap.Config.ARGB_8888).handler(new Handler())
	                .build();
	        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
	                context).threadPoolSize(2).threadPriority(4)
	                .tasksProcessingOrder(QueueProcessingType.FIFO)
	                .denyCacheImageMultipleSizesInMemory().memoryCache(new LruMemoryCache(1048576))
	                .memoryCacheSize(1048576).memoryCacheSizePercentage(13)
	                .imageDownloader(new BaseImageDownloader(context))
	                .defaultDisplayImageOptions(display_options).build();
	        ImageLoader.getInstance().init(config);
	        imageloader = ImageLoader.getInstance();
	    }
}
