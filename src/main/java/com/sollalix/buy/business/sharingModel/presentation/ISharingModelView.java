/*
 * View contract that SharingModelActivity implements. It declares no methods.
 */
package com.sollalix.buy.business.sharingModel.presentation;

public interface ISharingModelView {

}
