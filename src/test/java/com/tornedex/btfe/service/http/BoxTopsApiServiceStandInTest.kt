package com.tornedex.btfe.service.http

import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.network.request.LoginRequest
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.testing.TestBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Duration

/** The app's own BoxTopsApiService, as the app's DI builds it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BoxTopsApiServiceStandInTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start(Duration.ofSeconds(3))
        }

        @AfterClass @JvmStatic
        fun stopServer() = TestBackend.stop()
    }

    private val component get() = (RuntimeEnvironment.getApplication() as AppComponentHolder).appComponent

    @Test
    fun signUpAndSignInStoreTheSession() {
        val user = TestBackend.signIn("lee@example.com")
        assertEquals("Pat Lee", user.fullName)
        assertEquals(user, component.repositoryService.currentUser)
        val wrong = component.boxTopsApiService.login(LoginRequest.createEmailRequest("lee@example.com", "wrong-one")).blockingGet()
        assertTrue(wrong is NetworkResponse.Unauthorized || wrong is NetworkResponse.ServiceError)
    }

    @Test
    fun anExpiredUserTokenIsRefreshed() {
        TestBackend.signIn()
        val before = component.repositoryService.authorizationToken
        Thread.sleep(3_500)
        val response = component.boxTopsApiService.getUser().blockingGet()
        assertTrue(response.toString(), response is NetworkResponse.Success)
        assertTrue(before != component.repositoryService.authorizationToken)
    }
}
