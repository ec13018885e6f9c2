/*
 * A Robolectric test that inflates both confirm-dialog layouts through DataBindingUtil. It checks
 * that each binding's title, content, positive and negative fields hold the view with the matching
 * id, which catches a view bound to the wrong field.
 */
package app.ui.binding

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import app.res.LayoutRes
import app.res.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The mapper builds the confirm dialogs' bindings with each view in the field that names it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DialogBindingsTest {
    /**
     * The layouts are inflated under an AppCompat light theme instead of the bare Application
     * context.
     */
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
    )

    @Test
    fun confirmDialogsHoldTitleContentAndButtonsInTheirOwnFields() {
        // The layout is inflated with no parent and is not attached, so only the binding's view
        // fields are checked.
        val confirm = DataBindingUtil.inflate<AbstractDialogBinding>(inflater, LayoutRes.dialog_confirm, null, false)
        assertEquals(ViewIds.title, confirm.titleView.id)
        assertEquals(ViewIds.content, confirm.contentView.id)
        assertEquals(ViewIds.positive_button, confirm.positiveButton.id)
        assertEquals(ViewIds.negative_button, confirm.negativeButton.id)

        // The vertical layout binds to a different class, AbstractConfirmBinding, but must use the
        // same four ids as the plain confirm dialog.
        val vertical = DataBindingUtil.inflate<AbstractConfirmBinding>(inflater, LayoutRes.dialog_confirm_vertical, null, false)
        assertEquals(ViewIds.title, vertical.titleView.id)
        assertEquals(ViewIds.content, vertical.contentView.id)
        assertEquals(ViewIds.positive_button, vertical.positiveButton.id)
        assertEquals(ViewIds.negative_button, vertical.negativeButton.id)
    }
}
