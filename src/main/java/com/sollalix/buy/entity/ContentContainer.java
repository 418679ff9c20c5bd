/*
 * Pairs a type code with one Content item, building on Entity.
 */
package com.sollalix.buy.entity;

import com.cyvenex.base.entity.Entity;

public class ContentContainer extends Entity {

    public int type;
    public Content model;

}
