/*
 * Contract for a test screen: titles and subtitles by state, a loading flag, error display, and a
 * typed start/success/failure listener.
 */
package com.velvevel.ixrivel.engine;

import com.velvevel.ixrivel.bean.BaseBean;

public interface TestView {

	String getTitle(int state);

	String getSubtitle(int state);

	void setViewListener(ViewListener listener);

	boolean isLoading();

	void showError(int code);

	interface ViewListener<T extends BaseBean> {

		void onStart();

		void onSuccess(T data);

		void onFailure();
	}

}
