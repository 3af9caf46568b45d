package com.lormetia.zhaohuan.event;

/**
 * 切换事件
 */
public class ChangeEventModel {
}
