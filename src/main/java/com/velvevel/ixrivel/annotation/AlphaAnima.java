/*
 * Builds fade animations for the video control bar: a one-second fade-out that starts after five
 * seconds, and a five-second fade-in that leaves the bar fully visible. A helper attaches a
 * listener that sets a flag when an animation ends.
 */
package com.velvevel.ixrivel.annotation;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * @desc 视频控制界面入场退场动画 AlphaAnima.java
 */
public class AlphaAnima {
    private boolean Aniflag = false;
    
    /**
     * @desc 隐藏动画，持续时间1秒，且延迟五秒
     */
    public AlphaAnimation AnimotionHideVideoControl() {
        AlphaAnimation aa = new AlphaAnimation(1.f, 0.f);
        aa.setDuration(1000);
        // With fillAfter false, the view returns to full opacity once the fade ends unless it is
        // hidden separately.
        aa.setFillAfter(false);
        aa.setStartOffset(5000);
        return aa;
    }

    /**
     * @desc 显示动画，持续时间5秒，且在动画结束后将控制条留在屏幕显示
     */
    public AlphaAnimation AnimotionShowVideoControl() {
        AlphaAnimation aa = new AlphaAnimation(0.f, 1.f);
        aa.setDuration(5000);
        // fillAfter true keeps the final alpha of 1 after the animation ends.
        aa.setFillAfter(true);
        aa.start();
        
        return aa;
    }
    
    public boolean isAnimotionEnd(Animation animation){
        animation.setAnimationListener(new Animation.AnimationListener() {
            
            @Override
            public void onAnimationStart(Animation animation) {
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            
            @Override
            public void onAnimationEnd(Animation animation) {
                Aniflag = true;
            }
        });
        
        return false;
    }
}
