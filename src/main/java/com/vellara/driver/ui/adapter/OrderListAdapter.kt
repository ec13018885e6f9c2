/*
 * Shows a list of orders as two kinds of cards. Real-time orders get an in-service card with a
 * waiting timer, and all other time types get an order card with addresses, a flight number,
 * service tips and an action button. `items` is a public mutable list that the adapter only reads,
 * so a caller that changes it must also call a notify method before the list redraws. Each bind
 * fills every view from one OrderData. It also attaches fresh PassengerPhoneClickListener and
 * DriverOrderActionClickListener instances, passing 1 for the in-service card and 0 for the order
 * card, so a recycled view always acts on its current item.
 */
package com.vellara.driver.ui.adapter

import com.vellara.driver.R
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BaseServicesInfoBinding
import app.ui.binding.OrderDetailBinding6
import com.vellara.driver.bean.OrderData
import com.vellara.driver.enums.BusinessType
import com.vellara.driver.enums.OrderState
import com.vellara.driver.enums.OrderTimeType
import com.vellara.driver.enums.SubBusinessType
import com.vellara.driver.util.CommonHelper
import com.vellara.driver.util.DateRsaUtils
import com.vellara.driver.util.VellaraDriverHelper
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.StringRes

class OrderListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<OrderData>()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The view type is the order's timeType itself. onCreateViewHolder treats only
     * OrderTimeType.REALTIME specially, so any other value, including an unknown one, gets the
     * order-card layout.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].timeType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == OrderTimeType.REALTIME.type) {
            val binding = DataBindingUtil.inflate<BaseServicesInfoBinding>(
                LayoutInflater.from(parent.getContext()), LayoutRes.item_service_order_inservice, parent, false
            )
            ServicesInfoHolder(this, binding)
        } else {
            val binding = DataBindingUtil.inflate<OrderDetailBinding6>(
                LayoutInflater.from(parent.getContext()), LayoutRes.item_service_order, parent, false
            )
            ServiceOrderItemHolder(this, binding)
        }
    }


    /**
     * The branch is chosen by holder class rather than by view type. A holder of any other class
     * is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ServicesInfoHolder) {
            val item = items[position]
            val binding = holder.binding
            binding.vehicleTypeText.text= item.vehicleTypeDesc?:""
            val subicon = CommonHelper.getSubBusinessIcon(item.subtype)
            // setCompoundDrawables draws the icon only if its bounds are already set, unlike
            // setCompoundDrawablesWithIntrinsicBounds. A null icon leaves the start side empty.
            binding.vehicleTypeText.setCompoundDrawables(subicon, null, null, null)
            when (item.orderState) {
                // These three states count as waiting on the in-service card, although on the
                // order card SET_OUT falls under the continue button.
                OrderState.SUBMIT, OrderState.CONFIRM, OrderState.SET_OUT -> {
                    binding.statusIcon.setImageResource(DrawableRes.icon_waiting)
                    // Elapsed whole minutes since dispatch; integer division drops the remainder.
                    // For example, 450000 ms gives 7, which is over 6 and shows the timer. 6 min
                    // 59 s gives 6, which shows the plain waiting text instead.
                    val diff = DateRsaUtils.millisSinceDateTime(item.dispatchedTime) / (1000 * 60)
                    if (diff > 6) {
                        val text0 = binding.root.context.getString(StringRes.main_order_trip_in_waited)
                        val text1 = diff.toString()
                        val text2 = binding.root.context.getString(StringRes.main_order_trip_in_minute)
                        val spannable = SpannableStringBuilder("$text0$text1$text2")
                        // The spans cover only the number. For example, if text0 has 3 characters
                        // and text1 is "12", then s = 3 and e = 5, so the prefix and suffix keep
                        // the default style.
                        val s = text0.length
                        val e = text0.length + text1.length
                        spannable.setSpan(
                            ForegroundColorSpan(binding.root.context.getColor(R.color.color_FF5E36)),
                            s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannable.setSpan(
                            AbsoluteSizeSpan(22, true),
                            s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.statusText.text = spannable
                        binding.waitTimeLayout.visibility = View.VISIBLE
                        binding.waitTimeDivider.visibility = View.VISIBLE
                    } else {
                        binding.waitTimeLayout.visibility = View.GONE
                        binding.waitTimeDivider.visibility = View.GONE
                        binding.statusText.text =
                            binding.root.context.getString(StringRes.main_order_trip_in_waiting)
                    }
                }
                else -> {
                    binding.statusIcon.setImageResource(DrawableRes.icon_serving)
                    binding.waitTimeLayout.visibility = View.GONE
                    binding.waitTimeDivider.visibility = View.GONE
                    binding.statusText.text =
                        binding.root.context.getString(StringRes.main_order_trip_in_progress)
                }
            }
            // The badge shows only when vip equals 2; any other value hides it.
            binding.vipBadge.visibility= if (item.vip==2) View.VISIBLE else View.GONE
            binding.waitTimeLayout.setOnClickListener(PassengerPhoneClickListener(item, 1))
            binding.cardContainer.setOnClickListener(DriverOrderActionClickListener(holder.adapter, item,holder, 1))
            // An empty or null vehicle number hides the label. Otherwise isVehicleNumberSame picks
            // the normal color and background, or the red background and alternate color.
            if (item.vehicleNumber.isNullOrEmpty()) {
                binding.vehicleNumberText.visibility = View.GONE
            } else {
                binding.vehicleNumberText.visibility = View.VISIBLE
                binding.vehicleNumberText.text = item.vehicleNumber
                binding.vehicleNumberText.setTextColor(if (item.isVehicleNumberSame) VellaraDriverHelper.application.getColor(R.color.color_5677B2) else VellaraDriverHelper.application.getColor(R.color.color_ffea636c))
                binding.vehicleNumberText.background = if (item.isVehicleNumberSame) VellaraDriverHelper.application.getDrawable(R.drawable.bg_vehicle_number) else VellaraDriverHelper.application.getDrawable(R.drawable.bg_vehicle_number_red)
            }
        } else if (holder is ServiceOrderItemHolder) {
            val item = items[position]
            val binding = holder.binding
            var vor=""
            val businessType= item.businessType
            val subtype= item.subtype
            val type= item.vehicleTypeDesc?:""
            // Only shuttle orders get a sub-type prefix, joined to the vehicle type as
            // "text-type". For example, a pickup order becomes the pickup label, a dash, then the
            // vehicle type. The three taxi sub-types share one taxi label. An unlisted sub-type
            // gives an empty prefix, so the result starts with a bare dash. Other business types
            // show just the vehicle type, which is empty if vehicleTypeDesc is null.
            if(businessType==BusinessType.SHUTTLE.type){
                val application = VellaraDriverHelper.application
                val text = when(subtype){
                    SubBusinessType.CROSS_BORDER.type->{
                        application.getString(StringRes.vehicle_sub_type_cross_border)
                    }SubBusinessType.PICK_UP.type ->{
                        application.getString(StringRes.vehicle_sub_type_cross_pickup)
                    }SubBusinessType.DROP_OFF.type->{
                        application.getString(StringRes.vehicle_sub_type_cross_drop_off)
                    }SubBusinessType.STATION.type-> {
                        application.getString(StringRes.vehicle_sub_type_cross_station)
                    }SubBusinessType.SEND_STATION.type-> {
                        application.getString(StringRes.vehicle_sub_type_cross_send_station)
                    }SubBusinessType.POINT_TO_POINT.type-> {
                        application.getString(StringRes.vehicle_sub_type_cross_point_to_point)
                    }SubBusinessType.TAXI_ONE_PRICE.type -> {
                        application.getString(StringRes.vehicle_type_taxi)
                    }SubBusinessType.TAXI_METERED.type -> {
                        application.getString(StringRes.vehicle_type_taxi)
                    }SubBusinessType.TAXI_REALTIME.type -> {
                        application.getString(StringRes.vehicle_type_taxi)
                    }SubBusinessType.BUS.type->{
                        application.getString(StringRes.vehicle_sub_type_bus)
                    }SubBusinessType.TICKET.type->{
                        application.getString(StringRes.vehicle_sub_type_ticket)
                    }SubBusinessType.ORDINARY_VEHICL.type->{
                        application.getString(StringRes.vehicle_sub_type_ordinary)
                    }SubBusinessType.ORDINARY_VEHICL_FIXED_PRICE.type->{
                        application.getString(StringRes.vehicle_sub_type_fixed_price)
                    }
                    else-> {""}
                }
                vor = "${text}-${type}"
            }else{
                vor=type
            }
            // Despite its name, feeText shows the service label built above, not a fee.
            binding.feeText.text =vor
            val subicon = CommonHelper.getSubBusinessIcon(item.subtype)
            binding.feeText.setCompoundDrawables(subicon, null, null, null)
            binding.extraText.visibility=if (item.vip==2) View.VISIBLE else View.GONE
            binding.discountText.text = item.userTimeDayText
            binding.totalText.text = item.startAddress
            binding.statusText.text = item.endAddress
            if (item.channelShortName.isNullOrEmpty()) {
                binding.priceText.visibility = View.GONE
            } else {
                binding.priceText.visibility = View.VISIBLE
                binding.priceText.text = item.channelShortName
            }
            // A flight number appears in durationText for pickups and in distanceText for
            // drop-offs. Any other sub-type hides both views even when a flight number exists.
            val flightNumber = CommonHelper.emptyToNull(item.flightNumber)
            if (flightNumber.isNullOrEmpty()) {
                binding.distanceText.visibility = View.GONE
                binding.durationText.visibility = View.GONE
            } else {
                if (item.subtype== SubBusinessType.PICK_UP.type) {
                    binding.durationText.text = flightNumber
                    binding.distanceText.visibility = View.GONE
                    binding.durationText.visibility = View.VISIBLE
                } else if (item.subtype == SubBusinessType.DROP_OFF.type) {
                    binding.distanceText.text = flightNumber
                    binding.distanceText.visibility = View.VISIBLE
                    binding.durationText.visibility = View.GONE
                } else {
                    binding.distanceText.visibility = View.GONE
                    binding.durationText.visibility = View.GONE
                }
            }

            // The text is set even when it is empty, which clears any tip left from the view's
            // previous item. Only a non-empty tip shows the layout.
            binding.titleText.text=item.serviceTips
            if(item.serviceTips.isNotEmpty()){
                binding.detailLayout.visibility = View.VISIBLE
                binding.titleText.setTextColor(item.serviceTipsColor)
                binding.detailLayout.setBackgroundResource(item.serviceTipsbg)
                // serviceTipsIcon is used as a drawable resource id, and serviceTipsbg is used as
                // a background resource id. The icon is sized to 14 dp, rounded to the nearest
                // pixel. For example, at density 3.0, 14 × 3.0 + 0.5 = 42.5, which truncates to 42
                // px square.
                val drawable = binding.root.context.getDrawable(item.serviceTipsIcon)
                drawable?.setBounds(0,0,
                    (binding.root.context.resources.displayMetrics.density * 14f + 0.5f).toInt(),
                    (14f * binding.root.context.resources.displayMetrics.density + 0.5f).toInt())
                binding.titleText.setCompoundDrawables(drawable, null, null, null)
            }else{
                binding.detailLayout.visibility = View.GONE
            }
            binding.amountText.setOnClickListener(PassengerPhoneClickListener(item, 0))
            binding.dateText.setOnClickListener(DriverOrderActionClickListener(holder.adapter, item, holder, 0))
            // Submitted and confirmed orders get the check label. Every later listed state,
            // including the cancelled ones, gets the continue label. A state not listed here
            // leaves the button's text and background as they were.
            when (item.orderState) {
                OrderState.SUBMIT, OrderState.CONFIRM -> {
                    binding.dateText.setText(StringRes.main_order_btn_check)
                    binding.dateText.setBackgroundResource(R.drawable.bg_next_click)
                }
                OrderState.SET_OUT,OrderState.ARRIVE,OrderState.DRIVING,
                OrderState.WAIT_PAY,OrderState.PAYED,OrderState.DELIVERED,
                OrderState.CANCEL_BY_DRIVER,OrderState.CANCEL_BY_CS,OrderState.CANCEL_BY_USER->  {
                    binding.dateText.setText(StringRes.main_order_btn_continue)
                    binding.dateText.setBackgroundResource(R.drawable.bg_btn_service)
                }
            }
            // Same vehicle-number styling as the in-service card, applied to noteText on the order
            // card.
            if (item.vehicleNumber.isNullOrEmpty()) {
                binding.noteText.visibility = View.GONE
            } else {
                binding.noteText.visibility = View.VISIBLE
                binding.noteText.text = item.vehicleNumber
                binding.noteText.setTextColor(if (item.isVehicleNumberSame) VellaraDriverHelper.application.getColor(R.color.color_5677B2) else VellaraDriverHelper.application.getColor(R.color.color_ffea636c))
                binding.noteText.background = if (item.isVehicleNumberSame) VellaraDriverHelper.application.getDrawable(R.drawable.bg_vehicle_number) else VellaraDriverHelper.application.getDrawable(R.drawable.bg_vehicle_number_red)
            }
        }
    }

}
