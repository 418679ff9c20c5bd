package com.sollalix.buy.business.launcher.model;

import com.sollalix.buy.business.launcher.presentation.ILauncherModel;

/**
 * Function:启动页面modal层 <br/>
 * 
 */
public class LauncherModel implements ILauncherModel {


    /**
     * 构造方法
     */
    public LauncherModel() {
    }
}
