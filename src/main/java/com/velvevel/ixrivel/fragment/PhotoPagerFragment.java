/*
 * Shows a swipeable pager of zoomable photos, one page per URL, and can save the photo on screen
 * to external storage. The pager and its adapter are built in onCreateView, and the adapter starts
 * loading every image as soon as it is constructed. The page-change listener keeps currentPage in
 * step with the visible page and toasts a "position / total" indicator. downloadCurrentImage uses
 * currentPage both to pick the URL and to name the saved file.
 */
package com.velvevel.ixrivel.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvevel.ixrivel.BaseFragment;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.ToastUtil;
import uk.co.senab.photoview.PhotoView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片分页处理
 * 
 */
@SuppressLint("ValidFragment")
public class PhotoPagerFragment extends BaseFragment {
	
	/**
	 * Zero-based index of the visible page, written only by onPageSelected; 0 matches the pager's
	 * starting page.
	 */
	public int currentPage = 0;
	
	private String[] imageUrls;
	
	private String titlePrefix;
	
	/**
	 * The URL array must be non-null, because onCreateView, onResume and downloadCurrentImage all
	 * read it; its order gives the page order.
	 */
	public PhotoPagerFragment(String titlePrefix, String[] imageUrls) {
		this.titlePrefix = titlePrefix;
		this.imageUrls = imageUrls;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The pager is created in code and returned as the fragment's entire view, so no layout is
		// inflated.
		ViewPager viewPager = new ViewPager(activity);
		PhotoPagerAdapter adapter = new PhotoPagerAdapter(imageUrls);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}

			@Override
			public void onPageSelected(int position) {
				// Recording the position here is what lets downloadCurrentImage fetch the page the
				// user actually swiped to.
				currentPage = position;
				// Example: with 5 URLs, selecting position 2 shows "3 / 5".
				ToastUtil.showText(activity, (position+1)+" / " + imageUrls.length);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
			
		});
		return viewPager;
	}
	
	@Override
	public void onResume() {
		// Every resume shows the first-page indicator, whatever value currentPage holds at that
		// moment.
		ToastUtil.showText(activity, "1 / " + imageUrls.length);
		super.onResume();
	}
	
	/** 下载当前显示的图片 */
	public void downloadCurrentImage() {
		// 判断是否存在SD卡
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			// 获取sd卡根目录
			File file = Environment.getExternalStorageDirectory();
			DebugLog.logInfo("sd卡目录 ： " + file);
			
			// Example: prefix "a" on page index 2 gives "<sd root>/试卷/a2.jpg", so the page shown
			// as "3 / n" is saved with suffix 2, and downloading it again targets the same path.
			String currentImageFile = file.toString() + "/试卷/" + titlePrefix + currentPage + ".jpg";
			HttpUtils httpUtils = new HttpUtils();
			httpUtils.download(imageUrls[currentPage], currentImageFile, new RequestCallBack<File>() {

				@Override
				public void onSuccess(ResponseInfo<File> response) {
					// Even on success the file's existence is checked before the saved path is
					// reported.
					if(response.result.exists()) {
						ToastUtil.showText(activity,"下载成功：文件已保存至  " + response.result.getPath());
					} else {
						ToastUtil.showText(activity, "下载失败：请检查网络后重试");
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					// Network or server failures get a generic string resource instead of the
					// library's message.
					ToastUtil.showTextRes(activity, R.string.server_error);
				}
			});
		} else {
			ToastUtil.showText(activity, "下载失败：sd卡不存在");
		}
	}
	
	/** 分页适配器 */
	class PhotoPagerAdapter extends PagerAdapter {
		
		/**
		 * One view per URL, built once and reused, so the list index equals the pager position.
		 */
		List<ImageView> photoViews = new ArrayList<ImageView>();

		public PhotoPagerAdapter(String[] imgUrls) {
			// Loading begins here rather than when a page is instantiated, so every URL is
			// requested up front; each start shows the loading indicator and each completion or
			// failure dismisses it.
			BitmapUtils bm = new BitmapUtils(activity);
			for(String str : imgUrls) {
				PhotoView photoView = new PhotoView(activity);
				bm.display(photoView, str, new DefaultBitmapLoadCallBack<ImageView>() {
					
					@Override
					public void onLoadStarted(ImageView container, String uri,
							BitmapDisplayConfig config) {
						super.onLoadStarted(container, uri, config);
						activity.LoadingShow();
					}
					
					@Override
					public void onLoadCompleted(ImageView container, String uri,
							Bitmap bitmap, BitmapDisplayConfig config,
							BitmapLoadFrom from) {
						super.onLoadCompleted(container, uri, bitmap, config, from);
						activity.LoadingDismiss();
					}
					
					@Override
					public void onLoadFailed(ImageView container, String uri,
							Drawable drawable) {
						super.onLoadFailed(container, uri, drawable);
						activity.LoadingDismiss();
					}
				});
				photoViews.add(photoView);
			}
		}

		@Override
		public int getCount() {
			// The count is fixed at construction because views are never added later.
			return photoViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The pre-built view is both attached and returned as the page key, which
			// isViewFromObject then matches by identity.
			container.addView(photoViews.get(position));
			return photoViews.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The view is detached but kept in the list, so it can be re-added later with its
			// bitmap already loaded.
			container.removeView(photoViews.get(position));
		}
	}

	/**
	 * These BaseFragment hooks are left empty; the whole view is built in onCreateView.
	 */
	@Override
	protected void getScale() {}

	@Override
	protected void initView2() {}

	@Override
	protected void initData() {}
}
