/*
 * Robolectric tests that start MainActivity from the manifest's launch intent, press its public
 * views and the back key, advance the main looper, and then check view visibility, string
 * resources, started intents, toasts, dialogs, SharedPreferences and log lines. The helpers at the
 * top are shared by the tests: start builds a fresh activity, click and pressBack idle the looper
 * after acting, and logs counts lines by tag and prefix. Ad and consent behaviour is seen only
 * through log lines the activity writes while the stubbed ad and consent classes call it back at
 * once. Preferences and logs persist across start calls within one test.
 */
package online.lansavia.hivsigns;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The application the activity runs in, so preferences, resources and system services read
     * here are the ones the activity wrote or used.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts the app as the launcher does. */
    private MainActivity start() {
        // The intent the manifest's launcher entry yields, so the activity receives the same
        // action and categories as when tapped on a home screen.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() runs the lifecycle through resume and makes the window visible, so views and log
        // lines from startup can be checked as soon as this returns.
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private MainActivity startOnFirstSymptom() {
        MainActivity activity = start();
        activity.Symptoms.performClick();
        // Exactly 1700 ms: the step test shows the symptom text still hidden at 1699 ms and shown
        // one millisecond later, so a shorter wait leaves the menu on screen.
        ShadowLooper.idleMainLooper(1700, MILLISECONDS);
        return activity;
    }

    private void setNetwork(boolean connected) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the stubbed consent and interstitial classes treat as
        // offline; the connected case is a Wi-Fi network in state CONNECTED.
        shadowOf(connectivity).setActiveNetworkInfo(connected
                ? ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private void click(MainActivity activity, View view, int times) {
        for (int i = 0; i < times; i++) {
            view.performClick();
        }
        // All clicks run first and the looper is idled once afterwards, so work the clicks post
        // runs in order before any check; with times 0 it only idles.
        shadowOf(activity.getMainLooper()).idle();
    }

    private void assertSymptom(MainActivity activity, int number) {
        // Builds the resource name from the number, e.g. 12 gives symptom12; an unknown name gives
        // id 0, and getString then throws Resources.NotFoundException.
        int id = context.getResources().getIdentifier("symptom" + number, "string", context.getPackageName());
        assertEquals(context.getString(id), activity.Text_Symptoms.getText().toString());
    }

    private static boolean visible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    private void pressBack(MainActivity activity) {
        // On the framework's default path the down event starts tracking the back key and the up
        // event makes Activity call onBackPressed, so both are sent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(activity.getMainLooper()).idle();
    }

    /** Presses back, checks the question that it asks and gives the answer. */
    private void answerBack(MainActivity activity, int question, int answer) {
        pressBack(activity);
        // The latest dialog Robolectric recorded, so pressBack must have shown a new one or this
        // reads an older dialog or null.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // android.R.id.message is the AlertDialog's message view, holding the question text.
        assertEquals(context.getString(question), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(answer).performClick();
        // Lets work posted by the button's handler run before the caller checks the screen.
        shadowOf(activity.getMainLooper()).idle();
    }

    private static long logs(String tag, String start) {
        // Counts grow over the whole test, so a second start adds to them; e.g.
        // consentStartsAdMobOnceObtained expects onAdLoaded at 1 and then 2.
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith(start)).count();
    }

    /** The activity asked to view this address (ACTION_VIEW). */
    private static void assertOpens(MainActivity activity, String url) {
        // Takes the oldest started intent not yet read, so each call uses up one; with none left
        // it returns null and the next line throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    private static boolean filled(ImageButton star) {
        // A star counts as filled when Robolectric recorded its drawable as built from
        // R.drawable.star_two.
        return shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.star_two;
    }

    @Test
    public void startsOnTheMenu() {
        MainActivity activity = start();

        assertTrue(visible(activity.Symptoms) && visible(activity.LearnMore) && visible(activity.MoreApps) && visible(activity.Rate));
        assertFalse(visible(activity.Text_Symptoms) || visible(activity.Prev) || visible(activity.Next));
        // The MetaData stub writes each value as a string into unityads_metadata, so this reads
        // what the activity committed for user.nonbehavioral during startup.
        assertEquals("false", context.getSharedPreferences("unityads_metadata", Context.MODE_PRIVATE).getString("user.nonbehavioral", null));
    }

    @Test
    public void symptomsStepFromOneToTwelveAndStopAtBothEnds() {
        MainActivity activity = start();
        activity.Symptoms.performClick();
        ShadowLooper.idleMainLooper(1699, MILLISECONDS);
        assertFalse(visible(activity.Text_Symptoms));
        ShadowLooper.idleMainLooper(1, MILLISECONDS);
        assertTrue(visible(activity.Text_Symptoms) && visible(activity.Prev) && visible(activity.Next));
        assertFalse(visible(activity.Symptoms) || visible(activity.LearnMore) || visible(activity.MoreApps) || visible(activity.Rate));
        assertSymptom(activity, 1);

        // Ten clicks from symptom 1 give symptom 11; two more give 12, not 13, so Next is expected
        // to stop at the last symptom.
        click(activity, activity.Next, 10);
        assertSymptom(activity, 11);
        assertFalse(visible(activity.LearnMore));
        click(activity, activity.Next, 2);
        assertSymptom(activity, 12);
        // LearnMore is expected only on symptom 12, hidden again one step back.
        assertTrue(visible(activity.LearnMore));

        click(activity, activity.Prev, 1);
        assertSymptom(activity, 11);
        assertFalse(visible(activity.LearnMore));
        // Eleven clicks from 11 would reach 0; expecting 1 means Prev stops at the first symptom,
        // with no toast at either end.
        click(activity, activity.Prev, 11);
        assertSymptom(activity, 1);
        assertEquals(null, ShadowToast.getLatestToast());
    }

    @Test
    public void learnMoreOpensTheArticle() {
        MainActivity activity = start();
        activity.LearnMore.performClick();

        assertOpens(activity, "https://www.healthline.com/health/hiv-aids");
    }

    @Test
    public void moreAppsOpensTheStoreOrSaysThereIsNoMarket() {
        MainActivity activity = start();
        activity.MoreApps.performClick();
        assertOpens(activity, "https://play.google.com/store/apps/developer?id=SampleDeveloper");

        // Makes startActivity throw ActivityNotFoundException when nothing resolves the intent,
        // which is how the test reaches the no-market toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.MoreApps.performClick();
        assertEquals(context.getString(R.string.unable_to_find_market), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lowRatingAsksForAReviewAndIsRestored() {
        MainActivity activity = start();
        activity.Rate.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(visible(dialog.findViewById(R.id.editText)) || visible(dialog.findViewById(R.id.button10)));
        dialog.findViewById(R.id.imageButton2).performClick();
        assertTrue(visible(dialog.findViewById(R.id.editText)) && visible(dialog.findViewById(R.id.button10)));
        // The second star stores rating 2 under "age", shows the review box, and starts no
        // activity.
        assertEquals(2, context.getSharedPreferences("MySharedPrefs", Context.MODE_PRIVATE).getInt("age", 0));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        dialog.dismiss();

        activity.Rate.performClick();
        dialog = ShadowDialog.getLatestDialog();
        // On reopening, stars one and two are filled from the stored rating while star three stays
        // empty.
        assertTrue(filled(dialog.findViewById(R.id.imageButton)) && filled(dialog.findViewById(R.id.imageButton2)));
        assertFalse(filled(dialog.findViewById(R.id.imageButton3)));
        assertTrue(visible(dialog.findViewById(R.id.textView7)));
        ((TextView) dialog.findViewById(R.id.editText)).setText("Clear and useful");
        dialog.findViewById(R.id.button10).performClick();
        assertEquals("Clear and useful", ((TextView) dialog.findViewById(R.id.textView6)).getText().toString());
        // Sending copies the text into textView6 and stores it under "tex" in the "Prefs" file.
        assertEquals("Clear and useful", context.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getString("tex", null));
        dialog.dismiss();

        activity.Rate.performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Once a review is stored the prompt is GONE, not merely hidden, so GONE is compared
        // directly.
        assertEquals(View.GONE, dialog.findViewById(R.id.textView7).getVisibility());
        assertEquals("Clear and useful", ((TextView) dialog.findViewById(R.id.textView6)).getText().toString());
    }

    @Test
    public void highRatingOpensTheListingOrSaysThereIsNoMarket() {
        MainActivity activity = start();
        activity.Rate.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.imageButton5).performClick();
        assertTrue(filled(dialog.findViewById(R.id.imageButton5)));
        assertOpens(activity, "https://play.google.com/store/apps/details?id=online.lansavia.hivsigns");
        // A five-star rating opens the listing and keeps the review box hidden.
        assertFalse(visible(dialog.findViewById(R.id.editText)));

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checks on, four stars also try the listing, fail and show the toast, and
        // star five is cleared.
        dialog.findViewById(R.id.imageButton4).performClick();
        assertTrue(filled(dialog.findViewById(R.id.imageButton4)));
        assertFalse(filled(dialog.findViewById(R.id.imageButton5)));
        assertEquals(context.getString(R.string.unable_to_find_market), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOnTheMenuAsksWhetherToExit() {
        MainActivity activity = start();
        answerBack(activity, R.string.do_you_want_to_exit, AlertDialog.BUTTON_NEGATIVE);

        // Answering no dismisses the dialog and leaves the activity running.
        assertFalse(ShadowDialog.getLatestDialog().isShowing() || activity.isFinishing());
    }

    @Test
    public void backOnTheFirstSymptomAsksWhetherToReturnToTheMenu() {
        MainActivity activity = startOnFirstSymptom();
        answerBack(activity, R.string.do_you_want_to_go_back_to_main_menu, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(visible(activity.Text_Symptoms));
        assertFalse(visible(activity.Symptoms));

        // The positive answer restores the menu, and back on the menu asks the exit question
        // again.
        answerBack(activity, R.string.do_you_want_to_go_back_to_main_menu, AlertDialog.BUTTON_POSITIVE);
        assertTrue(visible(activity.Symptoms) && visible(activity.LearnMore) && visible(activity.MoreApps) && visible(activity.Rate));
        assertFalse(visible(activity.Text_Symptoms) || visible(activity.Prev) || visible(activity.Next));

        answerBack(activity, R.string.do_you_want_to_exit, AlertDialog.BUTTON_NEGATIVE);
    }

    @Test
    public void backAfterNextIsTheDefaultBack() {
        MainActivity activity = startOnFirstSymptom();
        click(activity, activity.Next, 1);
        pressBack(activity);

        assertTrue(activity.isFinishing());
        // Null means no dialog appeared during this test, since the symptom start shows none.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void consentStartsAdMobOnceObtained() {
        start();
        assertEquals(1, logs("Obtain GDPR Consent", "Consent required, load form"));
        assertEquals(1, logs("TAG", "onAdLoaded"));

        // The next start finds OBTAINED stored: no form, AdMob at once.
        start();
        // Still 1: the second start read OBTAINED from preferences and requested no form.
        assertEquals(1, logs("Obtain GDPR Consent", "Consent required, load form"));
        assertEquals(1, logs("Obtain GDPR Consent", "Consent not required & unknown OBTAINED"));
        assertEquals(2, logs("TAG", "onAdLoaded"));

        // A failed update uses the stored status: AdMob is started, and its load fails offline.
        setNetwork(false);
        start();
        // With no network the stubbed interstitial load reports failure, giving one LoadAdError
        // line.
        assertEquals(1, logs("TAG", "LoadAdError"));
    }

    @Test
    public void consentWithoutNetworkStartsNoAdMob() {
        setNetwork(false);
        start();

        // With no stored status the failed consent update is expected to start neither the form
        // nor AdMob, unlike the third start above, which had OBTAINED stored.
        assertTrue(ShadowLog.getLogsForTag("Obtain GDPR Consent").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("TAG").isEmpty());
    }

    @Test
    public void symptomSixShowsTheAdMobAdAndLoadsANewOne() {
        MainActivity activity = startOnFirstSymptom();
        click(activity, activity.Next, 5);

        assertEquals(1, logs("TAG", "Ad showed fullscreen content."));
        // Five clicks reach symptom 6; the second onAdLoaded shows the activity loads a fresh ad
        // after showing one.
        assertEquals(2, logs("TAG", "onAdLoaded"));
        assertEquals(0, logs("UnityAdsExample", "onUnityAdsShowStart"));
    }

    @Test
    public void withoutAnAdMobAdTheUnityAdIsShownAndLoadedAgain() {
        MainActivity activity = startOnFirstSymptom();
        setNetwork(false);
        click(activity, activity.Next, 5);
        assertEquals(1, logs("TAG", "Ad showed fullscreen content."));
        // The ad loaded at startup is still held offline, so it is shown; only the reload after it
        // fails.
        assertEquals(1, logs("TAG", "LoadAdError"));

        setNetwork(true);
        click(activity, activity.Next, 5);
        assertEquals(1, logs("TAG", "Ad showed fullscreen content."));
        // At symptom 11 no AdMob ad is held after that failed reload, so the test expects the
        // Unity ad to be shown instead.
        assertEquals(1, logs("UnityAdsExample", "onUnityAdsShowStart"));

        // Back on symptom 6, the Unity ad loaded after the completed showing is shown.
        click(activity, activity.Prev, 5);
        // The Unity stub uses up a placement when it is shown, so this second showing proves the
        // activity loaded it again after the first completed.
        assertEquals(2, logs("UnityAdsExample", "onUnityAdsShowStart"));
        assertTrue(ShadowLog.getLogsForTag("UnityAdsExample").stream().noneMatch(log -> log.msg.contains("failed")));
    }
}
