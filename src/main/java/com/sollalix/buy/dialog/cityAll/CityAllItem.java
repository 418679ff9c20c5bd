/*
 * One node of the place tree: a name, an id and its child nodes; child may be null.
 */
package com.sollalix.buy.dialog.cityAll;

import java.io.Serializable;
import java.util.List;

public class CityAllItem implements Serializable {

    /**
     * 序列化id
     */
    private static final long serialVersionUID = -7060210544600464481L;

    public String name;
    public String id;
    public List<CityAllItem> child;

    public CityAllItem() {
    }

    public CityAllItem(String name, String id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public String toString() {
        // Used in log lines; shows the child count, or the word null when child is unset.
        String text = "activityId:" + id + ", name:" + name;
        if (child != null) {
            text = text + ", child:" + child.size();
        } else {
            text = text + ", child:null";
        }
        return text;
    }

}
