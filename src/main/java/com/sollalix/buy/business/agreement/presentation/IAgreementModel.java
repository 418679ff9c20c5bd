/*
 * Empty model contract for the agreement screen, implemented by AgreementModel.
 */
package com.sollalix.buy.business.agreement.presentation;

public interface IAgreementModel {
    
}
