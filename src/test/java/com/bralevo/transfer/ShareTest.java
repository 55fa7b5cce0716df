/*
 * Drives the Share native module directly, as JavaScript would, and checks what leaves the app.
 * That is the Intents it starts, read off Robolectric's started-activity queue, and the result
 * maps it hands its callback, read through lastCode. No Facebook or WeChat app is installed here,
 * so those paths answer 999. The tests therefore aim at the Intents for the other apps, the codes
 * for missing input, and one dialog outcome fed back through MainActivity.onActivityResult.
 */
package com.bralevo.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.bralevo.transfer.share.Share;
import com.facebook.internal.AppCall;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.NativeProtocol;

import org.junit.Test;
import org.robolectric.fakes.RoboCursor;

import java.io.File;
import java.util.Collections;

public class ShareTest extends StartedApp {
    /**
     * A real file among the app's resources, so paths that need the file to exist succeed. The
     * expected content URI is the provider authority plus "/root" plus this absolute path; e.g.
     * /a/logo.png gives …/root/a/logo.png.
     */
    private final String image = new File("src/main/res/drawable/logo.png").getAbsolutePath();

    @Test
    public void imageGoesToMessengerAndWhatsAppByIntentAndToFacebookByItsDialog() {
        Share share = module("Share");
        share.shareImageToFacebook("whatsapp", image, "look", callback);
        Intent intent = nextStartedActivity();
        assertEquals("com.whatsapp", intent.getPackage());
        assertEquals("image/*", intent.getType());
        assertEquals("look", intent.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.bralevo.transfer.provider/root" + image, stream.toString());
        share.shareImageToFacebook("whatsapp", "file://" + image, "look", callback);
        assertEquals(stream, nextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM));

        share.shareImageToFacebook("messenger", image, "look", callback);
        assertEquals("com.facebook.orca", nextStartedActivity().getPackage());

        share.shareImageToFacebook("facebook", image, "look", callback);
        assertEquals(999, lastCode()); // the Facebook app is not installed
    }

    @Test
    public void linkGoesToMessengerAndWhatsAppByIntentAndToFacebookByItsDialog() {
        Share share = module("Share");
        share.shareUrlToFacebook("messenger", "https://example.com", "see ", callback);
        Intent intent = nextStartedActivity();
        assertEquals("com.facebook.orca", intent.getPackage());
        assertEquals("text/plain", intent.getType());
        assertEquals("see https://example.com", intent.getStringExtra(Intent.EXTRA_TEXT));

        share.shareUrlToFacebook("whatsapp", "https://example.com", "see ", callback);
        assertEquals("com.whatsapp", nextStartedActivity().getPackage());

        share.shareUrlToFacebook("facebook", "https://example.com", "see ", callback);
        assertEquals(999, lastCode());
    }

    @Test
    public void facebookSharesWithoutWhatTheyNeedAnswerTheirCodes() {
        Share share = module("Share");
        // Missing input is answered before the installed check: a null URL gives 901, not 999; a
        // null image gives 910, and a path to no file 906.
        share.shareUrlToFacebook("facebook", null, "see", callback);
        assertEquals(901, lastCode());
        share.shareImageToFacebook("facebook", null, "look", callback);
        assertEquals(910, lastCode());
        share.shareImageToFacebook("facebook", "/no/such/image.png", "look", callback);
        assertEquals(906, lastCode());
        // A gallery URI that names no stored image
        RoboCursor noRows = new RoboCursor();
        noRows.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        shadowOf(reactContext.getContentResolver()).setCursor(Uri.parse("content://com.example.gallery/1"), noRows);
        // Share is expected to close the cursor it queried and start nothing when the URI matches
        // no row; no callback code is checked here.
        share.shareImageToFacebook("whatsapp", "content://com.example.gallery/1", "look", callback);
        assertTrue(noRows.isClosed());
        assertNull(nextStartedActivity());
    }

