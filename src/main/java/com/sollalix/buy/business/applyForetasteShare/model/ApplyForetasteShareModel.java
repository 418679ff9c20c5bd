/*
 * Empty model implementation of IApplyForetasteShareModel, built by
 * ApplyForetasteSharePresentation.
 */
package com.sollalix.buy.business.applyForetasteShare.model;

import com.sollalix.buy.business.applyForetasteShare.presentation.IApplyForetasteShareModel;

public class ApplyForetasteShareModel implements IApplyForetasteShareModel {

    
}
