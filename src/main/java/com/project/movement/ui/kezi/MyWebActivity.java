package com.project.movement.ui.kezi;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.movement.R;
import com.project.movement.base.BaseActivity;
import com.project.movement.util.LogUtils;

/**
 * Shows the web page whose URL arrives as the String extra "MyWebVal" (HealthFragment's article
 * rows). The header back closes the screen.
 */
@Route(path = "/mine/MyWebActivity")
public class MyWebActivity extends BaseActivity {
    @BindView(R.id.unified_head_back_layout)
    LinearLayout unifiedHeadBackLayout;
    @BindView(R.id.unified_head_back_close_tv)
    TextView unifiedHeadBackCloseTv;
    @BindView(R.id.unified_head_title_tx)
    TextView unifiedHeadTitleTx;
    @BindView(R.id.protocol_layout)
    LinearLayout xieyiLayout;

    /**
     * Read from the intent in initData; no ARouter injector is generated for this screen.
     */
    String myWebVal;

    @Override
    protected void initInjector() {
        unifiedHeadTitleTx.setText("详情");
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_web_activity;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        myWebVal = getIntent().getStringExtra("MyWebVal");
        LogUtils.logd("参数MyWebVal：" + myWebVal);
        setMyWebInfoByUrl(myWebVal, xieyiLayout);
    }

    @OnClick({R.id.unified_head_back_layout})
    public void onClick() {
        closeActivity(this);
    }
}
