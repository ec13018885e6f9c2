/*
 * Builds one of two dialogs picked by constructor: a photo action sheet whose cancel, pick and
 * take options report indices 0, 1 and 2 to WebViewClickListener, or a single-choice list of
 * companies. For the list, radio buttons are made from companies, the first is pre-checked and
 * stored in selected, and enter passes selected to the StringCallback callers place in extra.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.vellara.driver.R
import app.res.LayoutRes
import app.ui.binding.AbstractTeamEnterBinding
import app.ui.binding.ActionSheetBaseBinding
import com.vellara.driver.base.BaseDialog

class SelectionDialogView : BaseDialog {
	val variant: Int
	lateinit var binding: ViewDataBinding
	@JvmField var extra: Any? = null
	@JvmField var selected: Any? = null
	@JvmField var companies: Any? = null
	
	constructor(context: Context) : super(context) {
		variant = 0
	}
	
	constructor(context: Context, companies: List<String>?) : super(context) {
		variant = 1
		// With a null or empty list this initial value is what enter passes on.
		selected = ""
		this.companies = companies
	}
	
	override fun createView(): View {
		val context = context
		when (variant) {
			0 -> {
				binding = DataBindingUtil.inflate<ActionSheetBaseBinding>(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, LayoutRes.dialog_photo_select, null, false)
				with(binding as ActionSheetBaseBinding) {
					this.cancelView.setOnClickListener(WebViewClickListener(this@SelectionDialogView, 0))
					this.pickPhotosView.setOnClickListener(WebViewClickListener(this@SelectionDialogView, 1))
					this.takePhotosView.setOnClickListener(WebViewClickListener(this@SelectionDialogView, 2))
					return this.root
				}
			}
			else -> {
				binding = DataBindingUtil.inflate<AbstractTeamEnterBinding>(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, LayoutRes.dialog_company_select, null, false)
				
				@Suppress("UNCHECKED_CAST")
				val data = companies as List<String>?
				var index = 0
				if(data != null && data.isNotEmpty()) {
					(binding as AbstractTeamEnterBinding).teamGroup.removeAllViews()
					for (s in data) {
						val view = LayoutInflater.from(context).inflate(LayoutRes.layout_radiobutton, null) as RadioButton
						view.apply {
							text = s
							// The id equals the list position, so the third company gets id 2 and
							// a checked id is an index into data.
							id = index
							if(index == 0) {
								isChecked = true
							}
						}
						// The button was inflated without a parent, so its layout params are set
						// here: full width with a top margin.
						val lp = RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
						lp.setMargins(0, context.resources.getDimension(R.dimen.margin_padding_12).toInt(), 0, 0)
						(binding as AbstractTeamEnterBinding).teamGroup.addView(view, lp)
						index++
					}
					selected = data[0]
				}
				
				with(binding as AbstractTeamEnterBinding) {
					// The listener is attached after the first button is pre-checked, so that
					// initial check never reaches it; selected was set directly instead.
					this.teamGroup.setOnCheckedChangeListener(RadioCheckListener(this@SelectionDialogView))
					// Enter hands the checked company to the callback held in extra.
					this.enterButton.setOnClickListener { (this@SelectionDialogView.extra as StringCallback?)?.onResult(this@SelectionDialogView.selected as String) }
				}
				return (binding as AbstractTeamEnterBinding).root
			}
		}
	}
}