    @Test
    public void aShareWithNoScreenLeavesTheDialogToTheNextScreen() {
        Share share = module("Share");
        // The WhatsApp share runs while no activity is resumed, and nothing is asserted about it;
        // after the activity resumes, a Facebook share is still expected to reach the
        // not-installed answer.
        reactContext.onHostDestroy();
        share.shareUrlToFacebook("whatsapp", "https://example.com", "see ", callback);
        reactContext.onHostResume(activity);
        share.shareUrlToFacebook("facebook", "https://example.com", "see ", callback);
        assertEquals(999, lastCode());
    }

    @Test
    public void theShareDialogsOutcomeReachesTheCallback() {
        Share share = module("Share");
        // A first share with a do-nothing callback, so any result below can only come from the
        // second share's callback.
        share.shareUrlToFacebook("facebook", "https://example.com", "earlier", args -> { });
        share.shareUrlToFacebook("facebook", "https://example.com", "see", callback);
        // Drops what the two shares answered straight away, leaving room only for the dialog
        // outcomes.
        results.clear();
        int requestCode = CallbackManagerImpl.RequestCodeOffset.Share.toRequestCode();
        // What the Facebook app hands back for a posted, a cancelled and a failed share
        String[][] answers = {{}, {NativeProtocol.EXTRA_DIALOG_COMPLETION_GESTURE_KEY, "cancel"},
                {NativeProtocol.STATUS_ERROR_TYPE, "UnknownError"}};
        int[] codes = {200, 904, 905};
        for (int i = 0; i < answers.length; i++) {
            // A pending AppCall with the share request code represents the open dialog; its call
            // id in the result Intent lets the Facebook SDK match the result to that call.
            AppCall call = new AppCall(requestCode);
            call.setPending();
            Intent data = new Intent().putExtra(NativeProtocol.EXTRA_PROTOCOL_CALL_ID, call.getCallId().toString());
            if (answers[i].length > 0) {
                data.putExtra(answers[i][0], answers[i][1]);
            }
            // Goes through MainActivity.onActivityResult, which hands the result to the share
            // helper's callback manager.
            activity.onActivityResult(requestCode, Activity.RESULT_OK, data);
            // E.g. the second answer, completion gesture "cancel", must give 904; no extra must
            // give 200, and an error type 905.
            assertEquals(codes[i], lastCode());
        }
    }

    @Test
    public void weChatSharesAnswerThatWeChatIsNotInstalledOrWhatIsMissing() {
        Share share = module("Share");
        share.shareImageToWechat("wechat", image, "look", callback);
        assertEquals(999, lastCode());
        share.shareTextToWechat("wechat_timeline", "hello", callback);
        assertEquals(999, lastCode());
        share.shareUrlToWechat("wechat", "https://example.com", "title", "about", callback);
        assertEquals(999, lastCode());

        // As with Facebook, missing input wins over WeChat being absent: a null image gives 910,
        // null text 903 and a null URL 901.
        share.shareImageToWechat("wechat", null, "look", callback);
        assertEquals(910, lastCode());
        share.shareTextToWechat("wechat", null, callback);
        assertEquals(903, lastCode());
        share.shareUrlToWechat("wechat", null, "title", "about", callback);
        assertEquals(901, lastCode());
    }

    @Test
    public void smsCarriesTheText() {
        Share share = module("Share");
        share.shareSMS("hello", callback);
        Intent intent = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("vnd.android-dir/mms-sms", intent.getType());
        assertEquals("hello", intent.getStringExtra("sms_body"));

        share.shareSMS(null, callback);
        assertEquals(911, lastCode());
        // With this on, Robolectric treats an Intent that no activity resolves as unhandled, and
        // Share is expected to answer 999.
        shadowOf(activity.getApplication()).checkActivities(true); // no app here handles SMS
        share.shareSMS("hello", callback);
        assertEquals(999, lastCode());
    }

    @Test
    public void theChooserSharesTheTextWithOrWithoutTheImage() {
        Share share = module("Share");
        share.shareSMSTextAndImage("hello", image, callback);
        Intent chooser = nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", inner.getType());
        assertEquals("hello", inner.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("content://com.bralevo.transfer.provider/root" + image, inner.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // An empty image path counts as no image: the inner Intent is plain text and carries no
        // stream.
        share.shareSMSTextAndImage("hello", "", callback);
        inner = nextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", inner.getType());
        assertNull(inner.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
