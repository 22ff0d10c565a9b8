package com.elvilin.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.util.AttributeSet;

/**
 * A text that may carry simple HTML, such as a notice's content.
 */
public class ViewRichText extends AppCompatTextView {

    public ViewRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(String content) {
        setText(content == null ? "" : Html.fromHtml(content));
    }
}
