// Stands in for Cardinal Mobile SDK's Cardinal (com.cardinalcommerce, 2.2.x): it reaches no 3-D Secure server, so setup and challenges report ERROR.
package com.cardinalcommerce.cardinalmobilesdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cardinalcommerce.cardinalmobilesdk.models.CardinalActionCode;
import com.cardinalcommerce.cardinalmobilesdk.models.CardinalConfigurationParameters;
import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse;
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalInitService;
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalValidateReceiver;

public class Cardinal {
    private static Cardinal instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CardinalConfigurationParameters parameters;

    public static synchronized Cardinal getInstance() {
        if (instance == null) {
            instance = new Cardinal();
        }
        return instance;
    }

    public void configure(Context context, CardinalConfigurationParameters parameters) {
        this.parameters = parameters;
    }

    /** Setup needs the 3-D Secure server, so it fails: the service hears onValidated with ERROR. */
    public void init(String jwt, final CardinalInitService service) {
        final ValidateResponse response = failure("setup");
        handler.post(new Runnable() {
            @Override
            public void run() {
                service.onValidated(response, null);
            }
        });
    }

    /** A challenge needs the issuer's server, so it fails the same way. */
    public void cca_continue(String transactionId, String payload, final Activity activity,
                             final CardinalValidateReceiver receiver) {
        final ValidateResponse response = failure("challenge for transaction " + transactionId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                receiver.onValidated(activity, response, null);
            }
        });
    }

    private ValidateResponse failure(String step) {
        String environment = parameters == null ? "unconfigured" : parameters.getEnvironment().name();
        return new ValidateResponse(CardinalActionCode.ERROR,
                "3-D Secure " + step + " failed: no " + environment + " server is reachable");
    }
}
