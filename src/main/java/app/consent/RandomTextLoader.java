/*
 * Serves two roles, chosen by which constructor builds it. The five-argument constructor starts a
 * handler thread, builds a kw0 client on its looper with this object as both connection listeners,
 * and connects. onConnected then sends one request from the stored request, appId and appVersion,
 * reports the outcome and queues the pw0 it gets, then disconnects and stops the thread.
 * Suspension and connection failure report a code and queue a pw0. The nine-argument constructor
 * holds six views, a text view and a delay for showRandomValues, which schedules six digit tasks
 * and sets a drawn sign or letter.
 */
package app.consent;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Parcel;
import android.widget.TextView;

import app.checks.ConnectionCallbacks;
import app.checks.OnConnectionFailedListener;
import app.checks.ServiceClient;
import app.checks.AppUtils;
import com.google.android.gms.internal.ads.kw0;
import com.google.android.gms.internal.ads.nd;
import com.google.android.gms.internal.ads.nw0;
import com.google.android.gms.internal.ads.ow0;
import com.google.android.gms.internal.ads.pw0;
import com.google.android.gms.internal.ads.rv0;
import com.google.android.gms.internal.ads.ud;
import app.connection.ConnectionResult;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

public final class RandomTextLoader implements ConnectionCallbacks, OnConnectionFailedListener {
    // 0 shows a zodiac sign, 2 runs the service client, any other value shows a letter
    public final int mode;
    /**
     * The fields are typed Object because the two constructors store different kinds of values in
     * them. Each use casts back to what its constructor stored, so methods for one constructor's
     * objects must not be called on the other's.
     */
    public final Object appId;
    public final Object request;
    public final Object appVersion;
    public final Object callback;
    public final Object thread;
    public final Object queue;
    public final long startTime;
    public final Object client;

    public RandomTextLoader(Context context, nd request, String appId, String appVersion, rv0 callback) {
        this.mode = 2;
        this.appId = appId;
        this.request = request;
        this.appVersion = appVersion;
        this.callback = callback;
        // The thread is started before getLooper is called, because HandlerThread.getLooper waits
        // for the looper of a started thread and returns null for a thread that was never started.
        Thread thread = new HandlerThread("GassDGClient");
        this.thread = thread;
        thread.start();
        // Wall-clock time at construction. reportEvent subtracts it later, so each code carries
        // the time since this object was built.
        this.startTime = System.currentTimeMillis();
        // This object fills both listener arguments, so its onConnected, onConnectionSuspended and
        // onConnectionFailed are the handlers for this client.
        this.client = new kw0(context, ((HandlerThread) thread).getLooper(), this, this, 19621000);
        // The queue is set before connect runs, so a callback that arrives early finds it in
        // place.
        this.queue = new LinkedBlockingQueue<>();
        ((ServiceClient) client).connect();
    }

