/*
 * A marker interface with no methods, for presenters to implement.
 */
package com.elvilin.xun.mvp.ui;

public interface BasePresenter {
}
