/*
 * Opens the route /bixuan/bx_home through ARouter from the given context.
 */
package com.elnovio.arouter.navigator;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

public class LoginNavigator {


    /**
     * 启动首页主界面
     */
    public void goToHomeActivity(Context context) {
        ARouter.getInstance().build("/bixuan/bx_home").navigation(context);
    }


}
