package com.project.movement.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.project.movement.R;
import com.project.movement.util.LogUtils;

/**
 * Progress strip keyed by layout position. Position 0 and position 9 use end-cap drawables and
 * every other position uses the middle one.
 */
public class GameRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 means no progress: no cell shows the marker and every cell uses the unfilled drawables.
     */
    private int progress=-1;


    public GameRvAdapter( ) {
        super(R.layout.game_fg_rv1,null);
    }

    public void setOnSelect(int progress){
        LogUtils.logd("进度位置："+progress);
        this.progress=progress;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        final int ind = holder.getLayoutPosition();
        // Only the cell at progress shows the marker. Visibility is set both ways because holders
        // are reused.
        if(ind==progress){
            holder.setVisible(R.id.game_fg_item_rv_img,true);
        }else {
            holder.setVisible(R.id.game_fg_item_rv_img,false);
        }

        if(progress==-1){//目前进度为-1
            if(ind==0){
                holder.setImageResource(R.id.game_fg_item_rv_layout,R.drawable.custom_divider31);
            }else if(ind==9){
                holder.setImageResource(R.id.game_fg_item_rv_layout,R.drawable.custom_divider32);
            }else {
                holder.setImageResource(R.id.game_fg_item_rv_layout,R.drawable.custom_divider30);
            }
        }else {
            // Cells up to and including progress use the filled variants. For example, progress 3
            // fills positions 0 to 3.
            if(ind<=progress){//小于等于目前进度
                if(ind==0){
                    holder.setImageResource(R.id.game_fg_item_rv_layout,R.drawable.custom_divider311);
                }else if(ind==9){
                    holder.setImageResource(R.id.game_fg_item_rv_layout,R.drawable.custom_divider321);
                }else {
                    holder.setImageResource(R.id.game_fg_item_rv_layout,R.drawable.custom_divider301);
                }
            }else {//大于目前进度
                // When progress is 0 or more, position 0 never gets here, so only position
                // 9 needs the unfilled end cap.
                if(ind==9){
                    holder.setImageResource(R.id.game_fg_item_rv_layout,R.drawable.custom_divider32);
                }else {
                    holder.setImageResource(R.id.game_fg_item_rv_layout,R.drawable.custom_divider30);
                }
            }
        }
    }
}
