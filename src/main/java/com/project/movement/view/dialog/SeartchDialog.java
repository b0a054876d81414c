/*
 * Shows a centred, screen-wide dialog with two choice buttons and a close icon, and reports which
 * choice was pressed to a listener. initView finds the views and creates the helpers, and
 * initEvent then wires the clicks, so initEvent needs initView to have run first. Each choice
 * button dismisses the dialog and passes 1 or 2 to onYesOnclickListener, while the close icon only
 * dismisses. The AdShowUtils helper created in initView is released in onDestroy.
 */
package com.project.movement.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.movement.R;
import com.project.movement.ad.AdShowUtils;
import com.project.movement.rx.RxManager;
import com.project.movement.util.ScreenUtil;

public class SeartchDialog extends BaseDialogFragment {

    private RxManager rxManager;

    private TextView sign_in_result_tv2;

    private TextView sign_in_result_num;

    private TextView sign_in_reuslt_btn;
    private TextView sign_in_reuslt_btn22;

    private ImageView sign_in_result_close;

    private ImageView sign_in_result_top_img;
    private ImageView sign_in_result_guang;
    private FrameLayout in_result_ad_fg;

    /**
     * Read in onCreate from the goldMoney key of the bundle, and null when that key is absent.
     */
    private String goldMoney;
    /**
     * Assigned only in initView and released in onDestroy, so it is null until the view has been
     * built.
     */
    private AdShowUtils adShowUtils;


    /**
     * choice is 1 for sign_in_reuslt_btn and 2 for sign_in_reuslt_btn22.
     */
    public interface onYesOnclickListener {
        void onYesClick(int choice);
    }
    public interface onYesOnclickListener2 {
        void onYesClick2();
    }
    public interface onNoOnclickListener {
        void onNoClick();
    }
    public onNoOnclickListener noOnclickListener;
    public onYesOnclickListener yesOnclickListener;
    public onYesOnclickListener2 yesOnclickListener2;


    @Override
    public void onStart() {
        super.onStart();
        // Centres the window and makes it as wide as the screen, keeping the height the window
        // attributes already hold.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity),
                getDialog().getWindow().getAttributes().height);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bundle must be non-null here, or this line throws NullPointerException.
        goldMoney = bundle.getString("goldMoney");
    }

    @Override
    protected void setSubView() {

    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        adShowUtils = new AdShowUtils();
        sign_in_result_tv2 = view.findViewById(R.id.sign_in_result_tv2);
        sign_in_result_num = view.findViewById(R.id.sign_in_result_num);
        sign_in_reuslt_btn = view.findViewById(R.id.sign_in_reuslt_btn);
        sign_in_reuslt_btn22 = view.findViewById(R.id.sign_in_reuslt_btn22);
        sign_in_result_close = view.findViewById(R.id.sign_in_result_close);
        sign_in_result_top_img = view.findViewById(R.id.sign_in_result_top_img);
        sign_in_result_guang = view.findViewById(R.id.sign_in_result_guang);
        in_result_ad_fg = view.findViewById(R.id.in_result_ad_fg);

        // Raises the top image above its siblings in the parent's drawing order, so it overlaps
        // views that come after it in the layout.
        sign_in_result_top_img.bringToFront();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check covers a fragment destroyed before initView ever ran.
        if(adShowUtils!=null){
            adShowUtils.destroyAdInfo();
        }

    }

    @Override
    protected void initEvent() {
        sign_in_reuslt_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss is requested before the callback, so the dialog closes whether or not a
                // listener is set.
                dismiss();
                if(yesOnclickListener!=null){
                    yesOnclickListener.onYesClick(1);
                }
            }
        });
        sign_in_reuslt_btn22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(yesOnclickListener!=null){
                    yesOnclickListener.onYesClick(2);
                }
            }
        });

        sign_in_result_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();

            }
        });

    }

    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    /**
     * The listener is read at click time, so a listener set after the dialog is shown still
     * receives presses.
     */
    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public void setYesOnclickListener2(onYesOnclickListener2 yesOnclickListener2) {
        this.yesOnclickListener2 = yesOnclickListener2;
    }



    @Override
    protected int getLayoutResId() {

        // initView looks up every view in this layout; an id missing from it leaves a null field,
        // and the first call on that field throws.
        return R.layout.seartch_dialog;
    }

    @Override
    protected void onCancel() {

    }

}
