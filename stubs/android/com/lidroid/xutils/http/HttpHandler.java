// Stand-in for lidroid xUtils 2 (not served): a running download of HttpUtils; cancel() stops it, keeping
// what was written so that a new download with autoResume goes on from there.
package com.lidroid.xutils.http;

public class HttpHandler<T> {
    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
