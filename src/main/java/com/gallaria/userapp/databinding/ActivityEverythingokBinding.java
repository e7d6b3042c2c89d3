/*
 * Holds typed references to the views of the activity_everythingok layout and the bindable
 * EverythingokViewModel for that screen. The static inflate and bind methods create or attach an
 * instance through ViewDataBinding. The constructor is called by the concrete subclass with every
 * view already looked up, and stores each one in a final field so callers can use these fields
 * instead of findViewById. setViewModel is left abstract so the subclass can register the model,
 * write mViewModel and schedule a rebind; getViewModel only reads that field back.
 */
package com.gallaria.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.gallaria.userapp.activity.everythingok.EverythingokViewModel;

public abstract class ActivityEverythingokBinding extends ViewDataBinding {
  @NonNull
  public final TextView catrtxt;

  @NonNull
  public final TextView catrtxtSecond;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView checkBoxText;

  /**
   * In the subclass's executeBindings this container receives the view model's OnClick listener,
   * together with topHeader; with no view model both get a null listener and lose their click
   * handler.
   */
  @NonNull
  public final RelativeLayout confirmAndpayBtn;

  @NonNull
  public final TextView fixedpriceTV;

  @NonNull
  public final ImageView imgCar;

  @NonNull
  public final ImageView imgCard;

  @NonNull
  public final ImageView imgCardSecond;

  @NonNull
  public final ImageView imgDate;

  @NonNull
  public final ImageView imgbooked;

  @NonNull
  public final ImageView imgcontact;

  @NonNull
  public final ImageView imgdropoff;

  @NonNull
  public final ImageView imgflight;

  @NonNull
  public final ImageView imghand;

  @NonNull
  public final ImageView imglandline;

  @NonNull
  public final ImageView imgluggage;

  @NonNull
  public final ImageView imgmail;

  @NonNull
  public final ImageView imgpassenger;

  @NonNull
  public final ImageView imgpickupaddress;

  @NonNull
  public final ImageView imgtime;

  @NonNull
  public final TextView luggage;

  @NonNull
  public final RelativeLayout rlRecyclerview;

  @NonNull
  public final RelativeLayout rlbookedfor;

  /**
   * Declared as a LinearLayout although the other rl-prefixed containers here are RelativeLayouts,
   * so code that casts it to RelativeLayout would throw ClassCastException.
   */
  @NonNull
  public final LinearLayout rlcard;

  @NonNull
  public final RelativeLayout rlcardSecond;

  @NonNull
  public final RelativeLayout rlcardfirst;

  @NonNull
  public final RelativeLayout rlcartype;

  @NonNull
  public final RelativeLayout rlcheckedin;

  @NonNull
  public final RelativeLayout rlcontact;

  @NonNull
  public final RelativeLayout rldateoftravel;

  @NonNull
  public final RelativeLayout rldropoff;

  @NonNull
  public final RelativeLayout rlemail;

  @NonNull
  public final RelativeLayout rlfixedprice;

  @NonNull
  public final RelativeLayout rlfixedprize;

  @NonNull
  public final RelativeLayout rlflightnumber;

  @NonNull
  public final RelativeLayout rllandlinetime;

  @NonNull
  public final RelativeLayout rlmain;

  @NonNull
  public final RelativeLayout rlpassenger;

  @NonNull
  public final RelativeLayout rlpickup;

  @NonNull
  public final RelativeLayout rlsmallhandbag;

  @NonNull
  public final RelativeLayout rlterms;

  @NonNull
  public final RelativeLayout rltimeoftravel;

  /**
   * Typed only as View; it gets the same listener object as confirmAndpayBtn, so a click on either
   * reaches the same handler.
   */
  @NonNull
  public final View topHeader;

  @NonNull
  public final TextView txtbookfor;

  @NonNull
  public final TextView txtbooktitle;

  @NonNull
  public final TextView txtcartype;

  @NonNull
  public final TextView txtcartypeaddress;

  @NonNull
  public final TextView txtchecksec;

  @NonNull
  public final TextView txtcontact;

  @NonNull
  public final TextView txtcontactnumber;

  @NonNull
  public final TextView txtdateoftravel;

  @NonNull
  public final TextView txtdateoftraveldetail;

