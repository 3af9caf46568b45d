// Stand-in for the Bytedance AppLog (Ocean Engine analytics) SDK's ILogger (outside and not served).
package com.bytedance.applog;

public interface ILogger {
    void log(String s, Throwable t);
}
