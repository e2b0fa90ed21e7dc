package com.tornedex.btfe.scan

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.tornedex.btfe.R
import com.tornedex.btfe.home.ui.activity.FragmentContainerActivity
import com.tornedex.btfe.testing.ScreenDump
import com.tornedex.btfe.testing.TestBackend
import com.tornedex.btfe.utility.ContentUriFileLoader
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/**
 * Digital receipts: the app's fragment container, opened by the intent that the main screen builds,
 * shows the retailers screen with the stand-in server's retailers; picking an upload retailer opens
 * its native form. A picked file whose app gives no name is named by its uri.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DigitalReceiptsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = TestBackend.stop()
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
        val context: Context = RuntimeEnvironment.getApplication()
        val intent = FragmentContainerActivity.createIntent(
            context, FragmentContainerActivity.FragmentDisplay.DigitalReceiptsRetailers("attempt-3")
        )
        val activity = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()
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

        // A note at its length limit shows the limit message under the field.
        activity.requireViewById<TextView>(R.id.notesLayoutText).text = "n".repeat(500)
        waitFor("the notes limit message") { activity.requireViewById<View>(R.id.notesError).takeIf { it.isShown } }
        ScreenDump.dump(activity, "RetailerNativeForm")
    }

    /** A file app that gives a file's size but neither its display name nor a descriptor. */
    class UnnamedFilesProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.SIZE)).apply { addRow(arrayOf(4L)) }
        override fun getType(uri: Uri) = "image/jpeg"
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    @Test
    fun aPickedFileThatItsAppDoesNotNameIsNamedByItsUri() {
        Robolectric.setupContentProvider(UnnamedFilesProvider::class.java, "unnamed.files")
        val uri = Uri.parse("content://unnamed.files/receipt")
        // The form's file loader, as the app module builds it.
        val file = ContentUriFileLoader(RuntimeEnvironment.getApplication().contentResolver).parse(uri)
        assertEquals(uri.toString(), file.fileName)
    }
}
