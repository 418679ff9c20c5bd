/*
 * Empty view contract, implemented by ApplyForetasteShareActivity and handed to its presenter.
 */
package com.sollalix.buy.business.applyForetasteShare.presentation;

public interface IApplyForetasteShareView {

}
