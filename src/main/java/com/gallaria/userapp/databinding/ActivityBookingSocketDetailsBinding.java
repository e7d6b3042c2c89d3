/*
 * Declares the typed view handles and the view-model slot for the booking-details layout, plus the
 * static entry points that inflate or attach that layout and return its binding. The constructor
 * only stores the views it is handed; a subclass finds them in the inflated hierarchy and
 * implements setViewModel. The inflate and bind overloads without a component pass
 * DataBindingUtil's default component on to the deprecated overloads that take one, and those
 * inflate or bind against R.layout.activity_booking_socket_details.
 */
package com.gallaria.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallaria.userapp.R;
import com.gallaria.userapp.activity.bookinghistory.bookingdetails.BookingSocketDetailsViewModel;

public abstract class ActivityBookingSocketDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnPayNow;

  @NonNull
  public final LinearLayout containerToolbar;

  @NonNull
  public final ImageView imgdriver;

  @NonNull
  public final Button ratingBar;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final View topHeader;

  @NonNull
  public final TextView tvAlterNateEmail;

  @NonNull
  public final TextView tvAlternatePhoneNumber;

  @NonNull
  public final TextView tvAlternative;

  @NonNull
  public final TextView tvAmtCash;

  @NonNull
  public final TextView tvAmtCredit;

  @NonNull
  public final TextView tvAmtDebit;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCar;

  @NonNull
  public final TextView tvCarType;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFlightNumber;

  @NonNull
  public final TextView tvFlightTime;

  @NonNull
  public final TextView tvIssueWithBooking;

  @NonNull
  public final TextView tvLeadPassenger;

  @NonNull
  public final TextView tvLocationOne;

  @NonNull
  public final TextView tvLocationThree;

  @NonNull
  public final TextView tvLocationTwo;

  @NonNull
  public final TextView tvLuggage;

  @NonNull
  public final TextView tvNoOfPassenger;

  @NonNull
  public final TextView tvPassengerName;

  @NonNull
  public final TextView tvPaymentType;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvRemainginPayment;

  @NonNull
  public final TextView tvSmallLuggage;

  @NonNull
  public final TextView tvVias;

  @NonNull
  public final TextView tvWifi;

  @NonNull
  public final TextView tvbookingid;

  @NonNull
  public final TextView txtMoneyfixedprice;

  @NonNull
  public final TextView txtPaymentMethode;

  @NonNull
  public final TextView txtSummary;

  @NonNull
  public final TextView txtTotalPaid;

  @NonNull
  public final RecyclerView viasRecycle;

  /**
   * Bindable, so changes to it can be announced through notifyPropertyChanged; the subclass's
   * setViewModel writes it and getViewModel reads it.
   */
  @Bindable
  protected BookingSocketDetailsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass uses; the views must be passed
   * in this parameter order, which follows the field list rather than their position in the
   * layout.
   */
  protected ActivityBookingSocketDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnPayNow, LinearLayout containerToolbar, ImageView imgdriver,
      Button ratingBar, RelativeLayout rlBottom, View topHeader, TextView tvAlterNateEmail,
      TextView tvAlternatePhoneNumber, TextView tvAlternative, TextView tvAmtCash,
      TextView tvAmtCredit, TextView tvAmtDebit, TextView tvCancel, TextView tvCar,
      TextView tvCarType, TextView tvDriverName, TextView tvEmail, TextView tvFlightNumber,
      TextView tvFlightTime, TextView tvIssueWithBooking, TextView tvLeadPassenger,
      TextView tvLocationOne, TextView tvLocationThree, TextView tvLocationTwo, TextView tvLuggage,
      TextView tvNoOfPassenger, TextView tvPassengerName, TextView tvPaymentType,
      TextView tvPhoneNumber, TextView tvRemainginPayment, TextView tvSmallLuggage, TextView tvVias,
      TextView tvWifi, TextView tvbookingid, TextView txtMoneyfixedprice,
      TextView txtPaymentMethode, TextView txtSummary, TextView txtTotalPaid,
      RecyclerView viasRecycle) {
    // The final view fields are assigned only after the base constructor returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPayNow = btnPayNow;
    this.containerToolbar = containerToolbar;
    this.imgdriver = imgdriver;
    this.ratingBar = ratingBar;
    this.rlBottom = rlBottom;
    this.topHeader = topHeader;
    this.tvAlterNateEmail = tvAlterNateEmail;
    this.tvAlternatePhoneNumber = tvAlternatePhoneNumber;
    this.tvAlternative = tvAlternative;
    this.tvAmtCash = tvAmtCash;
    this.tvAmtCredit = tvAmtCredit;
    this.tvAmtDebit = tvAmtDebit;
    this.tvCancel = tvCancel;
    this.tvCar = tvCar;
    this.tvCarType = tvCarType;
    this.tvDriverName = tvDriverName;
    this.tvEmail = tvEmail;
    this.tvFlightNumber = tvFlightNumber;
    this.tvFlightTime = tvFlightTime;
    this.tvIssueWithBooking = tvIssueWithBooking;
    this.tvLeadPassenger = tvLeadPassenger;
    this.tvLocationOne = tvLocationOne;
    this.tvLocationThree = tvLocationThree;
    this.tvLocationTwo = tvLocationTwo;
    this.tvLuggage = tvLuggage;
    this.tvNoOfPassenger = tvNoOfPassenger;
    this.tvPassengerName = tvPassengerName;
    this.tvPaymentType = tvPaymentType;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvRemainginPayment = tvRemainginPayment;
    this.tvSmallLuggage = tvSmallLuggage;
    this.tvVias = tvVias;
    this.tvWifi = tvWifi;
    this.tvbookingid = tvbookingid;
    this.txtMoneyfixedprice = txtMoneyfixedprice;
    this.txtPaymentMethode = txtPaymentMethode;
    this.txtSummary = txtSummary;
    this.txtTotalPaid = txtTotalPaid;
    this.viasRecycle = viasRecycle;
  }

  /**
   * Abstract, so each concrete binding decides how to store the view model and whether to observe
   * it.
   */
  public abstract void setViewModel(@Nullable BookingSocketDetailsViewModel viewModel);

  @Nullable
  public BookingSocketDetailsViewModel getViewModel() {
    // Null until a view model is set, or after null is set.
    return mViewModel;
  }

  @NonNull
  public static ActivityBookingSocketDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the new view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBookingSocketDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding is created; component is passed through untyped.
    return ViewDataBinding.<ActivityBookingSocketDetailsBinding>inflateInternal(inflater, R.layout.activity_booking_socket_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBookingSocketDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBookingSocketDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated detached and gets no parent layout parameters.
    return ViewDataBinding.<ActivityBookingSocketDetailsBinding>inflateInternal(inflater, R.layout.activity_booking_socket_details, null, false, component);
  }

  public static ActivityBookingSocketDetailsBinding bind(@NonNull View view) {
    // Wraps a view of this layout that is already inflated, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBookingSocketDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base bind which binding to build for the view.
    return (ActivityBookingSocketDetailsBinding)bind(component, view, R.layout.activity_booking_socket_details);
  }
}
