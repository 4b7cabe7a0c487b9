/*
 * Wraps Dexter runtime-permission requests so that callers receive onGranted or onDenied on a
 * CheckPermissionCallback. Every request casts the given Context to Activity. Single-permission
 * requests go straight to onGranted below API 23. The rationale callbacks call
 * continuePermissionRequest so the system prompt goes on without a custom explanation. Denials can
 * add a DialogOnDeniedPermissionListener, whose message is labelled through getPermissionLabel and
 * which leads to the app's settings page. checkPermission and checkPermissions instead forward to
 * a caller's own Dexter listener and keep the static requestOngoing flag up to date for
 * isRequestOngoing.
 */
package cn.com.elrotor.mobile.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import cn.com.elrotor.mobile.base.util.Logcat;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.CompositeMultiplePermissionsListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.CompositePermissionListener;
import com.karumi.dexter.listener.single.PermissionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class DexterExt {

    /**
     * Requests phone state, storage and both location permissions together. onGranted runs once
     * Dexter finishes the check, without reading the report, and onDenied is not called here.
     */
    public static void requestPhoneAndStoragePermissions(final Context context, final CheckPermissionCallback callback) {
        Dexter.withActivity((Activity) context)
                .withPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        callback.onGranted();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Without this call the request stays paused and no result arrives.
                        token.continuePermissionRequest();
                    }
                }).
                withErrorListener(error -> Logcat.E("There was an error: " + error.toString())).check();
    }

    /**
     * Asks for both calendar permissions. As above, completing the check is enough to trigger
     * onGranted.
     */
    public static void requestCalendarPermissions(final Context context, final CheckPermissionCallback callback) {
        Dexter.withActivity((Activity) context)
                .withPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        callback.onGranted();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();

                    }
                })
                .withErrorListener(error -> Logcat.E("There was an error: " + error.toString())).check();
    }

    /**
     * A null context returns silently, so the callback is never called. showSettingsDialog is a
     * Boolean and is unboxed in the check below.
     */
    public static void requestPermissionWithSettings(Context context, String permission, final CheckPermissionCallback callback, Boolean showSettingsDialog) {
        if (context == null) {
            return;
        }

        // Below Android 6.0 permissions are granted at install time, so no request is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onGranted();
            return;
        }
        CompositePermissionListener dialogPermissionListener;
        // With the flag set, a denial also reaches the settings dialog, which appears only when
        // the system will not show a rationale. The message embeds the label, so CAMERA gives
        // "没有获取相机权限,设置后才能使用相关功能".
        if (showSettingsDialog) {
            dialogPermissionListener = new CompositePermissionListener(new PermissionListener() {
                @Override
                public void onPermissionDenied(PermissionDeniedResponse response) {
                    callback.onDenied();
                }

                @Override
                public void onPermissionGranted(PermissionGrantedResponse response) {
                    callback.onGranted();
                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                    token.continuePermissionRequest();
                }
            }, DialogOnDeniedPermissionListener.Builder.create(context, "没有获取" + getPermissionLabel(permission) + "权限,设置后才能使用相关功能")
                    .setPositiveText("设置")
                    .setNegativeText("取消")
                    .build());
        } else {
            dialogPermissionListener = new CompositePermissionListener(new PermissionListener() {
                @Override
                public void onPermissionDenied(PermissionDeniedResponse response) {
                    callback.onDenied();
                }

                @Override
                public void onPermissionGranted(PermissionGrantedResponse response) {
                    callback.onGranted();
                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                    token.continuePermissionRequest();
                }
            });
        }
        Dexter.withActivity((Activity) context)
                .withPermission(permission)
                .withListener(dialogPermissionListener)
                .withErrorListener(error -> Logcat.E("There was an error: " + error.toString())).check();
    }

    /**
     * Behaves like requestPermissionWithSettings with the settings dialog always on.
     */
    public static void requestPermission(Context context, String permission, final CheckPermissionCallback callback) {
        if (context == null) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onGranted();
            return;
        }

        CompositePermissionListener compositePermissionListener = new CompositePermissionListener(new PermissionListener() {
            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                callback.onDenied();
            }

            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                callback.onGranted();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }, DialogOnDeniedPermissionListener.Builder.create(context, "没有获取" + getPermissionLabel(permission) + "权限,设置后才能使用相关功能")
                .setPositiveText("设置")
                .setNegativeText("取消")
                .build());

        Dexter.withActivity((Activity) context)
                .withPermission(permission)
                .withListener(compositePermissionListener)
                .withErrorListener(error -> Logcat.E("There was an error: " + error.toString())).check();
    }

    public static void requestPermissions(Context context, Collection<String> permissions, final CheckPermissionCallback callback) {
        // A null context or an empty collection returns without any callback. Unlike the
        // single-permission methods, there is no API-level shortcut.
        if (context == null || permissions.size() == 0) {
            return;
        }
        Dexter.withActivity((Activity) context)
                .withPermissions(permissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            callback.onGranted();
                        } else {
                            List<PermissionDeniedResponse> deniedList = report.getDeniedPermissionResponses();
                            StringBuilder msg = new StringBuilder();
                            // Joins the denied labels with a full-width comma, so denying CAMERA
                            // and RECORD_AUDIO gives "相机，麦克风". Permissions without a label add
                            // empty pieces.
                            for (int i = 0; i < deniedList.size(); i++) {
                                msg.append(getPermissionLabel(deniedList.get(i).getPermissionName()));
                                if (i < deniedList.size() - 1) {
                                    msg.append("，");
                                }
                            }
                            // onDenied runs before the dialog is built.
                            callback.onDenied();

                            // The dialog listener is driven by hand with the first denied
                            // response, so whether it appears depends only on that permission's
                            // rationale state.
                            DialogOnDeniedPermissionListener.Builder.create(context, "需要获取" + msg + "权限后才能使用该功能")
                                    .setPositiveText("设置")
                                    .setNegativeText("取消")
                                    .build()
                                    .onPermissionDenied(deniedList.get(0));
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                })
                .withErrorListener(error -> Logcat.E("There was an error: " + error.toString())).check();
    }

    /**
     * Only five permissions have labels. Any other, such as ACCESS_FINE_LOCATION, gives an empty
     * string that leaves a gap in the dialog text.
     */
    public static String getPermissionLabel(String permission) {
        switch (permission) {
            case Manifest.permission.READ_PHONE_STATE:
                return "电话(读取设备号)";
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.RECORD_AUDIO:
                return "麦克风";
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储";
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "位置信息";

        }
        return "";
    }

    /**
     * Both methods are empty, so callers override only the outcome they need.
     */
    public static class CheckPermissionCallback {
        public void onDenied() {
        }

        public void onGranted() {
        }
    }

    /**
     * Returns a new ArrayList. With no arguments the list is empty, and requestPermissions then
     * ignores it.
     */
    public static Collection<String> toCollection(String... permissions) {
        Collection<String> list = new ArrayList<>();
        if (permissions.length > 0) {
            list.addAll(Arrays.asList(permissions));
        }
        return list;
    }

    /**
     * Whether a request made by checkPermission or checkPermissions still waits for the user's
     * answer: the older version's screens ask before they request, which Dexter 5 cannot tell.
     */
    private static boolean requestOngoing;

    /**
     * Reads a plain static field that the listeners below write.
     */
    public static boolean isRequestOngoing() {
        return requestOngoing;
    }

    /**
     * Asks for one permission as the older version's screens do (Dexter 3's checkPermission).
     */
    public static void checkPermission(Activity activity, PermissionListener listener, String permission) {
        // Set before check() so a caller polling isRequestOngoing sees the request at once. The
        // granted, denied and error paths each clear it.
        requestOngoing = true;
        Dexter.withActivity(activity).withPermission(permission)
                .withListener(new CompositePermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        requestOngoing = false;
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        requestOngoing = false;
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                    }
                }, listener))
                .withErrorListener(error -> requestOngoing = false).check();
    }

    /**
     * Asks for several permissions as the older version's screens do (Dexter 3's checkPermissions).
     */
    public static void checkPermissions(Activity activity, MultiplePermissionsListener listener, String... permissions) {
        // Cleared once the report arrives or Dexter reports an error. A rationale event leaves it
        // set.
        requestOngoing = true;
        Dexter.withActivity(activity).withPermissions(permissions)
                .withListener(new CompositeMultiplePermissionsListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        requestOngoing = false;
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    }
                }, listener))
                .withErrorListener(error -> requestOngoing = false).check();
    }
}
