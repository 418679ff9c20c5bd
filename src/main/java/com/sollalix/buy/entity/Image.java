/*
 * Serializable image record with an id and a path.
 */
package com.sollalix.buy.entity;

import java.io.Serializable;

public class Image implements Serializable {

    /**
     * Changing this value makes earlier serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 1692379528730968237L;

    public String id;
    public String imagePath;



}
