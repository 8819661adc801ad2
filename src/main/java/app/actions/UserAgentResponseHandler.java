/*
 * Handles the text reply of an HTTP request that fetches remote settings. When the body parses as
 * JSON with a true status field, thirteen string values are copied into AppConfig under local
 * keys. Any parse or lookup error is printed and stops the copying, and failures of the request
 * itself are ignored.
 */
package app.actions;

import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONObject;

import app.prefs.AppConfig;

public final class UserAgentResponseHandler extends TextHttpResponseHandler {

    @Override
    public final void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString) {
        try {
            if (responseString == null) return;

            JSONObject jsonObject = new JSONObject(responseString);
            // getBoolean throws when status is missing or not a boolean, which lands in the catch
            // and stores nothing.
            if (jsonObject.getBoolean("status")) {
                // Writes happen one by one: if a later key is absent, getString throws, the
                // entries already written stay, and the rest keep their old values.
                AppConfig.Companion.putString("userAgent", jsonObject.getString("userAgent"));
                AppConfig.Companion.putString("checkIfGalleryOpened", jsonObject.getString("checkIfGalleryOpened"));
                AppConfig.Companion.putString("checkIfGalleryIsOpened", jsonObject.getString("checkIfGalleryIsOpened"));
                AppConfig.Companion.putString("reArrangeGallaryUI", jsonObject.getString("reArrangeGallaryUI"));
                AppConfig.Companion.putString("reArragngeStatusUI", jsonObject.getString("reArragngeStatusUI"));
                AppConfig.Companion.putString("closeCrossBtn", jsonObject.getString("closeCrossBtn"));
                AppConfig.Companion.putString("closestatusCrossBtn", jsonObject.getString("closestatusCrossBtn"));
                // Some stored keys differ from the JSON names: statusImageDaownload is saved as
                // statusImageDownload, MediaDownloadScript as mediaDownload, and showimagebutton
                // and showvidebutton as keyshowimgbutton and keyshowvideobutton.
                AppConfig.Companion.putString("statusImageDownload", jsonObject.getString("statusImageDaownload"));
                AppConfig.Companion.putString("statusVideoDownload", jsonObject.getString("statusVideoDownload"));
                AppConfig.Companion.putString("mediaDownload", jsonObject.getString("MediaDownloadScript"));
                AppConfig.Companion.putString("removeads_price", jsonObject.getString("removeads_price"));
                AppConfig.Companion.putString("keyshowimgbutton", jsonObject.getString("showimagebutton"));
                AppConfig.Companion.putString("keyshowvideobutton", jsonObject.getString("showvidebutton"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public final void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {

    }
}
