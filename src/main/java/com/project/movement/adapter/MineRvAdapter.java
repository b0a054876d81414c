/*
 * Lists money options from MineMoneyEntity. Each row shows an amount and a gold count, and the row
 * whose layout position equals selectedPosition is drawn highlighted.
 */
package com.project.movement.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.project.movement.R;
import com.project.movement.entity.MineMoneyEntity;

/**
 * Amount options. selectedPosition starts at 0, so the first row is
 * selected until setOnSelect is called.
 */
public class MineRvAdapter extends BaseQuickAdapter<MineMoneyEntity,BaseViewHolder> {

    private int selectedPosition=0;


    public MineRvAdapter() {
        super(R.layout.mine_money_rv_item,null);
    }

    /**
     * Stores the chosen row and redraws every row, so both the old and the new selection rebind.
     */
    public void setOnSelect(int selectedPosition){
        this.selectedPosition=selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, MineMoneyEntity item) {
        int pos = holder.getLayoutPosition();
        // tv2 shows the amount and tv3 adds 金币 after the gold count. tv1 text is left as the
        // layout sets it.
        holder.setText(R.id.mine_rv_item_tv2,""+item.getMyMoney());
        holder.setText(R.id.mine_rv_item_tv3,item.getMyGold()+"金币");
        // The matching row gets the 16 background with all three labels white. Other rows get 15,
        // with 010101 on tv1 and tv2 and 999999 on tv3. Both branches set every colour because
        // recycled holders keep their last values.
        if(selectedPosition==pos){
            holder.setBackgroundResource(R.id.mine_rv_layout,R.drawable.custom_divider16);
            holder.setTextColor(R.id.mine_rv_item_tv1,getContext().getResources().getColor(R.color.white));
            holder.setTextColor(R.id.mine_rv_item_tv2,getContext().getResources().getColor(R.color.white));
            holder.setTextColor(R.id.mine_rv_item_tv3,getContext().getResources().getColor(R.color.white));
        }else {
            holder.setBackgroundResource(R.id.mine_rv_layout,R.drawable.custom_divider15);
            holder.setTextColor(R.id.mine_rv_item_tv1,getContext().getResources().getColor(R.color.color_010101));
            holder.setTextColor(R.id.mine_rv_item_tv2,getContext().getResources().getColor(R.color.color_010101));
            holder.setTextColor(R.id.mine_rv_item_tv3,getContext().getResources().getColor(R.color.color_999999));
        }
    }
}
