/*
 * Lists a user's linked parents and pending parent requests in one ListView and lets the user
 * accept a request. loadParents posts to the parent-list endpoint, stores the parents and messages
 * lists from the reply and installs a new ListAdapter, which shows all parents first and then all
 * messages. A message row's confirm button calls confirmParentBinding, which replies to that
 * message and, on success, reloads the list after one second. Both lists stay null until the first
 * successful load, and the adapter is only created after they are set.
 */
package com.velvevel.ixrivel.activity.setting;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.bean.GetParentListBean;
import com.velvevel.ixrivel.bean.MessageBean;
import com.velvevel.ixrivel.bean.ParentBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.LayoutUtil;
import com.velvevel.ixrivel.widget.RoundImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

public class ContactParentActivity extends BaseActivity {
    private ListView listView;
    private ListAdapter adapter;
    /**
     * Set only from a successful reply in loadParents; the adapter reads both lists on every
     * getCount and getView, so they must be set before it is attached.
     */
    private List<MessageBean> messages;
    private List<ParentBean> parents;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_contact_parent);
        listView = (ListView) findViewById(R.id.lv_contact_parent);
    }

    @Override
    protected void init() {
        // The left control gets an empty text so only the back image shows there.
        setTitle(0, "关联家长");
        setLeftImage(R.drawable.back_white);
        setLeft(0, "");
        // The first load starts here; the list stays empty until a reply with recode 0 arrives.
        loadParents();
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClickBackKey() {
        leftRespond();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onClickLeftImage() {
        super.onClickLeftImage();
    }

    @Override
    protected void setListeners() {

    }

    /**
     * Posts the common parameters from ContentRequestParamsOne to getparentlist. A reply is parsed
     * only if its text contains "recode". Recode 0 replaces both lists and builds a fresh adapter,
     * any other recode shows the server's errmsg, and a reply without "recode" shows the generic
     * server error. The loading indicator is dismissed on every outcome, network failure included.
     */
    private void loadParents(){
        RequestParams params = ContentRequestParamsOne();
        getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/view/s/v3/getparentlist" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugLog.logInfo("获取绑定家长的信息 ：" + responseInfo.result);
                if (responseInfo.result.contains("recode")) {
                    GetParentListBean bean = GsonHelper.fromJson2(responseInfo.result.trim(), GetParentListBean.class);
                    if (bean.getRecode() == 0) {
                        messages = bean.getMessages();
                        parents = bean.getParents();
                        adapter = new ListAdapter();
                        // A new adapter is attached each time rather than notifying the old one,
                        // so the list is rebuilt from the lists just stored.
                        listView.setAdapter(adapter);
                    }
                    else
                        showShortToast(bean.getErrmsg());
                }
                else
                    showShortToast(R.string.server_error);
                LoadingDismiss();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                showErrorByCode(e.getExceptionCode());
                LoadingDismiss();
            }
        });
    }

    /**
     * Accepts one pending request by sending the message id with parameter "1" to replymessage. On
     * recode 0 it shows a success toast, shows the loading indicator and posts loadParents through
     * a Handler one second later, so the list is fetched again from the server. Other recodes and
     * replies without "recode" show an error toast instead.
     */
    private void confirmParentBinding(MessageBean bean) {
        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("message", Integer.toString(bean.getId()));
        params.addQueryStringParameter("parameter", "1");
        getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/submit/s/replymessage" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.result.contains("recode")) {
                    BaseBean baseBean = GsonHelper.fromJson2(responseInfo.result.trim(), BaseBean.class);
                    if (baseBean.getRecode() == 0) {
                        showShortToast("绑定成功");
                        LoadingShow();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadParents();//重新获取列表
                            }
                        }, 1000);
                    } else
                        showShortToast(baseBean.getErrmsg());
                } else
                    showShortToast(R.string.server_error);

                LoadingDismiss();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                showErrorByCode(e.getExceptionCode());
            }
        });
    }

    /**
     * Shows parents and messages as one sequence: positions 0 to parents.size()-1 are parents and
     * the rest are messages. getItem and getItemId both return the position itself, so no bean can
     * be obtained through them.
     */
    class ListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Example: 2 parents and 3 messages give 5 rows.
            return parents.size() + messages.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Rows are recycled: a row is inflated and its holder stored as the view's tag only
            // when there is no view to reuse; otherwise the holder is read back from the tag.
            if (convertView == null) {
                convertView = View.inflate(ContactParentActivity.this, R.layout.item_contact_parent, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else
                holder = (ViewHolder) convertView.getTag();
            // Padding, sizes, margins and text levels are applied on every call, recycled rows
            // included, so each row gets the same layout whichever view it reuses.
            int r = 15;//item的内边距
            BaseActivity.imageViewHelper.setPadding(holder.rl_item_contact_parent_content, new LayoutUtil.Padding(r, r, r, r));
            BaseActivity.imageViewHelper.setSize(holder.iv_item_contact_parent_icon, 40, 40);
            holder.iv_item_contact_parent_icon.setMaxHeight(LayoutUtil.scaleSize(40));
            BaseActivity.imageViewHelper.setTextSizeLevel(holder.tv_item_contact_parent_nickname, 4);
            BaseActivity.imageViewHelper.setLeftMargin(holder.tv_item_contact_parent_nickname, 10);
            BaseActivity.imageViewHelper.setTextSizeLevel(holder.tv_item_contact_parent_username, 4);
            BaseActivity.imageViewHelper.setLeftMargin(holder.tv_item_contact_parent_username, 20);
            BaseActivity.imageViewHelper.setTextSizeLevel(holder.tv_item_contact_parent_state, 4);
            BaseActivity.imageViewHelper.setTopMargin(holder.tv_item_contact_parent_state, 5);
            BaseActivity.imageViewHelper.setTextSizeLevel(holder.tv_item_contact_parent_date, 10);
            BaseActivity.imageViewHelper.setTopMargin(holder.tv_item_contact_parent_date, 3);
            BaseActivity.imageViewHelper.setTextSizeLevel(holder.btn_item_contact_parent_confirm, 4);
            BaseActivity.imageViewHelper.setTopMargin(holder.btn_item_contact_parent_confirm, 10);
            BaseActivity.imageViewHelper.setPadding(holder.btn_item_contact_parent_confirm, new LayoutUtil.Padding(5, 5, 5, 5));
            // Example with 2 parents: positions 0 and 1 take this branch, and position 2 goes to
            // the message branch.
            if (position < parents.size()) {
                ParentBean b = parents.get(position);
                // A null or blank head URL falls back to the bundled default picture; otherwise
                // BitmapUtils loads the image from the URL into the icon.
                if (null == b.getHeadurl() || b.getHeadurl().trim().length() == 0) // 没上传头像
                    holder.iv_item_contact_parent_icon.setImageResource(R.drawable.info_head_pic);
                else { //从服务器取过来的头像
                    BitmapUtils bitmapUtils = new BitmapUtils(ContactParentActivity.this);
                    bitmapUtils.display(holder.iv_item_contact_parent_icon, b.getHeadurl());
                }
                holder.tv_item_contact_parent_nickname.setText("昵称：" + b.getNickname());
                holder.tv_item_contact_parent_username.setText("用户名：" + b.getUsername());
                holder.tv_item_contact_parent_state.setText("状态：已建立关联");
                // The date is cleared and the button hidden because a recycled view may still hold
                // a message row's date and button; INVISIBLE still reserves the button's space in
                // the layout.
                holder.tv_item_contact_parent_date.setText("");
                holder.btn_item_contact_parent_confirm.setVisibility(View.INVISIBLE);
            } else {
                // Message rows are indexed after the parents: with 2 parents, position 3 gives
                // index 1, the second message.
                final int index = position - parents.size();
                final MessageBean b = messages.get(index);
                if (null == b.getHeadurl() || b.getHeadurl().trim().length() == 0) // 没上传头像
                    holder.iv_item_contact_parent_icon.setImageResource(R.drawable.info_head_pic);
                else { //从服务器取过来的头像
                    BitmapUtils bitmapUtils = new BitmapUtils(ContactParentActivity.this);
                    bitmapUtils.display(holder.iv_item_contact_parent_icon, b.getHeadurl());
                }
                holder.tv_item_contact_parent_nickname.setText("昵称：" + b.getSender());
                // Message rows have no username, and clearing it also wipes any text left from a
                // recycled parent row.
                holder.tv_item_contact_parent_username.setText("");
                holder.tv_item_contact_parent_state.setText("状态：" + b.getTitle());
                holder.tv_item_contact_parent_date.setText(b.getTime());
                holder.btn_item_contact_parent_confirm.setVisibility(View.VISIBLE);
                // A new listener is set on each bind so the button confirms the message for this
                // position, not one left over from the view's earlier use.
                holder.btn_item_contact_parent_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmParentBinding(b);
                    }
                });
            }
            return convertView;
        }

        /**
         * Holds the seven row views. The fields carry no access modifier, so the binder class in
         * the same package can assign them.
         */
        class ViewHolder {
            @Bind(R.id.rl_item_contact_parent_content)
            RelativeLayout rl_item_contact_parent_content;
            @Bind(R.id.iv_item_contact_parent_icon)
            RoundImageView iv_item_contact_parent_icon;
            @Bind(R.id.tv_item_contact_parent_nickname)
            TextView tv_item_contact_parent_nickname;
            @Bind(R.id.tv_item_contact_parent_username)
            TextView tv_item_contact_parent_username;
            @Bind(R.id.tv_item_contact_parent_state)
            TextView tv_item_contact_parent_state;
            @Bind(R.id.tv_item_contact_parent_date)
            TextView tv_item_contact_parent_date;
            @Bind(R.id.btn_item_contact_parent_confirm)
            Button btn_item_contact_parent_confirm;

            public ViewHolder(View view) {
                // Fills the annotated fields from the row view, so every field is set before
                // getView reads it.
                ButterKnife.bind(this, view);
            }
        }
    }
}
