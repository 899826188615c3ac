/*
 * Shared constants and helpers: intent and preference keys, status-bar recoloring, HTML-to-Spanned
 * conversion, string joining, screen-width fractions, APK download path and install, and server
 * response messages. Login expiry links several of them. getResponseMessage with code -1 posts
 * showLoginExpiredDialog to the main thread, and that dialog is built on the top activity of
 * ActivityStack. Its button calls gotoLogin, which opens LoginActivity, finishes the tracked
 * activities and overwrites the saved login data through saveLoginData.
 */
package com.torrera.nightmare.FastPublicOpinion.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.base.MyApplication;
import com.torrera.nightmare.FastPublicOpinion.bean.LoginBean;
import com.torrera.nightmare.FastPublicOpinion.ui.information.activity.LoginActivity;
import com.torrera.nightmare.FastPublicOpinion.ui.information.adapter.TagFlowAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.Logger;

public class Utils {

    /**
     * 设置tag的key
     */

    public static final String LOG_TAG = "stcLook";
    /**
     * apk的文件夹
     */
    public static final String APP_DIR_NAME = "fastPublicOpinion";

    public static final String MONITOR_NAME = "publicOpinionMonitor";

    public static final String SOURCE_LABEL = "来源";
    public static final String TITLE_TEXT = "标题";
    public static final String AUTHOR_LABEL = "作者";
    public static final String BODY_LABEL = "正文";

    /**
     * intent 相关字段
     */
    public static final String INTENT_TYPE_KEY = "intentType";
    public static final String INTENT_WAY_KEY = "intent way";
    public static final String INTENT_DATA_KEY = "intentData";
    public static final String INTENT_URL_KEY = "intent url";
    public static final String INTENT_TITLE_KEY = "intent title";
    public static final String INTENT_TYPE_NORMAL = "normal intent";
    public static final String INTENT_TYPE_NOTIFICATION = "notification intent";

    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;

    /**
     * 无法获取屏幕宽度时使用的默认宽度
     */
    public static final int DEFAULT_QUARTER_SCREEN_WIDTH = 204;

    public static final String STATUS_ZERO = "0";
    public static final String STATUS_ONE = "1";
    public static final String STATUS_TWO = "2";
    public static final String STATUS_THREE = "3";

    /**
     * 区域id
     */
    public static final String AREA_ID_KEY = "areaId";

    /**
     * 定位信息
     */
    public static final String POSITION_KEY = "position";

    /**
     * 用户id
     */
    public static final String USER_ID_KEY = "userId";

    public static final String BELONG_ID_KEY = "BELONGID";

    /**
     * 用户token
     */
    public static final String TOKEN_KEY = "token";


    /**
     * 设备id
     */
    public static final String DEVICE_ID_KEY = "device id";

    /**
     * 登录用户信息
     */
    public static final String LOGIN_USER_INFO_KEY = "login user info";

    /**
     * 获取到的登录信息
     */
    public static final String GET_LOGIN_DATA_KEY = "get login data";

    /**
     * oem
     */
    public static final String OEM_INFO_KEY = "oem information";

    /**
     * 标签
     */
    public static final String LABEL_KEY = "Label";

    /**
     * 客户信息
     */
    public static final String CUSTOMER_ID_KEY = "customerId";

    /**
     * 默认状态
     */
    public static final String DEFAULT_STATUS = "0";

    /**
     * Holds the looked-up status bar view only during one restoreStatusBar call; it is cleared
     * after use, so the next call looks the view up again in the activity it is given.
     */
    private static View statusBarView;

    /**
     * Always true, so applyStatusBarFix always recolors and installs the layout listener.
     */
    public static boolean isStatusBarFixEnabled() {
        return true;
    }


