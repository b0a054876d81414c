/*
 * Binds each health Q&A item to a health_rv_item2 row: title, time and type text, plus a
 * Glide-loaded image when one is given. It starts empty. Unlike the card adapter, it registers
 * only the row body for child clicks.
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
 * Health Q&A rows, paged through LoadMoreModule. The whole row (health_top_layout) is the child
 * click the host handles.
 */
public class HealtRvAdapter2 extends BaseQuickAdapter<HealthEntity.ShowapiResBodyBean.PagebeanBean.ContentlistBean, BaseViewHolder> implements LoadMoreModule {

    public HealtRvAdapter2() {
        super(R.layout.health_rv_item2, null);
        // Only the row body is registered, so the host's child-click listener sees one view id.
        addChildClickViewIds(R.id.health_top_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, HealthEntity.ShowapiResBodyBean.PagebeanBean.ContentlistBean item) {
        // A null title, time or type is shown as empty text.
        holder.setText(R.id.health_rv2_title_tv, "" + (item.getTitle() == null ? "" : item.getTitle()));
        holder.setText(R.id.health_rv2_time_tv, "" + (item.getCtime() == null ? "" : item.getCtime()));
        holder.setText(R.id.health_rv2_type_tv, "" + (item.getTypeName() == null ? "" : item.getTypeName()));
        ImageView imageView = holder.getView(R.id.health_rv2_img);
        // 没有图片时隐藏图片
        if (!TextUtils.isEmpty(item.getImg())) {
            // Visibility is set in both branches because a recycled row keeps whatever state its
            // last item left.
            holder.setGone(R.id.health_rv2_img, false);
            Glide.with(getContext()).load(item.getImg()).into(imageView);
        } else {
            holder.setGone(R.id.health_rv2_img, true);
        }
    }
}
