/*
 * Looks up each view the weak-point screen needs in an inflated layout and stores it in the
 * matching field of the target activity, then clears those same fields on unbind. The bind pass
 * does one find-then-cast pair per field, and every lookup is required, so a layout lacking any of
 * the IDs fails while binding rather than later on first use. unbind nulls all twenty fields that
 * bind set, so the activity must not touch those views after it runs.
 */
package com.velvevel.ixrivel.activity.main.learningtasks;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;
import com.tencent.smtt.sdk.WebView;

/**
 * The fields this binder writes are package-private, so the binder has to stay in the activity's
 * package; the generic bound lets a subclass of the activity reuse it.
 */
public class ImproveScoresTasksWeakPointActivity$$ViewBinder<T extends ImproveScoresTasksWeakPointActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView resolves each ID against source and fails with an error carrying the quoted
     * field description if the ID is absent; castView then converts the View to the field's
     * declared type and fails the same way on a type mismatch.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup; it only carries the found View into the cast
        // that follows it.
        View view;
        view = finder.findRequiredView(source, R.id.tv_activity_weak_point_cunnrent, "field 'tv_activity_weak_point_cunnrent'");
        target.tv_activity_weak_point_cunnrent = finder.castView(view, R.id.tv_activity_weak_point_cunnrent, "field 'tv_activity_weak_point_cunnrent'");
        view = finder.findRequiredView(source, R.id.tv_activity_weak_point_total, "field 'tv_activity_weak_point_total'");
        target.tv_activity_weak_point_total = finder.castView(view, R.id.tv_activity_weak_point_total, "field 'tv_activity_weak_point_total'");
        // Only the previous/next button references are stored here; this binder registers no
        // listeners, and the activity attaches its own click handling later.
        view = finder.findRequiredView(source, R.id.btn_activity_weak_point_last, "field 'btn_activity_weak_point_last'");
        target.btn_activity_weak_point_last = finder.castView(view, R.id.btn_activity_weak_point_last, "field 'btn_activity_weak_point_last'");
        view = finder.findRequiredView(source, R.id.btn_activity_weak_point_next, "field 'btn_activity_weak_point_next'");
        target.btn_activity_weak_point_next = finder.castView(view, R.id.btn_activity_weak_point_next, "field 'btn_activity_weak_point_next'");
        view = finder.findRequiredView(source, R.id.tv_activity_weak_point_name, "field 'tv_activity_weak_point_name'");
        target.tv_activity_weak_point_name = finder.castView(view, R.id.tv_activity_weak_point_name, "field 'tv_activity_weak_point_name'");
        view = finder.findRequiredView(source, R.id.tv_activity_weak_point_name2, "field 'tv_activity_weak_point_name2'");
        target.tv_activity_weak_point_name2 = finder.castView(view, R.id.tv_activity_weak_point_name2, "field 'tv_activity_weak_point_name2'");
        view = finder.findRequiredView(source, R.id.tv_activity_weak_point_status, "field 'tv_activity_weak_point_status'");
        target.tv_activity_weak_point_status = finder.castView(view, R.id.tv_activity_weak_point_status, "field 'tv_activity_weak_point_status'");
        view = finder.findRequiredView(source, R.id.tv_activity_weak_point_status2, "field 'tv_activity_weak_point_status2'");
        target.tv_activity_weak_point_status2 = finder.castView(view, R.id.tv_activity_weak_point_status2, "field 'tv_activity_weak_point_status2'");
        view = finder.findRequiredView(source, R.id.tv_activity_weak_point_analysis, "field 'tv_activity_weak_point_analysis'");
        target.tv_activity_weak_point_analysis = finder.castView(view, R.id.tv_activity_weak_point_analysis, "field 'tv_activity_weak_point_analysis'");
        view = finder.findRequiredView(source, R.id.iv_activity_weak_point_arrow, "field 'iv_activity_weak_point_arrow'");
        target.iv_activity_weak_point_arrow = finder.castView(view, R.id.iv_activity_weak_point_arrow, "field 'iv_activity_weak_point_arrow'");
        view = finder.findRequiredView(source, R.id.iv_activity_weak_point_video, "field 'iv_activity_weak_point_video'");
        target.iv_activity_weak_point_video = finder.castView(view, R.id.iv_activity_weak_point_video, "field 'iv_activity_weak_point_video'");
        view = finder.findRequiredView(source, R.id.tv_activity_weak_point_video, "field 'tv_activity_weak_point_video'");
        target.tv_activity_weak_point_video = finder.castView(view, R.id.tv_activity_weak_point_video, "field 'tv_activity_weak_point_video'");
        view = finder.findRequiredView(source, R.id.lv_activity_weak_point_video, "field 'lv_activity_weak_point_video'");
        target.lv_activity_weak_point_video = finder.castView(view, R.id.lv_activity_weak_point_video, "field 'lv_activity_weak_point_video'");
        view = finder.findRequiredView(source, R.id.ll_activity_weak_point_content, "field 'll_activity_weak_point_content'");
        target.ll_activity_weak_point_content = finder.castView(view, R.id.ll_activity_weak_point_content, "field 'll_activity_weak_point_content'");
        // These three IDs use a learning-bottom prefix rather than the weak-point prefix, but they
        // are still required in the same view tree, so whatever layout the activity inflates must
        // contain them.
        view = finder.findRequiredView(source, R.id.btn_layout_learning_bottom_left, "field 'btn_layout_learning_bottom_left'");
        target.btn_layout_learning_bottom_left = finder.castView(view, R.id.btn_layout_learning_bottom_left, "field 'btn_layout_learning_bottom_left'");
        view = finder.findRequiredView(source, R.id.btn_layout_learning_bottom_right, "field 'btn_layout_learning_bottom_right'");
        target.btn_layout_learning_bottom_right = finder.castView(view, R.id.btn_layout_learning_bottom_right, "field 'btn_layout_learning_bottom_right'");
        view = finder.findRequiredView(source, R.id.ll_layout_learning_bottom_content, "field 'll_layout_learning_bottom_content'");
        target.ll_layout_learning_bottom_content = finder.castView(view, R.id.ll_layout_learning_bottom_content, "field 'll_layout_learning_bottom_content'");
        view = finder.findRequiredView(source, R.id.ll_activity_weak_point_video, "field 'll_activity_weak_point_video'");
        target.ll_activity_weak_point_video = finder.castView(view, R.id.ll_activity_weak_point_video, "field 'll_activity_weak_point_video'");
        view = finder.findRequiredView(source, R.id.iv_activity_weak_point_arrow_up, "field 'iv_activity_weak_point_arrow_up'");
        target.iv_activity_weak_point_arrow_up = finder.castView(view, R.id.iv_activity_weak_point_arrow_up, "field 'iv_activity_weak_point_arrow_up'");
        // The target field is the com.tencent.smtt.sdk WebView type, not the platform WebView, so
        // the layout must declare that class for this cast to succeed.
        view = finder.findRequiredView(source, R.id.webview_activity_weak_point_analysis_content, "field 'webview_activity_weak_point_analysis_content'");
        target.webview_activity_weak_point_analysis_content = finder.castView(view, R.id.webview_activity_weak_point_analysis_content, "field 'webview_activity_weak_point_analysis_content'");
    }

    /**
     * Nulls every field that bind set, in the same order, so the activity drops its references to
     * the view hierarchy; the views themselves are not changed.
     */
    @Override
    public void unbind(T target) {
        target.tv_activity_weak_point_cunnrent = null;
        target.tv_activity_weak_point_total = null;
        target.btn_activity_weak_point_last = null;
        target.btn_activity_weak_point_next = null;
        target.tv_activity_weak_point_name = null;
        target.tv_activity_weak_point_name2 = null;
        target.tv_activity_weak_point_status = null;
        target.tv_activity_weak_point_status2 = null;
        target.tv_activity_weak_point_analysis = null;
        target.iv_activity_weak_point_arrow = null;
        target.iv_activity_weak_point_video = null;
        target.tv_activity_weak_point_video = null;
        target.lv_activity_weak_point_video = null;
        target.ll_activity_weak_point_content = null;
        target.btn_layout_learning_bottom_left = null;
        target.btn_layout_learning_bottom_right = null;
        target.ll_layout_learning_bottom_content = null;
        target.ll_activity_weak_point_video = null;
        target.iv_activity_weak_point_arrow_up = null;
        target.webview_activity_weak_point_analysis_content = null;
    }
}
