/*
 * Holds a count result with a message and a success flag.
 */
package com.elvilin.xun.mvp.model.bean;

public class BeanCount {
    public int count;
    public String message;
    public boolean success;//调用成功为true
}
