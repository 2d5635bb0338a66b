/*
 * Builds a pretty-print format for the orhanobut Logger, tagged "template" and without thread
 * info, then registers an Android adapter using it that declines every call, so this adapter
 * prints nothing.
 */
package com.zaldaria.androideasywin.tools;

public class LoggerSetup
{
    /** 初始化日志输出 */
    public static void initLogger(){
        com.orhanobut.logger.PrettyFormatStrategy.Builder builder = com.orhanobut.logger.PrettyFormatStrategy.newBuilder();
        builder.showThreadInfo(false);
        // Each entry shows two caller lines from the stack, starting at offset zero.
        builder.methodCount(2);
        builder.methodOffset(0);
        builder.tag("template");
        com.orhanobut.logger.PrettyFormatStrategy formatStrategy = builder.build();

        // 注册日志适配器，对任何级别和标签都返回false
        com.orhanobut.logger.Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter( formatStrategy ) {
            @Override
            public boolean isLoggable(int level, String tag) {
                return false;
            }
        });

    }

}
