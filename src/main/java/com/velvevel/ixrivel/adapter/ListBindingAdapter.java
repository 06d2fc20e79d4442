/*
 * Keeps the adapter's data in a list that starts as createItems(), called during field
 * initialization before any subclass constructor body runs. The final onBindViewHolder hands
 * bindItem the item at each position, and a null list counts as empty.
 */
package com.velvevel.ixrivel.adapter;

import java.util.List;

public abstract class ListBindingAdapter<B,H extends ClickableRecyclerAdapter.ClickViewHolder> extends ClickableRecyclerAdapter<H> {
    private List<B> items = createItems();

    public void setItems(List<B> items) {
        // Replacing the list with a different one empties the old list first, so anyone still
        // holding it sees it cleared.
        if (this.items != null && this.items != items){
            this.items.removeAll(this.items);
        }
        this.items = items;
    }

    public List<B> getItems() {
        return items;
    }

    // 创建初始的列表
    protected abstract List<B> createItems();

    protected abstract void bindItem(H holer, B item,int pos);

    @Override
    public final void onBindViewHolder(H holder, int position) {
        bindItem(holder, items.get(position),position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
