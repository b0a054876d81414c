/*
 * Shows a rank-up notice. onCreate reads three strings from the inherited bundle. initView uses
 * two of them: it writes the new rank name into the heading and picks a pair of drawables from the
 * current rank name. The single button dismisses the dialog and then notifies the yes listener.
 * onStart widens the window to the screen width each time the dialog starts, and initView relies
 * on the fields onCreate has already filled.
 */
package com.project.movement.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.movement.R;
import com.project.movement.rx.RxManager;
import com.project.movement.util.ScreenUtil;

public class LevelUpDialog extends BaseDialogFragment {


    private TextView level_up_rv11, level_up_rv0;

    private RxManager rxManager;

    private String official;
    private String nextRankName, rankName;
    private ImageView level_up_img1, level_up_img2;

    private ImageView level_close_img;

    private String official1;

    @Override
    protected int getLayoutResId() {
        return R.layout.level_up_layout;
    }


    @Override
    protected void setSubView() {

    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // The width becomes the full screen width, and the height is fed back from the window's
        // own attributes, so only the width changes; because this runs in onStart, it is applied
        // again whenever the dialog starts.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getString returns null for an absent key, so a missing entry leaves the field
        // null instead of failing here; bundle itself must be non-null because it is dereferenced
        // directly.
        official1 = bundle.getString("official");
        nextRankName = bundle.getString("nextRankName");
        rankName = bundle.getString("rankName");
    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        level_close_img = view.findViewById(R.id.level_close_img);
        level_up_rv11 = view.findViewById(R.id.level_up_rv11);

        level_up_img1 = view.findViewById(R.id.level_up_img1);
        level_up_img2 = view.findViewById(R.id.level_up_img2);
        level_up_rv0 = view.findViewById(R.id.level_up_rv0);

        // The heading is the fixed prefix followed by nextRankName, so the caller decides which
        // rank name appears here.
        level_up_rv0.setText("恭喜官阶提升至" + nextRankName);


        // A switch on a String throws NullPointerException when rankName is null, so callers must
        // supply it, and a name matching no case leaves both images as the layout defines them.
        // Each case puts the current rank's picture in level_up_img1 and the next one in
        // level_up_img2; for example, "秀才" gives pic102 then pic103.
        switch (rankName) {

            case "书生":
                level_up_img1.setImageResource(R.drawable.pic101);
                level_up_img2.setImageResource(R.drawable.pic102);
                break;
            case "秀才":
                level_up_img1.setImageResource(R.drawable.pic102);
                level_up_img2.setImageResource(R.drawable.pic103);
                break;
            case "举人":
                level_up_img1.setImageResource(R.drawable.pic103);
                level_up_img2.setImageResource(R.drawable.pic104);
                break;
            case "探花":
                level_up_img1.setImageResource(R.drawable.pic104);
                level_up_img2.setImageResource(R.drawable.pic105);
                break;
            case "榜眼":
                level_up_img1.setImageResource(R.drawable.pic105);
                level_up_img2.setImageResource(R.drawable.pic106);
                break;
            // This last case has no further step to show, so both images get pic106.
            case "状元":

                level_up_img1.setImageResource(R.drawable.pic106);
                level_up_img2.setImageResource(R.drawable.pic106);
                break;

        }
    }

    @Override
    protected void initEvent() {
        level_up_rv11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is requested before the callback runs; if no yes listener is set, the
                // tap only closes the dialog.
                dismiss();
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
    }

    @Override
    protected void onCancel() {

    }


    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onYesOnclickListener2 {
        void onYesClick2();
    }

    public onNoOnclickListener noOnclickListener;
    public onYesOnclickListener yesOnclickListener;
    public onYesOnclickListener2 yesOnclickListener2;

    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    /**
     * The click handler reads this field at tap time, so the listener can be set or replaced at
     * any point before the button is pressed.
     */
    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public void setYesOnclickListener2(onYesOnclickListener2 yesOnclickListener) {
        this.yesOnclickListener2 = yesOnclickListener;
    }
}
