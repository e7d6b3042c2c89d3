/*
 * Holds typed references to the views of the fragment_map layout and one HomeFragmentViewModel
 * property, and provides static factories that inflate that layout or attach to an existing view.
 * Each view is passed once to the protected constructor and kept in a final public field, so
 * callers reach views directly instead of searching the hierarchy. The view model is read through
 * getViewModel, while writing it is left to the abstract setViewModel of a concrete subclass. The
 * non-deprecated inflate and bind overloads forward to their deprecated twins with the default
 * component, and those reach the base class with the fragment_map layout id.
 */
package com.gallaria.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallaria.userapp.R;
import com.gallaria.userapp.fragment.HomeFragmentViewModel;
import com.github.mmin18.widget.RealtimeBlurView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The class is abstract so that a concrete subclass supplies setViewModel, while callers keep this
 * type as returned by inflate and bind.
 */
public abstract class FragmentMapBinding extends ViewDataBinding {
  @NonNull
  public final TextView addStopsTv;

  @NonNull
  public final ImageView calenderImg;

  /**
   * calenderImgs differs from calenderImg only by the trailing s, yet they are separate views, as
   * are the other pairs named that way below.
   */
  @NonNull
  public final ImageView calenderImgs;

  /**
   * This class attaches no listener to the CheckBox, so reacting to its checked state is up to the
   * owning screen.
   */
  @NonNull
  public final CheckBox cbReturnJourney;

  @NonNull
  public final TextView choosePassengerTv;

  @NonNull
  public final ConstraintLayout clReturnJourney;

  /**
   * The field is typed as plain View, so only View methods are available without a cast. The same
   * applies to driverfoundid, drivernotfoundid, layonthewayid, line1, line1s, viewDrop and
   * viewpickup.
   */
  @NonNull
  public final View contactdriver;

  @NonNull
  public final LinearLayout container2;

  @NonNull
  public final RelativeLayout containerTop;

  @NonNull
  public final LinearLayout driverInfoView;

  @NonNull
  public final LinearLayout driverfound;

  @NonNull
  public final View driverfoundid;

  @NonNull
  public final LinearLayout drivernotfound;

  @NonNull
  public final View drivernotfoundid;

  @NonNull
  public final TextView dropAddressTv;

  @NonNull
  public final LinearLayout dropContainer;

  @NonNull
  public final LinearLayout dropContainerRetun;

  @NonNull
  public final LinearLayout dynamicLayout;

  /**
   * A CardView from androidx.cardview, so that library must stay a dependency for the layout to
   * inflate.
   */
  @NonNull
  public final CardView flow1;

  @NonNull
  public final TextView hintPickUp;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final ImageView imgChat;

  @NonNull
  public final ImageView imgCurrent;

  @NonNull
  public final ImageView imgInfo;

  /**
   * CircleImageView comes from the de.hdodenhof library, and removing that dependency would make
   * inflating fragment_map fail.
   */
  @NonNull
  public final CircleImageView imgdriver;

  @NonNull
  public final ImageView imgdrop;

  @NonNull
  public final ImageView imgstop;

  @NonNull
  public final ConstraintLayout layPickupTime;

  @NonNull
  public final ConstraintLayout layRetunCons;

  /**
   * RealtimeBlurView comes from the com.github.mmin18 library and, like the other library views,
   * must be on the classpath when inflate runs.
   */
  @NonNull
  public final RealtimeBlurView layblur;

  @NonNull
  public final LinearLayout laycontactdriver;

  @NonNull
  public final RelativeLayout laydetail;

  @NonNull
  public final FrameLayout layfull;

  @NonNull
  public final RelativeLayout laymain;

  @NonNull
  public final LinearLayout layontheway;

  @NonNull
  public final View layonthewayid;

  /**
   * A ScrollView accepts only one direct child, so anything added to it must go inside that child.
   */
  @NonNull
  public final ScrollView layscroll;

  @NonNull
  public final View line1;

  @NonNull
  public final View line1s;

