package app.ui.binding

import android.view.View
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.CommonHelper
import com.vellara.driver.viewmodel.OrderHallViewModel2

// action picks which click handler runs
class CopyTextClickListener(val action: Int) : View.OnClickListener {

    lateinit var viewModel: OrderHallViewModel2

    override fun onClick(v: View) {
        // Action 0 dials the passenger's virtual phone (tag) only when it is non-empty; any other value dials servicePhone,
        // which must not be null.
        when (action) {
            0 -> {
                val viewModel = this@CopyTextClickListener.viewModel
                if (viewModel.tag.isNotEmpty()) {
                    CommonHelper.dialPhone(v.context, viewModel.tag)
                }
            }
            else -> {
                CommonHelper.dialPhone(v.context, DriverManager.servicePhone.value!!)
            }
        }
    }

}
