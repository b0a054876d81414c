/*
 * Binds the character choice list into ziti_layout1. Each string is one choice. setOnSelect marks
 * a single row and records whether that choice was right, and then redraws so every row rebinds.
 */
package com.project.movement.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.project.movement.R;

/**
 * Character choices. The selected row gets white text on the 233 background when isRight and
 * on 234 otherwise.
 */
public class TextRvAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    /**
     * -1 matches no layout position, so no row is highlighted until setOnSelect runs.
     */
    private int selectedPosition=-1;
    private boolean isRight;


    public TextRvAdapter() {
        super(R.layout.ziti_layout1,null);
    }

    public void setOnSelect(int selectedPosition,boolean isRight){
        this.selectedPosition=selectedPosition;
        this.isRight=isRight;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        final int pos = holder.getLayoutPosition();
        holder.setText(R.id.ziti_layout_tv,""+item);
        // The base colour is reset for every row first, because a reused holder may still have
        // white text from an earlier selection.
        holder.setTextColor(R.id.ziti_layout_tv,getContext().getResources().getColor(R.color.color_B94334));
        if(selectedPosition==pos){
            if(isRight){
                holder.setTextColor(R.id.ziti_layout_tv,getContext().getResources().getColor(R.color.white));
                holder.setBackgroundResource(R.id.ziti_layout_tv,R.drawable.custom_divider233);
            }else {
                holder.setTextColor(R.id.ziti_layout_tv,getContext().getResources().getColor(R.color.white));
                holder.setBackgroundResource(R.id.ziti_layout_tv,R.drawable.custom_divider234);
            }

        }else {
            // Unselected rows go back to the plain 23 background, which clears a reused highlight.
            holder.setBackgroundResource(R.id.ziti_layout_tv,R.drawable.custom_divider23);
        }
    }
}
