/*
 * Serializable shipping address with numeric id, defaultAddress, deleted and createDate fields and
 * string contact details, offering a full constructor and an empty one.
 */
package com.sollalix.buy.entity;

import java.io.Serializable;

/**
 * 收货地址实体类
 */
public class ShippingAddress implements Serializable {
    public long id;
    public long defaultAddress;
    public long deleted;
    public long createDate;

    public String address;
    public String name;
    public String phone;
    public String activityId;
    public String userId;

    //邮编
    public String zipCode;

    /**
     * Sets eight fields; activityId and zipCode stay null and must be assigned directly.
     */
    public ShippingAddress(long id, long defaultAddress, long deleted, long createDate, String userId, String address, String name, String phone) {
        this.id = id;
        this.defaultAddress = defaultAddress;
        this.deleted = deleted;
        this.createDate = createDate;
        this.userId = userId;
        this.address = address;
        this.name = name;
        this.phone = phone;
    }

    /**
     * Leaves every field at its default: 0 for the longs and null for the strings.
     */
    public ShippingAddress() {

    }

    /**
     * Every value is single-quoted, and zipCode is not printed.
     */
    @Override
    public String toString() {
        return
                "activityId='" + id + '\'' +
                        ", defaultAddress='" + defaultAddress + '\'' +
                        ", deleted='" + deleted + '\'' +
                        ", createDate='" + createDate + '\'' +
                        ", userId='" + userId + '\'' +
                        ", address='" + address + '\'' +
                        ", name='" + name + '\'' +
                        ", phone='" + phone + '\'';
    }
}
