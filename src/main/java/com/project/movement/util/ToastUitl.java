/*
 * Short toast messages for any caller, handed to EToastUtils with no Context needed.
 */
package com.project.movement.util;

import com.project.movement.util.etoast.etoast2.EToastUtils;

/**
 * Toast工具类
 */
public class ToastUitl {

    /**
     * 短时间显示Toast
     */
    public static void showShort(String msg) {
        EToastUtils.show(msg);
    }
}
