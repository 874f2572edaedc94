/*
 * Robolectric tests for AuthorizeManager's link to the authorize service named in AuthConstants:
 * failing to bind, answering requests, the checks behind authorizeGame and rebinding after the
 * service is lost. They also cover AppManager, AppInfo equality and AuthConstants.main. Binding
 * completes through the main looper, so every call that may bind runs on the single-thread caller
 * while the test thread idles that looper. Each test clears the static mManager so it binds
 * afresh.
 */
package com.yunos.tv.authsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Looper;

import com.yunos.tv.alitvdauthservice.AuthorizeService;
import com.yunos.tv.authsdk.utils.AppInfo;
import com.yunos.tv.authsdk.utils.AppManager;
import com.yunos.tv.authsdk.utils.Common;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

@RunWith(RobolectricTestRunner.class)
public class AuthorizeManagerTest {
    /**
     * Used both as the binding target and as the service the package manager lists.
     */
    private static final ComponentName SERVICE = new ComponentName(AuthConstants.PACKAGE_NAME, AuthConstants.SERVICE_NAME);

    private final ExecutorService caller = Executors.newSingleThreadExecutor();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The manager is process-wide: each test binds anew.
        ReflectionHelpers.setStaticField(AuthorizeManager.class, "mManager", null);
    }

    @After
    public void tearDown() {
        // shutdownNow interrupts a call still waiting so it does not outlive the test.
        caller.shutdownNow();
    }

    /** Runs call off the main thread, as an app must, while the main thread delivers the binding. */
    private <T> T offMain(Callable<T> call) throws Exception {
        Future<T> future = caller.submit(call);
        // Idles the main looper every 5 ms until the call finishes; an exception inside the call
        // comes out of future.get wrapped in ExecutionException.
        while (!future.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return future.get();
    }

    private IAuthorizer bindStandIn(boolean installed) throws Exception {
        // Binding SERVICE connects to AuthorizeService's binder. installed only decides whether
        // the package manager lists the service, which authorizeGame checks but get does not need,
        // as the installed=false case shows.
        shadowOf(app).setComponentNameAndServiceForBindService(SERVICE, new AuthorizeService().onBind(null));
        if (installed) {
            shadowOf(app.getPackageManager()).addServiceIfNotPresent(SERVICE);
        }
        return offMain(() -> AuthorizeManager.get(app));
    }

    private static int code(IAuthorizer.IAuthorizeFuture<Bundle> future) throws Exception {
        return future.getResult().getInt(AuthConstants.KEY_RETURN_CODE);
    }

    @Test
    public void getThrowsWhenNoServiceConnects() throws Exception {
        try {
            offMain(() -> AuthorizeManager.get(app));
            fail();
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof AuthorizeExcetpion);
        }
    }

    @Test
    public void requestsAnswerTheServiceRefusalWithCallbackOnMainThread() throws Exception {
        IAuthorizer manager = bindStandIn(true);
        final List<Thread> callbackThreads = new ArrayList<Thread>();
        IAuthorizer.IAuthorizeCallback<Bundle> callback = future -> {
            // A future is already done by the time its callback runs.
            assertTrue(future.isDone());
            callbackThreads.add(Thread.currentThread());
        };
        List<IAuthorizer.IAuthorizeFuture<Bundle>> futures = new ArrayList<IAuthorizer.IAuthorizeFuture<Bundle>>();
        futures.add(manager.isActived(callback));
        futures.add(manager.checkAuthorize(callback, new Bundle()));
        futures.add(manager.active(callback, false));
        futures.add(manager.renewals(callback));
        futures.add(manager.authorize(callback, new Bundle()));
        futures.add(manager.queryAuthorize(callback));
        futures.add(manager.cancleActive(callback));
        futures.add(manager.kickoff(callback, new Bundle()));
        for (IAuthorizer.IAuthorizeFuture<Bundle> future : futures) {
            // The service refuses each request, so all eight futures carry REFUSED_CODE.
            assertEquals(AuthorizeService.REFUSED_CODE, code(future));
        }
        // Callbacks are posted, not run in place: none has run until the main looper idles, and
        // then each ran on the main thread.
        assertTrue(callbackThreads.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(futures.size(), callbackThreads.size());
        for (Thread thread : callbackThreads) {
            assertSame(Looper.getMainLooper().getThread(), thread);
        }
    }

    @Test
    public void authorizeGameChecksSystemThenService() throws Exception {
        IAuthorizer manager = bindStandIn(false);
        assertFalse(Common.isYunosSystem());
        // authorizeGame checks first that the system is YunOS, then that the service is installed,
        // then asks the service; with no property set the answer is INVALID_YUNOS_SYSTEM_CODE.
        assertEquals(AuthConstants.INVALID_YUNOS_SYSTEM_CODE, code(manager.authorizeGame(null, new Bundle())));

        // A nonempty ro.yunos.version makes isYunosSystem true, so the installed check decides
        // next.
        ShadowSystemProperties.override(Common.YUNOS_VERSION_PROPERTY, "3.0");
        assertEquals(AuthConstants.AUTHORIZE_SERVICE_NOT_EXIST_CODE, code(manager.authorizeGame(null, new Bundle())));

        shadowOf(app.getPackageManager()).addServiceIfNotPresent(SERVICE);
        assertEquals(AuthorizeService.REFUSED_CODE, code(manager.authorizeGame(null, new Bundle())));
    }

    @Test
    public void lostServiceAnswers201AndRebinds() throws Exception {
        IAuthorizer manager = bindStandIn(true);
        List<ServiceConnection> bound = shadowOf(app).getBoundServiceConnections();
        int boundBefore = bound.size();
        List<IAuthorizer.IAuthorizeFuture<Bundle>> answered = new ArrayList<IAuthorizer.IAuthorizeFuture<Bundle>>();
        // Rebinding takes the manager's class lock: holding it keeps the timer and the request
        // from binding again until the request has answered.
        synchronized (AuthorizeManager.class) {
            // The last connection bound is the manager's current one; disconnecting it is how the
            // test loses the service.
            bound.get(boundBefore - 1).onServiceDisconnected(SERVICE);
            // The request runs on caller so this thread can keep idling the main looper for its
            // answer.
            caller.submit(() -> manager.isActived(answered::add));
            for (int i = 0; i < 500 && answered.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            // A request made while disconnected answers REMOTE_SERVICE_DIED_CODE.
            assertEquals(AuthConstants.REMOTE_SERVICE_DIED_CODE, code(answered.get(0)));
        }

        // The retry timer and the request each bind again; once bound, requests reach the service.
        for (int i = 0; i < 500 && shadowOf(app).getBoundServiceConnections().size() < boundBefore + 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals(boundBefore + 2, shadowOf(app).getBoundServiceConnections().size());
        // After rebinding, a request with no callback reaches the service again and is refused.
        assertEquals(AuthorizeService.REFUSED_CODE, code(manager.isActived(null)));
    }

    @Test
    public void appManagerFindsAppsProcessesAndServices() {
        // AppManager is initialized with the application before any query.
        AppManager.init(app);
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(SERVICE);
        // Only the service added to the package manager is found; another class name in the same
        // package is not.
        assertTrue(AppManager.isServiceExsit(app, AuthConstants.PACKAGE_NAME, AuthConstants.SERVICE_NAME));
        assertFalse(AppManager.isServiceExsit(app, AuthConstants.PACKAGE_NAME, "com.yunos.tv.alitvdauthservice.Missing"));

        AppInfo game = new AppInfo();
        game.pname = app.getPackageName();
        assertTrue(AppManager.isAppExsit(game, true));
        game.versionCode = 99;
        // The same package with versionCode 99 is not reported when the second argument is false.
        assertFalse(AppManager.isAppExsit(game, false));
        AppInfo same = new AppInfo();
        same.pname = game.pname;
        // Two AppInfo with the same pname count as equal in a HashSet even though only one has
        // versionCode 99.
        assertTrue(new HashSet<>(List.of(game)).contains(same));

        // This test's own package is reported running; the auth service's package is not.
        assertTrue(AppManager.isAppRunning(app.getPackageName()));
        assertFalse(AppManager.isAppRunning(AuthConstants.PACKAGE_NAME));
    }

    @Test
    public void authConstantsMainPrintsItsLine() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            AuthConstants.main(new String[0]);
        } finally {
            // Restored in finally so a failing call does not leave System.out captured for later
            // tests.
            System.setOut(out);
        }
        assertEquals("hello world", printed.toString().trim());
    }
}
