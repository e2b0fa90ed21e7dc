package com.tornedex.btfe.scan

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.R
import com.tornedex.btfe.di.component.ActivityComponent
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.navigation.intent.DigitalReceiptNavigation
import com.tornedex.btfe.processor.NoOpActionProcessor
import com.tornedex.btfe.service.analytics.NonFatalLogger
import com.tornedex.btfe.testing.TestBackend
import com.tornedex.btfe.ui.common.BaseActivity
import com.tornedex.btfe.ui.common.BaseFragment_MembersInjector
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Digital receipts: the retailers screen, made by DigitalReceiptNavigation as the app's fragment
 * container makes it, lists the stand-in server's retailers; picking an upload retailer opens its
 * native form.
 */
@RunWith(RobolectricTestRunner::class)
class DigitalReceiptsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = TestBackend.stop()
    }

    /** Stands in for home's fragment container, which the digital-receipt screens run in. */
    class ContainerActivity : BaseActivity<ViewBinding, Any>() {
        override val containerId: Int = android.R.id.content

        override fun onComponentReady(activityComponent: ActivityComponent) {
            val app = (application as AppComponentHolder).appComponent
            val container = NoOpActionProcessor(lifecycle, CompositeDisposable())
            container.nonFatalLogger = NonFatalLogger(app.crashlyticsWrapper)
            BaseFragment_MembersInjector.injectProcessor(this, container)
            BaseFragment_MembersInjector.injectDebugger(this, app.debuggerCore)
        }

        override fun inflateViewBinding(): ViewBinding? = null

        override fun handleStateChanges(state: Any) = Unit

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme_AzureActivity)
            super.onCreate(savedInstanceState)
            val retailers = with(DigitalReceiptNavigation) {
                supportFragmentManager.fragmentFactory.newRetailersFragment("attempt-3")
            }
            navigationManager.replaceFragment(retailers, "DigitalReceiptRetailersFragment")
        }
    }

    private fun waitFor(what: String, found: () -> View?): View {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no $what")
    }

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun pickingAnUploadRetailerOpensItsForm() {
        TestBackend.signIn()
        val activity = Robolectric.buildActivity(ContainerActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.digitalReceiptRetailersRecyclerView)

        waitFor("retailers from the server") { list.takeIf { (it.adapter?.itemCount ?: 0) >= 5 } }
        // The rows as the list binds them; the one for Big Box Store is tapped.
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val row = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(list, adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }
        }.first { it.itemView.withText("Big Box Store") != null }
        row.itemView.performClick()

        waitFor("native form") { activity.supportFragmentManager.findFragmentByTag("RetailerNativeFormFragment")?.view }
        val name = activity.requireViewById<TextView>(R.id.retailerNativeFormRetailerName)
        assertEquals("Big Box Store", name.text.toString())
    }
}
