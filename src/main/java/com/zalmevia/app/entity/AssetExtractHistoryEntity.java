package com.zalmevia.app.entity;

/**
 * 游戏资产提取记录实体
 */

public class AssetExtractHistoryEntity {
}
