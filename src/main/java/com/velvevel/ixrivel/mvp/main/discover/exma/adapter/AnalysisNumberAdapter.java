/*
 * Shows one numbered button per question of a paper and keeps one of them highlighted. The
 * constructor builds a flag list with one entry per question, the first one true. bindNumber picks
 * each button's background from its flag. A click reports the position to the listener, rewrites
 * the flags so only that position is true, and redraws every item. Item count and flag list both
 * come from the same question list, so they match only while that list keeps its size from
 * construction.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.ExmaFragmentBean;

import java.util.ArrayList;
import java.util.List;

public class AnalysisNumberAdapter extends RecyclerView.Adapter{
    private ExmaFragmentBean paperBean;
    Context context;
    private OnAnalysisItemClickListener itemClickListener;
    /**
     * One flag per question position, where true marks the highlighted button. Positions are
     * 0-based and index straight into this list.
     */
    private List<Boolean> selectedFlags;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNumberViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNumber(((NumberViewHolder)holder),position);
    }

    public AnalysisNumberAdapter(Context context, ExmaFragmentBean paperBean) {
        this.context = context;
        this.paperBean = paperBean;
        selectedFlags = new ArrayList<>();
        // the first question starts out selected
        selectedFlags.add(0,true);
        // Starts at 1 because index 0 was already added. For 5 questions the list ends as true,
        // false, false, false, false. With no questions it still holds the single true entry.
        for (int i = 1;i < paperBean.getResultMap().getPaperQuestionList().size();i++){
            selectedFlags.add(false);
        }
    }

    public NumberViewHolder createNumberViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout params on the item's root are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_analy_item,null,false);
        NumberViewHolder holder = new NumberViewHolder(view);
        return holder;
    }

    public void bindNumber(NumberViewHolder holder, int position) {
        // Labels are 1-based, so position 0 shows "1".
        holder.numberButton.setText((position+1)+"");
        holder.itemView.setTag(position);
        if (selectedFlags.get(position)) {
            holder.numberButton.setBackgroundResource(R.drawable.fragment_item_btn_analy);
        }else {
            holder.numberButton.setBackgroundResource(R.drawable.fragment_item_btn_analy1);
        }
        // A new listener is attached on every bind and captures this position.
        holder.numberButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs before the flags change. setItemClickListener must have been called first,
                // because there is no null check here.
                itemClickListener.onItemClick(view,position);
                selectedFlags.set(position,true);
                // Leaves only the clicked index true. Clicking position 3 of 5 gives false, false,
                // false, true, false.
                for (int i = 0;i < selectedFlags.size();i++){
                    if (selectedFlags.get(i) == true) {

                    }
                    if (i == position) {
                        selectedFlags.set(i,true);
                    }else {
                        selectedFlags.set(i,false);
                    }
                }
                // A full refresh also rebinds the button that was highlighted before, so it gets
                // the plain background back.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return paperBean.getResultMap().getPaperQuestionList().size();
    }

    public void setItemClickListener(OnAnalysisItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class NumberViewHolder extends RecyclerView.ViewHolder{
        Button numberButton;
        public NumberViewHolder(View itemView) {
            super(itemView);
            numberButton = ((Button) itemView.findViewById(R.id.btn_fragment_analy));
        }
    }

    public interface OnAnalysisItemClickListener{
        void onItemClick(View view,int position);
    }
}
