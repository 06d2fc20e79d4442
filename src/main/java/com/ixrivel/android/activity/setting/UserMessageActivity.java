/*
 * Lists the user's messages. On init it posts a request for them and parses the JSON reply into
 * messageBean, and only a recode of 0 attaches a UserMessageAdapter that reads rows straight from
 * that bean. Each row is drawn by message type: type 1 is a notice showing the app icon, a fixed
 * account name and no agree button; type 2 is a relationship request showing the sender's picture
 * and a visible agree button wired to this activity; any other type shows the sender's picture and
 * name.
 */
package com.ixrivel.android.activity.setting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.velvevel.ixrivel.bean.GetParentListBean;
import com.velvevel.ixrivel.bean.MessageBean;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.ToastUtil;

/**
 * Description:用户消息
 */
public class UserMessageActivity extends BaseActivity {

    private ListView lv_user_message;//用户消息列表
    private TextView tv_user_account;//用户账号
    private TextView tv_user_send_message;//用户消息内容
    private ImageView iv_user_mes_pic;//用户头像

    /**
     * Assigned only in the request callback before the adapter is built; every count and row the
     * adapter shows is read from it.
     */
    private GetParentListBean messageBean;

    private TextView tv_agreement; //同意

    private UserMessageAdapter adapter;

    @Override
    protected void findViews() {
        setContentView(R.layout.setting_user_message);
        lv_user_message = (ListView) findViewById(R.id.lv_user_message);
    }

    @Override
    protected void init() {
        setTile("用户消息");
        shareBtnHide();
        // The fetch starts at initialisation, and the list stays empty until a reply with recode 0
        // arrives.
        getUserMessages();
    }

    private void getUserMessages() {
        RequestParams params = ContentRequestParamsOne();

        // Posts the shared base-class parameters; the callback either fills the list or shows the
        // server error toast.
        getDataNoLoad(HttpRequest.HttpMethod.POST, "http://api.studyapp.example/" + "detector/api/view/s/getmessages" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A body that lacks the text recode is not parsed and gets the generic server
                // error toast.
                if (responseInfo.result.contains("recode")) {
                    messageBean = GsonHelper.fromJson2(responseInfo.result.trim(), GetParentListBean.class);
                    // A recode of 0 means success; any other value leaves the list without an
                    // adapter.
                    if (messageBean.getRecode() == 0) {
                        // The new adapter reads from the bean assigned just above.
                        adapter = new UserMessageAdapter();
                        lv_user_message.setAdapter(adapter);
                    } else {
                        ToastUtil.showToast(getApplicationContext(), R.string.server_error);
                    }

                } else {
                    ToastUtil.showToast(getApplicationContext(), R.string.server_error);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Transport failures go to the base class by exception code.
                showErrorByCode(e.getExceptionCode());
            }
        });
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, before the switch on the view id.
        super.onClick(v);
        switch (v.getId()) {
            /**
             * 同意
             */
            case R.id.tv_agreement:

                break;
        }
    }

    //用户消息列表适配器
    class UserMessageAdapter extends BaseAdapter {
        private int index = 0;  //记录当前选中的位置

        @Override
        public int getCount() {
            // The row count follows the messages list, so an empty list gives zero rows.
            return messageBean.getMessages().size();
        }

        public void setIndex(int index) {
            this.index = index;
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            return messageBean.getMessages().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and reused; the ViewHolder kept in the tag avoids repeated
            // findViewById lookups on recycled rows.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(UserMessageActivity.this, R.layout.list_user_message_item, null);
                holder.iv_user_mes_pic = (ImageView) convertView.findViewById(R.id.iv_user_mes_pic );
                holder.tv_user_account= (TextView) convertView.findViewById(R.id.tv_user_account);
                holder.tv_user_send_message= (TextView) convertView.findViewById(R.id.tv_user_send_message);
                holder.tv_agreement= (TextView) convertView.findViewById(R.id.tv_agreement);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            // Type 1 rows use the bundled icon and a fixed account name. The agree button is made
            // INVISIBLE rather than GONE, so it still takes up its space in the row.
            if (((MessageBean) messageBean.getMessages().get(position)).getType() == 1) {//通知
                holder.iv_user_mes_pic.setImageResource(R.drawable.icon);
                holder.tv_user_account.setText("有谱");
                holder.tv_user_send_message.setText(((MessageBean) messageBean.getMessages().get(position)).getTitle());
                holder.tv_agreement.setVisibility(View.INVISIBLE);
            } else if (((MessageBean) messageBean.getMessages().get(position)).getType() == 2) {//关系请求
                String headurl = ((MessageBean) messageBean.getMessages().get(position)).getHeadurl();
                BitmapUtils bitmapUtils=new BitmapUtils(getApplicationContext());
                bitmapUtils.display(holder.iv_user_mes_pic,headurl);

                holder.tv_user_account.setText(((MessageBean) messageBean.getMessages().get(position)).getSender());
                holder.tv_user_send_message.setText(((MessageBean) messageBean.getMessages().get(position)).getTitle());

                // Visibility has to be set on every bind, because a recycled view may come from a
                // type 1 row whose button was hidden.
                holder.tv_agreement.setVisibility(View.VISIBLE);
                // The activity is the listener, so a tap reaches onClick through the button's view
                // id rather than through the row position.
                holder.tv_agreement.setOnClickListener(UserMessageActivity.this);
            } else {
                // Any other type shows the sender's picture, name and message title, the same way
                // a request row does.
                String headurl = ((MessageBean) messageBean.getMessages().get(position)).getHeadurl();

                BitmapUtils bitmapUtils=new BitmapUtils(getApplicationContext());
                bitmapUtils.display(holder.iv_user_mes_pic,headurl);

                holder.tv_user_account.setText(((MessageBean) messageBean.getMessages().get(position)).getSender());
                holder.tv_user_send_message.setText(((MessageBean) messageBean.getMessages().get(position)).getTitle());
            }


            return convertView;
        }

        /**
         * Holds the four child views of one message row and is stored in that row's tag.
         */
        class ViewHolder {
            ImageView iv_user_mes_pic;//用户头像
            TextView tv_user_account;//用户账号
            TextView tv_user_send_message;//用户消息内容
            TextView tv_agreement; //同意
        }
    }
}
