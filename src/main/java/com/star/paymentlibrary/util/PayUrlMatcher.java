package com.star.paymentlibrary.util;

import java.util.regex.Pattern;

public class PayUrlMatcher {

    //利用正则表达式对支付结果页面进行url匹配
    public static boolean matches(String url){
        return Pattern.matches(".*/hybrid/payment/payResult.*",url);
    }
}
