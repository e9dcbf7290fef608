package unnamed;

import android.content.Context;

import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

final class CityListCallback implements FutureCallback<Response> {
    final Context context;
    final CityLoadListener callback;

    CityListCallback(Context context, CityLoadListener callback) {
        this.context = context;
        this.callback = callback;
    }

    public void handleResponse(Exception e, Response response) {
        if (this == null
                || this.context == null) {
            return;
        }

        if (e != null) {
            ResponseDialogs.showSessionErrorDialog(context);
        } else if (response != null) {
            if (response.errorCode == 0) {
                bcx payload = response.payload;

                if (payload != null) {
                    bcz params = payload.n();
                    bcx element = params.b("cityList");
                    bcx element2 = params.b("gpsCityId");

                    if (element2 != null) {
                        CityService.gpsCityId = element2.h();
                    }

                    if (element != null) {
                        bcn m = new bcn();
                        CityService.cityList = m.a(element, new CityListTypeToken(this).getType());
                    }

                    callback.onCityListLoaded();
                }
            }
        }
    }

	@Override
	public void onCompleted(Exception e, Response result) {
		handleResponse(e, result);
	}
}
