/*
 * A detail screen for one knowledge item. initData runs getInfo, which posts myZhiId to the
 * showapi endpoint on a worker thread, parses the reply into zhiShiEntity, and sends message 8841.
 * The handler, running on the looper of the thread that built the activity, then calls
 * showZhiShiInfo to fill three text views. zhiShiEntity is the state shared across the two
 * threads, and it is written before the message is sent.
 */
package com.project.movement.ui.kezi;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.project.movement.R;
import com.project.movement.base.BaseActivity;
import com.project.movement.entity.ZhiShiEntity;
import com.project.movement.util.GsonUtil;
import com.project.movement.util.MyHandler;
import com.show.api.ShowApiRequest;

/**
 * 知识详情界面
 */
@Route(path = "/mine/ZhiShiDesActivity")
public class ZhiShiDesActivity extends BaseActivity {
    /**
     * Set to the detail title in initInjector rather than in initView.
     */
    @BindView(R.id.unified_head_title_tx)
    TextView healthTitleTv; //头部标题
    @BindView(R.id.zhishi_activity_tv1)
    TextView zhiShiTitleTv;
    @BindView(R.id.zhishi_activity_tv2)
    TextView zhiShiTimeTv;
    @BindView(R.id.zhishi_activity_tv3)
    TextView zhiShiContentTv;

    /**
     * Looper.myLooper() is read during field initialization, so messages are handled on the thread
     * that constructs the activity, where view updates are allowed.
     */
    private MyHandler mHandler = new MyHandler(Looper.myLooper(), this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // This code must match the one sent from getInfo().
                case 8841:
                    showZhiShiInfo();
                    break;

            }
        }
    };
    /**
     * The name must match the key read in ZhiShiDesActivity$$ARouter$$Autowired. If it is not
     * supplied, the value stays null and getInfo sends the text "null" as the id.
     */
    @Autowired(name = "myZhiId")
    String myZhiId;
    /**
     * Written on the worker thread in getInfo and read on the handler thread in showZhiShiInfo.
     */
    private ZhiShiEntity zhiShiEntity;

    @Override
    protected void initInjector() {
        healthTitleTv.setText("详情");
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Each call starts a new request thread. Nothing cancels an earlier one.
        getInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.zhishi_activtiy;
    }

    @OnClick(R.id.unified_head_back_layout)
    public void myOnClick() {
        closeActivity(this);
    }

    /**
     * 获取知识信息
     */
    private void getInfo() {
        // Android rejects network calls on the main thread, so the blocking post runs on its own
        // thread.
        new Thread() {
            @Override
            public void run() {
                final String res = new ShowApiRequest("http://route.showapi.com/90-88", "YOUR_SHOWAPI_APP_ID", "YOUR_SHOWAPI_SECRET")
                        .addTextPara("id", myZhiId + "")
                        .post();
                // An empty response, one that is not JSON, or a parse that yields null, sends no
                // message, and the text views keep their layout text.
                if (!TextUtils.isEmpty(res)) {
                    Gson gson = GsonUtil.newGson();
                    try {
                        // The field is assigned before the message is sent, so showZhiShiInfo sees
                        // this parse result.
                        zhiShiEntity = gson.fromJson(res, ZhiShiEntity.class);
                    } catch (JsonParseException e) {
                        return;
                    }
                    if (zhiShiEntity != null) mHandler.sendEmptyMessage(8841);
                }
            }

        }.start();

    }

    /**
     * 显示知识详情
     */
    private void showZhiShiInfo() {
        // An error reply (e.g. an unknown id) has no body or no item: the text views keep their
        // layout text.
        ZhiShiEntity.ShowapiResBodyBean showapiResBody = zhiShiEntity.getShowapi_res_body();
        if (showapiResBody == null || showapiResBody.getItem() == null) {
            return;
        }
        ZhiShiEntity.ShowapiResBodyBean.ItemBean item = showapiResBody.getItem();
        // Concatenating with "" turns a null value into the text "null" instead of throwing.
        zhiShiTitleTv.setText(""+item.getTitle());
        zhiShiTimeTv.setText("" +item.getCtime());
        zhiShiContentTv.setText(""+item.getContent());

    }

}
