package com.velvevel.ixrivel.bean;

import java.util.List;

/**
 * Video list reply. videolist may be null.
 */
public class GetVideoBean extends BaseBean {
	
	private List<VideoListBean> videolist;

	public List<VideoListBean> getVideolist() {
		return videolist;
	}

	public void setVideolist(List<VideoListBean> videolist) {
		this.videolist = videolist;
	}

	@Override
	public String toString() {
		return "GetVideoBean [videolist=" + videolist + "]";
	}
	
	

}
