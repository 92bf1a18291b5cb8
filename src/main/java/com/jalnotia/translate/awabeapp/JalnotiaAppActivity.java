/*
 * Fetches a list of app entries in the background and shows them in a ListView. getData starts a
 * JalnotiaAppController on the shared thread pool, passing a request message and this activity's
 * Handler. When the Handler receives a WebserviceMess, it builds a JalnotiaAppAdapter from the
 * message's data and attaches it to the list.
 */
package com.jalnotia.translate.awabeapp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.jalnotia.translate.R;
import com.jalnotia.translate.common.Util;
import com.jalnotia.translate.model.WebserviceMess;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.util.ArrayList;

/**
 * Lists apps fetched by JalnotiaAppController. The static imageloader is read directly by
 * JalnotiaAppAdapter.
 */
public class JalnotiaAppActivity extends Activity{
	AppEntry entry = new AppEntry();
	ArrayList<AppEntry> lstapp;
	ListView list;
	
	JalnotiaAppAdapter adapter;
	public static ImageLoader imageloader;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Util.changeSystemStatusBar(R.color.blue_500,this);
		setContentView(R.layout.activity_appawabe);
		list = (ListView)findViewById(R.id.list_app);
		// The fetch starts before initImageLoader, but its result arrives through a Handler on
		// this thread, so it cannot be handled until onCreate returns and the loader is set.
		getData();
		findViewById(R.id.img_back).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				JalnotiaAppActivity.this.finish();
			}
		});
		initImageLoader(this);
	}
	private void getData(){
		WebserviceMess reqMessage = new WebserviceMess();
		reqMessage.setMessId(0);
		JalnotiaAppController controller = new JalnotiaAppController(this, handler, reqMessage);
		// THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of waiting in
		// the default serial queue.
		controller.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

	}
	
	/**
	 * Built during field initialisation on the main thread, so the callback runs on the UI thread
	 * and can touch the ListView.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			WebserviceMess ws = (WebserviceMess)msg.obj;
			// A message without a WebserviceMess leaves the list empty. The data is cast unchecked
			// to ArrayList<AppEntry>.
			if(ws != null){
				lstapp = (ArrayList<AppEntry>) ws.getData();
				adapter = new JalnotiaAppAdapter(JalnotiaAppActivity.this, lstapp);
				list.setAdapter(adapter);
			}
			return false;
		}
	});
	 /**
	  * Same configuration as AdmodJalnotiaAppActivity's loader; both initialise the one shared
	  * singleton.
	  */
	 public static void initImageLoader(Context context) {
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
	        // The static field is set only after init, so it stays null until this activity's
	        // onCreate has run once.
	        imageloader = ImageLoader.getInstance();
	    }
	 
}
