/*
 * Describes one game entry, created through one of two constructors that fill different groups of
 * fields and then read through getters. The first constructor fills the package, download link and
 * labels and leaves the recharge link null. The second fills the recharge link and leaves package,
 * download link and labels null. Setters can fill the remaining fields afterwards.
 */
package com.zalmevia.app.entity;

/**
 * 游戏实体
 */

public class GameEntity {
    private int gameImgRes;
    private String gameName;
    private String gamePackage;
    private String gameDownLoadLink;
    private String gameMsg;
    private String gameRechargeLink;
    private GameLabelEntity[] gameLabels;

    /**
     * gameRechargeLink is left null by this constructor.
     */
    public GameEntity(int gameImgRes, String gameName, String gamePackage, String gameDownLoadLink, String gameMsg, GameLabelEntity[] gameLabels) {
        this.gameImgRes = gameImgRes;
        this.gameName = gameName;
        this.gamePackage = gamePackage;
        this.gameDownLoadLink = gameDownLoadLink;
        this.gameMsg = gameMsg;
        this.gameLabels = gameLabels;
    }

    /**
     * gamePackage, gameDownLoadLink and gameLabels stay null with this constructor, so code
     * reading them for such an entry must handle null.
     */
    public GameEntity(int gameImgRes, String gameName, String gameMsg, String gameRechargeLink) {
        this.gameImgRes = gameImgRes;
        this.gameName = gameName;
        this.gameMsg = gameMsg;
        this.gameRechargeLink = gameRechargeLink;
    }

    public int getGameImgRes() {
        return gameImgRes;
    }

    public void setGameImgRes(int gameImgRes) {
        this.gameImgRes = gameImgRes;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGamePackage() {
        return gamePackage;
    }

    public void setGamePackage(String gamePackage) {
        this.gamePackage = gamePackage;
    }

    public String getGameDownLoadLink() {
        return gameDownLoadLink;
    }

    public void setGameDownLoadLink(String gameDownLoadLink) {
        this.gameDownLoadLink = gameDownLoadLink;
    }

    public String getGameMsg() {
        return gameMsg;
    }

    public void setGameMsg(String gameMsg) {
        this.gameMsg = gameMsg;
    }

    public String getGameRechargeLink() {
        return gameRechargeLink;
    }

    public void setGameRechargeLink(String gameRechargeLink) {
        this.gameRechargeLink = gameRechargeLink;
    }

    /**
     * Returns the stored array itself, so writes into it change this entity's labels.
     */
    public GameLabelEntity[] getGameLabels() {
        return gameLabels;
    }

    public void setGameLabels(GameLabelEntity[] gameLabels) {
        this.gameLabels = gameLabels;
    }
}
