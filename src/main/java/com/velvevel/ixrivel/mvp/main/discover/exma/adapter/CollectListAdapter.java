/*
 * Lists papers from a CollectBean, followed by one footer row, and lets each row send a favorite
 * save or cancel request. getItemCount adds one slot to the paper count and getItemViewType gives
 * the last position the footer type. onBindViewHolder fills paper rows from the bean's list, or
 * sets the footer text from hasMore and the list size. Row taps go through this adapter's onClick,
 * which reads the position back from the item's tag. appendPapers grows the same list that binding
 * reads.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.CollectBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.engine.impl.RetrofitBuilder;

import java.util.List;

public class CollectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    Context context;
    private CollectBean collectBean;
    /**
     * Keeps only the most recently inflated view; each holder keeps a reference to its own view.
     */
    private View inflatedView;
    private OnCollectItemClickListener onItemClickListener;
    /**
     * Updated by appendPapers. It chooses between the load-more hint and the end-of-list text in
     * the footer.
     */
    private boolean hasMore = true;
    /**
     * View type codes returned by getItemViewType. onCreateViewHolder and onBindViewHolder branch
     * on them.
     */
    private int itemViewType = 0;
    private int footerViewType = 1;


    public CollectListAdapter(Context context, CollectBean collectBean) {
        this.context = context;
        this.collectBean = collectBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only paper rows get this adapter as their click listener, so taps on the footer never
        // reach onItem.
        if (viewType  == itemViewType) {
            inflatedView = LayoutInflater.from(context).inflate(R.layout.re_exmalist_item,parent,false);
            CollectItemViewHolder itemViewHolder = new CollectItemViewHolder(inflatedView);
            inflatedView.setOnClickListener(this);
            return itemViewHolder;
        }else {
            inflatedView = LayoutInflater.from(context).inflate(R.layout.re_exmalist_item_1,parent,false);
            FooterViewHolder footerViewHolder = new FooterViewHolder(inflatedView);
            return footerViewHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {

        // The last position is always the footer. With 3 papers the count is 4, so position 3 is
        // the footer and 0 to 2 are papers. With no papers, position 0 is the footer.
        if (position ==  getItemCount() - 1) {
            return footerViewType;
        }else {
            return itemViewType;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);
        if (viewType == itemViewType) {
            boolean isFavorite=false;
            // A favorite flag of 1 means favorited; any other value counts as not favorited.
            if (collectBean.getPaperList().get(position).getFavoriteFlag() == 1) {
                isFavorite = true;
            }

            boolean isScore=false;
            // Only a score flag of 2 selects the exma_list_yes image; every other value shows
            // exma_item_no.
            if (collectBean.getPaperList().get(position).getScoreFlag() == 2) {
                isScore = true;
            }

            CollectItemViewHolder itemViewHolder = ((CollectItemViewHolder)holder);
            itemViewHolder.titleText.setText(collectBean.getPaperList().get(position).getPaperName());
            itemViewHolder.subjectText.setText(collectBean.getPaperList().get(position).getGradeSubjectStr());
            if (isScore) {
                itemViewHolder.statusImage.setImageResource(R.drawable.exma_list_yes);
            }else {
                itemViewHolder.statusImage.setImageResource(R.drawable.exma_item_no);
            }
            if (isFavorite) {
                itemViewHolder.collectText.setSelected(true);
            }else {
                itemViewHolder.collectText.setSelected(false);
            }
            // onClick reads this tag to report which row was tapped.
            holder.itemView.setTag(position);
            // Copied to a final local so the anonymous listener can capture it. The tap therefore
            // chooses cancel or mark from the state at bind time, not from the list's current
            // value.
            final boolean isFavorite2 = isFavorite;
            itemViewHolder.collectText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFavorite2) {
                        cancelFavorite(collectBean.getPaperList().get(position).getId(),position);
                    }else {
                        markFavorite(collectBean.getPaperList().get(position).getId(),position);
                    }
                }
            });

        }else {
            // The load-more hint shows only when more pages are expected and at least 10 papers
            // are loaded. With fewer papers the footer text is hidden. When hasMore is false, the
            // end-of-list text is set instead.
            if (hasMore) {
                if (collectBean.getPaperList().size() >= 10) {
                    FooterViewHolder footerViewHolder = ((FooterViewHolder) holder);
                    footerViewHolder.footerText.setVisibility(View.VISIBLE);
                    footerViewHolder.footerText.setText("下拉加载更多。。。");
                }else {
                    FooterViewHolder footerViewHolder = ((FooterViewHolder) holder);
                    footerViewHolder.footerText.setVisibility(View.GONE);
                }
            }else {
                FooterViewHolder footerViewHolder = ((FooterViewHolder) holder);
                footerViewHolder.footerText.setText("没有更多了！");
            }
        }
    }

    @Override
    public int getItemCount() {
        // The paper list must not be null. The extra slot is the footer, so an empty list still
        // yields one item.
        int count = collectBean.getPaperList().size();
        return count + 1;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer set in onBindViewHolder. A listener must be set before any row
        // can be tapped, because it is called without a null check.
        onItemClickListener.onItem(v,((Integer)v.getTag()));
    }

    public void setOnItemClickListener(OnCollectItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    public interface OnCollectItemClickListener{
        public void onItem(View view,int position);
    }

    /**
     * Sends the paper id as the paperIds parameter. The position is final so the callbacks can
     * index the list with the row that was tapped.
     */
    public void markFavorite(int paperId, final int position) {

        RetrofitBuilder.build()
                .addParam("paperIds", paperId + "")
                .post("/detector/api/submit/v5/saveFavoritePapers", new Callbacks.ResultCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(String message) {
                        collectBean.getPaperList().get(position).setFavoriteFlag(1);
                        notifyItemChanged(position);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the paper id as paperIds, like markFavorite, and captures the position for use in the
     * callbacks.
     */
    private void cancelFavorite(int paperId, final int position) {

        RetrofitBuilder.build()
                .addParam("paperIds", paperId + "")
                .post(" /detector/api/submit/v5/cancleFavoritePapers", new Callbacks.ResultCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(String message) {
                        collectBean.getPaperList().get(position).setFavoriteFlag(0);
                        notifyItemChanged(position);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Appends to the list the bean already holds and redraws every row. A null argument leaves the
     * data alone but still updates hasMore, which affects the footer only when it is next bound.
     */
    public void appendPapers(List<CollectBean.PaperListBean> newPapers, boolean more) {
        if (newPapers != null) {
            collectBean.getPaperList().addAll(newPapers);
            notifyDataSetChanged();
        }
        this.hasMore = more;
    }

    /**
     * Looks up the row's views once, so binding does not search the layout each time.
     */
    static class CollectItemViewHolder extends RecyclerView.ViewHolder{
        ImageView statusImage;
        TextView collectText;
        TextView titleText;
        TextView subjectText;
        TextView visionText;

        public CollectItemViewHolder(View itemView) {
            super(itemView);
            statusImage = ((ImageView) itemView.findViewById(R.id.image_itme_re));
            collectText = ((TextView) itemView.findViewById(R.id.text_collect_exma));
            titleText = ((TextView) itemView.findViewById(R.id.title_item_re));
            subjectText = ((TextView) itemView.findViewById(R.id.discipline_item_re));
            visionText = ((TextView) itemView.findViewById(R.id.vision_item_re));
        }
    }

    /**
     * Holds the footer's single text view, which shows either the load-more hint or the
     * end-of-list text.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder{
        TextView footerText;
        public FooterViewHolder(View itemView) {
            super(itemView);
            footerText = ((TextView) itemView.findViewById(R.id.bottom_exma_item));
        }
    }
}
