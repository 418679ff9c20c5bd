package com.sollalix.buy.business.aaa.presentation;

/**
 * 代码随意放，放乱了自己的项目自己看不懂
 *
 */

public interface IaaaModel{

}