  @NonNull
  public final LinearLayout llReturnJourney;

  @NonNull
  public final RelativeLayout llmapLayer;

  @NonNull
  public final LinearLayout pickUpContainer;

  @NonNull
  public final TextView pickUpTV;

  @NonNull
  public final TextView pickup;

  @NonNull
  public final LinearLayout pickupRetunCons;

  @NonNull
  public final TextView pickupRetunTV;

  @NonNull
  public final ImageView pickupicon;

  /**
   * pickupicon12 and returnpickupicon12 differ from pickupicon and returnpickupicon only by the
   * digits, yet each refers to its own view.
   */
  @NonNull
  public final ImageView pickupicon12;

  /**
   * A RecyclerView draws nothing until a layout manager and an adapter are set, and this class
   * sets neither.
   */
  @NonNull
  public final RecyclerView rcylviewVias;

  @NonNull
  public final TextView redDropTv;

  @NonNull
  public final ImageView refreshImg;

  @NonNull
  public final TextView retunDropTV;

  @NonNull
  public final TextView returnJdetailTV;

  @NonNull
  public final TextView returnhintPickUp;

  @NonNull
  public final ImageView returnpickupicon;

  @NonNull
  public final ImageView returnpickupicon12;

  @NonNull
  public final TextView returnredDropTv;

  /**
   * The RelativeLayout fields from here to rlstoplocation are held only as references, and this
   * class sets no visibility or click handler on them.
   */
  @NonNull
  public final RelativeLayout rlLocationLayout;

  @NonNull
  public final RelativeLayout rlcurrentlocation;

  @NonNull
  public final RelativeLayout rldropLocation;

  @NonNull
  public final RelativeLayout rlprogress;

  @NonNull
  public final RelativeLayout rlrequestCancelbooking;

  @NonNull
  public final RelativeLayout rlrequestChoosePassenger;

  @NonNull
  public final RelativeLayout rlrequestpickup;

  @NonNull
  public final RelativeLayout rlstoplocation;

  @NonNull
  public final TextView roundTripTv;

  @NonNull
  public final TextView textrequestCancel;

  @NonNull
  public final ImageView timeeImg;

  @NonNull
  public final ImageView timeeImgs;

  /**
   * travelDateTv and travelDateTvs are separate TextViews, like traveltimeTv and traveltimeTvs, so
   * writing to the wrong one of a pair changes a different view.
   */
  @NonNull
  public final TextView travelDateTv;

  @NonNull
  public final TextView travelDateTvs;

  @NonNull
  public final TextView traveltimeTv;

  @NonNull
  public final TextView traveltimeTvs;

  @NonNull
  public final TextView tvAddVias;

  @NonNull
  public final TextView tvCarType;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvOneWay;

  @NonNull
  public final TextView tvRoundTripDate;

  @NonNull
  public final TextView tvRoundTripTime;

  /**
   * tvTextPic and tvTextPics are likewise two distinct TextViews.
   */
  @NonNull
  public final TextView tvTextPic;

  @NonNull
  public final TextView tvTextPics;

  @NonNull
  public final TextView tvTravelDate;

  @NonNull
  public final TextView tvTravelTime;

  @NonNull
  public final TextView tvTwoWay;

  @NonNull
  public final TextView tvcancelBooking;

  @NonNull
  public final TextView txtDrop;

  @NonNull
  public final TextView txtPickaddress;

  @NonNull
  public final TextView txtaddstop;

  @NonNull
  public final TextView txtcrname;

  @NonNull
  public final TextView txtdropname;

  @NonNull
  public final TextView txtstop;

  @NonNull
  public final View viewDrop;

  @NonNull
  public final View viewpickup;

  @Bindable
  protected HomeFragmentViewModel mViewModel;

