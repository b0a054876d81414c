/*
 * Shows the about screen: it supplies the layout id, sets the header title text, and closes itself
 * from the debounced back-area click. The title is set in initInjector rather than in initView,
 * which is empty here, as is initData.
 */
package com.project.movement.ui.kezi;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.movement.R;
import com.project.movement.base.BaseActivity;

@Route(path = "/mine/AboutActivity")
public class AboutActivity extends BaseActivity {
    @BindView(R.id.unified_head_title_tx)
    TextView titletv;

    @Override
    public void initView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.about_activity;
    }

    @Override
    protected void initInjector() {
        titletv.setText("\u5173\u4e8e\u6211\u4eec");

    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.unified_head_back_layout)
    public void myOnClick() {
        closeActivity(this);
    }
}
