package com.tornedex.btfe.ui

import android.content.Intent
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.testing.TestBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * An expired access token is refreshed, as often as calls need it, while the refresh token is good; a session the
 * server no longer accepts, and can't refresh, sends the user back to the onboarding gate.
 */
@RunWith(RobolectricTestRunner::class)
class TokenExpiryTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = TestBackend.stop()
    }

    @Test
    fun aSessionThatCannotBeRefreshedLeadsBackToTheGate() {
        val app = RuntimeEnvironment.getApplication()
        val component = (app as AppComponentHolder).appComponent
        TestBackend.signIn()
        // Calls that get a 401 at once each refresh with the same refresh token: while it is good, each keeps the session.
        val refreshToken = component.repositoryService.refreshToken
        repeat(2) {
            component.repositoryService.authorizationToken = "expired"
            component.repositoryService.refreshToken = refreshToken
            val refreshed = component.boxTopsApiService.getUser().blockingGet()
            assertTrue(refreshed.toString(), refreshed is NetworkResponse.Success)
        }
        assertNull(shadowOf(app).nextStartedActivity)

        component.repositoryService.authorizationToken = "revoked"
        component.repositoryService.refreshToken = "revoked"

        val response = component.boxTopsApiService.getUser().blockingGet()
        assertTrue(response.toString(), response is NetworkResponse.Unauthorized)

        // BtfeApplication reacts on the io scheduler.
        var started: Intent? = null
        for (i in 0 until 50) {
            started = shadowOf(app).nextStartedActivity
            if (started != null) break
            Thread.sleep(100)
        }
        assertEquals("com.tornedex.btfe.onboarding.ui.activity.OnboardingActivity", started?.component?.className)
    }
}
