/*
 * Holds several unrelated behaviours in one class: each constructor sets a fixed kind and fills
 * five untyped slots, and every method casts those slots back to the types that one constructor
 * stored, so a method only works on an instance built by the matching constructor. With the map
 * constructor, singleCert records a value and pushes it into flows registered under the same key.
 * With the context constructor, setValue adds package, certificate, locale, version, app-id and
 * heartbeat headers to a connection, building the package data once and caching it. The
 * five-source constructor serves get, and kinds 2, 3 and 4 answer the k and zza callbacks.
 */
package app.net.headers

import android.content.Context
import android.content.pm.PackageManager
import android.os.UserManager
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import backends.BackendLookup
import com.google.android.gms.ads.internal.util.client.a_2
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.internal.k_2
import com.google.android.gms.internal.consent_sdk.c_2
import com.google.android.gms.internal.firebase_auth_api.B_2
import com.google.android.gms.internal.firebase_auth_api.G1_2
import com.google.android.gms.internal.firebase_auth_api.I_2
import com.google.android.gms.internal.firebase_auth_api.b0_2
import com.google.android.gms.internal.firebase_auth_api.c0
import com.google.android.gms.internal.firebase_auth_api.d0_2
import com.google.android.gms.internal.firebase_auth_api.d_2
import com.google.android.gms.internal.firebase_auth_api.f1_2
import com.google.android.gms.internal.firebase_auth_api.g0_2
import com.google.android.gms.internal.firebase_auth_api.h0_2
import com.google.android.gms.internal.firebase_auth_api.p0_2
import com.google.android.gms.internal.firebase_auth_api.u_2
import com.google.android.gms.internal.firebase_auth_api.w4_2
import com.google.android.gms.internal.measurement.N6
import com.google.android.gms.internal.measurement.z5
import com.google.android.gms.internal.play_billing.m0_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuthRegistrar
import components.ComponentCreator
import components.ComponentLookup
import components.QualifiedKey
import core.AppHandle
import dispatch.EventDispatcher
import errors.ErrorStatuses
import events.EventStorage
import factory.InstanceFactory
import flowsupport.NullMarker
import heartbeat.DefaultHeartbeatSource
import heartbeat.HeartbeatHeaderTask
import heartbeat.HeartbeatSource
import inject.InstanceSource
import mapping.MapCopier
import registry.StateProvider
import scheduler.SchedulerSource
import signing.SignatureUtils
import sources.ValueSource
import stateflow.MutableValueFlow
import stateflow.ValueFlowImpl
import sync.SyncGuard
import work.TaskScheduler
import java.net.HttpURLConnection
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

/**
 * Bundles several small factories and callbacks in one type; [kind] selects which
 * behaviour an instance has and how the generic slots are interpreted.
 */
class RequestHeaderInterceptor : ComponentCreator, I_2, InstanceFactory {
    /**
     * Fixed by the constructor: 0 no-arg, 1 map, 2 and 3 the request/helper constructors, 4 owner,
     * 5 context, 6 source/tracker, 7 five sources; k and zza handle 2 and 3 and send every other
     * kind to their else branch.
     */
    @JvmField
    val kind: Int

    /**
     * The slots below mean something different for each kind; for example, first is the copied
     * value map for kind 1, the Context for kind 5 and the callback for kinds 3 and 4.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var fifth: Any? = null

    @JvmField
    var fourth: Any? = null

    constructor() {
        kind = 0
    }

    /**
     * fifth is assigned last, after the three empty maps exist, because the StateProvider is given
     * this instance.
     */
    constructor(map: Map<*, *>) {
        kind = 1
        first = MapCopier.copyToMutable(map)
        second = LinkedHashMap<Any?, Any?>()
        third = LinkedHashMap<Any?, Any?>()
        fourth = LinkedHashMap<Any?, Any?>()
        fifth = StateProvider(this, 1)
    }

    /**
     * values must be non-empty; its emptiness is passed to m0_2.h only after first, second, third
     * and fifth are assigned.
     */
    constructor(source: ValueSource, tracker: N6, values: HashMap<*, *>) {
        kind = 6
        first = ConcurrentHashMap<Any, Any>()
        second = source
        third = tracker
        fifth = values
        m0_2.h(!values.isEmpty())
        fourth = z5.c
    }

