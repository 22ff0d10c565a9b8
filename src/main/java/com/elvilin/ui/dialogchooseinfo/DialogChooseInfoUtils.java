/*
 * Opens DialogChooseInfo through a FragmentManager, either with a given list of options or with
 * the options stored under one key of the raw JSON resource dictionary. Both paths end in the
 * first method, which shows the dialog under the tag DialogChooseInfo.
 */
package com.elvilin.ui.dialogchooseinfo;

import android.app.Activity;
import android.app.FragmentManager;

import com.elvilin.ui.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class DialogChooseInfoUtils {

    public static void showDialogChooseInfo(String selected, String title, List<BeanChooseOption> options,
                                            FragmentManager manager, DialogChooseInfo.OnChooseInfoClickListener listener) {
        DialogChooseInfo.newInstance(title, selected, options, listener).show(manager, "DialogChooseInfo");
    }

    /**
     * The choices of a dictionary type come from the app's data file res/raw/dictionary.json.
     */
    public static void showDialogChooseInfo(Activity activity, String selected, String title, String dictType,
                                            FragmentManager manager, DialogChooseInfo.OnChooseInfoClickListener listener) {
        // The whole file is read and parsed on each call on the calling thread, and its top level
        // must be a JSON object.
        JsonObject dictionary = new Gson().fromJson(new InputStreamReader(
                activity.getResources().openRawResource(R.raw.dictionary), StandardCharsets.UTF_8), JsonObject.class);
        // dictType must name a key whose value is an array of objects; Gson fills each
        // BeanChooseOption by matching the field names key and value.
        List<BeanChooseOption> options = new Gson().fromJson(dictionary.get(dictType),
                new TypeToken<List<BeanChooseOption>>() {}.getType());
        showDialogChooseInfo(selected, title, options, manager, listener);
    }
}
