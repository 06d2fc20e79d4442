/*
 * Lists one card per LearnType dimension on the result screen. Each bind looks up the description
 * row for the item's style and highlights whichever side scored higher. It writes a tip naming the
 * chosen style, its strength and its intro, and fills the card's grid with a LearnTypeGridAdapter
 * built from the two scores. It also wires a tap on the card to show or hide the longer text.
 */
package com.velvevel.ixrivel.mvp.main.discover.learningstyle.learningresult;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.LearnType;
import com.velvevel.ixrivel.bean.LearnTypeResult;

import java.util.ArrayList;
import java.util.List;

public class LearningResultAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Every bound holder is appended here in bind order; the click handler indexes this list with
     * the position stored in the card's tag.
     */
    final List<ResultViewHolder> viewHolders = new ArrayList<ResultViewHolder>();
    private int selectedIndex = -1;
    private ArrayList<LearnType> learnTypes = new ArrayList<>();
    private List<LearnTypeResult> styleResults = new ArrayList<>();
    ResultViewHolder currentHolder = null;
    View currentView;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createResultHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindResultItem((ResultViewHolder) viewHolder, position);
    }


    LearningResultAdapter(Context context, ArrayList<LearnType> learnTypes, List<LearnTypeResult> styleResults) {
        this.context = context;
        this.learnTypes = learnTypes;
        this.styleResults = styleResults;
    }

    public ResultViewHolder createResultHolder(ViewGroup parent, int viewType) {
        currentView = LayoutInflater.from(context).inflate(R.layout.list_learntype_result, parent, false);
        currentHolder = new ResultViewHolder(currentView);
        return currentHolder;
    }

    public void bindResultItem(final ResultViewHolder holder, final int position) {

        currentHolder = holder;
        // The position is stored as a string and parsed back in the click handler.
        holder.containerLayout.setTag(position + "");
        //将所有现存ViewHolder存储
        viewHolders.add(holder);
        final LearnType item = learnTypes.get(position);
        String text;
        holder.leftTitle.setText(styleResults.get(item.getStyle() - 1).getStyleA());
        holder.rightTitle.setText(styleResults.get(item.getStyle() - 1).getStyleB());
        holder.moreText.setText(styleResults.get(item.getStyle() - 1).getMore());
        String stylestr = "";
        String degree = "";
        // A strictly greater A picks side A; ties and a lower A pick side B, which matches the
        // activity's summary line.
        if (item.getA() - item.getB() > 0) {
            text = styleResults.get(item.getStyle() - 1).getIntroA();
            holder.leftTitle.setTextColor(context.getResources().getColor(R.color.yellow));
            holder.rightTitle.setTextColor(context.getResources().getColor(R.color.gray));
            stylestr = styleResults.get(item.getStyle() - 1).getStyleA();
        } else {
            text = styleResults.get(item.getStyle() - 1).getIntroB();
            holder.leftTitle.setTextColor(context.getResources().getColor(R.color.gray));
            holder.rightTitle.setTextColor(context.getResources().getColor(R.color.yellow));
            stylestr = styleResults.get(item.getStyle() - 1).getStyleB();
        }
        // Strength comes from the score gap: above 5 gives 强烈, 3 to 5 gives 一般, and under 3 gives
        // 较弱. For scores 8 and 3 the gap is 5, giving 一般.
        int degreeA = Math.abs(item.getA() - item.getB());
        if (degreeA > 5) {
            degree = "强烈";
        } else if (degreeA >= 3 && degreeA <= 5) {
            degree = "一般";
        } else if (degreeA < 3) {
            degree = "较弱";
        }
        stylestr = "你属于" + stylestr + "型," + "程度" + degree + "," + text;
        holder.tipText.setText(stylestr);
        // A becomes the yellow span left of the centre and B the span right of it; with scores 8
        // and 3, grid cells 3 to 14 are yellow.
        holder.gridView.setAdapter(new LearnTypeGridAdapter(item.getA(), item.getB(), context));
        holder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentHolder is taken from the stored list, but the visibility switch below
                // acts on the holder captured when this listener was created.
                int p = Integer.parseInt(v.getTag().toString());
                currentHolder = viewHolders.get(p);
                // Toggle: a visible more text is hidden with a down arrow and the label 更多;
                // otherwise it is shown with an up arrow and the label 收起.
                if (holder.moreText.isShown()) {
                    holder.moreText.setVisibility(View.GONE);
                    holder.arrowImage.setImageResource(R.drawable.result_dwon);
                    holder.toggleText.setText("更多");
                } else {
                    holder.moreText.setVisibility(View.VISIBLE);
                    holder.arrowImage.setImageResource(R.drawable.result_up);
                    holder.toggleText.setText("收起");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return learnTypes.size();
    }

    /**
     * Holds the card's views, looked up once when the holder is created, so binds skip
     * findViewById.
     */
    class ResultViewHolder extends RecyclerView.ViewHolder {
        TextView leftTitle, rightTitle, tipText, moreText, toggleText;
        LinearLayout containerLayout;
        GridView gridView;
        ImageView arrowImage;

        public ResultViewHolder(View itemView) {
            super(itemView);
            leftTitle = (TextView) itemView.findViewById(R.id.tv_learnitem_left);
            rightTitle = (TextView) itemView.findViewById(R.id.tv_learnitem_right);
            tipText = (TextView) itemView.findViewById(R.id.tv_learnitem_tip);
            moreText = (TextView) itemView.findViewById(R.id.tv_learnitem_more);
            toggleText = (TextView) itemView.findViewById(R.id.tv_learnitem_show);
            gridView = (GridView) itemView.findViewById(R.id.gv_learnitem_grid);
            arrowImage = (ImageView) itemView.findViewById(R.id.iv_learnitem_arrows);
            containerLayout = (LinearLayout) itemView.findViewById(R.id.ll_list_result_secon);
        }
    }
}