  @NonNull
  public final TextView txtdropoff;

  @NonNull
  public final TextView txtemail;

  @NonNull
  public final TextView txteverythingdetail;

  @NonNull
  public final TextView txteverythinok;

  @NonNull
  public final TextView txtfixedprize;

  @NonNull
  public final TextView txtflight;

  @NonNull
  public final TextView txtflightdetail;

  @NonNull
  public final TextView txtlandline;

  @NonNull
  public final TextView txtlandlinedetail;

  @NonNull
  public final TextView txtluggage;

  @NonNull
  public final TextView txtmail;

  @NonNull
  public final TextView txtpassenger;

  @NonNull
  public final TextView txtpesenger;

  @NonNull
  public final TextView txtpickupaddress;

  @NonNull
  public final TextView txtsmall;

  @NonNull
  public final TextView txtsmallhand;

  @NonNull
  public final TextView txttime;

  @NonNull
  public final TextView txttimedetail;

  @NonNull
  public final RecyclerView viasRecycle;

  /**
   * Null until setViewModel runs and written only by the subclass's setViewModel, which then
   * notifies property id 3 so observers of this bindable property learn of the new model.
   */
  @Bindable
  protected EverythingokViewModel mViewModel;

  /**
   * Called by the subclass after it has located all views; _localFieldCount is the number of
   * observed objects the base class keeps slots for (the subclass passes 1, for the view model).
   * Arguments are stored by position, so the subclass must pass them in exactly this order;
   * swapping two arguments of the same type would still compile but wire the wrong views.
   */
  protected ActivityEverythingokBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView catrtxt, TextView catrtxtSecond, CheckBox checkBox, TextView checkBoxText,
      RelativeLayout confirmAndpayBtn, TextView fixedpriceTV, ImageView imgCar, ImageView imgCard,
      ImageView imgCardSecond, ImageView imgDate, ImageView imgbooked, ImageView imgcontact,
      ImageView imgdropoff, ImageView imgflight, ImageView imghand, ImageView imglandline,
      ImageView imgluggage, ImageView imgmail, ImageView imgpassenger, ImageView imgpickupaddress,
      ImageView imgtime, TextView luggage, RelativeLayout rlRecyclerview, RelativeLayout rlbookedfor,
      LinearLayout rlcard, RelativeLayout rlcardSecond, RelativeLayout rlcardfirst,
      RelativeLayout rlcartype, RelativeLayout rlcheckedin, RelativeLayout rlcontact,
      RelativeLayout rldateoftravel, RelativeLayout rldropoff, RelativeLayout rlemail,
      RelativeLayout rlfixedprice, RelativeLayout rlfixedprize, RelativeLayout rlflightnumber,
      RelativeLayout rllandlinetime, RelativeLayout rlmain, RelativeLayout rlpassenger,
      RelativeLayout rlpickup, RelativeLayout rlsmallhandbag, RelativeLayout rlterms,
      RelativeLayout rltimeoftravel, View topHeader, TextView txtbookfor, TextView txtbooktitle,
      TextView txtcartype, TextView txtcartypeaddress, TextView txtchecksec, TextView txtcontact,
      TextView txtcontactnumber, TextView txtdateoftravel, TextView txtdateoftraveldetail,
      TextView txtdropoff, TextView txtemail, TextView txteverythingdetail, TextView txteverythinok,
      TextView txtfixedprize, TextView txtflight, TextView txtflightdetail, TextView txtlandline,
      TextView txtlandlinedetail, TextView txtluggage, TextView txtmail, TextView txtpassenger,
      TextView txtpesenger, TextView txtpickupaddress, TextView txtsmall, TextView txtsmallhand,
      TextView txttime, TextView txttimedetail, RecyclerView viasRecycle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.catrtxt = catrtxt;
    this.catrtxtSecond = catrtxtSecond;
    this.checkBox = checkBox;
    this.checkBoxText = checkBoxText;
    this.confirmAndpayBtn = confirmAndpayBtn;
    this.fixedpriceTV = fixedpriceTV;
    this.imgCar = imgCar;
    this.imgCard = imgCard;
    this.imgCardSecond = imgCardSecond;
    this.imgDate = imgDate;
    this.imgbooked = imgbooked;
    this.imgcontact = imgcontact;
    this.imgdropoff = imgdropoff;
    this.imgflight = imgflight;
    this.imghand = imghand;
    this.imglandline = imglandline;
    this.imgluggage = imgluggage;
    this.imgmail = imgmail;
    this.imgpassenger = imgpassenger;
    this.imgpickupaddress = imgpickupaddress;
    this.imgtime = imgtime;
    this.luggage = luggage;
    this.rlRecyclerview = rlRecyclerview;
    this.rlbookedfor = rlbookedfor;
    this.rlcard = rlcard;
    this.rlcardSecond = rlcardSecond;
    this.rlcardfirst = rlcardfirst;
    this.rlcartype = rlcartype;
    this.rlcheckedin = rlcheckedin;
    this.rlcontact = rlcontact;
    this.rldateoftravel = rldateoftravel;
    this.rldropoff = rldropoff;
    this.rlemail = rlemail;
    this.rlfixedprice = rlfixedprice;
    this.rlfixedprize = rlfixedprize;
    this.rlflightnumber = rlflightnumber;
    this.rllandlinetime = rllandlinetime;
    this.rlmain = rlmain;
    this.rlpassenger = rlpassenger;
    this.rlpickup = rlpickup;
    this.rlsmallhandbag = rlsmallhandbag;
    this.rlterms = rlterms;
    this.rltimeoftravel = rltimeoftravel;
    this.topHeader = topHeader;
    this.txtbookfor = txtbookfor;
    this.txtbooktitle = txtbooktitle;
    this.txtcartype = txtcartype;
    this.txtcartypeaddress = txtcartypeaddress;
    this.txtchecksec = txtchecksec;
    this.txtcontact = txtcontact;
    this.txtcontactnumber = txtcontactnumber;
    this.txtdateoftravel = txtdateoftravel;
    this.txtdateoftraveldetail = txtdateoftraveldetail;
    this.txtdropoff = txtdropoff;
    this.txtemail = txtemail;
    this.txteverythingdetail = txteverythingdetail;
    this.txteverythinok = txteverythinok;
    this.txtfixedprize = txtfixedprize;
    this.txtflight = txtflight;
    this.txtflightdetail = txtflightdetail;
    this.txtlandline = txtlandline;
    this.txtlandlinedetail = txtlandlinedetail;
    this.txtluggage = txtluggage;
    this.txtmail = txtmail;
    this.txtpassenger = txtpassenger;
    this.txtpesenger = txtpesenger;
    this.txtpickupaddress = txtpickupaddress;
    this.txtsmall = txtsmall;
    this.txtsmallhand = txtsmallhand;
    this.txttime = txttime;
    this.txttimedetail = txttimedetail;
    this.viasRecycle = viasRecycle;
  }

  /**
   * Implementations register the model for change callbacks, store it in mViewModel and request a
   * rebind; null is accepted and leaves both click targets without a listener.
   */
  public abstract void setViewModel(@Nullable EverythingokViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, or null before the first call; reading it does not
   * trigger a rebind.
   */
  @Nullable
  public EverythingokViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the app-wide default binding component; root supplies layout params for the inflated root
   * and, when attachToRoot is true, also becomes its parent.
   */
  @NonNull
  public static ActivityEverythingokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The other inflate overloads end here or in the two-argument variant; inflateInternal inflates
   * R.layout.activity_everythingok and returns the binding created for its root view.
   */
  @NonNull
  @Deprecated
  public static ActivityEverythingokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEverythingokBinding>inflateInternal(inflater, R.layout.activity_everythingok, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout params declared on the layout's root element are not
   * applied until the view is added somewhere.
   */
  @NonNull
  public static ActivityEverythingokBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEverythingokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the caller must itself add getRoot() to a parent or
    // pass it to setContentView.
    return ViewDataBinding.<ActivityEverythingokBinding>inflateInternal(inflater, R.layout.activity_everythingok, null, false, component);
  }

  /**
   * Attaches a binding to a view tree that was already inflated from activity_everythingok,
   * delegating with the default component.
   */
  public static ActivityEverythingokBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEverythingokBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning a binding for activity_everythingok, so view must
    // be the root of that layout.
    return (ActivityEverythingokBinding)bind(component, view, R.layout.activity_everythingok);
  }
}
