/*
 * Serializable record of one application outcome, carried to ApplyForetasteShareActivity as the
 * "applyForetasteItem" intent extra.
 */
package com.sollalix.buy.business.applyForetasteShare.presentation;

import java.io.Serializable;

public class ApplyForetasteItem implements Serializable {

    public long itemId;
    public long activityId;
    public float price;
    public String imageUrl;
    public String title;
    public String errMsg;
    public boolean isOk;
    
}
