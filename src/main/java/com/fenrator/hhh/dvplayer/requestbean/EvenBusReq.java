/*
 * Plain holder of two public int values, type and pos, with no behaviour.
 */
package com.fenrator.hhh.dvplayer.requestbean;

public class EvenBusReq {
    public int type;

    public int pos;
}
