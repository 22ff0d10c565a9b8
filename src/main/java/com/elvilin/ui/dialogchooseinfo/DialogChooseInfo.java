/*
 * Builds a single-choice AlertDialog from a list of BeanChooseOption: the labels come from each
 * key, and the option whose value equals the selected string starts checked. A tap dismisses the
 * fragment, then reports the tapped index and its option to the listener.
 */
package com.elvilin.ui.dialogchooseinfo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import java.util.List;

/**
 * A titled list of choices; the current one is checked, and a tap chooses and closes.
 */
public class DialogChooseInfo extends DialogFragment {

    public interface OnChooseInfoClickListener {
        void onClick(int position, BeanChooseOption data);
    }

    private String mTitle;
    private String mSelected;
    private List<BeanChooseOption> mOptions;
    private OnChooseInfoClickListener mListener;

    /**
     * Package-private: only classes in this package, such as DialogChooseInfoUtils, create it.
     */
    static DialogChooseInfo newInstance(String title, String selected, List<BeanChooseOption> options,
                                        OnChooseInfoClickListener listener) {
        DialogChooseInfo dialog = new DialogChooseInfo();
        dialog.mTitle = title;
        dialog.mSelected = selected;
        dialog.mOptions = options;
        dialog.mListener = listener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] labels = new String[mOptions.size()];
        // Stays -1, which checks no item, when no value matches or selected is null.
        int checked = -1;
        for (int i = 0; i < labels.length; i++) {
            labels[i] = mOptions.get(i).key;
            // With duplicate values the last match wins, e.g. values A, B, A with selected A
            // checks index 2.
            if (mOptions.get(i).value != null && mOptions.get(i).value.equals(mSelected)) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(mTitle)
                .setSingleChoiceItems(labels, checked, (dialog, which) -> {
                    dismiss();
                    if (mListener != null) {
                        // which indexes labels, which lines up with mOptions because labels were
                        // filled in the same order.
                        mListener.onClick(which, mOptions.get(which));
                    }
                })
                .create();
    }
}
