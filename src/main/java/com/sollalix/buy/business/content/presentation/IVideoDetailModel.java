/*
 * Declares no methods, so any class can implement it without adding code.
 */
package com.sollalix.buy.business.content.presentation;

public interface IVideoDetailModel {

}
