package com.sollalix.base.widget.addressView;

/**
 * index is 0 for province, 1 for city, 2 for district.
 */
public interface OnChangeListener {
    
    /**
     * 点击后获取到地址列表
     * @param index - 第几级【0：省级；1：市级；2：区级】
     * @param area
     */
    void endSelect(int index, String area);
    
    /**
     * 选择过程中
     * @param index - 第几级【0：省级；1：市级；2：区级】
     * @param cityInfo - 地址信息，json格式字符串
     */
    void selecting(int index, String cityInfo);
}
