package com.gallaria.userapp.stripepay

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.gallaria.userapp.activity.add_card.StripeFactory
import com.stripe.android.ApiResultCallback
import com.stripe.android.model.Source
import com.stripe.android.model.SourceParams

/**
 * Creates Stripe sources for the card screens. PaymentConfiguration must be initialised before the
 * first createSource.
 */
class SourceViewModel(application: Application) : AndroidViewModel(application) {

    private val stripe by lazy { StripeFactory(application).create() }

    /**
     * Each call gets its own LiveData, which receives one result: the created source or the error.
     */
    fun createSource(sourceParams: SourceParams): LiveData<Result<Source>> {
        val resultData = MutableLiveData<Result<Source>>()
        stripe.createSource(sourceParams, callback = object : ApiResultCallback<Source> {
            override fun onSuccess(result: Source) {
                resultData.value = Result.success(result)
            }

            override fun onError(e: Exception) {
                resultData.value = Result.failure(e)
            }
        })
        return resultData
    }
}
