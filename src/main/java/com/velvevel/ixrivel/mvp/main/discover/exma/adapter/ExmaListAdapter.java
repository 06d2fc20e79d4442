/*
 * Lists papers from an ExmaListBean, followed by one footer row, and lets each row send a favorite
 * save or cancel request. Positions before the last map to the bean's paper list. The last
 * position is the footer, whose text depends on hasMore and on how many papers are loaded. Row
 * taps reach the listener through this adapter's onClick, using the position stored in the item's
 * tag. appendPapers extends the same list that binding reads.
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
import com.velvevel.ixrivel.bean.ExmaListBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.engine.impl.RetrofitBuilder;

import java.util.List;

public class ExmaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>implements View.OnClickListener{

    private ExmaListBean exmaListBean;
    private Context context;
    /**
     * Only the last inflated view; each holder keeps its own reference.
     */
    private View inflatedView;
    private OnExmaItemClickListener onItemClickListener;
    /**
     * View type codes shared by onCreateViewHolder, onBindViewHolder and getItemViewType.
     */
    private int itemViewType = 0;
    private int footerViewType = 1;
    /**
     * Set by appendPapers. It decides whether the footer may show the load-more hint or shows the
     * end-of-list text.
     */
    private boolean hasMore = true;

    public ExmaListAdapter(Context context, ExmaListBean exmaListBean) {
        this.context = context;
        this.exmaListBean = exmaListBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Paper rows get this adapter as their click listener; footers get no listener.
        if (viewType == itemViewType) {
            inflatedView = LayoutInflater.from(context).inflate(R.layout.re_exmalist_item,parent,false);
            ExmaItemViewHolder itemViewHolder = new ExmaItemViewHolder(inflatedView);
            inflatedView.setOnClickListener(this);
            return itemViewHolder;
        }else {
            inflatedView = LayoutInflater.from(context).inflate(R.layout.re_exmalist_item_1,parent,false);
            FooterViewHolder footerViewHolder = new FooterViewHolder(inflatedView);
            return footerViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        if (viewType == itemViewType) {
            boolean isFavorite=false;
            // Only a flag of exactly 1 marks the paper as favorited.
            if (exmaListBean.getPaperList().get(position).getFavoriteFlag()==1) {
                isFavorite = true;
            }

            // Kept as the raw flag. Further down, only the value 2 selects the exma_list_yes
            // image.
            int isScore = exmaListBean.getPaperList().get(position).getScoreFlag();
            ExmaItemViewHolder itemViewHolder = ((ExmaItemViewHolder)holder);
            itemViewHolder.titleText.setText(exmaListBean.getPaperList().get(position).getPaperName());
            itemViewHolder.subjectText.setText(exmaListBean.getPaperList().get(position).getGradeSubjectStr());
            // The paper id is converted to text and shown in visionText, so a paper with id 42
            // shows "42".
            String id = String.valueOf(exmaListBean.getPaperList().get(position).getId());
            itemViewHolder.visionText.setText(id);
            if (isFavorite) {
                itemViewHolder.collectText.setSelected(true);
            }else {
                itemViewHolder.collectText.setSelected(false);
            }
            if (isScore == 2) {
                itemViewHolder.statusImage.setImageResource(R.drawable.exma_list_yes);
            }else {
                itemViewHolder.statusImage.setImageResource(R.drawable.exma_item_no);
            }
            // onClick reads this Integer tag back as the tapped position.
            holder.itemView.setTag(position);
            // Final copy for the anonymous listener. The tap chooses cancel or mark from the flag
            // seen at bind time.
            final boolean isFavorite2 = isFavorite;
            itemViewHolder.collectText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFavorite2) {
                        cancelFavorite(exmaListBean.getPaperList().get(position).getId(),position);
                    }else {
                        markFavorite(exmaListBean.getPaperList().get(position).getId(),position);
                    }
                }
            });

        }else {
            if (hasMore) {
                // Matches a loaded size of exactly 10 only. With hasMore true, any other size
                // hides the footer text.
                if (exmaListBean.getPaperList().size() == 10) {
                    FooterViewHolder footerViewHolder = ((FooterViewHolder) holder);
                    footerViewHolder.footerText.setVisibility(View.VISIBLE);
                    footerViewHolder.footerText.setText("下拉加载更多。。。");
                }else {
                    FooterViewHolder footerViewHolder = ((FooterViewHolder) holder);
                    footerViewHolder.footerText.setVisibility(View.GONE);
                }
            }else {
                // Only the text is changed here; the view's visibility stays as set by the last
                // bind of this holder.
                FooterViewHolder footerViewHolder = ((FooterViewHolder) holder);
                footerViewHolder.footerText.setText("没有更多了！");
            }
        }

    }

    @Override
    public int getItemViewType(int position) {

        // The footer is always the last position. With 10 papers the count is 11 and position 10
        // is the footer.
        if (position ==  getItemCount() - 1) {
            return footerViewType;
        }else {
            return itemViewType;
        }
    }

    @Override
    public int getItemCount() {
        // The paper list must not be null. The +1 reserves the footer slot, so an empty list still
        // shows a footer.
        int count = exmaListBean.getPaperList().size();
        return count + 1;
    }

    @Override
    public void onClick(View v) {
        // Fails if no listener was set through setOnItemClickListener before a row is tapped.
        onItemClickListener.onItem(v,(Integer)v.getTag());
    }

    public void setOnItemClickListener(OnExmaItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    public interface OnExmaItemClickListener{
        public void onItem(View view,int position);
    }

    /**
     * Finds the row's five views once per holder, so rebinding only sets their contents.
     */
    static class ExmaItemViewHolder extends RecyclerView.ViewHolder{
        ImageView statusImage;
        TextView collectText;
        TextView titleText;
        TextView subjectText;
        TextView visionText;

        public ExmaItemViewHolder(View itemView) {
            super(itemView);
            statusImage = ((ImageView) itemView.findViewById(R.id.image_itme_re));
            collectText = ((TextView) itemView.findViewById(R.id.text_collect_exma));
            titleText = ((TextView) itemView.findViewById(R.id.title_item_re));
            subjectText = ((TextView) itemView.findViewById(R.id.discipline_item_re));
            visionText = ((TextView) itemView.findViewById(R.id.vision_item_re));
        }
    }

    /**
     * Holds the footer's single text view, which onBindViewHolder shows, hides or relabels.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder{
        TextView footerText;
        public FooterViewHolder(View itemView) {
            super(itemView);
            footerText = ((TextView) itemView.findViewById(R.id.bottom_exma_item));
        }
    }

    /**
     * Sends the paper id as paperIds. The callbacks write the flag at the captured position, and
     * only onError also calls notifyItemChanged; the other writes appear when that row is next
     * bound.
     */
    public void markFavorite(int paperId, final int position) {

        RetrofitBuilder.build()
                .addParam("paperIds", paperId + "")
                .post("/detector/api/submit/v5/saveFavoritePapers", new Callbacks.ResultCallback() {
                    @Override
                    public void onSuccess() {
                        exmaListBean.getPaperList().get(position).setFavoriteFlag(0);
                    }

                    @Override
                    public void onError(String message) {
                        exmaListBean.getPaperList().get(position).setFavoriteFlag(1);
                        notifyItemChanged(position);
                    }

                    @Override
                    public void onComplete() {
                        exmaListBean.getPaperList().get(position).setFavoriteFlag(0);
                    }
                });
    }

    /**
     * Posts the paper id as paperIds with the same callback layout as markFavorite. Again only
     * onError redraws the row.
     */
    private void cancelFavorite(int paperId, final int position) {

        RetrofitBuilder.build()
                .addParam("paperIds", paperId + "")
                .post(" /detector/api/submit/v5/cancleFavoritePapers", new Callbacks.ResultCallback() {
                    @Override
                    public void onSuccess() {
                        exmaListBean.getPaperList().get(position).setFavoriteFlag(1);
                    }

                    @Override
                    public void onError(String message) {
                        exmaListBean.getPaperList().get(position).setFavoriteFlag(0);
                        notifyItemChanged(position);
                    }

                    @Override
                    public void onComplete() {
                        exmaListBean.getPaperList().get(position).setFavoriteFlag(1);
                    }
                });
    }

    /**
     * Appends to the bean's list and redraws everything. A null argument skips the append but
     * still records hasMore for the next footer bind.
     */
    public void appendPapers(List<ExmaListBean.PaperListBean> newPapers, boolean hasMore) {
        if (newPapers != null) {
            exmaListBean.getPaperList().addAll(newPapers);
            notifyDataSetChanged();
        }
        this.hasMore = hasMore;
    }
}
