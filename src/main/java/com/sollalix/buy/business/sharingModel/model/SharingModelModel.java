/*
 * Empty model for the sharing screen, created by SharingModelPresentation.
 */
package com.sollalix.buy.business.sharingModel.model;

import com.sollalix.buy.business.sharingModel.presentation.ISharingModelModel;

public class SharingModelModel implements ISharingModelModel {
}
