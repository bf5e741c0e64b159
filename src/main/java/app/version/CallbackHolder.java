/*
 * Routes many unrelated callbacks through one class: the integer kind chosen at construction
 * decides what the untyped payload holds, and each interface method casts payload to the type it
 * needs. Some constructors build the payload themselves, such as a main-looper Handler, a counter,
 * a consent map or a set. Others store a caller-supplied object. A holder must only be used for
 * the callbacks matching how it was built, because any other method fails its cast with
 * ClassCastException. The shared payload is the only state; nothing else links the methods, and
 * the only call-order rule is that payload is set before a callback reads it.
 */
package app.version;

import support.AsyncHandlers;
import support.LinkHelper;

import requests.ParcelableRequest;

import app.net.headers.RequestHeaderInterceptor;

import auth.TotpEnrollmentSecret;

import events.LogEventTask;

import connection.RealtimeConnection;

import futures.FutureCompleter;
import futures.FutureResolver;

import sync.SyncRepo;
import sync.TokenListener;

import app.dispatch.TaskDispatcher;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import broadcast.BroadcastCompat;

import com.google.android.gms.common.api.internal.l_2;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.internal.v2.appshortcuts.PlayGamesAppShortcutsActivity;
import com.google.android.gms.internal.firebase_auth_api.r0_2;
import com.google.android.gms.internal.firebase_auth_api.w0_2;
import com.google.android.gms.internal.play_billing.r_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import factories.IndexedFactory;

import functions.ResultFunction;

import inject.CachedProvider;

import remote.ParcelCodec;
import remote.RemoteApi;
import remote.RemoteClient;
import remote.RemoteService;
import remote.ResultCallback;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import loader.LoadState;
import loader.TaskSupplier;

import menu.MenuCallback;
import menu.MenuModel;
import menu.SubMenuModel;

import modules.ObjectFactory;

import org.json.JSONException;
import org.json.JSONObject;

import provider.ValueProvider;

import measurement.config.ClockSource;
import measurement.config.ConsentSource;
import measurement.config.ConsentType;
import measurement.config.MeasurementCallback;
import measurement.config.MeasurementListener;
import measurement.config.MeasurementLog;
import measurement.config.MeasurementPrefs;
import measurement.config.MeasurementService;
import measurement.config.SimpleFactory;

import transport.ExecutorModule;
import transport.RuntimeFactory;
import transport.TransportComponent;

import util.Assertions;

import widget.ActionPresenter;
import widget.UploadFactory;

import wiring.PairFactory;

import work.InitializerFactory;

public final class CallbackHolder implements Continuation, FutureResolver, TokenListener, OnCompleteListener, l_2, MenuCallback, TaskSupplier, MeasurementCallback, MeasurementListener {
    public static volatile CallbackHolder instance;
    /**
     * Fixed per holder; the int constructor uses it to pick the payload, toString branches on it,
     * and the typed constructors set 11, 12, 18, 20 or 8.
     */
    public final int kind;
    /**
     * Runtime type depends on the constructor; each callback assumes its own type, so callers must
     * not mix roles on one holder.
     */
    public Object payload;

