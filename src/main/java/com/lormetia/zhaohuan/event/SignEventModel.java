package com.lormetia.zhaohuan.event;

/**
 * 签到事件
 */
public class SignEventModel {
}
