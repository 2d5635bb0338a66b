package com.zaldaria.androideasywin.tools;

public class LoggerSetup
{
    /** 初始化日志输出 */
    public static void initLogger(){
        b.b.a.h.b_2 builder = b.b.a.h.k();
        builder.d(false);
        builder.b(2);
        builder.c(0);
        // This tag matches the one FcmReceiverService passes to Log.d.
        builder.e("template");
        b.b.a.h formatStrategy = builder.a();

        // 注册日志适配器，对任何级别和标签都返回false
        b.b.a.f.a(new b.b.a.a_2( formatStrategy ) {
            @Override
            public boolean b(int level, String tag) {
                return false;
            }
        });

    }

}