    public void showRandomValues() {
        switch (this.mode) {
            case 0:
                // new Handler() binds to the calling thread's looper, so this must run on a thread
                // that has one. All six tasks share the delay in startTime and run in posting
                // order. Each gets its own list from AppUtils.getRangeList(0, 9, 1) and an index
                // from 0 to 5.
                List<Integer> randomList22 = AppUtils.getRangeList(0, 9, 1);
                new Handler().postDelayed(new NumberViewUpdater(this, randomList22, 0), this.startTime);
                List<Integer> randomList23 = AppUtils.getRangeList(0, 9, 1);
                new Handler().postDelayed(new NumberViewUpdater(this, randomList23, 1), this.startTime);
                List<Integer> randomList24 = AppUtils.getRangeList(0, 9, 1);
                new Handler().postDelayed(new NumberViewUpdater(this, randomList24, 2), this.startTime);
                List<Integer> randomList25 = AppUtils.getRangeList(0, 9, 1);
                new Handler().postDelayed(new NumberViewUpdater(this, randomList25, 3), this.startTime);
                List<Integer> randomList26 = AppUtils.getRangeList(0, 9, 1);
                new Handler().postDelayed(new NumberViewUpdater(this, randomList26, 4), this.startTime);
                List<Integer> randomList27 = AppUtils.getRangeList(0, 9, 1);
                new Handler().postDelayed(new NumberViewUpdater(this, randomList27, 5), this.startTime);
                // shuffled plus take(1) picks one value from 1 to 12 with equal chance, so the
                // default case is never reached. The sign is set at once, before the delayed digit
                // tasks run.
                final int index2 = ((Number) CollectionsKt.take(CollectionsKt.shuffled(new IntRange(1, 12)), 1).get(0)).intValue();
                switch (index2) {
                    case 1:
                        ((TextView) this.callback).setText("Aries");
                        return;
                    case 2:
                        ((TextView) this.callback).setText("Taurus");
                        return;
                    case 3:
                        ((TextView) this.callback).setText("Gemini");
                        return;
                    case 4:
                        ((TextView) this.callback).setText("Cancer");
                        return;
                    case 5:
                        ((TextView) this.callback).setText("Leo");
                        return;
                    case 6:
                        ((TextView) this.callback).setText("Virgo");
                        return;
                    case 7:
                        ((TextView) this.callback).setText("Libra");
                        return;
                    case 8:
                        ((TextView) this.callback).setText("Scorpio");
                        return;
                    case 9:
                        ((TextView) this.callback).setText("Sagittarius");
                        return;
                    case 10:
                        ((TextView) this.callback).setText("Capricorn");
                        return;
                    case 11:
                        ((TextView) this.callback).setText("Aquarius ");
                        return;
                    case 12:
                        ((TextView) this.callback).setText("Pisces");
                        return;
                    default:
                        return;
                }
            default:
                // Each RandomTextTask mode fills one digit view: 0 client, 1 appId, 2 appVersion,
                // 3 request, 4 queue and 5 thread, which are the six views from the view
                // constructor.
                List<Integer> randomList = AppUtils.getRangeList(0, 9, 1);
                new Handler().postDelayed(new RandomTextTask(this, randomList, 0), this.startTime);
                List<Integer> randomList2 = AppUtils.getRangeList(0, 9, 1);
                new Handler().postDelayed(new RandomTextTask(this, randomList2, 1), this.startTime);
                List<Integer> randomList3 = AppUtils.getRangeList(0, 9, 1);
                new Handler().postDelayed(new RandomTextTask(this, randomList3, 2), this.startTime);
                List<Integer> randomList4 = AppUtils.getRangeList(0, 9, 1);
                new Handler().postDelayed(new RandomTextTask(this, randomList4, 3), this.startTime);
                List<Integer> randomList5 = AppUtils.getRangeList(0, 9, 1);
                new Handler().postDelayed(new RandomTextTask(this, randomList5, 4), this.startTime);
                List<Integer> randomList6 = AppUtils.getRangeList(0, 9, 1);
                new Handler().postDelayed(new RandomTextTask(this, randomList6, 5), this.startTime);
                // Picks 1 to 26 the same way and maps them in alphabet order: 1 shows A, 3 shows C
                // and 26 shows Z.
                final int index = ((Number) CollectionsKt.take(CollectionsKt.shuffled(new IntRange(1, 26)), 1).get(0)).intValue();
                switch (index) {
                    case 1:
                        ((TextView) this.callback).setText("A");
                        return;
                    case 2:
                        ((TextView) this.callback).setText("B");
                        return;
                    case 3:
                        ((TextView) this.callback).setText("C");
                        return;
                    case 4:
                        ((TextView) this.callback).setText("D");
                        return;
                    case 5:
                        ((TextView) this.callback).setText("E");
                        return;
                    case 6:
                        ((TextView) this.callback).setText("F");
                        return;
                    case 7:
                        ((TextView) this.callback).setText("G");
                        return;
                    case 8:
                        ((TextView) this.callback).setText("H");
                        return;
                    case 9:
                        ((TextView) this.callback).setText("I");
                        return;
                    case 10:
                        ((TextView) this.callback).setText("J");
                        return;
                    case 11:
                        ((TextView) this.callback).setText("K");
                        return;
                    case 12:
                        ((TextView) this.callback).setText("L");
                        return;
                    case 13:
                        ((TextView) this.callback).setText("M");
                        return;
                    case 14:
                        ((TextView) this.callback).setText("N");
                        return;
                    case 15:
                        ((TextView) this.callback).setText("O");
                        return;
                    case 16:
                        ((TextView) this.callback).setText("P");
                        return;
                    case 17:
                        ((TextView) this.callback).setText("Q");
                        return;
                    case 18:
                        ((TextView) this.callback).setText("R");
                        return;
                    case 19:
                        ((TextView) this.callback).setText("S");
                        return;
                    case 20:
                        ((TextView) this.callback).setText("T");
                        return;
                    case 21:
                        ((TextView) this.callback).setText("U");
                        return;
                    case 22:
                        ((TextView) this.callback).setText("V");
                        return;
                    case 23:
                        ((TextView) this.callback).setText("W");
                        return;
                    case 24:
                        ((TextView) this.callback).setText("X");
                        return;
                    case 25:
                        ((TextView) this.callback).setText("Y");
                        return;
                    case 26:
                        ((TextView) this.callback).setText("Z");
                        return;
                    default:
                        return;
                }
        }
    }

