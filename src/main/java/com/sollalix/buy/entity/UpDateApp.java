/*
 * Holds a single integer field, isupdate.
 */
package com.sollalix.buy.entity;

public class UpDateApp  {

    public int isupdate;

}
