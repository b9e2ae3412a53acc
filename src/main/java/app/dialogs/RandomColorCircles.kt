/*
 * Builds a circle drawable tinted with one of the random_color_N colour resources, chosen from an
 * int.
 */
package app.dialogs

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.app.paybag.R
import com.app.paybag.utils.MyApplication
import java.util.HashMap
import java.util.Random

object RandomColorCircles {
    private val colorMap: HashMap<Int, Drawable?> = HashMap()
    private val random: Random = Random()
    private const val defaultIndex = 0

    fun getRandomColorDrawable(address: Int): Drawable? {
        // For 20, 20 % 9 + 1 gives 3 and the name random_color_3; non-negative input lands in
        // 1..9, while -1 gives 0.
        var index = address % 9 + 1
        val resName = "random_color_%d".format(index)
        // getIdentifier returns 0 for a name it can't find, and getColor then rejects that id.
        val id = MyApplication.instance!!.resources.getIdentifier(resName, "color", MyApplication.instance!!.packageName)
        val c = MyApplication.instance!!.resources.getColor(id)
        val drawable =
            MyApplication.instance!!.resources.getDrawable(R.drawable.shape_circle).mutate() as GradientDrawable
        // mutate() gives this circle its own state, so setting its colour leaves the others' alone.
        drawable.setColor(c)
        return drawable
    }
}
