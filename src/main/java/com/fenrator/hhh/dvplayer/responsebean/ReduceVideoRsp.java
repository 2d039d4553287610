/*
 * Holds a reward message, reward code and price as Strings.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.io.Serializable;

public class ReduceVideoRsp implements Serializable {


    public String rewardMsg;
    public String rewardCode;
    public String price;
}
