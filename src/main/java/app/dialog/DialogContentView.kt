/*
 * Builds one of six dialog layouts chosen by style and wires their buttons to listener classes
 * that receive this view and a button index. Styles 0 and 1 read their texts from data, which must
 * already hold a DialogParams or DialogParams2 before createView runs. Styles 2, 4 and any other
 * value overwrite data with their inflated binding instead. Style 3 passes the sliding button's
 * state to listener and swaps its label.
 */
package app.dialog

import android.content.Context
import android.util.Log
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.res.LayoutRes
import app.res.StringRes
import app.ui.binding.AbstractConfirmBinding
import app.ui.binding.AbstractDialogBinding
import app.ui.binding.AgreementDialogBaseBinding
import app.ui.binding.BaseBalanceBinding
import app.ui.binding.ConfirmDialogBinding
import app.ui.binding.SlidingButtonBindingBase
import com.vellara.driver.base.BaseDialog
import com.vellara.driver.util.VellaraUtils
import com.vellara.driver.R

class DialogContentView(context: Context, val style: Int) : BaseDialog(context) {
	/**
	 * Only styles 0, 1 and 3 set this; for the others it stays uninitialized and reading it
	 * throws, since their binding lives in data.
	 */
	lateinit var binding: Any
	/**
	 * Holds the input params for styles 0 and 1, and the output binding for styles 2, 4 and
	 * others; style 3 leaves it untouched.
	 */
	lateinit var data: Any

	// Hears the sliding button's state (style 3).
	var listener: ((Boolean) -> Unit)? = null
	
	/**
	 * Throws ClassCastException unless data holds a DialogParams, so it is only usable for style 0
	 * after data is set.
	 */
	fun getConfirmParams(): DialogParams = data as DialogParams
	
	/**
	 * Same rule as getConfirmParams, for DialogParams2 and style 1.
	 */
	fun getVerticalParams(): DialogParams2 = data as DialogParams2
	
