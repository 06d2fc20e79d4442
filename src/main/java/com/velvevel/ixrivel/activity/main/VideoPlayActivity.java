/*
 * Plays a video chosen from a server-provided list, with a custom control bar, a course list and
 * like/dislike voting. The flow runs init, then getVideo, setVideoList and showVideoInfo, which
 * loads the stream into videoPlayer; preparedListener then sets the seek range and goes through
 * checkWifiThenPlay to startPlayback. The shared handler drives two jobs: message 0 polls the
 * player position every 100 ms, and message 1 hides the controls after a 3-second delay.
 * fullScreen flips between a portrait layout with details and list and a landscape layout showing
 * only the video, and the back key and back text leave landscape before closing. Finishing
 * playback posts a watch record, and turning the screen off closes the activity.
 */
package com.velvevel.ixrivel.activity.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.bean.GetVideoBean;
import com.velvevel.ixrivel.bean.VideoListBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.DateFormatter;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.LayoutUtil;
import com.velvevel.ixrivel.util.PrefsUtil;
import com.velvevel.ixrivel.util.SpanUtils;
import com.velvevel.ixrivel.widget.ComVideo;
import com.velvevel.ixrivel.widget.CommonNewDialog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

/**
 * Registers itself as videoPlayer's completion and error listener in setListeners, and clicks on
 * most controls are routed to onClick.
 */
