/*
 * Reads app and device details from the Android framework and keeps a stable device identifier.
 * The identifier is looked up in a static field, then in the private app preferences, then in a
 * hidden file on external storage, and is only generated when none of these has it. Each source
 * that supplies it is copied into the ones checked before it. A boolean preference records whether
 * the file copy was written, so a failed write is retried on a later call. The read and write
 * paths share the path helpers, so they address the same location.
 */
package com.dordevio.android.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.UUID;

/**
 * 和android相关的app操作
 *  <pre>
 *      {@link #getAppName(Context)}                        获取APP名称
 *      {@link #getAppVersionName(Context)}                 获取APP版本名
 *      {@link #getAppVersionCode(Context)}                 获取APP版本号
 *      {@link #getDeviceName()}                            获取设备型号
 *      {@link #getEquipmentVendor()}                       获取设备厂商
 *      {@link #getDeviceId(Context)}                       获取设备Id
 *  </pre>
 */
public class AppUtil {

    private static final String TAG = AppUtil.class.getSimpleName();

    /**
     * SharedPreferences 存储设备id的 key
     */
    private static final String KEY_DEVICE_ID = "sp_device_id";
    /**
     * SharedPreferences 是否保存到sdcard的标记
     */
    private static final String KEY_SAVE_TO_SDCARD_FLAG = "save_sdcard_flag";
    /**
     * SharedPreferences的文件名称
     */
    private static final String SP_NAME = "app";
    /**
     * 存储设备号的文件名
     */
    private static final String DEVICE_FILE_NAME = "device";

    /**
     * 获取应用名称
     * @param context 上下文
     * @return 应用名称
     */
    public static String getAppName(Context context) {
        PackageManager pm = context.getPackageManager();
        String appName;
        try {
            // Any failure, including a missing package or a label that is not a String, is caught
            // and reported as an empty name.
            appName = (String) pm.getPackageInfo(context.getPackageName(), 0).applicationInfo.
                    loadLabel(pm);
        } catch (Exception e) {
            e.printStackTrace();
            appName = "";
        }

        return appName;
    }

