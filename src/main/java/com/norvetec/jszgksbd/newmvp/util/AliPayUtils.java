/*
 * Runs an Alipay payment from an order URL. pay splits the URL into parameters, rebuilds the order
 * string with sign moved to the end and passes it to PayTask.payV2 on a new thread. The SDK result
 * comes back as a Message to the handler, which reports it through the ResultCallback as code 1,
 * with true only for status 9000. The handler binds to the Looper of the thread that constructs
 * this object, so the callback runs on that thread.
 */
package com.norvetec.jszgksbd.newmvp.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.norvetec.jszgksbd.newmvp.bean.PayResult;
import com.norvetec.jszgksbd.newmvp.listener.ResultCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class AliPayUtils {

    private static final String TAG = "AliPayUtils=";
    // 支付宝支付
    private static final int SDK_PAY_FLAG = 1;
    private Activity activity;
    private ResultCallback callback;


    public AliPayUtils(Activity activity, ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }



    /**
     * address 支付订单地址
     * @param address
     */
    public void pay(String address) {


        // A null map comes only from a decoding failure in parseOrderInfo, and it is reported as a
        // failed payment.
        HashMap<String,String> params = parseOrderInfo(address);
        if (params == null){
            callback.callback(1,false);
            return;
        }

        String sign = "sign=";
        // The sign is removed from the map so it stays out of the rebuilt query, then added back
        // as the final sign=value pair.
        sign = sign + params.remove("sign");
        String s = UrlUtils.buildQueryString(params);

        s = s.concat("&").concat(sign);

        final String temp = s;

        Runnable payRunnable = () -> {
            runPay(temp);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void runPay(String temp) {

        PayTask alipay = new PayTask(activity);
        // payV2 waits for the payment flow to finish, so it runs off the main thread; the handler
        // carries the result back.
        Map<String, String> result = alipay.payV2(temp, true);
        Message msg = new Message();
        msg.what = SDK_PAY_FLAG;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    private HashMap<String, String> parseOrderInfo(String address) {

        //获取订单总参数的sign值
        int start = address.indexOf("sign=");
        String sign = address.substring(start).replace("sign=", "");

        //获取订单总参数
        int join = address.indexOf("?");
        // The address must contain sign= after the ?. For pay?a=1&b=2&sign=XYZ, sign becomes XYZ,
        // and the pairs run from after the ? to the & before sign=, giving a=1&b=2.
        String signUrl = address.substring(join + 1, start - 1);
        //把拼接的字符串转Map
        try {
            // 解码,转成字符串
            String s = URLDecoder.decode(signUrl, "UTF-8");

            // &符号后，=号前是key, =号后是value
            String[] array = s.split("&");
            HashMap<String, String> map = new HashMap<>();
            for (String str : array) {
                String[] str2 = str.split("=");
                // A pair with no = maps its key to an empty string.
                if (str2.length > 1) {
                      map.put(str2[0], str2[1]);
                } else {
                    map.put(str2[0], "");
                }

            }
            // This sign value is taken raw from the address, without the URL-decoding applied to
            // the other pairs.
            map.put("sign",sign);
            return map;


        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    // 在支付线程中通过 handle发送支付状态，并做出不同的处理
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResult();

                    String resultStatus1 = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus1, "9000")) {

                        callback.callback(1,true);
                    } else {
                        callback.callback(1,false);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


}
