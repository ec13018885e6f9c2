/*
 * Turns an inflated layout's root view into the ViewDataBinding for that layout, for the 72
 * layouts this mapper knows. The static block fills layoutIdLookup, which maps each layout
 * resource id to a local number from 1 to 72. getDataBinder looks that number up, requires the
 * root view to carry a tag, and passes the tag, the number and the view to createBinding.
 * createBinding switches on the number and checks that the tag is the exact "layout/<name>_0"
 * string for that layout. It then either calls a binding constructor that takes the view alone, or
 * collects child views with MapperSupport.mapBindings and wires them in itself. getLayoutId goes
 * the other way, from a tag string back to a resource id; the lookup table is the only state the
 * methods share, and the static initializer fills it when the class loads, before any lookup.
 */
package com.vellara.driver;

import app.callbacks.LogFormatter;

import androidx.databinding.library.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.MapperSupport;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.maps.MapView;
import com.amap.api.navi.AMapNaviView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.vellara.driver.ui.views.CustomFloatingActionButton;
import com.cydavik.view.LineBottomProView;
import com.cydavik.view.LineProView;

import id.ss564.lib.slidingbutton.SlidingButton;

import app.res.LayoutRes;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ActionSheetBinding;
import app.ui.binding.ActivityDetailBinding;
import app.ui.binding.ActivityLoginWithPwdBinding;
import app.ui.binding.AdvanceDialogBinding;
import app.ui.binding.AgreementDialogBinding;
import app.ui.binding.BillCheckBinding;
import app.ui.binding.BottomPanelView;
import app.ui.binding.CallContinueBinding;
import app.ui.binding.ChangePasswordBinding;
import app.ui.binding.CheckableItemBinding;
import app.ui.binding.CheckedChangeListener;
import app.ui.binding.ConfirmDialogBindingImpl;
import app.ui.binding.ContainerBinding2;
import app.ui.binding.ContainerBinding3;
import app.ui.binding.CountryCodeBinding;
import app.ui.binding.DialogBinding;
import app.ui.binding.DialogConfirmBinding;
import app.ui.binding.DistrictSelectBinding;
import app.ui.binding.FeeBreakdownBinding;
import app.ui.binding.FeeBreakdownBinding2;
import app.ui.binding.FeeDialogBindingImpl;
import app.ui.binding.FlightLabelVipBinding;
import app.ui.binding.FlightLabelVipPreviewBinding;
import app.ui.binding.FragmentContainerBinding;
import app.ui.binding.FragmentLoginStepOneBinding;
import app.ui.binding.FrameLayoutBinding;
import app.ui.binding.GrabDetailMapBinding;
import app.ui.binding.GrabDetailNoMapBinding;
import app.ui.binding.GrabOrderBindingImpl;
import app.ui.binding.HeatmapDialogBinding;
import app.ui.binding.HomeBinding;
import app.ui.binding.LabelBinding;
import app.ui.binding.LayoutGrabDetailInfoBinding;
import app.ui.binding.LoginBinding;
import app.ui.binding.LoginStepTwoBinding;
import app.ui.binding.LoginTitleBinding;
import app.ui.binding.MainActivityBinding;
import app.ui.binding.MainFragmentBinding;
import app.ui.binding.MapOrderBindingImpl;
import app.ui.binding.MapRegionBinding;
import app.ui.binding.ModelSettingBinding;
import app.ui.binding.ModelSettingItemBinding;
import app.ui.binding.MoneyBreakdownBinding;
import app.ui.binding.MoneyInputBinding;
import app.ui.binding.NaviBinding;
import app.ui.binding.OrderConfirmBinding;
import app.ui.binding.OrderDetailBinding;
import app.ui.binding.OrderDetailBinding2;
import app.ui.binding.OrderDetailBinding3;
import app.ui.binding.OrderDetailBinding4;
import app.ui.binding.OrderDetailBinding5;
import app.ui.binding.OrderDialogBinding;
import app.ui.binding.OrderGrabBinding;
import app.ui.binding.OrderMapBinding2;
import app.ui.binding.OrderPayoutBinding;
import app.ui.binding.PortInfoBinding;
import app.ui.binding.PriceBinding;
import app.ui.binding.PricePreviewBinding;
import app.ui.binding.ProgressDialogBinding;
import app.ui.binding.ResetContinueBinding;
import app.ui.binding.RouteMapBinding;
import app.ui.binding.SelectableItemBinding;
import app.ui.binding.SelectableItemBindingImpl;
import app.ui.binding.ServiceCompleteBinding;
import app.ui.binding.ServiceOrderItemBinding;
import app.ui.binding.ServiceTimeItemBinding;
import app.ui.binding.ServicesInfoBinding;
import app.ui.binding.SetPasswordBinding;
import app.ui.binding.SlidingButtonBinding;
import app.ui.binding.SmsVerifyBinding;
import app.ui.binding.TeamGroupBinding;
import app.ui.binding.TipsCancelContinueBinding;
import app.ui.binding.TitleBarBinding;
import app.ui.binding.UpdateDialogBinding;
import app.ui.binding.WithdrawBinding;

