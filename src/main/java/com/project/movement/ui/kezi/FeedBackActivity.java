/*
 * Lets the user type feedback and submit it. A click on the submit button trims the text and, if
 * the result is empty, shows a toast and stops; otherwise feedbackAc sends a request through the
 * project's Api and Rx helpers. A response carrying data shows a toast and closes the screen, and
 * a failure shows the error message. The header's back area closes the screen at any time.
 */
package com.project.movement.ui.kezi;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.movement.R;
import com.project.movement.api.Api;
import com.project.movement.base.BaseActivity;
import com.project.movement.entity.MineEntity;
import com.project.movement.rx.MyRxSubscriber;
import com.project.movement.rx.RxSchedulers;
import com.project.movement.util.LogUtils;

import java.util.TreeMap;

@Route(path = "/mine/FeedBackActivity")
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.unified_head_back_layout)
    LinearLayout unifiedHeadBackLayout;
    @BindView(R.id.unified_head_back_close_tv)
    TextView unifiedHeadBackCloseTv;
    @BindView(R.id.unified_head_title_tx)
    TextView unifiedHeadTitleTx;
    @BindView(R.id.yjfk_editval)
    EditText yjfkEditval;
    @BindView(R.id.yjfk_btngo)
    TextView yjfkBtngo;

    @Override
    public void initView() {
        unifiedHeadTitleTx.setText("\u95ee\u9898\u53cd\u9988");
    }

    @Override
    public int getLayoutId() {
        return R.layout.feedback_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.unified_head_back_layout, R.id.yjfk_btngo})
    public void onViewClicked(View view) {
        // Both bound views share this handler, so it branches on the clicked view's id; any other
        // id falls through and does nothing.
        switch (view.getId()) {
            case R.id.unified_head_back_layout:
                closeActivity(this);
                break;
            case R.id.yjfk_btngo:
                // Trimming makes input of only spaces count as empty: "   " becomes "" and shows
                // the prompt toast instead of sending a request.
                final String content = yjfkEditval.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showShortToast("\u8bf7\u8f93\u5165\u60a8\u7684\u610f\u89c1");
                    return;
                }
                feedbackAc(content);
                break;
        }
    }

    /**
     * The params map stays empty and content is not read, so every call sends the same request.
     */
    private void feedbackAc(String content) {
        TreeMap<String, String> params = new TreeMap<>();
        LogUtils.logd("\u53c2\u6570\uff1a" + params);
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestMineInfo(Api.getCacheControl(), params)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<MineEntity>(mContext, "\u52a0\u8f7d\u4e2d", false) {
                    @Override
                    protected void _onNext(MineEntity mineEntity) {
                        // A null response or null data ends silently: no toast, the screen stays
                        // open and the button can be pressed again.
                        if (mineEntity == null || mineEntity.getData() == null) {
                            return;
                        }
                        showShortToast("提交成功");
                        // Names the outer activity explicitly, since this here would be the
                        // anonymous subscriber.
                        closeActivity(FeedBackActivity.this);
                    }

                    // A failed request shows why and keeps the screen and its text.
                    @Override
                    protected void _onError(String message) {
                        showShortToast(message);
                    }
                });
    }
}
