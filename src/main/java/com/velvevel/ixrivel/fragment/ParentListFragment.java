/*
 * Shows two lists on one screen: pending requests (messages), each with agree and ignore buttons,
 * and the current parent entries, each with an avatar, a display name and a comment button.
 * loadParents posts to the parent-list endpoint on each start or refresh and replaces the shared
 * messages and parents fields, which both adapters read directly for their counts and rows. An
 * agree or ignore click posts a reply with parameter 1 or 0. On success, setBottomMargin slides
 * that row out, drops the message and reloads. Tapping a parent opens its info or comment screen,
 * and onActivityResult either reloads after a delay or rewrites one visible row's name in place.
 */
package com.velvevel.ixrivel.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.BaseFragment;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.setting.ModifyParentCommentActivity;
import com.velvevel.ixrivel.activity.setting.ParentInfoActivity;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.bean.GetParentListBean;
import com.velvevel.ixrivel.bean.MessageBean;
import com.velvevel.ixrivel.bean.ParentBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.GsonHelper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

public class ParentListFragment extends BaseFragment {

	private View rootView;
	private LinearLayout applyLabelLayout;
	private LinearLayout listLabelLayout;
	private LinearLayout listLayout;
	private TextView applyLabelText;
	private TextView listLabelText;
	private TextView emptyText;
	
