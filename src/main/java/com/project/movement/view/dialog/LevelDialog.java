/*
 * Shows a centred, full-width dialog that lists ranking entries in a vertical RecyclerView.
 * initView binds the close image and the list, attaches a GameLevelRvAdapter through a
 * LinearLayoutManager, and then calls getInfo. getInfo requests the official rank from the
 * movement host and hands the returned rows to the adapter. The request's subscription is held by
 * rxManager, and onDestroyView clears it. The close image only dismisses the dialog.
 */
package com.project.movement.view.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.movement.R;
import com.project.movement.adapter.GameLevelRvAdapter;
import com.project.movement.api.Api;
import com.project.movement.appconfig.MyAppliaction;
import com.project.movement.entity.OfficialRankEntity;
import com.project.movement.rx.MyRxSubscriber;
import com.project.movement.rx.RxManager;
import com.project.movement.rx.RxSchedulers;
import com.project.movement.util.LogUtils;
import com.project.movement.util.ScreenUtil;

import java.util.List;
import java.util.TreeMap;

public class LevelDialog extends BaseDialogFragment {
    private ImageView  level_close_img;
    private RecyclerView  level_rv;
    private RxManager rxManager;

    private GameLevelRvAdapter gameLevelRvAdapter;

    /**
     * 这里通过对外提供接口的方式供外部设置想要显示的提示内容以及监听事件
     *
     */
    public onNoOnclickListener noOnclickListener;
    public onYesOnclickListener yesOnclickListener;
    public onYesOnclickListener2 yesOnclickListener2;

    @Override
    public void onStart() {
        super.onStart();
        //设置dialog的宽为屏幕的宽(注意必须设置，这里才是设置dialog大小的)
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Only the width is forced to the screen width; the height is taken back from the window's
        // current attributes. For example, a 1080-pixel-wide screen gives a 1080-pixel-wide
        // dialog.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }


    @Override
    protected void setSubView() {

    }


    @Override
    protected void initView(View v) {

        // rxManager must exist before getInfo runs, because the request's subscription is added to
        // it.
        rxManager = new RxManager();
        level_close_img=v.findViewById(R.id.level_close_img);
        level_rv=v.findViewById(R.id.level_rv);

        gameLevelRvAdapter=new GameLevelRvAdapter();
        level_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is attached before getInfo is called, so the response callback always has an
        // adapter to fill. The list stays empty until data arrives.
        level_rv.setAdapter(gameLevelRvAdapter);

        getInfo();

    }




    /**
     * Fetches the official rank with an empty parameter map. The request runs through
     * RxSchedulers.io_main, and the reply reaches the adapter through _onNext.
     */
    private void getInfo() {

        // A TreeMap keeps its keys sorted. It stays empty here, so the log line prints 操作：{}.
        TreeMap<String, Object> params = new TreeMap<>();
        LogUtils.logd("操作："+params);
        // The subscription goes into rxManager so that clearing the manager can stop a request
        // that is still running.
        rxManager.add(Api.getDefault(Api.HOST_MOVEMENT).requestOfficialRank(Api.getCacheControl(),params)
                .compose(RxSchedulers.io_main())
                .subscribe(new MyRxSubscriber<OfficialRankEntity>(MyAppliaction.mContext, "加载中",false) {
                    @Override
                    protected void _onNext(OfficialRankEntity entity) {

                        // The list is replaced only when the response exists, its code equals 1
                        // and its data list is non-null. Any other response leaves the current
                        // rows as they were.
                        if(entity!=null){
                            if(entity.getCode()==1){
                                List<OfficialRankEntity.DataBean> data = entity.getData();
                                if(data!=null){
                                    // setNewInstance hands the whole returned list to the adapter,
                                    // so the rows shown match this response.
                                    gameLevelRvAdapter.setNewInstance(data);
                                }
                            }
                        }

                    }

                    @Override
                    protected void _onError(String message) {

                    }

                }));
    }



    @Override
    protected void initEvent() {





        level_close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only dismisses the dialog and calls none of the listener fields.
                dismiss();

            }
        });


    }


    /**
     * Each setter replaces the listener held before. The fields are public too, so callers can
     * also assign them directly.
     */
    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public void setYesOnclickListener2(onYesOnclickListener2 yesOnclickListener2) {
        this.yesOnclickListener2 = yesOnclickListener2;
    }

    /**
     * Callback types for the caller to implement. Each has one method that takes no arguments.
     */
    public interface onNoOnclickListener {
        public void onNoClick();
    }

    public interface onYesOnclickListener {
        public void onYesClick();
    }

    public interface onYesOnclickListener2 {
        public void onYesClick2();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.level_rv;
    }

    @Override
    protected void onCancel() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The requests write into this view, so they end with it.
        rxManager.clear();
    }




}
