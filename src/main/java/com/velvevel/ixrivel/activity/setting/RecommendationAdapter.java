/*
 * A RecyclerView adapter that shows one row per entry in the recommendation list of the first bean
 * in the list it is given. onCreateViewHolder hands off to newViewHolder, which inflates the row
 * layout, and onBindViewHolder hands off to bindRecommendation. bindRecommendation fills in the
 * title and content, loads the head image through ImageLoader, and wires the download button to
 * open the entry's link with an ACTION_VIEW intent. Both the row count and the binding read
 * items.get(0), so the list must hold at least one bean before the adapter is attached to a
 * RecyclerView.
 */
package com.velvevel.ixrivel.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.RecommendationBean;
import com.velvevel.ixrivel.bean.StudyRecommendedBean;
import com.velvevel.ixrivel.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RecommendationAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces this empty default with the caller's list, and only element 0 of
     * that list is ever read.
     */
    private List<StudyRecommendedBean> items = new ArrayList<>();
    /**
     * Holds the most recently inflated row view; each call to newViewHolder overwrites it.
     */
    private View itemView;
    private Context context;

    /**
     * Keeps the caller's list reference as passed. The context is used both to load images and to
     * start the link's activity.
     */
    public RecommendationAdapter(Context context, List<StudyRecommendedBean> list) {
        this.context = context;
        this.items = list;
    }

    public RecommendationViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params on the XML root are applied.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_study_recommende, parent, false);
        return new RecommendationViewHolder(itemView);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return newViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        bindRecommendation((RecommendationViewHolder) viewHolder, position);
    }

    public void bindRecommendation(final RecommendationViewHolder holder, final int position) {
        // position indexes the same list that getItemCount measures, so a list of size 3 gives
        // positions 0 to 2.
        holder.titleView.setText(((RecommendationBean) items.get(0).getRecommendation().get(position)).getTitle());
        holder.contentView.setText(((RecommendationBean) items.get(0).getRecommendation().get(position)).getContent());
        String headurl = ((RecommendationBean) items.get(0).getRecommendation().get(position)).getHeadurl();
        ImageLoader.display(context, headurl, holder.iconView);
        // Holders are recycled, so each bind sets a new listener that replaces the old one, and
        // the captured position is the one current at bind time.
        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is registered only on the download button, so v is that button and
                // the id check matches on each click.
                if (v.getId() == holder.downloadButton.getId()) {
                    // The entry's link is parsed into a Uri, and ACTION_VIEW lets the system pick
                    // an app that can open it.
                    Uri uri = Uri.parse(((RecommendationBean) items.get(0).getRecommendation().get(position)).getLink());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the size of the first bean's recommendation list, which requires items to be
        // non-empty.
        return items.get(0).getRecommendation().size();
    }

    /**
     * Caches the row's child views, which are looked up once per inflated row, so binding does not
     * call findViewById again.
     */
    class RecommendationViewHolder extends RecyclerView.ViewHolder {
        Button downloadButton;
        ImageView iconView;
        TextView labelView;
        TextView titleView;
        TextView contentView;

        public RecommendationViewHolder(View itemView) {
            super(itemView);
            downloadButton = (Button) itemView.findViewById(R.id.btn_download);
            iconView = (ImageView) itemView.findViewById(R.id.iv_download_icon);
            titleView = (TextView) itemView.findViewById(R.id.tv_xueqing_diagnose);
            contentView = (TextView) itemView.findViewById(R.id.tv_suggested_content);
            labelView = (TextView) itemView.findViewById(R.id.tv_label_recommend);


        }
    }
}
