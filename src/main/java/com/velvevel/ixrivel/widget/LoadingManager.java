/*
 * Keeps at most one frame-animated loading dialog for the whole app, using static state. show
 * dismisses any earlier dialog, records a fresh token in instance and builds the dialog on the
 * main thread, posting to the main looper when called from another thread. The posted task shows
 * the dialog only if its token is still current, so a dismiss or a newer show in between cancels
 * it. dismiss closes the dialog and clears both fields. Both public methods and the posted task
 * lock on the class.
 */
package com.velvevel.ixrivel.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ImageView;

import com.velvevel.ixrivel.R;

public class LoadingManager {
    /**
     * Used only as an identity token for the latest show call; it carries no data.
     */
    private static LoadingManager instance = null;
    private static Dialog dialog = null;

    private LoadingManager() {
    }

    public static synchronized void show(final Activity activity) {
        if (instance != null) {
            dismiss();
        }
        instance = new LoadingManager();
        // Captured so the posted task can tell whether a later show or dismiss has replaced this
        // request.
        final LoadingManager current = instance;
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            showDialog(activity);
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (LoadingManager.class) {
                        if (instance == current) {
                            showDialog(activity);
                        }
                    }
                }
            });
        }
    }

    /**
     * 关闭LoadingDialog
     */
    public static synchronized void dismiss() {
        if (instance != null) {
            try {
                // A show() from another thread builds the dialog later on the main looper, so a
                // dismiss() before that finds none to close.
                if (dialog != null) {
                    dialog.dismiss();
                }
                dialog = null;
                instance = null;
            } catch (IllegalArgumentException e) {
                dialog = null;
                instance = null;
            }
        }
    }

    /**
     * Runs on the main thread only. From the main thread it is called inside the synchronized
     * show; otherwise it runs inside the posted task's lock.
     */
    private static void showDialog(Activity activity) {
        dialog = new Dialog(activity, R.style.Transparent);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(false);
        // 设置动画
        ImageView iv_anim = (ImageView) dialog.findViewById(R.id.iv_dialog_loading);
        iv_anim.setImageResource(R.drawable.loading_frame_list);
        // The cast assumes loading_frame_list is an animation list; the animation is started
        // before the dialog is shown.
        AnimationDrawable animation = (AnimationDrawable) iv_anim.getDrawable();
        animation.start();
        try {
            // Activity已经finish时不弹出dialog
            if (!activity.isFinishing()) {
                dialog.show();
            }
        } catch (WindowManager.BadTokenException e) {
            dismiss();
        }
    }
}
