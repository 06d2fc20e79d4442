/*
 * Shows the accounts linked to the current user. On init it posts a request for the linked parent
 * accounts and parses the JSON reply into parentsAccountBean. Only when the reply's recode is 0
 * does it attach a RelManagerAdapter, which reads every count and row straight from that bean
 * instead of keeping a copy. Tapping the linked-accounts header row shows or hides the list and
 * swaps the plus or minus icon to match.
 */
package com.ixrivel.android.activity.setting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.velvevel.ixrivel.BaseActivity;
import com.ixrivel.android.bean.GetParentsAccountBean;
import com.velvevel.ixrivel.bean.ParentBean;
import com.velvevel.ixrivel.util.Debug;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.ToastUtil;

/**
 * Description:关系管理
 */
public class RelationshipManagementActivity extends BaseActivity {
    private ListView lv_relationship_management;//关系管理列表

    private TextView tv_user_nickname;//用户昵称
    private TextView tv_username;//用户名

    private RelativeLayout rl_already_binding_regulation_account;//已关联调节账号
    private ImageView iv_display_regulation_account;//显示已关联调节账号
    private ImageView iv_user_pic;//用户头像

    private RelManagerAdapter adapter;//关系管理列表适配器

    /**
     * Assigned only in the request callback, and always before the adapter is created there, so
     * the adapter can assume it is non-null and holds a recode of 0.
     */
    private GetParentsAccountBean parentsAccountBean;//返回的数据对象

    @Override
    protected void findViews() {
        // The layout must be set before the findViewById calls below; without it they would find
        // no views and return null.
        setContentView(R.layout.setting_relationship_management);
        iv_display_regulation_account = (ImageView) findViewById(R.id.iv_display_regulation_account);//显示已关联调节账号数据
        lv_relationship_management = (ListView) findViewById(R.id.lv_relationship_management);
        rl_already_binding_regulation_account = (RelativeLayout) findViewById(R.id.rl_already_binding_regulation_account);
    }

    @Override
    protected void init() {
        setTile("关系管理");
        shareBtnHide();
        // The fetch starts as soon as the screen initialises, and the list stays empty with no
        // adapter until a successful reply arrives.
        getParents();
    }

    //获取关联调节账号
    private void getParents() {
        // The shared request parameters come from the base class; the callback below either fills
        // the list or shows the server error toast.
        RequestParams params = ContentRequestParamsOne();


        getDataNoLoad(HttpRequest.HttpMethod.POST, "http://api.studyapp.example/"
                + "detector/api/view/s/getparents" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A body that lacks the text recode is not parsed at all and gets the generic
                // server error toast.
                if (responseInfo.result.contains("recode")) {
                    // The body is trimmed so surrounding whitespace does not reach the JSON
                    // parser.
                    parentsAccountBean = GsonHelper.fromJson2(responseInfo.result.trim(), GetParentsAccountBean.class);
                    Debug.println("---------------------------------------------------------------------" + parentsAccountBean.toString());
                    // A recode of 0 means success; any other value leaves the list without an
                    // adapter and shows the same toast as an unparseable body.
                    if (parentsAccountBean.getRecode() == 0) {
                        // Each successful reply builds a fresh adapter, which reads from the bean
                        // assigned just above.
                        adapter = new RelManagerAdapter();
                        lv_relationship_management.setAdapter(adapter);
                    } else {
                        ToastUtil.showToast(getApplicationContext(), R.string.server_error);
                    }
                } else {
                    ToastUtil.showToast(getApplicationContext(), R.string.server_error);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Transport failures go to the base class by exception code rather than to a toast
                // here.
                showErrorByCode(e.getExceptionCode());
            }
        });
    }

    @Override
    protected void setListeners() {
        /**
         * 已关联调节账号点击事件
         */
        rl_already_binding_regulation_account.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, so its shared buttons keep working before the
        // switch runs.
        super.onClick(v);
        switch (v.getId()) {
            /**
             * 已关联调节账号
             */
            case R.id.rl_already_binding_regulation_account:
                // isShown is false when the list or any ancestor is not visible. Example: with the
                // list visible, a tap sets it GONE and shows the add icon; the next tap sets it
                // VISIBLE and shows the subtract icon.
                if (lv_relationship_management.isShown()) {
                    lv_relationship_management.setVisibility(View.GONE);
                    iv_display_regulation_account.setImageResource(R.drawable.relationship_management_add);
                } else {
                    lv_relationship_management.setVisibility(View.VISIBLE);
                    iv_display_regulation_account.setImageResource(R.drawable.relationship_management_subtract);
                }
                break;
        }
    }

    /**
     * 用户头像==用户昵称==用户名 自定义适配器
     */
    class RelManagerAdapter extends BaseAdapter {
        private int index = 0;  //记录当前选中的位置

        @Override
        public int getCount() {
            // The row count follows the bean's parents list, so an empty list gives zero rows.
            return parentsAccountBean.getParents().size();
        }

        public void setIndex(int index) {
            this.index = index;
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            return parentsAccountBean.getParents().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and then reused; the ViewHolder kept in the view's tag saves
            // the findViewById lookups when a row is recycled.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(RelationshipManagementActivity.this, R.layout.list_binding_regulation_account_item, null);

                holder.iv_user_pic = (ImageView) convertView.findViewById(R.id.iv_user_pic);
                holder.tv_user_nickname = (TextView) convertView.findViewById(R.id.tv_user_nickname);
                holder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            // Rows are filled only when the reply's recode is 0; otherwise the inflated or
            // recycled view is returned unchanged.
            if (parentsAccountBean.getRecode() == 0) {
                // BitmapUtils loads the picture at headurl into this row's image view.
                String headurl = ((ParentBean) parentsAccountBean.getParents().get(position)).getHeadurl();
                BitmapUtils bitmapUtils = new BitmapUtils(getApplicationContext());
                bitmapUtils.display(holder.iv_user_pic, headurl);

                // The nickname and username come from the same parent entry as the picture.
                holder.tv_user_nickname.setText(((ParentBean) parentsAccountBean.getParents().get(position)).getNickname());
                holder.tv_username.setText(((ParentBean) parentsAccountBean.getParents().get(position)).getUsername());
            }
            return convertView;
        }

        /**
         * Holds the three child views of one row and is stored in that row's tag.
         */
        class ViewHolder {
            ImageView iv_user_pic;
            TextView tv_user_nickname;
            TextView tv_username;
        }
    }

}
