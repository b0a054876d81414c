/*
 * Shows salary rank rows from ShowSalaryEntity, each with a rank name and a status label. The
 * label is chosen from authStatus first and status second. Each bind also attaches a countdown-end
 * listener that switches the row to its claimable look.
 */
package com.project.movement.adapter;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.project.movement.R;
import com.project.movement.entity.ShowSalaryEntity;

public class ReceiveRvAdapter extends BaseQuickAdapter<ShowSalaryEntity.DataBean.IdiomRankListBean, BaseViewHolder> {

    private int selectedPosition=-1;


    public ReceiveRvAdapter( ) {
        super(R.layout.receive_rv_item,null);
    }

    /**
     * Stores the position and redraws all rows. The boolean is accepted but not stored.
     */
    public void setOnSelect(int selectedPosition,boolean isok){
        this.selectedPosition=selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowSalaryEntity.DataBean.IdiomRankListBean item) {
        final int ind = helper.getLayoutPosition();
        CountdownView countdownView=helper.findView(R.id.receive_layout_tv22);
        helper.setText(R.id.receive_layout_tv1,""+item.getRankName());

        // status is unboxed only when authStatus is not 0, so a null status throws only in that
        // branch.
        Integer status = item.getStatus();
        // An authStatus of 0 shows 升官可领 on pic91 whatever status is. For example, authStatus 1
        // with status 1 shows 已领取 on pic92 in the faded 4Da70b13 colour, and authStatus 1 with
        // status 0 shows 领取俸禄 on pic91. Every branch hides the countdown and shows tv2.
        if(item.getAuthStatus()==0){
            helper.setGone(R.id.receive_layout_tv22,true);
            helper.setGone(R.id.receive_layout_tv2,false);
            helper.setText(R.id.receive_layout_tv2,"升官可领");
            helper.setTextColor(R.id.receive_layout_tv2,getContext().getResources().getColor(R.color.color_ffa70b13));
            helper.setBackgroundResource(R.id.receive_layout,R.drawable.pic91);

        }else {
            if(status==1){//已领取
                helper.setGone(R.id.receive_layout_tv22,true);
                helper.setGone(R.id.receive_layout_tv2,false);
                helper.setText(R.id.receive_layout_tv2,"已领取");
                helper.setTextColor(R.id.receive_layout_tv2,getContext().getResources().getColor(R.color.color_4Da70b13));
                helper.setBackgroundResource(R.id.receive_layout,R.drawable.pic92);

            }else {
                helper.setGone(R.id.receive_layout_tv22,true);
                helper.setGone(R.id.receive_layout_tv2,false);
                helper.setText(R.id.receive_layout_tv2,"领取俸禄");
                helper.setTextColor(R.id.receive_layout_tv2,getContext().getResources().getColor(R.color.color_ffa70b13));
                helper.setBackgroundResource(R.id.receive_layout,R.drawable.pic91);
            }
        }

        // The listener captures this holder and is replaced on each bind, so it updates the row
        // last bound to this countdown view. It leaves the text colour unchanged.
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                helper.setGone(R.id.receive_layout_tv22,true);
                helper.setGone(R.id.receive_layout_tv2,false);
                helper.setText(R.id.receive_layout_tv2,"领取俸禄");
                helper.setBackgroundResource(R.id.receive_layout,R.drawable.pic91);
            }
        });
    }
}
