/*
 * Shows an update prompt with the configured notice text. Tapping update disables the button and
 * starts a background task that downloads the APK from the configured URL into a folder under the
 * app's external files directory. The task shows percent progress and then opens the system
 * installer. If the download fails, the button becomes clickable again and a network error toast
 * appears. The task relies on configs, rootDir, saveName and the views assigned in onCreate, so it
 * can only run after the dialog has been created.
 */
package com.elvilin.xun.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvilin.framework.util.FrameworkUtils;
import com.elvilin.xun.R;
import com.elvilin.xun.app.SharedPreferencesManager;
import com.elvilin.xun.mvp.model.bean.AdConfigsBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DialogUpdate extends Dialog {
    /**
     * Supplies both the download URL and the notice text; it is read on the UI thread and in the
     * background task.
     */
    private final AdConfigsBean configs;
    private String saveName;
    private String rootDir;

    private ProgressBar progressBar;
    private TextView tvProgress;
    private LinearLayout progressLayout;
    private TextView btnUpdate;

    public DialogUpdate(@NonNull Context context, AdConfigsBean configs) {
        super(context);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
        this.configs = configs;
        // For a package a.b this gives the file name a.b.apk, so each download overwrites the
        // previous one.
        saveName = context.getPackageName() + ".apk";
        // the app's own folder, not shared storage
        rootDir = context.getExternalFilesDir(null) + "/easyfind";
    }

    /**
     * doInBackground runs off the UI thread, while onPreExecute, onProgressUpdate and
     * onPostExecute run on it and touch the dialog's views.
     */
    class DownloadTask extends AsyncTask<Void, Integer, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                URL url = new URL(configs.getDownload_url());
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // Connecting and each read give up after 10000 ms, and the exception falls through
                // to return false.
                connection.setReadTimeout(10000);
                connection.setConnectTimeout(10000);
                connection.setUseCaches(false);
                connection.setRequestMethod("GET");
                connection.connect();
                // Only HTTP 200 counts as a response to download; any other code disconnects and
                // returns false.
                if (connection.getResponseCode() == 200) {
                    // This is -1 when the server sends no length, and then no progress is
                    // published while the bytes are still written.
                    int length = connection.getContentLength();
                    int progress = 0;

                    byte[] bytes = new byte[2048];
                    InputStream is = null;
                    FileOutputStream fos = null;
                    final File file = new File(rootDir);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    try {
                        is = connection.getInputStream();
                        final File apkFile = new File(file, saveName);
                        fos = new FileOutputStream(apkFile);
                        int len = 0;
                        while ((len = is.read(bytes)) != -1) {
                            fos.write(bytes, 0, len);
                            progress += len;
                            if (length > 0) {
                                // The 100L makes the product a long so big files cannot overflow
                                // int; 1,048,576 of 2,097,152 bytes gives 50.
                                publishProgress((int) (progress * 100L / length));
                            }
                        }
                        fos.flush();
                        // The installer is started only after every chunk has been written and
                        // flushed.
                        install(getContext(), apkFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure while copying or installing reports false, which re-enables
                        // the update button.
                        return false;
                    } finally {
                        // Runs on success and on failure, disconnecting and closing whichever
                        // streams were opened.
                        connection.disconnect();
                        try {
                            if (is != null) {
                                is.close();
                            }
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // True is reached only after a 200 response and a copy with no exception.
                    return true;
                }
                connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // a failed download can be tried again
            if (!success) {
                // On success the button stays disabled, so the download cannot be started twice.
                btnUpdate.setClickable(true);
                FrameworkUtils.Toast.showShort(R.string.str_error_network);
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // values[0] is a percentage from 0 to 100 computed in doInBackground.
            progressBar.setProgress(values[0]);
            tvProgress.setText(values[0] + "%");
        }
    }

    /**
     * On API 24 and above the APK is shared through a FileProvider content URI with a read grant;
     * the authority must match a provider registered as packageName + ".fileprovider". Older
     * versions pass a plain file URI and add NEW_TASK.
     */
    private void install(Context context, File apk) {
        //调用系统自带安装界面进行更新
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uri = Uri.fromFile(apk);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog_layout);
        TextView tvMessage = findViewById(R.id.tvUpdateMessage);
        progressLayout = findViewById(R.id.progressLayout);
        progressBar = findViewById(R.id.progressBar);
        tvProgress = findViewById(R.id.tvProgress);
        btnUpdate = findViewById(R.id.btnUpdate);
        TextView btnCancel = findViewById(R.id.btnCancel);

        // A forced update hides cancel and turns off cancelling, overriding the
        // setCancelable(true) from the constructor.
        if (SharedPreferencesManager.getInstance().isForceUpdate()) {
            btnCancel.setVisibility(View.GONE);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }

        tvMessage.setText(configs.getUpdate_notice());

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled before the URL check, so an empty URL leaves it disabled
                // and starts no task.
                btnUpdate.setClickable(false);
                if (!TextUtils.isEmpty(configs.getDownload_url())) {
                    DownloadTask downloadTask = new DownloadTask();
                    // Each task is a new instance, because an AsyncTask can be executed only once.
                    downloadTask.execute();
                }
            }
        });
    }
}
