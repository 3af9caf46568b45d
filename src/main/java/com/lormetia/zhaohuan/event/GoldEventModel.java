package com.lormetia.zhaohuan.event;

/**
 * 金币增加事件
 */
public class GoldEventModel {
}
