/*
 * Shows one image per row from a list of drawable resource ids. Each Integer item is passed
 * straight to setImageResource, so every item must be a drawable id.
 */
package com.project.movement.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.project.movement.R;

public class ScratchCardRvAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    private int selectedPosition=0;


    public ScratchCardRvAdapter() {
        super(R.layout.scratch_card_rv_item,null);
    }

    /**
     * Stores the position and redraws. convert reads only the item, so rows look the same whatever
     * is selected.
     */
    public void setOnSelect(int selectedPosition){
        this.selectedPosition=selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer picRes) {
        int pos = holder.getLayoutPosition();
        holder.setImageResource(R.id.scratch_card_rv_img,picRes);
    }
}
