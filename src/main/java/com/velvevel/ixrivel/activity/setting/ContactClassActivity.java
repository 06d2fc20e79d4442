/*
 * Lists the classes linked to the current user and lets the user open a purchase dialog from the
 * title bar. init sets up the title bar and calls loadBindClasses. That call posts the user id to
 * the class-info endpoint, parses the reply into a BindClassInfoBean, stores its groups and
 * attaches a fresh ListAdapter. The adapter reads the shared groups field for its row count and
 * contents, and it reuses row views through a ViewHolder. When a result comes back with request
 * code 101, the list is reloaded after a two-second delay while the loading indicator is shown.
 */
package com.velvevel.ixrivel.activity.setting;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.BindClassInfoBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.LayoutUtil;
import com.velvevel.ixrivel.widget.BuyBookDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

public class ContactClassActivity extends BaseActivity {

    /**
     * These fields must stay non-private because the generated ContactClassActivity$$ViewBinder
     * assigns them directly.
     */
    @Bind(R.id.lv_contact_class)
    ListView lv_contact_class;
    @Bind(R.id.tv_contact_class_tips)
    TextView tv_contact_class_tips;


    @Override
    protected void findViews() {
        setContentView(R.layout.activity_contact_class);
    }

    @Override
    protected void init() {
        setLeftImage(R.drawable.back_white, 20);
        setLeft(0, "");
        setTitle(0, "关联班级");
        // The right-hand title image opens a BuyBookDialog through onClickRightImage.
        setRightImg(R.drawable.setting_scanner_icon_selector, 25);//扫描
        loadBindClasses();

    }

    @Override
    protected void initView() {
        // The tips text gets size level 4 and margins of 10 on the left, top and right, with none
        // at the bottom.
        BaseActivity.layoutHelper.setTextSizeLevel(tv_contact_class_tips, 4);
        BaseActivity.layoutHelper.applyMargins(tv_contact_class_tips, new LayoutUtil.Margins(10, 10, 10, 0));
    }

    @Override
    protected void setListeners() {

    }

    /**
     * This callback and the view-id branch in onClick both open the same dialog.
     */
    @Override
    public void onClickRightImage() {
        new BuyBookDialog(this).show();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rl_head_right_image) {
            new BuyBookDialog(this).show();

        }
    }

    /**
     * Null until the first successful load, and the adapter reports 0 rows while it stays null.
     */
    private List<BindClassInfoBean.Group> groups;

    private void loadBindClasses() {

        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("Uid", AppGlobals.userId);
        getData(
                HttpRequest.HttpMethod.POST,
                AppConstants.apiBaseUrl + "/detector/api/view/s/usergroup/getstuclassinfo" + AppGlobals.versionQuery,
                params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DebugLog.logInfo("获取班级绑定信息：" + responseInfo.result);
                        // A quick substring check for a zero recode runs before parsing, and the
                        // parsed recode is then checked again; if either check fails, the server
                        // error toast is shown.
                        if (responseInfo.result.contains("\"recode\":0")) {
                            BindClassInfoBean bcb = GsonHelper.fromJson2(responseInfo.result.trim(), BindClassInfoBean.class);
                            if (bcb.getRecode() == 0) {
                                groups = bcb.getGroup();
                                // Each successful load sets a new adapter, so a reload after
                                // request code 101 replaces the rows instead of notifying the old
                                // adapter.
                                adapter = new ListAdapter();
                                lv_contact_class.setAdapter(adapter);
                                // The loading indicator is dismissed only on this success path.
                                LoadingDismiss();
                            } else {
                                showShortToast(R.string.server_error);
                            }

                        } else {
                            showShortToast(R.string.server_error);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A network failure is reported through the error code carried by the
                        // HttpException.
                        showErrorByCode(error.getExceptionCode());
                    }
                });
    }

    private ListAdapter adapter;

    class ListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return groups == null ? 0 : groups.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem returns the position itself, not the group; getView fills each row straight
            // from groups.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated and tagged with a new holder only when no recycled view is passed
            // in; otherwise the recycled view's tag supplies the holder.
            if (convertView == null) {
                convertView = View.inflate(ContactClassActivity.this, R.layout.item_contact_class, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();

            // Padding, text sizes and margins are reapplied on every call, recycled rows included.
            BaseActivity.layoutHelper.setPadding(holder.rl_item_contact_class_content, new LayoutUtil.Padding(15, 15, 15, 15));

            BaseActivity.layoutHelper.setTextSizeLevel(holder.tv_item_contact_class_class_name, 4);
            BaseActivity.layoutHelper.setTextSizeLevel(holder.tv_item_contact_class_school_name, 4);
            BaseActivity.layoutHelper.setLeftMargin(holder.tv_item_contact_class_school_name, 20);
            BaseActivity.layoutHelper.setTextSizeLevel(holder.tv_item_contact_class_state, 4);
            BaseActivity.layoutHelper.setTopMargin((View) holder.tv_item_contact_class_state, 10);
            BaseActivity.layoutHelper.setTextSizeLevel(holder.tv_item_contact_class_time, 10);

            // Row text comes from the group at this position: its name, its address, its status
            // after a label, and its time.
            if (groups != null) {
                BindClassInfoBean.Group g = groups.get(position);
                holder.tv_item_contact_class_class_name.setText(g.getName());
                holder.tv_item_contact_class_school_name.setText(g.getAddress());
                holder.tv_item_contact_class_state.setText("状态：" + g.getStatus());
                holder.tv_item_contact_class_time.setText(g.getTime());
            }
            return convertView;
        }

        class ViewHolder {
            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

            @Bind(R.id.rl_item_contact_class_content)
            RelativeLayout rl_item_contact_class_content;
            @Bind(R.id.tv_item_contact_class_class_name)
            TextView tv_item_contact_class_class_name;
            @Bind(R.id.tv_item_contact_class_school_name)
            TextView tv_item_contact_class_school_name;
            @Bind(R.id.tv_item_contact_class_state)
            TextView tv_item_contact_class_state;
            @Bind(R.id.tv_item_contact_class_time)
            TextView tv_item_contact_class_time;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // For request code 101, whatever the resultCode, the loading indicator is shown and a
        // Handler on the main thread fetches the list again 2000 ms later.
        if (requestCode == 101) {
            LoadingShow();
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    loadBindClasses();
                }
            }, 2000);
        }


        // super is called for every request code, after any reload has been scheduled.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
