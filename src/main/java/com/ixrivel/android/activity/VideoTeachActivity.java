/*
 * Plays one lesson video and lists its clips so the viewer can jump between them. init reads the
 * video id from the intent, restores a like count stored on the device, and starts an asynchronous
 * details request. The response supplies the video path, the title, the total-time text and the
 * clip list, which feeds VideoAdapter. Tapping a clip highlights it and seeks to its start, and
 * play registers the prepared listener that starts and loops playback. Lifecycle callbacks keep
 * the screen on while resumed and pause, resume or stop the VideoView. fullScreen switches between
 * portrait with the panels shown and landscape with them hidden.
 */
package com.ixrivel.android.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.BaseActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.velvevel.ixrivel.bean.GetVideoBean;
import com.velvevel.ixrivel.bean.VideoclipsListBean;
import com.velvevel.ixrivel.util.Debug;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.ToastUtil;
import com.velvevel.ixrivel.util.PrefsUtil;
import com.ixrivel.android.util.TimeUtil;

import java.util.List;

/**
 * 视频教学
 * 
 */
public class VideoTeachActivity extends BaseActivity implements
		MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {
	public RelativeLayout ii_title;
	private TextView tv_video_praise;
	private TextView tv_video_directory;
	private SeekBar sb_video_seekbar;
	private VideoView mVideoView;
	private TextView tv_video_time;
	private ImageView iv_video_start;
	private ImageView iv_video_next;
	private ImageView iv_video_min_start;
	private ImageView iv_video_allscreen;
	public ListView lv_video_course;
	private TextView tv_video_coursetitle;
	private LinearLayout ll_video_list;
	private LinearLayout ll_video_coursetitle;
	private LinearLayout ll_video_control;
	private VideoAdapter adapter;

	private Button bt;
	/**
	 * Lesson id from the launching intent's videoid extra, 0 when the extra is absent; it is sent
	 * as the videoid parameter of the details request.
	 */
	private int videoid;
	/**
	 * Clip list from the last successful response; VideoAdapter and the item-click handler both
	 * index into it, so it must be set before the adapter is attached.
	 */
	private List<VideoclipsListBean> videoclipslist;
	/**
	 * Local like counter; 256 is both the starting value and the default when nothing is stored
	 * under VIDEO_PRAISE.
	 */
	private int video_praise = 256;

	@Override
	protected void findViews() {
		setContentView(R.layout.activity_video_teach);
		mVideoView = (VideoView) findViewById(R.id.vv_video_player);
		iv_video_start = (ImageView) findViewById(R.id.iv_video_start);
		tv_video_praise = (TextView) findViewById(R.id.tv_video_praise);
		tv_video_coursetitle = (TextView) findViewById(R.id.tv_video_coursetitle);
		tv_video_directory = (TextView) findViewById(R.id.tv_video_directory);
		iv_video_allscreen = (ImageView) findViewById(R.id.iv_video_allscreen);
		ll_video_list = (LinearLayout) findViewById(R.id.ll_video_list);
		ll_video_coursetitle = (LinearLayout) findViewById(R.id.ll_video_coursetitle);
		ii_title = (RelativeLayout) findViewById(R.id.ii_title);
		lv_video_course = (ListView) findViewById(R.id.lv_video_course);
	}

	@Override
	protected void init() {
		videoid = getIntent().getIntExtra("videoid", 0);
		video_praise = PrefsUtil.getInt(getApplicationContext(),
				"VIDEO_PRAISE", 256);
		tv_video_praise.setText("顶" + video_praise);
		shareBtnHide();
		// The request is asynchronous, so play(0) below runs before any path is set; it only seeks
		// and registers the prepared listener, and playback starts once the path from the response
		// has been prepared.
		getServerData();
		MediaController mc = new MediaController(this);
		mVideoView.setMediaController(mc);
		mVideoView.requestFocus();
		play(0);
	}

	/**
	 * 从服务器获取数据
	 */
	public void getServerData() {
		ContentRequestParamsOne();
		params.addQueryStringParameter("videoid", videoid + "");
		getDataNoLoad(HttpRequest.HttpMethod.POST,
				"http://api.video-lessons.example//detector/api/view/s/getVideo" + AppGlobals.versionQuery, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// Only a body containing the recode key is parsed; any other body,
						// including an empty one, shows the server error toast.
						if (responseInfo.result.contains("recode")) {
							// 后台响应数据包含recode
							GetVideoBean videoBean = (GetVideoBean) GsonHelper
									.fromJson2(responseInfo.result,
											GetVideoBean.class);
							if (videoBean.getRecode() == 0) {//获取接口是否成功
								// Reached only for recode 0; any other code leaves the screen
								// unchanged and shows no message.
								videoclipslist = videoBean.getVideoclips();
								// The title and total-time text are set only when a URL is
								// present; the clip list below is handled separately from this.
								if (videoBean != null&&videoBean.getUrl()!=null) {
									mVideoView.setVideoPath(videoBean.getUrl());
									tv_video_coursetitle.setText(videoBean.getName());
									tv_video_directory.setText("(共"+videoBean.getTime()+",点击目录选择播放)");
								}
								// The adapter is attached only for a non-empty clip list, so with
								// no clips the list stays empty and no item click can reach
								// videoclipslist.
								if (videoBean != null
										&& videoclipslist.size() > 0) {
									adapter = new VideoAdapter();
									lv_video_course.setAdapter(adapter);
								}
							}
						} else {
							// 后台未响应recode数据
							ToastUtil.showToast(getApplicationContext(),
									R.string.server_error);
						}

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						ToastUtil.showToast(getApplicationContext(),
								R.string.net_error);
					}
				});
	}

	@Override
	protected void setListeners() {
		iv_video_start.setOnClickListener(this);
		tv_video_praise.setOnClickListener(this);
		iv_video_allscreen.setOnClickListener(this);
		mVideoView.setOnErrorListener(VideoTeachActivity.this);
		mVideoView.setOnCompletionListener(this);
		lv_video_course.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The tapped row becomes the highlighted one, then playback jumps to that clip's
				// start; a timepoint of 90 gives a seek to 90000 ms.
				if (adapter != null) {
					adapter.setIndex(position);
				}
				Debug.println("---------------------------"
						+ mVideoView.getDuration());
				// The clip's timepoint is in seconds; play takes milliseconds.
				play((int) (videoclipslist.get(position).getTimepoint() * 1000));
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_video_praise:
			// The count only grows, and it is written under VIDEO_PRAISE after each tap, so it
			// survives leaving and reopening this screen.
			video_praise++;
			PrefsUtil.putInt2(getApplicationContext(),
					"VIDEO_PRAISE", video_praise);
			tv_video_praise.setText("顶" + video_praise);
			break;
		case R.id.iv_video_allscreen:
			fullScreen();
			break;
		}
		// Runs for every id, including the two handled above, so BaseActivity's own click handling
		// still applies.
		super.onClick(v);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mVideoView.isPlaying()) {
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 播放视频
	 * 
	 * @param msec
	 *            从第几毫秒开始播放
	 */
	protected void play(int msec) {
		// VideoView keeps a seek requested before preparation and applies it once the media is
		// prepared; the listener then starts playback with looping on. Each call replaces the
		// previous prepared listener.
		mVideoView.seekTo(msec);
		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
				mp.setLooping(true);
			}
		});
	}

	/**
	 * 暂停视频播放
	 */
	protected void pause() {
		mVideoView.pause();
	}

	/**
	 * 设置进度条及时间的更新线程
	 */
	// 时间及进度更新线程
	public void startProgressUpdate() {
		// Ticks every 200 ms through DelayThread; the thread sets isPlaying itself and keeps
		// running until onDestroy clears it.
		dThread = new DelayThread(200);
		dThread.start();
	}

	// 延时线程
	public class DelayThread extends Thread {
		int milliseconds;

		public DelayThread(int i) {
			this.milliseconds = i;
		}

		public void run() {
			isPlaying = true;
			while (isPlaying) {
				try {
					// An interrupt is only logged; the loop goes on and still posts a tick.
					sleep(milliseconds);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				mHandle.sendEmptyMessage(0);
			}
		}
	};
	private boolean isPlaying;

	private DelayThread dThread;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 在destroy时候，停止任何正在 播放的动作。
		if (mVideoView != null) {
			// Clearing the flag ends DelayThread after its current sleep; stopPlayback then
			// releases the player.
			isPlaying = false;
			mVideoView.stopPlayback();
		}
	}

	/**
	 * 视频页面持续处于亮屏状态
	 */
	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		if (mVideoView != null) {
			mVideoView.resume();
		}
	}

	/**
	 * 视频页面处于暂停状态，允许锁屏
	 */
	@Override
	protected void onPause() {
		super.onPause();
		getWindow().getDecorView().setKeepScreenOn(false);
		if (mVideoView != null) {
			mVideoView.pause();
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		System.out.println("onCompletion------------------");
		if (mVideoView != null) {
			// Restarts from the beginning by seeking to 0 and registering the prepared listener
			// again.
			play(0);
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		ToastUtil.showToast(this, "报错了");
		// Returning true marks the error as handled, so MediaPlayer does not go on to call
		// onCompletion; returning false would also trigger the restart there.
		return true;
	}

	/**
	 * 全屏方法
	 */
	public void fullScreen() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Each call flips the layout based on the current orientation: portrait goes to landscape
		// with the clip list, course title and title bar hidden, and any other orientation goes
		// back to portrait with them shown.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			ll_video_list.setVisibility(View.GONE);
			ll_video_coursetitle.setVisibility(View.GONE);
			ii_title.setVisibility(View.GONE);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			ll_video_list.setVisibility(View.VISIBLE);
			ll_video_coursetitle.setVisibility(View.VISIBLE);
			ii_title.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隐藏控件的动画 float fromAlpha 属性值 开始值 ，表示透明度，取值范围为0.0~1.0 float toAlpha 属性值 结束值
	 * long durationMillis 动画持续的时间
	 */
	public void AnimotionHideVideoControl() {
		// Fades from fully opaque to transparent over one second; fill-after keeps the transparent
		// end state once the animation finishes.
		AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
		aa.setDuration(1000);
		aa.setFillAfter(true);
		ll_video_control.startAnimation(aa);
	}

	/**
	 * 控件显示的动画
	 */
	public void AnimotionShowVideoControl() {
		// Reverse of the hide animation; fill-after holds full opacity once it ends.
		AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
		aa.setDuration(1000);
		aa.setFillAfter(true);
		ll_video_control.startAnimation(aa);
	}

	private SeekBar.OnSeekBarChangeListener change = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			seekBar.getProgress();
			// Seeking happens only while playing, and the bar's range is mapped onto the duration:
			// for a 120000 ms video with max 100 and progress 25, the seek goes to 120000 * 25 /
			// 100 = 30000 ms.
			if (mVideoView != null && mVideoView.isPlaying()) {
				int progress = seekBar.getProgress();// 获取拖动后当前的位置点
				int mMax = mVideoView.getDuration();
				int sMax = seekBar.getMax();
				// Multiplying before dividing keeps integer division from rounding small progress
				// values down to zero.
				mVideoView.seekTo(mMax * progress / sMax);
			}
			Debug.println("拖动完毕");
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			Debug.println("开始拖动中");
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			Debug.println("当前值:" + progress);
		}
	};

	private Handler mHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Inverse of the seek mapping: position 30000 of 120000 ms with max 100 gives progress
			// 25. The duration is the divisor, so it must be positive when a tick arrives.
			int position = mVideoView.getCurrentPosition();
			int mMax = mVideoView.getDuration();
			int sMax = sb_video_seekbar.getMax();
			sb_video_seekbar.setProgress(position * sMax / mMax);
			String totalTime = TimeUtil.converLongTimeToStr(mMax);
			String currentTime = TimeUtil.converLongTimeToStr(position);
			tv_video_time.setText(currentTime + "/" + totalTime);
		}
	};

	/**
	 * Backs the clip list; index marks the row of the clip now playing and starts at the first
	 * row.
	 */
	class VideoAdapter extends BaseAdapter {
		private int index = 0;

		@Override
		public int getCount() {
			// Reads the activity's list directly, so the adapter is valid only once videoclipslist
			// is set.
			return videoclipslist.size();
		}

		public void setIndex(int index) {
			this.index = index;
			// Redraws all rows, so the old highlight is cleared and the new one applied.
			notifyDataSetChanged();
		}

		@Override
		public Object getItem(int position) {
			return videoclipslist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Row views are recycled through the holder, so each branch below sets every property
			// the other branch changes; otherwise a reused row would keep stale text, colour or
			// background.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(VideoTeachActivity.this,
						R.layout.listview_video_teach__item, null);
				holder.tv_list_video_time = (TextView) convertView
						.findViewById(R.id.tv_list_video_time);
				holder.tv_list_video_desc = (TextView) convertView
						.findViewById(R.id.tv_list_video_desc);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The playing row shows an icon in place of its time text, with a green name; other
			// rows show the clip's time quantum with no background and a black name.
			if (position == index) {
				holder.tv_list_video_time.setText("");
				holder.tv_list_video_time
						.setBackgroundResource(R.drawable.list_video_start2);
				holder.tv_list_video_desc.setTextColor(getResources().getColor(
						R.color.green));
				holder.tv_list_video_desc.setSelected(true);
			} else {
				holder.tv_list_video_time
						.setText(videoclipslist.get(position).getTimequantum()+"");
				holder.tv_list_video_time.setBackgroundResource(0);
				holder.tv_list_video_desc.setTextColor(getResources().getColor(
						R.color.black));
				holder.tv_list_video_desc.setSelected(false);
			}
			holder.tv_list_video_desc.setText(videoclipslist.get(position)
					.getName());
			return convertView;

		}

		class ViewHolder {
			TextView tv_list_video_time;
			TextView tv_list_video_desc;
		}
	}

}
