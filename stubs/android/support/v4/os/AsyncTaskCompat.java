// Stand-in for the Android support library's AsyncTaskCompat (not served here).
package android.support.v4.os;

import android.os.AsyncTask;

public final class AsyncTaskCompat {

    @SafeVarargs
    public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> executeParallel(
            AsyncTask<Params, Progress, Result> task, Params... params) {
        // A null task gives a NullPointerException here, unlike the support library, which throws
        // IllegalArgumentException.
        return task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
