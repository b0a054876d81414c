/*
 * Binds withdrawal option rows into withdrawale_rv_item. The only per-row logic is whether a view
 * inside the row is visible, and that depends on the row's layout position.
 */
package com.project.movement.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.project.movement.R;

public class WithdrawaleRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int selectedPosition=0;


    public WithdrawaleRvAdapter() {
        super(R.layout.withdrawale_rv_item,null);
    }

    public void setOnSelect(int selectedPosition){
        this.selectedPosition=selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        final int pos = holder.getLayoutPosition();
        // Only the first row hides withdrawale_tv_item_view, and every later row shows it. The
        // choice ignores the item string and selectedPosition.
        if(pos==0){
            holder.setGone(R.id.withdrawale_tv_item_view,true);
        }else {
            holder.setGone(R.id.withdrawale_tv_item_view,false);
        }

    }
}
