/*
 * Holds one ad entry as an img string, a click string and an in_app flag, each read and written
 * through plain accessors with no checks.
 */
package com.elvilin.xun.mvp.model.bean;

public class AdsBean {

    private String click;
    private String img;
    private boolean in_app;

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isIn_app() {
        return in_app;
    }

    public void setIn_app(boolean in_app) {
        this.in_app = in_app;
    }
}
