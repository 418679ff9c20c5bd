package com.sollalix.base.widget.addressView;

/**
 * 选择一个完整的地址后候的回调接口函数
 */
public interface OnSelectListener {

    /**
     *  @param province
     *  @param city
     *  @param area
     */
    void onSelectListener(String province, String city, String area);
}