	private ListView applyListView;
	private ListView parentListView;
	/**
	 * One Animation instance, loaded once in onCreateView and started on whichever apply row was
	 * just answered.
	 */
	private Animation slideInAnimation;
	/**
	 * Pending requests from the last successful load; replaced as a whole by loadParents, shrunk
	 * by one in setBottomMargin, and read by ApplyAdapter for its count and rows.
	 */
	private List<MessageBean> messages;
	/**
	 * Parent entries from the last successful load; ParentAdapter, updateComment and the click
	 * handlers all index into this list by row position.
	 */
	private List<ParentBean> parents;
	private ParentAdapter parentAdapter;
	private ApplyAdapter applyAdapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_relationship_parent_list, container, false);
		applyLabelLayout = (LinearLayout) rootView.findViewById(R.id.ll_parent_apply_label);
		listLabelLayout = (LinearLayout) rootView.findViewById(R.id.ll_parent_list_label);
		listLayout = (LinearLayout) rootView.findViewById(R.id.ll_parent_list);
		applyLabelText = (TextView) rootView.findViewById(R.id.tv_parent_apply_label);
		listLabelText = (TextView) rootView.findViewById(R.id.tv_parent_list_label);
		emptyText = (TextView) rootView.findViewById(R.id.tv_nomore);
		applyListView = (ListView) rootView.findViewById(R.id.lv_parent_apply);
		parentListView = (ListView) rootView.findViewById(R.id.lv_parent_list);
		
		// Every size on this screen is a design value times AppGlobals.uiScale, cast to int; with
		// uiScale 1.5 this label is 82 * 1.5 = 123 px tall.
		ViewGroup.LayoutParams applyLabelLayout1 = applyLabelLayout.getLayoutParams();
		applyLabelLayout1.height = (int) (82 * AppGlobals.uiScale);
		applyLabelLayout.setLayoutParams(applyLabelLayout1);
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled value is taken as raw pixels rather
		// than sp.
		applyLabelText.setTextSize(0, 48 * AppGlobals.uiScale);
		applyLabelText.setPadding((int) (54 * AppGlobals.uiScale), 0 , 0, 0);
		
		ViewGroup.LayoutParams listLabelLayout1 = listLabelLayout.getLayoutParams();
		listLabelLayout1.height = (int) (82 * AppGlobals.uiScale);
		listLabelLayout.setLayoutParams(listLabelLayout1);
		listLabelText.setTextSize(0, 48 * AppGlobals.uiScale);
		listLabelText.setPadding((int) (54 * AppGlobals.uiScale), 0 , 0, 0);
		
		applyAdapter = new ApplyAdapter(getActivity());
		applyListView.setAdapter(applyAdapter);
		
		parentAdapter = new ParentAdapter(getActivity());
		parentListView.setAdapter(parentAdapter);
		// parents is still null before the first load, so the count is 0. The list area then fills
		// the space below its label and the empty text shows; ParentAdapter.notifyDataSetChanged
		// repeats this same choice after each load.
		if (parentAdapter.getCount() == 0) {
			RelativeLayout.LayoutParams rl_layoutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			rl_layoutParams.addRule(RelativeLayout.BELOW, R.id.ll_parent_list_label);
			listLayout.setLayoutParams(rl_layoutParams);
			emptyText.setVisibility(View.VISIBLE);
		} else {
			RelativeLayout.LayoutParams rl_layoutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			rl_layoutParams.addRule(RelativeLayout.BELOW, R.id.ll_parent_list_label);
			listLayout.setLayoutParams(rl_layoutParams);
			emptyText.setVisibility(View.GONE);
		}
		
		// The listener is attached later, in setBottomMargin, just before each use.
		slideInAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.list_item_out_from_right);
		
		return rootView;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Runs each time the fragment starts, so the lists are fetched again when it becomes
		// visible again, not only on first creation.
		loadParents();
	}
	
	private void showApplySection() {
		applyLabelLayout.setVisibility(View.VISIBLE);
		applyLabelText.setVisibility(View.VISIBLE);
		applyListView.setVisibility(View.VISIBLE);
	}
	
	private void hideApplySection() {
		applyLabelLayout.setVisibility(View.GONE);
		applyLabelText.setVisibility(View.GONE);
		applyListView.setVisibility(View.GONE);
	}
	
	/**
	 * Public entry for a reload; it also runs from the delayed task in onActivityResult.
	 */
	public void refresh() {
		loadParents();
	}
	
	private void loadParents() {
		RequestParams params = buildCommonParams();
		
		sendHttpRequest(HttpRequest.HttpMethod.POST,
				AppConstants.apiBaseUrl + "/detector/api/view/s/v3/getparentlist" + AppGlobals.versionQuery, params,
				new RequestCallBack<String>() {
			public void onSuccess(
					ResponseInfo<String> responseInfo) {
				// A body without the text "recode" is not parsed and is reported as a server
				// error, so only bodies carrying a result code reach Gson.
				if (responseInfo.result.contains("recode")){
					String result = responseInfo.result.trim();
					GetParentListBean parentListBean = GsonHelper.fromJson2(result, GetParentListBean.class);
					int recode = parentListBean.getRecode();
					// Result code 0 marks success; any other code shows the server's errmsg and
					// leaves both lists as they were.
					if (recode == 0){
						// Messages are set and the apply section updated before parents, and each
						// adapter is notified only after its own field has been replaced.
						messages = parentListBean.getMessages();
						refreshApplyState();
						parents = parentListBean.getParents();
						notifyParentsChanged();
					} else {
						activity.showShortToast(parentListBean.getErrmsg());
					}
				} else {
					activity.showShortToast(R.string.server_error);
				}
				
				// The loading indicator is dismissed on every outcome, including error codes and
				// unparsable bodies.
				activity.LoadingDismiss();
			}
			
			public void onFailure(HttpException error, String msg) {
				activity.showErrorByCode(error.getExceptionCode());
				activity.LoadingDismiss();
			}
		});
	}
	
	/**
	 * Posts an ignore reply, with parameter "0", for the message at this apply row's position. The
	 * ignore button stays disabled until the request fails, so it cannot be sent twice. On success
	 * the row is animated away through setBottomMargin.
	 */
	private void setTopMargin(View view, int position) {
		// An empty or null message list means there is nothing to answer, and no request is sent.
		if ((messages == null) || (messages.size() <= 0)) {
			return;
		}
		
		final MessageBean message = messages.get(position);
		if (message == null) {
			return;
		}
		
		final int from = position;
		
		// The holder comes from the row's tag, set in bindApplyView, so view must be a row built
		// by ApplyAdapter.
		final ApplyAdapter.ApplyViewHolder holder = (ApplyAdapter.ApplyViewHolder) view.getTag();
    	holder.ignoreButton.setEnabled(false);

		RequestParams params = buildCommonParams();
		
		// The server identifies the request by the message's numeric id, not by its row position.
		params.addQueryStringParameter("message", Integer.toString(message.getId()));
		params.addQueryStringParameter("parameter", "0");
		
		sendHttpRequest(HttpRequest.HttpMethod.POST,
				AppConstants.apiBaseUrl + "/detector/api/submit/s/replymessage" + AppGlobals.versionQuery, params,
				new RequestCallBack<String>() {
			public void onSuccess(
					ResponseInfo<String> responseInfo) {
				
				if (responseInfo.result.contains("recode")){
					String result = responseInfo.result.trim();
					BaseBean baseBean = GsonHelper.fromJson2(result, BaseBean.class);
					int recode = baseBean.getRecode();
					if (recode == 0){
						// The position is looked up again because messages may have been replaced
						// by a reload while the request was in flight. If the message is no longer
						// in the list, indexOf gives -1, and setBottomMargin then removes nothing.
						setBottomMargin(view, messages.indexOf(message));
					} else {
						activity.showShortToast(baseBean.getErrmsg());
						// Each failure path re-enables the button so the user can retry.
						holder.ignoreButton.setEnabled(true);
					}
				} else {
					activity.showShortToast(R.string.server_error);
					holder.ignoreButton.setEnabled(true);
				}
				
				activity.LoadingDismiss();
			}
			
			public void onFailure(HttpException error, String msg) {
				activity.showErrorByCode(error.getExceptionCode());
				holder.ignoreButton.setEnabled(true);
				activity.LoadingDismiss();
			}
		});
	}
	
	/**
	 * Opens the comment editor for the parent at this row, passing the current comment and the
	 * parent id. The result comes back through onActivityResult with request code 1.
	 */
	private void setLeftMargin(View view, int position) {
		// Only a null list is guarded. The position comes from getView, so it matches a row the
		// adapter drew from this list.
		if (parents == null) {
			return;
		}
		
		ParentBean parent = parents.get(position);
		if (parent == null)
			return;
		Intent intent = new Intent();
		intent.putExtra("from", 202);
		// onActivityResult reads "index" back on result code 103 to know which row to rewrite.
		intent.putExtra("index", position);
		intent.putExtra("comment", parent.getComment());
        intent.putExtra("parentid", parent.getId());
		intent.setClass(activity, ModifyParentCommentActivity.class);
		startActivityForResult(intent, 1);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode is checked, so both the comment editor and the info screen, which both
		// use request code 1, are handled here. 101 schedules a full reload, 103 patches one row,
		// and any other code does nothing.
		switch (resultCode) {
		case 101:
			// 延迟500ms后刷新列表
			Handler handler = new Handler();
			// The Handler is created on the calling thread, so refresh later runs on that same
			// thread's Looper.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					refresh();
				}
			}, 500);
			break;
			
		case 103:
			// A result without an "index" extra falls back to row 0.
			int index = data.getIntExtra("index", 0);
			String comment = data.getStringExtra("comment");
			updateComment(index, comment);
			break;
		}
	}
	
	/**
	 * Updates the comment of one parent row without reloading. getChildAt counts only visible
	 * children, so the index is offset by the first visible position; when no child exists
	 * nothing is changed.
	 */
	private void updateComment(int index, String comment) {
		View view = parentListView.getChildAt(index - parentListView.getFirstVisiblePosition());
		if (view != null) {
			ParentAdapter.ParentViewHolder holder = (ParentAdapter.ParentViewHolder) view.getTag();
			// Without a bean for this row, the returned comment is shown as is. Otherwise it is
			// stored on the bean first, so that later binds of this row show it too.
			if ((parents == null) || (parents.get(index) == null))
				holder.accountText.setText(comment);
			else {
				parents.get(index).setComment(comment);
				ParentBean bean = parents.get(index);
	            // Same name choice as bindItemView: a non-blank comment, else nickname, else
	            // youpuid, else empty. A returned comment of "  " is blank after trim, so the
	            // nickname shows instead.
	            if ((bean.getComment() != null) && (bean.getComment().trim().length() > 0)) {
	                holder.accountText.setText(bean.getComment());
	            } else if ((bean.getNickname() != null) && (bean.getNickname().trim().length() > 0)) {
	                holder.accountText.setText(bean.getNickname());
	            } else if ((bean.getYoupuid() != null) && (bean.getYoupuid().trim().length() > 0)) {
	                holder.accountText.setText(bean.getYoupuid());
	            } else {
	                holder.accountText.setText("");
	            }
			}
		}
	}
	
	/**
	 * Posts an agree reply, with parameter "1", for the message at this apply row's position. It
	 * mirrors setTopMargin, but locks and unlocks the agree button instead of the ignore button.
	 */
	private void setRightMargin(View view, int position) {
		if ((messages == null) || (messages.size() <= 0)) {
			return;
		}
		
		final MessageBean message = messages.get(position);
		if (message == null) {
			return;
		}
		
		final int from = position;
		
		final ApplyAdapter.ApplyViewHolder holder = (ApplyAdapter.ApplyViewHolder) view.getTag();
    	holder.agreeButton.setEnabled(false);
    	
		RequestParams params = buildCommonParams();
		
		params.addQueryStringParameter("message", Integer.toString(message.getId()));
		params.addQueryStringParameter("parameter", "1");
		
		sendHttpRequest(HttpRequest.HttpMethod.POST,
				AppConstants.apiBaseUrl + "/detector/api/submit/s/replymessage" + AppGlobals.versionQuery, params,
				new RequestCallBack<String>() {
			public void onSuccess(
					ResponseInfo<String> responseInfo) {
				
				if (responseInfo.result.contains("recode")){
					String result = responseInfo.result.trim();
					BaseBean baseBean = GsonHelper.fromJson2(result, BaseBean.class);
					int recode = baseBean.getRecode();
					if (recode == 0){
						// The message is looked up by identity, as in setTopMargin, because a
						// reload may have shifted or replaced the list since the click.
						setBottomMargin(view, messages.indexOf(message));
					} else {
						activity.showShortToast(baseBean.getErrmsg());
						holder.agreeButton.setEnabled(true);
					}
				} else {
					activity.showShortToast(R.string.server_error);
					holder.agreeButton.setEnabled(true);
				}
				
				activity.LoadingDismiss();
			}
			
			public void onFailure(HttpException error, String msg) {
				activity.showErrorByCode(error.getExceptionCode());
				holder.agreeButton.setEnabled(true);
				activity.LoadingDismiss();
			}
		});
	}
	
	/**
	 * Both branches notify the adapter, and ApplyAdapter.notifyDataSetChanged also shows or hides
	 * the section from its count, so the two checks agree.
	 */
	private void refreshApplyState() {
		if ((messages == null) || (messages.size() <= 0)) {
			hideApplySection();
			applyAdapter.notifyDataSetChanged();
		} else {
			showApplySection();
			applyAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * The overridden notifyDataSetChanged also switches the list area between its empty and filled
	 * layouts.
	 */
	private void notifyParentsChanged() {
		parentAdapter.notifyDataSetChanged();
	}
	
	// 回复成功后以动画移除该申请项并重新加载
	private void setBottomMargin(View view, final int position) {
		ApplyAdapter.ApplyViewHolder holder = (ApplyAdapter.ApplyViewHolder) view.getTag();
		final MessageBean message = (position < 0) ? null : messages.get(position);
		// Both buttons are locked for the whole animation, so the answered row cannot send a
		// second reply while it slides out.
		holder.agreeButton.setEnabled(false);
		holder.ignoreButton.setEnabled(false);
		Animation.AnimationListener animationListener = new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				// The message itself is removed because its position may have changed since the
				// click; removal shifts every later message down by one, so rows bound to old
				// positions are stale until rebound.
				if (message != null) messages.remove(message);
				
				holder.needsRebind = true; // position改变了，需要rebind
				// The apply section hides itself here once the last message has been removed,
				// because the adapter's count drops to 0.
				applyAdapter.notifyDataSetChanged();
				
				// The reload replaces both lists with the server's copy, so the local removal only
				// covers the time until the response arrives.
				loadParents();
			}

			public void onAnimationRepeat(Animation animation) {
			}
		};
		// Setting the listener replaces any earlier one on the shared Animation, so only the
		// latest call's onAnimationEnd runs.
		slideInAnimation.setAnimationListener(animationListener);
		view.startAnimation(slideInAnimation);
	}

	/**
	 * BaseFragment hook left with no body; sizing is done in onCreateView and in the bind methods
	 * instead.
	 */
	@Override
	protected void getScale() {
		
	}

	/**
	 * Left with no body; the views are found and set up in onCreateView.
	 */
	@Override
	protected void initView2() {
		
	}

	/**
	 * Left with no body; data comes from loadParents, which onStart calls.
	 */
	@Override
	protected void initData() {
		
	}
	
	/**
	 * Adapter over the outer parents field. It holds no copy of the data, so it sees every
	 * reassignment of that field after notifyDataSetChanged.
	 */
	class ParentAdapter extends BaseAdapter {
    	
        private LayoutInflater inflater;
        private int position = 0;
        
        public ParentAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // A null list, as before the first load or after a response without parents, counts as
            // 0 rows.
            if (parents == null)
                return 0;
            return parents.size();
        }
        
        @Override
        public Object getItem(int position) {
            return getParent(position);
        }

        public ParentBean getParent(int position) {
            if (parents == null)
                return null;
            return parents.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so they change when rows shift.
            return position;
        }
        
        @Override
        public void notifyDataSetChanged() {
        	super.notifyDataSetChanged();
        	
        	// A count of 0 stretches the list area to the bottom and shows the empty text;
        	// otherwise the area wraps its rows and the text is hidden. Both layouts stay anchored
        	// below the list label.
        	if (getCount() == 0) {
        		RelativeLayout.LayoutParams rl_layoutParams = new RelativeLayout.LayoutParams(
            			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            	rl_layoutParams.addRule(RelativeLayout.BELOW, R.id.ll_parent_list_label);
            	listLayout.setLayoutParams(rl_layoutParams);
            	emptyText.setVisibility(View.VISIBLE);
    		} else {
    			RelativeLayout.LayoutParams rl_layoutParams = new RelativeLayout.LayoutParams(
            			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            	rl_layoutParams.addRule(RelativeLayout.BELOW, R.id.ll_parent_list_label);
            	listLayout.setLayoutParams(rl_layoutParams);
            	emptyText.setVisibility(View.GONE);
    		}
        	
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            // A new row is inflated and bound, and bindItemView stores the holder as its tag.
            if (itemView == null) {
                itemView = inflater.inflate(R.layout.listview_item_relationship_info, parent, false);
                bindItemView(itemView, position);
            } else {
                ParentViewHolder holder = (ParentViewHolder) itemView.getTag();
                // A recycled row may still show another parent's data, so it is always flagged
                // and bound again for the current position.
                holder.needsRebind = true;
                if (holder.needsRebind) { // position改变之后需要重新绑定数据，否则数据会出错
                    itemView = inflater.inflate(R.layout.listview_item_relationship_info, parent, false);
                    bindItemView(itemView, position);
                }
            }
            // The listeners are set again on every getView, so each closure captures this call's
            // position rather than an older one.
            ParentViewHolder holder = (ParentViewHolder) itemView.getTag();
            final View view = itemView;
            holder.commentButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	// The row view is passed along so the comment editor flow has the row that was
                	// tapped.
                	setLeftMargin(view, position);
                }
            });
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {  
                	if (parents == null) {
        				return;
        			}
        			
        			ParentBean parent = parents.get(position);
        			if (parent == null)
        				return;
        			
        			Intent intent = new Intent();
        	        intent.setClass(activity, ParentInfoActivity.class);
        	        intent.putExtra("index", position);
        	        // putExtra with a ParentBean compiles only because the bean is Serializable or
        	        // Parcelable, and the info screen receives it under "parent".
        	        intent.putExtra("parent", parent);
        	        startActivityForResult(intent, 1);

                }
            });
            // A tap anywhere on the row opens the same info screen as the avatar, with the same
            // extras.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	if (parents == null) {
        				return;
        			}
        			
        			ParentBean parent = parents.get(position);
        			if (parent == null)
        				return;
        			
        			Intent intent = new Intent();
        	        intent.setClass(activity, ParentInfoActivity.class);
        	        intent.putExtra("index", position);
        	        intent.putExtra("parent", parent);
        	        startActivityForResult(intent, 1);

                }
            });

            return itemView;
        }

        /**
         * Builds a new holder for the view, sizes its children from uiScale, and fills them from
         * parents at index. It leaves the holder as the view's tag with needsRebind cleared.
         */
        private void bindItemView(View view, int index) {
            ParentViewHolder holder = new ParentViewHolder();
            
            holder.itemLayout = (RelativeLayout) view.findViewById(R.id.rl_relationship_info);
            holder.avatar = (ImageView) view.findViewById(R.id.iv_head_icon);
            holder.divider = (ImageView) view.findViewById(R.id.iv_line2);
            holder.commentButton = (Button) view.findViewById(R.id.btn_comment);
            holder.accountText = (TextView) view.findViewById(R.id.tv_relationship_account);
            holder.descriptionText = (TextView) view.findViewById(R.id.tv_relationship_description);

            AbsListView.LayoutParams layoutParams1 = new AbsListView.LayoutParams(
        			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // With uiScale 1.5, each row is (int) (174 * 1.5) = 261 px tall and its avatar is 210
            // px square.
            layoutParams1.height = (int) (174 * AppGlobals.uiScale);
            view.setLayoutParams(layoutParams1);
            
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.avatar.getLayoutParams();
            layoutParams2.height = (int) (140 * AppGlobals.uiScale);
			layoutParams2.width = (int) (140 * AppGlobals.uiScale);
			layoutParams2.setMargins((int) (38 * AppGlobals.uiScale), 0 , (int) (38 * AppGlobals.uiScale), 0);
			holder.avatar.setLayoutParams(layoutParams2);
			holder.avatar.setAdjustViewBounds(true);// 设置可以调整宽高，使ImageView的高度最大为设定的最大值
			holder.avatar.setMaxHeight((int) (140 * AppGlobals.uiScale));// 设置ImageView的最大高度
			
			holder.accountText.setTextSize(0, (int) (48 * AppGlobals.uiScale));
			holder.descriptionText.setTextSize(0, (int) (38 * AppGlobals.uiScale));
			RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) holder.commentButton.getLayoutParams();
			layoutParams3.setMargins(0, 0, (int) (44 * AppGlobals.uiScale), 0);
			int paddingLeftRight = (int) (38 * AppGlobals.uiScale);
			// Integer halving: with uiScale 1.5, side padding is 57 px and top and bottom padding
			// are 57 / 2 = 28 px. The same 57 also serves as the button text size in pixels.
			int paddingTopDown = paddingLeftRight / 2;
			holder.commentButton.setTextSize(0, paddingLeftRight);
			holder.commentButton.setPadding(paddingLeftRight, paddingTopDown, paddingLeftRight, paddingTopDown);
			holder.commentButton.setLayoutParams(layoutParams3);
			
			// Only the last row at bind time hides its divider; for example, with 3 parents, index
			// 2 does.
			if (index == this.getCount() - 1) {
				holder.divider.setVisibility(View.GONE);
			}
			
			// When there is no list or no bean at this index, the row keeps its layout's default
			// content.
			if ((parents == null) || (parents.size() <= 0)) {
				//do nothing
			} else {
				ParentBean parent = parents.get(index);
				if (parent == null) {
					//do nothing
				} else {
					// A null or blank headurl shows the bundled default head picture instead of
					// making a request.
					if ((parent.getHeadurl() == null) || (parent.getHeadurl().trim().length() == 0)) {
						holder.avatar.setImageResource(R.drawable.info_head_pic);
					} else {
						// A new BitmapUtils is built on every bind; display loads the image from
						// headurl into the avatar.
						BitmapUtils bitmapUtils = new BitmapUtils(activity);
						
						bitmapUtils.display(holder.avatar, parent.getHeadurl());
					}
					
					// Display name order: comment, then nickname, then youpuid. Each must be
					// non-blank after trim; if none is, the text is empty.
					if ((parent.getComment() != null) && (parent.getComment().trim().length() > 0)) {
						holder.accountText.setText(parent.getComment());
					} else if ((parent.getNickname() != null) && (parent.getNickname().trim().length() > 0)) {
						holder.accountText.setText(parent.getNickname());
					} else if ((parent.getYoupuid() != null) && (parent.getYoupuid().trim().length() > 0)) {
						holder.accountText.setText(parent.getYoupuid());
					} else {
						holder.accountText.setText("");
					}
					
					// The second line shows youpuid untrimmed, even when it was already used as
					// the display name.
					if (parent.getYoupuid() == null) {
						holder.descriptionText.setText("");
					} else {
						holder.descriptionText.setText(parent.getYoupuid());
					}
				}
			}

            // The flag is cleared and the holder attached last, so getView sees a fully built
            // holder on reuse.
            holder.needsRebind = false;
            view.setTag(holder);
        }

        /**
         * needsRebind is cleared when bound and set when a recycled row is reused.
         */
        class ParentViewHolder {
    		RelativeLayout itemLayout;
    		ImageView avatar;
    		ImageView divider;
    		Button commentButton;
    		TextView accountText;
    		TextView descriptionText;
            boolean needsRebind = false;
    	}
    }
	
	/**
	 * Adapter over the outer messages field for the pending request rows. Its agree and ignore
	 * buttons route to setRightMargin and setTopMargin.
	 */
	class ApplyAdapter extends BaseAdapter {
    	
        private LayoutInflater inflater;
        private int position = 0;
        
        public ApplyAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            if (messages == null)
                return 0;
            return messages.size();
        }
        
        @Override
        public Object getItem(int position) {
            return getMessage(position);
        }

        public MessageBean getMessage(int position) {
            if (messages == null)
                return null;
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        
        /**
         * The apply label and list are shown exactly when there is at least one message, so every
         * change to messages followed by a notify keeps the section's visibility in step.
         */
        @Override
        public void notifyDataSetChanged() {
        	super.notifyDataSetChanged();
        	
        	if (getCount() == 0) {
        		hideApplySection();
    		} else {
    			showApplySection();
    		}
        	
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            if (itemView == null) {
                itemView = inflater.inflate(R.layout.listview_item_relationship_apply, parent, false);
                bindApplyView(itemView, position);
            } else {
                ApplyViewHolder holder = (ApplyViewHolder) itemView.getTag();
                // Same rule as ParentAdapter: a reused row is always flagged, then inflated and
                // bound afresh for this position.
                holder.needsRebind = true;
                if (holder.needsRebind) { // position改变之后需要重新绑定数据，否则数据会出错
                    itemView = inflater.inflate(R.layout.listview_item_relationship_apply, parent, false);
                    bindApplyView(itemView, position);
                }
            }
            ApplyViewHolder holder = (ApplyViewHolder) itemView.getTag();
            // Buttons are enabled again on each getView, because setBottomMargin and the reply
            // calls may have disabled them on the row view passed in.
            holder.ignoreButton.setEnabled(true);
            final View view = itemView;
            holder.ignoreButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	// 点击拒绝发消息
                	setTopMargin(view, position);
                }
            });
            holder.agreeButton.setEnabled(true);
            holder.agreeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	// 点击同意发消息
                	setRightMargin(view, position);

                }
            });

            return itemView;
        }

        /**
         * Builds a new holder for the view and fills the avatar, sender and title from messages at
         * index. The agree and ignore buttons get the same scaled padding and text size.
         */
        private void bindApplyView(View view, int index) {
            ApplyViewHolder holder = new ApplyViewHolder();
            
            holder.itemLayout = (RelativeLayout) view.findViewById(R.id.rl_relationship_apply);
            holder.avatar = (ImageView) view.findViewById(R.id.iv_head_icon);
            holder.divider = (ImageView) view.findViewById(R.id.iv_line2);
            holder.agreeButton = (Button) view.findViewById(R.id.btn_agree);
            holder.ignoreButton = (Button) view.findViewById(R.id.btn_ignore);
            holder.accountText = (TextView) view.findViewById(R.id.tv_relationship_account);
            holder.descriptionText = (TextView) view.findViewById(R.id.tv_relationship_description);
            
            AbsListView.LayoutParams layoutParams1 = new AbsListView.LayoutParams(
        			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.height = (int) (174 * AppGlobals.uiScale);
            view.setLayoutParams(layoutParams1);
            
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.avatar.getLayoutParams();
            layoutParams2.height = (int) (140 * AppGlobals.uiScale);
			layoutParams2.width = (int) (140 * AppGlobals.uiScale);
			layoutParams2.setMargins((int) (38 * AppGlobals.uiScale), 0 , (int) (38 * AppGlobals.uiScale), 0);
			holder.avatar.setLayoutParams(layoutParams2);
			holder.avatar.setAdjustViewBounds(true);// 设置可以调整宽高，使ImageView的高度最大为设定的最大值
			holder.avatar.setMaxHeight((int) (140 * AppGlobals.uiScale));// 设置ImageView的最大高度
			
			holder.accountText.setTextSize(0, (int) (48 * AppGlobals.uiScale));
			holder.descriptionText.setTextSize(0, (int) (38 * AppGlobals.uiScale));
			RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) holder.agreeButton.getLayoutParams();
			layoutParams3.setMargins(0, 0, (int) (44 * AppGlobals.uiScale), 0);
			int paddingLeftRight = (int) (38 * AppGlobals.uiScale);
			int paddingTopDown = paddingLeftRight / 2;
			holder.agreeButton.setTextSize(0, paddingLeftRight);
			holder.agreeButton.setPadding(paddingLeftRight, paddingTopDown, paddingLeftRight, paddingTopDown);
			holder.agreeButton.setLayoutParams(layoutParams3);
			
			RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) holder.ignoreButton.getLayoutParams();
			// The ignore button's right margin is 24 design units, against 44 for the agree
			// button, so with uiScale 1.5 that is 36 px against 66 px.
			layoutParams4.setMargins(0, 0, (int) (24 * AppGlobals.uiScale), 0);
			holder.ignoreButton.setTextSize(0, paddingLeftRight);
			holder.ignoreButton.setPadding(paddingLeftRight, paddingTopDown, paddingLeftRight, paddingTopDown);
			holder.ignoreButton.setLayoutParams(layoutParams4);
			
			// As in bindItemView, only the row that is last at bind time hides its divider.
			if (index == this.getCount() - 1) {
				holder.divider.setVisibility(View.GONE);
			}
			
			if ((messages == null) || (messages.size() <= 0)) {
				//do nothing
			} else {
				MessageBean message = messages.get(index);
				if (message == null) {
					//do nothing
				} else {
					if ((message.getHeadurl() == null) || (message.getHeadurl().trim().length() == 0)) {
						holder.avatar.setImageResource(R.drawable.info_head_pic);
					} else {
						BitmapUtils bitmapUtils = new BitmapUtils(activity);
						
						bitmapUtils.display(holder.avatar, message.getHeadurl());
					}
					
					// A null sender or title shows as empty text; other values are shown as is,
					// without trimming.
					if (message.getSender() == null) {
						holder.accountText.setText("");
					} else {
						holder.accountText.setText(message.getSender());
					}
					
					if (message.getTitle() == null) {
						holder.descriptionText.setText("");
					} else {
						holder.descriptionText.setText(message.getTitle());
					}
				}
			}

            holder.needsRebind = false;
            view.setTag(holder);
        }

        /**
         * needsRebind is cleared by bindApplyView, set when getView reuses a row, and also set by
         * setBottomMargin when a row's message has been removed.
         */
        class ApplyViewHolder {
    		RelativeLayout itemLayout;
    		ImageView avatar;
    		ImageView divider;
    		Button agreeButton;
    		Button ignoreButton;
    		TextView accountText;
    		TextView descriptionText;
            boolean needsRebind = false;
    	}
    }
	
}