    /**
     * 获取应用版本名
     * @param context 上下文
     * @return 应用版本名
     */
    public static String getAppVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        String versionName;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure for the app's own package returns the literal Unknown instead of
            // null.
            versionName = "Unknown";
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取应用版本号
     * @param context 上下文
     * @return 版本号
     */
    public static long getAppVersionCode(Context context) {
        PackageManager manager = context.getPackageManager();
        long versionCode = 0;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // From API 28 the long version code is read; older releases only offer the int field,
            // which is widened to long here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = info.getLongVersionCode();
            } else {
                versionCode = info.versionCode;
            }

        } catch (PackageManager.NameNotFoundException e) {
            versionCode = 0;
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取设备型号
     * @return 设备型号
     */
    public static String getDeviceName() {
        return  Build.MODEL;
    }

    /**
     * 获取设备厂商
     * @return 设备厂商
     */
    public static String getEquipmentVendor() {
        return  Build.MANUFACTURER;
    }

    /**
     * Process-wide cache of the resolved identifier; once set, later calls return it without
     * touching preferences or storage.
     */
    private static String  sDeviceId;

    /**
     * 获取设备id。
     * <p>注意：</p>
     * 需要获得SDCard的写入权限。
     *
     * 处理流程：
     * 1. 去SharedPreference 里面读取。
     * 2. 如果有读到，判断sp标记是否需要将更新内容写入到sdcard
     * 2.1    如果需要更新，则会更新sdcard上面的内容。
     * 2.2    更新之后再标记sp标记位
     *
     * 4. 如果没有读取到，则去sdcard里面读取。
     * 5.   读取sdcard成功之后，也需要标记sp标记位
     *
     * 6. 如果sdcar里面也没有读取到id，代表应用并没有运行过，则去生成device id ，并在生成之后，将内容分别写入到sharedpreference还有sdcard里面
     * 7.  当并将其写入到sdcard之后，也需要标记sp标记位
     *
     * @param context 上下文
     * @return 设备id
     */

    public static String getDeviceId(Context context) {
        // An empty string counts as unset, so the lookup chain runs again.
        if (!TextUtils.isEmpty(sDeviceId)) {
            return sDeviceId;
        }
        // 1. 去SharedPreference 里面读取。
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String deviceId = sp.getString(KEY_DEVICE_ID, null);
        if (!TextUtils.isEmpty(deviceId)) {
            sDeviceId = deviceId;
            // 2. 判断sp标记是否需要将更新内容写入到sdcard
            boolean saveFlag = sp.getBoolean(KEY_SAVE_TO_SDCARD_FLAG, false);
            // The flag stays false when an earlier file write failed, so this retries the write;
            // it is set to true only after a successful write.
            if (!saveFlag) {
                boolean isWrite = saveDeviceIdToSdcard(context, deviceId);
                // 3. 如果需要更新，则会更新sdcard上面的内容。
                if (isWrite) {
                    SharedPreferences.Editor edit = sp.edit();
                    // 4. 更新之后再标记sp标记位
                    edit.putBoolean(KEY_SAVE_TO_SDCARD_FLAG, true);
                    edit.apply();
                }
            }
            return deviceId;
        }
        // 5. 如果没有读取到，则去sdcard里面读取。
        String readDeviceId = readDeviceIdFromFile(context);

        // Reached only when preferences hold no identifier; copying the file value into them, with
        // the flag set because the file already holds it, lets the next call stop at the
        // preferences step.
        if (!TextUtils.isEmpty(readDeviceId)) {
            sDeviceId = readDeviceId;
            SharedPreferences.Editor edit = sp.edit();
            edit.putString(KEY_DEVICE_ID, readDeviceId);
            // 6.读取sdcar成功之后，也需要标记sp标记位
            edit.putBoolean(KEY_SAVE_TO_SDCARD_FLAG, true);
            edit.apply();
            return readDeviceId;
        }
        // 7. 如果sdcar里面也没有读取到id，代表应用并没有运行过，则去生成device id
        deviceId = generateDeviceId(context);
        sDeviceId = deviceId;
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(KEY_DEVICE_ID, deviceId);
        // 8. 当并将其写入到sdcard之后，也需要标记sp标记位
        boolean isWrite = saveDeviceIdToSdcard(context, deviceId);
        if (isWrite) {
            edit.putBoolean(KEY_SAVE_TO_SDCARD_FLAG, true);
        }
        // apply commits asynchronously; sDeviceId already holds the value, so later calls in this
        // process do not wait on the disk write.
        edit.apply();
        return deviceId;
    }

    /**
     * 从sdcard的设备id文件里面读取设备id
     * @param context 上下文
     * @return 如果读取成功，返回设备id；如果读取失败，返回null
     */
    private static String readDeviceIdFromFile(Context context) {
        // Returns null when the path is empty or the file does not exist; otherwise the file text
        // as read by FileUtil is returned.
        String deviceFilePath = generateDeviceFilePath(context);
        if (TextUtils.isEmpty(deviceFilePath)) {
            return null;
        }
        File file = new File(deviceFilePath);
        if (!file.exists()) {
            return null;
        }
        return FileUtil.readString(file);
    }


    /**
     * 生成存储设备id的文件夹路径
     * @param context 上下文
     * @return 存储设备id的文件夹路径
     */
    private static String generateDeviceFolder(Context context) {
        // Uses the root of shared external storage, not the app's own data directory. For package
        // a.b the folder is <root>/.a.b, the leading dot giving a hidden folder name; null is
        // returned when the storage directory is missing.
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        String deviceFolder = null;
        if (externalStorageDirectory != null && externalStorageDirectory.exists()) {
            deviceFolder = externalStorageDirectory.getAbsolutePath() +
                    File.separator + "." + context.getPackageName();
            Log.i(TAG, "generateDeviceFolder: deviceFolder = " + deviceFolder);
        }
        return deviceFolder;
    }

    /**
     * 生成存储设备id的文件全路径
     * @param context 上下文
     * @return 存储设备id的文件全路径
     */
    private static String generateDeviceFilePath(Context context) {
        String folderPath = generateDeviceFolder(context);
        // Appends the fixed file name to the folder, e.g. <root>/.a.b/device.
        String deviceFilePath = folderPath + File.separator + DEVICE_FILE_NAME;
        Log.i(TAG, "generateDeviceFilePath: deviceFilePath = " + deviceFilePath);
        return deviceFilePath;
    }

    /**
     * 生成设备id
     * @param context 上下文
     * @return 设备id
     */
    private static String generateDeviceId(Context context) {
        StringBuffer sb = new StringBuffer();

        try {
            // The telephony identifier may be unavailable or refused; any exception is swallowed
            // and this step then contributes nothing.
            TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (phoneMgr != null) {
                String deviceId = phoneMgr.getDeviceId();
                if (deviceId != null) {
                    sb.append(deviceId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // MAC
        String localMac = getLocalMac(context);
        sb.append(localMac);
        // 如果没有TelephonyManager 和 MAC
        if (TextUtils.isEmpty(sb.toString())) {
            // A random UUID without dashes is used only when both the telephony id and the MAC are
            // empty, so such an id cannot be recreated later and survives only through the stored
            // copies.
            sb.append(UUID.randomUUID().toString().replace("-", ""));
        }
        // The combined text is hashed to 32 lowercase hex characters, so the id has a fixed length
        // whatever the inputs.
        String deviceId = Md5Util.getMd5OfString(sb.toString());
        return deviceId;
    }

    /**
     * 获取设备MAC
     * @param context 上下文
     * @return 设备MAC
     */
    private static String getLocalMac(Context context) {
        StringBuffer sb = new StringBuffer();
        try {
            // eth1 is tried first and wlan0 only when eth1 does not exist; no interface or no
            // hardware address yields an empty string.
            NetworkInterface nif = NetworkInterface.getByName("eth1");
            if (null == nif) {
                nif = NetworkInterface.getByName("wlan0");
            }
            if (null == nif) {
                return "";
            }
            byte[] macBytes = nif.getHardwareAddress();
            if (null == macBytes) {
                return "";
            }
            for (byte b : macBytes) {
                // %02X formats a byte as unsigned two-digit upper-case hex, so bytes 0x0A and -1
                // give 0A:FF: after the loop, and the trailing colon is removed below.
                sb.append(String.format("%02X:", b));
            }

            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 将设备id保存到sdcard上面去
     * @param context 上下文
     * @param deviceId 设备id
     * @return 保存成功返回true；否则返回false
     */
    private static boolean saveDeviceIdToSdcard(Context context, String deviceId) {
        String deviceFolder = generateDeviceFolder(context);
        // Returns false without writing when external storage is unavailable; the caller then
        // leaves the saved flag false.
        if (TextUtils.isEmpty(deviceFolder)) {
            return false;
        }
        File file = new File(deviceFolder);
        if (!file.exists()) {
            // mkdirs also creates missing parent folders; failure aborts the save.
            boolean isCreate = file.mkdirs();
            if (!isCreate) {
                Log.e(TAG, "saveDeviceIdToSdcard : make " +
                        file.getAbsolutePath() + " folder failure.");
                return false;
            }
        }

        String deviceFilePath = generateDeviceFilePath(context);

        File deviceFile = new File(deviceFilePath);
        if (!deviceFile.exists()) {
            try {
                // Only an IOException counts as failure here; the final result comes from
                // FileUtil.write.
                deviceFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        return FileUtil.write(deviceFile, deviceId);
    }
}
