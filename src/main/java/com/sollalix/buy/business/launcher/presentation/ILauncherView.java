/*
 * Launcher screen contract letting its presenter get and set a password.
 */
package com.sollalix.buy.business.launcher.presentation;

public interface ILauncherView {

    String getPassword();

    void setPassword(String password);

}
