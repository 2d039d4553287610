/*
 * Holds one item's text fields and three int open flags that read 0 when never assigned.
 */
package com.fenrator.hhh.dvplayer.responsebean;

public class GetObjectRsp {


    public int commentIsOpen;
    public int focusIsOpen;
    public String id;
    public String about;
    public String content;
    public String add_time;
    public String totalThumb;
    public String title;
    public String signature;
    public int giveIsOpen;
    public String focusId;
}
