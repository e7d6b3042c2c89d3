/*
 * Holds typed references to the views of the activity_login layout plus two bindable variables, a
 * LoginCallBack and a LoginViewModel, each with an abstract setter and a plain getter. Instances
 * come from the static inflate and bind methods, which create or attach a binding for
 * R.layout.activity_login through ViewDataBinding. The concrete subclass passes the already
 * located views to the constructor, which stores them in final fields.
 */
package com.gallaria.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaria.userapp.R;
import com.gallaria.userapp.activity.login.LoginCallBack;
import com.gallaria.userapp.activity.login.LoginViewModel;
import com.gallaria.userapp.utilities.SwitchButton;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appiconIm;

  @NonNull
  public final TextView btnCloseApp;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextInputEditText edtPassword;

  @NonNull
  public final EditText edtUserName;

  @NonNull
  public final LinearLayout layMode;

  @NonNull
  public final LinearLayout laycontainer;

  @NonNull
  public final LinearLayout lnrName;

  @NonNull
  public final LinearLayout lnrPassword;

  @NonNull
  public final LinearLayout lnrsignin;

  @NonNull
  public final LinearLayout lnrtext;

  @NonNull
  public final LoginButton loginButton;

  /**
   * Uses the app's own SwitchButton widget from its utilities package rather than a platform
   * switch.
   */
  @NonNull
  public final SwitchButton oflineOnlineBtn;

  @NonNull
  public final TextView registerBtn;

  @NonNull
  public final LinearLayout rlBtn;

  @NonNull
  public final Spinner spinnerBranch;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextView tvDevMoveActive;

  @NonNull
  public final TextView tvResetPassword;

  @NonNull
  public final View viewspinner;

  /**
   * Null until setCallback runs; it is independent of mViewModel, so either variable can be set
   * first.
   */
  @Bindable
  protected LoginCallBack mCallback;

  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * Each view argument is stored in the field of the same name by position, so the subclass must
   * pass them in exactly this order since several share a type.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appiconIm, TextView btnCloseApp, TextView btnLogin, TextInputEditText edtPassword,
      EditText edtUserName, LinearLayout layMode, LinearLayout laycontainer, LinearLayout lnrName,
      LinearLayout lnrPassword, LinearLayout lnrsignin, LinearLayout lnrtext, LoginButton loginButton,
      SwitchButton oflineOnlineBtn, TextView registerBtn, LinearLayout rlBtn, Spinner spinnerBranch,
      TextInputLayout tilEmail, TextInputLayout tilPassword, TextView tvDevMoveActive,
      TextView tvResetPassword, View viewspinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appiconIm = appiconIm;
    this.btnCloseApp = btnCloseApp;
    this.btnLogin = btnLogin;
    this.edtPassword = edtPassword;
    this.edtUserName = edtUserName;
    this.layMode = layMode;
    this.laycontainer = laycontainer;
    this.lnrName = lnrName;
    this.lnrPassword = lnrPassword;
    this.lnrsignin = lnrsignin;
    this.lnrtext = lnrtext;
    this.loginButton = loginButton;
    this.oflineOnlineBtn = oflineOnlineBtn;
    this.registerBtn = registerBtn;
    this.rlBtn = rlBtn;
    this.spinnerBranch = spinnerBranch;
    this.tilEmail = tilEmail;
    this.tilPassword = tilPassword;
    this.tvDevMoveActive = tvDevMoveActive;
    this.tvResetPassword = tvResetPassword;
    this.viewspinner = viewspinner;
  }

  /**
   * getCallback returns mCallback, so an implementation must write that field for the getter to
   * see the value; null is accepted.
   */
  public abstract void setCallback(@Nullable LoginCallBack callback);

  @Nullable
  public LoginCallBack getCallback() {
    return mCallback;
  }

  /**
   * As with setCallback, getViewModel reads mViewModel, so an implementation must store the model
   * there.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default binding component; root supplies layout params and becomes the
   * parent when attachToRoot is true.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_login and returns the binding created for its
    // root view.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the caller to add getRoot() to a parent or pass it to
   * setContentView.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * Attaches to a view tree already inflated from activity_login, using the default component.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of activity_login, so the base bind returns a binding
    // for that layout.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
