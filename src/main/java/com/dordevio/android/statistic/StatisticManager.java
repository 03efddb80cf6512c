/*
 * Provides a singleton client that reports app usage, payment and sign-up events to a statistics
 * server, signing every request with per-app keys. The constructor picks debug or release URLs,
 * wires the HTTP and preference helpers, then runs init(), which loads cached keys or fetches them
 * from the server before sending the first-open and open events. Each public event method sends
 * immediately when both keys are known; otherwise it fetches keys through getAppDetail and, on
 * success, calls itself once more. The access and secret keys are shared state: written by
 * getAppDetail, cached in preferences, and read by every request builder.
 */
package com.dordevio.android.statistic;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dordevio.android.base.ReqResult;
import com.dordevio.android.base.ServerResult;
import com.dordevio.android.base.constant.MarcketChannel;
import com.dordevio.android.base.http.BaseReqCallback;
import com.dordevio.android.base.sign.SignUtil;
import com.dordevio.android.base.util.AppUtil;
import com.dordevio.android.base.util.LogUtil;
import com.dordevio.android.base.util.Md5Util;
import com.dordevio.android.base.util.StringUtil;
import com.dordevio.android.statistic.entity.ComParam;
import com.dordevio.android.statistic.entity.EnterPayPageParam;
import com.dordevio.android.statistic.entity.EnterSignUpParam;
import com.dordevio.android.statistic.entity.GetAppDetailParam;
import com.dordevio.android.statistic.entity.GetAppDetailRet;
import com.dordevio.android.statistic.entity.PayParam;
import com.dordevio.android.statistic.entity.SignUpSuccessParam;

import java.lang.reflect.Field;

/**
 * init(Context, MarcketChannel, Boolean) must run before getInstance(); each request builder fills
 * the common fields first and signs last, so the signature is computed over the finished field
 * values.
 */
public class StatisticManager {
    private static final String TAG = StatisticManager.class.getSimpleName();
    /**
     * Created once by the synchronized init; later init calls with other arguments are ignored and
     * keep the first instance.
     */
    private static StatisticManager instance;

    private Context mContext;   // 上下文
    private String mAppId;      // appId
    private int mMarcketChannel;    // 马尼科渠道
    private StatisticHttpHelper mHttpHelper;    // 网络请求助手类
    private StatisticPrefHelper mPrefHelper;    // Sp 助手类

    /**
     * Read from preferences in init() and overwritten by a successful getAppDetail;
     * checkAccessSecretKey() treats the keys as usable only when both this and mSecretKey are
     * non-empty.
     */
    private String mAccessKey;  // accessKey
    /**
     * Secret used to sign every event parameter; the key-fetch request is signed with a key
     * derived from appId and a nonce instead.
     */
    private String mSecretKey;  // secretKey

    private String mBaseStatisticUrl;   // 数据统计基地址
    private String mGetAppDetailUrl;     // 获取app用户秘钥信息地址

    /**
     * Reports true only when the server answered code 200 and both keys ended up non-empty.
     */
    private interface IGetAppDetailCallback {
        void onResult(boolean result);
    }

    /**
     * Either base URL is replaced by the "statistic.base.url" system property when that property
     * is set.
     */
    private static final String RELEASE_BASE_URL = "https://android-app-statistics.stats.example";
    private static final String DEBUG_BASE_URL = "http://test-app-statistics.stats.example";


