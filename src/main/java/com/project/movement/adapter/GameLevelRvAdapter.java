/*
 * Binds rank rows from OfficialRankEntity.DataBean into level_rv_item, starting with no data. Each
 * row shows the rank name and a line built from the round count. The item's current flag alone
 * picks the row's background and second-line colour.
 */
package com.project.movement.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.project.movement.R;
import com.project.movement.entity.OfficialRankEntity;

public class GameLevelRvAdapter extends BaseQuickAdapter<OfficialRankEntity.DataBean, BaseViewHolder> {

    private int selectedPosition=0;


    public GameLevelRvAdapter( ) {
        super(R.layout.level_rv_item,null);
    }

    public void setOnSelect(int selectedPosition){
        this.selectedPosition=selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, OfficialRankEntity.DataBean item) {
        final int ind = holder.getLayoutPosition();
        // Prefixing an empty string turns the name into text, so a null name shows as the word
        // null.
        holder.setText(R.id.level_rv_item_tv1,""+item.getRankName());
        holder.setText(R.id.level_rv_item_tv2,"完成"+item.getRankRound()+"轮挑战");
        // A current value of 1 gives pic88 and the 30778D colour, and any other value gives pic87
        // and B94334. Both branches show tv2, so this adapter never hides it.
        if(item.getCurrent()==1){
            holder.setBackgroundResource(R.id.level_rv_item_layout,R.drawable.pic88);
            holder.setTextColor(R.id.level_rv_item_tv2,getContext().getResources().getColor(R.color.color_30778D));
            holder.setGone(R.id.level_rv_item_tv2,false);
        }else {
            holder.setBackgroundResource(R.id.level_rv_item_layout,R.drawable.pic87);
            holder.setTextColor(R.id.level_rv_item_tv2,getContext().getResources().getColor(R.color.color_B94334));
            holder.setGone(R.id.level_rv_item_tv2,false);
        }

    }
}
