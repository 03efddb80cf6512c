/*
 * Sends the statistics events and the key request as JSON POSTs through the inherited post method
 * and hands back the parsed replies. init sets a static instance and getInstance reads it. Each
 * event method builds its address from mBaseUrl plus a path constant, while getAppDetail takes a
 * full address. All of them funnel into postParam, which serializes the parameter with toJson,
 * parses the reply into ServerResult with Gson and reports through the caller's callback.
 */
package com.dordevio.android.statistic;

import android.content.Context;

import com.google.gson.Gson;
import com.dordevio.android.base.ReqResult;
import com.dordevio.android.base.ServerResult;
import com.dordevio.android.base.http.BaseHttpHelper;
import com.dordevio.android.base.http.BaseReqCallback;
import com.dordevio.android.base.sign.BaseSignParam;
import com.dordevio.android.base.util.LogUtil;
import com.dordevio.android.statistic.entity.ComParam;
import com.dordevio.android.statistic.entity.EnterPayPageParam;
import com.dordevio.android.statistic.entity.EnterSignUpParam;
import com.dordevio.android.statistic.entity.GetAppDetailParam;
import com.dordevio.android.statistic.entity.PayParam;
import com.dordevio.android.statistic.entity.SignUpSuccessParam;

/**
 * 数据统计网络请求助手类
 *
 * 每个接口都以 POST 方式把参数实体的 toJson()（application/json）发送到服务器，
 * 服务器返回 {"code": 200, "msg": "...", "data": ...}，解析成 ServerResult 放进 ReqResult 回调。
 * baseUrl 即 StatisticManager 传入的 mBaseStatisticUrl（以 "/api/v1/appStatistics/" 结尾）：
 * <pre>
 *     获取秘钥      POST 调用方给出的完整地址（StatisticManager: {host}/api/v1/appInfo/appId/{appId}）
 *                   GetAppDetailParam，成功时 data 为 {"access_key": "...", "secret_key": "..."}
 *     首次打开App   POST baseUrl + "firstOpenApp"    ComParam
 *     打开App       POST baseUrl + "openApp"         ComParam
 *     进入支付页    POST baseUrl + "enterPayPage"    EnterPayPageParam
 *     支付点击      POST baseUrl + "payClick"        PayParam
 *     支付成功      POST baseUrl + "paySuccess"      PayParam
 *     支付取消      POST baseUrl + "payCancel"       PayParam
 *     进入注册页    POST baseUrl + "enterSignup"     EnterSignUpParam
 *     注册成功      POST baseUrl + "signUpSuccess"   SignUpSuccessParam
 * </pre>
 */
public class StatisticHttpHelper extends BaseHttpHelper {

    private static final String TAG = StatisticHttpHelper.class.getSimpleName();

    /**
     * Null until the first init and replaced on every later one; getInstance relies on the null to
     * throw.
     */
    private static StatisticHttpHelper instance;

    /**
     * Path constants are appended to mBaseUrl with no separator, so the base must end in '/'. With
     * base host/api/v1/appStatistics/, the first-open event goes to
     * host/api/v1/appStatistics/firstOpenApp.
     */
    private static final String FIRST_OPEN_APP = "firstOpenApp";
    private static final String OPEN_APP = "openApp";
    private static final String ENTER_PAY_PAGE = "enterPayPage";
    private static final String PAY_CLICK = "payClick";
    private static final String PAY_SUCCESS = "paySuccess";
    private static final String PAY_CANCEL = "payCancel";
    private static final String ENTER_SIGNUP = "enterSignup";
    private static final String SIGN_UP_SUCCESS = "signUpSuccess";

    private StatisticHttpHelper(Context context, String baseUrl) {
        super(context, baseUrl);
    }

    /**
     * 初始化
     * @param context
     * @param baseUrl 数据统计基地址
     */
    public static synchronized void init(Context context, String baseUrl) {
        // Each call builds a new helper, so every later getInstance call uses the context and base
        // address from the last init.
        instance = new StatisticHttpHelper(context, baseUrl);
    }

    /**
     * 获取单例对象
     * @return
     */
    public static StatisticHttpHelper getInstance() {
        // There is no lazy fallback: calling getInstance before init throws a RuntimeException.
        if (instance == null) {
            throw new RuntimeException("StatisticHttpHelper : you have to call init method first.");
        }

        return instance;
    }

    /**
     * 获取 accessKey 和 secretKey
     */
    public void getAppDetail(String url, GetAppDetailParam param, BaseReqCallback<ReqResult> callback) {
        // The address is used as given and is not joined to mBaseUrl.
        postParam(url, param, callback);
    }

    /**
     * 用户首次打开App接口
     */
    public void firstOpenApp(ComParam param, BaseReqCallback<ReqResult> callback) {
        // callback may be null; the request is still sent and its outcome is dropped.
        postParam(mBaseUrl + FIRST_OPEN_APP, param, callback);
    }

    /**
     * 用户打开App接口
     */
    public void openApp(ComParam param, BaseReqCallback<ReqResult> callback) {
        postParam(mBaseUrl + OPEN_APP, param, callback);
    }

    /**
     * 进入支付页接口
     */
    public void enterPayPage(EnterPayPageParam param, BaseReqCallback<ReqResult> callback) {
        postParam(mBaseUrl + ENTER_PAY_PAGE, param, callback);
    }

    /**
     * 支付点击接口
     */
    public void payClick(PayParam param, BaseReqCallback<ReqResult> callback) {
        postParam(mBaseUrl + PAY_CLICK, param, callback);
    }

    /**
     * 支付成功接口
     */
    public void paySuccess(PayParam param, BaseReqCallback<ReqResult> callback) {
        // Click, success and cancel share PayParam and differ only in path.
        postParam(mBaseUrl + PAY_SUCCESS, param, callback);
    }

    /**
     * 支付取消接口
     */
    public void payCancel(PayParam param, BaseReqCallback<ReqResult> callback) {
        postParam(mBaseUrl + PAY_CANCEL, param, callback);
    }

    /**
     * 进入注册页接口
     */
    public void enterSignup(EnterSignUpParam param, BaseReqCallback<ReqResult> callback) {
        postParam(mBaseUrl + ENTER_SIGNUP, param, callback);
    }

    /**
     * 注册成功接口
     */
    public void signUpSuccess(SignUpSuccessParam param, BaseReqCallback<ReqResult> callback) {
        postParam(mBaseUrl + SIGN_UP_SUCCESS, param, callback);
    }

    /**
     * 以json方式提交参数，返回结果解析成 ServerResult（解析失败时为 null）
     */
    private void postParam(String url, BaseSignParam param, BaseReqCallback<ReqResult> callback) {
        // The body is the parameter's JSON with null fields omitted; primitive fields such as
        // timestamp are always present, as 0 if never set.
        post(url, param.toJson(), new BaseReqCallback<String>() {
            @Override
            public void onResult(boolean success, String result) {
                // A transport failure reports (false, null) and skips parsing.
                if (!success) {
                    if (callback != null) {
                        callback.onResult(false, null);
                    }

                    return;
                }

                // Stays null if the body is not a JSON object matching ServerResult; Gson's
                // exception is logged with the url and swallowed.
                ServerResult serverResult = null;
                try {
                    serverResult = new Gson().fromJson(result, ServerResult.class);
                } catch (Exception e) {
                    LogUtil.e(TAG, "postParam : parse result failure, url = " + url);
                }

                if (callback != null) {
                    // This is still reported as success even when ServerResult is null, so callers
                    // must check for null and for code 200 before using data.
                    callback.onResult(true, new ReqResult(serverResult));
                }
            }
        });
    }
}
