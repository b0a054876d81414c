/*
 * Binds each health article to a health_rv_item card: title, time and type name as text, plus an
 * image that Glide loads when the item has an image URL. The adapter starts with no items; the
 * host supplies pages and receives taps on the three registered child views through the base
 * adapter's child-click listener.
 */
package com.project.movement.adapter.kezi;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.project.movement.R;
import com.project.movement.entity.HealthEntity;

/**
 * Health article cards, paged through LoadMoreModule. The card body (health_top_layout) and the
 * "关注"/"点赞" texts are child clicks handled by the host.
 */
public class HealtRvAdapter extends BaseQuickAdapter<HealthEntity.ShowapiResBodyBean.PagebeanBean.ContentlistBean, BaseViewHolder> implements LoadMoreModule {

    public HealtRvAdapter() {
        super(R.layout.health_rv_item, null);
        // Only these three views report child clicks; a tap elsewhere on the card reaches only the
        // item click.
        addChildClickViewIds(R.id.health_top_layout, R.id.health_bot_tv1, R.id.health_bot_tv2);
    }

    @Override
    protected void convert(BaseViewHolder holder, HealthEntity.ShowapiResBodyBean.PagebeanBean.ContentlistBean item) {
        // Each null field is shown as an empty string instead of the text "null".
        holder.setText(R.id.health_rv_title_tv, "" + (item.getTitle() == null ? "" : item.getTitle()));
        holder.setText(R.id.health_rv_time_tv, "" + (item.getCtime() == null ? "" : item.getCtime()));
        holder.setText(R.id.health_rv_type_tv, "" + (item.getTypeName() == null ? "" : item.getTypeName()));
        ImageView imageView = holder.getView(R.id.health_rv_img);
        // 没有图片时隐藏图片
        if (!TextUtils.isEmpty(item.getImg())) {
            // Rows are recycled, so both branches must set visibility. Without this, a row that
            // was hidden for an item without an image would stay hidden when reused for an item
            // that has one.
            holder.setGone(R.id.health_rv_img, false);
            Glide.with(getContext()).load(item.getImg()).into(imageView);
        } else {
            holder.setGone(R.id.health_rv_img, true);
        }
    }
}
