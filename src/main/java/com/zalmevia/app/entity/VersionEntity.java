/*
 * Latest release info from the server. Its edition is the string MyApplication.needUpVersion
 * compares against the installed version name. All four fields are Strings, so serializing needs
 * nothing more.
 */
package com.zalmevia.app.entity;

import java.io.Serializable;

/**
 * 版本信息实体, 放在升级弹窗的参数里传递, 所以要可序列化
 */

public class VersionEntity implements Serializable {

    private String edition;// 最新版本号, 如"1.0.2"
    private String title;// 升级标题
    private String content;// 升级说明
    private String link;// 下载链接

    public String getEdition() {
        return edition;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }
}
