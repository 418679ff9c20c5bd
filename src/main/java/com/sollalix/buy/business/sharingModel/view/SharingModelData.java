package com.sollalix.buy.business.sharingModel.view;

import java.io.Serializable;

/**
 * Serializable holder with no fields.
 */
public class SharingModelData implements Serializable {
}