    public void disconnectClient() {
        ServiceClient serviceClient = (kw0) this.client;
        // The client is null-checked first. f() is called when isConnected() or u() returns true;
        // otherwise nothing happens.
        if (serviceClient != null && (serviceClient.isConnected() || ((kw0) this.client).u())) {
            ((kw0) this.client).f();
        }
    }

    // Reports the event code together with the time elapsed since start
    public void reportEvent(int i, long start, Exception e) {
        // Elapsed milliseconds from start to now: a start of 1000 read at 1250 gives 250. The
        // code, the elapsed time and the exception go to c on the callback.
        long elapsed = System.currentTimeMillis() - start;
        ((rv0) this.callback).c(i, elapsed, e);
    }

    // Six digit views, the view for the drawn sign or letter and the delay in milliseconds
    public RandomTextLoader(TextView ball1, TextView ball2, TextView ball3, TextView ball4, TextView ball5, TextView ball6, TextView signOrLetterView, long delayMs, int mode) {
        // The fields are named for the client role. The six digit views go into client, appId,
        // appVersion, request, queue and thread, the sign or letter view into callback, and the
        // delay into startTime.
        this.mode = mode;
        this.client = ball1;
        this.appId = ball2;
        this.appVersion = ball3;
        this.request = ball4;
        this.queue = ball5;
        this.thread = ball6;
        this.callback = signOrLetterView;
        this.startTime = delayMs;
    }

    @Override
    public void onConnectionSuspended(int i) {
        try {
            // Reports code 4011 with the time measured from startTime, then queues a pw0(null, 1,
            // 1) so the queue receives an entry even without a connection.
            reportEvent(4011, this.startTime, null);
            ((LinkedBlockingQueue) this.queue).put(new pw0(null, 1, 1));
        } catch (InterruptedException unused) {
        }
    }

    @Override
    public void onConnected() {
        // If p() throws, service stays null and nothing is queued, but the client is still
        // disconnected and its thread quit.
        nw0 service;
        long start = this.startTime;
        Object handlerThread = this.thread;
        try {
            service = (nw0) ((kw0) this.client).p();
        } catch (IllegalStateException | DeadObjectException unused) {
            service = null;
        }

        if (service != null) {
            try {
                nd request = (nd) this.request;
                // The request's y field, appId and appVersion, with 1 and 1, make an ow0. It goes
                // through ud.c with the Parcel from X(), a0 is called with that Parcel and 3, and
                // the reply goes with pw0.CREATOR to ud.a. The reply Parcel is recycled once read
                // and must not be used afterwards.
                ow0 requestData = new ow0(1, 1, request.y, (String) this.appId, (String) this.appVersion);
                Parcel data = service.X();
                ud.c(data, requestData);
                Parcel reply = service.a0(data, 3);
                pw0 response = (pw0) ud.a(reply, pw0.CREATOR);
                reply.recycle();
                // The success code is reported before the response is queued. If put is
                // interrupted, the catch below also reports 2010 after 5011 was already sent.
                reportEvent(5011, start, null);
                ((LinkedBlockingQueue) this.queue).put(response);
            } catch (Throwable th) {
                // If reporting the failure itself throws, the client is disconnected and the
                // thread stopped here before rethrowing, because otherwise the closing steps below
                // would be skipped.
                try {
                    reportEvent(2010, start, new Exception(th));
                } catch (Throwable th2) {
                    disconnectClient();
                    ((HandlerThread) handlerThread).quit();
                    throw th2;
                }
            }
        }
        // Runs after a success, a reported failure or a service that could not be had. The client
        // is disconnected before its looper thread stops.
        disconnectClient();
        ((HandlerThread) handlerThread).quit();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        try {
            // Same as a suspension but with code 4012: the time from startTime is reported and a
            // pw0(null, 1, 1) is queued. An interrupted put is dropped without any report.
            reportEvent(4012, this.startTime, null);
            ((LinkedBlockingQueue) this.queue).put(new pw0(null, 1, 1));
        } catch (InterruptedException unused) {
        }
    }
}
