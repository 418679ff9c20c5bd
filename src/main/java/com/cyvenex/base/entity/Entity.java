/*
 * Serializable data holder with a numeric id and a cache key.
 */
package com.cyvenex.base.entity;

public class Entity extends Base {
	
	public int id;
	
	/**
	 * 对象在缓存中的key
     */
	public String cacheKey;

}
