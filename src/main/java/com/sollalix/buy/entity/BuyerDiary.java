/*
 * Plain data holder for a diary note with its author details and images, where each image is an
 * ImageSet with one URL.
 */
package com.sollalix.buy.entity;

import java.util.List;

public class BuyerDiary {

    public String content;
    public String title;
    public List<ImageSet> noteDetail;
    public String createDate;
    public String userImage;
    public String username;
    public String noteId;

    public static class ImageSet {

        public String imageUrl;

    }

}
