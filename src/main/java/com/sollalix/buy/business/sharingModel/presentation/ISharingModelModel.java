/*
 * Model contract for the sharing screen. It declares no methods.
 */
package com.sollalix.buy.business.sharingModel.presentation;

public interface ISharingModelModel {

}