	override fun createView(): View {
		val context = context
		var view: View? = null
		when (style) {
			0 -> {
				binding = DataBindingUtil.inflate<AbstractDialogBinding>(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, LayoutRes.dialog_confirm, null, false)
				with(binding as AbstractDialogBinding) {
					this.titleView.apply {
						text = getConfirmParams().title
					}
					val content = this.contentView
					content.apply {
						// A null tag falls back to the generic tips string.
						this.text = if (getConfirmParams().tag != null) getConfirmParams().tag else context.getString(StringRes.tips)
					}
					this.positiveButton.apply {
						text = (getConfirmParams()).message
						// Index 0 marks the positive button and 1 the negative one; the listener
						// tells them apart only by this number.
						setOnClickListener(DialogButtonClickListener(this@DialogContentView, 0))
					}
					this.negativeButton.apply {
						text = (getConfirmParams()).negativeText
						setOnClickListener(DialogButtonClickListener(this@DialogContentView, 1))
					}
					// When the flag is set the buttons swap looks: positive becomes a white
					// rounded button with blue text, negative takes the bg_next_click background
					// with white text, using the params' own context for resources.
					if (getConfirmParams().dismissOnTouchOutside) {
						this.positiveButton.apply {
							background = getConfirmParams().context.getDrawable(R.drawable.bg_ffffff_round_corners_24)
							setTextColor(getConfirmParams().context.getColor(R.color.color_4471FF))
						}
						this.negativeButton.apply {
							background = getConfirmParams().context.getDrawable(R.drawable.bg_next_click)
							setTextColor(getConfirmParams().context.getColor(R.color.white))
						}
					}
					view = this.root
				}
			}
			
			1 -> {
				binding = DataBindingUtil.inflate<AbstractConfirmBinding>(LayoutInflater.from(context), LayoutRes.dialog_confirm_vertical, null, false)
				with(binding as AbstractConfirmBinding) {
					this.titleView.apply {
						text = getVerticalParams().title
					}
					
					val content = this.contentView
					content.apply {
						this.text = if (getVerticalParams().tag != null) getVerticalParams().tag else context.getString(StringRes.tips)
					}
					
					this.positiveButton.apply {
						text = (getVerticalParams()).message
						setOnClickListener(DialogItemClickListener(this@DialogContentView, 0))
					}
					
					this.negativeButton.apply {
						text = (getVerticalParams()).negativeText
						setOnClickListener(DialogItemClickListener(this@DialogContentView, 1))
					}
					// theme goes straight to setVisibility, so it must be View.VISIBLE, INVISIBLE
					// or GONE; GONE leaves a single-button dialog.
					this.negativeButton.visibility = getVerticalParams().theme
					view = this.root
				}
			}
			
			2 -> {
				// The binding replaces whatever data held, so params set earlier are lost for this
				// style.
				data = DataBindingUtil.inflate<BaseBalanceBinding>(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, LayoutRes.dialog_country_code, null, false)
				with(data as BaseBalanceBinding) {
					this.tvFirst.setOnClickListener(CountryCodeClickListener(this@DialogContentView, 0))
					
					this.tvSecond.setOnClickListener(CountryCodeClickListener(this@DialogContentView, 1))
					view = this.root
				}
			}
			
			3 -> {
				binding = DataBindingUtil.inflate<SlidingButtonBindingBase>(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, LayoutRes.dialog_login_check, null, false)
				with(binding as SlidingButtonBindingBase) {
					slidingButton.setOnStateChangeListener { p1 ->
                val result = p1 as Boolean
                Log.d("j", "state change $result")
                val view = this@DialogContentView
                // The listener hears the new state before the label changes.
                view.listener?.invoke(result)
                if (result) {
                    (view.binding as SlidingButtonBindingBase).slidingButton.post {
                val binding = view.binding as SlidingButtonBindingBase
                binding.slidingButton.setText(StringRes.login_stepOne_verify_pass)
                binding.slidingButton.setTextAlpha(1.0f)
                binding.slidingButton.setTextColor(-1)
                    }
                } else {
                    (view.binding as SlidingButtonBindingBase).slidingButton.setText(StringRes.login_stepOne_slide_tips)
                    (view.binding as SlidingButtonBindingBase).slidingButton.setTextColor((view.context.getColor(
                        R.color.color_7E838A)
                    ))
                }
                Unit
					}
					view = this.root
				}
			}
			4 ->{
				// Negative reports 0 and positive 1, the reverse of style 0; the three text views
				// each open a policy page directly.
				data = DataBindingUtil.inflate<AgreementDialogBaseBinding>(LayoutInflater.from(context), LayoutRes.dialog_privacy_policy, null, false)
				with(data as AgreementDialogBaseBinding){
					this.negativeButton.setOnClickListener(BooleanChoiceClickListener(this@DialogContentView, 0))
					this.positiveButton.setOnClickListener(BooleanChoiceClickListener(this@DialogContentView, 1))
					this.agreementView.setOnClickListener {
                VellaraUtils.openUserPolicy()
					}
					this.contentView.setOnClickListener {
                VellaraUtils.openOwnerPolicy()
					}
					this.contentView2.setOnClickListener {
                VellaraUtils.openWalletPolicy()
					}
					view = this.root
				}
			}
			else -> {
				data = DataBindingUtil.inflate<ConfirmDialogBinding>(LayoutInflater.from(context), LayoutRes.dialog_privacy_policy_no, null, false)
				with(data as ConfirmDialogBinding) {
					val agree = context.getString(StringRes.user_agreement)
					val privacy = context.getString(StringRes.privacy_agreement)
					val record = context.getString(StringRes.privacy_recording)
					// The three agreement names are spliced into one sentence so each can carry
					// its own clickable span.
					val content = context.getString(StringRes.privacy_second_content_start) + agree + "、" + privacy + context.getString(StringRes.and) + record + context.getString(StringRes.privacy_second_content)
					
					var clickStringContent = SpannableStringBuilder(content)
					// indexOf returns the first match, so a name that also appears in the
					// surrounding strings gets its span there, and a missing name gives -1, which
					// makes setSpan throw. With a start text of five characters, agreeStart is 5
					// and the span covers 5 up to 5 plus the name's length.
					val agreeStart = content.indexOf(agree)
					val privacyStart = content.indexOf(privacy)
					val recordStart = content.indexOf(record)
					//可点击文字部分(用户协议)
					clickStringContent.setSpan(LinkClickableSpan(context, "user_agreement"), agreeStart, agreeStart + context.getString(StringRes.user_agreement).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
					//可点击文字部分(隐私政策)
					clickStringContent.setSpan(LinkClickableSpan(context, "privacy_agreement"), privacyStart, privacyStart + context.getString(StringRes.privacy_agreement).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
					//可点击文字部分(录音服务协议)
					clickStringContent.setSpan(LinkClickableSpan(context, "privacy_recording"), recordStart, recordStart + context.getString(StringRes.privacy_recording).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
					
					// LinkMovementMethod routes taps on the text to the ClickableSpans; without it
					// the links would not respond.
					this.content.text = clickStringContent
					this.content.movementMethod = LinkMovementMethod.getInstance()
					// As in style 4, positive reports 1 and negative 0.
					this.positiveButton.setOnClickListener(ChoiceClickListener(this@DialogContentView, 1))
					this.negativeButton.setOnClickListener(ChoiceClickListener(this@DialogContentView, 0))
					view = this.root
				}
			}
		}
		// Every branch assigns view, so the assertion cannot fail.
		return view!!
	}
}
