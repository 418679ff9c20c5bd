package com.cyvenex.base.entity;

import java.io.Serializable;

/**
 * 最上层的基对象， 你可以添加一些通用的方法，  getter， setter
 */


public class Base implements Serializable {

}
