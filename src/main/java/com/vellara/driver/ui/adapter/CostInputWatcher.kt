package com.vellara.driver.ui.adapter

import android.text.Editable
import android.text.TextWatcher

/**
 * `TextWatcher` for a cost-detail row's amount `EditText`. Edits are reported to the
 * adapter's `onInputChanged` only while the field has focus, so programmatic `setText`
 * calls during binding are not reported.
 */
class CostInputWatcher(
  @JvmField val holder: CostDetailViewHolder,
  @JvmField val adapter: CostDetailAdapter,
  @JvmField val position: Int,
) : TextWatcher {
  override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) = Unit

  override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) = Unit

  /**
   * Reports the position captured when this watcher was built in onBindViewHolder.
   */
  override fun afterTextChanged(editable: Editable) {
    val editText = holder.binding.inputField
    // Text set by code while the field is unfocused is not reported.
    if (!editText.hasFocus()) return
    adapter.onInputChanged?.invoke(position, editText.text.toString())
  }
}