/**
 * Each local number used below has to agree in three places: a put in the static block, a case in
 * createBinding with the same number, and a public int field of LayoutRes named by the text
 * between "layout/" and "_0" in that case's tag. getLayoutId depends on the third to find a
 * layout, and getDataBinder depends on the first two to build one, so changing only one of the
 * three leaves a layout that is looked up but never built, or built under the wrong tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to its local number. SparseIntArray.get returns 0 for a key it
     * does not hold, so the numbering starts at 1 and 0 can mean "not a layout of this mapper";
     * getDataBinder and getLayoutId both test the result with > 0. The initial capacity of 72
     * equals the number of puts in the static block, so filling it needs no growth.
     */
    public static final SparseIntArray layoutIdLookup = new SparseIntArray(72);

    /**
     * Builds the binding for local number layoutId once tag matches that layout's expected root
     * tag. The tag is compared with String.equals called on the literal, so a null tag, a tag of
     * another type, or the string of another layout or variant all fail the check. The failure is
     * an IllegalArgumentException whose message LogFormatter.concat builds from the tag and a
     * fixed text. A layoutId outside 1 to 72 matches no case and falls through to return null.
     * Every case that builds the binding itself ends in the same order: dirty flags set, view tags
     * cleared, binding stored on the root, invalidateAll, return.
     */
    public static ViewDataBinding createBinding(Object tag, int layoutId, View view) {
        switch (layoutId) {
            // The simple cases, such as this one, hand the root to a one-argument constructor and
            // leave any child lookup to that constructor; the mapper's only work is the tag check.
            case 1:
                if (!"layout/activity_change_pwd_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for activity_change_pwd is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new ChangePasswordBinding(view);
            case 2:
                if (!"layout/activity_district_select_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for activity_district_select is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new MapRegionBinding(view);
            case 3: {
                // The _google variant has its own tag and its own number (3, against 2 for
                // activity_district_select), so a root from one variant passed with the other's
                // number fails this check instead of being bound to the wrong class.
                if (!"layout/activity_district_select_google_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for activity_district_select_google is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Collects the tree under view into an array of 10 slots, using
                // DistrictSelectBinding.sViewsWithIds for id lookups and null for included
                // layouts. Every index read below runs from 0 to 9 and must stay under the 10
                // passed here, or the read throws ArrayIndexOutOfBoundsException. Each cast fails
                // with ClassCastException if the layout puts a different view type in that slot.
                Object[] viewIdToIndex = MapperSupport.mapBindings(view, 10, null, DistrictSelectBinding.sViewsWithIds);
                Button skipBtn = (Button) viewIdToIndex[9];
                TextView addressText = (TextView) viewIdToIndex[1];
                View decorView = (View) viewIdToIndex[6];
                ConstraintLayout bottomContainer = (ConstraintLayout) viewIdToIndex[3];
                ConstraintLayout mapContainer = (ConstraintLayout) viewIdToIndex[0];
                TextView rlContainer = (TextView) viewIdToIndex[4];
                RecyclerView publishToolbar = (RecyclerView) viewIdToIndex[5];
                View publishList = (View) viewIdToIndex[2];
                TextView sign = (TextView) viewIdToIndex[7];
                TextView rightView = (TextView) viewIdToIndex[8];
                // After the root view, the constructor takes slots 1, 6, 0 and 2 in that order,
                // not in slot order, so reordering either the slots or the constructor's
                // parameters means changing both. The leading null fills the constructor's first
                // parameter.
                DistrictSelectBinding binding = new DistrictSelectBinding(null,
                        view,
                        addressText,
                        decorView,
                        mapContainer,
                        publishList);
                // -1L has all 64 bits set, so every dirty bit the binding may define is raised at
                // once rather than one by one.
                binding.dirtyFlags = -1L;
                // tvTitle and container are read back from the new binding after construction.
                // Clearing their plain tags comes after mapBindings has already walked the tree
                // and before the binding is stored on the root.
                binding.tvTitle.setTag(null);
                binding.container.setTag(null);
                // The root gets the binding only after the child tags are cleared, and
                // invalidateAll comes last, the same order every expanded case follows.
                MapperSupport.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case 4:
                if (!"layout/activity_grab_order_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for activity_grab_order is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new OrderGrabBinding(view);
            case 5: {
                // Like case 3, the map and _google variants of the detail screen have separate
                // numbers, 5 and 6, and build different binding classes from different slot
                // counts.
                if (!"layout/activity_grab_order_detail_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for activity_grab_order_detail is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Four slots, with GrabDetailMapBinding.includedLayouts supplied, so slots 1 and 2
                // come back as binding objects for included layouts rather than plain views, and
                // are cast to FlightLabelVipBinding and BottomPanelView. Slot 3 is read as the
                // MapView and slot 0 as the root ConstraintLayout.
                Object[] viewIdMap = MapperSupport.mapBindings(
                        view, 4, GrabDetailMapBinding.includedLayouts, GrabDetailMapBinding.viewIdMap);
                FlightLabelVipBinding labelVipBinding = (FlightLabelVipBinding) viewIdMap[1];
                MapView mapView = (MapView) viewIdMap[3];
                ConstraintLayout orderParentContainer = (ConstraintLayout) viewIdMap[0];
                BottomPanelView bottomPanelView = (BottomPanelView) viewIdMap[2];
                GrabDetailMapBinding binding = new GrabDetailMapBinding(null,
                        view,
                        labelVipBinding,
                        mapView,
                        orderParentContainer,
                        bottomPanelView);
                // The dirty bits are raised before the included bindings are attached, so the
                // parent is fully flagged when it first gains children.
                binding.dirtyFlags = -1L;
                ViewDataBinding labelBinding = binding.titleBar;
                // titleBar is read back from the binding, not from the slot. The null check skips
                // setContainedBinding when the include produced no binding, so that call is never
                // given a null child.
                if (labelBinding != null) {
                    MapperSupport.setContainedBinding(binding, labelBinding);
                }
                binding.rootLayout.setTag(null);
                // The second include, bottomPanel, is checked on its own, so one missing include
                // does not stop the other from being attached.
                ViewDataBinding labelBinding2 = binding.bottomPanel;
                if (labelBinding2 != null) {
                    MapperSupport.setContainedBinding(binding, labelBinding2);
                }
                // rootLayout's tag is cleared between the two include checks; all three steps
                // finish before the binding is stored on the root.
                MapperSupport.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case 6: {
                if (!"layout/activity_grab_order_detail_google_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for activity_grab_order_detail_google is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Three slots, with the included layouts passed and the id map null, so only
                // included layouts and the root fill slots. Compared with case 5 there is no
                // MapView slot; slot 1 is the FlightLabelVipBinding include, slot 2 the
                // BottomPanelView include and slot 0 the root.
                Object[] viewIdMapGoogle = MapperSupport.mapBindings(
                        view, 3, GrabDetailNoMapBinding.includedLayouts, null);
                FlightLabelVipBinding labelGoogleBinding = (FlightLabelVipBinding) viewIdMapGoogle[1];
                ConstraintLayout parentContainerGoogle = (ConstraintLayout) viewIdMapGoogle[0];
                BottomPanelView googlePanelView = (BottomPanelView) viewIdMapGoogle[2];
                // The constructor takes the include in slot 1, then the root container in slot 0,
                // then the include in slot 2, in that order after the root view.
                GrabDetailNoMapBinding binding = new GrabDetailNoMapBinding(null,
                        view,
                        labelGoogleBinding,
                        parentContainerGoogle,
                        googlePanelView);
                binding.dirtyFlags = -1L;
                // Same guarded attach as the map variant, this time through the fields infoBinding
                // and viewModelHolder; each is skipped on its own when null.
                ViewDataBinding labelBinding3 = binding.infoBinding;
                if (labelBinding3 != null) {
                    MapperSupport.setContainedBinding(binding, labelBinding3);
                }
                binding.rootLayout.setTag(null);
                ViewDataBinding labelBinding4 = binding.viewModelHolder;
                if (labelBinding4 != null) {
                    MapperSupport.setContainedBinding(binding, labelBinding4);
                }
                MapperSupport.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case 7:
                // Realtime grab orders use a separate layout and number (7) from
                // activity_grab_order (4), each built by its own one-argument constructor.
                if (!"layout/activity_grab_realtime_order_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for activity_grab_realtime_order is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new GrabOrderBindingImpl(view);
            case 8: {
                if (!"layout/activity_heat_map_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for activity_heat_map is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Fourteen slots from MapOrderBindingImpl.sViewsWithIds, with no includes; indices
                // 0 to 13 are all read, slot 4 as the MapView and slot 0 as the root
                // ConstraintLayout.
                Object[] viewIndexes = MapperSupport.mapBindings(view, 14, null, MapOrderBindingImpl.sViewsWithIds);
                View view8 = (View) viewIndexes[8];
                View view9 = (View) viewIndexes[9];
                ImageView imageView2 = (ImageView) viewIndexes[5];
                ImageView imageView3 = (ImageView) viewIndexes[13];
                ConstraintLayout constraintLayout0 = (ConstraintLayout) viewIndexes[0];
                ConstraintLayout constraintLayout1 = (ConstraintLayout) viewIndexes[10];
                ImageView imageView4 = (ImageView) viewIndexes[12];
                LinearLayout linearLayout0 = (LinearLayout) viewIndexes[7];
                MapView mapView2 = (MapView) viewIndexes[4];
                CardView cardView0 = (CardView) viewIndexes[6];
                TextView textView3 = (TextView) viewIndexes[1];
                TextView textView4 = (TextView) viewIndexes[3];
                TextView textView5 = (TextView) viewIndexes[11];
                TextView textView6 = (TextView) viewIndexes[2];
                // After the root view, the constructor takes slots 8, 9, 5, 0, 10, 12, 7, 4, 6, 1,
                // 3, 2, twelve views in an order unrelated to slot numbers; any change to the slot
                // layout has to be carried into this list by index.
                MapOrderBindingImpl mapOrderBindingImpl = new MapOrderBindingImpl(null, view, view8, view9, imageView2, constraintLayout0, constraintLayout1, imageView4, linearLayout0, mapView2, cardView0, textView3, textView4, textView6);
                // All dirty bits raised, then the plain tags of slots 0, 1, 3 and 2 are cleared
                // straight from the array, which holds the same objects passed to the constructor.
                mapOrderBindingImpl.dirtyFlags = -1L;
                ((View) viewIndexes[0]).setTag(null);
                ((View) viewIndexes[1]).setTag(null);
                ((View) viewIndexes[3]).setTag(null);
                ((View) viewIndexes[2]).setTag(null);
                // The binding goes on the root only after those four tags are cleared.
                MapperSupport.setRootTag(mapOrderBindingImpl, view);
                mapOrderBindingImpl.invalidateAll();
                return mapOrderBindingImpl;
            }
            case 9: {
                // The Google heat map has its own number (9) and binding class, OrderMapBinding2,
                // with a slot layout different from activity_heat_map's.
                if (!"layout/activity_heat_map_google_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for activity_heat_map_google is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Thirteen slots from OrderMapBinding2.viewIdMap, read from 0 to 12. Unlike case 8
                // no slot is read as a MapView, so the indices do not line up with that case: here
                // the card is slot 5 and the linear layout slot 6, against 6 and 7 there.
                Object[] vg = MapperSupport.mapBindings(view, 13, null, OrderMapBinding2.viewIdMap);
                View vvm = (View) vg[7];
                View view8 = (View) vg[8];
                ImageView imageViewm = (ImageView) vg[4];
                ImageView imageViewtg = (ImageView) vg[12];
                ConstraintLayout constraintLayoutm = (ConstraintLayout) vg[0];
                ConstraintLayout constraintLayoutt = (ConstraintLayout) vg[9];
                ImageView imageView11 = (ImageView) vg[11];
                LinearLayout linearLayoutt = (LinearLayout) vg[6];
                CardView cardViewv = (CardView) vg[5];
                TextView textViewm = (TextView) vg[1];
                TextView textViewvm = (TextView) vg[3];
                TextView textViewtm = (TextView) vg[10];
                TextView textViewt6 = (TextView) vg[2];
                // After the root, the constructor takes slots 7, 8, 0, 1, 3 and 2.
                OrderMapBinding2 om = new OrderMapBinding2(null, view, vvm, view8, constraintLayoutm, textViewm, textViewvm, textViewt6);
                // This binding class names its flag field mDirtyFlags; the field name varies
                // across the binding classes used here, so each case must use the one its class
                // declares.
                om.mDirtyFlags = -1L;
                ((View) vg[0]).setTag(null);
                ((View) vg[1]).setTag(null);
                ((View) vg[3]).setTag(null);
                ((View) vg[2]).setTag(null);
                // Slots 0, 1, 3 and 2 have their plain tags cleared before this, the same four as
                // case 8.
                MapperSupport.setRootTag(om, view);
                om.invalidateAll();
                return om;
            }
            case 10: {
                // The password-setting layout has a slot layout of its own; its tag is
                // activity_login_set_pwd, not activity_login_with_pwd (case 12), although the two
                // read similar view types.
                if (!"layout/activity_login_set_pwd_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for activity_login_set_pwd is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Eight slots from SetPasswordBinding.viewIdMap, read from 0 to 7: slot 2 an
                // AppCompatButton, 1 an EditText, 0 the root LinearLayout, 5 a TextInputLayout.
                // Although each local is declared as Object, the cast on the right still runs at
                // this point, so a slot of the wrong type throws ClassCastException here rather
                // than at the constructor call.
                Object[] policies = MapperSupport.mapBindings(view, 8, null, SetPasswordBinding.viewIdMap);
                Object btn2 = (AppCompatButton) policies[2];
                Object et2 = (EditText) policies[1];
                Object icon2 = (LinearLayout) policies[0];
                Object innerContainer = (TextInputLayout) policies[5];
                Object iconParent2 = (View) policies[3];
                Object title = (TextView) policies[4];
                Object rightIcon3 = (TextView) policies[6];
                Object leftIcon3 = (TextView) policies[7];
                // After the root, the constructor takes slots 2, 1, 0, 3, 6 and 7, each cast a
                // second time to the parameter type.
                SetPasswordBinding spb = new SetPasswordBinding(null, view,
                        (AppCompatButton) btn2,
                        (EditText) et2,
                        (LinearLayout) icon2,
                        (View) iconParent2,
                        (TextView) rightIcon3,
                        (TextView) leftIcon3);
                spb.mDirtyFlags = -1L;
                ((View) policies[2]).setTag(null);
                ((View) policies[1]).setTag(null);
                ((View) policies[0]).setTag(null);
                // Slots 2, 1 and 0 (button, edit text and root) have their plain tags cleared
                // before this.
                MapperSupport.setRootTag(spb, view);
                spb.invalidateAll();
                return spb;
            }
            case 11:
                // SMS login builds LoginStepTwoBinding from the view alone.
                if (!"layout/activity_login_sms_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for activity_login_sms is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new LoginStepTwoBinding(view);
            case 12: {
                if (!"layout/activity_login_with_pwd_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for activity_login_with_pwd is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Seven slots from ActivityLoginWithPwdBinding.viewIdMap, read from 0 to 6; slot 5
                // is cast to TextInputLayout and slot 4 to TextView, and both casts run even
                // though neither value is passed on below.
                Object[] advanceParams = MapperSupport.mapBindings(view, 7, null, ActivityLoginWithPwdBinding.viewIdMap);
                Object orderParentContainer2 = (AppCompatButton) advanceParams[2];
                EditText advanceConfirmBtn = (EditText) advanceParams[1];
                LinearLayout advanceContent = (LinearLayout) advanceParams[0];
                Object cancelWrap1 = (TextInputLayout) advanceParams[5];
                View cancelIcon = (View) advanceParams[3];
                TextView btn3 = (TextView) advanceParams[6];
                TextView textView4 = (TextView) advanceParams[4];
                // After the root, the constructor takes slots 2, 1, 0, 3 and 6.
                ActivityLoginWithPwdBinding al = new ActivityLoginWithPwdBinding(null,
                        view,
                        (AppCompatButton) orderParentContainer2,
                        (EditText) advanceConfirmBtn,
                        (LinearLayout) advanceContent,
                        (View) cancelIcon,
                        (TextView) btn3);
                al.dirtyFlags = -1L;
                // The three tags cleared are read through the binding's fields button2, editText1
                // and rootLayout, not from the slot array as in case 10.
                al.button2.setTag(null);
                al.editText1.setTag(null);
                al.rootLayout.setTag(null);
                MapperSupport.setRootTag(al, view);
                al.invalidateAll();
                return al;
            }
            case 13: {
                if (!"layout/activity_main_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for activity_main is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // A single slot with both maps null, so only the root is collected; it must be a
                // FrameLayout or the cast throws.
                Object[] fragment = MapperSupport.mapBindings(view, 1, null, null);
                FrameLayout frameLayout4 = (FrameLayout) fragment[0];
                // The other FrameLayout-only layouts (cases 15, 18, 19 and 39) follow this same
                // one-slot shape, each with its own binding class.
                MainActivityBinding mainActivityBinding = new MainActivityBinding(null, view, (FrameLayout) frameLayout4);
                mainActivityBinding.dirtyFlags = -1L;
                mainActivityBinding.frameLayout.setTag(null);
                MapperSupport.setRootTag(mainActivityBinding, view);
                mainActivityBinding.invalidateAll();
                return mainActivityBinding;
            }
            case 14: {
                if (!"layout/activity_mode_setting_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for activity_mode_setting is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Thirty-eight slots from ModelSettingBinding.sViewsWithIds, the most of any case
                // here; every index from 0 to 37 is read below. Slots 1, 8, 14 and 23 are
                // SwitchCompat, 11 and 26 RecyclerView, and 0 the root LinearLayout.
                Object[] unitConfig = MapperSupport.mapBindings(view, 38, null, ModelSettingBinding.sViewsWithIds);
                Button signOutBtn = (Button) unitConfig[24];
                ConstraintLayout layout3 = (ConstraintLayout) unitConfig[2];
                ImageView imageView5 = (ImageView) unitConfig[34];
                View constraint = (View) unitConfig[5];
                View container3 = (View) unitConfig[6];
                View view9 = (View) unitConfig[9];
                View view36 = (View) unitConfig[36];
                View groupInfo = (View) unitConfig[12];
                View cardView2 = (View) unitConfig[21];
                View view27 = (View) unitConfig[27];
                View status2 = (View) unitConfig[15];
                View nextContainer = (View) unitConfig[18];
                LinearLayout horizontalLayout = (LinearLayout) unitConfig[33];
                LinearLayout agreementLayout = (LinearLayout) unitConfig[0];
                RecyclerView checkBoxGroupContainer = (RecyclerView) unitConfig[11];
                RecyclerView policyContainer = (RecyclerView) unitConfig[26];
                SwitchCompat subscribeHeatmap = (SwitchCompat) unitConfig[8];
                SwitchCompat subscribeFlightInfo = (SwitchCompat) unitConfig[1];
                SwitchCompat subscribeAutoDetection = (SwitchCompat) unitConfig[23];
                SwitchCompat subscribeAutoAccept = (SwitchCompat) unitConfig[14];
                View topBar = (View) unitConfig[25];
                TextView textView10 = (TextView) unitConfig[10];
                TextView textView7 = (TextView) unitConfig[7];
                TextView viewLanguage = (TextView) unitConfig[19];
                TextView viewSettings = (TextView) unitConfig[20];
                TextView messageText = (TextView) unitConfig[29];
                TextView receiptText = (TextView) unitConfig[31];
                TextView titleText2 = (TextView) unitConfig[30];
                TextView statusText = (TextView) unitConfig[28];
                TextView checkBoxGroup = (TextView) unitConfig[37];
                TextView showPackageText = (TextView) unitConfig[13];
                TextView summaryText = (TextView) unitConfig[16];
                TextView statusText2 = (TextView) unitConfig[17];
                TextView autoAcceptCount0 = (TextView) unitConfig[3];
                TextView hatLayout = (TextView) unitConfig[35];
                TextView logoutText = (TextView) unitConfig[22];
                TextView containingTextView = (TextView) unitConfig[4];
                View policyLayout = (View) unitConfig[32];

                // After the root, the constructor takes 33 of the collected views in an order that
                // follows neither slot numbers nor declaration order above, so the arguments have
                // to be matched to slots one by one when this list changes.
                ModelSettingBinding activityBinding = new ModelSettingBinding(null, view,
                        (Button) signOutBtn,
                        (ConstraintLayout) layout3,
                        (ImageView) imageView5,
                        (View) constraint,
                        (View) container3,
                        (View) view9,
                        (View) view36,
                        (View) groupInfo,
                        (View) cardView2,
                        (View) view27,
                        (View) status2,
                        (View) nextContainer,
                        (LinearLayout) agreementLayout,
                        (RecyclerView) checkBoxGroupContainer,
                        (RecyclerView) policyContainer,
                        (SwitchCompat) subscribeHeatmap,
                        (SwitchCompat) subscribeFlightInfo,
                        (SwitchCompat) subscribeAutoDetection,
                        (SwitchCompat) subscribeAutoAccept,
                        (View) topBar,
                        (TextView) textView10,
                        (TextView) textView7,
                        (TextView) viewLanguage,
                        (TextView) viewSettings,
                        (TextView) checkBoxGroup,
                        (TextView) showPackageText,
                        (TextView) summaryText,
                        (TextView) statusText2,
                        (TextView) autoAcceptCount0,
                        (TextView) hatLayout,
                        (TextView) logoutText,
                        (TextView) containingTextView,
                        (View) policyLayout);
                // Two CheckedChangeListener objects are made for the same binding and told apart
                // only by their second argument, 0 or 1. Both are stored before the dirty flags
                // are raised and before invalidateAll runs.
                activityBinding.autoSwitchListener = new CheckedChangeListener(activityBinding, 0);
                activityBinding.vibrateSwitchListener = new CheckedChangeListener(activityBinding, 1);
                // Twenty-five views then have their plain tags cleared, some read straight from
                // the array and some through binding fields (view5, view6, view9, switchCompat1,
                // textView10, textView7, textView3, textView4).
                activityBinding.mDirtyFlags = -1L;
                ((View) unitConfig[24]).setTag(null);
                ((View) unitConfig[2]).setTag(null);
                // The field reads here stand between slot reads with no set order; what matters is
                // that all of them finish before setRootTag below.
                activityBinding.view5.setTag(null);
                activityBinding.view6.setTag(null);
                activityBinding.view9.setTag(null);
                ((View) unitConfig[12]).setTag(null);
                ((View) unitConfig[21]).setTag(null);
                ((View) unitConfig[15]).setTag(null);
                ((View) unitConfig[18]).setTag(null);
                ((View) unitConfig[0]).setTag(null);
                ((View) unitConfig[11]).setTag(null);
                ((View) unitConfig[8]).setTag(null);
                activityBinding.switchCompat1.setTag(null);
                ((View) unitConfig[23]).setTag(null);
                ((View) unitConfig[14]).setTag(null);
                activityBinding.textView10.setTag(null);
                activityBinding.textView7.setTag(null);
                ((View) unitConfig[19]).setTag(null);
                ((View) unitConfig[20]).setTag(null);
                ((View) unitConfig[13]).setTag(null);
                ((View) unitConfig[16]).setTag(null);
                ((View) unitConfig[17]).setTag(null);
                activityBinding.textView3.setTag(null);
                ((View) unitConfig[22]).setTag(null);
                activityBinding.textView4.setTag(null);
                // Only after all 25 tags are cleared is the binding stored on the root.
                MapperSupport.setRootTag(activityBinding, view);
                activityBinding.invalidateAll();
                return activityBinding;
            }
            case 15: {
                // activity_navi_view uses the single-FrameLayout shape of case 13 but builds
                // FrameLayoutBinding.
                if (!"layout/activity_navi_view_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for activity_navi_view is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // One slot, no include or id maps; slot 0 must be the root FrameLayout.
                Object[] navParams = MapperSupport.mapBindings(view, 1, null, null);
                FrameLayout mapFrame = (FrameLayout) navParams[0];
                FrameLayoutBinding binding = new FrameLayoutBinding(null, view, (FrameLayout) mapFrame);
                binding.dirtyFlags = -1L;
                binding.frameLayout.setTag(null);
                MapperSupport.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case 16:
                // Cases 16 and 17 both build through one-argument constructors, the _google
                // variant into OrderDetailBinding3 rather than OrderDetailBinding.
                if (!"layout/activity_order_detail_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for activity_order_detail is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new OrderDetailBinding(view);
            case 17:
                if (!"layout/activity_order_detail_google_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for activity_order_detail_google is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new OrderDetailBinding3(view);
            case 18: {
                if (!"layout/activity_payout_methods_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for activity_payout_methods is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Same single-FrameLayout shape as cases 13 and 15, built into ContainerBinding2,
                // whose flag field is mDirtyFlags.
                Object[] f = MapperSupport.mapBindings(view, 1, null, null);
                FrameLayout mapFrame0 = (FrameLayout) f[0];
                ContainerBinding2 binding0 = new ContainerBinding2(null, view, (FrameLayout) mapFrame0);
                binding0.mDirtyFlags = -1L;
                binding0.frameLayout.setTag(null);
                MapperSupport.setRootTag(binding0, view);
                binding0.invalidateAll();
                return binding0;
            }
            case 19: {
                if (!"layout/activity_process_order_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for activity_process_order is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Same one-slot shape again, for activity_process_order, into
                // FragmentContainerBinding.
                Object[] p = MapperSupport.mapBindings(view, 1, null, null);
                FrameLayout mapFrame2 = (FrameLayout) p[0];
                FragmentContainerBinding br = new FragmentContainerBinding(null, view, (FrameLayout) mapFrame2);
                br.mDirtyFlags = -1L;
                br.frameLayout.setTag(null);
                MapperSupport.setRootTag(br, view);
                br.invalidateAll();
                return br;
            }
            case 20: {
                if (!"layout/activity_web_view_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for activity_web_view is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Three slots from TitleBarBinding.viewIdMap: slots 2 and 1 as plain Views and
                // slot 0 as the root LinearLayout, passed to the constructor in that order after
                // the root.
                Object[] webParams = MapperSupport.mapBindings(view, 3, null, TitleBarBinding.viewIdMap);
                Object policyBtn = (View) webParams[2];
                Object privateBtn = (View) webParams[1];
                LinearLayout boxLayout = (LinearLayout) webParams[0];
                TitleBarBinding textLabel1 = new TitleBarBinding(null, view, (View) policyBtn, (View) privateBtn, (LinearLayout) boxLayout);
                textLabel1.mDirtyFlags = -1L;
                ((View) webParams[0]).setTag(null);
                MapperSupport.setRootTag(textLabel1, view);
                textLabel1.invalidateAll();
                return textLabel1;
            }
            case 21:
                // The three cancel-order dialogs (cases 22, 23, 24) each have their own tag; only
                // the policy dialog (24) is built here from slots, the other two by one-argument
                // constructors.
                if (!"layout/dialog_advance_order_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for dialog_advance_order is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new AdvanceDialogBinding(view);
            case 22:
                if (!"layout/dialog_cancel_order_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for dialog_cancel_order is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new ResetContinueBinding(view);
            case 23:
                if (!"layout/dialog_cancel_order_call_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for dialog_cancel_order_call is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new CallContinueBinding(view);
            case 24: {
                if (!"layout/dialog_cancel_order_policy_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for dialog_cancel_order_policy is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Four slots from TipsCancelContinueBinding.sViewsWithIds: slots 2 and 3 are
                // Buttons, 1 a TextView and 0 the root.
                Object[] policiesAgree = MapperSupport.mapBindings(view, 4, null, TipsCancelContinueBinding.sViewsWithIds);
                Object agreeBtn1 = (Button) policiesAgree[2];
                Object cancelOrderBtn = (Button) policiesAgree[3];
                Object alertCallApass = (TextView) policiesAgree[1];
                // This constructor takes the root view first and null last, the reverse of the
                // null-first order most cases use, followed by slots 2, 3 and 1.
                TipsCancelContinueBinding fontDialog = new TipsCancelContinueBinding(view, (Button) agreeBtn1, (Button) cancelOrderBtn, (TextView) alertCallApass, null);
                fontDialog.mDirtyFlags = -1L;
                ((LinearLayout) policiesAgree[0]).setTag(null);
                // Slot 0 is cast to LinearLayout when its tag is cleared, so the dialog's root
                // must be a LinearLayout.
                MapperSupport.setRootTag(fontDialog, view);
                fontDialog.invalidateAll();
                return fontDialog;
            }
            case 25: {
                if (!"layout/dialog_company_select_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for dialog_company_select is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Three slots from TeamGroupBinding.sViewsWithIds: slot 2 a Button, slot 1 a
                // RadioGroup, and the root in slot 0, which is cast to FrameLayout when its tag is
                // cleared.
                Object[] company = MapperSupport.mapBindings(view, 3, null, TeamGroupBinding.sViewsWithIds);
                Object privacyPolicyTv = (Button) company[2];
                Object iconContainer = (RadioGroup) company[1];
                TeamGroupBinding confirmBinding = new TeamGroupBinding(null, view, (Button) privacyPolicyTv, (RadioGroup) iconContainer);
                confirmBinding.mDirtyFlags = -1L;
                ((FrameLayout) company[0]).setTag(null);
                MapperSupport.setRootTag(confirmBinding, view);
                confirmBinding.invalidateAll();
                return confirmBinding;
            }
            case 26: {
                if (!"layout/dialog_confirm_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for dialog_confirm is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Five slots from DialogBinding.sViewsWithIds; after the root, the constructor
                // takes slots 1, 3, 4 and 2, a TextView, two Buttons and a TextView.
                Object[] portInfo = MapperSupport.mapBindings(view, 5, null, DialogBinding.sViewsWithIds);
                Object photoBtn6 = (TextView) portInfo[1];
                Object cancel6 = (Button) portInfo[3];
                Object none = (Button) portInfo[4];
                Object container = (TextView) portInfo[2];
                DialogBinding sitePrice = new DialogBinding(null, view, (TextView) photoBtn6, (Button) cancel6, (Button) none, (TextView) container);
                sitePrice.mDirtyFlags = -1L;
                ((LinearLayout) portInfo[0]).setTag(null);
                MapperSupport.setRootTag(sitePrice, view);
                sitePrice.invalidateAll();
                return sitePrice;
            }
            case 27: {
                // dialog_confirm_vertical has the same view types as dialog_confirm but its own
                // number (27) and binding class.
                if (!"layout/dialog_confirm_vertical_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for dialog_confirm_vertical is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Five slots from DialogConfirmBinding.sViewsWithIds, the same shape as case 26,
                // but the constructor takes slots 2, 4, 3, 1 instead of 1, 3, 4, 2. Copying one
                // case's order to the other would pass the wrong views in the matching positions.
                Object[] maskHeatmap = MapperSupport.mapBindings(view, 5, null, DialogConfirmBinding.sViewsWithIds);
                Object rightIcon1 = (TextView) maskHeatmap[2];
                Object cancelHeat = (Button) maskHeatmap[4];
                Object cancelMask = (Button) maskHeatmap[3];
                Object picList = (TextView) maskHeatmap[1];
                DialogConfirmBinding h = new DialogConfirmBinding(null, view, (TextView) rightIcon1, (Button) cancelHeat, (Button) cancelMask, (TextView) picList);
                h.mDirtyFlags = -1L;
                ((LinearLayout) maskHeatmap[0]).setTag(null);
                MapperSupport.setRootTag(h, view);
                h.invalidateAll();
                return h;
            }
            case 28: {
                if (!"layout/dialog_country_code_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for dialog_country_code is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Three slots from CountryCodeBinding.sViewsWithIds; the two TextViews in slots 1
                // and 2 are passed in slot order after the root.
                Object[] phone = MapperSupport.mapBindings(view, 3, null, CountryCodeBinding.sViewsWithIds);
                Object defOtherReason = (TextView) phone[1];
                Object otherReasonRg = (TextView) phone[2];
                CountryCodeBinding cb = new CountryCodeBinding(null, view, (TextView) defOtherReason, (TextView) otherReasonRg);
                cb.mDirtyFlags = -1L;
                ((LinearLayout) phone[0]).setTag(null);
                MapperSupport.setRootTag(cb, view);
                cb.invalidateAll();
                return cb;
            }
            case 29: {
                if (!"layout/dialog_fee_breakdown_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for dialog_fee_breakdown is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Three slots from FeeBreakdownBinding.sViewsWithIds: slot 1 a FrameLayout and
                // slot 2 a RecyclerView, with the root in slot 0 cleared as a LinearLayout.
                Object[] fee = MapperSupport.mapBindings(view, 3, null, FeeBreakdownBinding.sViewsWithIds);
                Object card1 = (FrameLayout) fee[1];
                Object siteRv = (RecyclerView) fee[2];
                FeeBreakdownBinding feeBreakdownBinding = new FeeBreakdownBinding(null, view, (FrameLayout) card1, (RecyclerView) siteRv);
                feeBreakdownBinding.mDirtyFlags = -1L;
                ((LinearLayout) fee[0]).setTag(null);
                MapperSupport.setRootTag(feeBreakdownBinding, view);
                feeBreakdownBinding.invalidateAll();
                return feeBreakdownBinding;
            }
            case 30: {
                if (!"layout/dialog_heatmap_type_select_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for dialog_heatmap_type_select is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Four slots from HeatmapDialogBinding.sViewsWithIds: slot 1 a FrameLayout, 2 a
                // RecyclerView, 3 a Button, 0 the root LinearLayout. Each cast runs, so a layout
                // with other types in these slots throws here.
                Object[] typeSelect = MapperSupport.mapBindings(view, 4, null, HeatmapDialogBinding.sViewsWithIds);
                Object heatmapTypeItems = (FrameLayout) typeSelect[1];
                Button heatmapBtn = (Button) typeSelect[3];
                RecyclerView container4 = (RecyclerView) typeSelect[2];
                // This constructor takes the leading null, an int 0 and the root, with no child
                // views. The same three-argument form is used in cases 31, 38, 41, 55, 59 and 72.
                HeatmapDialogBinding hdb = new HeatmapDialogBinding(null, 0, view);
                hdb.dirtyFlags = -1L;
                ((LinearLayout) typeSelect[0]).setTag(null);
                MapperSupport.setRootTag(hdb, view);
                hdb.invalidateAll();
                return hdb;
            }
            case 31: {
                if (!"layout/dialog_loading_progress_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for dialog_loading_progress is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Four slots from ProgressDialogBinding.sViewsWithIds; slot 2 is a
                // LineBottomProView, 1 and 3 are TextViews, 0 the root LinearLayout.
                Object[] progress = MapperSupport.mapBindings(view, 4, null, ProgressDialogBinding.sViewsWithIds);
                Object policy0 = (TextView) progress[3];
                Object imageView6 = (LineBottomProView) progress[2];
                Object container1 = (TextView) progress[1];
                ProgressDialogBinding progressDialogBinding = new ProgressDialogBinding(null, 0, view);
                progressDialogBinding.dirtyFlags = -1L;
                ((LinearLayout) progress[0]).setTag(null);
                MapperSupport.setRootTag(progressDialogBinding, view);
                progressDialogBinding.invalidateAll();
                return progressDialogBinding;
            }
            case 32: {
                if (!"layout/dialog_login_check_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for dialog_login_check is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Two slots from SlidingButtonBinding.viewIdMap: slot 1 the SlidingButton passed
                // to the constructor, slot 0 the root.
                Object[] sliding = MapperSupport.mapBindings(view, 2, null, SlidingButtonBinding.viewIdMap);
                Object slideAction = (SlidingButton) sliding[1];
                SlidingButtonBinding slb = new SlidingButtonBinding(null, view, (SlidingButton) slideAction);
                slb.dirtyFlags = -1L;
                ((LinearLayout) sliding[0]).setTag(null);
                MapperSupport.setRootTag(slb, view);
                slb.invalidateAll();
                return slb;
            }
            case 33: {
                if (!"layout/dialog_photo_select_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for dialog_photo_select is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Four slots from ActionSheetBinding.viewIdMap; three TextViews in slots 3, 2 and
                // 1 go to the constructor in that descending order.
                Object[] photo = MapperSupport.mapBindings(view, 4, null, ActionSheetBinding.viewIdMap);
                Object textPhotoBtn = (TextView) photo[3];
                Object cancelTv = (TextView) photo[2];
                Object confirmTv = (TextView) photo[1];

                ActionSheetBinding photoActionSheet = new ActionSheetBinding(null, view, (TextView) textPhotoBtn, (TextView) cancelTv, (TextView) confirmTv);
                photoActionSheet.dirtyFlags = -1L;
                ((LinearLayout) photo[0]).setTag(null);
                MapperSupport.setRootTag(photoActionSheet, view);
                photoActionSheet.invalidateAll();
                return photoActionSheet;
            }
            case 34: {
                // dialog_privacy_policy (34) and dialog_privacy_policy_no (35) are separate
                // layouts with different slot counts and binding classes.
                if (!"layout/dialog_privacy_policy_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for dialog_privacy_policy is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Eight slots from AgreementDialogBinding.viewIdMap, read from 0 to 7. After the
                // root, the constructor takes slots 6 and 7 (Buttons) and then 3, 4 and 2
                // (TextViews).
                Object[] policies0 = MapperSupport.mapBindings(view, 8, null, AgreementDialogBinding.viewIdMap);
                Object textSubTv = (TextView) policies0[1];
                Object rightIconTv1 = (TextView) policies0[5];
                Object rightIcon0 = (Button) policies0[6];
                Object leftIcon4 = (Button) policies0[7];
                Object title0 = (TextView) policies0[3];
                Object iconParent0 = (TextView) policies0[4];
                Object page0 = (TextView) policies0[2];
                AgreementDialogBinding ad = new AgreementDialogBinding(null,
                        view,
                        (Button) rightIcon0,
                        (Button) leftIcon4,
                        (TextView) title0,
                        (TextView) iconParent0,
                        (TextView) page0);
                ad.dirtyFlags = -1L;
                ((LinearLayout) policies0[0]).setTag(null);
                MapperSupport.setRootTag(ad, view);
                ad.invalidateAll();
                return ad;
            }
            case 35: {
                if (!"layout/dialog_privacy_policy_no_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for dialog_privacy_policy_no is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Four slots from ConfirmDialogBindingImpl.sViewsWithIds: slot 1 a TextView, slots
                // 2 and 3 Buttons.
                Object[] viewIndexes0 = MapperSupport.mapBindings(view, 4, null, ConfirmDialogBindingImpl.sViewsWithIds);
                Object dialogContentTv = (TextView) viewIndexes0[1];
                Object cancelBtn2 = (Button) viewIndexes0[3];
                Object rightIcon2 = (Button) viewIndexes0[2];
                // Root first and null last, as in case 24; the arguments after the root are slots
                // 3, 2 and 1.
                ConfirmDialogBindingImpl confirmDialogBindingImpl = new ConfirmDialogBindingImpl(view, (Button) cancelBtn2, (Button) rightIcon2, (TextView) dialogContentTv, null);
                confirmDialogBindingImpl.dirtyFlags = -1L;
                ((LinearLayout) viewIndexes0[0]).setTag(null);
                MapperSupport.setRootTag(confirmDialogBindingImpl, view);
                confirmDialogBindingImpl.invalidateAll();
                return confirmDialogBindingImpl;
            }
            case 36: {
                if (!"layout/dialog_toast_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for dialog_toast is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Five slots from FeeDialogBindingImpl.sViewsWithIds; after the root the
                // constructor takes slots 3, 2, 4 and 1, a TextView, a FrameLayout, a Button and a
                // TextView.
                Object[] toast = MapperSupport.mapBindings(view, 5, null, FeeDialogBindingImpl.sViewsWithIds);
                Object desTv = (TextView) toast[3];
                Object frame = (FrameLayout) toast[2];
                Object closeBtn = (Button) toast[4];
                Object toastText = (TextView) toast[1];
                FeeDialogBindingImpl toastBinding = new FeeDialogBindingImpl(null,
                        view,
                        (TextView) desTv,
                        (FrameLayout) frame,
                        (Button) closeBtn,
                        (TextView) toastText);
                toastBinding.dirtyFlags = -1L;
                ((LinearLayout) toast[0]).setTag(null);
                MapperSupport.setRootTag(toastBinding, view);
                toastBinding.invalidateAll();
                return toastBinding;
            }
            case 37: {
                if (!"layout/dialog_version_update_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for dialog_version_update is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Eleven slots from UpdateDialogBinding.viewIdMap, read from 0 to 10: slot 7 a
                // LineProView, 4 a ScrollView, 9 and 10 Buttons, 1 an ImageView.
                Object[] update = MapperSupport.mapBindings(view, 11, null, UpdateDialogBinding.viewIdMap);
                Object cancelBtn0 = (TextView) update[8];
                Object title1 = (TextView) update[5];
                Object confirmBtn0 = (LineProView) update[7];
                Object text11 = (TextView) update[6];
                Object left = (Button) update[9];
                Object progressBtn = (Button) update[10];
                Object layoutTitle = (TextView) update[2];
                Object srlPlay = (ImageView) update[1];
                Object ivStopTop = (ScrollView) update[4];
                Object ivStopNav = (TextView) update[3];
                // After the root, the constructor takes slots 8, 5, 7, 6, 9, 10, 4 and 3.
                UpdateDialogBinding dialogBinding = new UpdateDialogBinding(null,
                        view,
                        (TextView) cancelBtn0,
                        (TextView) title1,
                        (LineProView) confirmBtn0,
                        (TextView) text11,
                        (Button) left,
                        (Button) progressBtn,
                        (ScrollView) ivStopTop,
                        (TextView) ivStopNav);
                dialogBinding.mDirtyFlags = -1L;
                ((LinearLayout) update[0]).setTag(null);
                MapperSupport.setRootTag(dialogBinding, view);
                dialogBinding.invalidateAll();
                return dialogBinding;
            }
            case 38: {
                if (!"layout/fragment_current_order_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for fragment_current_order is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Two slots from LoginTitleBinding.viewIdMap; slot 1 is cast to TextView and slot
                // 0, the root, is cleared as a ConstraintLayout.
                Object[] fpData = MapperSupport.mapBindings(view, 2, null, LoginTitleBinding.viewIdMap);
                Object btn5 = (TextView) fpData[1];
                LoginTitleBinding lvb = new LoginTitleBinding(null, 0, view);
                lvb.mDirtyFlags = -1L;
                ((ConstraintLayout) fpData[0]).setTag(null);
                MapperSupport.setRootTag(lvb, view);
                lvb.invalidateAll();
                return lvb;
            }
            case 39: {
                if (!"layout/fragment_login_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for fragment_login is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // The one-slot collection and the cast to FrameLayout are chained in one
                // expression; a non-FrameLayout root throws here before any binding exists.
                FrameLayout loginFrame = (FrameLayout) MapperSupport.mapBindings(view, 1, null, null)[0];
                ContainerBinding3 loginBinding = new ContainerBinding3(null, view, loginFrame);
                loginBinding.mDirtyFlags = -1L;
                // ContainerBinding3 exposes the frame as container, where the other single-frame
                // bindings use frameLayout.
                loginBinding.container.setTag(null);
                MapperSupport.setRootTag(loginBinding, view);
                loginBinding.invalidateAll();
                return loginBinding;
            }
            case 40: {
                if (!"layout/fragment_login_step_one_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for fragment_login_step_one is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Thirteen slots from FragmentLoginStepOneBinding.viewIdMap, read from 0 to 12.
                // Slot 0 is the root CoordinatorLayout, slot 5 a CheckBox, 3 an EditText and 12 an
                // AppCompatButton.
                Object[] yearGroup = MapperSupport.mapBindings(view, 13, null, FragmentLoginStepOneBinding.viewIdMap);
                Object backContainer = (LinearLayout) yearGroup[10];
                Object code = (CheckBox) yearGroup[5];
                Object clear = (View) yearGroup[9];
                Object calendar = (ImageView) yearGroup[6];
                Object barrel = (CoordinatorLayout) yearGroup[0];
                Object leftIcon1 = (TextView) yearGroup[1];
                Object menuIcon = (ImageView) yearGroup[2];
                Object distId = (ImageView) yearGroup[4];
                Object selectValues = (AppCompatButton) yearGroup[12];
                Object diFee = (EditText) yearGroup[3];
                Object itemContainer = (TextView) yearGroup[8];
                Object regionTextView = (TextView) yearGroup[7];
                Object textView11 = (TextView) yearGroup[11];

                // After the root, the constructor takes slots 5, 9, 6, 0, 1, 2, 4, 12, 3, 7 and
                // 11.
                FragmentLoginStepOneBinding fragmentLoginStepOneBinding = new FragmentLoginStepOneBinding(null,
                        view,
                        (CheckBox) code,
                        (View) clear,
                        (ImageView) calendar,
                        (CoordinatorLayout) barrel,
                        (TextView) leftIcon1,
                        (ImageView) menuIcon,
                        (ImageView) distId,
                        (AppCompatButton) selectValues,
                        (EditText) diFee,
                        (TextView) regionTextView,
                        (TextView) textView11);
                fragmentLoginStepOneBinding.dirtyFlags = -1L;
                // Six tags are cleared through binding fields; the root is reached as rootLayout,
                // not through slot 0.
                fragmentLoginStepOneBinding.checkBox5.setTag(null);
                fragmentLoginStepOneBinding.rootLayout.setTag(null);
                fragmentLoginStepOneBinding.textView1.setTag(null);
                fragmentLoginStepOneBinding.imageView2.setTag(null);
                fragmentLoginStepOneBinding.imageView4.setTag(null);
                fragmentLoginStepOneBinding.editText3.setTag(null);
                MapperSupport.setRootTag(fragmentLoginStepOneBinding, view);
                fragmentLoginStepOneBinding.invalidateAll();
                return fragmentLoginStepOneBinding;
            }
            case 41: {
                if (!"layout/fragment_login_test_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for fragment_login_test is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Six slots from LoginBinding.sViewsWithIds: Buttons in 2, 3 and 4, a
                // FloatingActionButton in 5, a TextView in 1, and a CoordinatorLayout root in 0.
                Object[] hidden = MapperSupport.mapBindings(view, 6, null, LoginBinding.sViewsWithIds);
                Object whiteReconnectBtn = (Button) hidden[4];
                Object topProgress = (Button) hidden[2];
                Object container2 = (Button) hidden[3];
                Object mainContent = (FloatingActionButton) hidden[5];
                Object onLoginSuccess3 = (TextView) hidden[1];
                LoginBinding loginBinding = new LoginBinding(null, 0, view);
                loginBinding.mDirtyFlags = -1L;
                ((CoordinatorLayout) hidden[0]).setTag(null);
                MapperSupport.setRootTag(loginBinding, view);
                loginBinding.invalidateAll();
                return loginBinding;
            }
            case 42:
                // fragment_main is built by a one-argument constructor; fragment_main_test (43)
                // collects 23 slots instead.
                if (!"layout/fragment_main_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for fragment_main is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new MainFragmentBinding(view);
            case 43: {
                if (!"layout/fragment_main_test_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for fragment_main_test is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Twenty-three slots from HomeBinding.VIEW_IDS, read from 0 to 22. Sixteen are
                // Buttons, slot 0 the root CoordinatorLayout, 1 a CollapsingToolbarLayout, 2 a
                // MaterialToolbar, 4 a SwipeRefreshLayout, 5 a RecyclerView and 22 a
                // FloatingActionButton. Each read is a checked cast.
                Object[] orderNotFluent = MapperSupport.mapBindings(view, 23, null, HomeBinding.VIEW_IDS);
                Object customerImg2 = (Button) orderNotFluent[6];
                Object groupFluent = (Button) orderNotFluent[19];
                Object textBg = (Button) orderNotFluent[15];
                Object name1 = (Button) orderNotFluent[20];
                Object viewType = (Button) orderNotFluent[21];
                Object mask = (Button) orderNotFluent[7];
                Object from0 = (Button) orderNotFluent[14];
                Object to = (Button) orderNotFluent[13];
                Object text3 = (Button) orderNotFluent[12];
                Object date2 = (Button) orderNotFluent[10];
                Object time2 = (Button) orderNotFluent[11];
                Object places2 = (Button) orderNotFluent[9];
                Object nextRegion0 = (Button) orderNotFluent[17];
                Object tripType0 = (Button) orderNotFluent[16];
                Object carpoolCount = (Button) orderNotFluent[18];
                Object viewContent = (Button) orderNotFluent[8];
                Object showContentTv = (CoordinatorLayout) orderNotFluent[0];
                Object photoTv = (RecyclerView) orderNotFluent[5];
                Object reviewContent = (FloatingActionButton) orderNotFluent[22];
                Object numText = (TextView) orderNotFluent[3];
                Object repeatContent = (SwipeRefreshLayout) orderNotFluent[4];
                Object toolbar = (MaterialToolbar) orderNotFluent[2];
                Object collapsingToolBar = (CollapsingToolbarLayout) orderNotFluent[1];
                // Of the 23 slots, only the root CoordinatorLayout from slot 0 goes to this
                // constructor.
                HomeBinding gamePlayLayout = new HomeBinding(null,
                        view,
                        (CoordinatorLayout) showContentTv);
                gamePlayLayout.mDirtyFlags = -1L;
                ((CoordinatorLayout) gamePlayLayout.container).setTag(null);
                // The root's tag is cleared through the binding's container field, cast to
                // CoordinatorLayout, before the binding is stored.
                MapperSupport.setRootTag(gamePlayLayout, view);
                gamePlayLayout.invalidateAll();
                return gamePlayLayout;
            }
            case 44:
                // The two navigation fragments (44 and 45) are built by one-argument constructors
                // into different binding classes.
                if (!"layout/fragment_navi_google_view_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for fragment_navi_google_view is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new OrderDetailBinding2(view);
            case 45:
                if (!"layout/fragment_navi_view_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for fragment_navi_view is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new OrderDetailBinding4(view);
            case 46: {
                if (!"layout/fragment_navi_view_test_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for fragment_navi_view_test is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Two slots from NaviBinding.viewIdMap: slot 1 the AMapNaviView passed to the
                // constructor, slot 0 the root cleared as a ConstraintLayout.
                Object[] navView = MapperSupport.mapBindings(view, 2, null, NaviBinding.viewIdMap);
                AMapNaviView naviView2 = (AMapNaviView) navView[1];
                NaviBinding boxBinding = new NaviBinding(null, view, naviView2);
                boxBinding.mDirtyFlags = -1L;
                ((ConstraintLayout) navView[0]).setTag(null);
                MapperSupport.setRootTag(boxBinding, view);
                boxBinding.invalidateAll();
                return boxBinding;
            }
            case 47: {
                if (!"layout/fragment_order_bill_check_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for fragment_order_bill_check is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Fourteen slots from BillCheckBinding.viewIdMap. Slots 0 and 2 to 13 are read
                // into locals, and slot 1 is touched only when its tag is cleared below, cast to
                // ConstraintLayout.
                Object[] orderBillCheck = MapperSupport.mapBindings(view, 14, null, BillCheckBinding.viewIdMap);
                Object billingDetails = (RecyclerView) orderBillCheck[6];
                Object billSelectDate = (TextView) orderBillCheck[2];
                Object billMonthTv = (TextView) orderBillCheck[5];
                Object itemBillDivider = (View) orderBillCheck[11];
                Object billCheckBack = (LinearLayout) orderBillCheck[0];
                Object billCheckUpload = (CustomFloatingActionButton) orderBillCheck[13];
                Object card = (NestedScrollView) orderBillCheck[4];
                Object header = (LinearLayout) orderBillCheck[7];
                Object policyHeaderLayout = (RecyclerView) orderBillCheck[10];
                Object totPrice = (TextView) orderBillCheck[8];
                Object mainTitle = (TextView) orderBillCheck[9];
                Object billCheckAgree = (SlidingButton) orderBillCheck[12];
                Object billCheckContainer = (View) orderBillCheck[3];

                // After the root, the constructor takes slots 6, 2, 11, 0, 13, 7, 10, 12 and 3.
                BillCheckBinding billCheckBinding = new BillCheckBinding(null,
                        view,
                        (RecyclerView) billingDetails,
                        (TextView) billSelectDate,
                        (View) itemBillDivider,
                        (LinearLayout) billCheckBack,
                        (CustomFloatingActionButton) billCheckUpload,
                        (LinearLayout) header,
                        (RecyclerView) policyHeaderLayout,
                        (SlidingButton) billCheckAgree,
                        (View) billCheckContainer);
                billCheckBinding.mDirtyFlags = -1L;
                ((View) orderBillCheck[2]).setTag(null);
                ((View) orderBillCheck[0]).setTag(null);
                ((ConstraintLayout) orderBillCheck[1]).setTag(null);
                // Tags for slots 2, 0 and 1 are cleared before this.
                MapperSupport.setRootTag(billCheckBinding, view);
                billCheckBinding.invalidateAll();
                return billCheckBinding;
            }
            case 48:
                // Cases 48 and 49 are the Google and non-Google order-confirm maps, each built by
                // a one-argument constructor.
                if (!"layout/fragment_order_confirm_google_map_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for fragment_order_confirm_google_map is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new OrderDetailBinding5(view);
            case 49:
                if (!"layout/fragment_order_confirm_map_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for fragment_order_confirm_map is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new OrderConfirmBinding(view);
            case 50: {
                if (!"layout/fragment_order_phone_number_check_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for fragment_order_phone_number_check is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Nine slots from SmsVerifyBinding.VIEW_IDS: slots 5 to 8 are EditTexts, 0 and 2
                // ConstraintLayouts, 3 a TextView, 4 a LinearLayout, 1 a View.
                Object[] orderPhoneCheck = MapperSupport.mapBindings(view, 9, null, SmsVerifyBinding.VIEW_IDS);
                Object linContainer = (ConstraintLayout) orderPhoneCheck[2];
                Object linCheckContainer = (ConstraintLayout) orderPhoneCheck[0];
                Object linCheck = (TextView) orderPhoneCheck[3];
                Object launchItemTv = (EditText) orderPhoneCheck[8];
                Object itemButton = (LinearLayout) orderPhoneCheck[4];
                Object linPhone = (EditText) orderPhoneCheck[5];
                Object linCheckBg = (EditText) orderPhoneCheck[7];
                Object linId2 = (EditText) orderPhoneCheck[6];
                Object checkBillDivider = (View) orderPhoneCheck[1];
                // After the root, the constructor takes slots 0, 3, 8, 5, 7, 6 and 1.
                SmsVerifyBinding smsVerifyBinding = new SmsVerifyBinding(null, view, (ConstraintLayout) linCheckContainer, (TextView) linCheck, (EditText) launchItemTv, (EditText) linPhone, (EditText) linCheckBg, (EditText) linId2, (View) checkBillDivider);
                smsVerifyBinding.dirtyFlags = -1L;
                // One tag, through the addressLayout field, is the only one cleared in this case.
                smsVerifyBinding.addressLayout.setTag(null);
                MapperSupport.setRootTag(smsVerifyBinding, view);
                smsVerifyBinding.invalidateAll();
                return smsVerifyBinding;
            }
            case 51: {
                if (!"layout/fragment_order_preview_google_map_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for fragment_order_preview_google_map is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Three slots, with FlightLabelVipPreviewBinding.includes supplied and no id map;
                // slot 1 comes back as a FlightLabelVipBinding and slot 2 as a
                // ModelSettingItemBinding, both included bindings, and slot 0 is the root
                // ConstraintLayout.
                Object[] preGoogleMap = MapperSupport.mapBindings(view, 3, FlightLabelVipPreviewBinding.includes, null);
                Object itemGoogleLabel = (FlightLabelVipBinding) preGoogleMap[1];
                Object itemGoogleLabelMap2 = (ModelSettingItemBinding) preGoogleMap[2];
                ConstraintLayout googleParentContainer = (ConstraintLayout) preGoogleMap[0];
                FlightLabelVipPreviewBinding previewBinding = new FlightLabelVipPreviewBinding(null,
                        view,
                        (FlightLabelVipBinding) itemGoogleLabel,
                        (ModelSettingItemBinding) itemGoogleLabelMap2,
                        (ConstraintLayout) googleParentContainer);
                previewBinding.mDirtyFlags = -1L;
                // Each include is attached only when its field is non-null, and the two checks are
                // independent, as in cases 5 and 6.
                ViewDataBinding labelInclude = previewBinding.infoBinding;
                if (labelInclude != null) {
                    MapperSupport.setContainedBinding(previewBinding, labelInclude);
                }
                ViewDataBinding settingInclude = previewBinding.viewModelHolder;
                if (settingInclude != null) {
                    MapperSupport.setContainedBinding(previewBinding, settingInclude);
                }
                // The root layout's plain tag is cleared before the keyed tag is set on view.
                previewBinding.rootLayout.setTag(null);
                // This case stores the binding on the root with View.setTag(int, Object) under
                // R.id.dataBinding instead of calling setRootTag. Keyed tags are held apart
                // from the plain tag that createBinding compares, so this does not replace it. The
                // cases at 53, 54, 56, 58, 62, 63, 68, 70 and 71 do the same.
                view.setTag(R.id.dataBinding, previewBinding);
                previewBinding.invalidateAll();
                return previewBinding;
            }
            case 52: {
                if (!"layout/fragment_order_preview_map_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for fragment_order_preview_map is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Four slots, with both the includes and the id map supplied: slots 1 and 2 are
                // included bindings, slot 3 is found by id as a MapView, and slot 0 is the root.
                Object[] googleMap = MapperSupport.mapBindings(view, 4, RouteMapBinding.includes, RouteMapBinding.sViewsWithIds);
                Object root3 = (FlightLabelVipBinding) googleMap[1];
                Object diBinding3 = (ModelSettingItemBinding) googleMap[2];
                ConstraintLayout sharedActivityBinding2 = (ConstraintLayout) googleMap[0];
                MapView linMap = (MapView) googleMap[3];
                RouteMapBinding routeMapBinding = new RouteMapBinding(null,
                        view,
                        (FlightLabelVipBinding) root3,
                        (ModelSettingItemBinding) diBinding3,
                        (ConstraintLayout) sharedActivityBinding2,
                        (MapView) linMap);
                routeMapBinding.mDirtyFlags = -1L;
                // The included bindings are read back through flightLabelVipLayout and
                // processPreviewLayout and each is attached only when non-null.
                ViewDataBinding r = routeMapBinding.flightLabelVipLayout;
                if (r != null) {
                    MapperSupport.setContainedBinding(routeMapBinding, r);
                }
                ViewDataBinding anInclude = routeMapBinding.processPreviewLayout;
                if (anInclude != null) {
                    MapperSupport.setContainedBinding(routeMapBinding, anInclude);
                }
                routeMapBinding.rootLayout.setTag(null);
                // Like case 51, the binding is stored under the keyed R.id.dataBinding tag rather
                // than through setRootTag.
                view.setTag(R.id.dataBinding, routeMapBinding);
                routeMapBinding.invalidateAll();
                return routeMapBinding;
            }
            case 53: {
                if (!"layout/fragment_order_seriver_complete_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for fragment_order_seriver_complete is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Thirteen slots from ServiceCompleteBinding.sViewsWithIds, read from 0 to 12;
                // AppCompatButtons sit in 10, 11 and 12, an AppCompatImageView in 6.
                Object[] servicesInfo = MapperSupport.mapBindings(view, 13, null, ServiceCompleteBinding.sViewsWithIds);
                Object tvPriceDetail7 = (AppCompatButton) servicesInfo[10];
                Object itemViewSplitView = (View) servicesInfo[3];
                Object imagePlaceNameParentRow = (ConstraintLayout) servicesInfo[0];
                Object fromHint1 = (AppCompatButton) servicesInfo[12];
                Object launchStatus = (AppCompatImageView) servicesInfo[6];
                Object upIconParent2 = (LinearLayout) servicesInfo[7];
                Object from1 = (TextView) servicesInfo[8];
                Object to1 = (TextView) servicesInfo[9];
                Object date = (TextView) servicesInfo[1];
                Object itemRootLayout2 = (TextView) servicesInfo[2];
                Object dateTime = (AppCompatButton) servicesInfo[11];
                Object time = (TextView) servicesInfo[5];
                Object note = (TextView) servicesInfo[4];
                // After the root, the constructor takes slots 10, 3, 0, 12, 8, 9, 1, 2, 11 and 4.
                ServiceCompleteBinding serviceCompleteBinding = new ServiceCompleteBinding(null,
                        view,
                        (AppCompatButton) tvPriceDetail7,
                        (View) itemViewSplitView,
                        (ConstraintLayout) imagePlaceNameParentRow,
                        (AppCompatButton) fromHint1,
                        (TextView) from1,
                        (TextView) to1,
                        (TextView) date,
                        (TextView) itemRootLayout2,
                        (AppCompatButton) dateTime,
                        (TextView) note);
                serviceCompleteBinding.mDirtyFlags = -1L;
                ((View) servicesInfo[0]).setTag(null);
                ((View) servicesInfo[1]).setTag(null);
                ((View) servicesInfo[2]).setTag(null);
                // Slots 0, 1 and 2 have their plain tags cleared before the binding is stored
                // under the keyed tag.
                view.setTag(R.id.dataBinding, serviceCompleteBinding);
                serviceCompleteBinding.invalidateAll();
                return serviceCompleteBinding;
            }
            case 54: {
                if (!"layout/fragment_payout_methods_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for fragment_payout_methods is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Fourteen slots from OrderPayoutBinding.sViewsWithIds, read from 0 to 13, with a
                // CustomFloatingActionButton in 13, a SlidingButton in 10 and a NestedScrollView
                // in 5.
                Object[] showYesSelect = MapperSupport.mapBindings(view, 14, null, OrderPayoutBinding.sViewsWithIds);
                Object textReportCombine = (TextView) showYesSelect[1];
                Object getYesVipBtn = (TextView) showYesSelect[6];
                Object menuTv = (View) showYesSelect[9];
                Object item57Tv = (TextView) showYesSelect[7];
                Object toPlayBtn = (CustomFloatingActionButton) showYesSelect[13];
                Object launchActivityLayout = (AppCompatButton) showYesSelect[12];
                Object srlBase = (NestedScrollView) showYesSelect[5];
                Object lin1Tv6 = (ConstraintLayout) showYesSelect[0];
                Object info = (TextView) showYesSelect[2];
                Object calBtn3 = (TextView) showYesSelect[3];
                Object heatmapParentApPermission = (TextView) showYesSelect[8];
                Object disTv0 = (AppCompatButton) showYesSelect[11];
                Object sitePriceArrow1 = (SlidingButton) showYesSelect[10];
                Object cancelBtn11 = (View) showYesSelect[4];

                // After the root, the constructor takes slots 1, 6, 9, 7, 13, 12, 0, 2, 3, 8, 11,
                // 10 and 4.
                OrderPayoutBinding orderPayoutBinding = new OrderPayoutBinding(null,
                        view,
                        (TextView) textReportCombine,
                        (TextView) getYesVipBtn,
                        (View) menuTv,
                        (TextView) item57Tv,
                        (CustomFloatingActionButton) toPlayBtn,
                        (AppCompatButton) launchActivityLayout,
                        (ConstraintLayout) lin1Tv6,
                        (TextView) info,
                        (TextView) calBtn3,
                        (TextView) heatmapParentApPermission,
                        (AppCompatButton) disTv0,
                        (SlidingButton) sitePriceArrow1,
                        (View) cancelBtn11);
                orderPayoutBinding.mDirtyFlags = -1L;
                ((View) showYesSelect[1]).setTag(null);
                ((View) showYesSelect[0]).setTag(null);
                ((View) showYesSelect[2]).setTag(null);
                ((View) showYesSelect[3]).setTag(null);
                // Slots 1, 0, 2 and 3 are cleared first; the binding then goes under the keyed
                // tag.
                view.setTag(R.id.dataBinding, orderPayoutBinding);
                orderPayoutBinding.invalidateAll();
                return orderPayoutBinding;
            }
            case 55: {
                // fragment_wallet has a CoordinatorLayout root, which is cleared as such below.
                if (!"layout/fragment_wallet_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for fragment_wallet is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Five slots from WithdrawBinding.sViewsWithIds: an AppCompatButton in 2, a
                // RecyclerView in 3, a FloatingActionButton in 4 and a MaterialToolbar in 1.
                Object[] wallet = MapperSupport.mapBindings(view, 5, null, WithdrawBinding.sViewsWithIds);
                Object visitAppWebBtn2 = (AppCompatButton) wallet[2];
                Object logo = (RecyclerView) wallet[3];
                Object enterAddBtn2 = (FloatingActionButton) wallet[4];
                Object mapToolbar = (MaterialToolbar) wallet[1];
                WithdrawBinding withdrawBinding = new WithdrawBinding(null, 0, view);
                withdrawBinding.mDirtyFlags = -1L;
                ((CoordinatorLayout) wallet[0]).setTag(null);
                MapperSupport.setRootTag(withdrawBinding, view);
                withdrawBinding.invalidateAll();
                return withdrawBinding;
            }
            case 56: {
                if (!"layout/item_active_layout_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for item_active_layout is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Fifteen slots from ActivityDetailBinding.sViewsWithIds, read from 0 to 14; slots
                // 14 and 4 are ConstraintLayout Barriers, slot 1 an ImageView, and the rest
                // TextViews apart from a View in 9.
                Object[] decision2 = MapperSupport.mapBindings(view, 15, null, ActivityDetailBinding.sViewsWithIds);
                Object etAddTv = (TextView) decision2[5];
                Object pdInfoView = (View) decision2[9];
                Object expandArrowIcon = (ImageView) decision2[1];
                Object stopContentBtn = (TextView) decision2[13];
                Object stopContentTv = (TextView) decision2[10];
                ConstraintLayout start = (ConstraintLayout) decision2[0];
                Object confirmEndBtn = (TextView) decision2[12];
                Object servicesFromIcon = (TextView) decision2[3];
                Object servicesFromTime = (TextView) decision2[2];
                Object servicesFromBackground = (TextView) decision2[7];
                Object arrivedToTv1 = (TextView) decision2[11];
                Object textView16 = (TextView) decision2[6];
                Object flightTv = (TextView) decision2[8];
                Object testTv = (Barrier) decision2[14];
                Object btnStopTv = (Barrier) decision2[4];
                // After the root, the constructor takes slots 5, 9, 13, 10, 0, 12, 3, 2, 7, 11, 6
                // and 8.
                ActivityDetailBinding activityPriceBinding = new ActivityDetailBinding(null,
                        view,
                        (TextView) etAddTv,
                        (View) pdInfoView,
                        (TextView) stopContentBtn,
                        (TextView) stopContentTv,
                        (ConstraintLayout) start,
                        (TextView) confirmEndBtn,
                        (TextView) servicesFromIcon,
                        (TextView) servicesFromTime,
                        (TextView) servicesFromBackground,
                        (TextView) arrivedToTv1,
                        (TextView) textView16,
                        (TextView) flightTv);
                activityPriceBinding.mDirtyFlags = -1L;
                // Only the barrierTop field's tag is cleared before the keyed tag is set.
                activityPriceBinding.barrierTop.setTag(null);
                view.setTag(R.id.dataBinding, activityPriceBinding);
                activityPriceBinding.invalidateAll();
                return activityPriceBinding;
            }
            case 57: {
                if (!"layout/item_fee_breakdow_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for item_fee_breakdow is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Three slots from FeeBreakdownBinding2.sViewsWithIds; this item binding is
                // separate from the dialog's FeeBreakdownBinding in case 29, and takes the two
                // TextViews in slots 1 and 2.
                Object[] timeTitle = MapperSupport.mapBindings(view, 3, null, FeeBreakdownBinding2.sViewsWithIds);
                Object menoTv = (TextView) timeTitle[1];
                Object tabCountTv = (TextView) timeTitle[2];
                FeeBreakdownBinding2 feeBreakdownBinding2 = new FeeBreakdownBinding2(null, view, (TextView) menoTv, (TextView) tabCountTv);
                feeBreakdownBinding2.dirtyFlags = -1L;
                ((LinearLayout) timeTitle[0]).setTag(null);
                MapperSupport.setRootTag(feeBreakdownBinding2, view);
                feeBreakdownBinding2.invalidateAll();
                return feeBreakdownBinding2;
            }
            case 58: {
                if (!"layout/item_heatmap_type_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for item_heatmap_type is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Three slots from CheckableItemBinding.sViewsWithIds: a CheckBox in 2, a TextView
                // in 1, and the root LinearLayout in 0.
                Object[] timeSelect = MapperSupport.mapBindings(view, 3, null, CheckableItemBinding.sViewsWithIds);
                Object textSelected = (CheckBox) timeSelect[2];
                Object spanView = (LinearLayout) timeSelect[0];
                Object spanTv = (TextView) timeSelect[1];
                // Only slot 0 goes to the constructor, and that same object has its tag cleared
                // just after.
                CheckableItemBinding checkboxItemBinding = new CheckableItemBinding(null, view, (LinearLayout) spanView);
                checkboxItemBinding.dirtyFlags = -1L;
                ((LinearLayout) timeSelect[0]).setTag(null);
                view.setTag(R.id.dataBinding, checkboxItemBinding);
                checkboxItemBinding.invalidateAll();
                return checkboxItemBinding;
            }
            case 59: {
                if (!"layout/item_money_base_detail_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for item_money_base_detail is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Three slots from MoneyBreakdownBinding.sViewsWithIds; both TextView casts in
                // slots 1 and 2 run before the three-argument constructor.
                Object[] weekday = MapperSupport.mapBindings(view, 3, null, MoneyBreakdownBinding.sViewsWithIds);
                Object regressionImage = (TextView) weekday[1];
                Object engageRoute = (TextView) weekday[2];
                MoneyBreakdownBinding moneyBreakdownBinding = new MoneyBreakdownBinding(null, 0, view);
                moneyBreakdownBinding.dirtyFlags = -1L;
                ((LinearLayout) weekday[0]).setTag(null);
                MapperSupport.setRootTag(moneyBreakdownBinding, view);
                moneyBreakdownBinding.invalidateAll();
                return moneyBreakdownBinding;
            }
            case 60: {
                if (!"layout/item_money_detail_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for item_money_detail is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Thirteen slots from MoneyInputBinding.viewIdMap, read from 0 to 12, with an
                // EditText in 8 and LinearLayouts in 3 and 9.
                Object[] vehicleRatio = MapperSupport.mapBindings(view, 13, null, MoneyInputBinding.viewIdMap);
                Object textMonth = (LinearLayout) vehicleRatio[3];
                Object distId2 = (TextView) vehicleRatio[6];
                Object calendar2 = (TextView) vehicleRatio[4];
                Object linContainer2 = (View) vehicleRatio[12];
                Object containerTitle = (LinearLayout) vehicleRatio[9];
                Object tvBalanceDetail0 = (TextView) vehicleRatio[5];
                Object textAddressContainer = (TextView) vehicleRatio[1];
                Object value = (TextView) vehicleRatio[10];
                Object itemIcon4 = (EditText) vehicleRatio[8];
                Object feeText5 = (TextView) vehicleRatio[2];
                Object billDetail = (TextView) vehicleRatio[11];
                Object startAddress6 = (TextView) vehicleRatio[7];
                // After the root, the constructor takes slots 3, 6, 4, 12, 9, 5, 1, 10, 8, 2, 11
                // and 7.
                MoneyInputBinding moneyInputBinding = new MoneyInputBinding(null,
                        view,
                        (LinearLayout) textMonth,
                        (TextView) distId2,
                        (TextView) calendar2,
                        (View) linContainer2,
                        (LinearLayout) containerTitle,
                        (TextView) tvBalanceDetail0,
                        (TextView) textAddressContainer,
                        (TextView) value,
                        (EditText) itemIcon4,
                        (TextView) feeText5,
                        (TextView) billDetail,
                        (TextView) startAddress6);
                moneyInputBinding.dirtyFlags = -1L;
                ((LinearLayout) vehicleRatio[0]).setTag(null);
                MapperSupport.setRootTag(moneyInputBinding, view);
                moneyInputBinding.invalidateAll();
                return moneyInputBinding;
            }
            case 61: {
                if (!"layout/item_order_detail_price_list_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for item_order_detail_price_list is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Four slots from PriceBinding.viewIdMap; the three TextViews are passed in slot
                // order 1, 2, 3, and the root in slot 0 is cleared as a ConstraintLayout.
                Object[] priceDataList = MapperSupport.mapBindings(view, 4, null, PriceBinding.viewIdMap);
                Object tabSelectedTv = (TextView) priceDataList[1];
                Object title3 = (TextView) priceDataList[2];
                Object tvTitle3 = (TextView) priceDataList[3];
                PriceBinding priceBinding = new PriceBinding(null, view, (TextView) tabSelectedTv, (TextView) title3, (TextView) tvTitle3);
                priceBinding.dirtyFlags = -1L;
                ((ConstraintLayout) priceDataList[0]).setTag(null);
                MapperSupport.setRootTag(priceBinding, view);
                priceBinding.invalidateAll();
                return priceBinding;
            }
            case 62: {
                if (!"layout/item_select_layout_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for item_select_layout is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Three slots from SelectableItemBinding.viewIdMap; the root FrameLayout in slot 0
                // is both passed to the constructor and cleared below.
                Object[] itemHideStart = MapperSupport.mapBindings(view, 3, null, SelectableItemBinding.viewIdMap);
                Object itemHideEnd = (FrameLayout) itemHideStart[0];
                Object selectedImage = (ImageView) itemHideStart[2];
                Object deleteImage1 = (TextView) itemHideStart[1];
                // After the root, the constructor takes slots 0, 2 and 1.
                SelectableItemBinding selectableItemBinding = new SelectableItemBinding(null, view, (FrameLayout) itemHideEnd, (ImageView) selectedImage, (TextView) deleteImage1);
                selectableItemBinding.dirtyFlags = -1L;
                ((FrameLayout) itemHideStart[0]).setTag(null);
                view.setTag(R.id.dataBinding, selectableItemBinding);
                selectableItemBinding.invalidateAll();
                return selectableItemBinding;
            }
            case 63: {
                if (!"layout/item_select_vehicle_type_layout_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for item_select_vehicle_type_layout is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Four slots from SelectableItemBindingImpl.sViewsWithIds, the vehicle-type form
                // of case 62 with a second ImageView.
                Object[] itemCustomVar = MapperSupport.mapBindings(view, 4, null, SelectableItemBindingImpl.sViewsWithIds);
                Object customVarFrame = (FrameLayout) itemCustomVar[0];
                Object deleteImage2 = (ImageView) itemCustomVar[3];
                Object deleteImage0 = (ImageView) itemCustomVar[2];
                Object deleteText1 = (TextView) itemCustomVar[1];
                // After the root, the constructor takes slots 0, 3, 2 and 1.
                SelectableItemBindingImpl selectableItemBindingImpl = new SelectableItemBindingImpl(null,
                        view,
                        (FrameLayout) customVarFrame,
                        (ImageView) deleteImage2,
                        (ImageView) deleteImage0,
                        (TextView) deleteText1);
                selectableItemBindingImpl.dirtyFlags = -1L;
                ((FrameLayout) itemCustomVar[0]).setTag(null);
                view.setTag(R.id.dataBinding, selectableItemBindingImpl);
                selectableItemBindingImpl.invalidateAll();
                return selectableItemBindingImpl;
            }
            case 64: {
                if (!"layout/item_service_order_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for item_service_order is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Seventeen slots from ServiceOrderItemBinding.viewIdMap, read from 1 to 16 into
                // locals, with slot 0 the root ConstraintLayout, touched only when its tag is
                // cleared.
                Object[] orderHeader = MapperSupport.mapBindings(view, 17, null, ServiceOrderItemBinding.viewIdMap);
                Object tvOrderViewFlightNum = (TextView) orderHeader[14];
                Object tvOrderKmLabel = (TextView) orderHeader[15];
                Object tvOrderMins = (TextView) orderHeader[16];
                Object orderTimeSplitLine = (View) orderHeader[4];
                Object tvOrderEndAddress = (TextView) orderHeader[11];
                Object orderEndIcon1 = (View) orderHeader[10];
                Object tvOrderStartPlace = (TextView) orderHeader[12];
                Object tvOrderEndLabel = (TextView) orderHeader[9];
                Object orderGroup2 = (TextView) orderHeader[5];
                Object textGroupFluent = (TextView) orderHeader[6];
                Object tvOrderEndLocationTcv = (TextView) orderHeader[8];
                Object orderHeaderSplitLine1Position = (View) orderHeader[7];
                Object textCardIframeAndPdf = (LinearLayout) orderHeader[13];
                Object rootRow = (TextView) orderHeader[2];
                Object langImg = (TextView) orderHeader[3];
                Object langVersionView = (TextView) orderHeader[1];
                // After the root, the constructor takes slots 14, 15, 16, 4, 11, 10, 12, 9, 5, 6,
                // 8, 7, 13, 2, 3 and 1, sixteen views.
                ServiceOrderItemBinding serviceOrderItemBinding = new ServiceOrderItemBinding(null,
                        view,
                        (TextView) tvOrderViewFlightNum,
                        (TextView) tvOrderKmLabel,
                        (TextView) tvOrderMins,
                        (View) orderTimeSplitLine,
                        (TextView) tvOrderEndAddress,
                        (View) orderEndIcon1,
                        (TextView) tvOrderStartPlace,
                        (TextView) tvOrderEndLabel,
                        (TextView) orderGroup2,
                        (TextView) textGroupFluent,
                        (TextView) tvOrderEndLocationTcv,
                        (View) orderHeaderSplitLine1Position,
                        (LinearLayout) textCardIframeAndPdf,
                        (TextView) rootRow,
                        (TextView) langImg,
                        (TextView) langVersionView);
                serviceOrderItemBinding.mDirtyFlags = -1L;
                ((ConstraintLayout) orderHeader[0]).setTag(null);
                MapperSupport.setRootTag(serviceOrderItemBinding, view);
                serviceOrderItemBinding.invalidateAll();
                return serviceOrderItemBinding;
            }
            case 65: {
                if (!"layout/item_service_order_inservice_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for item_service_order_inservice is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Ten slots from ServicesInfoBinding.viewIdMap: an ImageView in 5, a
                // ConstraintLayout in 4, TextViews elsewhere, and the root in 0.
                Object[] service10 = MapperSupport.mapBindings(view, 10, null, ServicesInfoBinding.viewIdMap);
                Object orderTitle = (TextView) service10[8];
                Object servicesItemTime = (TextView) service10[9];
                Object servicesImg = (ImageView) service10[5];
                Object startPlacePanel5 = (ConstraintLayout) service10[4];
                Object servicesItemDesc = (TextView) service10[6];
                Object itemPlane = (TextView) service10[7];
                Object itemEndPlacePanel0 = (TextView) service10[2];
                Object endPlaceIconView2 = (TextView) service10[3];
                Object itemEndPlaceTitle = (TextView) service10[1];

                // After the root, the constructor takes slots 8, 9, 5, 6, 7, 2, 3 and 1.
                ServicesInfoBinding servicesInfoBinding = new ServicesInfoBinding(null,
                        view,
                        (TextView) orderTitle,
                        (TextView) servicesItemTime,
                        (ImageView) servicesImg,
                        (TextView) servicesItemDesc,
                        (TextView) itemPlane,
                        (TextView) itemEndPlacePanel0,
                        (TextView) endPlaceIconView2,
                        (TextView) itemEndPlaceTitle);

                servicesInfoBinding.mDirtyFlags = -1L;
                ((ConstraintLayout) service10[0]).setTag(null);
                MapperSupport.setRootTag(servicesInfoBinding, view);
                servicesInfoBinding.invalidateAll();
                return servicesInfoBinding;
            }
            case 66: {
                if (!"layout/label_item_vehicle_type_layout_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for label_item_vehicle_type_layout is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Two slots from LabelBinding.viewIdMap: the TextView in slot 1 goes to the
                // constructor, and the root FrameLayout in slot 0 is cleared.
                Object[] seatContainerParent = MapperSupport.mapBindings(view, 2, null, LabelBinding.viewIdMap);
                Object seatContainer = (TextView) seatContainerParent[1];
                LabelBinding veh = new LabelBinding(null, view, (TextView) seatContainer);
                veh.mDirtyFlags = -1L;
                ((FrameLayout) seatContainerParent[0]).setTag(null);
                MapperSupport.setRootTag(veh, view);
                veh.invalidateAll();
                return veh;
            }
            case 67:
                // layout_flight_label_vip is also the type read back as an included binding in
                // cases 5, 6, 51 and 52; built directly here, it uses the one-argument
                // constructor.
                if (!"layout/layout_flight_label_vip_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for layout_flight_label_vip is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new FlightLabelVipBinding(view);
            case 68: {
                if (!"layout/layout_grab_detail_info_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for layout_grab_detail_info is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Twenty slots from LayoutGrabDetailInfoBinding.viewIdMap, read from 0 to 19: a
                // Button in 14, ImageViews in 13, 15 and 16, LinearLayouts in 4 and 17, and the
                // root ConstraintLayout in 0.
                Object[] bottom = MapperSupport.mapBindings(view, 20, null, LayoutGrabDetailInfoBinding.viewIdMap);
                Object tips = (TextView) bottom[8];
                Object orderBusinessMeta = (TextView) bottom[7];
                Object back = (LinearLayout) bottom[4];
                Object payPal = (TextView) bottom[19];
                Object cash = (View) bottom[6];
                Object record = (ConstraintLayout) bottom[0];
                Object navEndAddressTv1 = (ImageView) bottom[13];
                Object btn6 = (Button) bottom[14];
                Object endAddress0 = (TextView) bottom[5];
                Object toPlayVideoBtn = (TextView) bottom[18];
                Object endAddressName1 = (TextView) bottom[12];
                Object timeValueIcon = (TextView) bottom[3];
                Object startAddress0 = (TextView) bottom[2];
                Object orderStartIconTimeTv1 = (TextView) bottom[9];
                Object orderPaymentMethodTitle = (TextView) bottom[11];
                Object startTime = (TextView) bottom[1];
                Object layPricesIcon2 = (LinearLayout) bottom[17];
                Object motorcyclePriceIcon1 = (ImageView) bottom[15];
                Object bicyclePriceTitle = (ImageView) bottom[16];
                Object orderEndIconTimeTv1 = (TextView) bottom[10];
                // After the root, the constructor takes slots 8, 7, 4, 19, 6, 0, 13, 14, 5, 12, 3,
                // 2, 9, 11, 1 and 10.
                LayoutGrabDetailInfoBinding b = new LayoutGrabDetailInfoBinding(null,
                        view,
                        (TextView) tips,
                        (TextView) orderBusinessMeta,
                        (LinearLayout) back,
                        (TextView) payPal,
                        (View) cash,
                        (ConstraintLayout) record,
                        (ImageView) navEndAddressTv1,
                        (Button) btn6,
                        (TextView) endAddress0,
                        (TextView) endAddressName1,
                        (TextView) timeValueIcon,
                        (TextView) startAddress0,
                        (TextView) orderStartIconTimeTv1,
                        (TextView) orderPaymentMethodTitle,
                        (TextView) startTime,
                        (TextView) orderEndIconTimeTv1);
                b.dirtyFlags = -1L;
                // Fifteen tags are cleared through binding fields, the root among them as
                // rootLayout, all before the keyed tag is set.
                b.textView8.setTag(null);
                b.textView7.setTag(null);
                b.linearLayout4.setTag(null);
                b.view6.setTag(null);
                b.rootLayout.setTag(null);
                b.imageView13.setTag(null);
                b.button14.setTag(null);
                b.textView5.setTag(null);
                b.textView12.setTag(null);
                b.textView3.setTag(null);
                b.textView2.setTag(null);
                b.textView9.setTag(null);
                b.textView11.setTag(null);
                b.textView1.setTag(null);
                b.textView10.setTag(null);
                view.setTag(R.id.dataBinding, b);
                b.invalidateAll();
                return b;
            }
            case 69:
                // layout_process_buttons_v2 builds OrderDialogBinding from the view alone.
                if (!"layout/layout_process_buttons_v2_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for layout_process_buttons_v2 is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new OrderDialogBinding(view);
            case 70: {
                if (!"layout/layout_process_preview_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for layout_process_preview is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Nineteen slots from PricePreviewBinding.VIEW_IDS, read from 0 to 18, with a
                // Button in 18, ImageViews in 12 and 13, and LinearLayouts in 14 and 15.
                Object[] payCashIncome = MapperSupport.mapBindings(view, 19, null, PricePreviewBinding.VIEW_IDS);
                Object payCashInputPrice0 = (TextView) payCashIncome[7];
                Object cashPayment = (TextView) payCashIncome[6];
                Object payCashValue1 = (LinearLayout) payCashIncome[15];
                Object payCash1 = (TextView) payCashIncome[17];
                Object payVipAmount2 = (View) payCashIncome[5];
                Object payCashGroup2 = (ConstraintLayout) payCashIncome[0];
                Object payThirdGroup0 = (Button) payCashIncome[18];
                Object payThirdContainer = (TextView) payCashIncome[4];
                Object thirdAmount2 = (TextView) payCashIncome[16];
                Object group0 = (TextView) payCashIncome[11];
                Object thirdText = (TextView) payCashIncome[3];
                Object secondGroup0 = (TextView) payCashIncome[2];
                Object secondAmount2 = (TextView) payCashIncome[8];
                Object thirdAmount1 = (TextView) payCashIncome[10];
                Object groupName1 = (TextView) payCashIncome[1];
                Object group1 = (LinearLayout) payCashIncome[14];
                Object iconStart3 = (ImageView) payCashIncome[12];
                Object iconStart7 = (ImageView) payCashIncome[13];
                Object text20 = (TextView) payCashIncome[9];
                // After the root, the constructor takes slots 7, 6, 17, 5, 0, 18, 4, 11, 3, 2, 8,
                // 10, 1 and 9.
                PricePreviewBinding paymentBinding = new PricePreviewBinding(null,
                        view,
                        (TextView) payCashInputPrice0,
                        (TextView) cashPayment,
                        (TextView) payCash1,
                        (View) payVipAmount2,
                        (ConstraintLayout) payCashGroup2,
                        (Button) payThirdGroup0,
                        (TextView) payThirdContainer,
                        (TextView) group0,
                        (TextView) thirdText,
                        (TextView) secondGroup0,
                        (TextView) secondAmount2,
                        (TextView) thirdAmount1,
                        (TextView) groupName1,
                        (TextView) text20);
                // Twelve plain tags are then cleared from the array, slots 7, 6, 5, 0, 4, 11, 3,
                // 2, 8, 10, 1 and 9, each cast to View, which any of these slot types satisfies.
                paymentBinding.mDirtyFlags = -1L;
                ((View) payCashIncome[7]).setTag(null);
                ((View) payCashIncome[6]).setTag(null);
                ((View) payCashIncome[5]).setTag(null);
                ((View) payCashIncome[0]).setTag(null);
                ((View) payCashIncome[4]).setTag(null);
                ((View) payCashIncome[11]).setTag(null);
                ((View) payCashIncome[3]).setTag(null);
                ((View) payCashIncome[2]).setTag(null);
                ((View) payCashIncome[8]).setTag(null);
                ((View) payCashIncome[10]).setTag(null);
                ((View) payCashIncome[1]).setTag(null);
                ((View) payCashIncome[9]).setTag(null);
                view.setTag(R.id.dataBinding, paymentBinding);
                paymentBinding.invalidateAll();
                return paymentBinding;
            }
            case 71: {
                if (!"layout/layout_service_time_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for layout_service_time is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Six slots from ServiceTimeItemBinding.VIEW_IDS: TextViews in 1 to 4, an
                // ImageView in 5, and the root LinearLayout in 0.
                Object[] payCash2 = MapperSupport.mapBindings(view, 6, null, ServiceTimeItemBinding.VIEW_IDS);
                Object payMethodArrow = (TextView) payCash2[1];
                Object container5 = (LinearLayout) payCash2[0];
                Object finalPay11 = (TextView) payCash2[3];
                Object reportAccept = (TextView) payCash2[4];
                Object startContainer = (ImageView) payCash2[5];
                Object rightIcon5 = (TextView) payCash2[2];

                // After the root, the constructor takes slots 1, 0, 3 and 2.
                ServiceTimeItemBinding serviceTimeItemBinding = new ServiceTimeItemBinding(null,
                        view,
                        (TextView) payMethodArrow,
                        (LinearLayout) container5,
                        (TextView) finalPay11,
                        (TextView) rightIcon5);

                serviceTimeItemBinding.mDirtyFlags = -1L;
                ((View) payCash2[1]).setTag(null);
                ((View) payCash2[0]).setTag(null);
                ((View) payCash2[3]).setTag(null);
                ((View) payCash2[2]).setTag(null);
                // Slots 1, 0, 3 and 2 are cleared before the keyed tag is set.
                view.setTag(R.id.dataBinding, serviceTimeItemBinding);
                serviceTimeItemBinding.invalidateAll();
                return serviceTimeItemBinding;
            }
            case 72: {
                if (!"layout/service_order_item_0".equals(tag)) {
                    String message = LogFormatter.concat(tag, "The tag for service_order_item is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Thirteen slots from PortInfoBinding.VIEW_ID_MAP, read from 0 to 12: ImageViews
                // in 1, 2, 3, 5, 7 and 9, a Button in 12, and the root ConstraintLayout in 0.
                Object[] servicesInfo2 = MapperSupport.mapBindings(view, 13, null, PortInfoBinding.VIEW_ID_MAP);
                Object playOrders1 = (TextView) servicesInfo2[8];
                Object dialIvBtn8 = (ImageView) servicesInfo2[7];
                Object chatMsgIv8 = (ImageView) servicesInfo2[2];
                Object launchCourse2 = (ImageView) servicesInfo2[9];
                Object deg = (ImageView) servicesInfo2[5];
                Object arrivedPlaneIv2 = (ImageView) servicesInfo2[3];
                Object planeParentLayout1 = (ImageView) servicesInfo2[1];
                Object rtvCodeData2 = (TextView) servicesInfo2[10];
                Object sitePriceCompose1 = (Button) servicesInfo2[12];
                Object displayParent2 = (TextView) servicesInfo2[11];
                Object textView6 = (TextView) servicesInfo2[6];
                Object info2 = (TextView) servicesInfo2[4];
                PortInfoBinding orderItemBinding = new PortInfoBinding(null, 0, view);
                orderItemBinding.dirtyFlags = -1L;
                ((ConstraintLayout) servicesInfo2[0]).setTag(null);
                MapperSupport.setRootTag(orderItemBinding, view);
                orderItemBinding.invalidateAll();
                return orderItemBinding;
            }
        }
        // Reached only when layoutId is none of 1 to 72; with the table the static block fills,
        // getDataBinder never passes such a number.
        return null;
    }

    /**
     * The list holds one extra mapper, the base adapters' DataBinderMapperImpl. Its fully
     * qualified name is required because that class shares its simple name with this one.
     */
    @Override
    public final List collectDependencies() {
        // A raw list with capacity 1, holding exactly the one mapper added below.
        ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * The layout id for a root tag "layout/<name>_0" of a layout this mapper builds, else 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // Any tag without both the "layout/" prefix and the "_0" suffix gets 0 before reflection
        // is tried; a null tag is caught here as well.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // Strips the 7-character "layout/" prefix and the 2-character "_0" suffix and reads
            // the static int field of that name from LayoutRes. For example,
            // "layout/dialog_toast_0" is 21 characters long, so substring(7, 19) gives
            // "dialog_toast". Class.getField finds only public fields, and a missing field throws
            // NoSuchFieldException, which is caught below.
            int layoutId = LayoutRes.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // Returns the resource id itself, not the local number. A LayoutRes field that exists
            // but has no entry in the table gets 0 from SparseIntArray.get and so yields 0 here;
            // in the example above, the lookup gives 36, which is > 0, so the dialog_toast
            // resource id is returned.
            return layoutIdLookup.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, such as a name with no matching public field, maps to the
            // same 0 as an unknown tag.
            return 0;
        }
    }

    /**
     * The app's layouts bind no variables through BR ids, so none has a name here.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every localId.
        return null;
    }

    /**
     * Translates the resource id to a local number and builds through createBinding. An id not in
     * the table returns null before view is touched.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only for a known layout; createBinding compares it with the expected
            // string.
            Object tag = view.getTag();
            if (tag == null) {
                // A known layout whose root has no tag fails here with a RuntimeException, before
                // createBinding would reject the null with IllegalArgumentException.
                throw new RuntimeException("view must have a tag");
            }
            // Splits numbers into blocks of 50: local 50 gives (50 - 1) / 50 = 0, local 51 gives
            // 50 / 50 = 1, and local 72 gives 71 / 50 = 1. Both branches call the same method, so
            // for 1 to 72 the split does not change the result; only a number above 100 would
            // reach default and return null.
            switch ((localizedLayoutId - 1) / 50) {
                case 0:
                    return createBinding(tag, localizedLayoutId, view);
                case 1:
                    return createBinding(tag, localizedLayoutId, view);
                default:
                    return null;
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before any lookup.
        if (views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        // Checks only the first view's tag, and only for a layout in the table. Apart from this
        // throw, every path returns null, a known layout with a tagged first view included.
        if (localizedLayoutId > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    static {
        // Numbers 1 to 72 follow the layouts in alphabetical order of name, and each number here
        // is the case in createBinding that builds that layout. SparseIntArray.put replaces the
        // value of a key already present, so two LayoutRes fields with the same value would leave
        // only the later number. Inserting a new name in order would shift every number after it,
        // and each shifted number would then need its case renumbered to match.
        layoutIdLookup.put(LayoutRes.activity_change_pwd, 1);
        layoutIdLookup.put(LayoutRes.activity_district_select, 2);
        layoutIdLookup.put(LayoutRes.activity_district_select_google, 3);
        layoutIdLookup.put(LayoutRes.activity_grab_order, 4);
        layoutIdLookup.put(LayoutRes.activity_grab_order_detail, 5);
        layoutIdLookup.put(LayoutRes.activity_grab_order_detail_google, 6);
        layoutIdLookup.put(LayoutRes.activity_grab_realtime_order, 7);
        layoutIdLookup.put(LayoutRes.activity_heat_map, 8);
        layoutIdLookup.put(LayoutRes.activity_heat_map_google, 9);
        layoutIdLookup.put(LayoutRes.activity_login_set_pwd, 10);
        layoutIdLookup.put(LayoutRes.activity_login_sms, 11);
        layoutIdLookup.put(LayoutRes.activity_login_with_pwd, 12);
        layoutIdLookup.put(LayoutRes.activity_main, 13);
        layoutIdLookup.put(LayoutRes.activity_mode_setting, 14);
        layoutIdLookup.put(LayoutRes.activity_navi_view, 15);
        layoutIdLookup.put(LayoutRes.activity_order_detail, 16);
        layoutIdLookup.put(LayoutRes.activity_order_detail_google, 17);
        layoutIdLookup.put(LayoutRes.activity_payout_methods, 18);
        layoutIdLookup.put(LayoutRes.activity_process_order, 19);
        layoutIdLookup.put(LayoutRes.activity_web_view, 20);
        layoutIdLookup.put(LayoutRes.dialog_advance_order, 21);
        layoutIdLookup.put(LayoutRes.dialog_cancel_order, 22);
        layoutIdLookup.put(LayoutRes.dialog_cancel_order_call, 23);
        layoutIdLookup.put(LayoutRes.dialog_cancel_order_policy, 24);
        layoutIdLookup.put(LayoutRes.dialog_company_select, 25);
        layoutIdLookup.put(LayoutRes.dialog_confirm, 26);
        layoutIdLookup.put(LayoutRes.dialog_confirm_vertical, 27);
        layoutIdLookup.put(LayoutRes.dialog_country_code, 28);
        layoutIdLookup.put(LayoutRes.dialog_fee_breakdown, 29);
        layoutIdLookup.put(LayoutRes.dialog_heatmap_type_select, 30);
        layoutIdLookup.put(LayoutRes.dialog_loading_progress, 31);
        layoutIdLookup.put(LayoutRes.dialog_login_check, 32);
        layoutIdLookup.put(LayoutRes.dialog_photo_select, 33);
        layoutIdLookup.put(LayoutRes.dialog_privacy_policy, 34);
        layoutIdLookup.put(LayoutRes.dialog_privacy_policy_no, 35);
        layoutIdLookup.put(LayoutRes.dialog_toast, 36);
        layoutIdLookup.put(LayoutRes.dialog_version_update, 37);
        layoutIdLookup.put(LayoutRes.fragment_current_order, 38);
        layoutIdLookup.put(LayoutRes.fragment_login, 39);
        layoutIdLookup.put(LayoutRes.fragment_login_step_one, 40);
        layoutIdLookup.put(LayoutRes.fragment_login_test, 41);
        layoutIdLookup.put(LayoutRes.fragment_main, 42);
        layoutIdLookup.put(LayoutRes.fragment_main_test, 43);
        layoutIdLookup.put(LayoutRes.fragment_navi_google_view, 44);
        layoutIdLookup.put(LayoutRes.fragment_navi_view, 45);
        layoutIdLookup.put(LayoutRes.fragment_navi_view_test, 46);
        layoutIdLookup.put(LayoutRes.fragment_order_bill_check, 47);
        layoutIdLookup.put(LayoutRes.fragment_order_confirm_google_map, 48);
        layoutIdLookup.put(LayoutRes.fragment_order_confirm_map, 49);
        layoutIdLookup.put(LayoutRes.fragment_order_phone_number_check, 50);
        layoutIdLookup.put(LayoutRes.fragment_order_preview_google_map, 51);
        layoutIdLookup.put(LayoutRes.fragment_order_preview_map, 52);
        layoutIdLookup.put(LayoutRes.fragment_order_seriver_complete, 53);
        layoutIdLookup.put(LayoutRes.fragment_payout_methods, 54);
        layoutIdLookup.put(LayoutRes.fragment_wallet, 55);
        layoutIdLookup.put(LayoutRes.item_active_layout, 56);
        layoutIdLookup.put(LayoutRes.item_fee_breakdow, 57);
        layoutIdLookup.put(LayoutRes.item_heatmap_type, 58);
        layoutIdLookup.put(LayoutRes.item_money_base_detail, 59);
        layoutIdLookup.put(LayoutRes.item_money_detail, 60);
        layoutIdLookup.put(LayoutRes.item_order_detail_price_list, 61);
        layoutIdLookup.put(LayoutRes.item_select_layout, 62);
        layoutIdLookup.put(LayoutRes.item_select_vehicle_type_layout, 63);
        layoutIdLookup.put(LayoutRes.item_service_order, 64);
        layoutIdLookup.put(LayoutRes.item_service_order_inservice, 65);
        layoutIdLookup.put(LayoutRes.label_item_vehicle_type_layout, 66);
        layoutIdLookup.put(LayoutRes.layout_flight_label_vip, 67);
        layoutIdLookup.put(LayoutRes.layout_grab_detail_info, 68);
        layoutIdLookup.put(LayoutRes.layout_process_buttons_v2, 69);
        layoutIdLookup.put(LayoutRes.layout_process_preview, 70);
        layoutIdLookup.put(LayoutRes.layout_service_time, 71);
        // The last entry, 72, matches the table's initial capacity and the highest case in
        // createBinding.
        layoutIdLookup.put(LayoutRes.service_order_item, 72);
    }

}
