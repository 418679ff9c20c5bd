/*
 * Holds a single integer count in one public, mutable field.
 */
package com.sollalix.base.utils.httpBaseJavabean;

public class DataCount {
    public int count;

}
