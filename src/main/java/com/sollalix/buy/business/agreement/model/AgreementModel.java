/*
 * Empty model implementation of IAgreementModel, created by AgreementPresentation.
 */
package com.sollalix.buy.business.agreement.model;

import com.sollalix.buy.business.agreement.presentation.IAgreementModel;

public class AgreementModel implements IAgreementModel {
    
   
}
