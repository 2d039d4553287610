/*
 * Holds one message record; id, createUserId and jgSendStatus are ints, and sysSendStatus is a
 * String.
 */
package com.fenrator.hhh.dvplayer.responsebean;

public class GetsystemInfoRsp {


    public String context;
    public int id;
    public String sendDate;
    public String createDate;
    public int createUserId;
    public String title;
    public int jgSendStatus;
    public String sysSendStatus;
}