    /**
     * Uses the calling thread's message queue, so it must run on a thread with a Looper, normally
     * the main thread.
     */
    public static void applyStatusBarFix(final Activity activity) {
        // 主线程空闲后替换状态栏背景，并在每次布局变化后重新设置
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {

            @Override
            public boolean queueIdle() {
                if (isStatusBarFixEnabled()) {
                    restoreStatusBar(activity);
                    activity.getWindow().getDecorView()
                            .addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

                                @Override
                                public void onLayoutChange(View v, int left, int top, int right,
                                        int bottom, int oldLeft, int oldTop, int oldRight,
                                        int oldBottom) {
                                    restoreStatusBar(activity);
                                }
                            });
                }
                // Returning false removes the idle handler after its first run, so each
                // applyStatusBarFix call adds the layout listener once.
                return false;
            }
        });
    }


    public static void restoreStatusBar(Activity activity) {
        if (statusBarView == null) {
            // The status bar background is a framework view found by its id name in the "android"
            // package; if no view is found, nothing is recolored.
            int statusBarId =
                    activity.getResources().getIdentifier("statusBarBackground", "id", "android");
            statusBarView = activity.getWindow().findViewById(statusBarId);
        }
        if (statusBarView != null) {
            statusBarView.setBackgroundResource(R.drawable.title_bluebar);
            statusBarView = null;
        }
    }


    /**
     * @param text     文本内容
     * @param isAdd2Tw 是文本添加缩进
     * @description 将文本的html转为Spanned
     */
    public static Spanned toSpanned(String text, boolean isAdd2Tw) {
        if (text == null) {
            return null;
        }
        //| 为正则中的或运算符
        //\\S非空字符
        //*？非贪婪匹配
        //[^>]*匹配除>以外的任意字符
        //.*?任意字符，非贪婪
        String reg ="<(\\S*?)[^>]*>.*?|<.*? />";
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(text);
        // 判断字符串是否是富文本
        if (!m.find()) {
            // Plain text: newlines become <br>, and with isAdd2Tw every line, the first included,
            // starts with four tabs; e.g. "a\nb" becomes
            // <spanExt>\t\t\t\ta<br>\t\t\t\tb</spanExt>.
            if (isAdd2Tw) {
                return Html.fromHtml(String.format("<spanExt>\t\t\t\t%s</spanExt>", text.replaceAll("\\n", "<br>" + "\t\t\t\t")),
                        null, HtmlTagHandler.getTagHandler());
            } else {
                return Html.fromHtml(String.format("<spanExt>%s</spanExt>", text.replaceAll("\\n", "<br>")), null, HtmlTagHandler.getTagHandler());
            }
        } else {
            // Font tags are renamed to spanExt so that Html.fromHtml hands them to the custom tag
            // handler instead of handling them itself; closing tags are renamed the same way
            // below.
            String newText = text.replaceAll("<font", "<spanExt");

            if (isAdd2Tw) {
                return Html.fromHtml(String.format("<spanExt>\t\t\t\t%s</spanExt>", newText.replaceAll("\\n", "<br>" + "\t\t\t\t")
                                .replaceAll("</font>", "</spanExt>")),
                        null, HtmlTagHandler.getTagHandler());
            }
            newText = newText.replaceAll("\\n", "<br>").replaceAll("</font>", "</spanExt>");
            return Html.fromHtml(String.format("<spanExt>%s</spanExt>", newText), null, HtmlTagHandler.getTagHandler());
        }
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 使用分隔符将list里面的字符串拼接在一起
     */
    public static String joinWithSeparator(String separator,List<String> list) {
        // Null and empty lists give an empty string; null items are skipped.
        if (list == null || list.size() == 0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (String item:list) {
            if (item == null) {
                continue;
            }
            stringBuilder.append(item);
            stringBuilder.append(separator);
        }
        // Drops the last character to remove the trailing separator; e.g. ["a", null, "b"] with
        // "," gives "a,b", and a list holding only nulls gives "".
        return stringBuilder.length() != 0 ? stringBuilder.substring(0, stringBuilder.length() -1) : stringBuilder.toString();
    }






    /**
     * @Description 获取应用程序的版本号
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

            // A null or empty version name gives "", and so does a package that cannot be found,
            // since versionName keeps its initial value.
            if (TextUtils.isEmpty(versionName) || versionName.length() <= 0) {
                return "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * @Description 按指定的时间格式返回系统当前时间
     */
    public static String formatNow(String pattern) {
        Date date = new Date(System.currentTimeMillis());
        // Uses Locale.CHINA, so day or month names in the pattern come out in that locale.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.CHINA);
        return formatter.format(date);
    }


    /**
     * 在SD卡下创建应用目录，并返回其中的APK文件
     *
     * @return 保存APK的文件
     */
    public static File getApkFile() {
        // The app folder sits under the external storage root and is created on first use; the
        // mkdirs result is only logged, and the File is returned either way.
        File dir = Environment.getExternalStorageDirectory();
        File appDir = new File(dir, Utils.APP_DIR_NAME);
        if (!appDir.exists()) {
            Logger.log("stcLook", appDir.mkdirs());
        }
        File file = new File(appDir, String.format("%s.apk", APP_DIR_NAME));
        return file;
    }

    /**
     * 获取手机厂家
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 显示各种响应返回信息
     */

    public static String getResponseMessage(int responseCode, String errMessage) {
        switch (responseCode) {
            // Code -1 falls back to the same text as 401 and also posts the login-expired dialog
            // to the main looper, so the call can come from any thread.
            case -1:
                if (errMessage == null || errMessage.equals("")) {
                    errMessage = MyApplication.getContext().getString(R.string.response_401);
                }
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(Utils::showLoginExpiredDialog);
                break;
            case 200:
                 // Each case keeps a non-empty errMessage as it is and only fills a null or empty
                 // one with that code's string resource.
                 if (errMessage == null || errMessage.equals("")) {
                    errMessage = MyApplication.getContext().getString(R.string.response_200);
                }
                break;
            case 401:
                if (errMessage == null || errMessage.equals("")) {
                    errMessage = MyApplication.getContext().getString(R.string.response_401);
                }
                break;
            case 500:
                if (errMessage == null || errMessage.equals("")) {
                    errMessage = MyApplication.getContext().getString(R.string.response_500);
                }
                break;
            case 510:
                if (errMessage == null || errMessage.equals("")) {
                    errMessage = MyApplication.getContext().getString(R.string.response_510);
                }
                break;
            default:
                if (errMessage == null || errMessage.equals("")) {
                    errMessage = MyApplication.getContext().getString(R.string.response_other);
                }
                break;
        }
        return errMessage;
    }


    /**
     * 安裝更新apk
     */
    public static void installApk(Context context) {
        try {
            // Uses the path getApkFile builds, so the APK must already have been saved there.
            File file = new File(getApkFile().toURI());
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //如果在Android7.0以上,使用FileProvider获取Uri
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(context, "com.torrera.nightmare.FastPublicOpinions.fileprovider", file);
                install.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                //否则使用Uri.fromFile(file)方法获取Uri
                install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            context.startActivity(install);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("stcLook", e);
        }
    }

    /**
     * @param adapter        adapter
     * @param selectedPosSet 已选择的item
     * @param separator      分隔符
     * @return 多个拼接在一起的字符
     */
    public static String joinSelectedTags(@NonNull TagFlowAdapter<?> adapter, @NonNull Set<Integer> selectedPosSet, @NonNull String separator) {
        // Returns null when nothing is selected, when every item is selected, and when no selected
        // item gives a key. Positions are read in the Set's iteration order.
        if (selectedPosSet.size() == 0 || adapter.getCount() == selectedPosSet.size()) {
            return null;
        }

        StringBuilder stringBuilder = new StringBuilder();
        // Example: items "A", "B", "C" with positions {0, 2} and "," give "A,C"; a Hashtable item
        // adds its key only when it holds exactly one entry, and other item types add nothing.
        for (int pos : selectedPosSet) {
            Object item = adapter.getItem(pos);
            if (item instanceof String) {
                stringBuilder.append(adapter.getItem(pos)).append(separator);
            }
            if (item instanceof Hashtable) {
                Set<Object> tagKeys = ((Hashtable<Object, Object>) item).keySet();
                if (tagKeys.size() == 1) {
                    stringBuilder.append(tagKeys.iterator().next()).append(separator);
                }
            }
        }
        if (stringBuilder.length() == 0) {
            return null;
        }
        // Removes one trailing character, which is the last separator when the separator is one
        // character long.
        return stringBuilder.substring(0, stringBuilder.length() - 1);
    }


    /**
     * 根据类型返回屏幕宽度的比例值
     */
    public static int getScreenSizeByType(final Context context, int type) {
        int width;

        // Type 2 gives a quarter of the screen width and type 4 a sixth, e.g. 1080 px gives 270
        // and 180; without a WindowManager fixed fallback values are returned, and every other
        // type gives 0.
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (null != wm) {
            final DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            width = outMetrics.widthPixels;
            if (2 == type) {
                return width / 2 / 2;
            }
            if (4 == type) {
                return width / 6;
            }
        } else {
            if (2 == type) {
                return DEFAULT_QUARTER_SCREEN_WIDTH;
            } else if (4 == type) {
                return 136;
            }
        }

        return 0;
    }


    /*
    公用
     */
    public enum FAILED_TYPE {
        RESPONSE, REQUEST
    }
    /**
     * 跳转登录页并清除登录数据
     */
    public static void gotoLogin(Activity activity, View view) {
        // LoginActivity is started first, then every activity held by ActivityStack is finished,
        // and the stored login data is replaced with that of a fresh DataBean.
        activity.startActivity(new Intent(activity, LoginActivity.class));
        ActivityStack.getInstance().finishAll();
        Utils.saveLoginData(new LoginBean.DataBean());
    }

    /**
     * 登录过期弹框
     */
    private static void showLoginExpiredDialog() {

        // Needs a non-empty ActivityStack, since peek throws EmptyStackException on an empty
        // stack; the dialog cannot be cancelled, so its only exit is the button leading to
        // gotoLogin.
        Activity activity = ActivityStack.getInstance().getStack().peek();
        new com.adorkable.iosdialog.AlertDialog(activity).builder().setCancelable(false)
                .setMsg("登录状态已过期，请重新登录", null)
                .setPositiveButton(StringUtils.getString(R.string.sure), ContextCompat.getColor(activity, R.color.colorBlack_333333), v1 -> {
                    gotoLogin(activity, v1);
                }).show();
    }
    /**
     * 保存登录数据
     */
    public static void saveLoginData(LoginBean.DataBean loginData) {
        // A null argument leaves the stored data untouched.
        if (loginData == null) {
            return;
        }

        // 先移除自己的登录数据
        PrefsHelper.removeKeys(Utils.TOKEN_KEY, Utils.GET_LOGIN_DATA_KEY, Utils.BELONG_ID_KEY, Utils.USER_ID_KEY,
                Utils.LOGIN_USER_INFO_KEY, Utils.OEM_INFO_KEY);

        // All six keys were removed first, so LOGIN_USER_INFO_KEY and OEM_INFO_KEY, which are not
        // written back here, end up cleared; the whole bean is also kept as JSON under
        // GET_LOGIN_DATA_KEY.
        PrefsHelper.putInt(Utils.BELONG_ID_KEY, loginData.getBelongId());
        PrefsHelper.putString(Utils.USER_ID_KEY, loginData.getUserId());
        PrefsHelper.putString(Utils.TOKEN_KEY, loginData.getToken());

        // 原始的
        PrefsHelper.putString(Utils.GET_LOGIN_DATA_KEY, new Gson().toJson(loginData));
    }
    /**
     * @param textSize 字体大小
     * @param content  文字内容
     * @return SpannableString
     */
    public static SpannableString createSizedText(int textSize, String content) {
        SpannableString spannableString = new SpannableString(content);
        // The true argument makes the size count in dip, and the span covers the whole content;
        // e.g. 14 gives 14dp text.
        spannableString.setSpan(new AbsoluteSizeSpan(textSize, true), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
