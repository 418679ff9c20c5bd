/*
 * Presenter for the launcher screen: on construction it keeps the given view, builds its own
 * LauncherModel and reads the view's password.
 */
package com.sollalix.buy.business.launcher.presentation;

import com.sollalix.buy.business.launcher.model.LauncherModel;

public class LauncherPresentation {

	private final ILauncherView mView;
	private final ILauncherModel mModel;

	
	public LauncherPresentation(ILauncherView view) {
		 mView = view;
		 mModel = new LauncherModel();

	        mView.getPassword();
	}

    public void login(){

    }

 }
