/*
 * Request payload whose fields are all typed Object, so callers may assign values of any type.
 */
package com.fenrator.hhh.dvplayer.requestbean;

public class UserLoginReq {
    public Object code;
    public Object old_password;
    public Object id;
    public Object password;
    public Object tel;
    public Object token;
    public Object passwords;
    public Object province;
}
