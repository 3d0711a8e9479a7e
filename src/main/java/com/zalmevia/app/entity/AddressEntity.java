package com.zalmevia.app.entity;

/**
 * 地址实体类
 */

public abstract class AddressEntity {
    /**
     * 获取地区名字
     *
     * @return 地区名字字符串
     */
    public abstract String getAddressName();

    /**
     * 获取地区ID
     *
     * @return 地区ID
     */
    public abstract int getID();

    /**
     * 是否有下一项地址选择
     *
     * @return true:有下级地址 false:无下级地址
     */
    public abstract boolean haveSonAddress();
}
