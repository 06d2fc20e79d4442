/*
 * Keeps one shared list of activities that callers push and remove, and can finish all of them and
 * then end the process.
 */
package com.velvevel.ixrivel.util;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * Activity 栈
 * 管理应用所有的Activity
 */

public class AppActivityStack {
    private static AppActivityStack instance;
    private List<Activity> activities = new LinkedList<>();

    private AppActivityStack() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized AppActivityStack getInstance() {
        if (instance == null) {
            instance = new AppActivityStack();
        }
        return instance;
    }

    // 添加Activity到堆栈
    public void push(Activity activity) {
        activities.add(activity);
    }

    // 移除
    public void remove(Activity activity) {
        // Only the first matching entry is removed, and an activity that is not in the list is
        // ignored.
        if (activities != null && activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    // 遍历所有Activity并finish
    public void finishAll() {
        try {
            for (Activity activity : activities) {
                if (activity != null)
                    activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally, so the process exits even if finishing an activity throws.
            System.exit(0); // 退出的是当前进程
        }
    }
}
