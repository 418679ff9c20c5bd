/*
 * Generic page of results: items of type T plus a totalCount.
 */
package com.sollalix.buy.entity;

import java.util.List;

public class ForetasteList <T>{

    public List<T> dataList;
    public int totalCount;
}
