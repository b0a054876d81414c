/*
 * Binds the answer grid for a word puzzle into ziti_layout2. Each string item is a cell.
 * setOnSelect picks one cell and puts the player's keyword in it with a right or wrong background,
 * and 空缺 marks a blank slot.
 */
package com.project.movement.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.project.movement.R;
import com.project.movement.util.AppUtils;

/**
 * Answer grid. Items that AppUtils.isNumeric accepts hide ziti_layout_tv2 and skip the rest of
 * the binding.
 */
public class Text2RvAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    /**
     * -1 matches no layout position, so no cell is selected until setOnSelect runs.
     */
    private int selectedPosition=-1;
    private boolean isRight;
    private String keyWordVal="";


    public Text2RvAdapter() {
        super(R.layout.ziti_layout2,null);
    }

    /**
     * keyword replaces the text of the selected cell. isRight chooses the 233 background when true
     * and the 234 background otherwise.
     */
    public void setOnSelect(int selectedPosition, boolean isRight,String keyword){
        this.selectedPosition=selectedPosition;
        this.isRight=isRight;
        this.keyWordVal=keyword;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        final int pos = holder.getLayoutPosition();
        // The base colour is reset on every bind so a reused holder loses the white text of a
        // previously selected cell.
        holder.setTextColor(R.id.ziti_layout_tv,getContext().getResources().getColor(R.color.color_B94334));
        if(AppUtils.isNumeric(""+item)){
            holder.setGone(R.id.ziti_layout_tv2,true);
        }else {
            holder.setGone(R.id.ziti_layout_tv2,false);

            // 空缺 is a blank slot. It shows no text and, when unselected, uses the game_gif
            // background.
            if("空缺".equals(item)){
                holder.setText(R.id.ziti_layout_tv,"");
            }else {
                holder.setText(R.id.ziti_layout_tv,""+item);
            }
            // Selection overrides the text set above, so a selected empty slot shows the
            // keyword.
            if(selectedPosition==pos){
                // For example, selectedPosition 2 with keyword 山 and isRight false shows 山 in
                // white on the 234 background in cell 2.
                holder.setText(R.id.ziti_layout_tv,""+keyWordVal);
                holder.setBackgroundResource(R.id.ziti_layout_tv,R.drawable.custom_divider23);
                if(isRight){
                    holder.setTextColor(R.id.ziti_layout_tv,getContext().getResources().getColor(R.color.white));
                    holder.setBackgroundResource(R.id.ziti_layout_tv,R.drawable.custom_divider233);
                }else {
                    holder.setTextColor(R.id.ziti_layout_tv,getContext().getResources().getColor(R.color.white));
                    holder.setBackgroundResource(R.id.ziti_layout_tv,R.drawable.custom_divider234);
                }
            }else {
                // Unselected cells return to game_gif for blanks and the plain 23 background
                // otherwise, which clears any earlier highlight on a reused holder.
                if("空缺".equals(item)){
                    holder.setBackgroundResource(R.id.ziti_layout_tv,R.drawable.game_gif);
                }else {
                    holder.setBackgroundResource(R.id.ziti_layout_tv,R.drawable.custom_divider23);
                }
            }
        }


    }
}
