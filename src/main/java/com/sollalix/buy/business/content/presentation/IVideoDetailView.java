/*
 * Has no methods, so implementing it adds no obligations.
 */
package com.sollalix.buy.business.content.presentation;

public interface IVideoDetailView {
}
