/*
 * Slides a view by animating its top margin over 500 ms, recomputing the margin from the
 * interpolated time on each frame and writing it back so the view is laid out again.
 */
package com.umeng.comm.ui.imagepicker.anim;

import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 用户信息页面Header控制动画
 */
public class UserInfoAnimator extends CustomAnimator {

    @Override
    protected void initAnimation(final boolean show) {
        mAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime < 0) {
                    return;
                }
                // The cast requires the view's parent to supply margin layout params, otherwise a
                // ClassCastException is thrown on the first frame.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mView.getLayoutParams();
                policyMargin(interpolatedTime, params, show);
                mView.setLayoutParams(params);
            }
        };
        mAnimation.setDuration(500);
        mAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
    }


    @Override
    protected void policyMargin(float interpolatedTime, ViewGroup.MarginLayoutParams params, boolean show) {
        if (show) {
            // Showing moves the margin from -mSourcePostion to 0: with mSourcePostion 200 and time
            // 0.25 it is -150.
            params.topMargin = -(int) (mSourcePostion * (1 - interpolatedTime));
        } else {
            // Hiding runs the reverse, from 0 to -mSourcePostion: time 0.25 gives -50.
            params.topMargin = -(int) (mSourcePostion * interpolatedTime);
        }
    }

}
