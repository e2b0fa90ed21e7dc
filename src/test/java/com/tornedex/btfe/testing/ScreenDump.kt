package com.tornedex.btfe.testing

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File

/**
 * Test helper for the README's start command: prints the texts a screen shows and saves what it draws as a PNG
 * under target/screens/.
 */
object ScreenDump {
    fun dump(activity: Activity, name: String = activity.javaClass.simpleName): File =
        dump(activity.window.decorView, name, activity.javaClass.name)

    /** The same for a window that is no activity's (a dialog's decor view [root]). */
    fun dump(root: View, name: String, what: String = name): File {
        println("== screen $name: $what")
        texts(root).forEach { println("   $it") }
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile?.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: ${file.absolutePath}")
        return file
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
