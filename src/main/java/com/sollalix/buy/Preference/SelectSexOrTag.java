/*
 * A plain holder of the chosen sex and a tags string, with no checks on either value.
 */
package com.sollalix.buy.Preference;

/**
 * 选择的性别和标签（标签为逗号分隔的列表）
 */
public class SelectSexOrTag {

    private String sex;
    private String tags;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
