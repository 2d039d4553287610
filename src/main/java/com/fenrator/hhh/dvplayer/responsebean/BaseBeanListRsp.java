/*
 * Generic serializable response envelope that pairs an Integer code and a message with an
 * ArrayList of DATA items.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseBeanListRsp<DATA> implements Serializable{

    public Integer code;
    public String message;
    public ArrayList<DATA> data;
}
