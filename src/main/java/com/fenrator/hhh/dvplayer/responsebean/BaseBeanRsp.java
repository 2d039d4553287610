/*
 * Generic serializable response envelope holding a code, a message and a single DATA payload.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.io.Serializable;

public class BaseBeanRsp<DATA> implements Serializable {

    public Integer code;
    public String message;
    public DATA data;
}
