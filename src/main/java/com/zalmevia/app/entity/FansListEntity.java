/*
 * Holds two lists of FansEntity, zhitui and team. The getters hand back the stored references, so
 * changes to a returned list change this object, and each list stays null, not empty, until set.
 */
package com.zalmevia.app.entity;

import java.util.List;

/**
 * 粉丝列表信息实体
 */

public class FansListEntity {

    private List<FansEntity> zhitui;
    private List<FansEntity> team;

    public List<FansEntity> getZhitui() {
        return zhitui;
    }

    public void setZhitui(List<FansEntity> zhitui) {
        this.zhitui = zhitui;
    }

    public List<FansEntity> getTeam() {
        return team;
    }

    public void setTeam(List<FansEntity> team) {
        this.team = team;
    }
}
