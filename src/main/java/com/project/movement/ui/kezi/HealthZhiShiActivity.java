/*
 * Shows a paged list of health question entries from the same search service, and a tap opens a
 * detail page for the chosen entry. getInfo fetches a page on a new thread and hands the parsed
 * reply and its page number to mHandler, which calls setAdapterInfo on its looper. Pull-to-refresh
 * resets mypage to 1, and load-more raises it. A reply for a page that a newer pull has replaced
 * is dropped. The header back button closes the activity.
 */
package com.project.movement.ui.kezi;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.project.movement.R;
import com.project.movement.adapter.kezi.HealtRvAdapter2;
import com.project.movement.base.BaseActivity;
import com.project.movement.entity.HealthEntity;
import com.project.movement.entity.SignStatusEntity;
import com.project.movement.util.GsonUtil;
import com.project.movement.util.LogUtils;
import com.project.movement.util.MyHandler;
import com.show.api.ShowApiRequest;

import java.util.List;
import java.util.Timer;

//健康解答界面
@Route(path = "/mine/HealthZhiShiActivity")
public class HealthZhiShiActivity extends BaseActivity {

    @BindView(R.id.health_rv)
    RecyclerView health_rv;
    @BindView(R.id.health_rv_swf)
    SwipeRefreshLayout healthSwf;
    @BindView(R.id.unified_head_title_tx)
    TextView healthTitleTv;

    private HealtRvAdapter2 healtRvAdapter;
    private HealthEntity healthEntity;
    //暂时无用
    private String jifenAdCode1;
    //暂时无用
    private int jifenAdType1;
    private int adReward = -1;
    private String imeiId = "";
    private String subscriptionOperatorType = "";
    private String networkState = "";
    private String myOaid = "";
    private int firstRunDialog = -1;
    private Double boxAmount;
    private Integer boxTime;
    private Integer boxType;
    private Integer bubbleId;
    private String buShuTrim;
    private SignStatusEntity.DataBean signData;
    private Timer timer;
    private String fbId;
    private int bottomAdId;
    private String myPpType;
    private int topCenterId;
    private boolean canAutoShowSignIn=true;
    private boolean isHongbao=true;
    private boolean showAdWhenLoaded;
    @Override
    protected void initInjector() {
        // Setting the title here requires healthTitleTv to be bound before initInjector runs.
        healthTitleTv.setText("健康解答");
    }

    @Override
    public void initView() {
        // Must exist before the first reply, since setAdapterInfo uses it without a null check.
        healtRvAdapter = new HealtRvAdapter2();
        health_rv.setLayoutManager(new LinearLayoutManager(mContext));
        health_rv.setAdapter(healtRvAdapter);
    }


    /**
     * Bound to the looper of the thread creating the activity; replies use what-code 4124 with the
     * page in arg1 and the entity in obj.
     */
    private MyHandler mHandler=new MyHandler(Looper.myLooper(), this) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 4124) {
                healthEntity = (HealthEntity) msg.obj;
                setAdapterInfo(msg.arg1);
            }
        }
    };

    @Override
    public void initData() {
        getInfo();
        healthSwf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 draws a new keyword and category and makes the reply replace the list
                // instead of extending it.
                mypage = 1;
                getInfo();
            }
        });
    }
 @OnClick(R.id.unified_head_back_layout)
    public void myOnClick(){
closeActivity(this);
    }

    /**
     * Page the next getInfo asks for, kept in step by refresh (set to 1) and load-more (plus 1).
     */
    private int mypage = 1;
    private String[] keywords = {"健康","养生","饮食"};
    /**
     * "100" appears twice, so it is drawn with chance 2/3 and "105" with 1/3.
     */
    private String[] categoryIds = {"100","105","100"};
    private String keyword = "养生";
    private String categoryId = "100";

    private void getInfo() {
        // Each request keeps its own page and reply, so a pull and a load-more running together
        // don't overwrite each other's.
        final int page = mypage;
        new Thread() {
            @Override
            public void run() {
                // Only first pages pick new search terms; later pages reuse them so the results
                // stay one continuous search.
                if (page == 1) {
                    int keywordIndex = (int) (Math.random() * keywords.length);
                    keyword = keywords[keywordIndex];
                    int categoryIndex = (int) (Math.random() * categoryIds.length);
                    categoryId = categoryIds[categoryIndex];
                }
                // post() blocks until the reply text arrives, so it stays on this worker thread.
                String jsonRes = new ShowApiRequest("http://route.showapi.com/90-87", "YOUR_SHOWAPI_APP_ID", "YOUR_SHOWAPI_SECRET")
                        .addTextPara("tid", ""+categoryId)//类目id
                        .addTextPara("key", "" + keyword)//搜索关键字
                        .addTextPara("page", page + "")//页码
                        .post();
                LogUtils.logd("" + jsonRes);
                if (!TextUtils.isEmpty(jsonRes)) {
                    //把String转成Java对象
                    Gson gson = GsonUtil.newGson();
                    try {
                        HealthEntity entity = gson.fromJson(jsonRes, HealthEntity.class);
                        if (entity != null) {
                            // The page this request asked for travels in arg1 so setAdapterInfo
                            // can tell whether the reply is stale.
                            mHandler.obtainMessage(4124, page, 0, entity).sendToTarget();
                        }
                    } catch (JsonParseException e) {
                        // Not JSON (an error page): nothing to show.
                    }
                }
                // Views are changed on the main thread only.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // healthSwf is nulled on unbind, so a reply arriving after teardown skips
                        // it; the spinner stops whether or not parsing succeeded.
                        if (healthSwf != null) {
                            healthSwf.setRefreshing(false);
                        }
                    }
                });
            }
        }.start();
    }

    private void setAdapterInfo(int page) {
        HealthEntity.ShowapiResBodyBean body = healthEntity.getShowapi_res_body();
        // An error reply has no body or page; a load-more that a newer pull has overtaken is dropped.
        if (body == null || body.getPagebean() == null || page != 1 && page != mypage) {
            return;
        }
        List<HealthEntity.ShowapiResBodyBean.PagebeanBean.ContentlistBean> content = body.getPagebean().getContentlist();
        if (page == 1) {
            // setData receives whether this is the first page, the rows, the adapter and 20.
            setData(true, content, healtRvAdapter, 20);
        } else {
            setData(false, content, healtRvAdapter, 20);
        }
        healtRvAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before getInfo copies it into its request.
                mypage += 1;
                getInfo();
            }
        });

        healtRvAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()){
                    case R.id.health_top_layout:
                        // position indexes all rows loaded so far; the entry's id is passed as
                        // "myZhiId", and a null id becomes the text "null".
                        HealthEntity.ShowapiResBodyBean.PagebeanBean.ContentlistBean item = healtRvAdapter.getData().get(position);
                        Bundle myBundle = new Bundle();
                        myBundle.putString("myZhiId", "" + item.getId());
                        startActivity("/mine/ZhiShiDesActivity", myBundle);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.healt_zhishi_activity;
    }
}
