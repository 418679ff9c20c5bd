/*
 * Empty implementation of IaaaModel, created by aaaPresentation with no arguments.
 */
package com.sollalix.buy.business.aaa.model;

import com.sollalix.buy.business.aaa.presentation.IaaaModel;

/**
 * 不要乱写内容,看清楚是干嘛的先!
 *
 */

public class aaaModel implements IaaaModel{
	public aaaModel(){
	}
}