    /**
     * Order matters: the URLs must be built before StatisticHttpHelper.init receives the base URL,
     * and init() runs last because it uses both helpers and the keys.
     */
    private StatisticManager(Context context, MarcketChannel channel, Boolean isDebug) {
        mContext = context;

        // 获取appId
        mAppId = mContext.getPackageName();

        // 获取渠道id
        mMarcketChannel = channel.getValue();

        // 设置接口域名
        boolean debug = isDebug != null ? isDebug : isDebug(mContext);
        // A null isDebug falls back to isDebug(context); an explicit TRUE or FALSE bypasses
        // detection entirely.
        if (debug) {
            // 调试环境
            mBaseStatisticUrl = System.getProperty("statistic.base.url", DEBUG_BASE_URL);
            // The same property overrides both URLs, so one override points key fetching and
            // statistics at the same host.
            mGetAppDetailUrl = System.getProperty("statistic.base.url", DEBUG_BASE_URL);
        } else {
            // 生产环境
            mBaseStatisticUrl = System.getProperty("statistic.base.url", RELEASE_BASE_URL);
            mGetAppDetailUrl = System.getProperty("statistic.base.url", RELEASE_BASE_URL);
        }

        // 设置接口地址
        mBaseStatisticUrl += "/api/v1/appStatistics/";
        // Example with no property set and debug true: the statistics base becomes DEBUG_BASE_URL
        // + "/api/v1/appStatistics/", and for package "com.foo" the key URL becomes DEBUG_BASE_URL
        // + "/api/v1/appInfo/appId/com.foo".
        mGetAppDetailUrl += "/api/v1/appInfo/appId/" + mAppId;

        // 初始化网络请求助手类
        StatisticHttpHelper.init(mContext, mBaseStatisticUrl);
        // getInstance is called only after StatisticHttpHelper.init, so the helper already holds
        // the statistics base URL.
        mHttpHelper = StatisticHttpHelper.getInstance();

        // 初始化SP 助手类
        mPrefHelper = StatisticPrefHelper.getInstance(mContext);

        // 初始化
        init();
    }

    /**
     * 初始化
     * @param context
     * @param channel
     */
    public static synchronized void init(Context context, MarcketChannel channel, Boolean isDebug) {
        // The channel is checked before the instance exists, so a null channel throws even on the
        // first call; context and isDebug are not checked here.
        if (channel == null) {
            throw new IllegalArgumentException("StatisticManager: the MarcketChannel param cannot be null.");
        }

        if (instance == null) {
            instance = new StatisticManager(context, channel, isDebug);
        }
    }

    /**
     * 获取单例对象
     * @return
     */
    public static StatisticManager getInstance() {
        // Throws instead of creating the instance lazily, because construction needs a context and
        // channel that only init supplies.
        if (instance == null) {
            throw new RuntimeException("StatisticManager : you have to call init method first.");
        }

        return instance;
    }

    /**
     * 初始化
     */
    private void init() {
        // 获取秘钥
        mAccessKey = mPrefHelper.getAccessKey();
        // Logs only whether a secret key is present, never its value.
        mSecretKey = mPrefHelper.getSecretKey();
        LogUtil.i(TAG, "init : mAccessKey = " + mAccessKey + ", hasSecretKey = " + !TextUtils.isEmpty(mSecretKey));

        // 获取秘钥，再调用上传接口
        if (!checkAccessSecretKey()) {
            // If the key fetch fails, the first-open and open events for this launch are dropped
            // and are not retried later.
            getAppDetail(new IGetAppDetailCallback() {
                @Override
                public void onResult(boolean result) {
                    // 是否已经成功返回密钥
                    if (!result) {
                        return;
                    }

                    // 用户首次打开App接口
                    firstOpenApp();

                    // 用户打开App接口
                    openApp();
                }
            });
        } else {
            // 用户首次打开App接口
            firstOpenApp();

            // 用户打开App接口
            openApp();
        }
    }

