package com.elvilin.ui.dialogchooseinfo;

/**
 * One choice: key is the label shown, value the code kept.
 */
public class BeanChooseOption {
    public String key;
    public String value;
}
