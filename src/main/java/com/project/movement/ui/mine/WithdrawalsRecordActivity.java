/*
 * Shows the withdrawal-records screen: it sets the header title, attaches a WithdrawaleRvAdapter
 * to withdrawalRv through MyRecyclerViewLayoutManager, and closes on the back layout. initData is
 * empty, so nothing in this class hands the adapter any records.
 */
package com.project.movement.ui.mine;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.movement.R;
import com.project.movement.adapter.WithdrawaleRvAdapter;
import com.project.movement.base.BaseActivity;
import com.project.movement.view.MyRecyclerViewLayoutManager;

@Route(path = "/mine/WithdrawalsRecordActivity")
public class WithdrawalsRecordActivity extends BaseActivity {

    @BindView(R.id.unified_head_back_layout)
    LinearLayout unifiedHeadBackLayout;
    @BindView(R.id.unified_head_back_close_tv)
    TextView unifiedHeadBackCloseTv;
    @BindView(R.id.unified_head_title_tx)
    TextView unifiedHeadTitleTx;
    @BindView(R.id.withdrawal_rv)
    RecyclerView withdrawalRv;

    private WithdrawaleRvAdapter withdrawaleRvAdapter;

    @Override
    protected void initInjector() {
        // Writes to a bound view, so bindings must already exist when this runs.
        unifiedHeadTitleTx.setText("提现明细");
    }

    @Override
    public int getLayoutId() {
        return R.layout.withdrawal_record_activity;
    }

    @Override
    public void initView() {
        // The adapter is created with no items; nothing in this class supplies it any.
        withdrawaleRvAdapter = new WithdrawaleRvAdapter();
        MyRecyclerViewLayoutManager myRecyclerViewLayoutManager = new MyRecyclerViewLayoutManager(mContext);
        // The layout manager is set before the adapter, so the list can be laid out once the
        // adapter is attached.
        withdrawalRv.setLayoutManager(myRecyclerViewLayoutManager);
        withdrawalRv.setAdapter(withdrawaleRvAdapter);

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.unified_head_back_layout})
    public void onClick() {
        // Bound only to the back layout; it closes this screen.
        closeActivity(this);
    }

}
