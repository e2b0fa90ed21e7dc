package com.tornedex.btfe.testing

import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.models.User
import com.tornedex.btfe.network.request.CreateAccountRequest
import com.tornedex.btfe.network.request.LoginRequest
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.service.repository.SignUpForm
import com.tornedex.btfe.utility.AppEnvironment
import org.robolectric.RuntimeEnvironment
import stubs.server.ApiServer
import java.time.Duration
import java.util.Calendar
import java.util.concurrent.atomic.AtomicInteger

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

    /** Creates a new account at school [SCHOOL_ID] and signs it in; the app then holds its tokens and user. */
    fun signIn(email: String = "pat${accounts.incrementAndGet()}.${System.nanoTime()}@example.com"): User {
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

    private fun <T> success(response: NetworkResponse<T>): T =
        (response as? NetworkResponse.Success)?.body ?: throw AssertionError("stand-in server answered $response")
}
