/*
 * A generic marker interface with no methods, typed by T.
 */
package com.elvilin.xun.mvp.ui;

public interface BaseView<T> {
}
