/*
 * Has the same code, message and DATA shape as BaseBeanRsp, but does not implement Serializable.
 */
package com.fenrator.hhh.dvplayer.responsebean;

public class BaseWXBeanRsp<DATA> {

    public Integer code;
    public String message;
    public DATA data;
}
