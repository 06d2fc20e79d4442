/*
 * Hosts the learning tasks screen: it inflates the layout, marks the evaluate tab of the bottom
 * bar as selected and adds the tasks fragment. When the intent asks for it, it also runs an update
 * check on a background thread. Bottom-bar clicks finish this screen with a slide transition,
 * opening the discover or user screen for those buttons. Activity results are handed to the
 * fragment before the default handling.
 */
package com.velvevel.ixrivel.activity.main.learningtasks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.GenericActivity;
import com.velvevel.ixrivel.activity.main.DiscoverActivity;
import com.velvevel.ixrivel.activity.main.UserInfoActivity;
import com.velvevel.ixrivel.engine.VersionUpdater;
import com.velvevel.ixrivel.mvp.main.leraningtasks.LearningTasksFragment;

public class LearningTasksActivity extends GenericActivity {
    private LearningTasksFragment learningTasksFragment;
    @Override
    protected void findViews() {
        setContentView(R.layout.activity_learning_tasks);
    }

    @Override
    protected void initView() {
        // Highlights this screen's tab in the shared bottom bar.
        iv_evaluate_bottom_buttons.setSelected(true);
        tv_evaluate_bottom_buttons.setSelected(true);
    }

    @Override
    public void onClickBackKey(
	) {
        // Back leaves the app instead of returning to an earlier screen.
        exitIxrivel();
    }

    @OnClick(R.id.rl_atlas_bottom_buttons) @Override
    public void onClick(final View view) {
        Intent intent;
        switch (view.getId())
        {
            // The atlas button returns a cancelled result and closes this screen.
            case R.id.rl_atlas_bottom_buttons:
                setResult(Activity.RESULT_CANCELED);
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            // The OnClick annotation binds only the atlas button, so this case and the next run
            // only when onClick is reached from other listeners; each starts its screen and then
            // finishes this one.
            case R.id.rl_discover_bottom_buttons:
                intent = new Intent();
                intent.setClass(this, DiscoverActivity.class);
                startActivityForResult(intent, Activity.RESULT_CANCELED);
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.rl_me_bottom_buttons:
                intent = new Intent();
                intent.setClass(this, UserInfoActivity.class);
                startActivityForResult(intent, Activity.RESULT_CANCELED);
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
        }

    }

	@Override
	protected void init() {
        learningTasksFragment = new LearningTasksFragment();
        getFragmentManager().beginTransaction().add(R.id.fl_activity_learning_tasks,learningTasksFragment).commit();
        // The update check runs only when the launching intent sets init to true, and it runs off
        // the main thread.
        boolean needInit = getIntent().getBooleanExtra("init", false);
        if (needInit) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    new VersionUpdater(LearningTasksActivity.this).checkUpdate(null);
                }
            }).start();
        }
	}
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragment sees the result first, then the base activity.
        learningTasksFragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
