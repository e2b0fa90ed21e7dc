package com.tornedex.btfe.testing

import android.os.Looper
import android.os.Message
import android.view.Choreographer
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.AndroidUiDispatcher
import com.livefront.debugger.featureflags.FeatureFlagStore
import com.tornedex.btfe.di.component.AppComponentFactory
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.models.User
import com.tornedex.btfe.network.request.CreateAccountRequest
import com.tornedex.btfe.network.request.LoginRequest
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.service.repository.SignUpForm
import com.tornedex.btfe.utility.AppEnvironment
import com.tornedex.btfe.utility.FeatureFlag
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
import stubs.server.ApiServer
import java.lang.reflect.Modifier
import java.time.Duration
import java.util.Calendar
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Test helper: the API stand-in server on loopback, with the app's environment setting pointed at
 * it, and a fresh e-mail account signed in through the app's own BoxTopsApiService, as the
 * sign-up and sign-in screens do. Start it in @BeforeClass (before the application is created)
 * and stop it in @AfterClass.
 */
object TestBackend {
    const val PASSWORD = "secret123"
    const val SCHOOL_ID = 1001

    private val accounts = AtomicInteger()
    var server: ApiServer? = null
        private set

    fun start(tokenLifetime: Duration = Duration.ofMinutes(5)): ApiServer {
        stop()
        FeatureGraphs.forgetOtherApplications()
        val started = ApiServer(0, tokenLifetime).start()
        System.setProperty(AppEnvironment.SERVER_URL_PROPERTY, started.baseUrl())
        server = started
        return started
    }

    fun stop() {
        System.clearProperty(AppEnvironment.SERVER_URL_PROPERTY)
        server?.close()
        server = null
    }

    /** Turns [flag] on as the debugger's feature-flag store does (kept in the app's preferences). */
    fun turnOn(flag: FeatureFlag) {
        val component = (RuntimeEnvironment.getApplication() as AppComponentHolder).appComponent
        ((component as AppComponentFactory.AppComponentImpl).featureFlagsProvider.get() as FeatureFlagStore)
            .setValue(flag.definition, true)
    }

    /** Creates a new account at school [SCHOOL_ID] and signs it in; the app then holds its tokens and user. */
    fun signIn(email: String = "pat${accounts.incrementAndGet()}.${System.nanoTime()}@example.com"): User {
        FeatureGraphs.forgetOtherApplications()
        releaseComposeDispatchers()
        val api = (RuntimeEnvironment.getApplication() as AppComponentHolder).appComponent.boxTopsApiService
        val school = success(api.getSchool(SCHOOL_ID.toString()).blockingGet())
        val birthday = Calendar.getInstance().apply { add(Calendar.YEAR, -30) }.time
        val form = SignUpForm(
            email = email, password = PASSWORD, confirmPassword = PASSWORD, selectedSchool = school,
            firstName = "Pat", lastName = "Lee", birthday = birthday, zipCode = "55401", didAcceptTermsAndConditions = true,
        )
        success(api.createAccount(CreateAccountRequest.createRequest(form, null)).blockingGet())
        return success(api.login(LoginRequest.createEmailRequest(email, PASSWORD)).blockingGet()).user
    }

