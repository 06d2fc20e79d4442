/*
 * Lists the users who liked a feed, showing each creator's avatar and name per row. Tapping the
 * avatar opens UserInfoActivity and passes that user under the "user" extra. Each row's holder
 * comes from createViewHolder and is filled by setItemData.
 */
package com.umeng.comm.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.umeng.comm.core.beans.Like;
import com.umeng.comm.core.utils.ResFinder;
import com.umeng.comm.ui.activities.UserInfoActivity;
import com.umeng.comm.ui.adapters.viewholders.FeedLikeViewHolder;
import com.umeng.comm.ui.imagepicker.adapters.CommonAdapter;

/**
 * Feed详细中点赞的人员Adapter
 */
public class FeedLikeAdapter extends CommonAdapter<Like, FeedLikeViewHolder> {

    public FeedLikeAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    protected FeedLikeViewHolder createViewHolder() {
        return new FeedLikeViewHolder();
    }

    @Override
    protected void setItemData(int position, FeedLikeViewHolder holder, View convertView) {
        final Like item = getItem(position);
        // The placeholder is set before the URL so a reused row does not keep the previous user's
        // avatar.
        holder.usericon.setImageDrawable(ResFinder.getDrawable("morentuf"));
        holder.usericon.setImageUrl(item.creator.iconUrl);
        holder.username.setText(item.creator.name);
        // A new listener is attached on each bind so it captures this row's item.
        holder.usericon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserInfoActivity.class);
                intent.putExtra("user", item.creator);
                mContext.startActivity(intent);
            }
        });
    }
}
