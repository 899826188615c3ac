/*
 * Shows the version-update dialog for a server response and, when its update text is tapped,
 * downloads the package and installs it. show() builds a non-cancelable AlertDialog from the
 * version_update layout and keeps it, its text view and the response data in fields that the click
 * handlers read later. The response state decides whether the dialog appears and whether its close
 * icon is visible. startDownload checks the URL, then posts the FileDownloader progress,
 * completion and error callbacks to the UI thread. There they update the text or close the dialog,
 * and completion also calls Utils.installApk.
 */
package com.torrera.nightmare.FastPublicOpinion.utils;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.bean.UpdateVersionDataBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;

import logging.Logger;

/**
 * 版本更新弹框 (登录页、首页、设置页共用): state 1 可关闭, 2 强制更新; 点"更新"下载并安装
 */
public class UpdateDialog {

    private final Activity activity;
    private UpdateVersionDataBean.DataBean updateBean;
    private AlertDialog updateDialog;
    private TextView updateText;
    /**
     * Cleared after the first tap so later taps start no further download; nothing sets it back,
     * so one instance starts at most one download.
     */
    private boolean updatePending = true;

    public UpdateDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * A null, empty or non-http URL closes the dialog and shows a toast instead of downloading;
     * otherwise the text switches to the preparing message and the download starts.
     */
    private void startDownload(UpdateVersionDataBean.DataBean bean, AlertDialog dialog, TextView updateText) {
        String url = bean.getUrl();
        if (url == null || url.equals("")) {
            if (dialog != null)
                dialog.cancel();
            ToastUtils.showToast(activity.getString(R.string.download_url_null));
            return;
        }
        // The prefix test also admits https URLs, since they begin with "http".
        if (!url.startsWith("http")) {
            if (dialog != null)
                dialog.cancel();
            ToastUtils.showToast(activity.getString(R.string.download_url_invaild));
            return;
        }
        updateText.setText(activity.getString(R.string.prepare_update_field));

        new FileDownloader(url, new FileDownloader.DownloadCallback() {
            @Override
            public void onProgress(int progress) {
                Log.d("update", "onDownloading: " + progress);
                // Every view change is posted with runOnUiThread, so it runs on the main thread
                // whatever thread reports the progress.
                activity.runOnUiThread(() -> showProgress(updateText, progress));
            }

            @Override
            public void onComplete() {
                activity.runOnUiThread(() -> onDownloadFinished(updateText, dialog));
            }

            @Override
            public void onError(String message) {
                activity.runOnUiThread(() -> showMessage(message, dialog));
            }

            private static void showMessage(String message, AlertDialog dialog) {
                ToastUtils.showToast(message);
                if (dialog != null && dialog.isShowing())
                    dialog.cancel();
            }

            private void onDownloadFinished(TextView updateText, AlertDialog dialog) {
                updateText.setText("下载完成");

                if (dialog != null && dialog.isShowing())
                    dialog.cancel();

                // The dialog is closed before installApk, which receives only the activity.
                Utils.installApk(activity);
            }

            private static void showProgress(TextView updateText, int progress) {
                // %% prints a literal percent sign, so progress 42 reads as 正在下载 42%.
                updateText.setText(String.format("正在下载 %s%%", progress));
            }
        });
    }

    /**
     * Has the OnClickListener signature so it can be passed as a method reference; it cancels the
     * dialog only while it is showing.
     */
    private void dismissUpdateDialog(View v) {
        if (updateDialog.isShowing()) {
            updateDialog.cancel();
        }
    }

    /**
     * A null response or null data does nothing. Each call inflates a new view and builds a new
     * dialog, replacing the fields that the listeners and startDownload use.
     */
    public void show(BaseResponse<UpdateVersionDataBean.DataBean> bean) {
        if (bean == null || bean.getData() == null) {
            return;
        }
        this.updateBean = bean.getData();

        // 初始化控件
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.version_update, null, false);
        ImageView closeDialog = view.findViewById(R.id.close);
        updateText = view.findViewById(R.id.update);

        updateDialog = new AlertDialog.Builder(activity)
                .setView(view)
                .create();

        // With both flags off, neither back nor an outside touch closes the dialog; in state 2 it
        // closes only through the download paths.
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setCancelable(false);

        closeDialog.setOnClickListener(this::dismissUpdateDialog);

        updateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the download is started only once
                if (updatePending) {
                    startDownload(updateBean, updateDialog, updateText);
                    updatePending = false;

                }
            }
        });
        // State 0 only logs, 1 shows the dialog with its close icon, and 2 hides the icon so the
        // update cannot be dismissed; any other value shows nothing.
        switch (this.updateBean.getState()) {
            case 0:
                Logger.log("stcLook", "当前已是最新版本");
                break;
            case 1:
                closeDialog.setVisibility(View.VISIBLE);
                updateDialog.show();
                break;
            case 2:
                closeDialog.setVisibility(View.GONE);
                updateDialog.show();
                break;
        }

    }
}