  /**
   * Views arrive in the same order as the fields. Because long runs of parameters share a type,
   * such as TextView or RelativeLayout, swapping two would still compile but bind the wrong views.
   */
  protected FragmentMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addStopsTv, ImageView calenderImg, ImageView calenderImgs, CheckBox cbReturnJourney,
      TextView choosePassengerTv, ConstraintLayout clReturnJourney, View contactdriver,
      LinearLayout container2, RelativeLayout containerTop, LinearLayout driverInfoView,
      LinearLayout driverfound, View driverfoundid, LinearLayout drivernotfound,
      View drivernotfoundid, TextView dropAddressTv, LinearLayout dropContainer,
      LinearLayout dropContainerRetun, LinearLayout dynamicLayout, CardView flow1,
      TextView hintPickUp, ImageView imgCall, ImageView imgChat, ImageView imgCurrent,
      ImageView imgInfo, CircleImageView imgdriver, ImageView imgdrop, ImageView imgstop,
      ConstraintLayout layPickupTime, ConstraintLayout layRetunCons, RealtimeBlurView layblur,
      LinearLayout laycontactdriver, RelativeLayout laydetail, FrameLayout layfull,
      RelativeLayout laymain, LinearLayout layontheway, View layonthewayid, ScrollView layscroll,
      View line1, View line1s, LinearLayout llReturnJourney, RelativeLayout llmapLayer,
      LinearLayout pickUpContainer, TextView pickUpTV, TextView pickup,
      LinearLayout pickupRetunCons, TextView pickupRetunTV, ImageView pickupicon,
      ImageView pickupicon12, RecyclerView rcylviewVias, TextView redDropTv, ImageView refreshImg,
      TextView retunDropTV, TextView returnJdetailTV, TextView returnhintPickUp,
      ImageView returnpickupicon, ImageView returnpickupicon12, TextView returnredDropTv,
      RelativeLayout rlLocationLayout, RelativeLayout rlcurrentlocation,
      RelativeLayout rldropLocation, RelativeLayout rlprogress, RelativeLayout rlrequestCancelbooking,
      RelativeLayout rlrequestChoosePassenger, RelativeLayout rlrequestpickup,
      RelativeLayout rlstoplocation, TextView roundTripTv, TextView textrequestCancel,
      ImageView timeeImg, ImageView timeeImgs, TextView travelDateTv, TextView travelDateTvs,
      TextView traveltimeTv, TextView traveltimeTvs, TextView tvAddVias, TextView tvCarType,
      TextView tvDriverName, TextView tvOneWay, TextView tvRoundTripDate, TextView tvRoundTripTime,
      TextView tvTextPic, TextView tvTextPics, TextView tvTravelDate, TextView tvTravelTime,
      TextView tvTwoWay, TextView tvcancelBooking, TextView txtDrop, TextView txtPickaddress,
      TextView txtaddstop, TextView txtcrname, TextView txtdropname, TextView txtstop, View viewDrop,
      View viewpickup) {
    // _localFieldCount goes to the base class, which sizes its table of observed fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.addStopsTv = addStopsTv;
    this.calenderImg = calenderImg;
    this.calenderImgs = calenderImgs;
    this.cbReturnJourney = cbReturnJourney;
    this.choosePassengerTv = choosePassengerTv;
    this.clReturnJourney = clReturnJourney;
    this.contactdriver = contactdriver;
    this.container2 = container2;
    this.containerTop = containerTop;
    this.driverInfoView = driverInfoView;
    this.driverfound = driverfound;
    this.driverfoundid = driverfoundid;
    this.drivernotfound = drivernotfound;
    this.drivernotfoundid = drivernotfoundid;
    this.dropAddressTv = dropAddressTv;
    this.dropContainer = dropContainer;
    this.dropContainerRetun = dropContainerRetun;
    this.dynamicLayout = dynamicLayout;
    this.flow1 = flow1;
    this.hintPickUp = hintPickUp;
    this.imgCall = imgCall;
    this.imgChat = imgChat;
    this.imgCurrent = imgCurrent;
    this.imgInfo = imgInfo;
    this.imgdriver = imgdriver;
    this.imgdrop = imgdrop;
    this.imgstop = imgstop;
    this.layPickupTime = layPickupTime;
    this.layRetunCons = layRetunCons;
    this.layblur = layblur;
    this.laycontactdriver = laycontactdriver;
    this.laydetail = laydetail;
    this.layfull = layfull;
    this.laymain = laymain;
    this.layontheway = layontheway;
    this.layonthewayid = layonthewayid;
    this.layscroll = layscroll;
    this.line1 = line1;
    this.line1s = line1s;
    this.llReturnJourney = llReturnJourney;
    this.llmapLayer = llmapLayer;
    this.pickUpContainer = pickUpContainer;
    this.pickUpTV = pickUpTV;
    this.pickup = pickup;
    this.pickupRetunCons = pickupRetunCons;
    this.pickupRetunTV = pickupRetunTV;
    this.pickupicon = pickupicon;
    this.pickupicon12 = pickupicon12;
    this.rcylviewVias = rcylviewVias;
    this.redDropTv = redDropTv;
    this.refreshImg = refreshImg;
    this.retunDropTV = retunDropTV;
    this.returnJdetailTV = returnJdetailTV;
    this.returnhintPickUp = returnhintPickUp;
    this.returnpickupicon = returnpickupicon;
    this.returnpickupicon12 = returnpickupicon12;
    this.returnredDropTv = returnredDropTv;
    this.rlLocationLayout = rlLocationLayout;
    this.rlcurrentlocation = rlcurrentlocation;
    this.rldropLocation = rldropLocation;
    this.rlprogress = rlprogress;
    this.rlrequestCancelbooking = rlrequestCancelbooking;
    this.rlrequestChoosePassenger = rlrequestChoosePassenger;
    this.rlrequestpickup = rlrequestpickup;
    this.rlstoplocation = rlstoplocation;
    this.roundTripTv = roundTripTv;
    this.textrequestCancel = textrequestCancel;
    this.timeeImg = timeeImg;
    this.timeeImgs = timeeImgs;
    this.travelDateTv = travelDateTv;
    this.travelDateTvs = travelDateTvs;
    this.traveltimeTv = traveltimeTv;
    this.traveltimeTvs = traveltimeTvs;
    this.tvAddVias = tvAddVias;
    this.tvCarType = tvCarType;
    this.tvDriverName = tvDriverName;
    this.tvOneWay = tvOneWay;
    this.tvRoundTripDate = tvRoundTripDate;
    this.tvRoundTripTime = tvRoundTripTime;
    this.tvTextPic = tvTextPic;
    this.tvTextPics = tvTextPics;
    this.tvTravelDate = tvTravelDate;
    this.tvTravelTime = tvTravelTime;
    this.tvTwoWay = tvTwoWay;
    this.tvcancelBooking = tvcancelBooking;
    this.txtDrop = txtDrop;
    this.txtPickaddress = txtPickaddress;
    this.txtaddstop = txtaddstop;
    this.txtcrname = txtcrname;
    this.txtdropname = txtdropname;
    this.txtstop = txtstop;
    this.viewDrop = viewDrop;
    this.viewpickup = viewpickup;
  }

  /**
   * The method is declared abstract so code holding this type can set the model, while storing it
   * and rebinding are left to the subclass. Null is accepted per the annotation.
   */
  public abstract void setViewModel(@Nullable HomeFragmentViewModel viewModel);

  @Nullable
  public HomeFragmentViewModel getViewModel() {
    // Returns the field as stored, so it can be null before a model is set or after null is
    // passed.
    return mViewModel;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root right away, while with false root only
    // supplies layout params.
    return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller must add the returned root view to a container.
    return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, null, false, component);
  }

  public static FragmentMapBinding bind(@NonNull View view) {
    // Use this when the fragment_map view was inflated elsewhere, since it wraps that view rather
    // than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of fragment_map, and the layout id picks the binding
    // the base class creates.
    return (FragmentMapBinding)bind(component, view, R.layout.fragment_map);
  }
}
