/*
 * Two-constant enum that selects which login mode a caller uses.
 */
package com.fenrator.hhh.dvplayer.requestbean;

public enum LoginType {
    password,       // 密码登录
    phone           // 手机号登录
}
