/*
 * Serializable marker class that declares no fields or methods.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.io.Serializable;

public class BaseBeanMyGrapRsp implements Serializable {

}
