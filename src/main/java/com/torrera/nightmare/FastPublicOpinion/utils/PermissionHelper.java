/*
 * Checks and requests Android runtime permission groups through the EasyPermissions library, with
 * each group tied to one request code from 123 to 127. Callers pass a code to hasPermissionsFor,
 * which maps it to that group's permission array and reports whether every permission in it is
 * held. Each task method checks its group and asks the system for the whole array under the same
 * code only when something is missing. The user's answer arrives later in the activity's
 * permission result, so these methods return before it is known.
 */
package com.torrera.nightmare.FastPublicOpinion.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Size;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class PermissionHelper {

    /**
     * Each code is both the group selector in hasPermissionsFor and the code the activity receives
     * in its permission result, so the five values must stay distinct.
     */
    public final static int requestLocation = 123;
    public final static int requestPhone = 124;
    public final static int requestSdCard = 125;
    public final static int requestCamera = 126;
    public final static int requestAll = 127;

    private static String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Given as a literal string rather than a Manifest constant; it is the same permission name
     * the constant holds.
     */
    private static String[] phonePermissions = new String[]{
            "android.permission.READ_PHONE_STATE"};

    private static String[] sdCardPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private static String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};

    /**
     * Holds only storage read/write and camera, so the requestAll group leaves out location and
     * phone state.
     */
    private static String[] allPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};


    public static boolean hasPermissionsFor(Activity mActivity, int permission) {
        boolean hasPermission;
        switch (permission) {
            case requestLocation:
                hasPermission = EasyPermissions.hasPermissions(mActivity, locationPermissions);
                break;
            case requestPhone:
                hasPermission = EasyPermissions.hasPermissions(mActivity, phonePermissions);
                break;
            case requestSdCard:
                hasPermission = EasyPermissions.hasPermissions(mActivity, sdCardPermissions);
                break;
            case requestCamera:
                hasPermission = EasyPermissions.hasPermissions(mActivity, cameraPermissions);
                break;
            case requestAll:
                hasPermission = EasyPermissions.hasPermissions(mActivity, allPermissions);
                break;
            // A code outside 123–127, for example 999, reports false rather than throwing.
            default:
                hasPermission = false;
                break;
        }
        return hasPermission;
    }

    /**
     * Builds an EasyPermissions request and sends it straight to the system through its helper,
     * skipping the rationale step that EasyPermissions.requestPermissions can add. getHelper is
     * restricted library API, hence the lint suppression.
     */
    @SuppressLint("RestrictedApi")
    public static void requestPermissions(@NonNull Activity activity, int requestCode, @Size(min = 1) @NonNull String... perms) {
        new PermissionRequest.Builder(activity, requestCode, perms).build().getHelper()
                .directRequestPermissions(requestCode, perms);
    }

    /**
     * Fine and coarse location are requested together when either is missing; when both are
     * already held, nothing happens. The annotation tags the method with requestLocation for the
     * library's after-grant callback.
     */
    @AfterPermissionGranted(requestLocation)
    public static void locationTask(Activity mActivity) {
        if (!hasPermissionsFor(mActivity, requestLocation)) {
            requestPermissions(mActivity, requestLocation, locationPermissions);
        }
    }

    /*请求电话权限*/
    @AfterPermissionGranted(requestPhone)
    public static void phonePermissionTask(Activity mActivity) {
        if (!hasPermissionsFor(mActivity, requestPhone)) {
            requestPermissions(mActivity, requestPhone, phonePermissions);
        }
    }

    /*请求sdcard读写权限*/
    @AfterPermissionGranted(requestSdCard)
    public static void sdCardPermissionTask(Activity mActivity) {
        if (!hasPermissionsFor(mActivity, requestSdCard)) {
            requestPermissions(mActivity, requestSdCard, sdCardPermissions);
        }
    }

    /*请求相机权限*/
    @AfterPermissionGranted(requestCamera)
    public static void cameraPermissionTask(Activity mActivity) {
        if (!hasPermissionsFor(mActivity, requestCamera)) {
            requestPermissions(mActivity, requestCamera, cameraPermissions);
        }
    }

    /**
     * 所有权限
     */
    @AfterPermissionGranted(requestAll)
    public static void allPermissionTask(Activity mActivity) {
        if (!hasPermissionsFor(mActivity, requestAll)) {
            requestPermissions(mActivity, requestAll, allPermissions);
        }
    }
}