    /**
     * second and fifth stay null here, so setValue builds the package data on its first call and
     * reads a null locale unless fifth is set first.
     */
    constructor(context: Context?, app: AppHandle?, value: String) {
        kind = 5
        Preconditions.checkNotNull(context)
        first = context
        Preconditions.checkNotNull(app)
        fourth = app
        // setValue appends "/FirebaseCore-Android", so a value of "X" yields the client version
        // "Android/Fallback/X/FirebaseCore-Android".
        third = "Android/Fallback/$value"
    }

    /**
     * The sources are only stored here; get resolves them each time it is called.
     */
    constructor(
        executorSource: InstanceSource?,
        backendSource: InstanceSource?,
        schedulerSource: SchedulerSource?,
        eventStoreSource: InstanceSource?,
        guardSource: InstanceSource?
    ) {
        kind = 7
        first = executorSource
        second = backendSource
        third = schedulerSource
        fourth = eventStoreSource
        fifth = guardSource
    }

    /**
     * owner is checked only after the other slots are filled; the kind-4 branch of k later reads
     * its d field as the helper.
     */
    constructor(owner: d_2?, callback: d_2?, token: h0_2?, value: String?, api: u_2?) {
        kind = 4
        first = callback
        second = token
        third = value
        fourth = api
        Objects.requireNonNull(owner)
        fifth = owner
    }

    /**
     * helper is checked for null but not kept; zza sends errors for this kind to the callback held
     * in fifth.
     */
    constructor(request: c_2?, api: u_2?, callback: I_2?, user: d0_2?, token: h0_2?, helper: f1_2?) {
        kind = 2
        first = request
        second = user
        third = api
        fourth = token
        fifth = callback
        Objects.requireNonNull(helper)
    }

    /**
     * The slot order differs from kind 2: callback first, api second, token third, request fourth,
     * helper fifth.
     */
    constructor(request: c_2?, api: u_2?, callback: I_2?, token: h0_2?, helper: f1_2?) {
        kind = 3
        first = callback
        second = api
        third = token
        fourth = request
        Objects.requireNonNull(helper)
        fifth = helper
    }

    /**
     * Stores value under key in first, then refreshes any flow registered under the same key in
     * third and in fourth; a key with no flow in either map is only stored.
     */
    @Suppress("UNCHECKED_CAST")
    fun singleCert(value: Any?, key: String) {
        (first as LinkedHashMap<Any?, Any?>).put(key, value)
        val flow = (third as LinkedHashMap<*, *>).get(key) as MutableValueFlow?
        val nullMarker = NullMarker.VALUE
        // A null value is replaced by NullMarker.VALUE, so flows receive a marker and never a raw
        // null.
        if (flow != null) {
            (flow as ValueFlowImpl).updateState(null, value ?: nullMarker)
        }
        val mutableFlow = (fourth as LinkedHashMap<*, *>).get(key) as MutableValueFlow?
        if (mutableFlow != null) {
            (mutableFlow as ValueFlowImpl).updateState(null, value ?: nullMarker)
        }
    }

