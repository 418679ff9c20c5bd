package com.sollalix.buy.business.launcher.presentation;

/**
 * Function:启动界面Model层 <br/>
 * 
 */
public interface ILauncherModel {

}
