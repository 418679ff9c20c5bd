/*
 * Titled group of ContentContainer items, building on Entity.
 */
package com.sollalix.buy.entity;

import com.cyvenex.base.entity.Entity;

import java.util.List;

public class HighQualityItem extends Entity {

    public String title;
    public List<ContentContainer> sceneItems;

}