    /**
     * Needs a kind-5 instance; the headers are set on the connection before it is used, and the
     * locale in fifth is consumed by this call.
     */
    fun setValue(httpURLConnection: HttpURLConnection) {
        val sb = StringBuilder()
        sb.append(third as String?)
        sb.append("/FirebaseCore-Android")
        val string = sb.toString()
        // The package name and certificate fingerprint are computed only while second is null and
        // then cached there for every later request.
        if (second == null) {
            val context = first as Context
            val packageName = context.packageName
            val packageInfo = k_2()
            Preconditions.checkNotEmpty(packageName)
            packageInfo.a = packageName
            var certHash: String? = null
            try {
                val certBytes = SignatureUtils.singleCertificate(context, packageName)
                // A null result or a missing package leaves the hash null and only logs; the
                // cached data and the X-Android-Cert header then carry that null.
                if (certBytes == null) {
                    a_2.w("single cert required: ", packageName, "FBA-PackageInfo")
                } else {
                    certHash = SignatureUtils.fingerprint(certBytes)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                a_2.w("no pkg: ", packageName, "FBA-PackageInfo")
            }
            packageInfo.b = certHash
            second = packageInfo
        }
        httpURLConnection.setRequestProperty("X-Android-Package", (second as k_2).a)
        httpURLConnection.setRequestProperty("X-Android-Cert", (second as k_2).b)
        httpURLConnection.setRequestProperty("Accept-Language", w4_2.o())
        httpURLConnection.setRequestProperty("X-Client-Version", string)
        // fifth is read here and cleared at the end of this method, so a locale that was set
        // applies to one request only.
        httpURLConnection.setRequestProperty("X-Firebase-Locale", fifth as String?)
        val app = fourth as AppHandle
        // Runs before options is read, so an app handle that fails this check sets no app-id
        // header.
        app.ensureActive()
        httpURLConnection.setRequestProperty("X-Firebase-GMPID", app.options.appId)
        val services = AppServices.forApp(app)
        // Ends up null when there are no services, no heartbeat source, or the wait fails.
        val heartbeats: String?
        if (services != null) {
            val source = services.heartbeatProvider.get() as HeartbeatSource?
            if (source != null) {
                heartbeats = try {
                    val defaultSource = source as DefaultHeartbeatSource
                    val task: Task<String>
                    // While the user is locked no heartbeat work is started and the header value
                    // is the empty string.
                    if (!defaultSource.context.getSystemService(UserManager::class.java).isUserUnlocked) {
                        task = Tasks.forResult("")
                    } else {
                        task = Tasks.call(defaultSource.executor, HeartbeatHeaderTask(defaultSource, 0))
                    }
                    // Tasks.await blocks the calling thread until the task ends, and Play Services
                    // rejects this call on the main thread.
                    Tasks.await(task)
                } catch (e: ExecutionException) {
                    Log.w("LocalRequestInterceptor", "Unable to get heartbeats: " + e.message)
                    null
                } catch (e: InterruptedException) {
                    Log.w("LocalRequestInterceptor", "Unable to get heartbeats: " + e.message)
                    null
                }
            } else {
                heartbeats = null
            }
        } else {
            heartbeats = null
        }
        httpURLConnection.setRequestProperty("X-Firebase-Client", heartbeats)
        val services2 = AppServices.forApp(app)
        // A present App Check provider is not of a usable type here.
        if (services2 != null && services2.appCheckProvider.get() != null) {
            throw ClassCastException()
        }
        if (!TextUtils.isEmpty(null)) {
            httpURLConnection.setRequestProperty("X-Firebase-AppCheck", null)
        }
        fifth = null
    }

    /**
     * Passes all five slots as QualifiedKey, together with the given lookup unchanged, to the
     * registrar's component lambda.
     */
    override fun createComponent(lookup: ComponentLookup?): Any? {
        return FirebaseAuthRegistrar.`_lambda$getComponents$0`(
            first as QualifiedKey,
            second as QualifiedKey,
            third as QualifiedKey,
            fourth as QualifiedKey,
            fifth as QualifiedKey,
            lookup
        )
    }

    /**
     * Resolves the five sources in slot order on every call and builds a new EventDispatcher each
     * time; nothing is cached here.
     */
    override fun get(): Any {
        val executor = (first as InstanceSource).get() as Executor
        val backends = (second as InstanceSource).get() as BackendLookup
        val scheduler = (third as SchedulerSource).get() as TaskScheduler
        val eventStore = (fourth as InstanceSource).get() as EventStorage
        val guard = (fifth as InstanceSource).get() as SyncGuard
        return EventDispatcher(executor, backends, scheduler, eventStore, guard)
    }

    /**
     * Kind 2 merges the request into the user and passes the result on; kinds 3 and 4 pass on the
     * first user of the response, or report that there was none.
     */
    override fun k(result: B_2?) {
        when (this.kind) {
            2 -> {
                val response = result as p0_2
                val request = first as c_2
                Preconditions.checkNotEmpty("EMAIL")
                // A field named in request.D's set is cleared; otherwise it is copied only when
                // the request holds a non-null value, so an absent value keeps the user's current
                // one.
                val contains = (request.D as c0).a.contains("EMAIL")
                val user = second as d0_2
                var list: List<*>? = null
                if (contains) {
                    user.b = null
                } else {
                    val email = request.d as String?
                    if (email != null) {
                        user.b = email
                    }
                }
                Preconditions.checkNotEmpty("DISPLAY_NAME")
                if ((request.D as c0).a.contains("DISPLAY_NAME")) {
                    user.d = null
                } else {
                    val displayName = request.c as String?
                    if (displayName != null) {
                        user.d = displayName
                    }
                }
                Preconditions.checkNotEmpty("PHOTO_URL")
                if ((request.D as c0).a.contains("PHOTO_URL")) {
                    user.e = null
                } else {
                    val photoUrl = request.C_2 as String?
                    if (photoUrl != null) {
                        user.e = photoUrl
                    }
                }
                if (!TextUtils.isEmpty(request.e as String?)) {
                    val bytes: ByteArray? = "redacted".toByteArray()
                    Preconditions.checkNotEmpty(if (bytes == null) null else Base64.encodeToString(bytes, Base64.DEFAULT))
                }
                // When "delete_passkey" is in the set, user.m is replaced by G1_2.e, which must
                // not be null.
                Preconditions.checkNotEmpty("delete_passkey")
                if ((request.D as c0).a.contains("delete_passkey")) {
                    @Suppress("UNUSED_VARIABLE")
                    val deletionMarker = g0_2.b
                    val emptyValue = G1_2.e
                    Preconditions.checkNotNull(emptyValue)
                    user.m = emptyValue
                }
                // The user's provider list is rebuilt from the response; a missing list gives an
                // empty c0(1) rather than null.
                val providers = response.b
                if (providers != null) {
                    list = providers.a
                }
                val providerItems = list ?: ArrayList<Any?>()
                val providerList = c0(1)
                user.f = providerList
                providerList.a.addAll(providerItems)
                var token = fourth as h0_2
                Preconditions.checkNotNull(token)
                val primaryToken = response.c
                val secondaryToken = response.d
                // The token is replaced only if both response values are non-empty; the new token
                // takes the secondary value first, then the primary, and keeps the old token's d.
                if (!TextUtils.isEmpty(primaryToken) && !TextUtils.isEmpty(secondaryToken)) {
                    val expiresIn = response.e
                    token = h0_2(secondaryToken, primaryToken, expiresIn, token.d)
                }
                (this.third as u_2).n(token, user)
            }
            3 -> {
                // Only the first user is used; a null or empty list sends "No users" to the
                // callback and f1_2.t is not called.
                val users = (result as b0_2).a.a
                val callback = first as I_2
                if (users != null && !users.isEmpty()) {
                    val user = users.get(0) as d0_2
                    f1_2.t(fourth as c_2, second as u_2, callback, user, this.third as h0_2, fifth as f1_2)
                } else {
                    callback.zza("No users")
                }
            }
            else -> {
                // Builds a new c_2(8) request from the stored token's b and adds the stored
                // string, which must be non-empty, to its E set; the helper comes from the owner
                // held in fifth.
                val users = (result as b0_2).a.a
                val callback = first as d_2
                if (users != null && !users.isEmpty()) {
                    val user = users.get(0) as d0_2
                    val request = c_2(8)
                    val tokenKey = (second as h0_2).b
                    Preconditions.checkNotEmpty(tokenKey)
                    request.b = tokenKey
                    val target = this.third as String?
                    Preconditions.checkNotEmpty(target)
                    (request.E as c0).a.add(target)
                    val helper = (fifth as d_2).d
                    f1_2.t(request, fourth as u_2, callback, user, second as h0_2, helper)
                } else {
                    callback.zza("No users.")
                }
            }
        }
    }

    /**
     * Kind 2 forwards to the callback in fifth and kind 3 to the one in first; any other kind
     * turns the message into a status and hands it to the api in fourth.
     */
    override fun zza(s: String?) {
        when (kind) {
            2 -> (fifth as I_2).zza(s)
            3 -> (first as I_2).zza(s)
            else -> {
                val status = ErrorStatuses.toStatus(s)
                (fourth as u_2).b(status)
            }
        }
    }
}