public class VideoPlayActivity extends BaseActivity implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

	@Bind(R.id.tv_video_back)
	TextView tv_video_back;
	@Bind(R.id.ll_video_horizontal_control)
	LinearLayout ll_video_horizontal_control;
	@Bind(R.id.ll_video_row1)
	LinearLayout ll_video_row1;
	@Bind(R.id.iv_video_replay)
	ImageView iv_video_replay;
	@Bind(R.id.iv_video_play)
	ImageView iv_video_play;
	@Bind(R.id.iv_voide_speed_up)
	ImageView iv_voide_speed_up;
	@Bind(R.id.iv_video_allscreen)
	ImageView iv_video_allscreen;
	@Bind(R.id.rl_video_click_more)
	RelativeLayout rl_video_click_more;
	@Bind(R.id.iv_video_click_more)
	ImageView iv_video_click_more;
	@Bind(R.id.ll_video_playnum)
	LinearLayout ll_video_playnum;
	@Bind(R.id.ll_video_bg)
	LinearLayout ll_video_bg;
	/**
	 * Rows come from VideoListAdapter, which reads the videoList field directly, so videoList must
	 * be assigned before the adapter is created, as getVideo does.
	 */
	private ListView courseList;
	private List<VideoListBean> videoList;
	private VideoListAdapter adapter;
	private TextView nameText, totalTimeText, currentTimeText, praiseUpText,
			praiseDownText, playNumText, descriptionText, tipText;
	private ImageView adverCloseImage, pauseImage, playNumImage,
			praiseDownImage, praiseUpImage;

	private ComVideo videoPlayer;
	private LinearLayout row3Layout, row2Layout, row6Layout;
	private RelativeLayout row9Layout;
	private SeekBar seekBar;
	/**
	 * Video whose details are on screen; chosen by setVideoList or a list click, and savePraise
	 * callbacks raise its counts in place.
	 */
	private VideoListBean currentVideo;
	/**
	 * videoLoaded turns true when a stream path is set and false after a player error;
	 * controlsVisible follows showControls (true) and handler message 1 (false).
	 */
	private boolean videoLoaded = false, controlsVisible = true;
	/**
	 * Id sent with like/dislike and watch-record requests; showVideoInfo overwrites the initial 1
	 * with the shown video's id.
	 */
	private int videoId = 1;

	@Override
	protected void findViews() {
		// The layout must be inflated before the findViewById lookups below, or each of them
		// returns null.
		this.setContentView(R.layout.activity_video_play_new);
		this.getWindow().setFormat(PixelFormat.TRANSLUCENT);

		seekBar = (SeekBar) findViewById(R.id.sb_video_seekbar);
		videoPlayer = (ComVideo) findViewById(R.id.vv_video_player);
		row2Layout = (LinearLayout) findViewById(R.id.rl_video_row2);
		row9Layout = (RelativeLayout) findViewById(R.id.rl_video_row9);
		row3Layout = (LinearLayout) findViewById(R.id.ll_video_row3);
		row6Layout = (LinearLayout) findViewById(R.id.ll_video_row6);
		currentTimeText = (TextView) findViewById(R.id.tv_video_time_num);
		totalTimeText = (TextView) findViewById(R.id.tv_video_time_total);
		praiseUpText = (TextView) findViewById(R.id.tv_video_praise_up);
		praiseDownText = (TextView) findViewById(R.id.tv_video_praise_down);
		playNumText = (TextView) findViewById(R.id.tv_video_playnum);
		descriptionText = (TextView) findViewById(R.id.tv_video_more);
		tipText = (TextView) findViewById(R.id.tv_video_videotip);
		nameText = (TextView) findViewById(R.id.tv_video_name);
		pauseImage = (ImageView) findViewById(R.id.iv_video_pause);
		praiseUpImage = (ImageView) findViewById(R.id.iv_video_praise_up);
		praiseDownImage = (ImageView) findViewById(R.id.iv_video_praise_down);
		playNumImage = (ImageView) findViewById(R.id.iv_video_playnum);
		adverCloseImage = (ImageView) findViewById(R.id.iv_video_adver_close);
		courseList = (ListView) findViewById(R.id.lv_video_course);
	}

	@Override
	protected void initView() {
		// Sizes scaled by AppGlobals.uiScale are truncated to int; with uiScale 1.5, 300 becomes
		// 450 pixels.
		LayoutUtil.setSize(row9Layout, -1, (int) (300 * AppGlobals.uiScale));
		LayoutUtil.setSize(row9Layout, AppGlobals.screenWidth / 3, -1);
		LayoutUtil.setSize(adverCloseImage, 50, -1);

		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) ll_video_row1
				.getLayoutParams();
		// The video row gets one third of the display height, e.g. 640 on a 1920-pixel-tall
		// display; fullScreen restores this same value when returning to portrait.
		param.height = this.getWindowManager().getDefaultDisplay().getHeight() / 3;
		ll_video_row1.setLayoutParams(param);

		setTextSize(tv_video_back, 1);
		tv_video_back.setPadding(setdp(6), 0, setdp(6), 0);
		FrameLayout.LayoutParams parambg = (FrameLayout.LayoutParams) tv_video_back
				.getLayoutParams();
		parambg.setMargins(setdp(5), setdp(5), 0, 0);
		tv_video_back.setLayoutParams(parambg);

		// 大
		pauseImage.setAdjustViewBounds(true);
		pauseImage.setMaxHeight((int) (64 * AppGlobals.uiScale));
		pauseImage.setPadding((int) (30 * AppGlobals.uiScale), 0, setdp(10), 0);
		// The thumb is scaled to a square of 76 * uiScale pixels, e.g. 76 at uiScale 1 or 114 at
		// 1.5.
		BitmapDrawable thumb = getNewDrawable(this, R.drawable.thumb_normal,
				(int) (76 * AppGlobals.uiScale), (int) (76 * AppGlobals.uiScale));
		seekBar.setThumb(thumb);
		// Horizontal padding of half the thumb width, (76 * uiScale) / 2, keeps the thumb inside
		// the bar at 0 and at max.
		seekBar.setPadding((int) (76 * AppGlobals.uiScale) / 2, 0,
				(int) (76 * AppGlobals.uiScale) / 2, 0);
		// 时间
		currentTimeText.setTextSize(0, AppConstants.tabHeight);
		currentTimeText.setPadding((int) (30 * AppGlobals.uiScale), 0, 0, 0);
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so both time labels use AppConstants.tabHeight as
		// a raw pixel size.
		totalTimeText.setTextSize(0, AppConstants.tabHeight);
		totalTimeText.setPadding(0, 0, (int) (30 * AppGlobals.uiScale), 0);

		// 中
		RelativeLayout.LayoutParams ll_video_horizontal_controlParam = (RelativeLayout.LayoutParams) ll_video_horizontal_control
				.getLayoutParams();
		ll_video_horizontal_controlParam.bottomMargin = setdp(10);
		ll_video_horizontal_control
				.setLayoutParams(ll_video_horizontal_controlParam);
		// The landscape control row starts hidden; only fullScreen from portrait or a touch in
		// landscape shows it.
		ll_video_horizontal_control.setVisibility(View.GONE);

		iv_video_replay.setMaxHeight(setdp(35));
		iv_video_replay.setPadding(setdp(25), setdp(10), setdp(25), setdp(10));
		iv_video_play.setMaxHeight(setdp(35));
		iv_video_play.setPadding(setdp(25), setdp(10), setdp(25), setdp(10));
		iv_voide_speed_up.setMaxHeight(setdp(35));
		iv_voide_speed_up.setPadding(setdp(25), setdp(10), setdp(25), setdp(10));

		// 下面主体信息
		row3Layout.setPadding(setdp(10), setdp(25), setdp(10), setdp(10));
		// 标题
		imageViewHelper.setTextSizeLevel(nameText, 2);
		// 上
		praiseUpImage.setMaxHeight(setdp(15));
		praiseUpImage.setPadding(0, 0, setdp(5), 0);

		imageViewHelper.setTextSizeLevel(praiseUpText, 4);

		// 下
		praiseDownImage.setMaxHeight(setdp(15));
		praiseDownImage.setPadding(setdp(10), 0, setdp(5), 0);

		setTextSize(praiseDownText, 4);

		// 玩
		LinearLayout.LayoutParams ll_video_playnumParam = (LinearLayout.LayoutParams) ll_video_playnum
				.getLayoutParams();
		ll_video_playnumParam.topMargin = setdp(5);
		ll_video_playnumParam.bottomMargin = setdp(20);
		ll_video_playnum.setLayoutParams(ll_video_playnumParam);
		playNumImage.setMaxHeight(setdp(13));
		playNumImage.setPadding(0, 0, setdp(3), 0);

		imageViewHelper.setTextSizeLevel(praiseUpText, 3);

		imageViewHelper.setTextSizeLevel(praiseUpText, 3);
		// 简介
		descriptionText.setPadding(0, setdp(10), 0, setdp(10));
		rl_video_click_more.setPadding(0, setdp(5), 0, setdp(5));
		RelativeLayout.LayoutParams iv_video_click_moreParam = (RelativeLayout.LayoutParams) iv_video_click_more
				.getLayoutParams();
		iv_video_click_moreParam.height = setdp(5);
		iv_video_click_moreParam.width = setdp(12);
		iv_video_click_more.setLayoutParams(iv_video_click_moreParam);
		// 课程
		LinearLayout.LayoutParams row6Param = (LinearLayout.LayoutParams) row6Layout
				.getLayoutParams();
		row6Param.topMargin = setdp(10);
		row6Layout.setLayoutParams(row6Param);
		row6Layout.setPadding((int) (28 * AppGlobals.uiScale), (int) (38 * AppGlobals.uiScale), (int) (48 * AppGlobals.uiScale), (int) (36 * AppGlobals.uiScale));
		tipText.setTextSize(0, AppConstants.smallTitleHeight);
		tipText.setPadding(0, 0, 0, (int) (30 * AppGlobals.uiScale));

		// These static ComVideo fields take the full screen width and 640 * uiScale, e.g. 960 at
		// uiScale 1.5.
		ComVideo.videoWidth = AppGlobals.screenWidth;
		ComVideo.videoHeight = (int) (640 * AppGlobals.uiScale);

	}

	@Override
	protected void init() {
		// A missing "videoid" extra gives 0; everything shown later depends on this request's
		// reply.
		getVideo(getIntent().getIntExtra("videoid", 0));
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		// Registered here and unregistered in onDestroy, so each init pairs with one unregister.
		registerReceiver(screenOffReceiver, filter);
	}

	/**
	 * Closes the activity when the screen turns off; the onDestroy that follows stops the player
	 * if it is playing.
	 */
	private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                finish();
            }
        }
    };
	
	/**
	 * Gate used by onPrepared, the play button and replay: on WiFi playback starts at once,
	 * otherwise it waits for the dialog.
	 */
	private void checkWifiThenPlay() {
		if (!isWifiConnected()) {
			// 有谱提醒您,您正在使用非WiFi网络,播放将产生流量费用!
			CommonNewDialog
					.create(mActivity)
					.setContent("有谱提醒您,您正在使用非WiFi网络,播放将产生流量费用!\n")
					.setButtonTexts("取消", "播放")
					.setButtonClickListener(new CommonNewDialog.ButtonClickListener() {

						// Only the right button starts playback.
						@Override
						public void onClickRightButton() {
							startPlayback();
						}

						// The left button only closes the dialog, leaving the player where it is
						// so the play button can start it later.
						@Override
						public void onClickLeftButton() {
						}

					}).show();
		} else {
			startPlayback();
		}
	}

	/**
	 * Starts the player and swaps both play icons to the pause image, then queues the hide
	 * message, starts the position loop and hides the promo panel.
	 */
	private void startPlayback() {
		videoPlayer.start();
		pauseImage.setImageResource(R.drawable.video_pause);
		iv_video_play.setImageResource(R.drawable.video_pause);
		scheduleHideControls();
		// Message 0 reposts itself every 100 ms, so from here the loop keeps running even while
		// paused, until onDestroy removes it.
		handler.sendEmptyMessage(0);
		if (row9Layout != null) {
			row9Layout.setVisibility(View.GONE);
		}
	}

	// 暂停播放
	protected void pausePlayback() {
		videoPlayer.pause();
		pauseImage.setImageResource(R.drawable.video_start);
		iv_video_play.setImageResource(R.drawable.video_start);
		// The flag key is the user id plus a fixed suffix, so each user has their own flag; it
		// becomes true once the panel is tapped.
		Boolean isread = PrefsUtil.getBoolean(this, AppGlobals.userId + "onionmathadver", false);
		// The panel shows on pause only for videos from that one source and only until the flag is
		// set; currentVideo must already be set, which holds once a video has been shown.
		if (currentVideo.getSource().equals("洋葱数学") && !isread) {
			row9Layout.setVisibility(View.VISIBLE);
		} else {
			row9Layout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		// Clearing both message types stops the self-reposting progress loop and any pending hide
		// from touching views after destroy.
		handler.removeMessages(0);
		handler.removeMessages(1);
		if (videoPlayer.isPlaying()) {
			videoPlayer.stopPlayback();
		}
		if (screenOffReceiver != null) {
			// A failed unregister is logged instead of thrown, so super.onDestroy still runs.
			try {
				unregisterReceiver(screenOffReceiver);
			} catch (Exception e) {
				Log.e("com.velvevel.ixrivel", "unregisterReceiver mBatInfoReceiver failure :"
						+ e.getCause());
			}
		}
		super.onDestroy();
	}

	/**
	 * @描述： 选择列表
	 */
	protected void setVideoList(List<VideoListBean> list) {
		// Picks the video flagged with acquiesce 1; when several are flagged, each later one
		// overwrites, so the last wins.
		for (int i = 0; i < list.size(); i++) {
			// 选择默认视频播放
			if (list.get(i).getAcquiesce() == 1) {
				currentVideo = list.get(i);
			}
		}
		// With no flagged video the first entry is used; with an empty list currentVideo stays as
		// it was and nothing new is loaded.
		if (currentVideo == null && list.size() > 0) {
			currentVideo = list.get(0);
		}
		if (currentVideo != null) {
			showVideoInfo(currentVideo);
		}
		if (list != null && list.size() > 0) {
			adapter = new VideoListAdapter();
			courseList.setAdapter(adapter);
			adapter.setSelectedPosition(0);
		}
	}

	/**
	 * @描述：show视频
	 */
	@SuppressWarnings("deprecation")
	private void showVideoInfo(VideoListBean proVideo) {
		// videoId is updated first so later like/dislike and watch-record requests name this
		// video.
		videoId = proVideo.getId();
		// 设置界面文字
		nameText.setText(proVideo.getTitle());
		setLeftImage(R.drawable.back_white);
		setLeft(0, "");
		setTitle(0, proVideo.getTitle());
		descriptionText.setText("简介:    " + proVideo.getContent());
		// Counts are turned into strings because TextView.setText(int) would treat a bare int as a
		// resource id.
		praiseDownText.setText(proVideo.getNegative() + "");
		praiseUpText.setText(proVideo.getPraise() + "");
		playNumText.setText(proVideo.getQuantity() + "");
		// 视频地址 视频标识
		if (proVideo != null && proVideo.getUrl() != null) {
			// Stopping first releases the previous stream when another course is picked from the
			// list.
			videoPlayer.stopPlayback();
			videoLoaded = true;
			videoPlayer.requestFocus();
			videoPlayer.setVisibility(View.VISIBLE);
			videoPlayer.setBackgroundColor(0x00000000);
			// The stream URL carries AppGlobals.versionQuery plus the session id and user id as
			// query parameters.
			videoPlayer.setVideoPath(proVideo.getUrl() + AppGlobals.versionQuery
					+ "sid=" + AppGlobals.sessionId + "&uid=" + AppGlobals.userId);

			// Playback does not start here; it waits for preparedListener once the stream is
			// ready.
			videoPlayer.setOnPreparedListener(preparedListener);
		}
	}

	MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
		// Runs each time a newly set path finishes preparing, so picking a list item auto-plays,
		// subject to the WiFi gate.
		public void onPrepared(MediaPlayer mp) {
			showControls();
			// Duration is in milliseconds, the same unit the seek bar progress and seekTo use.
			int total = videoPlayer.getDuration();
			seekBar.setMax(total);
			String maxStr = DateFormatter.formatDuration(total);
			totalTimeText.setText("/" + maxStr);
			checkWifiThenPlay();
		}
	};

	// 显示控制按钮
	protected void showControls() {
		// Does not queue a hide and does not show the landscape control row; those are left to
		// touches and startPlayback.
		row2Layout.setVisibility(View.VISIBLE);
		tv_video_back.setVisibility(View.VISIBLE);
		controlsVisible = true;
	}

	/**
	 * 0: 刷新进度; 1: 隐藏控制条
	 */
	Handler handler = new Handler() {
		// Created on the main thread as an activity field, so messages run there and may update
		// views directly.
		@Override
		public void handleMessage(Message msg) {
			int position;
			switch (msg.what) {
			case 0:
				position = videoPlayer.getCurrentPosition();
				// Progress set here arrives in seekListener with fromUser false, so it never seeks
				// the player back.
				seekBar.setProgress(position);
				String currentStr = DateFormatter.formatDuration(position);
				currentTimeText.setText(currentStr);

				// The duration is re-read while it still looks unknown, as a zero max or a
				// "/00:00" label, e.g. when the stream reported 0 at prepare time; each 100 ms
				// tick retries until a real value arrives.
				if (totalTimeText.getText().toString().trim().equals("/00:00")
						|| seekBar.getMax() == 0) {

					int total = videoPlayer.getDuration();
					seekBar.setMax(total);
					String maxStr = DateFormatter.formatDuration(total);
					totalTimeText.setText("/" + maxStr);

				}
				handler.sendEmptyMessageDelayed(0, 100);
				break;
			case 1:
				// INVISIBLE rather than GONE keeps the layout from shifting when the bars hide.
				if (row2Layout.isShown())
					row2Layout.setVisibility(View.INVISIBLE);
				if (tv_video_back.isShown())
					tv_video_back.setVisibility(View.INVISIBLE);
				if (ll_video_horizontal_control.isShown())
					ll_video_horizontal_control.setVisibility(View.INVISIBLE);
				controlsVisible = false;
				break;
			default:
				break;

			}
			super.handleMessage(msg);
		}
	};

	public BitmapDrawable getNewDrawable(Activity context, int id, int width,
			int heigh) {
		// Decodes the drawable, then scales it to exactly width by heigh pixels with filtering,
		// ignoring its aspect ratio.
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
		bitmap = Bitmap.createScaledBitmap(bitmap, width, heigh, true);
		BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
		// The target density makes the drawable's intrinsic size be computed against
		// AppGlobals.screenDpi.
		bitmapDrawable.setTargetDensity(AppGlobals.screenDpi);
		return bitmapDrawable;

	}

	@Override
	protected void setListeners() {
		// Each of these views sends clicks to onClick, which switches on the view id.
		pauseImage.setOnClickListener(this);
		iv_video_allscreen.setOnClickListener(this);
		praiseDownImage.setOnClickListener(this);
		praiseUpImage.setOnClickListener(this);
		row9Layout.setOnClickListener(this);
		adverCloseImage.setOnClickListener(this);
		tv_video_back.setOnClickListener(this);
		videoPlayer.setOnErrorListener(this);
		videoPlayer.setOnCompletionListener(this);
		seekBar.setOnSeekBarChangeListener(seekListener);
		iv_video_play.setOnClickListener(this);
		iv_video_replay.setOnClickListener(this);
		iv_voide_speed_up.setOnClickListener(this);

		// A touch on hidden controls shows them without queuing a hide; a touch while they are
		// shown queues the 3-second hide.
		videoPlayer.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (row2Layout.isShown()) {
					scheduleHideControls();
				} else {
					row2Layout.setVisibility(View.VISIBLE);
					// Portrait shows the back text and landscape the horizontal control row,
					// matching what fullScreen keeps visible in each orientation.
					if (isPortrait()) {
						tv_video_back.setVisibility(View.VISIBLE);
					} else {
						ll_video_horizontal_control.setVisibility(View.VISIBLE);
					}
				}
				// Returning false leaves the touch unconsumed.
				return false;
			}
		});
		courseList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// position indexes videoList directly, the same list the adapter draws;
						// showVideoInfo reloads the player and onPrepared starts the new video.
						currentVideo = videoList.get(position);
						showVideoInfo(currentVideo);
						if (adapter != null)
							adapter.setSelectedPosition(position);
					}
				});
		rl_video_click_more.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.iv_video_play:// 播放暂停键
		case R.id.iv_video_pause:
			// One branch toggles: when not playing it goes through the WiFi gate, when playing it
			// pauses.
			if (!videoPlayer.isPlaying()) {
				checkWifiThenPlay();
			} else {
				pausePlayback();
			}
			break;
		// 快进
		case R.id.iv_voide_speed_up:
			// Skips 30 seconds ahead, clamped to the end: at 50 s of a 60 s video, 80000 exceeds
			// 60000 so it seeks to 60000; at 10 s it seeks to 40000.
			int current = videoPlayer.getCurrentPosition();
			if (current + 30 * 1000 > videoPlayer.getDuration()) {
				current = videoPlayer.getDuration();
			} else
				current = current + 30 * 1000;
			videoPlayer.seekTo(current);
			break;
		// 重新播放
		case R.id.iv_video_replay:
			// Rewinds to 0, then plays through the WiFi gate.
			videoPlayer.seekTo(0);
			checkWifiThenPlay();
			break;
		// 简介展开/收起
		case R.id.rl_video_click_more:
			// The selected state records whether the description is expanded: 10 lines when
			// selected, 2 when not.
			if (rl_video_click_more.isSelected()) {// 缩
				descriptionText.setMaxLines(2);
				rl_video_click_more.setSelected(false);
			} else {
				descriptionText.setMaxLines(10);
				rl_video_click_more.setSelected(true);
			}
			break;
		case R.id.iv_video_adver_close:
			row9Layout.setVisibility(View.GONE);
			break;
		// Opens the panel's link in a viewer, sets the per-user flag that pausePlayback checks so
		// the panel stops showing, and hides it.
		case R.id.rl_video_row9:
			Uri uri = Uri.parse("http://m.yangcong345.com/api/apk/latest.apk?q=ixrivel");
			Intent cdIntent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(cdIntent);
			PrefsUtil.putBoolean2(this,
					AppGlobals.userId + "onionmathadver", true);
			row9Layout.setVisibility(View.GONE);
			break;
		case R.id.iv_video_praise_down:
			// evaluate 0 is a dislike and 1 a like; savePraise uses the same values to pick which
			// count to raise.
			savePraise(videoId, 0);
			break;
		case R.id.iv_video_praise_up:
			savePraise(videoId, 1);
			break;
		case R.id.tv_video_back:
			handleBack();
			break;
		// Switches orientation and queues the control hide.
		case R.id.iv_video_allscreen:
			fullScreen();
			scheduleHideControls();
			break;
		}

	}

	@Override
	public void onClickBackKey() {
		handleBack();
	}

	@Override
	public void leftRespond() {
		fullScreen();
	}

	/**
	 * In portrait it closes with a slide animation; in landscape fullScreen sees landscape and
	 * returns to portrait instead.
	 */
	private void handleBack() {
		if (isPortrait()) {
			finish();
			// The transition takes effect because it is set right after finish.
			this.overridePendingTransition(R.anim.in_from_left,R.anim.out_from_right);
		} else {
			fullScreen();
		}
	}

	// 隐藏操作条
	private void scheduleHideControls() {
		// Queues message 1 after 3000 ms; the handler then hides the controls and clears
		// controlsVisible.
		handler.sendEmptyMessageDelayed(1, 3000);
	}

	// 全屏
	public void fullScreen() {
		// Chooses by the current configuration, not a stored flag; FLAG_FULLSCREEN is added in
		// both directions.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {// 竖屏全屏
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) ll_video_row1
					.getLayoutParams();
			// The video row fills the parent while the details and course rows are removed,
			// leaving only the video and the horizontal controls.
			param.height = LinearLayout.LayoutParams.FILL_PARENT;
			ll_video_row1.setLayoutParams(param);
			row3Layout.setVisibility(View.GONE);
			row6Layout.setVisibility(View.GONE);
			tv_video_back.setVisibility(View.GONE);
			ll_video_horizontal_control.setVisibility(View.VISIBLE);

		} else {// 横屏 恢复
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) ll_video_row1
					.getLayoutParams();
			// Restores the one-third height set in initView and brings back the portrait rows.
			param.height = this.getWindowManager().getDefaultDisplay()
					.getHeight() / 3;
			ll_video_row1.setLayoutParams(param);
			row3Layout.setVisibility(View.VISIBLE);
			row6Layout.setVisibility(View.VISIBLE);
			tv_video_back.setVisibility(View.VISIBLE);
			ll_video_horizontal_control.setVisibility(View.GONE);

		}
	}

	/**
	 * @desc 提交点赞或点踩
	 * @param
	 */
	public void savePraise(int videoid, final int evaluate) {
		ContentRequestParamsOne();

		// Query parameters go into the inherited params field, which is passed to getData below.
		params.addQueryStringParameter("videoid", videoid + "");
		params.addQueryStringParameter("evaluate", evaluate + "");

		// POST to the praise endpoint under AppConstants.apiBaseUrl; evaluate is final so the
		// callback can read it.
		getData(HttpRequest.HttpMethod.POST,
				AppConstants.apiBaseUrl
						+ "/detector/api/submit/s/v3/savevideopraise"
						+ AppGlobals.versionQuery, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> res) {
						// A reply without "recode" is treated as a server error without parsing.
						if (res.result.contains("recode")) {
							BaseBean resultBean = GsonHelper.fromJson2(
									res.result, BaseBean.class);
							// recode 0 raises the local count by one without refetching, e.g. a
							// like count of 12 shows 13; any other code shows the server's errmsg.
							if (resultBean.getRecode() == 0) {
								// 成功
								if (evaluate == 1) {
									currentVideo.setPraise(currentVideo
											.getPraise() + 1);
									praiseUpText.setText(currentVideo
											.getPraise() + "");
								} else {
									currentVideo.setNegative(currentVideo
											.getNegative() + 1);
									praiseDownText.setText(currentVideo
											.getNegative() + "");
								}

							} else {
								showShortToast(resultBean.getErrmsg());
							}
						} else {
							showShortToast(R.string.server_error);
						}
						LoadingDismiss();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						showErrorByCode(error.getExceptionCode());
					}

				});
	}

	/**
	 * 微课记录
	 */
	public void saveUserVideo(int videoid, int starttime, int endtime) {
		ContentRequestParamsOne();

		// starttime and endtime are in seconds, as onCompletion computes them.
		params.addQueryStringParameter("videoid", videoid + "");
		params.addQueryStringParameter("starttime", starttime + "");
		params.addQueryStringParameter("endtime", endtime + "");

		getData(HttpRequest.HttpMethod.POST,
				AppConstants.apiBaseUrl
						+ "/detector/api/submit/s/v3/saveuservideo"
						+ AppGlobals.versionQuery, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> res) {
						if (res.result.contains("recode")) {
							BaseBean baseBean = GsonHelper.fromJson2(
									res.result, BaseBean.class);
							baseBean.getRecode();
						} else {
							showShortToast(R.string.server_error);
						}
						LoadingDismiss();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						showErrorByCode(error.getExceptionCode());
					}

				});
	}

	/**
	 * @desc 获取视频信息
	 * @param
	 */
	public void getVideo(int videoid) {
		ContentRequestParamsOne();

		params.addQueryStringParameter("videoid", videoid + "");

		getData(HttpRequest.HttpMethod.POST,
				AppConstants.apiBaseUrl
						+ "/detector/api/view/s/v3/getvideo"
						+ AppGlobals.versionQuery, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> res) {
						// Same "recode" check as in savePraise.
						if (res.result.contains("recode")) {
							GetVideoBean resultBean = GsonHelper.fromJson2(
									res.result, GetVideoBean.class);
							// On recode 0 the list goes into the videoList field before
							// setVideoList, since VideoListAdapter and list clicks read that
							// field; other codes show nothing.
							if (resultBean.getRecode() == 0) {
								// 成功
								videoList = resultBean.getVideolist();
								setVideoList(videoList);
							}
						} else {
							showShortToast(R.string.server_error);
						}
						LoadingDismiss();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						showErrorByCode(error.getExceptionCode());
					}

				});
	}

	class VideoListAdapter extends BaseAdapter {
		/**
		 * -1 means no row shows the play label until setSelectedPosition is called.
		 */
		private int selectedPosition = -1;

		@Override
		public int getCount() {
			return videoList.size();
		}

		/**
		 * Notifying the list redraws its rows so the play label moves to the new position.
		 */
		public void setSelectedPosition(int position) {
			selectedPosition = position;
			notifyDataSetChanged();
		}

		@Override
		public Object getItem(int position) {
			return videoList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Reuses recycled rows: a new row caches its child views in a ViewHolder tag, and a
			// recycled one reads them back.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(VideoPlayActivity.this,
						R.layout.list_video_item, null);
				holder.titleText = (TextView) convertView
						.findViewById(R.id.iv_videoitem_name);
				holder.numText = (TextView) convertView
						.findViewById(R.id.iv_videoitem_num);
				holder.markText = (TextView) convertView
						.findViewById(R.id.iv_videoitem_mark);
				holder.picImage = (ImageView) convertView
						.findViewById(R.id.iv_videoitem_pic);
				holder.playLabel = (TextView) convertView
						.findViewById(R.id.tv_videoitem_pic_play);
				holder.rowLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_videoitem_row1);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.titleText.setText((videoList.get(position).getTitle()));
			holder.numText.setText("  " + (videoList.get(position).getQuantity()));
			// Type 1 shows a fixed official label; other types show the video's source in the same
			// underlined, colored form.
			if (videoList.get(position).getType() == 1) {
				String valueString = "来自<u>官方<u>";
				holder.markText.setText(SpanUtils.htmlColorSpan(valueString,
						3, valueString.length() - 6, getResources().getColor(R.color.blue)));
			} else {
				String valueString = "来自 <u>" + videoList.get(position).getSource()
						+ "<u>";
				holder.markText.setText(SpanUtils.htmlColorSpan(valueString,
						3, valueString.length() - 6, getResources().getColor(R.color.blue)));
			}

			// Loads the cover image from the item's getImg value into the row's picture.
			BitmapUtils bitmapUtils = new BitmapUtils(VideoPlayActivity.this);
			// 加载视频封面图片
			bitmapUtils.display(holder.picImage, videoList.get(position).getImg());

			// Every row sets the label either way, so a recycled row never keeps a stale play
			// label.
			if (position == selectedPosition) {
				holder.playLabel.setVisibility(View.VISIBLE);
			} else {
				holder.playLabel.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}

		class ViewHolder {
			TextView titleText, numText, markText, playLabel;
			ImageView picImage;
			LinearLayout rowLayout;
		}
	}

	/**
	 * The duration in ms is cut to whole seconds by integer division, e.g. a 125400 ms video sends
	 * endtime 125.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		// Completion keeps the stream loaded, so replay or play can call start on the same
		// path again.
		videoPlayer.pause();
		// 微课记录：从头看到结束（秒）
		saveUserVideo(videoId, 0, videoPlayer.getDuration() / 1000);
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Stops the player and marks no video loaded; only the two codes below get a specific log
		// line, others just the generic one.
		videoPlayer.stopPlayback();
		videoLoaded = false;
		Log.v("Play Error:::", "onError called");
		switch (what) {
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
			Log.v("Play Error:::", "MEDIA_ERROR_SERVER_DIED");
			break;
		case MediaPlayer.MEDIA_ERROR_UNKNOWN:
			Log.v("Play Error:::", "MEDIA_ERROR_UNKNOWN");
			break;
		}

		// Returning false means the error is not handled here, so MediaPlayer also calls
		// onCompletion, which pauses playback.
		return false;
	}

	// 进度条监听
	SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			DebugLog.println("开始拖动中");

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			DebugLog.println("当前值:" + progress);
			// Only drags seek the player; progress set by handler message 0 arrives with fromUser
			// false, so it cannot cause a seek loop.
			if (fromUser) {

				videoPlayer.seekTo(progress);
			}
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			DebugLog.println("拖动完毕");
		}
	};
	/** 更新进度条 */
	private Runnable progressRunnable = new Runnable() {
		public void run() {
			int position;
			if (seekBar != null) {
				position = videoPlayer.getCurrentPosition();
				String currentStr = DateFormatter.formatDuration(position);
				currentTimeText.setText(currentStr);
				seekBar.setProgress(position);

				int total = videoPlayer.getDuration();
				seekBar.setMax(total);
				String maxStr = DateFormatter.formatDuration(total);
				totalTimeText.setText("/" + maxStr);
			}

			if (videoPlayer.isPlaying()) {
				seekBar.postDelayed(progressRunnable, 1000);
			}
		}
	};

	/**
	 * @描述：是否竖屏
	 */
	private boolean isPortrait() {
		// Reads the current configuration on each call, so it reflects the latest orientation
		// change.
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	/**
	 * @描述：判断是否是wifi连接
	 */
	private boolean isWifiConnected() {
		// Checks only the WiFi network: mobile data and no network at all both return false, so
		// the cost dialog shows in either case.
		ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = connManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return mWifi.isConnected();

	}
}
