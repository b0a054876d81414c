/*
 * A screen for posting a circle entry. It shows a header, one text field and a submit button, and
 * the binding class feeds both clicks into onViewClicked. A submit with non-blank text starts
 * feedbackAc, which sends a request through the project's Rx pipeline. When the reply carries
 * data, a QuanDialog opens, and its yes button closes the activity.
 */
package com.project.movement.ui.kezi;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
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
import com.project.movement.view.dialog.QuanDialog;

import java.util.TreeMap;

/**
 * ARouter opens this activity by this path string, so callers must use exactly this value.
 */
@Route(path = "/mine/QuanActivity")
public class QuanActivity extends BaseActivity {
    /**
     * QuanActivity_ViewBinding assigns these fields directly, so they cannot be private. They are
     * null after unbind.
     */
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


    /**
     * The layout must contain every bound id, or the binding's findRequiredView calls throw on
     * startup.
     */
    @Override
    public int getLayoutId() {
        return R.layout.quan_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    public void initView() {
        unifiedHeadTitleTx.setText("发圈子");
    }

    @Override
    public void initData() {

    }


    /**
     * Both ids reach this one method through debounced listeners set up in
     * QuanActivity_ViewBinding.
     */
    @OnClick({R.id.unified_head_back_layout, R.id.yjfk_btngo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.unified_head_back_layout:
                closeActivity(this);
                break;
            case R.id.yjfk_btngo:
                // Trimming makes whitespace-only input count as empty. For example, "   " becomes
                // "", so the toast shows and no request is made.
                String content = yjfkEditval.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showShortToast("请填写您的内容");
                    return;
                }
                feedbackAc(content);
                break;
        }
    }

    /**
     * 意见反馈
     */
    private void feedbackAc(String content) {
        TreeMap<String, String> params = new TreeMap<>();
        LogUtils.logd("参数：" + params);
        // The reply arrives in MyRxSubscriber, either as _onNext with the parsed MineEntity or as
        // _onError with a message string.
        Api.getDefault(Api.HOST_MOVEMENT)
                .requestMineInfo(Api.getCacheControl(),params)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())//生命周期绑定
                .subscribe(new MyRxSubscriber<MineEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(MineEntity mineEntity) {
                        // A null reply or a null data field is ignored without a toast, and the
                        // user stays on this screen.
                        if (mineEntity != null && mineEntity.getData() != null) {
                            showQuanDialog();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // On failure only a toast is shown and the activity stays open, so the
                        // user can submit again.
                        showShortToast(message);
                    }
                });
    }


    /*显示弹窗*/
    private void showQuanDialog() {
        Bundle bundle = new Bundle();
        // These flags go into QuanDialog.newInstance as the dialog's arguments.
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);

        QuanDialog quanDialog = QuanDialog.newInstance(QuanDialog.class, bundle);
        quanDialog.show(getSupportFragmentManager(), QuanDialog.class.getName());
        // The yes button of the dialog is the only path that closes this screen after a successful
        // request.
        quanDialog.setYesOnclickListener(new QuanDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                //关闭界面
                closeActivity(QuanActivity.this);
            }
        });
    }

}
