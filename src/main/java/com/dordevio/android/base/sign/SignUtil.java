/*
 * Builds a request signature from a parameter object: its JSON fields other than sign are sorted
 * by key and joined as key=value pairs. The secret key is appended last, and the MD5 hex of the
 * UTF-8 text is returned in upper case.
 */
package com.dordevio.android.base.sign;

import com.dordevio.android.base.util.Md5Util;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签名
 */
public class SignUtil {

    private static final String TAG = SignUtil.class.getSimpleName();

    /**
     * 计算签名
     *
     * @param param     签名参数
     * @param secretKey 密钥
     * @return 签名
     */
    public static String sign(BaseSignParam param, String secretKey) {
        if (param == null || secretKey == null) {
            throw new IllegalArgumentException("sign: the params can not be null");
        }

        List<String> keys = new ArrayList<>();

        JSONObject obj = null;

        try {
            obj = new JSONObject(param.toJson());
            Iterator<String> iterator = obj.keys();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    // The sign field is left out, so a signature already stored in the parameters
                    // never feeds into its own computation.
                    if ("sign".equals(next)) {
                        continue;
                    }
                    keys.add(next);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sorting by natural String order makes the result independent of JSON key order: for
        // {b:2, a:x} the text becomes a=x&b=2&SecretKey=<key>.
        Collections.sort(keys);

        StringBuffer signStrBuffer = new StringBuffer();

        for (String key : keys) {
            signStrBuffer.append(key).append("=");

            try {
                // Values use toString, so a nested object or array contributes its JSON text.
                signStrBuffer.append(obj.get(key).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            signStrBuffer.append("&");
        }

        signStrBuffer.append("SecretKey=").append(secretKey);

        String signStr = signStrBuffer.toString();
        try {
            String sign = Md5Util.getMd5OfBytes(signStr.getBytes("utf-8")).toUpperCase();
            return sign;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
}
