/*
 * Puts a panel's binding root over the activity's content, filling its width and height.
 */
package app.ui

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.beldadex.staratlas.MainActivity

abstract class BasePanel(private val activity: MainActivity) {

    abstract val binding: ViewBinding

    /**
     * Call only from a subclass init, once binding is set.
     */
    open fun attachView() {
        activity.addContentView(binding.root, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
    }
}
