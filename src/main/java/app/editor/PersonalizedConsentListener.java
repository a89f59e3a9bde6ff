/*
 * Click handler for the personalized choice in the consent dialog. It closes the dialog, shows a
 * thank-you toast, and records the choice in PrefsStore and the consent SDK.
 */
package app.editor;

import static app.editor.AppUtils.showToast;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import common.base.ads.consent.PrefsStore;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import photoframe.photoeditor.photoart.R;

public final class PersonalizedConsentListener implements View.OnClickListener {

    public final Dialog dialog;
    public final Context context;

    public PersonalizedConsentListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;

    }


    @Override
    public void onClick(View view) {
        dialog.cancel();
        String noPrivacy;
        noPrivacy = context.getResources().getString(R.string.thank_you);
        showToast(context, noPrivacy);
        // Mirrors NonPersonalizedConsentListener with the flag set to false, which matches what
        // ConsentUpdateListener stores for a personalized status.
        PrefsStore.getInstance().putBoolean("SHOW_NON_PERSONALIZE_ADS", false);
        PrefsStore.getInstance().putBoolean("ADS_CONSENT_SET", true);
        ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.PERSONALIZED);
    }
}
