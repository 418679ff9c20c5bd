/*
 * View contract the agreement presenter can use to show a short message.
 */
package com.sollalix.buy.business.agreement.presentation;

public interface IAgreementView {
	
	public void toast(String msg);
	
}
