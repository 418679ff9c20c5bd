/*
 * One page of the user's messages from the server, together with the total message count.
 */
package com.sollalix.buy.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的消息列表：服务器返回的一页消息及总数
 */
public class MyMessage implements Serializable {

    public List<MyMessageItem> dataList;
    public int totalCount;
}