    /**
     * 根据 BuildConfig 中的 DEBUG 变量判断是否调试环境，接口指向不同的域名；
     * 找不到 BuildConfig 时按应用是否可调试判断
     * @param context
     * @return
     */
    private boolean isDebug(Context context) {
        // For package "com.foo" the class looked up is "com.foo.BuildConfig"; a different
        // BuildConfig package makes the lookup fail.
        String className = context.getPackageName() + ".BuildConfig";         // BuildConfig 类名
        String fieldName = "DEBUG";
        // The debuggable flag is the default result, kept whenever the class or field lookup
        // throws.
        boolean isDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        try {
            Class buildConfigClass = Class.forName(className);
            Field isDebugField = buildConfigClass.getDeclaredField(fieldName);

            if (isDebugField != null) {
                isDebugField.setAccessible(true);
                // A static field ignores the object argument, so passing the Class object still
                // reads DEBUG.
                isDebug = isDebugField.getBoolean(buildConfigClass);
                LogUtil.i(TAG, "isDebug : isDebug = " + isDebug);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isDebug;
    }

    /**
     * 是否已经获取到accessKey和secretKey
     * @return
     */
    private boolean checkAccessSecretKey() {
        // Every public event method gates on this check, so a half-filled key pair behaves like no
        // keys and triggers a fresh fetch.
        return !TextUtils.isEmpty(mAccessKey) && !TextUtils.isEmpty(mSecretKey);
    }

    /**
     * 设置ComParam 各字段值
     * @param param
     * @param accessKey
     */
    private void setComParamValue(ComParam param, String accessKey) {
        // A null param is left untouched; callers always pass a freshly created one.
        if (param == null) {
            return;
        }

        param.setApp_id(mAppId);
        param.setApp_version(AppUtil.getAppVersionName(mContext));
        param.setDevice_id(AppUtil.getDeviceId(mContext));
        param.setSystem_version(Build.VERSION.RELEASE);
        param.setPhone_model(Build.MODEL);
        param.setProducer(Build.MANUFACTURER);
        param.setAccess_key(accessKey);
        param.setMarket_channel(mMarcketChannel);
        // A new millisecond timestamp and a 16-character random nonce are set on each call, so two
        // otherwise identical events still get different signatures.
        param.setTimestamp(System.currentTimeMillis());
        param.setNonce(StringUtil.getRandomString(16));
    }

    /**
     * 创建一个用户数据统计的参数实体
     * @return
     */
    private ComParam createComParam(String accessKey, String secrectKey) {
        // Keys are passed in rather than read from fields, but callers pass the current field
        // values.
        ComParam param = new ComParam();
        setComParamValue(param, accessKey);

        // 设置签名
        param.setSign(SignUtil.sign(param, secrectKey));

        return param;
    }

    /**
     * 创建一个获取APP用户秘钥的参数实体
     * @return
     */
    private GetAppDetailParam createGetAppDetailParam() {
        // Only appId, app name, timestamp and nonce are filled; no device fields or access key are
        // sent, since keys are not known yet.
        GetAppDetailParam param = new GetAppDetailParam();
        param.setApp_id(mAppId);
        param.setApp_name(AppUtil.getAppName(mContext));
        param.setTimestamp(System.currentTimeMillis());

        // 随机串
        String nonce = StringUtil.getRandomString(16);
        param.setNonce(nonce);

        // 签名密钥为 appId + 随机串 的大写 MD5，失败时使用原串
        String content = mAppId + nonce;
        // Starts as the raw appId + nonce string, so if hashing throws, the request is signed with
        // that plain string instead of the hash.
        String md5Content = content;
        try {
            // Example: appId "com.foo" with nonce "a1b2…" (16 chars) hashes the 23-character
            // string "com.fooa1b2…" as UTF-8, and the uppercased hash becomes the signing key.
            md5Content = Md5Util.getMd5OfBytes(content.getBytes("utf-8")).toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 设置签名
        param.setSign(SignUtil.sign(param, md5Content));

        return param;
    }

    /**
     * 创建 进入支付页 参数实体对象
     * @return
     */
    private EnterPayPageParam createEnterPayPageParam(String source) {
        // Uses the cached mAccessKey and mSecretKey; callers only reach this after
        // checkAccessSecretKey() returns true.
        EnterPayPageParam param = new EnterPayPageParam();

        setComParamValue(param, mAccessKey);
        param.setSource(source);

        // 设置签名
        param.setSign(SignUtil.sign(param, mSecretKey));

        return param;
    }

    /**
     * 创建 支付 参数实体对象
     * @return
     */
    private PayParam createPayParam(String goodName, String goodsPrice) {
        // Shared by payClick, paySuccess and payCancel; the goods name and price strings are sent
        // as given, with no checks.
        PayParam param = new PayParam();

        setComParamValue(param, mAccessKey);
        param.setGoods_name(goodName);
        param.setGoods_price(goodsPrice);

        // 设置签名
        param.setSign(SignUtil.sign(param, mSecretKey));

        return param;
    }

    /**
     * 创建 进入注册页 参数实体对象
     * @return
     */
    private EnterSignUpParam createEnterSignUpParam(String source) {
        // The source is set before signing, so it is covered by the signature.
        EnterSignUpParam param = new EnterSignUpParam();

        setComParamValue(param, mAccessKey);
        param.setSource(source);

        // 设置签名
        param.setSign(SignUtil.sign(param, mSecretKey));

        return param;
    }

    /**
     * 创建 注册成功 参数实体对象
     * @return
     */
    private SignUpSuccessParam createSignUpSuccessParam() {
        // Carries only the common fields, so its signature depends on device data, keys, timestamp
        // and nonce.
        SignUpSuccessParam param = new SignUpSuccessParam();

        setComParamValue(param, mAccessKey);

        // 设置签名
        param.setSign(SignUtil.sign(param, mSecretKey));

        return param;
    }

    /**
     * 获取 accessKey 和 secretKey
     */
    private void getAppDetail(IGetAppDetailCallback callback) {
        // 创建GetAppDetailParam 参数实体类
        GetAppDetailParam param = createGetAppDetailParam();

        // 网络请求
        mHttpHelper.getAppDetail(mGetAppDetailUrl, param, new BaseReqCallback<ReqResult>() {
            @Override
            public void onResult(boolean success, ReqResult result) {
                // A transport failure reports false without touching result, which is read only on
                // success.
                if (!success) {
                    if (callback != null) {
                        callback.onResult(false);
                    }

                    return;
                }

                boolean reqResult = false;
                // A missing server result counts as failure, and the keys stay as they were.
                ServerResult serverResult = result.getServerResult();
                if (serverResult == null) {
                    // 服务器返回数据结果
                    if (callback != null) {
                        callback.onResult(false);
                    }

                    LogUtil.i(TAG, "getAppDetail : 服务器返回结果出错");

                    return;
                }

                // code 200 表示成功才能根据 data 字段解析 GetAppDetailRet 数据
                if (serverResult.getCode() == 200) {
                    // 开始解析字符串，转换成 GetAppDetailRet
                    try {
                        // The data field is serialized back to JSON and parsed again so that any
                        // deserialized data shape can be mapped onto GetAppDetailRet; a parse
                        // error leaves reqResult false.
                        Gson gson = new Gson();
                        String dataString = gson.toJson(serverResult.getData());        // 转成json字符串
                        GetAppDetailRet ret = gson.fromJson(dataString, GetAppDetailRet.class);

                        // 获取到相应的结果
                        if (ret != null) {
                            // 获取秘钥
                            mAccessKey = ret.getAccess_key();
                            // Both keys are stored in fields and preferences even when one is
                            // empty; reqResult then stays false and the next event triggers
                            // another fetch.
                            mSecretKey = ret.getSecret_key();

                            // 保存秘钥
                            mPrefHelper.saveAccessKey(mAccessKey);
                            mPrefHelper.saveSecretKey(mSecretKey);

                            // 两个秘钥都拿到才算成功返回
                            reqResult = checkAccessSecretKey();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // 输出信息
                LogUtil.i(TAG, "getAppDetail : " + serverResult.getMsg());

                // Runs for every non-200 code too, with reqResult still false, after the server
                // message is logged.
                if (callback != null) {
                    callback.onResult(reqResult);
                }
            }
        });
    }

    /**
     * 用户首次打开App接口
     */
    private void firstOpenApp() {
        // 判断是否首次打开APP
        if (!mPrefHelper.firstOpenApp()) {
            // Returns when preferences report that the first open was already recorded, so the
            // event goes out at most until the server accepts it.
            return;
        }

        // 创建ComParam 参数实体类
        ComParam param = createComParam(mAccessKey, mSecretKey);

        // 网络请求
        mHttpHelper.firstOpenApp(param, new BaseReqCallback<ReqResult>() {
            @Override
            public void onResult(boolean success, ReqResult result) {
                if (!success) {
                    return;
                }

                ServerResult serverResult = result.getServerResult();

                if (serverResult != null) {
                    // code 200 请求成功
                    if (serverResult.getCode() == 200) {
                        // The flag is cleared only on code 200, so a failed or rejected report is
                        // sent again on a later launch.
                        mPrefHelper.setFirstOpenApp(false);
                    }

                    LogUtil.i(TAG, "firstOpenApp : " + serverResult.getMsg());
                } else {
                    // 服务器返回数据结果
                    LogUtil.i(TAG, "firstOpenApp : 服务器返回结果出错");
                }
            }
        });
    }

    /**
     * 用户打开App接口
     */
    private void openApp() {
        // 创建ComParam 参数实体类
        ComParam param = createComParam(mAccessKey, mSecretKey);

        // 网络请求
        mHttpHelper.openApp(param, new BaseReqCallback<ReqResult>() {
            @Override
            public void onResult(boolean success, ReqResult result) {
                // Open events are sent on every launch; the response is only logged.
                handleResult("openApp", success, result);
            }
        });
    }

    /**
     * source 为： 支付入口的唯一字符标识
     * 进入支付页接口
     */
    public void enterPayPage(String source) {
        // 是否已经有获取到密钥
        if (checkAccessSecretKey()) {
            // 创建 EnterPayPageParam 参数实体类
            EnterPayPageParam param = createEnterPayPageParam(source);

            // 网络请求
            mHttpHelper.enterPayPage(param, new BaseReqCallback<ReqResult>() {
                // The response is only logged through handleResult; nothing is retried on failure.
                @Override
                public void onResult(boolean success, ReqResult result) {
                    handleResult("enterPayPage", success, result);
                }
            });
        } else {
            // 获取秘钥，再调用上传接口
            getAppDetail(new IGetAppDetailCallback() {
                // The retry ends after one level: a true result means both keys are set, so the
                // nested call takes the sending branch; a false result drops the event.
                @Override
                public void onResult(boolean result) {
                    // 是否已经成功返回密钥
                    if (result) {
                        // 递归调用上传方法
                        enterPayPage(source);
                    }
                }
            });
        }
    }

    /**
     * 支付点击接口
     */
    public void payClick(String goodsName, String goodsPrice) {
        // 是否已经有获取到密钥
        if (checkAccessSecretKey()) {
            // 创建 PayParam 参数实体类
            PayParam param = createPayParam(goodsName, goodsPrice);

            // 网络请求
            mHttpHelper.payClick(param, new BaseReqCallback<ReqResult>() {
                // Same send-then-log pattern as enterPayPage, with the pay-click endpoint.
                @Override
                public void onResult(boolean success, ReqResult result) {
                    handleResult("payClick", success, result);
                }
            });
        } else {
            // 获取秘钥，再调用上传接口
            getAppDetail(new IGetAppDetailCallback() {
                // On a failed key fetch the click event is dropped without any retry.
                @Override
                public void onResult(boolean result) {
                    // 是否已经成功返回密钥
                    if (result) {
                        // 递归调用上传方法
                        payClick(goodsName, goodsPrice);
                    }
                }
            });
        }
    }

    /**
     * 支付成功接口
     */
    public void paySuccess(String goodsName, String goodsPrice) {
        // 是否已经有获取到密钥
        if (checkAccessSecretKey()) {
            // 创建 PayParam 参数实体类
            PayParam param = createPayParam(goodsName, goodsPrice);

            // 网络请求
            mHttpHelper.paySuccess(param, new BaseReqCallback<ReqResult>() {
                // Reuses createPayParam; only the endpoint differs from payClick and payCancel.
                @Override
                public void onResult(boolean success, ReqResult result) {
                    handleResult("paySuccess", success, result);
                }
            });
        } else {
            // 获取秘钥，再调用上传接口
            getAppDetail(new IGetAppDetailCallback() {
                // Nested call runs at most once per event because success guarantees both keys are
                // present.
                @Override
                public void onResult(boolean result) {
                    // 是否已经成功返回密钥
                    if (result) {
                        // 递归调用上传方法
                        paySuccess(goodsName, goodsPrice);
                    }
                }
            });
        }
    }

    /**
     * 支付取消接口
     */
    public void payCancel(String goodsName, String goodsPrice) {
        // 是否已经有获取到密钥
        if (checkAccessSecretKey()) {
            // 创建 PayParam 参数实体类
            PayParam param = createPayParam(goodsName, goodsPrice);

            // 网络请求
            mHttpHelper.payCancel(param, new BaseReqCallback<ReqResult>() {
                // Cancel events carry the same goods fields as click and success events.
                @Override
                public void onResult(boolean success, ReqResult result) {
                    handleResult("payCancel", success, result);
                }
            });
        } else {
            // 获取秘钥，再调用上传接口
            getAppDetail(new IGetAppDetailCallback() {
                // A failed key fetch silently discards this cancel event.
                @Override
                public void onResult(boolean result) {
                    // 是否已经成功返回密钥
                    if (result) {
                        // 递归调用上传方法
                        payCancel(goodsName, goodsPrice);
                    }
                }
            });
        }
    }

    /**
     * source 为： 注册入口的唯一字符串标识
     * 进入注册页接口
     */
    public void enterSignup(String source) {
        // 是否已经有获取到密钥
        if (checkAccessSecretKey()) {
            // 创建 EnterSignUpParam 参数实体类
            EnterSignUpParam param = createEnterSignUpParam(source);

            // 网络请求
            mHttpHelper.enterSignup(param, new BaseReqCallback<ReqResult>() {
                // The source string passed by the caller is signed into the request.
                @Override
                public void onResult(boolean success, ReqResult result) {
                    handleResult("enterSignup", success, result);
                }
            });
        } else {
            // 获取秘钥，再调用上传接口
            getAppDetail(new IGetAppDetailCallback() {
                // Recalls enterSignup with the same source once keys exist.
                @Override
                public void onResult(boolean result) {
                    // 是否已经成功返回密钥
                    if (result) {
                        // 递归调用上传方法
                        enterSignup(source);
                    }
                }
            });
        }
    }

    /**
     * 注册成功接口
     */
    public void signUpSuccess() {
        // 是否已经有获取到密钥
        if (checkAccessSecretKey()) {
            // 创建 SignUpSuccessParam 参数实体类
            SignUpSuccessParam param = createSignUpSuccessParam();

            // 网络请求
            mHttpHelper.signUpSuccess(param, new BaseReqCallback<ReqResult>() {
                // Response handling is logging only, matching the other event methods.
                @Override
                public void onResult(boolean success, ReqResult result) {
                    handleResult("signUpSuccess", success, result);
                }
            });
        } else {
            // 获取秘钥，再调用上传接口
            getAppDetail(new IGetAppDetailCallback() {
                // On success the recursive call is guaranteed to send, since the keys were just
                // checked.
                @Override
                public void onResult(boolean result) {
                    // 是否已经成功返回密钥
                    if (result) {
                        // 递归调用上传方法
                        signUpSuccess();
                    }
                }
            });
        }
    }

    /**
     * ReqResult 结果返回
     */
    private void handleResult(String interfaceName, boolean success, ReqResult result) {
        // Transport failures are silently ignored; result is read only when success is true.
        if (!success) {
            return;
        }

        // Only the server message is logged; the response code is not checked, so server-side
        // rejections look like successes in the log.
        ServerResult serverResult = result.getServerResult();
        if (serverResult != null) {
            LogUtil.i(TAG, interfaceName + " : " + serverResult.getMsg());
        } else {
            // 服务器返回数据结果
            LogUtil.i(TAG, interfaceName + " : 服务器返回结果出错");
        }
    }
}