    /**
     * Robolectric empties the main looper between tests: a Compose dispatch posted at the end of an earlier test is
     * dropped, and Compose's UI dispatchers, which post once until that post has run, would never run coroutines
     * again (effects such as a sheet's event collection). Called from [signIn], before each screen.
     */
    fun releaseComposeDispatchers() {
        forgetDroppedTraversals()
        listOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread).forEach { setScheduled(it[ContinuationInterceptor] as AndroidUiDispatcher, false) }
    }

    /** Each test's WindowManagerGlobal (Robolectric makes one a test); earlier tests' windows stay in theirs. */
    private val windowGlobals: MutableSet<WindowManagerGlobal> = Collections.newSetFromMap(WeakHashMap())

    /**
     * The looper's queue goes with the sync barriers that earlier tests' windows posted for a traversal still to come.
     * Such a window (a Compose popup that a later frame dismisses) would fail to remove its barrier, so its traversal
     * is dropped too, as it went with the queue.
     */
    private fun forgetDroppedTraversals() {
        windowGlobals += WindowManagerGlobal.getInstance()
        val queued = generateSequence(ReflectionHelpers.getField<Message?>(Looper.getMainLooper().queue, "mMessages")) { ReflectionHelpers.getField(it, "next") }
        for (root in windowGlobals.flatMap { ReflectionHelpers.getField<List<Any>>(it, "mRoots") }) {
            val token = ReflectionHelpers.getField<Int>(root, "mTraversalBarrier")
            if (ReflectionHelpers.getField(root, "mTraversalScheduled") && queued.none { it.target == null && it.arg1 == token }) {
                ReflectionHelpers.setField(root, "mTraversalScheduled", false)
            }
        }
    }

    /**
     * Compose's UI dispatchers are made once per JVM (AndroidUiDispatcher.Main, on which the snapshot
     * manager sends state changes to Compose, and the main thread's CurrentThread, on which windows
     * recompose), while Robolectric renews the looper queue and the Choreographer for each test. When a
     * test ends with Main's callback queued, the queue is dropped and Main stays "scheduled" for good:
     * no state change reaches Compose again (later screens keep their first frame). Main is set going
     * again on this test's Choreographer (on the main thread, where the tests run, CurrentThread is Main
     * itself; another thread's is dropped). Main going again also wakes earlier tests' windows, whose
     * endless animations ask a frame on every frame: with Robolectric's clock going on by itself at each
     * frame request the looper would never go idle, so frames are paused first and come only as the test
     * moves the clock on. Call before the screens start, and [stopComposeDispatchers] when the test ends.
     */
    fun renewComposeDispatchers() {
        ShadowChoreographer.setPaused(true)
        forgetDroppedTraversals()
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        ReflectionHelpers.setField(main, "choreographer", Choreographer.getInstance())
        setScheduled(main, false)
        main.dispatch(EmptyCoroutineContext) {}
        ReflectionHelpers.getStaticField<ThreadLocal<*>>(AndroidUiDispatcher::class.java, "currentThread").remove()
    }

    /**
     * Stops the test's window dispatcher (Main, on the main thread), so the screen's endless animations ask
     * no frames of later tests; [renewComposeDispatchers] or [signIn] sets it going again.
     */
    fun stopComposeDispatchers() {
        setScheduled(AndroidUiDispatcher.CurrentThread[ContinuationInterceptor] as AndroidUiDispatcher, true)
        ReflectionHelpers.getStaticField<ThreadLocal<*>>(AndroidUiDispatcher::class.java, "currentThread").remove()
    }

    private fun setScheduled(dispatcher: AndroidUiDispatcher, scheduled: Boolean) =
        listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach { ReflectionHelpers.setField(dispatcher, it, scheduled) }

    private fun <T> success(response: NetworkResponse<T>): T =
        (response as? NetworkResponse.Success)?.body ?: throw AssertionError("stand-in server answered $response")
}

/**
 * The feature parts keep their Dagger graphs in process-wide objects, each built once from the first application
 * that asks: one application per process on a device. Robolectric makes a new application (and TestBackend a new
 * server) for each test in one JVM, so the objects are sent back to their first state when they hold another
 * application, and build again from the current one, as a new process would.
 */
private object FeatureGraphs {
    private val holders = listOf(
        "home.di.HomeDependencies", "account.di.AccountComponentHolder", "earnings.di.EarningsComponentHolder",
        "changeschool.di.ChangeSchoolDependencies", "confirmation.di.ConfirmationInjector", "scan.di.ScanComponentProvider2",
        "onboarding.di.OnboardingDi", "missingearnings.di.MissingEarningsDi", "blinkbase.di.DependencyHolder",
    ).map { Class.forName("com.tornedex.btfe.$it") }

    private val unset = Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null)

    /** Each holder's lazy graphs with the initializers they had before their first use (the lazy drops it then). */
    private val graphs: Map<Class<*>, List<Pair<Any, Any?>>> = holders.associateWith { holder ->
        staticFields(holder, Lazy::class.java).map { it.get(null) }.map { it to field(it, "initializer").get(it) }
    }

    fun forgetOtherApplications() {
        val current = runCatching { RuntimeEnvironment.getApplication() }.getOrNull()
        for (holder in holders) {
            val held = staticFields(holder, AppComponentHolder::class.java)
            if (held.all { it.get(null) == null || it.get(null) === current }) continue
            held.forEach { it.set(null, null) }
            graphs.getValue(holder).filter { it.second != null }.forEach { (lazy, initializer) ->
                field(lazy, "initializer").set(lazy, initializer)
                field(lazy, "_value").set(lazy, unset)
            }
        }
    }

    private fun staticFields(holder: Class<*>, type: Class<*>) = holder.declaredFields
        .filter { Modifier.isStatic(it.modifiers) && type.isAssignableFrom(it.type) }
        .onEach { it.isAccessible = true }

    private fun field(owner: Any, name: String) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }
}
