/*
 * Holds a list of VideoListBean entries plus a second group of video fields (url, name, time and a
 * VideoclipsListBean list), on top of BaseBean.
 */
package com.velvevel.ixrivel.bean;

import java.util.List;

public class GetVideoBean extends BaseBean {
	
	private List<VideoListBean> videolist;
	// 旧版视频教学页（getVideo）：播放地址、名称、总时长与片段目录
	private String url;
	private String name;
	private String time;
	private List<VideoclipsListBean> videoclips;

	public List<VideoListBean> getVideolist() {
		return videolist;
	}

	public void setVideolist(List<VideoListBean> videolist) {
		this.videolist = videolist;
	}

	/**
	 * url, name, time and videoclips have getters but no setters, so only code that writes the
	 * fields directly, such as reflection-based deserialization, can fill them; otherwise they
	 * read null.
	 */
	public String getUrl() {
		return url;
	}

	public String getName() {
		return name;
	}

	public String getTime() {
		return time;
	}

	public List<VideoclipsListBean> getVideoclips() {
		return videoclips;
	}

	@Override
	public String toString() {
		// Prints only videolist and leaves out the other four fields.
		return "GetVideoBean [videolist=" + videolist + "]";
	}
	
	

}
