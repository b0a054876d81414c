package com.project.movement.rx;

import com.trello.rxlifecycle.LifecycleTransformer;

/**
 * What a screen offers its requests: lifecycle binding and the loading / error / refresh states.
 */
public interface IBaseView {

    /**
     * 绑定生命周期
     */
    <T> LifecycleTransformer<T> bindToLife();

    /**
     * 显示加载动画
     */
    void showLoading();

    /**
     * 隐藏加载
     */
    void hideLoading();

    /**
     * 显示网络错误
     */
    void showNetError();

    /**
     * 完成刷新
     */
    void finishRefresh();
}
