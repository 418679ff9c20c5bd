/*
 * Titled Entity whose toString prints the title together with the inherited id.
 */
package com.sollalix.buy.entity;

import com.cyvenex.base.entity.Entity;

public class Scene extends Entity {

    public String title;

    @Override
    public String toString() {
        return "title: " + title + ", id: " + id;
    }


}
