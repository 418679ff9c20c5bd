/*
 * Declares an empty interface in the test package, with no methods.
 */
package com.sollalix.buy.business.test;

public interface ContentService {
}
