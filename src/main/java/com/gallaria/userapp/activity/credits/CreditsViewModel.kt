/*
 * Observable view model for the credits layout; it holds only the activity.
 */
package com.gallaria.userapp.activity.credits

import androidx.databinding.BaseObservable

class CreditsViewModel(private var mContext: CreditsActivity) : BaseObservable() {


}