    /**
     * Kind 4 gets an asynchronous main-looper Handler, kind 5 an AtomicInteger starting at 0, kind
     * 18 an empty EnumMap keyed by ConsentType, and any other kind a HashSet.
     */
    public CallbackHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 4:
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                // API 28 and later use the helper; older releases reach the same three-argument
                // constructor reflectively.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    handler = AsyncHandlers.create(mainLooper);
                } else {
                    try {
                        // Handler(Looper, Callback, boolean async) is hidden before API 28
                        Class[] parameterTypes = {Looper.class, Handler.Callback.class, boolean.class};
                        // A null callback and TRUE for the async flag yield a handler whose
                        // messages are marked asynchronous.
                        handler = (Handler) Handler.class.getDeclaredConstructor(parameterTypes).newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    }
                }
                this.payload = handler;
                return;
            case 5:
                this.payload = new AtomicInteger(0);
                return;
            case 18:
                this.payload = new EnumMap(ConsentType.class);
                return;
            default:
                this.payload = new HashSet();
                return;
        }
    }

    /**
     * Leaves payload null; the caller must assign it before any callback that reads it.
     */
    public CallbackHolder(int kind, boolean z) {
        this.kind = kind;
    }

    /**
     * The cast happens here, so a dispatcher whose target has the wrong type fails at
     * construction, not at first use.
     */
    public CallbackHolder(TaskDispatcher dispatcher) {
        this.kind = 11;
        this.payload = (r_2) dispatcher.target;
    }

    /**
     * Keeps only the request, which s later writes into the outgoing parcel.
     */
    public CallbackHolder(RemoteApi api, ParcelableRequest request) {
        this.kind = 12;
        this.payload = request;
    }

    /**
     * The caller is responsible for pairing kind with a payload of the type that kind's callbacks
     * cast to.
     */
    public CallbackHolder(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Copies into a fresh EnumMap, so later setConsent calls never touch the caller's map and
     * later changes to it never reach this holder.
     */
    public CallbackHolder(EnumMap map) {
        this.kind = 18;
        EnumMap copy = new EnumMap(ConsentType.class);
        this.payload = copy;
        copy.putAll(map);
    }

    public CallbackHolder(ClockSource clockSource) {
        this.kind = 20;
        // Fails fast with NullPointerException, so onEvent never dereferences a null source.
        Objects.requireNonNull(clockSource);
        this.payload = clockSource;
    }

    public CallbackHolder(boolean z) {
        this.kind = 8;
        this.payload = new AtomicBoolean(z);
    }

    /**
     * An event without an app id is dropped, and an error is logged only when the source's service
     * is present. Otherwise the event is handed to the source's scheduler as a LogEventTask
     * carrying this holder, rather than being logged inline.
     */
    @Override
    public void onEvent(String appId, Bundle params, String name) {
        if (TextUtils.isEmpty(appId)) {
            MeasurementService service = ((ClockSource) this.payload).service;
            if (service != null) {
                MeasurementLog log = service.log;
                // The log is passed through ensureInitialized before every use in this class.
                MeasurementService.ensureInitialized(log);
                log.errorLog.messageWithValue(name, "AppId not known when logging event");
            }
            return;
        }
        ((ClockSource) this.payload).scheduler().post(new LogEventTask(this, appId, name, params));
    }

    @Override
    public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        if (menu instanceof SubMenuModel) {
            SubMenuModel subMenu = (SubMenuModel) menu;
            subMenu.parentMenu.rootMenu().close(false);
        }
        // Payload must be an ActionPresenter for both menu callbacks.
        ActionPresenter presenter = (ActionPresenter) this.payload;
        MenuCallback callback = presenter.callback;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public void onResponse(int responseCode, IOException exception, byte[] body) {
        MeasurementService service = (MeasurementService) this.payload;
        MeasurementLog log = service.log;
        if (responseCode != 200) {
            if (responseCode != 204) {
                if (responseCode != 304) {
                    MeasurementService.ensureInitialized(log);
                    log.warnLog.messageWithTwoValues("Network Request for Deferred Deep Link failed. response, exception", responseCode, exception);
                    return;
                }
            }
        }
        if (exception != null) {
            MeasurementService.ensureInitialized(log);
            log.warnLog.messageWithTwoValues("Network Request for Deferred Deep Link failed. response, exception", responseCode, exception);
            return;
        }
        MeasurementPrefs prefs = service.prefs;
        MeasurementService.ensureNotNull(prefs);
        // The flag is set before the body is examined, so empty bodies, empty links, parse errors
        // and failed validation all still count as fetched. For example, 204 with an empty body
        // sets the flag and logs "response empty".
        prefs.deferredDeepLinkFetched.set(true);
        if (body == null || body.length == 0) {
            MeasurementService.ensureInitialized(log);
            log.infoLog.message("Deferred Deep Link response empty.");
            return;
        }
        // Decodes with the platform default charset.
        String response = new String(body);
        try {
            JSONObject json = new JSONObject(response);
            // A missing key yields the empty default, which ends processing with an info message.
            String deepLink = json.optString("deeplink", "");
            if (TextUtils.isEmpty(deepLink)) {
                MeasurementService.ensureInitialized(log);
                log.infoLog.message("Deferred Deep Link is empty.");
                return;
            }
            String gclid = json.optString("gclid", "");
            String gbraid = json.optString("gbraid", "");
            String adSource = json.optString("gad_source", "");
            // An absent timestamp becomes 0.0.
            double timestamp = json.optDouble("timestamp", 0.0d);
            Bundle bundle = new Bundle();
            LinkHelper linkHelper = service.linkHelper;
            MeasurementService.ensureNotNull(linkHelper);
            MeasurementService owner = (MeasurementService) linkHelper.owner;
            if (!TextUtils.isEmpty(deepLink)) {
                Context context = owner.context;
                // Validation requires that at least one activity resolves a VIEW intent for the
                // link; otherwise control falls to the warning after this block.
                List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(new Intent("android.intent.action.VIEW", Uri.parse(deepLink)), 0);
                if (activities != null && !activities.isEmpty()) {
                    // gbraid and gad_source are added only when non-empty, while gclid is always
                    // put, even as an empty string.
                    if (!TextUtils.isEmpty(gbraid)) {
                        bundle.putString("gbraid", gbraid);
                    }
                    if (!TextUtils.isEmpty(adSource)) {
                        bundle.putString("gad_source", adSource);
                    }
                    bundle.putString("gclid", gclid);
                    bundle.putString("_cis", "ddp");
                    service.eventLogger.logEvent("auto", bundle, "_cmp");
                    if (!TextUtils.isEmpty(deepLink)) {
                        try {
                            // commit writes synchronously, so the broadcast below happens only
                            // after the link is stored.
                            SharedPreferences.Editor edit = context.getSharedPreferences("google.analytics.deferred.deeplink.prefs", Context.MODE_PRIVATE).edit();
                            edit.putString("deeplink", deepLink);
                            // SharedPreferences has no double type, so the raw bit pattern is
                            // saved as a long; 0.0 is stored as 0L.
                            edit.putLong("timestamp", Double.doubleToRawLongBits(timestamp));
                            // A failed commit returns without broadcasting.
                            if (!edit.commit()) {
                                return;
                            }
                        } catch (RuntimeException e) {
                            MeasurementLog ownerLog = owner.log;
                            MeasurementService.ensureInitialized(ownerLog);
                            ownerLog.errorLog.messageWithValue(e, "Failed to persist Deferred Deep Link. exception");
                            return;
                        }
                        Intent intent = new Intent("android.google.analytics.action.DEEPLINK_ACTION");
                        Context broadcastContext = owner.context;
                        // On API 34 and later the broadcast carries an options bundle built by
                        // BroadcastCompat; earlier releases use a plain sendBroadcast.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            BroadcastCompat.sendWithOptions(broadcastContext, intent, BroadcastCompat.configure(BroadcastOptions.makeBasic()).toBundle());
                        } else {
                            broadcastContext.sendBroadcast(intent);
                        }
                    }
                    return;
                }
            }
            // Reached only when no activity resolves the deep link.
            MeasurementService.ensureInitialized(log);
            log.warnLog.messageWithThreeValues("Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deepLink);
        } catch (JSONException e) {
            MeasurementService.ensureInitialized(log);
            log.errorLog.messageWithValue(e, "Failed to parse the Deferred Deep Link response. exception");
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuModel menu) {
        ActionPresenter presenter = (ActionPresenter) this.payload;
        if (menu == presenter.menu) {
            return false;
        }
        Objects.requireNonNull(((SubMenuModel) menu).item);
        MenuCallback callback = presenter.callback;
        return callback != null ? callback.onOpenSubMenu(menu) : false;
    }

    @Override
    public Object attachCompleter(FutureCompleter completer) {
        return ((ResultFunction) this.payload).invoke(completer);
    }

    @Override
    public void onTokenChanged(String token) {
        SyncRepo repo = (SyncRepo) this.payload;
        repo.logger.debug("App check token changed, triggering app check token refresh", null);
        RealtimeConnection connection = repo.connection;
        connection.logger.debug("App check token refreshed.", null);
        connection.appCheckToken = token;
        if (connection.isConnected()) {
            if (token != null) {
                connection.sendAppCheckToken(false);
            } else {
                // Both assertions restate conditions just established above, guarding against the
                // state changing in between.
                Assertions.hardAssert(connection.isConnected(), "Must be connected to send unauth.");
                Assertions.hardAssert(connection.appCheckToken == null, "App check token must not be set.");
                connection.sendAction("unappcheck", false, Collections.EMPTY_MAP, null);
            }
        }
    }

    /**
     * Wires a TransportComponent from the Context payload and throws IllegalStateException when
     * the payload is null. Fields are written before they are read back, for example
     * contextDispatcher before schemaFactory and schemaFactory before the store provider, so
     * reordering these steps would pass nulls into the graph.
     */
    public TransportComponent createComponent() {
        Context context = (Context) this.payload;
        if (context != null) {
            TransportComponent component = new TransportComponent();
            component.executorProvider = CachedProvider.of(ExecutorModule.INSTANCE);
            TaskDispatcher contextDispatcher = new TaskDispatcher(context, 21);
            component.contextDispatcher = contextDispatcher;
            IndexedFactory contextFactory = new IndexedFactory(contextDispatcher, 0);
            component.registryProvider = CachedProvider.of(new PairFactory(6, contextDispatcher, contextFactory));
            TaskDispatcher dispatcher = component.contextDispatcher;
            component.schemaFactory = new ObjectFactory(dispatcher, 23);
            ValueProvider nameProvider = CachedProvider.of(new IndexedFactory(dispatcher, 1));
            ObjectFactory schemaFactory = component.schemaFactory;
            // The single storeProvider is reused in several constructor slots below, so all
            // consumers share one provider instance.
            ValueProvider storeProvider = CachedProvider.of(new PairFactory(18, schemaFactory, nameProvider));
            component.storeProvider = storeProvider;
            SimpleFactory clockFactory = new SimpleFactory(13);
            TaskDispatcher uploadDispatcher = component.contextDispatcher;
            RuntimeFactory schedulerFactory = new RuntimeFactory(uploadDispatcher, storeProvider, clockFactory, 12);
            ValueProvider executorProvider = component.executorProvider;
            ValueProvider registryProvider = component.registryProvider;
            RequestHeaderInterceptor scheduler = new RequestHeaderInterceptor(executorProvider, registryProvider, schedulerFactory, storeProvider, storeProvider);
            UploadFactory uploader = new UploadFactory(uploadDispatcher, registryProvider, storeProvider, schedulerFactory, executorProvider, storeProvider, storeProvider);
            InitializerFactory initializer = new InitializerFactory();
            initializer.executorProvider = executorProvider;
            initializer.storeProvider = storeProvider;
            initializer.schedulerFactory = schedulerFactory;
            initializer.guardProvider = storeProvider;
            // The runtime provider joins the request interceptor, the uploader and the initializer
            // built from the same executor, registry, store and scheduler pieces.
            component.runtimeProvider = CachedProvider.of(new RuntimeFactory(scheduler, uploader, initializer, 3));
            return component;
        }
        throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
    }

    public void setConsentFromCode(ConsentType type, int code) {
        // Codes map as follows: -30 to TCF, -20 and 0 to API, -10 to MANIFEST, 30 to
        // INITIALIZATION, and anything else to UNSET. For example, code 5 stores UNSET and
        // overwrites any earlier entry for that type.
        ConsentSource source = ConsentSource.UNSET;
        if (code != -30) {
            if (code != -20) {
                if (code == -10) {
                    source = ConsentSource.MANIFEST;
                } else if (code != 0) {
                    if (code == 30) {
                        source = ConsentSource.INITIALIZATION;
                    }
                } else {
                    source = ConsentSource.API;
                }
            } else {
                source = ConsentSource.API;
            }
        } else {
            source = ConsentSource.TCF;
        }
        ((EnumMap) this.payload).put(type, source);
    }

    /**
     * Stores the source as given; EnumMap accepts a null value, which toString later prints as
     * UNSET.
     */
    public void setConsent(ConsentType type, ConsentSource source) {
        ((EnumMap) this.payload).put(type, source);
    }

    @Override
    public void onComplete(Task task) {
        if (!task.isSuccessful()) {
            Log.e("PGShortcutsActivity", "Failed to access intent.", task.getException());
            ((PlayGamesAppShortcutsActivity) this.payload).finish();
            return;
        }
        ((PlayGamesAppShortcutsActivity) this.payload).startActivityForResult((Intent) task.getResult(), 1005000000);
    }

    @Override
    public void s(Object client, Object completionSource) {
        RemoteClient remoteClient = (RemoteClient) client;
        TaskCompletionSource source = (TaskCompletionSource) completionSource;
        ResultCallback callback = new ResultCallback(0, source);
        RemoteService service = (RemoteService) remoteClient.getService();
        ParcelableRequest request = (ParcelableRequest) this.payload;
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(service.c);
        parcel.writeStrongBinder(callback);
        ParcelCodec.writeParcelable(parcel, request);
        service.j(2, parcel);
    }

    @Override
    public Object then(Task task) {
        if (task.isSuccessful()) {
            r0_2 result = (r0_2) task.getResult();
            if (result instanceof w0_2) {
                w0_2 response = (w0_2) result;
                String sharedSecretKey = response.b;
                Preconditions.checkNotEmpty(sharedSecretKey);
                String hashAlgorithm = response.d;
                Preconditions.checkNotEmpty(hashAlgorithm);
                int codeLength = response.c;
                int codeInterval = response.e;
                long enrollmentDeadline = response.f;
                String sessionInfo = response.a;
                Preconditions.checkNotEmpty(sessionInfo);
                return Tasks.forResult(new TotpEnrollmentSecret(sharedSecretKey, hashAlgorithm, codeLength, codeInterval, enrollmentDeadline, sessionInfo, (FirebaseAuth) this.payload));
            }
            StringBuilder sb = new StringBuilder("Response should be an instance of StartTotpMfaEnrollmentResponse but was ");
            sb.append(result.getClass().getName());
            sb.append(".");
            throw new IllegalArgumentException(sb.toString());
        }
        // A failed task is passed on as a failed task with the same exception; checkNotNull
        // rejects a failure that carries none.
        Exception exception = task.getException();
        Preconditions.checkNotNull(exception);
        return Tasks.forException(exception);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 18:
                // one code character per consent type, in declaration order
                StringBuilder sb = new StringBuilder("1");
                for (ConsentType type : ConsentType.values()) {
                    ConsentSource source = (ConsentSource) ((EnumMap) this.payload).get(type);
                    if (source == null) {
                        source = ConsentSource.UNSET;
                    }
                    sb.append(source.code);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public Task getTask() {
        LoadState state = (LoadState) this.payload;
        state.mark(0);
        return LoadState.toTask(state.target, (TaskCompletionSource) state.pendingSource.get());
    }
}
