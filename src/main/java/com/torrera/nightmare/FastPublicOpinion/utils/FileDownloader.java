/*
 * Downloads a URL into the file from Utils.getApkFile through an asynchronous OkHttp call and
 * reports progress, completion or failure to a DownloadCallback. The constructor starts the
 * download at once. Callbacks run on an OkHttp worker thread, not the main thread.
 */
package com.torrera.nightmare.FastPublicOpinion.utils;

import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.base.MyApplication;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class FileDownloader {

    private Lock lock;

    public FileDownloader(String apkUrl, DownloadCallback callback) {
        download(apkUrl, callback);
    }

    public void download(String url, DownloadCallback callback) {
        lock = new ReentrantLock();
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();

        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                //下载失败
                callback.onError(e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                int len;
                byte[] buf = new byte[2048];
                InputStream is = null;
                FileOutputStream fos = null;
                // Any status other than 200 ends in onError with the reason phrase, and no file is
                // written.
                if (response.code() != 200) {
                    callback.onError(response.message());
                    response.close();
                    return;
                }

                if (response.body() == null) {
                    callback.onError(MyApplication.getContext().getString(R.string.response_data_null));
                    return;
                }

                try {
                    is = response.body().byteStream();
                    // contentLength is -1 when the length is unknown; progress is then skipped,
                    // but the file still downloads.
                    long total = response.body().contentLength();

                    //下载后的文件名
                    fos = new FileOutputStream(Utils.getApkFile());
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        //下载中
                        if (total > 0) {
                            // The percentage is computed in float from the bytes read so far: 1024
                            // of 4096 gives 25. It is reported once per chunk of up to 2048 bytes,
                            // so the same value can repeat.
                            int progress = (int) (sum * 1.0f / total * 100);
                            callback.onProgress(progress);
                        }
                    }
                    //下载完成
                    callback.onComplete();
                } catch (Exception e) {
                    //下载失败
                    callback.onError(e.getMessage());
                    e.printStackTrace();
                } finally {
                    // Both streams are closed whether copying succeeded or failed; an IOException
                    // from close propagates out of onResponse.
                    if (is != null) {
                        is.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                }
            }
        });
    }

    /**
     * onError receives the reason phrase, a string resource or an exception message, and that
     * message can be null.
     */
    public interface DownloadCallback {

        void onProgress(int progress);

        void onComplete();

        void onError(String massage);

    }
}
