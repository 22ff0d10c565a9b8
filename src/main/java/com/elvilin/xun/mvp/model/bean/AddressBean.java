/*
 * An empty type with no fields or methods, so its instances carry no data.
 */
package com.elvilin.xun.mvp.model.bean;

public class AddressBean {
}
