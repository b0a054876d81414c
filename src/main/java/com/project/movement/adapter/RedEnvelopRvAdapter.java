/*
 * Shows daily sign-in red envelope rows from MoneyInfoEntity, with load-more support from the
 * adapter library. Each row shows its amount in both a large and a small layout. The item's sign
 * flags pick which layout and label are visible, and the day label counts from the row's layout
 * position.
 */
package com.project.movement.adapter;

import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.project.movement.R;
import com.project.movement.entity.MoneyInfoEntity;

public class RedEnvelopRvAdapter extends BaseQuickAdapter<MoneyInfoEntity.DataBean.UserMoneySignListBean, BaseViewHolder> implements LoadMoreModule {

    private int selectedPosition=-1;
    private int ind=-1;


    public  RedEnvelopRvAdapter () {
        super(R.layout.red_envelop_item,null);
    }

    /**
     * Sets both fields and redraws. setOnSelect2 only sets ind and does not trigger a redraw.
     */
    public void setOnSelect(int selectedPosition){
        this.selectedPosition=selectedPosition;
        this.ind=selectedPosition;
        notifyDataSetChanged();
    }

    public void setOnSelect2(int selectedPosition){
        this.ind=selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, MoneyInfoEntity.DataBean.UserMoneySignListBean item) {
        // This local holds the layout position and hides the ind field inside convert.
        final int ind = holder.getLayoutPosition();
        holder.setText(R.id.hongbao_da_tv2,""+item.getAmount());
        holder.setText(R.id.hongbao_xiao_tv1,""+item.getAmount());
        RelativeLayout relativeLayout=holder.getView(R.id.hongbao_da_relayout);

        Integer signStatus = item.getSignStatus();
        // The finished flag is checked before signStatus, so a finished day always shows the large
        // pic35 layout with its day label. For example, position 0 reads 第1天.
        if(item.getSignFinishStatus()==1){//签到完成
            relativeLayout.setBackgroundResource(R.drawable.pic35);

            holder.setGone(R.id.hongbao_da_relayout,false);
            holder.setGone(R.id.hongbao_xiao_relayout,true);
            holder.setGone(R.id.hongbao_da_tv1,false);

            holder.setGone(R.id.hongbao_lingqu_tv2,true);
            holder.setGone(R.id.hongbao_lingqu_tv1,false);
            holder.setText(R.id.hongbao_lingqu_tv1,"第"+(ind+1)+"天");
        }else if(signStatus==1){
            holder.setGone(R.id.hongbao_da_relayout,true);
            holder.setGone(R.id.hongbao_xiao_relayout,false);
            holder.setGone(R.id.hongbao_da_tv1,true);
            holder.setGone(R.id.hongbao_lingqu_tv2,false);
            holder.setGone(R.id.hongbao_lingqu_tv1,true);
        }else {
            holder.setGone(R.id.hongbao_da_relayout,true);
            holder.setGone(R.id.hongbao_xiao_relayout,false);
            holder.setGone(R.id.hongbao_da_tv1,true);
            holder.setGone(R.id.hongbao_lingqu_tv2,true);
            holder.setGone(R.id.hongbao_lingqu_tv1,false);
            holder.setText(R.id.hongbao_lingqu_tv1,"第"+(ind+1)+"天");
        }

    }
}
