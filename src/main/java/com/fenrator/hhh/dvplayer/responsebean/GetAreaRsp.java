/*
 * One area record; parentId is an int while id is a String.
 */
package com.fenrator.hhh.dvplayer.responsebean;

public class GetAreaRsp {


    public int parentId;
    public String code;
    public String areaName;
    public String id;

}
